/*
 * Picks a customer category from the popup grid. It records the pick as currentPos, restyles every
 * title so only the picked one looks checked, moves the ViewPager to that page and dismisses the
 * popup.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kakao.topsales.R;

class RecommendCategoryClickListener implements AdapterView.OnItemClickListener {
    final ActivityRecommendCustomer activity;

    RecommendCategoryClickListener(ActivityRecommendCustomer activityRecommendCustomer) {
        this.activity = activityRecommendCustomer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.currentPos = position;
        // The loop counts titles but reads grid children by index. The grid must therefore hold at
        // least as many child views as titles, or getChildAt returns null.
        for (int i = 0; i < this.activity.titles.size(); i++) {
            TextView textView = (TextView) this.activity.gridView.getChildAt(i).findViewById(R.id.tv_title);
            if (position == i) {
                textView.setBackgroundResource(R.drawable.shape_recommend_checked);
                textView.setTextColor(this.activity.getResources().getColor(R.color.kk_white));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.black_1));
                textView.setBackgroundResource(R.drawable.shape_recommend_unchecked);
            }
        }
        this.activity.viewPager.setCurrentItem(position);
        this.activity.popupWindow.dismiss();
    }
}
