/*
 * Update-flow callback that finishes all activities through the navigator whenever the flow
 * invokes it.
 */
package com.kakao.topsales.ui;

import com.telnono.main.baseplatform.util.ActivityNavigator;
import com.xg.appupdate.callback.ActionCallback;

final class UpdateDismissListener implements ActionCallback {
    
    @Override
    public void onAction() {
        ActivityNavigator.getInstance().finishAllActivities();
    }
}
