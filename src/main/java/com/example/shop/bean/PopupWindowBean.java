package com.example.shop.bean;

import java.util.List;

/**
 * Reply of mall/getAllClassify: the goods categories, shown as ShoppingActivity's tiles and in
 * Shop_Classify1Activity's category popup.
 */
public class PopupWindowBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String image_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
