/*
 * Builds dialogs in several layouts from one mutable builder. Setters store a title, message,
 * button texts with their listeners, a content view and options. Each create method inflates its
 * layout, fills it from those fields, hides or leaves at their defaults the parts whose fields are
 * null, and stores the result in the dialog field before returning it. Button clicks go through
 * small listener classes that hold the builder; at click time they call its stored DialogInterface
 * listener with the builder's dialog field. Setters therefore have to run before the create call,
 * and a later create on the same builder changes which dialog those listeners, dismiss() and
 * performAction() act on.
 */
package com.telnono.main.baseplatform.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.adapter2.BaseListAdapter;
import com.telnono.main.baseplatform.adapter2.CommonTextAdapter;
import com.telnono.main.baseplatform.util.StringUtil;

import java.util.List;

public class CustomDialog extends Dialog {


    /**
     * The theme is a style resource; the builder picks RoundDialog, Dialog or loading_dialog to
     * match the layout it builds.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("NewApi")
    public static class CustomDialogBuilder implements ActionPanel.ActionCallback {

        /**
         * Used to build every dialog, to get the inflater, and to resolve string resources in
         * setTitle(int).
         */
        private Context context;


        private String title;
        private CharSequence message;
        private int flags = 2;
        /**
         * Read only by createMessageDialog, which applies it to both the message and the title
         * text; it defaults to left alignment.
         */
        private int gravity = Gravity.LEFT;
        private String positiveText;
        private String negativeText;
        private View contentView;
        /**
         * The most recently created dialog, null until a create method runs; it is package-private
         * because the button listener classes read it when clicked.
         */
        CustomDialog dialog;
        /** 是否启用链接 */
        private boolean linkEnabled;
        /**
         * Both listeners are package-private so the listener classes in this package can call
         * them; a create method attaches a click handler only when the matching listener is
         * non-null.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        /**
         * Obtained once in the constructor and used by every create method except
         * createLoadingDialog, which makes its own.
         */
        private LayoutInflater inflater;

        /**
         * Set only by createListDialog, so getListView returns null before that method has run.
         */
        private ListView listView;
        /** 只有 show() 创建的加载框使用 */
        private boolean cancelable = true;

        /**
         * The inflater comes from this context's system service, so every dialog this builder
         * makes is tied to this context.
         */
        public CustomDialogBuilder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * 标准双按钮梯型的dialog
         * <p/>
         * 支持 缺省按钮 内容.
         */
        public CustomDialog createTransferDialog() {
            // Not cancelable, so back presses leave it open; closing it is left to the button
            // listeners or dismiss().
            dialog = new CustomDialog(
                    context,
                    R.style.RoundDialog);
            dialog.setCancelable(false);
            // Inflated without a parent, so the root's own layout parameters are ignored and the
            // ones passed to addContentView below apply: full width, with height wrapping the
            // content.
            View layout = inflater.inflate(R.layout.dialog_transfer, null);
            // A text set without a listener still shows but does nothing when tapped; a null
            // positive text leaves the layout's default text and attaches no handler.
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.custom_dialog_confim_text))
                        .setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) layout.findViewById(R.id.custom_dialog_confim_text))
                            .setOnClickListener(new ConfirmButtonListener(this));
                }
            }

            // With no negative text, the cancel text and the line beside it are hidden, leaving
            // the confirm button alone; calling only setPositiveButton therefore gives a
            // one-button dialog.
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.custom_dialog_cancle_text))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((TextView) layout.findViewById(R.id.custom_dialog_cancle_text))
                            .setOnClickListener(new CancelButtonListener(this));
                }
            } else {
                layout.findViewById(R.id.custom_dialog_cancle_text).setVisibility(
                        View.GONE);

                layout.findViewById(R.id.custom_dialog_line).setVisibility(
                        View.GONE);

            }

            if (message != null) {
                ((TextView) layout.findViewById(R.id.custom_dialog_content_text))
                        .setText(message);
            }

            // A custom content view replaces every child of the content container and is sized to
            // full width and wrapped height.
            if (contentView != null) {
                LinearLayout Layout = (LinearLayout) layout
                        .findViewById(R.id.custom_content_layout);
                Layout.removeAllViews();
                Layout.addView(contentView, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            dialog.addContentView(
                    layout
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT)
            );

            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public ListView getListView() {
            return listView;
        }

        /* 标准单按钮对话框 */

        public CustomDialog createMessageDialog() {
            // Single-button message dialog; it is not cancelable, so back presses do not close it.
            dialog = new CustomDialog(
                    context,
                    R.style.RoundDialog);
            dialog.setCancelable(false);

            View layout = inflater.inflate(R.layout.dialog_show_message, null);
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.custom_dialog_confirm_text))
                        .setText(positiveText);
                if (positiveListener != null) {
                    // The handler is set on the confirm text view itself, so only taps on that
                    // text reach the positive listener.
                    layout.findViewById(R.id.custom_dialog_confirm_text)
                            .setOnClickListener(
                                    new MessageConfirmListener(this)
                            );
                }
            }

            // The message and the title both take the gravity from setGravity2, which must
            // therefore be called before this method.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.content)).setText(message);
                ((TextView) layout.findViewById(R.id.content)).setGravity(gravity);
            }
            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                ((TextView) layout.findViewById(R.id.title)).setGravity(gravity);
            }
            dialog.addContentView(
                    layout
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT)
            );
            return dialog;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained; it affects only
         * createMessageDialog.
         */
        public void setGravity2(int gravity) {
            this.gravity = gravity;
        }

        /**
         * getText returns a CharSequence, and the cast to String requires the resource to be plain
         * text.
         */
        public CustomDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /* 操作对话框 */
        public CustomDialog createOperateDialog() {
            // Operation dialog: a back press and a touch outside both cancel it, and its bottom
            // operation bar gets a click handler that holds this builder.
            dialog = new CustomDialog(
                    context,
                    R.style.RoundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.base_view_custom_tran_dialog, null);

            // The layout is first attached with full-size parameters; setContentView at the end
            // then makes the same layout the dialog's whole content.
            dialog.addContentView(
                    layout
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT)
            );

            LinearLayout operatLayout = (LinearLayout) layout.findViewById(R.id.ll_operate);

            operatLayout.setOnClickListener(
                    new ActionClickListener(this)
            );
            // With no title, both the title bar and the line under it are hidden, so the content
            // starts at the top.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.custom_title_text)).setText(title);
            } else {
                layout.findViewById(R.id.custom_title_layout).setVisibility(View.GONE);
                layout.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            if (contentView != null) {
                LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.custom_content_layout);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setTitle(String message) {
            this.title = message;
            return this;
        }

        public CustomDialogBuilder setLinkEnabled(boolean enabled) {
            this.linkEnabled = enabled;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(String positiveText,
                                                     DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The view is placed in the dialog by whichever create method runs next; createListDialog
         * overwrites this field with its own list layout.
         */
        public CustomDialogBuilder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(
                String negativeText,
                DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 创建标准的对话框 title 标题(可缺省),contentView 内容主题(必需)
         */
        public CustomDialog createBasicDialog() {
            // Plain content dialog with no buttons: a back press or a touch outside cancels it,
            // and the operation bar is hidden.
            dialog = new CustomDialog(context,
                    R.style.RoundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.base_view_custom_dialog, null);

            dialog.addContentView(
                    layout
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT)
            );

            if (title != null) {
                ((TextView) layout.findViewById(R.id.custom_title_text)).setText(title);
            } else {
                layout.findViewById(R.id.custom_title_layout).setVisibility(View.GONE);
                layout.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            if (contentView != null) {
                LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.custom_content_layout);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            // base_view_custom_dialog is also used by createButtonDialog; here its operation bar
            // is hidden because this dialog has no actions.
            layout.findViewById(R.id.ll_operate).setVisibility(View.GONE);

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 加载的dialog
         */

        public CustomDialog createLoadingDialog(String message) {
            // Uses a fresh inflater from the same context instead of the field.
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.view_dialog_loading2, null);

            LinearLayout view = (LinearLayout) v.findViewById(R.id.dialog_view);

            ImageView iv = (ImageView) v.findViewById(R.id.dialog_loading_img);

            TextView textView = (TextView) v.findViewById(R.id.dialog_loading_text);

            // Rotates the image from its current angle to 360 degrees over 2000 ms at constant
            // speed, repeating, and starts before the view is attached.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotation", 360);
            animator.setInterpolator(new LinearInterpolator());

            animator.setDuration(2000);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(1);
            animator.start();
            // Detaching the image, as when the dialog window is removed, cancels the animator;
            // attaching it again restarts the animator only if it is not already running.
            iv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!animator.isStarted()) {
                        animator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                }
            });
            // A message that StringUtil judges empty hides the text view, so only the rotating
            // image shows.
            if (StringUtil.isEmpty(message)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
            // Uses the loading style; apart from the message argument, this method reads no
            // builder fields.
            dialog = new CustomDialog(context, R.style.loading_dialog);// 创建自定义样式dialog

            // A back press cancels the dialog but a touch outside does not; show() may override
            // cancelable afterwards.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);

            dialog.addContentView(
                    view
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                    )
            );

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * 标准的按钮dialog 对于两个按钮和一个按钮的进行判断
         */
        public CustomDialog createButtonDialog() {
            // Uses the Dialog style and is not cancelable. Each button shows only when its text is
            // set, and the divider between them is hidden when either text is missing. For
            // example, if only setPositiveButton was called, the cancel area and the divider
            // disappear and the confirm area remains.
            dialog = new CustomDialog(
                    context,
                    R.style.Dialog);

            dialog.setCancelable(false);

            View layout = inflater.inflate(R.layout.base_view_custom_dialog, null);

            dialog.addContentView(
                    layout
                    ,
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                    )
            );

            if (positiveText != null) {
                ((TextView) layout.findViewById(
                        R.id.custom_dialog_confim_text)
                )
                        .setText(positiveText);
                // The handler sits on the whole confirm layout, so taps anywhere in the button
                // area count; createTransferDialog instead uses the text view.
                if (positiveListener != null) {
                    ((LinearLayout) layout.findViewById(
                            R.id.custom_dialog_confim_layout))
                            .setOnClickListener(new PositiveButtonListener(this));
                }
            } else {
                layout.findViewById(R.id.custom_dialog_confim_layout).setVisibility(
                        View.GONE);

                layout.findViewById(R.id.custom_dialog_line_view).setVisibility(
                        View.GONE);

            }

            if (negativeText != null) {
                ((TextView) layout
                        .findViewById(R.id.custom_dialog_cancle_text))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((LinearLayout) layout
                            .findViewById(R.id.custom_dialog_cancle_layout))
                            .setOnClickListener(new NegativeButtonListener(this));
                }
            } else {
                layout.findViewById(R.id.custom_dialog_cancle_layout).setVisibility(
                        View.GONE);

                layout.findViewById(R.id.custom_dialog_line_view).setVisibility(
                        View.GONE);

            }

            if (message != null) {
                ((TextView) layout.findViewById(R.id.custom_dialog_content_text))
                        .setText(message);
                // Links in the message respond to taps only when LinkMovementMethod is set; in
                // that case the text is also forced to left alignment.
                if (linkEnabled) {
                    // 链接有效性,只对内容为文本的dialog起作用
                    ((TextView) layout.findViewById(R.id.custom_dialog_content_text)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) layout
                            .findViewById(R.id.custom_dialog_content_text))
                            .setGravity(Gravity.LEFT);
                }
            }
            // Without a title, the title view keeps whatever the layout defines; nothing is hidden
            // here, unlike createBasicDialog.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.custom_title_text))
                        .setText(title);
            }
            if (contentView != null) {
                LinearLayout Layout = (LinearLayout) layout
                        .findViewById(R.id.custom_content_layout);
                Layout.removeAllViews();
                Layout.addView(contentView, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Cancelable list dialog: its content is always the list built from data, whatever view
         * was passed to setContentView.
         */
        public CustomDialog createListDialog(List<String> data) {
            dialog = new CustomDialog(context,
                    R.style.RoundDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View layout = inflater.inflate(R.layout.base_view_custom_tran_dialog, null);

            dialog.addContentView(
                    layout,
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                    )
            );
            if(title != null) {
                ((TextView) layout.findViewById(R.id.custom_title_text)).setText(title);
            }

            // Overwrites the contentView field, so later create calls on this builder see this
            // list layout instead of the view passed to setContentView.
            contentView = inflater.inflate(R.layout.view_popup_list, null);
            listView = (ListView) contentView.findViewById(R.id.lv_popup);

            // The adapter starts with null items; data is supplied through resetItems once the
            // adapter is attached to the list.
            BaseListAdapter<String> adapter = new CommonTextAdapter(context, null);
            listView.setAdapter(adapter);

            adapter.resetItems(data);

            LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.custom_content_layout);
            contentLayout.removeAllViews();
            contentLayout.addView(contentView, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            layout.findViewById(R.id.ll_operate).setVisibility(View.GONE);

            dialog.setContentView(layout);
            return dialog;
        }

        /* 取消 新增 操作对话框 */
        public CustomDialog createAddDialog(Activity activity) {
            dialog = new CustomDialog(
                    context,
                    R.style.RoundDialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.base_view_custom_tran_dialog, null);

            dialog.addContentView(
                    layout
                    , new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT)
            );

            LinearLayout operatLayout = (LinearLayout) layout.findViewById(R.id.ll_operate);
            TextView tv_operate = (TextView) layout.findViewById(R.id.tv_operate);
            tv_operate.setText("取消新增");
            tv_operate.setTextColor(activity.getResources().getColor(R.color.blue));
            operatLayout.setOnClickListener(
                    new FinishClickListener(this, activity)
            );
            if (title != null) {
                ((TextView) layout.findViewById(R.id.custom_title_text)).setText(title);
            } else {
                layout.findViewById(R.id.custom_title_layout).setVisibility(View.GONE);
                layout.findViewById(R.id.view_line).setVisibility(View.GONE);
            }
            if (contentView != null) {
                LinearLayout contentLayout = (LinearLayout) layout.findViewById(R.id.custom_content_layout);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView, new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * 标准按钮对话框（createButtonDialog）
         */
        public CustomDialog create() {
            return createButtonDialog();
        }

        public CustomDialog build() {
            return createButtonDialog();
        }

        /**
         * 取消新增对话框（createAddDialog）；未设标题时以 message 作标题
         */
        public CustomDialog create(Activity activity) {
            // Writes the message into the title field permanently, because createAddDialog reads
            // no message; for example, with no title and message "Saved?", the title becomes
            // "Saved?".
            if (title == null && message != null) {
                title = message.toString();
            }
            return createAddDialog(activity);
        }

        /**
         * 只有 createButtonDialog 读取
         */
        public CustomDialogBuilder setMessageClickable(boolean clickable) {
            return setLinkEnabled(clickable);
        }

        /**
         * Same as getListView, so it is null unless createListDialog has run.
         */
        public ListView getmListView() {
            return getListView();
        }

        /**
         * Read only by show(); the create methods set cancelable themselves and ignore this field.
         */
        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 以当前 message 创建并显示加载框
         */
        public void show() {
            createLoadingDialog(message == null ? null : message.toString());
            // Must come after createLoadingDialog, which sets cancelable to true; this line
            // applies the builder's value, which is true by default.
            dialog.setCancelable(cancelable);
            dialog.show();
        }

        /**
         * 操作栏点击：关闭最近创建的对话框
         */
        @Override
        public void performAction() {
            // Does nothing if no dialog has been created yet.
            dismiss();
        }
    }
}
