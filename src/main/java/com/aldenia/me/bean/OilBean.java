/*
 * When parsed with Gson, JSON keys are matched to these private field names.
 * OilRechargeBean.DataBean extends DataBean and a Gson parse also sets inherited fields, so
 * renaming a field here changes how both responses are read.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * order/getOilcardRechargeOrder: the user's oil-card top-up orders (order_status 0 unpaid, 1
 * processing, 2 closed, 3 cancelled, 4 done).
 */
public class OilBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Its fields are private, so the subclass in OilRechargeBean reaches them only through these
     * getters.
     */
    public static class DataBean {
        private int id;
        private double pay_amount;
        private String oilcard_number;
        private double recharge_amount;
        private String order_number;
        /**
         * order_date is a long and stays 0 when the key is absent.
         */
        private long order_date;
        private String oilcard_holder_name;
        private String oilcard_phone_number;
        /**
         * A missing oilcard_type or order_status reads as 0, the same as an explicit 0.
         */
        private int oilcard_type;
        private int order_status;

        public int getId() {
            return id;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public String getOilcard_number() {
            return oilcard_number;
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

        public String getOilcard_holder_name() {
            return oilcard_holder_name;
        }

        public String getOilcard_phone_number() {
            return oilcard_phone_number;
        }

        public int getOilcard_type() {
            return oilcard_type;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
