/*
 * Drives an app-update check and download, and routes every outcome back to one Looper thread
 * through UpdateHandler. checkUpdate refuses to start while another run is active, then posts the
 * installed version's details to the latest-version URL. handleUpdateInfo acts on the downloadUrl,
 * fileMd5 and updateStatus fields. prepareDownload offers a local file whose MD5 matches, and
 * otherwise either resumes it or has FileAllocateThread size and preallocate it. startUpdate then
 * downloads silently or asks through a dialog, and startDownload runs one DownloadTask per saved
 * record for the URL.
 */
package com.xg.appupdate.download;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xg.appupdate.R;
import com.xg.appupdate.api.ApiUrls;
import com.xg.appupdate.api.ThreadInfo;
import com.xg.appupdate.callback.ActionCallback;
import com.xg.appupdate.callback.DialogHandler;
import com.xg.appupdate.callback.MessageCallback;
import com.xg.appupdate.callback.ProgressListener;
import com.xg.appupdate.callback.StringCallback;
import com.xg.appupdate.db.ThreadInfoDao;
import com.xg.appupdate.net.AppUtils;
import com.xg.appupdate.net.HttpUtils2;
import com.xg.appupdate.net.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class UpdateController {

    /**
     * Static, so only one check runs at a time across every instance. It is set in
     * requestUpdateInfo and cleared only by the outcomes handled in UpdateHandler,
     * handleUpdateInfo and prepareDownload.
     */
    static boolean isUpdating = false;
    /**
     * Forced to false once an update dialog is shown, after which failures produce toasts.
     */
    private boolean silent = true;       //默认下载静默进行

    /******下载所需参数*********/
    private String savePath = "";        //保存路径：首先由默认决定，如果调用者有传入则用传入
    private String fileName = "";        //保存的文件名，含后缀.apk
    /**
     * Package-visible; handleUpdateInfo proceeds only when this and fileMd5 are non-empty.
     */
    String downloadUrl = "";    //下载地址
    String fileMd5 = "";        //校验文件
    /**
     * Total used as the denominator for message 300. It comes from the server's Content-Length or
     * from the length of an existing local file.
     */
    private int fileSize = 0;            //文件大小
    protected String updateDescription = "";     //升级描述
    /**
     * Codes handled by handleUpdateInfo: 0 ends the check, 5 shows a notice, and 1 or 9 lead to a
     * download. Status 9 also always goes through the dialog and is passed to onState.
     */
    protected int updateStatus = 0;              //升级状态

    Activity activity;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper. The
     * controller must therefore be built on a Looper thread such as the main thread, and all
     * handleMessage work runs there.
     */
    Handler handler;  //处理子线程消息

    ProgressListener downloadListener;
    ActionCallback checkListener;
    /**
     * Replaceable through setToaster; every use in this class is guarded by !silent.
     */
    private MessageCallback toaster = new ToastCallback(this);
    /**
     * Every prompt in this class, including the install-permission prompt, goes through this
     * handler's show method.
     */
    DialogHandler dialog = new DefaultDialogHandler(this);

    public UpdateController(Activity mContext, boolean isSilent) {
        activity = mContext;
        silent = isSilent;
        handler = new UpdateHandler();
    }

    /**
     * Handles codes 100, 200, 300 and 400 from DownloadTask and 150 from this class, so listeners,
     * toasts and dialogs are reached only from the handler's thread.
     */
    private class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            File file;
            boolean isSuccess;
            switch (msg.what) {
                case 100:
                    //状态通知
                    if (downloadListener != null) {
                        downloadListener.onState(silent, updateStatus == 9);
                    }
                    break;
                case 150: // 获取更新信息或文件大小失败
                    if (!silent) toaster.onMessage(activity.getString(R.string.ape_check_fail));
                    isUpdating = false;
                    break;
                case 200: // 下载失败
                    if (downloadListener != null) {
                        downloadListener.onFinished(false, null);
                    }
                    isUpdating = false;
                    break;
                case 300:
                    if (downloadListener != null) {
                        // arg1 is DownloadTask's running byte count, paired with the total in
                        // fileSize.
                        downloadListener.onProgress(msg.arg1, fileSize);
                    }
                    break;
                case 400: //下载成功
                    file = new File(savePath, fileName);
                    isSuccess = AppUtils.checkFileMd5(file, fileMd5);
                    // On a mismatch, every saved record and the file are deleted, so the next
                    // check preallocates and downloads from scratch instead of resuming into a bad
                    // file.
                    if (isSuccess) {
                        if (downloadListener != null) {
                            downloadListener.onFinished(true, file);
                        }
                        showInstallDialog(file);
                    } else {
                        Logger.logError("UpdateService", "校验文件失败");
                        new ThreadInfoDao(activity.getApplicationContext()).deleteAll();
                        file.delete();
                        if (!silent) {
                            toaster.onMessage(activity.getString(R.string.ape_file_fail));
                        }
                    }
                    isUpdating = false;
                    break;
                // Same check as 400, but downloadListener is not told and isUpdating is left
                // unchanged.
                case 500:
                    //校验文件，如果文件没问题弹出安装提示
                    file = new File(savePath, fileName);
                    isSuccess = AppUtils.checkFileMd5(file, fileMd5);
                    if (isSuccess) {
                        showInstallDialog(file);
                    } else {
                        Logger.logError("UpdateService", "校验文件失败");
                        new ThreadInfoDao(activity.getApplicationContext()).deleteAll();
                        file.delete();
                        if (!silent) {
                            toaster.onMessage(activity.getString(R.string.ape_file_fail));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 创建线程去获取网络文件大小
     */
    class FileAllocateThread extends Thread {
        final UpdateController outer = UpdateController.this;

        /**
         * Private, so only the enclosing controller can create it; prepareDownload starts it.
         */
        private FileAllocateThread() {
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            RandomAccessFile randomAccessFile = null;
            try {
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                SSLSocketFactory sslSocketFactory = HttpUtils2.createSslSocketFactory();
                if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
                int code = connection.getResponseCode();
                // Only 200 is accepted because the full body length is needed. Any other code is
                // logged on the handler thread and reported as 150.
                if (code == 200) {
                    //根据响应获取文件大小
                    long len = connection.getContentLength();
                    // getContentLength returns -1 when the length is unknown, and that case and
                    // zero both end the check with 150.
                    if (len <= 0) {
                        handler.sendEmptyMessage(150);
                        return;
                    }
                    File dir = new File(savePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    //在本地创建文件
                    File file = new File(dir, fileName);
                    randomAccessFile = new RandomAccessFile(file, "rw");
                    // Preallocating the full length lets DownloadTask seek to any saved offset. It
                    // also lets prepareDownload later recover fileSize from file.length().
                    randomAccessFile.setLength(len);
                    fileSize = (int) len;
                    // fileSize is assigned before this post, so the handler-thread step sees the
                    // total.
                    handler.post(new UpdateRunnable(this));
                } else {
                    handler.post(new AccessDeniedRunnable(this, code));
                    handler.sendEmptyMessage(150);
                }
            } catch (Exception e) {
                handler.post(new ErrorLogRunnable(this, e));
                handler.sendEmptyMessage(150);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 检查下载列表中是否已有下载任务，没有任务则创建新任务，有则继续下载
     */
    final void startDownload() {
        ThreadInfoDao dao = new ThreadInfoDao(activity.getApplicationContext());
        // Records saved by earlier runs for this URL decide between a fresh start and a resume.
        List<ThreadInfo> list = dao.queryByUrl(downloadUrl);
        if (list.size() == 0) {
            // With no record, a single task is built from downloadUrl and fileSize for thread 0,
            // and DownloadTask inserts its record on first run.
            DownloadTask task = new DownloadTask(activity.getApplicationContext(), handler, new ThreadInfo(0, downloadUrl, 0, fileSize, 0), savePath, fileName);
            new Thread(task).start();
        } else {
            for (int i = 0; i < list.size(); i++) {
                ThreadInfo info = list.get(i);
                // Each record is rechecked against the current URL. Each matching record gets its
                // own thread, and a mismatching one is deleted instead of resumed.
                if (downloadUrl.equals(info.getUrl())) {
                    DownloadTask task = new DownloadTask(activity.getApplicationContext(), handler, info, savePath, fileName);
                    new Thread(task).start();
                } else {//下载地址已经变了，删除旧的下载记录
                    dao.delete(info.getThreadId(), info.getUrl());
                }
            }
        }
    }

    /**
     * 确定保存位置，本地已有校验通过的文件则提示安装，否则准备下载
     */
    private void prepareDownload() {
        String path = savePath;
        // Only a null or empty savePath falls back to the default; a caller-supplied path is kept.
        if (path == null || "".equals(path)) {
            savePath = AppUtils.getDefaultSavePath(activity);
        }
        // The name depends only on the URL, so repeated checks for the same URL find the same
        // partial or finished file. hashCode can be negative, which gives a leading minus sign.
        fileName = downloadUrl.hashCode() + ".apk";
        // Lower-cased once here, before any MD5 comparison uses it.
        fileMd5 = fileMd5.toLowerCase();
        File file = new File(savePath, fileName);
        if (file.exists()) {
            // A complete, matching file is offered for install without network use, and the check
            // ends.
            if (AppUtils.checkFileMd5(file, fileMd5)) {
                showInstallDialog(file);
                isUpdating = false;
            } else {
                // A file with the wrong hash is treated as partial. Its length, set by earlier
                // preallocation, becomes fileSize, and startUpdate resumes it.
                fileSize = (int) file.length();
                startUpdate();
            }
        } else {
            // No local file yet, so it is sized and preallocated on a worker thread first.
            new FileAllocateThread().start();
        }
    }

    /**
     * 根据网络类型和升级状态决定静默下载还是弹出升级提示
     */
    final void startUpdate() {
        // Network type 1 always leads to the dialog, whatever silent and updateStatus are.
        // Otherwise only a silent run with a status other than 9 downloads without asking.
        if (AppUtils.getNetworkType(activity) == 1) {
            showUpdateDialog();
        } else if (updateStatus != 9 && silent) {
            startDownload();
        } else {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        // After any dialog the run is no longer silent, so later failures show toasts.
        silent = false;
        dialog.show(activity.getString(R.string.ape_new_version), updateDescription,
                activity.getString(R.string.ape_quit_update),
                activity.getString(R.string.ape_begin_update),
                new ForceUpdateListener(this));
    }

    /**
     * 根据获取到的更新信息处理升级
     */
    final void handleUpdateInfo() {
        String url = downloadUrl;
        if (url != null && !"".equals(url)) {
            String md5 = fileMd5;
            if (md5 != null && !"".equals(md5)) {
                int status = updateStatus;
                // Status 0 clears isUpdating and ends here. Status 5 shows a notice and returns
                // without clearing it. Statuses 1 and 9 go on to prepareDownload, and any other
                // value returns with nothing more done.
                if (status == 0) {
                    if (!silent) toaster.onMessage(activity.getString(R.string.ape_newest_version));
                    isUpdating = false;
                    return;
                }
                if (status == 5) {
                    dialog.show("", activity.getString(R.string.ape_pause_update), "",
                            activity.getString(R.string.ape_get_it),
                            new DismissListener(this));
                    return;
                }
                if (status == 1 || status == 9) {
                    prepareDownload();
                }
                return;
            }
        }
        // Reached when downloadUrl or fileMd5 is null or empty; the 150 message then clears
        // isUpdating on the handler thread.
        Logger.logError("UpdateService",
                "获取的更新信息有误，请检查" + ApiUrls.getLatestVersionUrl() + "访问返回的内容");
        handler.sendEmptyMessage(150);
    }

    /****************************下面是方法开始******************************/

    public void setCheckListener(ActionCallback listener) {
        this.checkListener = listener;
    }

    public void setToaster(MessageCallback listener) {
        this.toaster = listener;
    }

    public void setDownloadListener(ProgressListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 获取版本信息, 外部接口
     */
    public void checkUpdate() {
        // A new check is refused while one is in progress, and the user is told only when not
        // silent.
        if (isUpdating) {
            if (!silent) toaster.onMessage(activity.getString(R.string.ape_updating));
            return;
        }
        if (!silent) toaster.onMessage(activity.getString(R.string.ape_check_update));
        requestUpdateInfo();
    }

    /**
     * Sends the same parameters as requestUpdateInfo but leaves isUpdating unchanged. It passes
     * the caller's callback wrapped in UpgradeTypeCallback.
     */
    public void requestVersionInfo(StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("VersionNumber", AppUtils.getVersionName(activity));
        params.put("ChannelCode", AppUtils.getChannelCode(activity));
        params.put("AppKey", AppUtils.getAppKey(activity));
        params.put("AppCatalog", "2");
        HttpUtils2.post(ApiUrls.getLatestVersionUrl(), params, new UpgradeTypeCallback(this, callback));
    }

    /**
     * 获取版本信息
     */
    private void requestUpdateInfo() {
        // Set before the request is sent, so a second checkUpdate is refused even before any reply
        // arrives.
        isUpdating = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("VersionNumber", AppUtils.getVersionName(activity));
        params.put("ChannelCode", AppUtils.getChannelCode(activity));
        params.put("AppKey", AppUtils.getAppKey(activity));
        params.put("AppCatalog", "2");
        Logger.logDebug("UpdateService", ApiUrls.getLatestVersionUrl());
        logParams(params);
        HttpUtils2.post(ApiUrls.getLatestVersionUrl(), params, new VersionCheckCallback(this));

    }

    /**
     * Debug-logs each parameter as key=value in the map's iteration order.
     */
    private void logParams(HashMap<String, String> params) {
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Logger.logDebug("UpdateService", key + "=" + params.get(key));
        }
    }

    /**
     * The listener receives the verified file and acts on the user's choice.
     */
    private void showInstallDialog(File file) {
        dialog.show(activity.getString(R.string.ape_down_new), updateDescription,
                activity.getString(R.string.ape_quit_update),
                activity.getString(R.string.ape_download),
                new ApkInstallListener(this, file));
    }

    /***
     * 检查更新安装APK权限(26以上系统)
     * @param mContext 上下文
     * @return true表示有权限或26以下系统，false表示没有权限 但会提示授权
     */
    boolean checkInstallPermission(Context mContext) {
        // canRequestPackageInstalls exists from API 26 on. Below that, true is returned at once.
        // When it is false, a prompt with UnknownSourcesListener is shown and false is returned.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                dialog.show(activity.getString(R.string.ape_important_hint), "安装应用需要打开未知来源权限，请去设置中开启权限",
                        "取消", "去设置",
                        new UnknownSourcesListener(this, mContext));
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

}
