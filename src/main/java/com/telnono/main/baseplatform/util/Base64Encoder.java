/*
 * Turns bytes into Base64 text with the standard alphabet and '=' padding, packing three input
 * bytes into a 24-bit integer and emitting four 6-bit indices. After every 15 full groups, which
 * is every 60 output characters, it inserts a space, so output for inputs over 45 bytes differs
 * from plain Base64.
 */
package com.telnono.main.baseplatform.util;

public class Base64Encoder {
    private final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public String encode(byte[] data) {
        byte[] src = data;
        // length of data
        int len = src.length;
        // output StringBuffer
        StringBuffer dst = new StringBuffer(src.length * 3 / 2);
        // number of bytes in string in output line
        int line_count = 0;
        int off = 0;
        // end length to process in this method
        int end = len - 3;
        int i = 0;
        while (off <= end) {
            // Masking with 0xFF stops negative bytes sign-extending; bytes 0x4D 0x61 0x6E give i =
            // 0x4D616E and indices 19, 22, 5, 46, which is "TWFu".
            i = ((src[off] & 0xFF) << 16) | ((src[off + 1] & 0xFF) << 8) |
                    (src[off + 2] & 0xFF);
            dst.append(alphabet[(i >> 18) & 0x3F]);
            dst.append(alphabet[(i >> 12) & 0x3F]);
            dst.append(alphabet[(i >> 6) & 0x3F]);
            dst.append(alphabet[i & 0x3F]);
            off += 3;
            // Post-increment compares the old count, so the check first passes on the 15th group,
            // then the counter restarts.
            if (line_count++ >= 14) {
                line_count = 0;
                dst.append(" ");
            }
        }
        //remaining
        if (off == 0 + len - 2) {
            i = ((src[off] & 0xFF) << 16) | ((src[off + 1] & 0xFF) << 8);
            dst.append(alphabet[(i >> 18) & 0x3F]);
            dst.append(alphabet[(i >> 12) & 0x3F]);
            dst.append(alphabet[(i >> 6) & 0x3F]);
            dst.append("=");
        } else if (off == 0 + len - 1) {
            i = ((src[off] & 0xFF) << 16);
            dst.append(alphabet[(i >> 18) & 0x3F]);
            dst.append(alphabet[(i >> 12) & 0x3F]);
            dst.append("==");
        }
        return dst.toString();
    }
}
