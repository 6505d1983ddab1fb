package com.kakao.topsales.constant;

/**
 * Keys of values the app keeps in preferences.
 */
public class PreferenceKeys {
    /** Last chosen phone region code (区号). */
    public static final String REGION_CODE = "region_code";
}
