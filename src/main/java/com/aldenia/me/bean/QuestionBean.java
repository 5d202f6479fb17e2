/*
 * Gson fills this from the reply's JSON by field name; an absent key leaves data null and an id 0.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * faq/getClassifyInShow: the FAQ classes.
 */
public class QuestionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String classify_name;

        public int getId() {
            return id;
        }

        public String getClassify_name() {
            return classify_name;
        }
    }
}
