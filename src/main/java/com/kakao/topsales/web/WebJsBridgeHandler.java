package com.kakao.topsales.web;

import com.alvevan.webview.JsBridgeHelper;
import com.alvevan.webview.WebViewJavascriptBridge;
import com.kakao.topsales.a.SessionCache;
import com.telnono.main.baseplatform.database.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page's "getUserInfo" call with the session's data, as the React screens get it from
 * ReactInfoProvider: the OAuth token (under accessToken and Authorization) and the current
 * building id.
 */
class WebJsBridgeHandler implements JsBridgeHelper.JsBridgeHandler {

    @Override
    public String getHandlerName() {
        return "getUserInfo";
    }

    @Override
    public void handle(String jsdata, WebViewJavascriptBridge.ResponseCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("accessToken", PreferenceStore.getInstance().getOauthAccessToken());
            userInfo.put("Authorization", PreferenceStore.getInstance().getOauthAccessToken());
            userInfo.put("buildingId", SessionCache.getInstance().getBuildingKid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.callback(userInfo.toString());
    }
}
