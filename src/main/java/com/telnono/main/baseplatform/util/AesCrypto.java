/*
 * Encrypts a string with AES in ECB mode with PKCS7 padding, using the key's UTF-8 bytes directly
 * as the raw key, and returns the ciphertext as text from Base64Encoder.
 */
package com.telnono.main.baseplatform.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * 可逆加密
     * */
    private static class AesInstanceHolder {
        static final AesCrypto instance = new AesCrypto();
    }

    /**
     * encrypt is static, so callers do not need this instance to use it.
     */
    public static AesCrypto getInstance() {
        return AesInstanceHolder.instance;
    }

    private AesCrypto() {
    }

    public static String encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // The key must be 16, 24 or 32 bytes in UTF-8, or cipher.init rejects it with an
        // exception.
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return new Base64Encoder().encode(encrypted);//此处使用BASE64做转码功能
    }


}
