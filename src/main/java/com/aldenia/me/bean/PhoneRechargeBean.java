/*
 * Holds a parsed reply for reading only. Gson sets the private fields by reflection, matching each
 * JSON key to the field of the same name, so the snake_case names must stay as the keys are sent.
 * A renamed field silently stays 0 or null, and there are no setters.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * order/getPhoneRechargeOrder: the user's phone top-up orders (order_status 0 unpaid, 1
 * processing, 2 closed, 3 cancelled, 4 done).
 */
public class PhoneRechargeBean {

    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private double pay_amount;
        private String phone_number;
        private double recharge_amount;
        private String order_number;
        /**
         * A long, so values beyond int's 2,147,483,647 fit.
         */
        private long order_date;
        private int order_status;

        public int getId() {
            return id;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public double getRecharge_amount() {
            return recharge_amount;
        }

        public String getOrder_number() {
            return order_number;
        }

        public long getOrder_date() {
            return order_date;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
