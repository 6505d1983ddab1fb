/*
 * Opens the shared "JalraRen" component at the "RecommendCustomer" route. It ignores intent
 * extras and passes the current session's building id instead.
 */
package com.kakao.topsales.rn.activity;

import android.os.Bundle;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class RecommendActivity extends TopReactActivity {
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("initialRouteName", "RecommendCustomer");
        // Read each time the launch options are built, so it reflects the session's building at
        // that moment.
        bundle.putInt("buildingId", SessionCache.getInstance().getBuildingKid());
        return bundle;
    }

    @Override
    protected void setupDefaults() {

    }

    @Override
    protected String getMainComponentName() {
        return "JalraRen";
    }

    @Override
    protected boolean isRoutedPage() {
        return true;
    }
}
