package com.ixnetor.community.util;

import java.nio.charset.Charset;

/**
 * Spelling of names for sorting and search: Latin letters are lower-cased, each Chinese
 * character becomes the initial of its pinyin (from its GB2312 code), other characters stay.
 */
public class CharacterParserUtils {

    private static final CharacterParserUtils INSTANCE = new CharacterParserUtils();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** First GB2312 code of each pinyin initial (level-1 characters), and the initials. */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    public static CharacterParserUtils getInstance() {
        return INSTANCE;
    }

    public String getSelling(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(spell(c));
        }
        return sb.toString();
    }

    private char spell(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < BOUNDS[0] || code >= BOUNDS[BOUNDS.length - 1]) {
            return c;
        }
        for (int i = INITIALS.length - 1; i >= 0; i--) {
            if (code >= BOUNDS[i]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}
