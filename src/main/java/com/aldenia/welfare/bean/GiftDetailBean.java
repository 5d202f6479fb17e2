package com.aldenia.welfare.bean;

/**
 * One face value of a gift-card class. value and discount are decimal strings; the price is
 * value × discount.
 */
public class GiftDetailBean {

    private String productId;
    private String name;
    private String value;
    private String discount;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDiscount() {
        return discount;
    }
}
