/*
 * Keeps one shared record of whether external storage is mounted, its root path, and whether a
 * directory for every StorageType exists under a fixed subfolder of that root. getInstance builds
 * the record on first use through refreshState, which reads the mount state and creates the
 * directory tree. getFilePath calls ensureReady to retry that creation and then builds a file
 * path. refreshState is called only from getInstance, so mounted and rootPath keep the values read
 * at first access.
 */
package com.telnono.main.baseplatform.util.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 
 * 内存管理类,新建目录等
 * 
 */

class StorageManager {

	/**
	 * Created once in getInstance; the synchronized method keeps two threads from each building
	 * one.
	 */
	private static StorageManager instance;

	private String rootPath = null;
	private boolean mounted = false;
	/**
	 * True only after a directory for every StorageType exists under rootPath.
	 */
	private boolean ready = false;

	private StorageManager() {
	}

	public static synchronized StorageManager getInstance() {
		if (null == instance) {
			instance = new StorageManager();
			// refreshState runs inside the synchronized method, so no caller gets the instance
			// before its state is filled in.
			instance.refreshState();
		}
		return instance;
	}

	/**
	 * If an earlier attempt left ready false, directory creation is retried on each call until it
	 * succeeds.
	 */
	private boolean ensureReady() {
		if (!ready)
			return createDirectories();
		return true;
	}

	/**
	 * 初始化本地路径配置
	 * @return
	 * 
	 */
	private boolean createDirectories() {
		boolean rc = true;
		if (!isMounted()) {
			return false;
		}
		String baseDir = rootPath + "/xiaoguan/";
		File rootDirFile = new File(baseDir);
		// A plain file at the base path would make mkdirs fail for every type directory, so it is
		// removed first.
		if (rootDirFile.exists() && !rootDirFile.isDirectory()) {
			rootDirFile.delete();
		}
		for (StorageType type : StorageType.values()) {
			String dirPath = baseDir + type.getStoragePath();
			// The &= keeps creating the remaining directories after a failure, but any single
			// failure leaves ready false.
			rc &= createDir(dirPath);
		}
		ready = rc;
		return ready;
	}

	/**
	 * 初始化本地内存配置
	 * 
	 * 
	 */
	private void refreshState() {
		mounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (mounted) {
			String path = Environment.getExternalStorageDirectory().getPath();
			// Directories are rebuilt only when the last attempt failed or the storage root has
			// moved.
			if (!ready || !path.equals(rootPath)) {
				this.rootPath = path;
				ready = createDirectories();
			}
		} else {
			rootPath = null;
			ready = false;
		}
	}

	/**
	 * 获取文件路径
	 * @param sName
	 * @param type
	 * @return
	 * 
	 */
	public String getFilePath(String sName, StorageType type) {
		// An empty or null name, or storage that is not ready, gives "" rather than null.
		if (!TextUtils.isEmpty(sName)) {
			if (ensureReady()) {
				return buildPath(sName, type, false, false);
			}
		}
		return "";
	}
	
	/**
	 * 判断内存是否挂载好
	 * @return
	 * 
	 */
	public boolean isMounted() {
		return mounted;
	}

	/**
	 * 创建文件夹、目录
	 * @param aFile 目录路径
	 * @return
	 * 
	 */
	private boolean createDir(String aFile) {
		boolean exist = false;
		File file = new File(aFile);

		exist = file.exists();
		// exists() is also true for a plain file, so a file already at the path counts as success.
		if (!exist) {
			exist = file.mkdirs();
		}
		return exist;
	}

	/**
	 * 获取本地可用内存
	 * 
	 * 
	 */
	public long getAvailableSize() {
		// Any exception from StatFs, including one caused by a null rootPath, is caught and
		// reported as 0 bytes.
		return getAvailableBytes(rootPath);
	}

	/**
	 * 
	 * 获取不同类型的用户存储路径
	 * 
	 */
	public String getTypeDir(StorageType type) {
		if (isMounted()) {
			// For a type whose storage path is P, the result is rootPath + "/xiaoguan/" + P.
			String subDir = String.format("/%s%s", "xiaoguan/",
					type.getStoragePath());
			return rootPath + subDir;
		}
		return null;
	}

	/**
	 * 获取路径所在分区的可用字节数
	 * @param aPath
	 * @return
	 * 
	 */
	private long getAvailableBytes(String aPath) {
		try {
			StatFs stat = new StatFs(aPath);
			long blockSize = stat.getBlockSize();
			// Both operands are long, so the product cannot overflow int on large partitions.
			long availBlocks = stat.getAvailableBlocks();
			return availBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取文件路径
	 * @param sName 文件名
	 * @param type 类型
	 * @param dir 目录
	 * @param check 
	 * @return
	 * 
	 */
	private String buildPath(final String sName, StorageType type,
			final boolean dir, final boolean check) {
		String path = getTypeDir(type);

		final StringBuilder sb = new StringBuilder(path);
		// MD5-stored types are bucketed by the name's first two and next two characters.
		if (type.isStorageByMD5()) {
			sb.append(splitHash(sName));
		}
		if (!dir) {
			sb.append(sName);
		}
		path = sb.toString();

		File file = new File(path);
		// getFilePath passes check as false, so the path is returned without touching the disk.
		if (check) {
			if (file.exists()
					&& (dir && file.isDirectory() || !dir && !file.isDirectory())) {
				return path;
			}
		} else {
			return path;
		}

		return "";
	}

	/**
	 * Example: "abcdef" gives "ab/cd"; with no trailing slash the full path ends in "ab/cdabcdef".
	 * Names shorter than 4 characters are returned whole.
	 */
	private static String splitHash(String path) {
		return ((path.length() < 4) ? path : path.substring(0, 2) + "/"
				+ path.substring(2, 4));
	}

}
