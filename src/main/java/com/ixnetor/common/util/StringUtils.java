/*
 * Provides null-tolerant checks and conversions, a weighted length with a matching truncation, and
 * builders of styled text: coloured words, a bold range, and a clickable range installed on a
 * TextView. getLimitSubString uses the same per-character weights as getStringLength, so its
 * result never measures above the limit. The file-name and url helpers split at the last dot or
 * the first question mark.
 */
package com.ixnetor.common.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * String helpers. Lengths count a character outside ASCII as two.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String getNotNullString(String s) {
        return s == null ? "" : s;
    }

    public static int getStringLength(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            // Weighs each UTF-16 char, so "ab中" measures 4 and a character stored as a surrogate
            // pair counts 4.
            length += s.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * The longest head of s whose {@link #getStringLength} is at most limit.
     */
    public static String getLimitSubString(String s, int limit) {
        if (s == null) {
            return "";
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 128 ? 1 : 2;
            if (length > limit) {
                // Cuts before the character that pushed the total past limit. Example: "ab中c" with
                // limit 3 reaches 4 at index 2 and returns "ab". A limit below 1 returns "" for
                // any non-empty s.
                return s.substring(0, i);
            }
        }
        return s;
    }

    public static int toInt(String s) {
        return toInt(s, 0);
    }

    /** The number in s, or defaultValue when s is not one. */
    public static int toInt(String s, int defaultValue) {
        try {
            // A null s throws inside the try and yields defaultValue. Surrounding spaces are
            // trimmed, but "1.5" or a value beyond int range gives defaultValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Colours every occurrence of each word in text.
     */
    public static SpannableString processColor(String text, int color, String[] words) {
        SpannableString spannable = new SpannableString(text);
        for (String word : words) {
            if (isEmpty(word)) {
                continue;
            }
            // Each search resumes after the last match, so matches never overlap; in "aaa" the
            // word "aa" is coloured once, at 0. Each range gets its own span object, because
            // setting the same object again would move it.
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Sets part in bold, starting at start.
     */
    public static SpannableString processColor(String text, String part, int start) {
        SpannableString spannable = new SpannableString(text);
        // Out-of-range positions leave the text unstyled rather than throwing.
        if (start >= 0 && start + part.length() <= text.length()) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void setClickSpan(TextView textView, int start, int end, SpannableString text, View.OnClickListener listener) {
        setClickSpan(textView, start, end, text, textView.getCurrentTextColor(), listener);
    }

    /**
     * Makes text[start, end) clickable in the given colour and shows text in textView.
     */
    public static void setClickSpan(TextView textView, int start, int end, SpannableString text, final int color,
                                    final View.OnClickListener listener) {
        // An empty or out-of-range span adds nothing, but the text is still shown.
        if (start >= 0 && end <= text.length() && start < end) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the span in the given colour without the underline ClickableSpan would
                    // otherwise add.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // LinkMovementMethod delivers taps to ClickableSpan. The transparent highlight hides the
        // background painted on a pressed span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /** "#RRGGBB" or "#AARRGGBB" (the '#' may be left out); black when it cannot be read. */
    public static int getColorFromHexString(String hex) {
        try {
            // A malformed value makes parseColor throw and a null hex fails on startsWith; both
            // give black.
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    public static String getNameWithoutPostfix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // Splits at the last dot: "a.tar.gz" gives "a.tar" here and "gz" from getFilePostfix. With
        // no dot, this returns the whole name and getFilePostfix returns "".
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String getFilePostfix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The url without its query. */
    public static String cutString(String url) {
        int query = url.indexOf('?');
        // Cuts at the first '?', so any fragment after the query is dropped too.
        return query < 0 ? url : url.substring(0, query);
    }
}
