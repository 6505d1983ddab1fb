/*
 * Starts the pending search screen with the activity's pending type and current status, animated,
 * and with no result expected.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

import com.telnono.main.baseplatform.util.ActivityNavigator;

class PendingSearchClickListener implements View.OnClickListener{
    final  ActivityPendingDetail activity;
    PendingSearchClickListener(ActivityPendingDetail activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityPendingSearch.class);
        intent.putExtra("strType", activity.pendingType);
        // status holds the string last stored by the status picker, so the search begins from the
        // chosen status.
        intent.putExtra("status", activity.status);
        ActivityNavigator.getInstance().startIntentWithAnim(activity, intent);
    }
}
