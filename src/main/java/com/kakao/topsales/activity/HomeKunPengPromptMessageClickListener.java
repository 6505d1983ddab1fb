package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.telnono.main.baseplatform.util.ActivityNavigator;

/**
 * The message button while unread messages exist: clears the unread flag, redraws the icon and
 * opens ActivityNotice.
 */
class HomeKunPengPromptMessageClickListener implements View.OnClickListener {
    final ActivityHomeKunPeng activity;

    HomeKunPengPromptMessageClickListener(ActivityHomeKunPeng activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hasUnreadPush = false;
        activity.updateMessageIcon();
        Intent intent = new Intent(activity.context, ActivityNotice.class);
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
