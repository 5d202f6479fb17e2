package com.aldenia.me.bean;

import java.util.List;

/**
 * points/getPointsList: the user's points records (points gained or spent, what for, when in ms).
 */
public class IntegralBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int points;
        private String description;
        private long create_date;

        public int getPoints() {
            return points;
        }

        public String getDescription() {
            return description;
        }

        public long getCreate_date() {
            return create_date;
        }
    }
}
