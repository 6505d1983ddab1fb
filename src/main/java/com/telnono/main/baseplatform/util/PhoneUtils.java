/*
 * Opens the dialer for a number, and turns a number inside a TextView into a tappable link that
 * does the same through DialClickableSpan.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * 电话相关的工具类
 */
public class PhoneUtils {
    /**
     * 跳转到拨打电话的界面，此时需手动拨打
     *
     * @param activity
     * @param phoneNum 要拨打的电话号码
     */
    public static void callPhone(Activity activity, String phoneNum) {
        // Empty numbers show a toast instead of opening the dialer.
        if (StringUtil.isEmpty(phoneNum)) {
            ToastUtil.showToast(activity, "电话号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }

    /**
     * 将一段文字中的某些文字设置成可拨打的样子
     *
     * @param pre      电话号码之前的纯文字
     * @param phoneNum 电话号码文字，电话号码的样子
     * @param end      接在pre之后、电话号码之前的纯文字
     * @param textView 用来展示拨打电话内容的UI组件
     */
    public static void setClickablePhone(String pre, String phoneNum, String end, TextView textView) {
        if (TextUtils.isEmpty(phoneNum)) {
            textView.setText(pre); //没有电话号码直接就不显示
            return;
        }

        end = end == null ? "" : end;
        //设置电话号也用户可以直接点击来拨打
        Activity applyActivity = (Activity) textView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(pre).append(end);

        // Only the number is spanned: with pre "Tel: " and an empty end, the span starts at offset
        // 5 and runs to the end.
        int clickStart = builder.length();
        builder.append(phoneNum);
        ClickableSpan span = new DialClickableSpan(applyActivity);
        // EXCLUSIVE_INCLUSIVE makes text appended later at the end join the span.
        builder.setSpan(span, clickStart, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
        // DialClickableSpan reads the number back from this tag when clicked.
        textView.setTag(phoneNum);
        // LinkMovementMethod routes taps on the text to the span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
