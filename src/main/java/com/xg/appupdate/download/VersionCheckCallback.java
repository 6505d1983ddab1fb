/*
 * Handles the latest-version response by copying the APK url, MD5, comment and upgrade type from
 * its data object into the controller, then calling handleUpdateInfo. A parse error or a network
 * failure instead logs and sends message 150 to the controller's handler, so both error paths end
 * the same way.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.net.HttpUtils2;
import com.xg.appupdate.net.Logger;

import org.json.JSONObject;

class VersionCheckCallback implements HttpUtils2.HttpCallback {
    final UpdateController service;

    VersionCheckCallback(UpdateController service) {
        this.service = service;
    }

    public void onSuccess(String result) {
        try {
            JSONObject dataObject;
            Logger.logError("UpdateService", result);
            JSONObject dataObject2 = new JSONObject(result);
            dataObject = dataObject2.getJSONObject("data");
            // All four fields must be present; a missing one throws before handleUpdateInfo runs,
            // and fields assigned before it keep their new values.
            this.service.downloadUrl = dataObject.getString("ApkUrl");
            this.service.fileMd5 = dataObject.getString("MD5");
            this.service.updateDescription = dataObject.getString("Comment");
            this.service.updateStatus = dataObject.getInt("UpgradeType");//9强制更新
            this.service.handleUpdateInfo();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("UpdateService", e.getMessage(), e);
            this.service.handler.sendEmptyMessage(150);
        }
    }

    public void onFailure(String error) {
        Logger.logError("UpdateService", error);
        this.service.handler.sendEmptyMessage(150);
    }
}
