/* Stand-in for the lljjcoder city picker (liji.library.dev:citypickerview, not served by any registry):
   a province and its cities, as read from the picker's city data. */
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {

    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList == null ? new ArrayList<>() : cityList;
    }
}
