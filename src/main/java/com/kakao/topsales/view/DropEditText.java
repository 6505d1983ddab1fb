/*
 * Compound phone-number field inflated from a layout, made of a prefix area, an input box and a
 * delete icon. Callers set the prefix text, read the number with or without the prefix, and attach
 * a click listener that reacts only to the prefix area. Text changes and delete clicks go to
 * helper listener objects that are given this view.
 */
package com.kakao.topsales.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.topsales.R;

/**
 * @des 带有下拉选择功能的输入框，用于输入电话号码
 */
public class DropEditText extends LinearLayout {
    // 整体页面
    private LinearLayout rootLayout;
    // 电话输入框
    EditText phoneInput;
    //电话号码前方缀
    private LinearLayout prefixLayout;
    //电话号码前方缀文本标签
    private TextView prefixText;
    //清除按钮
    ImageView deleteButton;
    private Context context;

    public DropEditText(Context context) {
        this(context, null);
    }

    /**
     * Returns the prefix area's id, so a shared click handler can tell taps on it apart.
     */
    public int getClickId() {
        return prefixLayout.getId();
    }

    public interface OnDelAndAddListener {
        void onDelAndAdd(int ind);
    }

    //删除与添加回调
    OnDelAndAddListener delAndAddListener;


    /**
     * 返回不带前缀的输入文字
     *
     * @return 文字
     */
    public String getOriginText() {
        // Trims the text and strips every '-', so " 12-34 " yields "1234".
        String text = phoneInput.getText().toString().trim().replaceAll("-", "");
        return text;
    }

    /**
     * Returns "" when either the input or the prefix is empty. Otherwise the first prefix
     * character is replaced by '+' and the stripped digits are appended, so prefix "A44" with
     * input "20-71" gives "+442071". The prefix check also keeps substring(1) from running on an
     * empty string.
     */
    public String getText() {
        String text = phoneInput.getText().toString().trim().replaceAll("-", "");
        if (text.equals("")) {
            return "";
        }
        if (prefixText.getText().toString().equals("")) {
            return "";
        }
        String nmpre = "+" + prefixText.getText().toString().substring(1);
        text = nmpre + text;
        return text;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        prefixLayout.setOnClickListener(l);
    }

    public void setOnClickListenerDelAndAdd(OnDelAndAddListener listener) {
        this.delAndAddListener = listener;
    }

    /**
     * 隐藏前缀并禁止编辑
     */
    public void setPrefixGone() {
        // Same as setPrefixGone(false): hides the prefix and the delete icon and disables input.
        setPrefixGone(false);
    }

    public void setPrefixNum(String num) {
        prefixText.setText(num);
    }

    /**
     * Text containing '*' turns on select-all on focus and installs a FocusSelectListener. Later
     * calls without '*' leave both in place.
     */
    public void setText(String qq) {
        phoneInput.setText(qq, TextView.BufferType.SPANNABLE);
        if (!TextUtils.isEmpty(qq) && qq.contains("*")) {
            phoneInput.setSelectAllOnFocus(true);
            phoneInput.setOnFocusChangeListener(new FocusSelectListener(this));
        }
    }


    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's children to it, and inflate then
        // returns that root.
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.customer_drop_edittext, this);
        prefixText = (TextView) rootLayout.findViewById(R.id.tv_number);
        phoneInput = (EditText) rootLayout.findViewById(R.id.edt_phone);
        prefixLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_prefix);

        deleteButton = (ImageView) rootLayout.findViewById(R.id.img_delete);
        // The delete icon starts hidden.
        deleteButton.setVisibility(View.GONE);

        deleteButton.setOnClickListener(new ClearButtonListener(this));

        phoneInput.addTextChangedListener(new DropEditTextWatcher(this));

    }

    /**
     * 设置前缀不可见
     */
    public void setPrefixGone(boolean isEdit) {
        // isEdit decides whether the input stays enabled; the delete icon is hidden either way.
        prefixLayout.setVisibility(View.GONE);
        phoneInput.setEnabled(isEdit);
        deleteButton.setVisibility(GONE);
    }

    public boolean isPrefixHidden() {
        return prefixLayout.getVisibility() == View.GONE;
    }

    /**
     * Every constructor ends here, so the child views exist before any public method runs.
     */
    public DropEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);

    }
}
