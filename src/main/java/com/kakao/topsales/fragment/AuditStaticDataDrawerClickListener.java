/*
 * Closes the right-hand drawer (R.id.drawer_layout) of the activity hosting the given
 * FragmentAuditStaticData whenever the view this listener is attached to is clicked.
 */
package com.kakao.topsales.fragment;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kakao.topsales.R;

class AuditStaticDataDrawerClickListener implements View.OnClickListener {
    final FragmentAuditStaticData fragment;

    AuditStaticDataDrawerClickListener(FragmentAuditStaticData fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DrawerLayout layout = (DrawerLayout) fragment
                .getActivity().findViewById(
                        R.id.drawer_layout);
        layout.closeDrawer(Gravity.RIGHT);
    }
}
