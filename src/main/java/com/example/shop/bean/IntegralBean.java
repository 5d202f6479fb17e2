package com.example.shop.bean;

/**
 * Reply of sys/checkPointExchangeScale: data is the number of points worth one yuan, as a string.
 */
public class IntegralBean {

    private String data;

    public String getData() {
        return data;
    }
}
