/*
 * Provides a file lookup that returns null for an empty or missing path, and a text writer that
 * CrashHandler uses for its logs.
 */
package com.telnono.main.baseplatform.util.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 路径为空或文件不存在时返回 null
     */
    public static File getFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * 以 UTF-8 写入文本，覆盖原文件；路径为空时不写
     */
    public static void writeString(String path, String content) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent directories are created, so the first write into a new folder such as a
        // log directory succeeds.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            // Failures are only printed, so the caller gets neither a result nor an exception, and
            // a partly written file may remain.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
