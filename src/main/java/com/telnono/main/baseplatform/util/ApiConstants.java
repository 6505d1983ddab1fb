/*
 * Gives the app parameter values and signing keys for the admin and broker roles, copied from
 * StoragePaths when each nested class loads.
 */
package com.telnono.main.baseplatform.util;

public class ApiConstants {

    /**
     * 请求参数 app 的取值
     */
    public static class AppConfig {
        public static String adminApp = StoragePaths.RoleNames.salesRole;
        public static String brokerApp = StoragePaths.RoleNames.brokerRole;
    }

    /**
     * 参数签名密钥
     */
    public static class SignatureConfig {
        public static String adminSignKey = StoragePaths.SignatureConfig.primaryKey;
        public static String brokerSignKey = StoragePaths.SignatureConfig.secondaryKey;
    }
}
