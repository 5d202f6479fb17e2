package com.aldenia.me.bean;

/**
 * The order list of Order1Fragment..Order5Fragment, which nothing shows; they only pass it (never
 * filled) to Order_CardAdapter.
 */
public class Order_CardBean {
}
