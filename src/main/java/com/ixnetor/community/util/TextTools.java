/*
 * Small string checks for an 11-digit number starting with "1", a country code equal to 86, and a
 * minimum password length.
 */
package com.ixnetor.community.util;

import com.ixnetor.common.util.StringUtils;

public class TextTools {

    public static boolean isPhoneNumber(final String phoneNumber) {
        // Only length and the leading "1" are tested. A null argument throws.
        return (phoneNumber.length() == 11) && phoneNumber.startsWith("1");
    }

    public static boolean chineseCountryCode(String code) {
        return (StringUtils.toInt(code.replace("+", "")
                                      .replace(" ", "")) == 86);
    }

    public static boolean isPassword(String code) {
        return !StringUtils.isEmpty(code) && (code.length() >= 6);
    }
}
