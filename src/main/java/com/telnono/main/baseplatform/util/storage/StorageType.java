/*
 * Lists the file kinds kept on external storage, each with its subfolder, the minimum free bytes
 * needed to write it, and a folder-split flag.
 */
package com.telnono.main.baseplatform.util.storage;

/**
 * 外部存储下的文件类型，各自一个子目录
 */
public enum StorageType {
    /**
     * 5 * 1024 * 1024 is 5,242,880 bytes for logs, images need 20 MiB, and neither kind uses split
     * folders.
     */
    TYPE_LOG("log/", 5L * 1024 * 1024, false),
    TYPE_IMAGE("image/", 20L * 1024 * 1024, false);

    private final String storagePath;
    private final long storageMinSize;
    private final boolean storageByMD5;

    StorageType(String storagePath, long storageMinSize, boolean storageByMD5) {
        this.storagePath = storagePath;
        this.storageMinSize = storageMinSize;
        this.storageByMD5 = storageByMD5;
    }

    /** 相对应用目录的子目录，以 / 结尾 */
    public String getStoragePath() {
        return storagePath;
    }

    /** 写入此类文件所需的最小可用空间（字节） */
    public long getStorageMinSize() {
        return storageMinSize;
    }

    /** 是否按文件名前四位分两级目录存放 */
    public boolean isStorageByMD5() {
        return storageByMD5;
    }
}
