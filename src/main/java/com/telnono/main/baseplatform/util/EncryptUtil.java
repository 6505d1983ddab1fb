package com.telnono.main.baseplatform.util;

/**
 * 可逆加密，由 AesCrypto 完成
 */
public class EncryptUtil {

    public static void init() {
        AesCrypto.getInstance();
    }

    public static String encrypt(String src, String key) throws Exception {
        return AesCrypto.encrypt(src, key);
    }
}
