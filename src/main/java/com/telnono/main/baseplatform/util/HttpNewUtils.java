package com.telnono.main.baseplatform.util;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * HttpRequestSender 的旧接口名（HttpProxy 使用）
 */
public class HttpNewUtils extends HttpRequestSender {

    public HttpNewUtils(Context context, Map<String, ?> params, HttpRequest.HttpMethod httpMethod, String url, int descriptionResId, Handler handler, Type responseType) {
        super(context, params, httpMethod, url, descriptionResId, handler, responseType);
    }

    public void loadParams(Map<String, String> params, boolean removeBody) {
        applyParams(params, removeBody);
    }

    public HttpHandler<String> httpRequest() {
        return send();
    }

    /**
     * 是否使用缓存
     */
    public void setCache(boolean cache) {
        setCacheHit(cache);
    }

    /**
     * 是否显示加载框
     */
    public void setLoading(boolean loading) {
        setShowLoading(loading);
    }
}
