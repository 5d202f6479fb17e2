package com.aldenia.me.bean;

import java.util.List;

/**
 * order/getOilcardDiscountingRechargeOrder: the user's discount-plan orders with their monthly
 * top-ups (order_status 0 unpaid, 1 running, 2 closed, 3 cancelled; recharge_status 2 = topped
 * up).
 */
public class OilRechargeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private double pay_amount;
        private String oilcard_number;
        private double recharge_amount;
        private String order_number;
        private long order_date;
        private String oilcard_holder_name;
        private String oilcard_phone_number;
        private int oilcard_type;
        private int order_status;
        private List<SubOrdersBean> subOrders;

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

        public List<SubOrdersBean> getSubOrders() {
            return subOrders;
        }

        public static class SubOrdersBean {
            private int recharge_status;
            private long plan_date;
            private double recharge_amount;

            public int getRecharge_status() {
                return recharge_status;
            }

            public long getPlan_date() {
                return plan_date;
            }

            public double getRecharge_amount() {
                return recharge_amount;
            }
        }
    }
}
