package com.kakao.topsales.activity;

import java.io.File;
import java.util.List;

import com.telnono.main.baseplatform.util.ToastUtil;

import top.zibin.luban.OnCompressListener;

class CompressImageListener implements OnCompressListener {
    final ActivitySendbackDeal activity;
    final List compressedFiles;
    final List sourceFiles;

    CompressImageListener(ActivitySendbackDeal activity, List compressedFiles, List sourceFiles) {
        this.activity = activity;
        this.compressedFiles = compressedFiles;
        this.sourceFiles = sourceFiles;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // Results arrive one at a time; the upload happens once, when the count reaches the number
        // of source files.
        compressedFiles.add(file);
        if (compressedFiles.size() == sourceFiles.size()) {
            activity.uploadAttachments(compressedFiles);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed file is never added, so the count stays short and nothing is uploaded.
        ToastUtil.showToast(activity, "出错了");
    }
}
