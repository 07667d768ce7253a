/*
 * Builds the verification list for the screen by picking rows from the server reply in the fixed
 * ORDER of keys.
 */
package com.ixnetor.community.util;

import com.ixnetor.community.entity.net.VerifyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Verification rows in display order; kinds the screen cannot show are left out.
 */
public class VerifyUtils {

    private static final List<String> ORDER = Arrays.asList("phoneState", "identityState", "alipayState",
            "weChatState", "sinaState", "creditState");

    public static List<VerifyBean.ResultBean> formatData(List<VerifyBean.ResultBean> rows) {
        List<VerifyBean.ResultBean> sorted = new ArrayList<>();
        for (String key : ORDER) {
            // Only the first row with each key is taken. Rows whose key is not in ORDER are
            // dropped, so an empty input gives an empty list.
            for (VerifyBean.ResultBean row : rows) {
                if (key.equals(row.getKey())) {
                    sorted.add(row);
                    break;
                }
            }
        }
        return sorted;
    }
}
