/*
 * Builds an Apache HttpClient SSLSocketFactory that trusts one certificate read from the app's
 * assets. The static initializer picks the release or test certificate by build type and stores it
 * under alias "ca" in an in-memory KeyStore. getSocketFactory lazily wraps that store and caches
 * the result. Every failure is only logged, so trustStore or instance can stay null.
 */
package com.lidroid.xutils.http.client;

import com.lidroid.xutils.XApplication;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL连接证书， 读取程序assets目录下对应的证书文件,用于连接https服务
 *
 */
public class XiaoguanSSLSocketFactory {
    /**
     * Left null if anything in the static initializer fails.
     */
    private static KeyStore trustStore;
    private static SSLSocketFactory instance;

    static {
        InputStream in = null;
        try {
            // Only the exact build type "release" selects the release certificate; every other
            // type uses the test one.
            if ("release".equals(XApplication.get().getBuildType())) {
                in = XApplication.getContext().getAssets().open("https_release.cer");
            } else {
                in = XApplication.getContext().getAssets().open("https_test.cer");
            }
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory.generateCertificate(in);

            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty store, which is required before
            // setCertificateEntry.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", certificate);
        } catch (Throwable exp) {
            LogUtils.e(exp.getMessage(), exp);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException exp) {
                exp.printStackTrace();
            }
        }
    }

    public static SSLSocketFactory getSocketFactory() {
        // If construction fails, instance stays null and null is returned; the next call tries
        // again.
        if (instance == null) {
            try {
                instance = new SSLSocketFactory(trustStore);
            } catch (Throwable exp) {
                LogUtils.e(exp.getMessage(), exp);
            }
        }
        return instance;
    }

}
