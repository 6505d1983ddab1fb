/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.Header;

/**
 * One answer handed to RequestCallBack.onSuccess: the HTTP status, the body, the Content-Type
 * header, and whether it came from the local cache (then statusCode is 200 and contentType null).
 */
public class ResponseInfo<T> {
    public final int statusCode;
    public final T result;
    public final Header contentType;
    public final boolean isCache;

    ResponseInfo(int statusCode, T result, Header contentType, boolean isCache) {
        this.statusCode = statusCode;
        this.result = result;
        this.contentType = contentType;
        this.isCache = isCache;
    }
}
