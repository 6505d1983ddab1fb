/*
 * A clickable text span that opens the phone dialer for the number stored as the clicked view's
 * tag, and draws its text blue without an underline.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.telnono.main.baseplatform.R;

final class DialClickableSpan extends ClickableSpan {
    final Activity activity;

    DialClickableSpan(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull final View v) {
        //点击打电话事件
        if (v.getTag() != null && (v.getTag() instanceof String)) {
            // Failures, such as no app handling ACTION_DIAL, are printed and swallowed.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getResources().getColor(R.color.blue));
        ds.setUnderlineText(false);
    }
}
