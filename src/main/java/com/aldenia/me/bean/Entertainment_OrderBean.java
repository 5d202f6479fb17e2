/*
 * Has only private fields and getters, so a Gson parse fills it by matching JSON keys to the field
 * names and the getters are the only way to read the values. An absent data key leaves getData
 * returning null rather than an empty list.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * wenYuRecharge/getWenYuOrderForApp: the user's entertainment orders (order_status 0 unpaid, 1
 * processing, 2 done, 3 closed, 4 cancelled).
 */
public class Entertainment_OrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String recharge_item_name;
        /**
         * pay_amount is a double, so fractional amounts parse, and a JSON integer fits as well.
         */
        private double pay_amount;
        private String recharge_account;
        private String order_number;
        /**
         * create_date is a long, so timestamps beyond int range fit, and an absent key leaves 0.
         */
        private long create_date;
        private int purchase_count;
        private int order_status;

        public int getId() {
            return id;
        }

        public String getRecharge_item_name() {
            return recharge_item_name;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public String getRecharge_account() {
            return recharge_account;
        }

        public String getOrder_number() {
            return order_number;
        }

        public long getCreate_date() {
            return create_date;
        }

        public int getPurchase_count() {
            return purchase_count;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
