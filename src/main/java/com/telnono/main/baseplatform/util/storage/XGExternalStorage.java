/*
 * Builds file and folder paths under an app folder on external storage, with one subfolder for
 * each StorageType. The lazily created singleton reads the mount state once, and
 * onExternalStorageStateChange must be called to read it again. The state shared across methods is
 * mounted, externalStorageDir and foldersReady. Read paths require the storage to be mounted and
 * the target to exist as the right kind, and return "" otherwise. Write paths first make sure the
 * subfolders exist and do not check the file itself. Types stored by MD5 add a two-level prefix
 * taken from the file name.
 */
package com.telnono.main.baseplatform.util.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * <p>
 * The class for all app external storage dependency.
 * </p>
 */
class XGExternalStorage {

    private static XGExternalStorage instance;

    private static final String APP_DIRECTORY_NAME = "xiaoguan/";
    /**
     * Android's media scanner skips folders that contain a file with this name.
     */
    protected static String NO_MEDIA_FILE_NAME = ".nomedia";
    private String externalStorageDir = null;
    private boolean mounted = false;

    /**
     * True only after every StorageType subfolder was created or already existed under the current
     * storage root.
     */
    private boolean foldersReady = false;

    private XGExternalStorage() {
        super();
    }

    /**
     * Synchronized so that only one instance is created and its storage state is loaded once.
     */
    public static synchronized XGExternalStorage getInstance() {
        if (instance == null) {
            instance = new XGExternalStorage();
            instance.loadStorageState();
        }
        return instance;
    }

    /**
     * Passes dir=true, so the file name itself is not appended and only the type folder plus any
     * MD5 prefix is returned, if that folder exists.
     */
    public String getReadDir(String fileName, StorageType fileType) {
        return mounted && !TextUtils.isEmpty(fileName) ? pathForName(fileName, fileType, true, true)
                : "";
    }

    public String getReadPath(String fileName, StorageType fileType) {
        return mounted && !TextUtils.isEmpty(fileName) ? pathForName(fileName, fileType, false, true)
                : "";
    }

    /**
     * Returns "" when the name is empty or the subfolders cannot be created, including when
     * storage is not mounted.
     */
    public String getWritePath(String fileName, StorageType fileType) {
        return !TextUtils.isEmpty(fileName) && checkSubFolders() ? pathForName(fileName, fileType,
                false, false) : "";
    }

    public boolean isExternalStorageExist() {
        return mounted;
    }

    /**
     * Method to get app's external storage available space.
     *
     * @return - external storage memory size available to app.
     */

    public long getAvailableExternalSize() {
        // Returns 0 if StatFs throws for the current path.
        return getResidualSpace(externalStorageDir);
    }

    public String getDirectoryByDirType(StorageType fileType) {
        String dirPath = null;

        if (isExternalStorageExist()) {
            // Returns null when storage is not mounted; otherwise the result is the storage root +
            // "/xiaoguan/" + the type's storage path.
            String dirName = String.format("/%s%s",
                    XGExternalStorage.APP_DIRECTORY_NAME, fileType.getStoragePath());
            dirPath = externalStorageDir + dirName;
        }

        return dirPath;
    }

    public String getDirectoryByDirectoryName(String directoryName) {
        String dirPath = null;

        if (isExternalStorageExist()) {
            String dirName = String.format("/%s%s",
                    XGExternalStorage.APP_DIRECTORY_NAME, directoryName);
            dirPath = externalStorageDir + dirName;
        }

        return dirPath;
    }

    /**
     * Method to reload the storage state when the external storage state changes.
     */

    public void onExternalStorageStateChange() {
        loadStorageState();
    }

    /**
     * Method to get available space.
     *
     * @param directoryPath - identifies the directory path from where available space needs to be calculated.
     * @return - directory's available space.
     */
    private long getResidualSpace(String directoryPath) {
        // Get available space of external storage
        long size;

        try {
            StatFs sf = new StatFs(directoryPath);
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Both factors are long, so large cards do not overflow: 1,000,000 blocks × 4096 bytes
            // = 4,096,000,000.
            size = availCount * blockSize;

        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }

        return size;
    }

    /**
     * Method to load current external storage state.
     */
    private void loadStorageState() {
        // Only MEDIA_MOUNTED counts; any other state, including read-only, is treated as not
        // mounted.
        mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        if (mounted) {
            String externalPath = Environment.getExternalStorageDirectory().getPath();
            // Folders are rebuilt only when they are not ready yet or the storage root has moved.
            if (!foldersReady || !externalPath.equals(externalStorageDir)) {
                externalStorageDir = externalPath;
                foldersReady = createSubFolders();
            }

        } else {
            // Clearing both values makes the next mounted load create the folders again.
            externalStorageDir = null;
            foldersReady = false;
        }
    }

    private String pathForName(String fileName, StorageType type, boolean dir, boolean check) {
        String directory = getDirectoryByDirType(type);
        StringBuilder path = new StringBuilder(directory);

        if (type.isStorageByMD5()) {
            path.append(getMD5Prefix(fileName));
        }

        if (!dir) {
            path.append(fileName);
        }

        String pathString = path.toString();

        File file = new File(pathString);

        // When check is set the path is blanked if it is missing or of the wrong kind: a directory
        // request needs a directory and a file request needs a non-directory.
        if (check && (!file.exists() || (dir && !file.isDirectory()) || (!dir && file.isDirectory()))) {
            pathString = "";
        }

        return pathString;
    }

    private boolean checkSubFolders() {
        // If an earlier creation failed, it is retried on each call for a write path.
        if (!foldersReady) {
            return createSubFolders();
        }

        return true;
    }

    private boolean createSubFolders() {
        boolean result = false;

        if (isExternalStorageExist()) {
            result = true;
            String appDirectory = externalStorageDir + "/" + XGExternalStorage.APP_DIRECTORY_NAME;
            File root = new File(appDirectory);

            // A plain file in place of the app folder is deleted so that mkdirs can create the
            // folder there.
            if (root.exists() && (!root.isDirectory())) {
                root.delete();
            }

            StorageType[] types = StorageType.values();

            for (StorageType storageType : types) {
                // The &= keeps result false once any folder fails, but the loop still tries the
                // remaining types.
                result &= makeDirectory(appDirectory + storageType.getStoragePath());
            }

            if (result) {
                // The .nomedia file is made only when all folders exist, and failing to create it
                // does not change the result.
                createNoMediaFile(appDirectory);
            }

            // Also updated here, so a successful retry from checkSubFolders marks the folders as
            // ready.
            foldersReady = result;
        }

        return result;
    }

    private boolean makeDirectory(String path) {
        File file = new File(path);
        boolean exist = file.exists();

        if (!exist) {
            // mkdirs also creates missing parents, so the first type creates the app folder as
            // well.
            exist = file.mkdirs();
        }

        return exist;
    }

    private void createNoMediaFile(String path) {
        File noMediaFile = new File(path + "/" + XGExternalStorage.NO_MEDIA_FILE_NAME);

        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String getMD5Prefix(String md5) {
        // Names of four or more characters give "ab/cd" for "abcdef"; shorter names are returned
        // whole.
        return md5.length() >= 4 ? md5.substring(0, 2) + "/" + md5.substring(2, 4) : md5;
    }
}
