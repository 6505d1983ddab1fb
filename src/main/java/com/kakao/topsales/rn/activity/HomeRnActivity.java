/*
 * A TopReactActivity that keeps the base component name. On creation it runs CurrentUser.init with
 * this activity and then initData, in that order.
 */
package com.kakao.topsales.rn.activity;

import android.os.Bundle;

import com.kakao.topsales.global.CurrentUser;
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
        CurrentUser.init(this);
        initData();
    }
}
