package com.telnono.main.baseplatform.interfaces;

import com.lidroid.xutils.http.HttpHandler;

/**
 * A request that can be sent; returns the handle of the running request.
 */
public interface HttpInterface {
    HttpHandler<String> httpRequest();
}
