/*
 * Plain holder of six text values for one entertainment product, read and written only through its
 * getters and setters.
 */
package com.aldenia.welfare.bean;

public class EntertainmentDetailBean {

    /**
     * Every field, including the count- and price-named ones, is a String, so any arithmetic needs
     * parsing first, and an unset field is null.
     */
    private String maxnums;
    private String name;
    private String perprice;
    private String proid;
    private String saleprice;
    private String unit;

    public String getMaxnums() {
        return maxnums;
    }

    public void setMaxnums(String maxnums) {
        this.maxnums = maxnums;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerprice() {
        return perprice;
    }

    public void setPerprice(String perprice) {
        this.perprice = perprice;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
