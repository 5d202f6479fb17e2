/*
 * Holds a response made of an int code, a message string (stored under the name "massage"), and a
 * list of DataBean entries, each with its own getters and setters. Field names keep their
 * underscores exactly as spelled, so any mapping by name must use these spellings.
 */
package com.aldenia.home.bean;

import java.util.List;

public class Discount_planBean {

    private int code;
    private String massage;
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan entry: an id, a discount as a double, two long date values, a top-up cycle, and two
     * int flags. Each getter returns the stored value unchanged.
     */
    public static class DataBean {

        private int id;
        private double discounting;
        private long order_date;
        private int top_up_cycle;
        /**
         * These flags are ints rather than booleans, and they read 0 until they are set.
         */
        private int is_open;
        private int is_show;
        private long create_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getDiscounting() {
            return discounting;
        }

        public void setDiscounting(double discounting) {
            this.discounting = discounting;
        }

        public long getOrder_date() {
            return order_date;
        }

        public void setOrder_date(long order_date) {
            this.order_date = order_date;
        }

        public int getTop_up_cycle() {
            return top_up_cycle;
        }

        public void setTop_up_cycle(int top_up_cycle) {
            this.top_up_cycle = top_up_cycle;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }
    }
}
