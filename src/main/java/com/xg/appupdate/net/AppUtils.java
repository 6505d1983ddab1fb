/*
 * Static helpers that the update library shares. They pick a writable cache directory for
 * downloaded APKs, read the channel code and app key from manifest meta-data, and classify the
 * active network. They also launch the system installer for an APK and compute and compare a
 * file's MD5 as lowercase hex. The env field and Logger's switch are process-wide state, set
 * through setEnv and setLogEnabled. Lookup failures are logged or printed and returned as an empty
 * string instead of thrown, so callers must treat "" as "not available".
 */
package com.xg.appupdate.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.xg.appupdate.enums.UpdateEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class AppUtils {
    /**
     * Process-wide update environment, RELEASE until setEnv changes it; as a public static field
     * it can also be written directly.
     */
    public static UpdateEnv env = UpdateEnv.RELEASE;

    public static String getCachePath(Context context) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; when external storage is not
        // mounted, the app's internal cache directory is returned instead.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            String cachePath;
            // getExternalCacheDir can return null even while storage is mounted, so the path is
            // then built by hand as Android/data/<package>/cache.
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory().getPath());
                sb.append("/Android/data/");
                sb.append(context.getApplicationContext().getPackageName());
                sb.append("/cache");
                cachePath = sb.toString();
                File file = new File(cachePath);
                // Only the hand-built path is created here; the mkdirs result is not checked, so
                // the returned path may still be missing.
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            return cachePath;
        }
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Where the APK is saved when the caller gives no path: the cache directory of getCachePath.
     */
    public static String getDefaultSavePath(Activity activity) {
        return getCachePath(activity);
    }

    public static String getChannelCode(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; it stays null when the
            // manifest declares no meta-data.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // get() rather than getString(): a purely numeric manifest value is stored as a
            // number, and String.valueOf turns it back into text.
            Object channelCode = metaData != null ? metaData.get("cola_channelcode") : null;
            if (channelCode != null) {
                return String.valueOf(channelCode);
            }
            Logger.logError("UpdateService", "渠道码获取失败，请检查AndroidManifest文件是否配置了渠道码");
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return 0 when offline, 1 for mobile data, 2 for any other connection
     */
    public static int getNetworkType(Context context) {
        // "connectivity" is Context.CONNECTIVITY_SERVICE.
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return 0;
        }
        // Type 0 is ConnectivityManager.TYPE_MOBILE; Wi-Fi, Ethernet and every other connected
        // type return 2.
        if (ni.getType() == 0) {
            return 1;
        }
        return 2;
    }

    public static String getAppKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = metaData != null ? metaData.getString("cola_appkey") : null;
            // A missing key and an empty key both log the same error and return "", the same as a
            // failed lookup.
            if (key == null || "".equals(key)) {
                Logger.logError("UpdateService", "key获取失败，请检查AndroidManifest文件是否配置了key");
                return "";
            }
            return key;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        // From API 24 the URI from UriUtils is a FileProvider content URI, and the installer needs
        // read permission granted on it; earlier versions get a file URI that needs no grant.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The APK MIME type routes the VIEW intent to the package installer.
        intent.setDataAndType(UriUtils.getUri(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static String getFileMd5(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The whole file is mapped read-only and fed to the digest in one update;
            // file.length() sets the mapped size.
            MappedByteBuffer buffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            byte[] bytes = md5.digest();
            StringBuilder sb;
            if (bytes == null || bytes.length == 0) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                sb = new StringBuilder();
                sb.append("");
                // Each byte becomes two lowercase hex digits, high nibble first: byte 0x3A gives
                // (0x3A & 0xF0) >> 4 = 3 → '3' and 0x3A & 0x0F = 10 → 'a', so "3a"; 16 MD5 bytes
                // give 32 characters.
                sb.append(Character.forDigit((bytes[i] & 240) >> 4, 16));
                stringBuffer.append(sb.toString());
                sb = new StringBuilder();
                sb.append("");
                sb.append(Character.forDigit(bytes[i] & 15, 16));
                stringBuffer.append(sb.toString());
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or digest failure yields an empty string.
            return "".toLowerCase();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static boolean checkFileMd5(File file, String fileMd5) {
        // True only when the expected value is non-empty and exactly equals the lowercase hex from
        // getFileMd5; an uppercase expected value never matches, and a failed read ("") never
        // matches because an empty expected value is rejected first.
        return (fileMd5 == null || "".equals(fileMd5) || !fileMd5.equals(getFileMd5(file))) ? false : true;
    }

    public static void setLogEnabled(boolean enable) {
        // Turns logging on or off for the whole process through Logger's static flag.
        Logger.setEnabled(enable);
    }

    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    public static void setEnv(UpdateEnv updateEnv) {
        env = updateEnv;
    }
}
