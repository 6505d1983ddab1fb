/*
 * Handles a pick in the consultant status menu. It closes the slide layout, reads the chosen
 * status code from the shared adapter, and hands that code to the fragment on the current pager
 * page so it reloads.
 */
package com.kakao.topsales.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kakao.topsales.fragment.PendingApplyFragment;

class ApplyConsultantItemClickListener
implements AdapterView.OnItemClickListener {
    final ActivityApplyConsultant consultant;

    ApplyConsultantItemClickListener(ActivityApplyConsultant activityApplyConsultant) {
        this.consultant = activityApplyConsultant;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        this.consultant.slideLayout.toggle();
        // The adapter item is unboxed to an int, so the slide adapter must hold Integer status
        // codes at this point.
        int n2 = (Integer)this.consultant.adapter.getItem(n);
        // Fragments are indexed by the pager's current page, so only the visible page is reloaded
        // with the new status.
        PendingApplyFragment pendingApplyFragment = (PendingApplyFragment)this.consultant.fragments.get(this.consultant.viewPager.getCurrentItem());
        pendingApplyFragment.setStatusAndReload(n2);
    }
}
