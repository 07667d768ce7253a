/*
 * Encodes a string's UTF-8 bytes in groups of three into four characters from the table, padding a
 * short last group with '='.
 */
package com.ixnetor.community.util;

import java.nio.charset.Charset;

/**
 * Base64 with the protocol's own alphabet ('=' padding).
 */
public class ObfuseTableBase64 {

    /**
     * 64 symbols, indexed by 6-bit values from 0 to 63.
     */
    private static final char[] TABLE = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm9876543210-_".toCharArray();

    public static String encode(String text) {
        byte[] data = text.getBytes(Charset.forName("UTF-8"));
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(TABLE[b0 >> 2]);
            sb.append(TABLE[((b0 & 0x03) << 4) | (b1 >> 4)]);
            // Example: a single byte 0x41 gives indexes 16 and 16, then two '='; a missing byte
            // counts as zero.
            sb.append(i + 1 < data.length ? TABLE[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? TABLE[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }
}
