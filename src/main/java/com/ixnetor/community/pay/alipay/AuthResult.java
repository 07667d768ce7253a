/*
 * Parses a raw Alipay authorization map once, in the constructor; the getters only return what
 * parsing set. Each field stays null when its key is absent, and all stay null for a null map.
 */
package com.ixnetor.community.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay authorization answer: "resultStatus" and "result", the latter holding
 * key=value pairs joined by '&' (result_code, auth_code).
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets strip quotes and braces around the values
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // An empty or missing "result" leaves both codes null but keeps resultStatus set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. Splitting at the first '=' keeps later ones in the
            // value, so "auth_code=a=b" gives "a=b".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Strips runs of quotes and braces at both ends only, so {"abc"} becomes abc while
                // inner characters stay.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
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
