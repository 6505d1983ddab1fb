/*
 * Forwards write-path lookups for a file name and StorageType to the XGExternalStorage singleton.
 */
package com.telnono.main.baseplatform.util.storage;

public class StorageUtil {

    /**
     * 可写入的文件路径；外部存储不可用时返回 ""
     */
    public static String getWritePath(String fileName, StorageType type) {
        return XGExternalStorage.getInstance().getWritePath(fileName, type);
    }
}
