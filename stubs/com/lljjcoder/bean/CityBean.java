/* Stand-in for the lljjcoder city picker (liji.library.dev:citypickerview, not served by any registry):
   a city and its districts, as read from the picker's city data. */
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {

    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
