package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;

/**
 * 以 RequestParams 构造的 POST 请求（上传附件等）
 */
public class HttpRequestTask extends HttpRequestSender {

    public HttpRequestTask(Context context, RequestParams params, String url, int descriptionResId, Handler handler, Type responseType) {
        super(context, params, url, descriptionResId, handler, responseType);
    }
}
