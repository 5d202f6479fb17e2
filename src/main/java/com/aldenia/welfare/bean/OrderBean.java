/*
 * Holds a response envelope of a result code, a text field and one nested order record, as plain
 * fields with getters and setters and no logic. Gson, as the fragment uses it for other beans,
 * matches JSON keys to field names exactly. A renamed field would therefore stay unfilled, and the
 * snake_case names have to stay as they are.
 */
package com.aldenia.welfare.bean;

public class OrderBean {

    /**
     * A primitive int that stays 0 when the key is missing, so a 0 cannot be told apart from an
     * absent code.
     */
    private int code;
    /**
     * Null when absent; callers must check it before reading the order record.
     */
    private DataBean data;
    private String massage;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a parser can create it without an enclosing OrderBean instance; each
     * instance is one order record.
     */
    public static class DataBean {

        /**
         * The ids and numeric fields are primitives that keep 0 or 0.0 when their key is missing,
         * so an absent value reads as zero.
         */
        private int id;
        private int user_id;
        private String order_number;
        private int order_status;
        private String phone_number;
        /**
         * The amount fields here are doubles, so printing one can show binary rounding: 0.1 + 0.2
         * gives 0.30000000000000004, and display needs explicit formatting.
         */
        private double recharge_amount;
        private double sell_price;
        /**
         * All coupon ids sit in one String rather than a list; any splitting is left to callers.
         */
        private String coupon_ids;
        private double coupon_discounts;
        private double points_used;
        private double points_exchange_scale;
        private double pay_amount;
        private double recharge_pay_price;
        private String recharge_details;
        /**
         * Held as a long, unlike payment_refresh_date and create_date, which are Object, so the
         * two kinds of date field need different handling when read.
         */
        private long recharge_refresh_date;
        /**
         * Typed Object, so Gson fills each with whatever JSON shape arrives: a String, a Double
         * for any number, a Boolean, a map for an object, a list for an array, or null. Callers
         * must check the runtime type before casting.
         */
        private Object payment_method;
        private Object payment_details;
        private Object payment_refresh_date;
        /**
         * Reads 0 when the key is missing, like every other primitive here.
         */
        private long expired_date;
        private Object create_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public double getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(double recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public double getSell_price() {
            return sell_price;
        }

        public void setSell_price(double sell_price) {
            this.sell_price = sell_price;
        }

        public String getCoupon_ids() {
            return coupon_ids;
        }

        public void setCoupon_ids(String coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public double getCoupon_discounts() {
            return coupon_discounts;
        }

        public void setCoupon_discounts(double coupon_discounts) {
            this.coupon_discounts = coupon_discounts;
        }

        public double getPoints_used() {
            return points_used;
        }

        public void setPoints_used(double points_used) {
            this.points_used = points_used;
        }

        public double getPoints_exchange_scale() {
            return points_exchange_scale;
        }

        public void setPoints_exchange_scale(double points_exchange_scale) {
            this.points_exchange_scale = points_exchange_scale;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public double getRecharge_pay_price() {
            return recharge_pay_price;
        }

        public void setRecharge_pay_price(double recharge_pay_price) {
            this.recharge_pay_price = recharge_pay_price;
        }

        public String getRecharge_details() {
            return recharge_details;
        }

        public void setRecharge_details(String recharge_details) {
            this.recharge_details = recharge_details;
        }

        public long getRecharge_refresh_date() {
            return recharge_refresh_date;
        }

        public void setRecharge_refresh_date(long recharge_refresh_date) {
            this.recharge_refresh_date = recharge_refresh_date;
        }

        public Object getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(Object payment_method) {
            this.payment_method = payment_method;
        }

        public Object getPayment_details() {
            return payment_details;
        }

        public void setPayment_details(Object payment_details) {
            this.payment_details = payment_details;
        }

        public Object getPayment_refresh_date() {
            return payment_refresh_date;
        }

        public void setPayment_refresh_date(Object payment_refresh_date) {
            this.payment_refresh_date = payment_refresh_date;
        }

        public long getExpired_date() {
            return expired_date;
        }

        public void setExpired_date(long expired_date) {
            this.expired_date = expired_date;
        }

        public Object getCreate_date() {
            return create_date;
        }

        public void setCreate_date(Object create_date) {
            this.create_date = create_date;
        }
    }
}
