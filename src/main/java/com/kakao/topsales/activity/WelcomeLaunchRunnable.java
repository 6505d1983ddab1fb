/*
 * Runnable that leaves the welcome screen. A logged-in user is routed by the role module flag
 * through AppUtils, and anyone else goes to ActivityLogin. The welcome activity finishes in both
 * cases.
 */
package com.kakao.topsales.activity;

import com.kakao.topsales.vo.TopsUsers;
import com.kakao.topsales.ui.AppUtils;
import com.telnono.main.baseplatform.database.PreferenceStore;
import com.telnono.main.baseplatform.util.ActivityNavigator;

class WelcomeLaunchRunnable
implements Runnable {
    final ActivityWelcome welcome;

    WelcomeLaunchRunnable(ActivityWelcome activityWelcome) {
        this.welcome = activityWelcome;
    }

    @Override
    public void run() {
        // The log tag in PreferenceStore decides the route. The current user from AppUtils is read
        // only on the logged-in path.
        if (PreferenceStore.getInstance().isLogTag()) {
            TopsUsers topsUsers = AppUtils.getCurrentUser();
            AppUtils.navigateByRole(this.welcome, topsUsers.getF_RoleModuleFlag());
        } else {
            ActivityNavigator.getInstance().startActivityWithAnim(this.welcome, ActivityLogin.class);
        }
        this.welcome.finish();
    }
}
