package com.aldenia.home.bean;

import java.util.List;

/**
 * message/getUserNotification and message/getBulletin: the user's system notices or the
 * platform's bulletins, newest first.
 */
public class MessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private long create_date;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_date() {
            return create_date;
        }
    }
}
