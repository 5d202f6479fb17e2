package com.aldenia.me.bean;

import java.util.List;

/**
 * user/getAllLowerUser: the users registered with this user's invitation code.
 */
public class InvitationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String phone_number;

        public String getPhone_number() {
            return phone_number;
        }
    }
}
