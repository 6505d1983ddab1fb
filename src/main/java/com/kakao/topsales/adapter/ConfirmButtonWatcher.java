/*
 * Enables or disables a button after each edit of a watched text field. Non-empty text enables the
 * button with the confirm background and white text. Empty text disables it with the banned
 * background and grey text. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package com.kakao.topsales.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.kakao.topsales.R;

public class ConfirmButtonWatcher implements TextWatcher {
	
	private Button button;
	private Context context;
	
	public ConfirmButtonWatcher(Button button, Context context) {
		this.button = button;
		this.context = context;
	}

	
	
	@Override
	public void afterTextChanged(Editable s) {
		// If the button or the context was passed as null, the watcher skips every edit.
		if (button == null || context == null) {
			return;
		}
		// Any single character, even a space, is enough to count as input and enable the button.
		if (s.length() > 0) {
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.btn_confirm_bg);
			button.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.btn_banned_bg);
			button.setTextColor(context.getResources().getColor(R.color.kk_text_ban_db));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
