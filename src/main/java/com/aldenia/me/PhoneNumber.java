package com.aldenia.me;

import java.util.regex.Pattern;

/**
 * Checks a mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
 */
public class PhoneNumber {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phoneNumber) {
        return MOBILE.matcher(phoneNumber).matches();
    }
}
