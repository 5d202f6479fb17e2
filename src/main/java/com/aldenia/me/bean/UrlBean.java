package com.aldenia.me.bean;

/**
 * A URL as data: the share-register page, or the about-us page.
 */
public class UrlBean {

    private String data;

    public String getData() {
        return data;
    }
}
