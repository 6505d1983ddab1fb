/*
 * Slide-up photo chooser popup. The take-photo and pick-photo buttons share the caller's listener,
 * so the caller tells them apart by view id, while the cancel button and lifts above the panel
 * close the popup itself.
 */
package com.telnono.main.baseplatform.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telnono.main.baseplatform.R;

public class PhotoPopup extends PopupWindow {

    private Button takePhotoButton, pickPhotoButton, cancelButton;

    /**
     * Package-private so that PhotoPopupTouchListener can find pop_layout inside it.
     */
    View contentView;

    public PhotoPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the popup's size comes from setWidth and setHeight below, not
        // from the layout root.
        contentView = inflater.inflate(R.layout.dialog_photo, null);

        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);

        cancelButton.setOnClickListener(new PhotoPopupCancelListener(this));
        // 设置按钮监听
        pickPhotoButton.setOnClickListener(itemsOnClick);
        takePhotoButton.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x55000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // With full width and a translucent background, a touch lifted above the top of pop_layout
        // reaches this listener, which then dismisses the popup.
        contentView.setOnTouchListener(new PhotoPopupTouchListener(this));
    }

}
