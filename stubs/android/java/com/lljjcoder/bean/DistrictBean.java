// Stand-in for the city picker library (com.lljjcoder, served by no registry): a district; its
// string form is its name.
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
