package com.example.shop.bean;

import java.util.List;

/**
 * Reply of universal/getCyclePageInAPP (show_type 3) read by ShoppingActivity: the shop's banners.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover_url;
        private String title;
        /** 1 web page (web_url), 2 inline content, 3 a promotion (target_id). */
        private int type;
        private String web_url;
        private String content;
        private int target_id;

        public String getCover_url() {
            return cover_url;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getWeb_url() {
            return web_url;
        }

        public String getContent() {
            return content;
        }

        public int getTarget_id() {
            return target_id;
        }
    }
}
