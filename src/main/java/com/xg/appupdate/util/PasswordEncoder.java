package com.xg.appupdate.util;

import java.security.MessageDigest;

/**
 * Encodes a password for sending: the lowercase hex MD5 of its UTF-8 bytes, the same form the
 * login sends.
 */
public class PasswordEncoder {

    public static String encode(String text) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] bytes = md5.digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b & 240) >> 4, 16));
            sb.append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
