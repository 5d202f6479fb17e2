package com.aldenia.me.bean;

import java.util.List;

/**
 * faq/getItemInShowAndRecommend and faq/getItemByClassifyInShow: FAQ items, a question and its
 * answer.
 */
public class QuesBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
