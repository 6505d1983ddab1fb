/*
 * Hashes text with the JDK's MessageDigest to build request signatures.
 */
package com.lidroid.xutils.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for the request signatures.
 */
public class MD5Util {

    /** The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits. */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf drops the
                // sign extension, so the byte -1 yields "ff", not a negative digit.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide both MD5 and UTF-8, so these checked failures are
            // rethrown as unchecked. A null string fails earlier with a NullPointerException.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
