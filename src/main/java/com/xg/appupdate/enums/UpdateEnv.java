package com.xg.appupdate.enums;

/**
 * Server environment of the update check; ApiUrls picks the version URL from it.
 */
public enum UpdateEnv {
    RELEASE
}
