package com.kakao.topsales.fragment;

import android.content.Intent;
import android.view.View;

import com.kakao.topsales.activity.ActivityCustomer;

/**
 * The total-customer page of the home pager opens the customer list.
 */
class ContentClickListener implements View.OnClickListener {
    final HomeAssistantPagerFragment fragment;

    ContentClickListener(HomeAssistantPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ActivityCustomer.class));
    }
}
