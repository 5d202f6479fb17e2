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

    /** An oil-card order (OilBean's fields) with its monthly top-ups. */
    public static class DataBean extends OilBean.DataBean {
        private List<SubOrdersBean> subOrders;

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
