package com.example.shop.adapter;

/**
 * The type of a field that Shop_Classify1Activity declares and never uses.
 */
public class Shop_ClassifyAdapter {
}
