/*
 * Builds the popup entirely in code. A white vertical LinearLayout gets one row per phone in list
 * order and a cancel row at the bottom. The PopupWindow spans the full width, is as tall as its
 * content, and appears only when showAtLocation is called.
 */
package com.kakao.topsales.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom popup listing a customer's phone numbers. Tapping a number closes the popup and hands the
 * number to the listener; "取消" only closes it.
 */
public class PhonePopup {
    private final PopupWindow popupWindow;

    public interface OnChooseListener {
        void onChoose(String phone);
    }

    public PhonePopup(Activity activity, List<String> phones, final OnChooseListener listener) {
        popupWindow = new PopupWindow(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // An empty phones list leaves only the cancel row, and a null list throws
        // NullPointerException when the loop starts.
        for (final String phone : phones) {
            TextView item = createItem(activity, phone);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss comes first, so the popup is already closed when the listener runs,
                    // and a null listener simply closes it.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onChoose(phone);
                    }
                }
            });
            content.addView(item);
        }
        TextView cancel = createItem(activity, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        content.addView(cancel);

        popupWindow.setContentView(content);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup. The transparent background drawable is what makes those dismissals work on
        // platform levels that need one.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Phone rows and the cancel row share this helper, so every row has the same centered 16 sp
     * text at full width.
     */
    private static TextView createItem(Activity activity, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 48 dp is converted to pixels with the screen density, so density 2.0 gives 96 px, and
        // the int cast drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics());
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }
}
