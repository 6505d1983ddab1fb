/*
 * Restores the tab area once the popup closes. It sets the tab background to white, animates
 * arrowLayout with rotate_up_to_down, hides switchText and shows the tab strip again.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import com.kakao.topsales.R;

class RecommendDismissListener implements PopupWindow.OnDismissListener {
    final ActivityRecommendCustomer activity;

    RecommendDismissListener(ActivityRecommendCustomer activityRecommendCustomer) {
        this.activity = activityRecommendCustomer;
    }

    @Override
    public void onDismiss() {
        this.activity.tabLayout.setBackgroundResource(R.color.white);
        Animation animation = AnimationUtils.loadAnimation(this.activity.context, R.anim.rotate_up_to_down);
        // setFillAfter keeps the arrow in its final pose after the animation ends instead of
        // snapping back, and the linear interpolator gives a constant rate.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        this.activity.arrowLayout.setAnimation(animation);
        animation.start();
        this.activity.switchText.setVisibility(View.GONE);
        this.activity.tabStrip.setVisibility(View.VISIBLE);
    }
}
