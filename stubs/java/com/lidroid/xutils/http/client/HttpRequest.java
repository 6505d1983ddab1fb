/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.http.client;

/** Holds the request methods HttpUtils.send takes. */
public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
