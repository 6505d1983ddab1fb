/*
 * Holds the root path taken from StoragePaths.baseDir when this class loads.
 */
package com.telnono.main.baseplatform.util;

public class StoragePath {
    /** 应用在外部存储上的根目录，以 / 结尾 */
    public static String rootPath = StoragePaths.baseDir;
}
