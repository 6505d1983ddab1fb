/*
 * Opens ActivityHistoryFollow from ActivityCustomerFollow, passing the follow screen's customer
 * field under the extra key customerKid.
 */
package com.kakao.topsales.activity;

import android.content.Intent;
import android.view.View;

class CustomerFollowHistoryClick implements View.OnClickListener {
    final ActivityCustomerFollow follow;

    CustomerFollowHistoryClick(ActivityCustomerFollow follow) {
        this.follow = follow;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(follow, ActivityHistoryFollow.class);
        intent.putExtra("customerKid", follow.customer);// 客户kid
        follow.startActivity(intent);
    }
}
