package com.aldenia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the server gives them: milliseconds since 1970, shown in China's time (UTC+8), so 0
 * shows as "1970-01-01 08:00:00".
 */
public class DateUtil {

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getStrTime(String millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(Long.parseLong(millis)));
    }
}
