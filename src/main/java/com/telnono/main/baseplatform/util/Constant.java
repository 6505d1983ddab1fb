/*
 * Copies the same StoragePaths role names and signing keys as ApiConstants, under shorter names,
 * when each nested class loads.
 */
package com.telnono.main.baseplatform.util;

public class Constant {

    /**
     * 请求参数 app 的取值
     */
    public static class App {
        public static String ADMIN = StoragePaths.RoleNames.salesRole;
        public static String BROKER = StoragePaths.RoleNames.brokerRole;
    }

    /**
     * 参数签名密钥
     */
    public static class Key {
        public static String ADMIN = StoragePaths.SignatureConfig.primaryKey;
        public static String BROKER = StoragePaths.SignatureConfig.secondaryKey;
    }
}
