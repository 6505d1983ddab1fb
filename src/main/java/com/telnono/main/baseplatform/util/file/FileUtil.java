/*
 * Reads a whole text file from the app's assets.
 */
package com.telnono.main.baseplatform.util.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 读取 assets 下的文本文件（UTF-8），读取失败时返回 ""
     */
    public static String getAssetsString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only on failure; an empty asset also yields "", so callers cannot tell the two
        // cases apart.
        return "";
    }
}
