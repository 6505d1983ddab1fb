/*
 * Reads the upgrade type and new version number from a version check response. The type is stored
 * in the controller's updateStatus even when no callback follows; the version number is passed on
 * only for types 9 and 1.
 */
package com.xg.appupdate.download;

import com.xg.appupdate.callback.StringCallback;
import com.xg.appupdate.net.HttpUtils2;
import com.xg.appupdate.net.Logger;

import org.json.JSONObject;

class UpgradeTypeCallback implements HttpUtils2.HttpCallback {
    final UpdateController service;
    final StringCallback callback;

    UpgradeTypeCallback(UpdateController service, StringCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void onSuccess(String response) {
        try {
            JSONObject dataObject2;
            Logger.logError("UpdateService", response);
            // For example, data with UpgradeType 1 and VersionNumber 2.0 sets updateStatus to 1
            // and passes 2.0 to the callback. A parse error or a missing field is silently
            // ignored.
            JSONObject dataObject = new JSONObject(response);
            dataObject2 = dataObject.getJSONObject("data");
            this.service.updateStatus = dataObject2.getInt("UpgradeType");
            String newVersionNumber = dataObject2.getString("VersionNumber");
            if ((this.service.updateStatus == 9 || this.service.updateStatus == 1) && this.callback != null) {
                this.callback.onResult(newVersionNumber);//回调
            }
        } catch (Exception e) {
        }
    }

    /**
     * Network failures are ignored too, so in that case the callback never runs.
     */
    public void onFailure(String error) {
    }
}
