/*
 * Collects the compressed images for a send-back purchase. Each compressed file is added to a
 * shared list. When the list matches the number of sources, the batch goes to the activity's
 * submitApply. An error only shows a toast.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.File;
import java.util.List;

class SendbackPurchaseCompressListener implements top.zibin.luban.OnCompressListener {
    final ActivitySendbackPurchase activity;
    /**
     * Shared with the caller; it must start empty so that the size check marks the end of the
     * batch.
     */
    final List compressedFiles;
    final List sourceFiles;

    SendbackPurchaseCompressListener(ActivitySendbackPurchase purchase, List compressed, List sources) {
        this.activity = purchase;
        this.compressedFiles = compressed;
        this.sourceFiles = sources;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // compress success
        compressedFiles.add(file);
        // has finish
        if (compressedFiles.size() == sourceFiles.size()) {
            activity.submitApply(compressedFiles);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(activity, "出错了");
    }
}
