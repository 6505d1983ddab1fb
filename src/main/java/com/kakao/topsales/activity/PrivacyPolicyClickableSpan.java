/*
 * Clickable span on the login screen that opens ActivityWebView with
 * ActivityLogin.PRIVACY_POLICY_URL. The title comes from the privacy policy string resource, and
 * the screen is started through ActivityNavigator's animated transition.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class PrivacyPolicyClickableSpan extends ClickableSpan {
    final ActivityLogin activity;

    PrivacyPolicyClickableSpan(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityWebView.class);
        intent.putExtra("url", ActivityLogin.PRIVACY_POLICY_URL);
        intent.putExtra("title", activity.getResources().getString(R.string.tb_privacy_policy));
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
        // A transparent highlight color stops the TextView from painting its tap highlight over
        // the link; widgets that are not TextViews are left alone.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        }
    }
}
