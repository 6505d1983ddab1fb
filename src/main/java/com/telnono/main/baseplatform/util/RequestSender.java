package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestSender extends HttpRequestSender {

    public RequestSender(Context context, Map<String, ?> params, HttpRequest.HttpMethod httpMethod, String url, int descriptionResId, Handler handler, Type responseType) {
        super(context, params, httpMethod, url, descriptionResId, handler, responseType);
    }
}
