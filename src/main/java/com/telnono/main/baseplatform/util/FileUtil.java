/*
 * Creates a directory with its missing parents, and does nothing if the path already exists.
 */
package com.telnono.main.baseplatform.util;

import java.io.File;

public class FileUtil {

    public static void makeDirs(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
