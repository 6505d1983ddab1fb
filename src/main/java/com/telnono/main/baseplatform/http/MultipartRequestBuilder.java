package com.telnono.main.baseplatform.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.telnono.main.baseplatform.util.HttpRequestSender;
import com.telnono.main.baseplatform.upload.FileUploadRequest;

/**
 * Another name of {@link FileUploadRequest}: a multipart upload through a prepared sender.
 */
public class MultipartRequestBuilder extends FileUploadRequest {
    public MultipartRequestBuilder(HttpRequestSender sender, RequestParams params, Context context) {
        super(sender, params, context);
    }
}
