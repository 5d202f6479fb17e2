/*
 * Gson fills the coupon list from the reply by field name. Each coupon is read only through its
 * getters, and a key missing from the reply leaves 0 or null.
 */
package com.aldenia.welfare.bean;

import java.util.List;

/**
 * coupon/getCouponByUserIdAndOrderType: the user's coupons usable on an order type.
 */
public class DiscountBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * A double read as sent, with no rounding or checks here.
         */
        private double discount_num;
        private String description;
        /** Milliseconds since 1970; 0 means it never expires. */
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

        public long getExpired_date() {
            return expired_date;
        }
    }
}
