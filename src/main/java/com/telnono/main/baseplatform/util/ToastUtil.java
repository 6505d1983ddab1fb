/*
 * Shows toasts in several forms: plain text from a string or resource, one of three custom layouts
 * chosen by a type code, a layout with an optional icon, and an asynchronous variant.
 * showPlainToast and showCustomToastIcon narrow down to showCustomToast, which builds a Toast
 * around the inflated toast_layout.
 */
package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.main.baseplatform.R;

public class ToastUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context,
                context.getResources().getText(resId),
                Toast.LENGTH_SHORT).show();
    }

    public static void showStyledToast(Context context, String msg, int t) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastRoot = null;
        TextView tv = null;
        // t must be 0, 1 or 2; any other value leaves tv null, and setText below throws
        // NullPointerException.
        switch (t) {
            case 0:
                toastRoot = inflater.inflate(R.layout.toast_day, null);

                tv = (TextView) toastRoot.findViewById(R.id.tv_day);
                break;

            case 1:
                toastRoot = inflater.inflate(R.layout.toast_guoqi, null);

                tv = (TextView) toastRoot.findViewById(R.id.tishi);
                break;
            case 2:
                toastRoot = inflater.inflate(R.layout.toast_wang, null);

                tv = (TextView) toastRoot.findViewById(R.id.tishi);
                break;
            default:
                break;
        }
        tv.setText(msg);
        // makeText only supplies a Toast instance; setView then replaces its default text view
        // with the inflated layout.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // FILL_HORIZONTAL stretches the toast across the screen width.
        toast.setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);

        toast.show();

    }

    public static void showToastAsync(Context context, String message) {
        ToastTask toastTask = new ToastTask(context, message);
        // Each call starts a new thread, which only posts the toast to the main thread through
        // ToastTask.
        new Thread(toastTask).start();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * @param showIcon true 显示小图标，false 不显示小图标
     */
    public static void showCustomToast(Context context, String msg, boolean showIcon, int duration) {
        // A null context or message returns quietly without showing anything.
        if (context == null || msg == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_text);
        ImageView img = (ImageView) view.findViewById(R.id.toast_view_img);

        if (!showIcon) {
            // GONE takes the icon out of the layout, so the text uses its space.
            img.setVisibility(View.GONE);
        }

        tv.setText(msg);
        Toast mycToast = new Toast(context);
        // duration goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        mycToast.setDuration(duration);
        mycToast.setView(view);
        mycToast.show();
    }

    /**
     * @param showIcon true 显示小图标，false 不显示小图标
     */
    public static void showCustomToastIcon(Context context, String msg, boolean showIcon) {
        showCustomToast(context, msg, showIcon, Toast.LENGTH_SHORT);
    }

    /**
     * 没有icon的Toast.
     */
    public static void showPlainToast(Context baseActivity, String msg) {
        showCustomToastIcon(baseActivity, msg, false);
    }
}
