/*
 * Writes bytes to a file in the external-storage picture directory, or a subdirectory of it, and
 * tells the media system about the file. On KitKat and later it asks MediaScannerConnection to
 * scan the file and MediaScanListener rebroadcasts the result; on older releases it broadcasts
 * ACTION_MEDIA_MOUNTED for the parent folder. It returns the saved path, or null when an I/O step
 * fails.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheUtil {
	/**
	 * 将数据保存到图片目录下的文件中并通知媒体库，失败时返回 null
	 */
	public static String saveFile(final Context context, String subDir, String fileName, byte[] fileData) {
		String storePath = getPictureDirectory();

		// A null or empty subDir writes straight into the picture directory.
		if (subDir != null && !subDir.equals("")) {
			storePath += File.separator + subDir;
		}
		String filePath = null;
		try {
			File myCaptureFile = new File(storePath);
			if (!myCaptureFile.exists()) {
				myCaptureFile.mkdirs();
			}
			String pictureFilePath = storePath + File.separator + fileName;
			File myFile = new File(pictureFilePath);
			if (!myFile.exists()) {
				myFile.createNewFile();
			}
			// FileOutputStream truncates an existing file, so saving the same name again replaces
			// it; finally closes the stream even when write throws.
			FileOutputStream fos = new FileOutputStream(myFile);
			try {
				fos.write(fileData);
			} finally {
				fos.close();
			}

			// Assigned only after write and close succeed, so any IOException leaves the returned
			// path null.
			filePath = pictureFilePath;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				MediaScannerConnection.scanFile(
						context,
						new String[]{myFile.getAbsolutePath()},
						null,
						new MediaScanListener(context));
			} else {
				String relationDir = myFile.getParent();
				File file = new File(relationDir);
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
			}
		} catch (FileNotFoundException e) {
			System.out.println("SD openFileOutput - FileNotFoundException!!!");
		} catch (IOException e) {
			System.out.println("SD openFileOutput - IOException!!!");
		}

		return filePath;
	}

	/**
	 * 获取图片文件夹
	 */
	public static String getPictureDirectory() {
		File baseDir = Environment.getExternalStorageDirectory().getAbsoluteFile();

		String result = baseDir + "/xnm/picture";

		return result;
	}
}
