/*
 * Slide-up popup with one action button that uses the caller's listener and a cancel button that
 * dismisses it; it has the same setup as PhotoPopup but no take-photo button.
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

public class PhotoSavePopup extends PopupWindow {

    private Button  pickPhotoButton, cancelButton;

    /**
     * Package-private so that PhotoSavePopupTouchListener can find pop_layout inside it.
     */
    View contentView;
    
    public PhotoSavePopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the width and height set below decide the popup's size.
        contentView = inflater.inflate(R.layout.dialog_photo_save, null);

        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        cancelButton = (Button) contentView.findViewById(R.id.btnCancel);

        // The cancel button dismisses the popup directly, so the caller's listener never receives
        // cancel clicks.
        cancelButton.setOnClickListener(new PhotoSavePopupCancelListener(this));
        // 设置按钮监听
        pickPhotoButton.setOnClickListener(itemsOnClick);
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
        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new PhotoSavePopupTouchListener(this));
    }

}
