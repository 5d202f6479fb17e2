package com.aldenia.me.bean;

/**
 * sys/getLastVersion: the newest Android version, its message, its apk and whether it is forced.
 */
public class VersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String android_version;
        private String msg;
        private String apk_download_url;
        private int is_force;

        public String getAndroid_version() {
            return android_version;
        }

        public String getMsg() {
            return msg;
        }

        public String getApk_download_url() {
            return apk_download_url;
        }

        public int getIs_force() {
            return is_force;
        }
    }
}
