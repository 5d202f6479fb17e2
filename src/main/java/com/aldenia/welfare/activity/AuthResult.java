/*
 * Parses once, in the constructor, and only hands out the results through getters. Without a map
 * every field stays null, and without a result entry both codes stay null.
 */
package com.aldenia.welfare.activity;

import java.util.Map;

/**
 * Alipay's answer to an authorisation: resultStatus, and from its result ("key=value&...") the
 * result_code and auth_code, without their quotes when removeBrackets is set.
 */
public class AuthResult {

    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The limit 2 keeps any later '=' in the value, so "a=b=c" gives key "a" and value
            // "b=c"; a pair without '=' gets an empty value.
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length < 2 ? "" : keyValue[1];
            // One pair of quotes comes off only when both ends have one and the length exceeds 1;
            // with removeBrackets, auth_code="x1" yields x1.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys other than these two are ignored, and a repeated key keeps its last value.
            if (keyValue[0].equals("result_code")) {
                resultCode = value;
            } else if (keyValue[0].equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
