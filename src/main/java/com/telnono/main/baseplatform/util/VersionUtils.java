/*
 * Checks for a newer app version through UmengUpdateAgent. versionUpdate forces a check and sends
 * each result either to the caller's callback or to a default dialog or toast. checkVersionMain
 * runs the agent's normal update check and leaves the result to the agent. Both reset the agent to
 * its defaults and enable delta updates before checking, because the agent is configured through
 * static calls that stay in effect across checks.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class VersionUtils {
    /**
     * Receives the raw status code from the update listener unchanged, so callers must interpret
     * the values 0 to 3 themselves.
     */
    public interface VersionCallBack {
        void callback(int updateStatus);
    }

    /**
     * @param mContext
     * @description 新版本检测
     */
    public static void versionUpdate(final Context mContext, final VersionCallBack versionCallBack) {
        // Comes before the options below so that they are applied on top of the agent's defaults.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setDeltaUpdate(true);
        if (versionCallBack != null) {
            // With a callback the automatic popup is turned off so the caller decides what to
            // show. Without one the popup setting is left at its default, and status 0 shows the
            // dialog explicitly.
            UmengUpdateAgent.setUpdateAutoPopup(false);
        }
        UmengUpdateAgent.forceUpdate(mContext);
        // The listener captures both the context and the callback, so each result is handled by
        // whichever of the two this call was given.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                                               @Override
                                               public void onUpdateReturned(int updateStatus,
                                                                            UpdateResponse updateInfo) {
                                                   // Status codes outside 0 to 3 match no case and are
                                                   // ignored, with no callback and no message.
                                                   switch (updateStatus) {
                                                       case 0: // 有更新
                                                           if (versionCallBack != null) {
                                                               versionCallBack.callback(updateStatus);
                                                           } else {
                                                               // The dialog is built from the returned updateInfo,
                                                               // which carries the details of the new version.
                                                               UmengUpdateAgent.showUpdateDialog(mContext,
                                                                       updateInfo);
                                                           }
                                                           break;
                                                       case 1: // 无更新
                                                           if (versionCallBack != null) {
                                                               versionCallBack.callback(updateStatus);
                                                           } else {
                                                               Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
                                                           }
                                                           break;
                                                       case 2: // none wifi
                                                           if (versionCallBack != null) {
                                                               versionCallBack.callback(updateStatus);
                                                           } else {
                                                               Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                                                           }
                                                           break;
                                                       case 3: // 超时
                                                           if (versionCallBack != null) {
                                                               versionCallBack.callback(updateStatus);
                                                           } else {
                                                               Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT).show();
                                                           }
                                                           break;
                                                   }
                                               }
                                           }
        );
    }

    /**
     * @param context
     * @description 版本检测
     */

    public static void checkVersionMain(Context context) {

        // Uses the same default and delta setup as versionUpdate, but registers no listener and
        // uses the normal update call instead of the forced one.
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setDeltaUpdate(true);
        UmengUpdateAgent.update(context);

    }
}
