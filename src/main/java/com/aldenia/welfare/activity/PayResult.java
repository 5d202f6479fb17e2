/*
 * Copies Alipay's two map entries as they are and does not parse result; with a null map both
 * getters return null.
 */
package com.aldenia.welfare.activity;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: resultStatus "9000" means paid.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
