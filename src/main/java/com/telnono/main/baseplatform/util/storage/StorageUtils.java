/*
 * Static helpers over the shared StorageManager. getStoragePath first checks that storage is
 * mounted and has enough free space, then asks the manager for a path and creates its parent
 * directory. It returns null when storage is unusable or no path is produced.
 */
package com.telnono.main.baseplatform.util.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 
 * 存储参数配置
 * 
 */
public class StorageUtils {
	/**
	 * 100 × 1024 × 1024 = 104,857,600 bytes.
	 */
	static final long MIN_FREE = 100 * 1024 * 1024;

	/**
	 * 获取文件路径
	 * 
	 * @param fileName
	 * @param type
	 * @return
	 * 
	 */
	public static String getStoragePath(String fileName, StorageType type) {
		return StorageUtils.resolvePath(null, fileName, type, false);
	}

	/**
	 * 
	 * 获得资源路径
	 * 
	 * @param context
	 * @param fileName
	 * @param type
	 * @param md5
	 * @return
	 * 
	 */
	private static String resolvePath(Context context, String fileName,
			StorageType type, boolean md5) {
		if (isAvailable(context, type, md5)) {
			String path;

			path = StorageManager.getInstance().getFilePath(fileName, type);

			if (!TextUtils.isEmpty(path)) {
				// The parent is created here because StorageManager only creates the type
				// directories, not MD5 bucket subfolders.
				File dir = new File(path).getParentFile();
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}
			} else {
				return null;
			}
			return path;
		}
		return null;
	}

	/**
	 * 判断内存是否可以存储
	 * @param context
	 * @param type
	 * @param write
	 * @return
	 * 
	 */
	public static boolean isAvailable(Context context, StorageType type,
			boolean write) {
		StorageManager service = StorageManager.getInstance();

		if (!service.isMounted()) {
			return false;
		}
		boolean result = true;
		long freeSpace = service.getAvailableSize();
		// Free space below the type's minimum gives false; any other amount gives true.
		if (freeSpace < type.getStorageMinSize()) {
			result = false;
		} else if (freeSpace < MIN_FREE) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断内存是否有效
	 * @return
	 * 
	 */
	public static boolean isMounted() {
		return StorageManager.getInstance().isMounted();
	}
}
