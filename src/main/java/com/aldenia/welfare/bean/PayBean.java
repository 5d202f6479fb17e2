/*
 * Gson copies the five WeChat pay fields from data as strings, unchanged. Getters only read them;
 * nothing here checks or signs them.
 */
package com.aldenia.welfare.bean;

/**
 * pay/getThirdPayInfoByOrderId with pay_type 1: the WeChat pay request's fields.
 */
public class PayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }
    }
}
