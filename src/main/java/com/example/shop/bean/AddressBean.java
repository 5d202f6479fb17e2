/*
 * Gson fills the address list by field name. Every text field, including phone_number and
 * zip_code, stays a String, so leading zeros or a '+' are kept. Getters only read the values, and
 * a key missing from the reply leaves 0 or null.
 */
package com.example.shop.bean;

import java.util.List;

/**
 * Reply of shippingAddress/getAddressesByUser: the user's shipping addresses.
 */
public class AddressBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Owner of the address, separate from the address's own id.
         */
        private int user_id;
        private String consignee_name;
        private String phone_number;
        /**
         * Province, city, area and address are separate strings, read as sent; nothing here joins
         * them.
         */
        private String province;
        private String city;
        private String area;
        private String address;
        private String zip_code;
        /** 1 for the user's default address, else 0. */
        private int is_default;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getZip_code() {
            return zip_code;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
