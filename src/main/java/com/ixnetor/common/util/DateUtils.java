/*
 * Formats millisecond timestamps with SimpleDateFormat in the default locale and time zone. It
 * compares days by their formatted text, works out an age from a birthday string, and looks up a
 * star sign from a month and day.
 */
package com.ixnetor.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times (milliseconds since 1970).
 */
public class DateUtils {
    /**
     * Thirteen entries: index m-1 is the sign at the start of month m, and index m is the sign
     * after that month's boundary. Capricorn appears at both ends, covering early January and late
     * December.
     */
    private static final String[] CONSTELLATIONS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    /** First day of the second sign in each month. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String formatDateTime(long time) {
        return formatDateTime("yyyy-MM-dd HH:mm", time);
    }

    public static String formatDateTime(String pattern, long time) {
        // Creates a new formatter on each call, since SimpleDateFormat instances are not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Day only, "yyyy-MM-dd". */
    public static String formatDateTime4(long time) {
        return formatDateTime("yyyy-MM-dd", time);
    }

    /** Compact stamp "yyyyMMddHHmmss". */
    public static String simpleFormatDateTime(long time) {
        return formatDateTime("yyyyMMddHHmmss", time);
    }

    public static boolean isToday(long time) {
        // Two times are the same day when their yyyy-MM-dd text matches in the device's time zone.
        return formatDateTime4(time).equals(formatDateTime4(System.currentTimeMillis()));
    }

    /**
     * Full years since a "yyyy-MM-dd" birthday; 0 when it cannot be read.
     */
    public static int getAge(String birthday) {
        try {
            String[] parts = birthday.split("-");
            Calendar now = Calendar.getInstance();
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // The year difference drops by one until this year's birthday has come. Someone born
            // on day 15 of month 6 and checked on day 14 of month 6 gets one year less than on day
            // 15.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // A birthday in the future gives 0 rather than a negative age. Unreadable text or
            // fewer than three parts throws, and that also gives 0.
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The star sign of a birthday (month 1-12). */
    public static String getConstellation(int month, int day) {
        // Month 3, day 20 is before 21, so it gives Pisces (index 2); day 21 gives Aries (index
        // 3). A month outside 1-12 throws.
        return day < SIGN_START_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }
}
