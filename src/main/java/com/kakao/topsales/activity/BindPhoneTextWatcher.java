/*
 * Text watcher for ActivityBindPhone that enables the confirm button only when both the phone
 * field and the code field hold text.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.kakao.topsales.R;
import com.telnono.main.baseplatform.util.StringUtil;

class BindPhoneTextWatcher implements TextWatcher {
	
	final ActivityBindPhone phone;

	BindPhoneTextWatcher(ActivityBindPhone phone) {
		this.phone = phone;
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are checked on every change, so the result does not depend on which field
		// fired; an empty field disables the button and greys its text with kk_text_ban_db.
		if (StringUtil.isEmpty(phone.phoneEdit.getText().toString())
                || StringUtil.isEmpty(phone.codeEdit.getText().toString())) {
            phone.confirmButton.setEnabled(false);
            phone.confirmButton.setTextColor(phone.getResources()
                    .getColor(R.color.kk_text_ban_db));
        } else {
            phone.confirmButton.setEnabled(true);
            phone.confirmButton.setTextColor(phone.getResources()
                    .getColor(R.color.white));
        }
	}
}
