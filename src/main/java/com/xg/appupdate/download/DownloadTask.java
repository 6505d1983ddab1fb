/*
 * Downloads one file segment on a worker thread and resumes from the byte count saved in a
 * ThreadInfoDao record. It reports to the caller's Handler with message codes: 100 at start, 300
 * with progress in arg1, 200 on failure, and 400 once the file is complete and closed. The record
 * is inserted if absent, updated about once a second while data arrives, and deleted on success.
 */
package com.xg.appupdate.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.xg.appupdate.api.ThreadInfo;
import com.xg.appupdate.db.ThreadInfoDao;
import com.xg.appupdate.net.HttpUtils2;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DownloadTask implements Runnable {

    private ThreadInfoDao dao;
    /**
     * Package-visible so ResponseCodeLogTask can read the URL.
     */
    ThreadInfo info;
    private Handler handler;
    private String savePath;
    private String fileName;

    public DownloadTask(Context context, Handler mHandler, ThreadInfo mInfo, String saveP, String fileN) {
        this.handler = mHandler;
        this.info = mInfo;
        dao = new ThreadInfoDao(context);
        this.savePath = saveP;
        this.fileName = fileN;
    }

    public void run() {
        boolean flag = false;
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        InputStream in = null;

        handler.sendEmptyMessage(100);
        //判断是否有下载记录
        if (!dao.exists(info.getThreadId(), info.getUrl())) {
            dao.insert(info);
        }
        // Running total that starts from the saved count and is the value written back; info
        // itself is only read here.
        int finished = info.getFinished();
        try {
            URL url = new URL(info.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);

            SSLSocketFactory sslSocketFactory = HttpUtils2.createSslSocketFactory();
            if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
            //注意，需要根据finished的值来确定断点
            conn.setRequestProperty("Range",
                    "bytes=" + (info.getStart() + info.getFinished()) + "-");
            //获取本地文件，并设置seek
            File file = new File(savePath, fileName);
            raf = new RandomAccessFile(file, "rw");
            // Example: start 0 and finished 5000 give the header bytes=5000- and a seek to 5000,
            // so new bytes land right after those already written.
            raf.seek(info.getStart() + info.getFinished());
            int code = conn.getResponseCode();
            // Only 206 is accepted. A server that ignores Range and answers 200 with the whole
            // body counts as a failure, because writing that body at the seek offset would
            // misplace it.
            if (code == 206) {
                byte[] buffer = new byte[1024];
                int len = 0;
                in = conn.getInputStream();
                long progressTime = System.currentTimeMillis();
                while ((len = in.read(buffer)) != -1) {
                    raf.write(buffer, 0, len);
                    finished += len;
                    long now = System.currentTimeMillis();
                    // Progress is saved and reported at most about once a second rather than per 1
                    // KB buffer, which limits database writes.
                    if (now - progressTime > 1000) {
                        Message msg = Message.obtain();
                        dao.updateFinished(info.getThreadId(), info.getUrl(), finished);
                        msg.what = 300;
                        msg.arg1 = finished;
                        handler.sendMessage(msg);
                        progressTime = now;
                    }
                }
                // Final report, so the listener sees the full count even when the last throttled
                // update was skipped.
                Message msg = Message.obtain();
                msg.what = 300;
                msg.arg1 = finished;
                handler.sendMessage(msg);
                dao.delete(info.getThreadId(), info.getUrl());
                flag = true;
            } else {
                handler.sendEmptyMessage(200);
                handler.post(new ResponseCodeLogTask(this, code));
            }
        } catch (Exception e) {
            handler.post(new ExceptionLogTask(this, e));
            handler.sendEmptyMessage(200);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
            }

            // 400 is sent only after the file is closed, so the handler's MD5 check reads the
            // fully written file.
            if (flag) {
                handler.sendEmptyMessage(400);
            }

        }

    }

}
