/*
 * Builds and immediately shows CustomDialog instances from the platform library: two single-button
 * notice dialogs and one two-button confirm dialog. Each call creates its own builder and dialog,
 * so no state is shared between dialogs. The notice dialogs close through their own dismiss-only
 * listeners. The confirm dialog hands its positive button to the caller.
 */
package com.kakao.topsales.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.telnono.main.baseplatform.view.CustomDialog;

public class DialogHelper {

    /**
     * Tells the user the customer belongs to another building; the single "知道了" button only
     * dismisses.
     */
    public static void showSwitchBuildingDialog(final Context mContext, String buildingName) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
        builder.setTitle("提示");
        builder.setGravity2(Gravity.CENTER);
        // Plain string concatenation, so a null building name shows up as the text "null".
        builder.setMessage("客户不属于当前楼盘，请切换到" + buildingName + "进行查看");
        builder.setPositiveButton("知道了", new OkDismissListener());
        CustomDialog builderDialog = builder.createMessageDialog();
        builderDialog.show();
    }

    /**
     * Same centred notice layout as above, but with a caller-supplied message.
     */
    public static void showMessageDialog(final Context mContext, String msg) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
        builder.setTitle("提示");
        builder.setGravity2(Gravity.CENTER);
        builder.setMessage(msg);
        builder.setPositiveButton("知道了", new TipDismissListener());
        CustomDialog builderDialog = builder.createMessageDialog();
        builderDialog.show();
    }

    /**
     * Two-button confirm dialog. Only the "确定" button runs the caller's listener; "取消" goes to
     * CancelDismissListener and just dismisses. The dialog comes from createTransferDialog rather
     * than createMessageDialog.
     */
    public static void showConfirmDialog(final Context mContext, String msg,
            final DialogInterface.OnClickListener clickListener) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mContext);
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new CancelDismissListener());
        builder.setPositiveButton("确定", clickListener);
        CustomDialog builderDialog = builder.createTransferDialog();
        builderDialog.show();
    }

}
