/*
 * Holds static strings: the role tags that UrlUtil.getSourceTag returns, two signature key values,
 * an enabled flag that starts false, and external-storage directories.
 */
package com.telnono.main.baseplatform.util;

import android.os.Environment;

public class StoragePaths {
    static class RoleNames {
        public static String salesRole = "app_sales";
        public static String brokerRole = "app_broker";
    }

    static class SignatureConfig {
        public static String primaryKey = "YOUR_PRIMARY_SIGNATURE_KEY";
        public static String secondaryKey = "YOUR_SECONDARY_SIGNATURE_KEY";
    }

    /**
     * Computed once when the class initializes, and uploadDir is derived from it at the same
     * moment.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kakaoApp/";

    public static boolean enabled = false;

    public static String uploadDir = baseDir + "upload/";
}
