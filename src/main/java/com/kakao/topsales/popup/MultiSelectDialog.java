/*
 * Bottom-anchored dialog that shows selectable tags in a flow layout. The constructor inflates the
 * layout and wires the cancel and confirm listeners. Callers then set a SelectableAdapter and an
 * OnMultiSelectListener and call show(position) for the item being edited. The package-private
 * adapter, listener and selectedPosition are read by ConfirmClickListener on confirm. The Dialog
 * itself is built on the first show and reused afterwards.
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
import com.kakao.topsales.adapter.SelectableAdapter;
import com.kakao.topsales.view.FlowTagContainer;

public class MultiSelectDialog {
    private Activity activity;
    private Dialog dialog;
    /**
     * Package-private so ConfirmClickListener can read the selection. It must be set before
     * confirm is pressed.
     */
    SelectableAdapter adapter;
    OnMultiSelectListener listener;
    private View contentView;
    private TextView cancelView;
    private TextView confirmView;
    private FlowTagContainer tagContainer;
    /**
     * Set by each show call and echoed back as the first argument of onSelected.
     */
    int selectedPosition;

    public MultiSelectDialog(Activity activity) {
        this.activity = activity;
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout size comes from the parameters passed in
        // createDialog.
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_popup_flow_view, null, false);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        tagContainer = (FlowTagContainer) contentView.findViewById(R.id.fc_container);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(new ConfirmClickListener(this));
    }

    public void setAdapter(SelectableAdapter adapter) {
        this.adapter = adapter;
        tagContainer.setAdapter(this.adapter);
    }

    public void show(int position) {
        this.selectedPosition = position;
        // The window is configured only when the dialog is first built. Later calls only update
        // selectedPosition and reshow the same dialog.
        if (dialog == null && contentView != null) {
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

    public void setListener(OnMultiSelectListener listener) {
        this.listener = listener;
    }

    private Dialog createDialog(Context context, View view, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.ItemSelectDialog);
        dialog.setCancelable(cancelable);
        // The width fills the window and the height wraps content, so the tag container's height
        // decides the dialog height.
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 多选监听接口
     */
    public interface OnMultiSelectListener {
        /**
         * when the selection is confirmed
         *
         * @param index       the position the dialog was shown for
         * @param itemIndices all selected item indices, or null if none is selected
         */
        void onSelected(int index, int... itemIndices);
    }
}
