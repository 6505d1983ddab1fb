/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: only the members this app calls.
 * WeChat does not exist here, so no request ever arrives: the two hooks are only called by WeChat's
 * SDK and do nothing by default.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
