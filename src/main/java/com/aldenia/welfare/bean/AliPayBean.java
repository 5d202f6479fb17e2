package com.aldenia.welfare.bean;

/**
 * pay/getThirdPayInfoByOrderId with pay_type 0: Alipay's order string.
 */
public class AliPayBean {

    private String data;

    public String getData() {
        return data;
    }
}
