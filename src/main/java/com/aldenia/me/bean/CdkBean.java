package com.aldenia.me.bean;

import java.util.List;

/**
 * lpkPurchase/getLPKOrderCardInfo: the card codes (number and password) of a paid gift-card order.
 */
public class CdkBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String card_number;
        private String card_password;

        public String getCard_number() {
            return card_number;
        }

        public String getCard_password() {
            return card_password;
        }
    }
}
