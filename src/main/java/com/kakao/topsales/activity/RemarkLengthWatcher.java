/*
 * Caps the scan-result remark at 140 characters: longer text shows a toast, is cut to its first
 * 140 characters, and the cursor moves to the end.
 */
package com.kakao.topsales.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnono.main.baseplatform.util.ToastUtil;

class RemarkLengthWatcher implements TextWatcher{
    final  ActivityScanResult activity;
    RemarkLengthWatcher(ActivityScanResult activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 140) {
            ToastUtil.showToast(activity.context, "备注不能超过140个字");
            // setText re-enters onTextChanged, but the text is then exactly 140 long, so it is cut
            // once; setSelection moves the cursor back to the end after the reset.
            activity.remarkEdit.setText(s.subSequence(0, 140));
            activity.remarkEdit.setSelection(activity.remarkEdit.getText()
                    .length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
