/*
 * When the popup closes, restores SelectImagesActivity's arrowIcon background to the down-arrow
 * drawable.
 */
package com.telnono.main.baseplatform.activity;

import android.widget.PopupWindow;

import com.telnono.main.baseplatform.R;

/**
 * 弹窗关闭时恢复箭头图标
 */
class SelectImagesDismissListener implements PopupWindow.OnDismissListener {
    final SelectImagesActivity activity; 
    
    SelectImagesDismissListener(SelectImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        this.activity.arrowIcon.setBackgroundResource(R.drawable.ico_toplist_down);
    }
}
