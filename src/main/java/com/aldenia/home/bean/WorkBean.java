package com.aldenia.home.bean;

/**
 * promotions/getPromotionsById: one promotion, shown as HTML with a coupon (activity_type 0) or
 * as a web page (1).
 */
public class WorkBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int activity_type;
        private String htmls;
        private String web_url;
        private int coupon_template_id;
        private int id;
        private int is_get_coupon;

        public int getActivity_type() {
            return activity_type;
        }

        public String getHtmls() {
            return htmls;
        }

        public String getWeb_url() {
            return web_url;
        }

        public int getCoupon_template_id() {
            return coupon_template_id;
        }

        public int getId() {
            return id;
        }

        public int getIs_get_coupon() {
            return is_get_coupon;
        }
    }
}
