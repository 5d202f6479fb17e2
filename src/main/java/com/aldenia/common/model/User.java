/*
 * Field names match the keys of the login answer; the class has getters only, and any field left
 * unfilled stays null or 0.
 */
package com.aldenia.common.model;

/**
 * The logged-in user as the server answers a login: {code, massage, data}.
 */
public class User {

    private int code;
    /**
     * massage has no getter here, so only code and data can be read.
     */
    private String massage;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The data part of the answer: access token, ids, invitation code, phone number and avatar
     * URL, each returned unchanged by its getter.
     */
    public static class DataBean {
        private String access_token;
        private int id;
        private int role_id;
        private String invitation_code;
        private String phone_number;
        private String avatar_url;

        public String getAccess_token() {
            return access_token;
        }

        public int getId() {
            return id;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
