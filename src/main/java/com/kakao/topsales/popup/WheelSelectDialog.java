/*
 * Bottom-anchored dialog that lets the user pick one item from a scroll wheel. The constructor
 * inflates the layout, sets up the wheel and wires the cancel and confirm listeners. Callers set a
 * WheelListAdapter and an OnWheelSelectListener, then call show(position) for the item being
 * edited. On confirm, WheelConfirmClickListener reads the package-private wheelView, adapter,
 * listener and selectedPosition, then stores the chosen index back in the adapter. The Dialog is
 * built on the first show and reused afterwards.
 */
package com.kakao.topsales.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;
import com.kakao.topsales.adapter.WheelListAdapter;
import com.telnono.main.baseplatform.view.wheel.WheelView;

public class WheelSelectDialog {

    private Activity activity;
    private Dialog dialog;
    WheelListAdapter adapter;
    OnWheelSelectListener listener;
    private View contentView;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Package-private so the confirm handler can read the wheel's current item.
     */
    WheelView wheelView;
    /**
     * Set by each show call and echoed back as the position argument of onSelected.
     */
    int selectedPosition;

    public WheelSelectDialog(Activity activity) {
        this.activity = activity;
        initViews();
        bindListeners();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_popup_wheel_view, null, false);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        wheelView = (WheelView) contentView.findViewById(R.id.wv_container);
        // Five rows are visible, and the wheel doesn't wrap, so scrolling stops at the first and
        // last items.
        wheelView.setVisibleItems(5);
        wheelView.setCyclic(false);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new WheelCancelClickListener(this));
        confirmView.setOnClickListener(new WheelConfirmClickListener(this));
    }

    public void setAdapter(WheelListAdapter adapter) {
        this.adapter = adapter;
        wheelView.setAdapter(this.adapter);
        // The wheel starts at the adapter's stored index, which the confirm handler updates. The
        // adapter must be non-null here.
        wheelView.setCurrentItem(this.adapter.getCurrentIndex());
    }

    public void show(int position) {
        this.selectedPosition = position;
        if (dialog == null && contentView != null) {
            // The window is configured only when the dialog is first built. Later calls only
            // update selectedPosition and reshow it.
            dialog = createDialog(activity, contentView, true);
            Window window = dialog.getWindow(); // 得到对话框
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ItemSelectDialogAnimation); // 添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width combined with BOTTOM gravity stretches the dialog across the
            // bottom of the screen.
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
            window.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing() && activity != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    private Dialog createDialog(Context context, View view, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.ItemSelectDialog);
        dialog.setCancelable(cancelable);
        // The width fills the window and the height wraps content, so the wheel layout decides the
        // dialog height.
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 滚轮选择监听接口
     */
    public interface OnWheelSelectListener {
        /**
         * when the wheel selection is confirmed
         *
         * @param position the position of wheel select dialog show at
         * @param index    item index
         * @param item     item
         */
        void onSelected(int position, int index, Object item);
    }
}
