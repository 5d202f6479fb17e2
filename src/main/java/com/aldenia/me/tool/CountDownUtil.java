/*
 * Formats a signed millisecond duration as days, hours, minutes and seconds.
 */
package com.aldenia.me.tool;

public class CountDownUtil {
    /**
     * 将毫秒时长转为时间字符串.
     *
     * <p>格式为 dd天HH:mm:ss</p>
     *
     * @param millis 毫秒时长
     * @return 时间字符串 dd天HH:mm:ss
     */
    public static String millis2FitTimeSpan(long millis) {
        String[] units = {"天", ":", ":", ""};
        if (millis == 0) return "0" + units[3];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        long temp = 0;
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // Only the first four units are used, so leftover milliseconds are dropped, and the day
        // part is omitted below one day. For example 90061001 gives "01天01:01:01", 3661001 gives
        // "01:01:01" and 500 gives "00:00:00".
        for (int i = 0; i < 4; ++i) {
            if (millis >= unitLen[i]) {
                temp = millis / unitLen[i];
                millis -= temp * unitLen[i];

                sb.append(temp < 10 ? ("0" + temp) : String.valueOf(temp));
                sb.append(units[i]);
            } else if (i != 0) {
                sb.append("00");
                sb.append(units[i]);
            }
        }
        return sb.toString();
    }
}
