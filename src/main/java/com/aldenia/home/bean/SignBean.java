package com.aldenia.home.bean;

/**
 * universal/signIn: only the server's message is read.
 */
public class SignBean {

    private String massage;

    public String getMassage() {
        return massage;
    }
}
