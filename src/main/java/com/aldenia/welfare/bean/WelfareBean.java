package com.aldenia.welfare.bean;

import java.util.List;

/**
 * promotions/getPromotionsList: every promotion, each shown by its cover and opened as HTML
 * (activity_type 0), a web page (1) or, in AllPromotionsActivity, fetched by id first (2).
 */
public class WelfareBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activity_cover;
        private int activity_type;
        private String htmls;
        private String web_url;
        private int coupon_template_id;
        private int id;
        private int is_get_coupon;

        public String getActivity_cover() {
            return activity_cover;
        }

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
