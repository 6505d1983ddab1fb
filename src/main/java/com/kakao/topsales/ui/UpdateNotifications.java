/*
 * Wires up the app update flow and builds its download notification. checkForUpdate builds an
 * update controller and attaches listeners that close activities, show download progress in the
 * status bar and toast messages, then starts the check. showVersionText only requests version info
 * and writes it into a TextView. buildProgressNotification is called by the progress listener on
 * each step to build the notification posted under NOTIFICATION_ID.
 */
package com.kakao.topsales.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.kakao.topsales.R;
import com.lidroid.xutils.XApplication;
import com.xg.appupdate.download.UpdateController;

/**
* 新版本通知
*/
public class UpdateNotifications {

    /**
     * UpdateProgressNotifier posts and cancels under tag "upload" with this id, so each progress
     * update replaces the previous notification.
     */
    static int NOTIFICATION_ID = 0x9011;

    
    /**
     * 构建进度更新
     * @param progress
     */
    @SuppressWarnings("deprecation")
    static Notification buildProgressNotification(NotificationManager manager, int progress) {

        Notification notification = null;
        //android 8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "channelUpdate";
            String CHANNEL_ONE_NAME = "应用升级通知";
            NotificationChannel notificationChannel = null;
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
            // Auto-cancel is off, so a tap does not dismiss the notification; only a cancel by tag
            // and id removes it.
            notification = new Notification.Builder(XApplication.getContext(), CHANNEL_ONE_ID)
                    .setContentTitle("项目易正在更新")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(XApplication.getContext().getResources(),R.drawable.ic_launcher))
                    .setAutoCancel(false)
                    .setContentText("下载进度：" + progress+"/100")
                    .setProgress(100, progress, false) // 百分比 多少
                    .build();
        }else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(XApplication.getContext());
            builder.setContentTitle("项目易正在更新");
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setLargeIcon(BitmapFactory.decodeResource(XApplication.getContext().getResources(),R.drawable.ic_launcher));
            builder.setDefaults(4);
            builder.setPriority(-1);
            builder.setAutoCancel(false);
            builder.setContentText("下载进度：" + progress+"/100");
            builder.setProgress(100, progress, false); // 百分比 多少
            notification = builder.build();
        }
        return notification;
    }



    
    /**
     * 检查更新
     * @param activity
     * @param auto
     */
    public static void checkForUpdate(Activity activity, boolean auto) {
        // A new controller is built on each call, so listeners are not shared between checks, and
        // auto is passed through unchanged.
        UpdateController updateController = new UpdateController(activity, auto);
        
        updateController.setCheckListener(new UpdateDismissListener());
        // 进度的回调
        updateController.setDownloadListener(new UpdateProgressNotifier());
        updateController.setToaster(new UpdateToastListener());
        // 校验版本
        updateController.checkUpdate();
    }


    
    /**
     * 显示最新的
     * @param activity
     * @param textView
     */
    public static void showVersionText(Activity activity, TextView textView) {
        // This controller always has auto set to true and gets no listeners. It only fetches
        // version info, which UpdateVersionTextListener writes into textView.
        UpdateController updateController = new UpdateController(activity,true);
        updateController.requestVersionInfo(new UpdateVersionTextListener(textView));
    }
}
