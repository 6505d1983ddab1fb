/*
 * Holds one public, mutable static string field, secretKey.
 */
package com.telnono.main.baseplatform.util;

public class SecretKeyConfig {
    public static String secretKey = "YOUR_SECRET_KEY";
}
