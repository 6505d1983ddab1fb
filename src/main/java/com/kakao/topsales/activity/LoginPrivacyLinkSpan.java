/*
 * Clickable text span on the login screen that opens the privacy policy in the in-app web view,
 * with a title taken from a string resource.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class LoginPrivacyLinkSpan extends ClickableSpan {
    final ActivityLogin activity;
    LoginPrivacyLinkSpan(ActivityLogin activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityWebView.class);
        // The URL is a constant of the login activity. The title comes from resources, so it
        // follows the app's language.
        intent.putExtra("url", ActivityLogin.PRIVACY_POLICY_URL);
        intent.putExtra("title", activity.getResources().getString(R.string.tb_privacy_policy));
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
        // 去掉点击后的高亮背景
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(activity.getResources().getColor(
                    android.R.color.transparent));
        }
    }
}
