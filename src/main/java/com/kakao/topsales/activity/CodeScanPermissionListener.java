/*
 * Permission-result action that opens ActivityCodeScanNew from the given activity with the
 * navigator's transition animation. The permission names passed to onAction are not used.
 */
package com.kakao.topsales.activity;

import android.app.Activity;

import com.telnono.main.baseplatform.util.ActivityNavigator;

import java.util.List;

final class CodeScanPermissionListener implements com.yanzhenjie.permission.Action<List<String>> {
    final Activity activity;

    CodeScanPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> data) {
        ActivityNavigator.getInstance().startActivityWithAnim(activity, ActivityCodeScanNew.class);
    }

}
