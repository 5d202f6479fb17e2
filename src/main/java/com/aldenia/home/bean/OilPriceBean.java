/*
 * Gson target for the fuel price list: result holds one ResultBean per entry, each with a city
 * name and four prices. The prices are kept as strings, so no number parsing happens here.
 */
package com.aldenia.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * universal/getOilCity's data, once un-escaped: the fuel prices of each province.
 */
public class OilPriceBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String city;
        @SerializedName("92h")
        private String _$92h;
        @SerializedName("95h")
        private String _$95h;
        @SerializedName("98h")
        private String _$98h;
        @SerializedName("0h")
        private String _$0h;

        public String getCity() {
            return city;
        }

        public String get_$92h() {
            return _$92h;
        }

        public String get_$95h() {
            return _$95h;
        }

        public String get_$98h() {
            return _$98h;
        }

        public String get_$0h() {
            return _$0h;
        }
    }
}
