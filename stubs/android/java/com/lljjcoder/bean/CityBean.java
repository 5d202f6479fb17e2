// Stand-in for the city picker library (com.lljjcoder, served by no registry): a city and its
// districts; its string form is its name.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {

    private String name;
    /** The districts (named cityList, as in the library's data file). */
    private List<DistrictBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
