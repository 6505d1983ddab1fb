/*
 * Holds the shared key "region_code" in a mutable static string.
 */
package com.kakao.topsales.ui;

public class RegionConstants {

    public static String REGION_CODE = "region_code";
}
