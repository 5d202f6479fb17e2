/*
 * Gson reads only the order id from data; a missing id reads as 0.
 */
package com.aldenia.welfare.bean;

/**
 * wenYuRecharge/createLPKOrder: the new entertainment top-up order.
 */
public class EntertainmentOrderBean {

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
