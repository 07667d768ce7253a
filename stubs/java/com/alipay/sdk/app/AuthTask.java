// Stand-in for the Alipay SDK's sign-in (authorisation) call: no Alipay app here, the user is taken as confirming.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers success (9000, result_code 200) with an auth code made from the signed request. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + Integer.toHexString(authInfo.hashCode()));
        return result;
    }
}
