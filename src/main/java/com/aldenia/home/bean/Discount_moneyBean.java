/*
 * Gson target for the recharge amounts: a data list whose entries pair an id with its amount as a
 * double.
 */
package com.aldenia.home.bean;

import java.util.List;

/**
 * Recharge amounts of the discount plans (universal/getSellListInAPP, show_type 2):
 * {data:[{id, recharge_amount}]}.
 */
public class Discount_moneyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private double recharge_amount;

        public int getId() {
            return id;
        }

        public double getRecharge_amount() {
            return recharge_amount;
        }
    }
}
