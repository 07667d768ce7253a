/*
 * Maps a dialing code to its phone-number length: +86 gives 11, +852 and +853 give 8, and +886
 * gives 10. Null or any other code returns the caller's default.
 */
package com.ixnetor.community.util;

public class CountryPhoneNumberDigitUtils {

    /**
     * 获取手机位数, 如 +86, +852, +853 , +886
     */
    public static int getPhoneNumberDigit(String countryCode, int defaultDigit) {
        int digit = defaultDigit;
        if (countryCode == null) {
            return defaultDigit;
        }
        // Matching is exact, so "86" without the plus sign falls through to the default.
        switch (countryCode) {
            case "+86":
                digit = 11;
                break;
            case "+852":
            case "+853":
                digit = 8;
                break;
            case "+886":
                digit = 10;
                break;
        }
        return digit;
    }
}
