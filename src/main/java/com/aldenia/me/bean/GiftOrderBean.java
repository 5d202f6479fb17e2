/*
 * Has only private fields and getters. A Gson parse fills it by matching JSON keys to these names,
 * and the getters are the only read access.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * lpkPurchase/getLPKOrderForApp: the user's gift-card orders (order_status 0 unpaid, 1 processing,
 * 2 done, 3 closed, 4 cancelled).
 */
public class GiftOrderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String product_name;
        private double pay_amount;
        private String order_number;
        /**
         * A missing create_date leaves 0, the same as an explicit 0.
         */
        private long create_date;
        /**
         * purchase_count is an int, so under Gson a fractional JSON value fails the whole parse.
         */
        private int purchase_count;
        private int order_status;

        public int getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public double getPay_amount() {
            return pay_amount;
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
