package com.ixnetor.common.util;

import java.math.BigDecimal;

/**
 * Number and duration texts.
 */
public class UnitUtils {

    /** Without trailing zeros: 5.0 gives "5", 1.50 gives "1.5". */
    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** Seconds as "HH:mm:ss". */
    public static String roundingTime(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
