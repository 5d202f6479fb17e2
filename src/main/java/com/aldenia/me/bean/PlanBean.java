package com.aldenia.me.bean;

/**
 * One monthly top-up of a discount plan, as Another_OilRechargeAdapter hands it to PlanActivity:
 * date (plan date, ms), price (amount) and state (recharge_status; 2 = topped up).
 */
public class PlanBean {

    private long date;
    private double price;
    private int state;

    public long getDate() {
        return date;
    }

    public double getPrice() {
        return price;
    }

    public int getState() {
        return state;
    }
}
