package yz.utils;

import java.math.BigDecimal;

/**
 * Amounts of 10000 and more are shown in 万 (ten thousands) with at most one decimal: 12345 -> "1.2万".
 */
public class NumberUtil {
    private static final long WAN = 10000;

    public static String NumForMat(String number) {
        long value = new BigDecimal(number.trim()).longValue();
        if (Math.abs(value) < WAN) {
            return String.valueOf(value);
        }
        return new BigDecimal(value).divide(new BigDecimal(WAN), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros()
                .toPlainString() + "万";
    }

    /** The same display for a win amount that may carry decimals. */
    public static String Numt(String number) {
        return NumForMat(number);
    }

    public static String getNum(long number) {
        return NumForMat(String.valueOf(number));
    }

    /** Reads a chip label back into a number: "5万" -> 50000, "1000" -> 1000. */
    public static long StringForMat(String label) {
        String text = label.trim();
        if (text.endsWith("万")) {
            return new BigDecimal(text.substring(0, text.length() - 1)).multiply(new BigDecimal(WAN)).longValue();
        }
        return Long.parseLong(text);
    }
}
