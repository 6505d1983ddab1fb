/*
 * Holds the app's custom JPush message permission name as a single string constant.
 */
package com.kakao.topsales;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.kakao.topsales.permission.JPUSH_MESSAGE";
  }
}
