/*
 * Collects the compressed image files reported by the compression library and, once the count
 * reaches the number of selected images, passes the whole list to NodeActivity.uploadAttachments.
 */
package com.kakao.topsales.Base;

import com.telnono.main.baseplatform.util.ToastUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final NodeActivity activity;
    final List files;
    final List selectedFiles;

    CompressCallback(NodeActivity activity, List files, List selectedFiles) {
        this.activity = activity;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // Files are added in the order compression finishes. For example, with three selected
        // images the upload starts on the third success.
        files.add(file);
        // Continue once every selected image has been compressed
        if (files.size() == selectedFiles.size())
            activity.uploadAttachments(files);
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed image is never added to files, so the count for this batch stays below
        // selectedFiles.size() and the upload call is not reached.
        ToastUtil.showToast(activity, "出错了");
    }
}
