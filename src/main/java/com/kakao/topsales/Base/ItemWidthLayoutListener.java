package com.kakao.topsales.Base;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telnono.main.baseplatform.util.ScreenUtils;

class ItemWidthLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    ItemWidthLayoutListener(NodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the measurement runs only once.
        activity.imgWidth.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = activity.imgWidth.getWidth();
        // Leftover width split into padding on both sides of each node, e.g. (1080 - 100*4) /
        // (4*2) = 85, using integer division. A form without steps (the ticket) has no padding.
        int padding = activity.nodes.isEmpty() ? 0 : (ScreenUtils.screenWidth - width * activity.nodes.size()) / (activity.nodes.size() * 2);
        activity.adapter.setLineWidth(padding);
        activity.adapter.notifyDataSetChanged();
        activity.imgWidth.setVisibility(View.GONE);
        // Returning true lets this frame draw.
        return true;
    }

    private final NodeActivity activity;
}
