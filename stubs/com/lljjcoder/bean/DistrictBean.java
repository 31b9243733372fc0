/* Stand-in for the lljjcoder city picker (liji.library.dev:citypickerview, not served by any registry):
   a district, as read from the picker's city data. */
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
