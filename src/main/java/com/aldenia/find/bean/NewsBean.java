package com.aldenia.find.bean;

import java.util.List;

/**
 * news/getRecommendNewsList and news/getNewsList: the news items, each with its title, cover,
 * date (ms) and HTML content.
 */
public class NewsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private long order_date;
        private String cover_url;
        private String content;

        public String getTitle() {
            return title;
        }

        public long getOrder_date() {
            return order_date;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getContent() {
            return content;
        }
    }
}
