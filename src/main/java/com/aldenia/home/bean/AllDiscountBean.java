/*
 * Gson fills this from the coupon response: the data list holds one DataBean per coupon, read back
 * through its getters.
 */
package com.aldenia.home.bean;

import java.util.List;

/**
 * The user's coupons (coupon/getUserCoupon): {data:[{id, discount_num, description,
 * effect_order_type, can_withdraw, status, expired_date}]}. status 0 unused, 1 used, 2 withdrawn;
 * expired_date in ms, 0 for no expiry.
 */
public class AllDiscountBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * A double, which ExpiredAdapter prints with two decimals.
         */
        private double discount_num;
        private String description;
        private String effect_order_type;
        private int can_withdraw;
        private int status;
        /**
         * A long, since millisecond times overflow int; ExpiredAdapter compares it directly with
         * the current time and formats it with DateUtil.getStrTime.
         */
        private long expired_date;

        public int getId() {
            return id;
        }

        public double getDiscount_num() {
            return discount_num;
        }

        public String getDescription() {
            return description;
        }

        public String getEffect_order_type() {
            return effect_order_type;
        }

        public int getCan_withdraw() {
            return can_withdraw;
        }

        public int getStatus() {
            return status;
        }

        public long getExpired_date() {
            return expired_date;
        }
    }
}
