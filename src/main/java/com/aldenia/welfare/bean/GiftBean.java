/*
 * Gson fills the classes and their nested face-value lists from the reply.
 */
package com.aldenia.welfare.bean;

import java.util.List;

/**
 * lpkPurchase/getGiftCard: the gift-card classes, each with the face values on sale.
 */
public class GiftBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classify_name;
        private String classify_image;
        /**
         * Each entry becomes a GiftDetailBean; a class without an items key keeps null.
         */
        private List<GiftDetailBean> items;

        public String getClassify_name() {
            return classify_name;
        }

        public String getClassify_image() {
            return classify_image;
        }

        public List<GiftDetailBean> getItems() {
            return items;
        }
    }
}
