/*
 * Reads the three known keys once from the payV2 map into immutable fields; a null map or a
 * missing key leaves that field null, so callers must null-check before comparing resultStatus.
 */
package com.dranevia.alipay.utils;

import java.util.Map;

/** The map PayTask.payV2 returns: resultStatus ("9000" = paid), result, memo. */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> raw) {
        resultStatus = raw == null ? null : raw.get("resultStatus");
        result = raw == null ? null : raw.get("result");
        memo = raw == null ? null : raw.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
