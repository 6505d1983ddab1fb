/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.kakao.topsales.config;

public class AppConfig {
}
