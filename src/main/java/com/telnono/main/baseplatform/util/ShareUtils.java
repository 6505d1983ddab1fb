/*
 * Sets up and shows a ShareSDK one-key share dialog with title, text, link and image.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telnono.main.baseplatform.R;

public class ShareUtils {

    /**
     * 统一分享方法
     * @param context
     * @param title 分享的标题
     * @param content 分享内容
     * @param smallPicUrl 分享的小图片网络路径
     * @param picPath 分享的图片路径
     * @param contentUrl 分享内容的点击跳转路径
     */
    public static void shareContent(OnekeyShare oks, Context context, String title, String content, String smallPicUrl, String picPath,
                                    String contentUrl) {
        ShareSDK.initSDK(context);
        oks.disableSSOWhenAuthorize();
        oks.setDialogMode();
        // A missing title falls back to a fixed community name.
        if (StringUtil.isEmpty(title)) {
            oks.setTitle("示例社区");
        } else {
            oks.setTitle(title);
        }
        oks.setTitleUrl(contentUrl);
        // Empty content shows a toast and returns without opening the dialog.
        if (content.equals("")) {
            ToastUtil.showToast(context, "分享内容为空");
            return;
        } else {
            oks.setText(content);
        }
        oks.setUrl(contentUrl);
        // An image URL takes priority; the local path is used only when no URL is given.
        if (!StringUtil.isEmpty(smallPicUrl)) {

            oks.setImageUrl(smallPicUrl);

        } else {
            oks.setImagePath(picPath);
        }
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(contentUrl);
        oks.show(context);
    }
}
