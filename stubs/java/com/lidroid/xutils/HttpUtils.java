/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpDbCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends HTTP requests on background threads (see HttpHandler); the answers reach the callback on
 * the main thread. sHttpDbCache is the answer cache the app configures (its database and rules);
 * setCache(true) makes the next sends read and fill it.
 */
public class HttpUtils {
    public static HttpDbCache sHttpDbCache = new HttpDbCache();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    private boolean cache;
    private String userAgent;

    public HttpUtils() {
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** params may be null (no parameters, no extra headers). */
    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpHandler<String> handler = new HttpHandler<String>(method, url, params, callBack, userAgent, cache);
        EXECUTOR.execute(handler);
        return handler;
    }
}
