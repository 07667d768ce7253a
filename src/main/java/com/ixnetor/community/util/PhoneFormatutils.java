package com.ixnetor.community.util;

/**
 * Phone number rules per country.
 */
public class PhoneFormatutils {

    /** Maximum digits of a phone number in the country with this calling code. */
    public static int getPhoneNumberDigit(String countryCode, int defaultDigit) {
        return CountryPhoneNumberDigitUtils.getPhoneNumberDigit(countryCode, defaultDigit);
    }
}
