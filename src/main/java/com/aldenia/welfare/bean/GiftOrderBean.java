/*
 * Gson keeps only data's id; other keys are ignored and a missing id reads 0.
 */
package com.aldenia.welfare.bean;

/**
 * lpkPurchase/createLPKOrder: the new gift-card order.
 */
public class GiftOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
