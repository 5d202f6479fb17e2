/*
 * Gson fills the amounts; PhoneBillActivity sends id on as price_tag_id and subtracts the coupon
 * money from sell_price.
 */
package com.aldenia.welfare.bean;

import java.util.List;

/**
 * universal/getSellListInAPP: the top-up amounts on sale and what each costs.
 */
public class PhoneBillBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private double recharge_amount;
        /**
         * The price charged, as opposed to recharge_amount; it is the value pick discounts.
         */
        private double sell_price;

        public int getId() {
            return id;
        }

        public double getRecharge_amount() {
            return recharge_amount;
        }

        public double getSell_price() {
            return sell_price;
        }
    }
}
