package com.aldenia.find.bean;

import java.util.List;

/**
 * universal/getCyclePageInAPP: the banners. type 1 opens web_url, type 2 shows content (HTML),
 * type 3 opens the promotion target_id.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover_url;
        private String title;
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
