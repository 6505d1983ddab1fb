/*
 * Collects compressed image files and submits the send-back apply once as many files have arrived
 * as there were sources.
 */
package com.kakao.topsales.activity;

import java.io.File;
import java.util.List;

import com.telnono.main.baseplatform.util.ToastUtil;

import top.zibin.luban.OnCompressListener;

class SendbackImageCompressListener implements OnCompressListener {

    final ActivitySendbackTicket ticket;
    final List compressed;

    final List sources;
    SendbackImageCompressListener(ActivitySendbackTicket activity,List compressed,List sources){
        ticket=activity;
        this.compressed=compressed;
        this.sources=sources;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {

        compressed.add(file);
        // Submission fires only when the counts match: with 3 sources it runs on the third
        // success. An error adds nothing and only shows a toast, so the counts stay short and
        // nothing is submitted.
        if (compressed.size() == sources.size()) {
            ticket.submitApply(compressed);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(ticket, "出错了");
    }
}
