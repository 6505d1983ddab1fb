/*
 * Exposes the gateway signing secret, copied from SecretKeyConfig when the class loads.
 */
package com.telnono.main.baseplatform.util;

public class ApiConfig {

    /**
     * 网关签名用的共享密钥
     */
    public static class SignatureConfig {
        public static String secret = SecretKeyConfig.secretKey;
    }
}
