/*
 * A TopReactActivity that keeps the base component name. On creation it loads the session's user
 * (SessionCache) and then runs initData, in that order.
 */
package com.kakao.topsales.rn.activity;

import android.os.Bundle;

import com.kakao.topsales.a.SessionCache;
import com.kakao.topsales.rn.TopReactActivity;

import javax.annotation.Nullable;

public class HomeRnActivity extends TopReactActivity {
    @Nullable
    @Override
    protected String getMainComponentName() {
        return super.getMainComponentName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionCache.getInstance().getUser();
        initData();
    }
}
