package yz.utils;

import android.graphics.Typeface;

/**
 * The typeface of the win amounts.
 */
public class FontUtil {
    public static Typeface getFont() {
        return Typeface.DEFAULT_BOLD;
    }
}
