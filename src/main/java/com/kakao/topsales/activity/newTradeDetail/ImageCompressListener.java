/*
 * Collects the results of a Luban compression batch. Each successful file is appended to the
 * shared compressedFiles list. Once that list is as long as sourceFiles, the whole list is handed
 * to the activity for upload, and a failure only shows a toast.
 */
package com.kakao.topsales.activity.newTradeDetail;

import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class ImageCompressListener implements OnCompressListener {

    final AuditTradeDetailActivity activity;
    /**
     * Must start empty and hold only this batch, because its size is compared with the source
     * count to detect the end of the batch.
     */
    final List compressedFiles;
    final List sourceFiles;

    ImageCompressListener(AuditTradeDetailActivity activity, List compressedFiles, List sourceFiles) {
        this.activity = activity;
        this.compressedFiles = compressedFiles;
        this.sourceFiles = sourceFiles;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        compressedFiles.add(file);
        // The upload fires on the success that makes the counts equal; with 3 sources, the third
        // success triggers it. A failed file is never added, so after an error the count stays
        // short and this listener uploads nothing.
        if (compressedFiles.size() == sourceFiles.size()) {
            activity.uploadFiles(compressedFiles);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(activity, "出错了");
    }
}
