/*
 * Wraps a Dialog built from the update_dialog layout with an optional title, a justified message,
 * an optional left (cancel) button and a right (confirm) button. The constructor stores the texts
 * and hides the title and left button when their text is empty. It then builds the whole view, so
 * every text must be given up front. Listeners can be set any time before a click, because the
 * click handlers read the fields when clicked. Back and outside touches don't cancel the dialog,
 * so only the buttons or dismiss() close it.
 */
package com.xg.appupdate.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.appupdate.R;
import com.xg.appupdate.net.AppUtils;

public class UpdateDialog {
    private Activity activity;
    /**
     * Both flags are false when initDialog reads them, and nothing here changes them.
     */
    private boolean cancelable = false;
    /**
     * Package-private so the click listener classes can read it at click time; null means no
     * callback.
     */
    BenchmarkConfirm confirmListener;
    private String content;
    private boolean canceledOnTouchOutside = false;
    OnCancelListener cancelListener;
    private Dialog dialog;
    private boolean hasLeftButton = true;
    private boolean hasTitle = true;
    private String leftText;
    private String rightText;
    private String title;

    public interface BenchmarkConfirm {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public UpdateDialog(Activity activity, String title, String message, String cancelButton, String confirmButton) {
        this.activity = activity;
        this.title = title;
        this.content = message;
        this.leftText = cancelButton;
        this.rightText = confirmButton;
        if (AppUtils.isEmpty(title)) {
            this.hasTitle = false;
        }
        if (AppUtils.isEmpty(cancelButton)) {
            this.hasLeftButton = false;
        }
        initDialog();
    }

    private void initDialog() {
        this.dialog = new Dialog(this.activity, R.style.UpdateDialog);
        this.dialog.setCancelable(this.cancelable);
        this.dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.update_dialog, null);
        LinearLayout linear_title = (LinearLayout) contentView.findViewById(R.id.linear_title);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        RelativeLayout relative_content = (RelativeLayout) contentView.findViewById(R.id.relative_content);
        // The layout's tv_content view must be an AlignTextView, otherwise this cast throws
        // ClassCastException.
        TextView tv_content = (AlignTextView) contentView.findViewById(R.id.tv_content);
        // Lets a message taller than its view scroll inside it.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_left);
        View line = contentView.findViewById(R.id.view_divider_line);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_right);
        if (!this.hasTitle) {
            linear_title.setVisibility(View.GONE);
            // With the title bar gone, the content area is centred.
            relative_content.setGravity(Gravity.CENTER);
        }
        tv_title.setText(this.title);
        tv_content.setText(this.content);
        tv_confirm.setText(this.rightText);
        tv_confirm.setOnClickListener(new ConfirmClickListener(this));
        if (!this.hasLeftButton) {
            tv_cancel.setVisibility(View.GONE);
            // The divider is hidden with the cancel button so the confirm button stands alone.
            line.setVisibility(View.GONE);
        }
        tv_cancel.setText(this.leftText);
        tv_cancel.setOnClickListener(new CancelClickListener(this));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.dialog.setContentView(contentView, new LinearLayout.LayoutParams(-1, -2));
    }

    public void dismiss() {
        // Acts only while the dialog is showing, and any exception from dismissing is ignored.
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void show() {
        // Activity.isDestroyed exists from API 17; on older versions the dialog is shown without
        // this check.
        if (Build.VERSION.SDK_INT >= 17 && this.activity.isDestroyed()) {
            return;
        }
        // Showing an already visible dialog does nothing, and any exception from show is ignored.
        if (this.dialog != null && !this.dialog.isShowing()) {
            try {
                this.dialog.show();
            } catch (Exception e) {
            }
        }
    }

    public void setConfirmListener(BenchmarkConfirm confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
