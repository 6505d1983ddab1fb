/*
 * Builds its own TLS context from the given trust store and creates every socket from it, so
 * Apache HttpClient connections check the server chain against that store. A socket layered over
 * an existing one is also checked against the host name before it is returned.
 */
package com.lidroid.xutils.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * A socket factory that checks server certificates against the given trust store (the system's
 * when it is null) and the host name against the certificate.
 */
public class MySSLSocketFactory extends SSLSocketFactory {
    private final SSLContext sslContext;

    public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // super(truststore) sets up the parent's own context, but the sockets this class hands out
        // come from sslContext.
        super(truststore);
        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustFactory.init(truststore);
        sslContext = SSLContext.getInstance("TLS");
        // No key managers are given, so the client presents no certificate. A null random source
        // lets the platform choose its own.
        sslContext.init(null, trustFactory.getTrustManagers(), null);
        setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // A host name mismatch throws an SSLException, which is an IOException, so the caller
        // never receives the socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
