/*
 * Share-button callback for the share web view: it builds a OnekeyShare and, when shareBuilding is
 * set, hands ShareUtils the building's title, introduction, logo and the page's fullUrl.
 */
package com.kakao.topsales.activity;

import android.view.View;

import com.kakao.topsales.ui.FormViewUtils;
import com.telnono.main.baseplatform.util.ShareUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

class ShareWebViewShareListener implements FormViewUtils.ViewClickCallback {
    final ActivityShareWebView shareWebViewActivity;

    ShareWebViewShareListener(ActivityShareWebView view) {
        this.shareWebViewActivity = view;
    }

    @Override
    public void onClick(View view) {
        OnekeyShare share = new OnekeyShare();
        if(this.shareWebViewActivity.shareBuilding != null) {
            // The logo is passed in two argument slots; with no shareBuilding, nothing is shared.
            ShareUtils.shareContent(share, this.shareWebViewActivity.getApplicationContext(), this.shareWebViewActivity.shareBuilding.getTitle(), this.shareWebViewActivity.shareBuilding.getBuildingIntroduction(), this.shareWebViewActivity.shareBuilding.getLogo(), this.shareWebViewActivity.shareBuilding.getLogo(), this.shareWebViewActivity.fullUrl);
        }

    }
}
