/*
 * Collects the results of compressing a batch of images. Each compressed file is added to a shared
 * list. Once that list is as long as the source list, the whole batch goes to the activity's
 * uploadFiles. A compression error only shows a toast.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.File;
import java.util.List;

class ApplyDetailCompressListener implements top.zibin.luban.OnCompressListener {
    final ActivityApplyDetail activity;
    /**
     * This list is shared with the caller and must start empty, or the size check ends the batch
     * at the wrong count.
     */
    final List compressedFiles;
    final List sourceFiles;

    ApplyDetailCompressListener(ActivityApplyDetail detail, List compressed, List sources) {
        this.activity = detail;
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
            activity.uploadFiles(compressedFiles);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(activity, "出错了");
    }

}
