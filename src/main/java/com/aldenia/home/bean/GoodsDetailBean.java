/*
 * Gson target for one goods item, with field names that are the JSON keys. HomePageBean's mall
 * items declare the same keys so that one of them can be read again as this class.
 */
package com.aldenia.home.bean;

import java.util.List;

/**
 * One mall item, as the goods detail screen receives it in its "json" extra.
 */
public class GoodsDetailBean {

    private int id;
    private String title;
    private String show_image_url;
    private List<String> cycle_image_url;
    private String content;
    private double sell_price;
    private double original_price;
    /**
     * Each TagsBean becomes one row of StandardsAdapter, with its tag as the row's text.
     */
    private List<TagsBean> tags;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShow_image_url() {
        return show_image_url;
    }

    public List<String> getCycle_image_url() {
        return cycle_image_url;
    }

    public String getContent() {
        return content;
    }

    public double getSell_price() {
        return sell_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /** One spec of the item. */
    public static class TagsBean {
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
