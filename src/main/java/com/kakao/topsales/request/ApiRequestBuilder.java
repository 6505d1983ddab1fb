/*
 * Wraps an HttpRequestSender and sets the HTTP method and body before sending. It can send GET or
 * POST with the stored parameter map, POST with a caller's map, or POST with a JSON body built
 * from object values. Each call changes the shared sender, then calls send and returns its
 * HttpHandler.
 */
package com.kakao.topsales.request;

import android.content.Context;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnono.main.baseplatform.interfaces.Requestable;
import com.telnono.main.baseplatform.util.HttpRequestSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用接口请求生成器
 */

public class ApiRequestBuilder implements Requestable {

    private HttpRequestSender builder;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null, and
     * getStoredParams and postStoredParams pass on whatever is stored here.
     */
    private Map<String, String> params;
    private Context context;

    /**
     * @param builder 请求发送器实例
     * @param ctx     执行请求的上下文
     */
    public ApiRequestBuilder(HttpRequestSender builder, Context ctx) {
        this.builder = builder;
        this.context = ctx;
    }

    /**
     * Values that are not strings (numbers, flags) are sent as their String.valueOf text, as
     * HttpRequestSender does with the map it is built with.
     */
    public ApiRequestBuilder(HttpRequestSender builder, Map<String, ?> params, Context ctx) {
        this.builder = builder;
        // Copies into a fresh map, so later changes to the caller's map do not reach the request.
        // The null check keeps null values as null instead of turning them into the text "null".
        this.params = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            this.params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        this.context = ctx;
    }

    public HttpHandler<String> getStoredParams() {
        builder.setHttpMethod(HttpRequest.HttpMethod.GET);
        builder.applyParams(params, false);
        return builder.send();
    }

    public HttpHandler<String> postWithParams(Map<String, String> params) {
        builder.setHttpMethod(HttpRequest.HttpMethod.POST);
        builder.applyParams(params, false);
        return builder.send();
    }

    public HttpHandler<String> postStoredParams() {
        builder.setHttpMethod(HttpRequest.HttpMethod.POST);
        builder.applyParams(params, false);
        return builder.send();
    }

    public HttpHandler<String> postWithObjects(Map<String, Object> forms) {
        builder.setHttpMethod(HttpRequest.HttpMethod.POST);
        builder.applyJsonBody(forms);
        return builder.send();
    }
}
