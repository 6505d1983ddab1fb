/*
 * Handles WeChat callbacks delivered through ShareSDK's WechatHandlerActivity. A request from
 * WeChat brings this app to the front through its own launch intent. A message shown from WeChat
 * is displayed as a short toast of its app-extend extInfo, and a null message or any other media
 * type is ignored.
 */
package com.kakao.topsales.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {


    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req 请求内容
     */

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage req) {
        // Uses the launch intent of this app's own package, so the activity the manifest marks as
        // launcher is the one that opens.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage
                (getPackageName());
        startActivity(iLaunchMyself);
    }


    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject obj = wxMediaMessage.mediaObject;
            if (obj != null && (obj instanceof WXAppExtendObject)) {
                WXAppExtendObject appObj = (WXAppExtendObject) obj;
                String extInfo = appObj.extInfo;
                Toast.makeText(this, extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
