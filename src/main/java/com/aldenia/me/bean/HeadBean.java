package com.aldenia.me.bean;

/**
 * uploadFile/uploadImage: where the uploaded picture is now served.
 */
public class HeadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
