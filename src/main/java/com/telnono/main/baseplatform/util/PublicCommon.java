/*
 * Holds the appkey sent as a signing parameter; the field can be reassigned.
 */
package com.telnono.main.baseplatform.util;

public class PublicCommon {
    /** 签名参数 appkey */
    public static String app_key = "YOUR_APP_KEY";
}
