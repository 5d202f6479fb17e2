/*
 * Has no constructor or setters, so its private fields are set only by reflection. A Gson parse
 * does this by matching JSON keys to the field names, so renaming a field changes what is read.
 */
package com.aldenia.me.bean;

import java.util.List;

/**
 * oilcard/getUserOilcard: the user's oil cards (type 0 中石化, else 中石油; is_top 1 marks the default
 * card).
 */
public class CardBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * When the JSON lacks them, is_top and type stay 0 and the strings stay null.
         */
        private int is_top;
        private String holder_name;
        private String card_number;
        private int type;

        public int getId() {
            return id;
        }

        public int getIs_top() {
            return is_top;
        }

        public String getHolder_name() {
            return holder_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public int getType() {
            return type;
        }
    }
}
