/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's content and renders them as
 * lower-case hex through hex. The string forms throw IllegalStateException if hashing fails, while
 * the file form returns "" on any error.
 */
package com.ixnetor.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex.
 */
public class MD5Utils {

    public static String getMD5Str32byte(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The middle 16 hex digits of the 32-digit digest. */
    public static String getMD5Str16byte(String text) {
        // Characters 8 to 23 are bytes 4 to 11 of the digest.
        return getMD5Str32byte(text).substring(8, 24);
    }

    /** Digest of a file's content; "" when it cannot be read. */
    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reads 8 KB blocks until read returns -1; an empty file gives the digest of zero
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes the byte unsigned and %02x pads it to two digits, so 16 bytes always
            // give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
