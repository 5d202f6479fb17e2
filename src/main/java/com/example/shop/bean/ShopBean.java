package com.example.shop.bean;

import com.aldenia.home.bean.GoodsDetailBean;

import java.util.List;

/**
 * Reply of mall/getRecommendItem and mall/getItemByClassify: a list of goods. Each item is also
 * written back to JSON (Gson) as the "json" extra of the goods detail screen, which reads id,
 * title, show_image_url, cycle_image_url, sell_price, original_price, content and tags, so the
 * item keeps all of those fields.
 */
public class ShopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String show_image_url;
        private List<String> cycle_image_url;
        private double sell_price;
        private double original_price;
        private String content;
        private List<GoodsDetailBean.TagsBean> tags;

        public String getShow_image_url() {
            return show_image_url;
        }

        public String getTitle() {
            return title;
        }

        public double getSell_price() {
            return sell_price;
        }
    }
}
