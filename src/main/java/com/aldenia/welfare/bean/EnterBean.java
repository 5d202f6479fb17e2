/*
 * Gson fills the classes and, inside each one, its item list from nested JSON arrays.
 */
package com.aldenia.welfare.bean;

import java.util.List;

/**
 * wenYuRecharge/getWenYuRecharge: the entertainment top-up classes, each with its items.
 */
public class EnterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classify_name;
        private String classify_image;
        /**
         * Each entry becomes an EntertainmentDetailBean; a class without an items key keeps null.
         */
        private List<EntertainmentDetailBean> items;

        public String getClassify_name() {
            return classify_name;
        }

        public String getClassify_image() {
            return classify_image;
        }

        public List<EntertainmentDetailBean> getItems() {
            return items;
        }
    }
}
