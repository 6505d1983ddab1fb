/*
 * Runs one form-encoded POST on its own thread and reports the result through the request's
 * callback on the main thread. run opens the connection with 30-second timeouts and adds source,
 * agent, time and random headers. It also adds a sign header, computed from those four values
 * joined as one query-like string. It then writes the body from HttpUtils2.buildQuery and reads
 * the response on HTTP 200. The body, a non-200 code or any exception is wrapped in
 * SuccessRunnable, ResponseCodeRunnable or ExceptionRunnable and posted to HttpUtils2.mainHandler;
 * with a null callback the result is dropped.
 */
package com.xg.appupdate.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

final class HttpPostThread extends Thread {
    final String url;
    /**
     * Raw map passed to buildQuery, which casts each value to String; a null map or a non-String
     * value throws inside run and is reported as a failure.
     */
    final HashMap params;
    final HttpUtils2.HttpCallback callback;

    HttpPostThread(String str, HashMap hashMap, HttpUtils2.HttpCallback httpCallback) {
        this.url = str;
        this.params = hashMap;
        this.callback = httpCallback;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setRequestMethod("POST");
            // A URL starting with "https" makes openConnection return an HttpsURLConnection; when
            // the factory is null, the platform default factory stays in place.
            if (this.url.startsWith("https")) {
                SSLSocketFactory createSslSocketFactory = HttpUtils2.createSslSocketFactory();
                if (createSslSocketFactory != null) {
                    ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(createSslSocketFactory);
                }
            }
            // The signed string collects every header value in order
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            // The signed text ends up like "source=app&agent=android&time=<millis>&random=0.42".
            stringBuilder.append("source=app");
            String stringBuilder2 = stringBuilder.toString();
            httpURLConnection.setRequestProperty("source", "app");
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(stringBuilder2);
            stringBuilder3.append("&agent=android");
            stringBuilder2 = stringBuilder3.toString();
            httpURLConnection.setRequestProperty("agent", "android");
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append("");
            // Each header and the signed text take the same string, so the header value and its
            // signed part always agree.
            stringBuilder4.append(System.currentTimeMillis());
            String stringBuilder5 = stringBuilder4.toString();
            StringBuilder stringBuilder6 = new StringBuilder();
            stringBuilder6.append(stringBuilder2);
            stringBuilder6.append("&time=");
            stringBuilder6.append(stringBuilder5);
            stringBuilder2 = stringBuilder6.toString();
            httpURLConnection.setRequestProperty("time", stringBuilder5);
            StringBuilder stringBuilder7 = new StringBuilder();
            stringBuilder7.append("");
            stringBuilder7.append(Math.random());
            String stringBuilder8 = stringBuilder7.toString();
            StringBuilder stringBuilder9 = new StringBuilder();
            stringBuilder9.append(stringBuilder2);
            stringBuilder9.append("&random=");
            stringBuilder9.append(stringBuilder8);
            // stringBuilder5 is reused to hold the complete signed text; the time header was set
            // from its earlier value before this reassignment.
            stringBuilder5 = stringBuilder9.toString();
            httpURLConnection.setRequestProperty("random", stringBuilder8);
            // All headers must be set before getOutputStream, which commits the request headers.
            httpURLConnection.setRequestProperty("sign", PasswordEncryptor.encrypt(stringBuilder5));
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // Keys and values are sent without URL-encoding, and getBytes uses the platform
            // default charset.
            outputStream.write(HttpUtils2.buildQuery(this.params).getBytes());
            outputStream.close();
            // Blocks until the status line arrives or the 30-second read timeout throws, which is
            // then reported as a failure.
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] bArr = new byte[1024];
                ByteArrayOutputStream stringBuilder10 = new ByteArrayOutputStream();
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // The body is gathered in 1 KB chunks and decoded with the platform default
                    // charset.
                    stringBuilder10.write(bArr, 0, read);
                }
                inputStream.close();
                String stringBuilder11 = stringBuilder10.toString();
                if (this.callback != null) {
                    HttpUtils2.mainHandler.post(new SuccessRunnable(this, stringBuilder11));
                }
            } else if (this.callback != null) {
                HttpUtils2.mainHandler.post(new ResponseCodeRunnable(this, responseCode));
            }
        } catch (Exception e) {
            if (this.callback != null) {
                HttpUtils2.mainHandler.post(new ExceptionRunnable(this, e));
            }
        } finally {
            // Runs for success, error status and exception alike, so the connection is released
            // whatever the outcome.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
