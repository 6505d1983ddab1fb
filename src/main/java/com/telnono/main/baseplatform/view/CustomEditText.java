/*
 * Compound widget that inflates its layout into itself: an EditText with a live character count
 * and a fixed limit display. Both shorter constructors chain to the three-argument one. That
 * constructor stores the context before loadAttributes reads styles and then calls initView, so
 * edit and the count views exist only once the constructor returns. The widget listens to its own
 * EditText to cap the text at total characters.
 */
package com.telnono.main.baseplatform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.util.StringUtil;

/**
 * 
 * 描述:文本编辑自定义控件
 * 
 */

public class CustomEditText extends RelativeLayout implements
      TextWatcher {

	private RelativeLayout root;

	private TextView countView;
	private TextView totalView;
	private EditText edit;

	public int defaultTotal = 140;// 默认总数
	public int defaultLines = 4;// 默认行数(初始状态)

	public int total = defaultTotal;// 总数默认值
	public int lines = defaultLines;// 行数
	public String hint = "";// 提示
	private Context context;

	public CustomEditText(Context context) {
		this(context, null);
	}

	public void loadAttributes(AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomEditText);

		total = a.getInt(R.styleable.CustomEditText_cEditTotal, defaultTotal);

		// getString returns null when the attribute is absent.
		hint = a.getString(R.styleable.CustomEditText_cEditHint);

		lines = a.getInt(R.styleable.CustomEditText_cEditLines, defaultLines);
		a.recycle();

		initView(context);
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Example with total 140: pasting up to 150 characters keeps the first 140 and moves the
		// cursor to the end. The inner setText fires this method again with length 140, which
		// takes the else branch.
		if (s.length() > total) {
			edit.setText(s.subSequence(0, total) + "");
			edit.setSelection(total);
			countView.setText(total + "");
		} else {
			countView.setText(s.length() + "");
		}
	}

	public EditText getEdit() {
		return edit;
	}

	public String getText() {
		return edit.getText().toString();
	}

	public void setText(String text) {
		// Empty input is ignored, so this method cannot clear the field.
		if (!StringUtil.isEmpty(text)) {
			edit.setText(text);
		}
	}

	public void setTextHint(String hint) {
		edit.setHint(hint);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public CustomEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadAttributes(attrs);
	}

	private void initView(Context mContext) {
		// Passing this as the parent attaches the layout's children to this widget, so root refers
		// to this view itself.
		root = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.view_custom_edit, this);
		countView = (TextView) root.findViewById(R.id.tv_num);
		totalView = (TextView) root.findViewById(R.id.tv_total);
		edit = (EditText) root.findViewById(R.id.edit);

		edit.setHint(hint);
		edit.setLines(lines);
		edit.addTextChangedListener(this);
		totalView.setText(total + "");
	}
}
