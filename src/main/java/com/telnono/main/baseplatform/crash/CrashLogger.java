/*
 * Writes a throwable's stack trace, followed by the trace of each cause in its chain, to a
 * timestamped text file in the log storage area.
 */
package com.telnono.main.baseplatform.crash;

import com.telnono.main.baseplatform.util.file.FileUtils;
import com.telnono.main.baseplatform.util.storage.StorageType;
import com.telnono.main.baseplatform.util.storage.StorageUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogger {
	public static final void saveStackTrace(Throwable ex) {
		// When isMounted reports false, nothing is written at all, not even an empty file.
		if (!StorageUtils.isMounted()) {
			return;
		}
		StringWriter sw = null;
		PrintWriter pw = null;
		String content;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			// Follows getCause link by link and prints each trace until the chain ends in null.
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}
			content = sw.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// If building the text fails, the file is still written, with empty content.
			content = "";
		} finally {
			if (sw != null) {
				try {
					sw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pw != null) {
				pw.close();
			}
		}
		// One file per second of local time, named in the pattern yyyy-MM-dd HH-mm-ss.txt; two
		// crashes within the same second get the same name.
		FileUtils.writeString(StorageUtils.getStoragePath(new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) + ".txt", StorageType.TYPE_LOG), content);
	}
}
