package com.example.shop.bean;

/**
 * The type of a field that Shop_Classify1Activity declares and never uses.
 */
public class PopWindowBean {
}
