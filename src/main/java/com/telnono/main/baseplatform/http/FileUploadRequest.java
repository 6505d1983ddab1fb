package com.telnono.main.baseplatform.http;

import android.content.Context;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.telnono.main.baseplatform.util.HttpRequestSender;

import java.io.File;
import java.util.Map;

/**
 * Another name of {@link com.telnono.main.baseplatform.upload.FileUploadRequest}; sendWithFiles is
 * its multipart send (the body is left out of the signature).
 */
public class FileUploadRequest extends com.telnono.main.baseplatform.upload.FileUploadRequest {
    public FileUploadRequest(HttpRequestSender sender, RequestParams params, Context context) {
        super(sender, params, context);
    }

    public HttpHandler<String> sendWithFiles(RequestParams params, Map<String, File> files) {
        return sendMultipart(params, files, true);
    }
}
