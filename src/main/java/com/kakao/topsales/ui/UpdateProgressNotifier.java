/*
 * Download listener that mirrors update progress in the status bar. Each progress step rebuilds
 * the notification with the current percentage and posts it under tag "upload" and the shared id,
 * replacing the previous one. The notification is cancelled once current reaches total, when total
 * is not positive, and when the download finishes.
 */
package com.kakao.topsales.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lidroid.xutils.XApplication;
import com.xg.appupdate.callback.ProgressListener;

import java.io.File;

final class UpdateProgressNotifier implements ProgressListener {
    
    @Override
    public void onFinished(boolean success, File file) {
        // Runs whether or not the download succeeded; the file is not used here.
        NotificationManager notificationManager = (NotificationManager) XApplication.getContext().getSystemService(
                                                          Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel("upload", UpdateNotifications.NOTIFICATION_ID);
                }
    }

    @Override
    public void onState(boolean downloading, boolean needRetry) {
        
    }

    @Override
    public void onProgress(int current, int total) {
        NotificationManager notificationManager = (NotificationManager) XApplication.getContext().getSystemService(
                                                          Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // For example, current 512 and total 2048 give 512*100/2048 = 25. The long literal
            // makes the multiplication 64-bit, so large byte counts do not overflow before
            // dividing. When total is 0 this branch cancels instead, which avoids dividing by
            // zero.
            if (current< total && total > 0) {
                Notification notification = UpdateNotifications.buildProgressNotification(notificationManager, (int) (current * 100l / total));
                notificationManager.notify("upload", UpdateNotifications.NOTIFICATION_ID, notification);
            } else {
                notificationManager.cancel("upload", UpdateNotifications.NOTIFICATION_ID);
            }
        }
    }
    
}
