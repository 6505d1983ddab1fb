/*
 * Collects the outputs of Luban image compression for the scan-result screen. Each compressed file
 * is added to a shared list, and once that list holds as many files as the source list, the
 * activity uploads them all.
 */
package com.kakao.topsales.activity;

import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class ScanUploadCallback implements OnCompressListener {
    final ActivityScanResult scanResultActivity;
    final List compressedFiles;
    final List sourceFiles;

    ScanUploadCallback(ActivityScanResult result, List compressed, List source) {
        this.scanResultActivity = result;
        this.compressedFiles = compressed;
        this.sourceFiles = source;
    }

    @Override
    public void onSuccess(File file) {
        this.compressedFiles.add(file);
        if(this.compressedFiles.size() == this.sourceFiles.size()) {
            this.scanResultActivity.uploadFiles(this.compressedFiles);
        }

    }

    @Override
    public void onError(Throwable e) {
        // A failure only shows a toast; nothing is added to compressedFiles.
        ToastUtil.showToast(this.scanResultActivity, "出错了");
    }

    @Override
    public void onStart() {
    }
}
