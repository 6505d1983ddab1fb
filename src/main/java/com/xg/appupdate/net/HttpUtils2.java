/*
 * Entry point for the library's asynchronous POSTs. post starts a new HttpPostThread for each
 * call. That thread uses mainHandler to deliver HttpCallback results back to the handler's thread,
 * and it uses buildQuery for the request body and createSslSocketFactory for https URLs.
 */
package com.xg.appupdate.net;

import android.os.Handler;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.HashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils2 {
    public interface HttpCallback {
        void onFailure(String error);

        void onSuccess(String result);
    }

    /**
     * Handler() binds to the looper of the thread that first loads this class, so that thread must
     * be the main thread for callbacks to run on it.
     */
    static Handler mainHandler = new Handler();

    static String buildQuery(HashMap<String, String> params) {
        StringBuilder query = new StringBuilder();
        // Pairs follow HashMap iteration order and are not URL-encoded: {a=1, b=2} builds
        // "a=1&b=2&", and the trailing '&' is then dropped to give "a=1&b=2"; an empty map returns
        // "".
        for (String key : params.keySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append("=");
            sb.append((String) params.get(key));
            sb.append("&");
            query.append(sb.toString());
        }
        String result = query.toString().trim();
        // Drop the trailing '&'
        if (result != null && result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static void post(String url, HashMap<String, String> params, HttpCallback callback) {
        new HttpPostThread(url, params, callback).start();
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            // Uses the "AndroidOpenSSL" provider with default key managers, trust managers and
            // random source; any failure returns null, and HttpPostThread then keeps the default
            // factory.
            SSLContext sc = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            sc.init(null, null, null);
            return sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
            return null;
        } catch (NoSuchProviderException e3) {
            e3.printStackTrace();
            return null;
        }
    }
}
