/*
 * Shows a scan-failure notice with a confirm button handled by ScanFailClickListener; the other
 * lifecycle hooks are empty.
 */
package com.kakao.topsales.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.kakao.topsales.Base.TopsalesBaseActivity;
import com.kakao.topsales.R;
import com.telnono.main.baseplatform.response.BaseResponse;
import com.telnono.main.baseplatform.view.HeadBar;

/**
 * 扫码失败提示
 */
public class ActivityScanFail extends TopsalesBaseActivity {
    private HeadBar titleBar;
    private Button confirmButton;

    @Override
    public void receiveResponse(BaseResponse bean) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        return false;
    }

    @Override
    protected void initView() {
        titleBar = (HeadBar) findViewById(R.id.title_head);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // The button's listener is set here rather than in initListener, and clicks go to
        // ScanFailClickListener, not to this activity's empty onClick.
        confirmButton.setOnClickListener(new ScanFailClickListener(this));

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_scan_fali);
    }

    @Override
    protected void initOthers() {


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
