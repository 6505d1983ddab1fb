package com.telnono.main.baseplatform.upload;

import android.content.Context;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.util.HttpRequestSender;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a multipart POST (text fields plus files) through a prepared HttpRequestSender: the text
 * fields are signed like any other request, the files are added as parts, and the answer reaches
 * the sender's handler.
 */
public class FileUploadRequest {
    private final HttpRequestSender sender;
    private final RequestParams params;
    private final Context context;

    public FileUploadRequest(HttpRequestSender sender, RequestParams params, Context context) {
        this.sender = sender;
        this.params = params;
        this.context = context;
    }

    /**
     * @param files      part name → File
     * @param removeBody true leaves the body out of the request signature (a multipart body is
     *                   signed as empty)
     */
    public HttpHandler<String> sendMultipart(RequestParams params, Map<String, ?> files, boolean removeBody) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (NameValuePair pair : params.getBodyParams().values()) {
            fields.put(pair.getName(), pair.getValue());
        }
        Map<String, File> parts = new LinkedHashMap<String, File>();
        for (Map.Entry<String, ?> entry : files.entrySet()) {
            parts.put(entry.getKey(), (File) entry.getValue());
        }
        sender.setHttpMethod(HttpRequest.HttpMethod.POST);
        sender.applyParamsWithFiles(fields, removeBody, parts);
        return sender.send();
    }
}
