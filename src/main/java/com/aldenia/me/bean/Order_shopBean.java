/*
 * Has only private fields and getters. A Gson parse matches JSON keys to these names, nothing here
 * checks or converts the values, and the getters are the only access. With no data key, getData
 * returns null, not an empty list.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * order/getMallOrder: the user's shop orders (order_status 0 unpaid, 1 paid, 2 shipped, 3 done, 4
 * refund asked, 5 refunded, 6 closed, 7 cancelled).
 */
public class Order_shopBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Holds the raw string from the JSON, unchanged here.
         */
        private String mall_item_image;
        private String mall_item_name;
        private double pay_amount;
        private int purchase_count;
        private String mall_item_tag;
        private String order_number;
        /**
         * order_date is a long and reads as 0 when absent.
         */
        private long order_date;
        private String consignee_name;
        private String consignee_address;
        /**
         * An absent order_status reads as 0, which cannot be told apart from an explicit 0.
         */
        private int order_status;
        /**
         * Both express fields stay null when the JSON omits them or sends null.
         */
        private String express_name;
        private String express_number;

        public int getId() {
            return id;
        }

        public String getMall_item_image() {
            return mall_item_image;
        }

        public String getMall_item_name() {
            return mall_item_name;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public int getPurchase_count() {
            return purchase_count;
        }

        public String getMall_item_tag() {
            return mall_item_tag;
        }

        public String getOrder_number() {
            return order_number;
        }

        public long getOrder_date() {
            return order_date;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_number() {
            return express_number;
        }
    }
}
