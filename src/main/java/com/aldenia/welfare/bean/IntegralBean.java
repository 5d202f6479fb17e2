package com.aldenia.welfare.bean;

/**
 * A single value as data: the user's points, or the points exchange scale.
 */
public class IntegralBean {

    private String data;

    public String getData() {
        return data;
    }
}
