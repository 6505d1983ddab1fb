/*
 * Runnable run from the welcome screen that clears the first-guide preference, opens ActivityGuide
 * with the isFirst flag, and finishes the welcome activity.
 */
package com.kakao.topsales.activity;

import android.content.Intent;

import com.telnono.main.baseplatform.util.PreferenceHelper;

class WelcomeGuideRunnable
implements Runnable {
    final boolean isFirst;
    final ActivityWelcome welcome;

    WelcomeGuideRunnable(ActivityWelcome activityWelcome, boolean bl) {
        this.welcome = activityWelcome;
        this.isFirst = bl;
    }

    @Override
    public void run() {
        // The flag is written before the guide starts, so the guide is not shown again by code
        // that checks "isfirst_guide".
        PreferenceHelper.getInstance().putBoolean("isfirst_guide", false);
        Intent intent = new Intent(this.welcome.getApplicationContext(), ActivityGuide.class);
        intent.putExtra("isFirst", this.isFirst);
        this.welcome.startActivity(intent);
        this.welcome.finish();
    }
}
