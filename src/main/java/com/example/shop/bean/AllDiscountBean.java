package com.example.shop.bean;

/**
 * Only its DataBean is named, as the element type of a list field that Order_GoodsActivity
 * declares and never uses.
 */
public class AllDiscountBean {

    public static class DataBean {
    }
}
