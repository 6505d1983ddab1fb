/*
 * Builds Apache HttpClient SSL socket factories: one that trusts only three PEM-encoded X.509
 * certificates embedded as string literals, and one that returns the library's default factory.
 * getTopsSocketFactory gathers one in-memory stream per embedded certificate, in a fixed order,
 * and passes the list to getSocketFactory. getSocketFactory parses each stream, stores each
 * certificate in a fresh empty keystore and wraps that keystore in a new factory. No state is
 * shared between calls, so every call reparses the certificates and builds a new keystore. Most
 * failures are printed and reach the caller as a null factory rather than an exception.
 */
package com.lidroid.xutils.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Has only static methods and no fields, so callers never need an instance.
 */
public class SSLFactoryHelper {

    /**
     * Returns a factory whose truststore holds exactly the certificates read from the given
     * streams, or null if setup fails. An empty list still yields a factory, backed by an empty
     * keystore.
     */
    private static SSLSocketFactory getSocketFactory(List<InputStream> trustedCertificates) {
        SSLSocketFactory sfFactory = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream initializes an empty keystore; without this step
            // setCertificateEntry would throw because the keystore would not yet be loaded.
            keyStore.load(null);
            try {
                // Aliases follow list position through the post-increment, so three streams become
                // tops0, tops1 and tops2. They must differ because setCertificateEntry with an
                // existing alias replaces that entry.
                int i = 0;
                for (InputStream inputStream : trustedCertificates) {
                    Certificate ca = cf.generateCertificate(inputStream);
                    keyStore.setCertificateEntry("tops" + (i++), ca);
                    // Each stream is closed once its certificate is read, so this method takes
                    // ownership of the streams it is given.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                // Only an IOException from closing a stream lands here; it ends the loop early,
                // but the factory below is still built from the certificates stored so far.
                e.printStackTrace();
            }
        // The keystore is passed as the truststore, so server chains are checked against these
        // entries rather than the platform's default roots.
        sfFactory = new SSLSocketFactory(keyStore);
    } catch (Exception e) {
        // Any other failure, such as no X.509 support, a stream that does not hold a parsable
        // certificate or an error building the factory, leaves sfFactory null.
        e.printStackTrace();
    }
    return sfFactory;
}

    /**
     * Builds a new factory on every call from the three embedded certificates, added in the order
     * V1, V2, then KunPeng, which fixes their aliases as tops0, tops1 and tops2.
     */
    public static SSLSocketFactory getTopsSocketFactory() {
        List<InputStream> trustedCertificates = new ArrayList<>();
        trustedCertificates.add(trustedCertificateV1InputStream());
        trustedCertificates.add(trustedCertificateV2InputStream());
        trustedCertificates.add(trustedCertificateKunPeng());
        // Passes ownership of all three streams on; getSocketFactory closes them, and this method
        // does not touch them again.
        return getSocketFactory(trustedCertificates);
    }

    /**
     * 使用系统默认信任库校验证书
     */
    public static SSLSocketFactory getSystemSocketFactory() {
        // No certificates from this class are involved here, and nothing is caught, so none of the
        // null-on-failure paths of getSocketFactory apply.
        return SSLSocketFactory.getSocketFactory();
    }

    /**
     * Supplies the third certificate in getTopsSocketFactory's list, stored under alias tops2. A
     * new stream is made on every call, so closing it in getSocketFactory does not affect later
     * calls.
     */
    private static InputStream trustedCertificateKunPeng () {
        // PEM text: a header line, base64 lines joined with newline characters, and a footer line;
        // the X.509 parser needs the header and footer intact to find the encoded body.
        final String trustedCertificateV1 = "-----BEGIN CERTIFICATE-----\n" +
                "MIIF9TCCBN2gAwIBAgIQAgwPF9I+j/fGdRgDZFOB4TANBgkqhkiG9w0BAQsFADBE\n" +
                "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMR4wHAYDVQQDExVH\n" +
                "ZW9UcnVzdCBSU0EgQ04gQ0EgRzIwHhcNMjAxMjI5MDAwMDAwWhcNMjIwMTA0MjM1\n" +
                "OTU5WjB2MQswCQYDVQQGEwJDTjESMBAGA1UECAwJ5rWZ5rGf55yBMRIwEAYDVQQH\n" +
                "DAnmna3lt57luIIxJzAlBgNVBAoMHuadreW3nuS4remysuenkeaKgOaciemZkOWF\n" +
                "rOWPuDEWMBQGA1UEAwwNKi5oei16a2tqLmNvbTCCASIwDQYJKoZIhvcNAQEBBQAD\n" +
                "ggEPADCCAQoCggEBALxJivEY8yAQC+7KUR/wRt/ugGmHVgbxUar/JAkJrjILaAa/\n" +
                "6ncltHTl1EDvQCvJCBFmm6rUjpxQSU+l9csPeO6K9EU1M9Z7qPfAD4hoZvZ5L5Lp\n" +
                "W1y4wCXvNsROKnuv3gH0J4rdI0nOqDdK0a4D/A+JueIwqu9pPshyXD+SjIbCGlJb\n" +
                "Kc4GZ7lAyGieQ5Kmokp5wFGQFDTwXNziuNLM+LUnPSEJH+bX8CnU/SMBZTbaxTQs\n" +
                "SDVDPd2MYjyt470jj/2W0E1CR2hM8xxDM1BGs4SI79bGgx4MXjDyk54rJ/X6OtOZ\n" +
                "IOoKUBPmnaDhx6+cF2POxwl99Xc6th3TzTr392cCAwEAAaOCAq8wggKrMB8GA1Ud\n" +
                "IwQYMBaAFCRvkT+Jh4cOMsJAGN/FTOtPyEkyMB0GA1UdDgQWBBQoxtLt3uEALBxx\n" +
                "FM4+EyK3IOJAIjAlBgNVHREEHjAcgg0qLmh6LXpra2ouY29tggtoei16a2tqLmNv\n" +
                "bTAOBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMC\n" +
                "MD0GA1UdHwQ2MDQwMqAwoC6GLGh0dHA6Ly9jcmwuZGlnaWNlcnQuY24vR2VvVHJ1\n" +
                "c3RSU0FDTkNBRzIuY3JsMEwGA1UdIARFMEMwNwYJYIZIAYb9bAEBMCowKAYIKwYB\n" +
                "BQUHAgEWHGh0dHBzOi8vd3d3LmRpZ2ljZXJ0LmNvbS9DUFMwCAYGZ4EMAQICMHEG\n" +
                "CCsGAQUFBwEBBGUwYzAjBggrBgEFBQcwAYYXaHR0cDovL29jc3AuZGlnaWNlcnQu\n" +
                "Y24wPAYIKwYBBQUHMAKGMGh0dHA6Ly9jYWNlcnRzLmRpZ2ljZXJ0LmNuL0dlb1Ry\n" +
                "dXN0UlNBQ05DQUcyLmNydDAMBgNVHRMBAf8EAjAAMIIBAwYKKwYBBAHWeQIEAgSB\n" +
                "9ASB8QDvAHYAKXm+8J45OSHwVnOfY6V35b5XfZxgCvj5TV0mXCVdx4QAAAF2rLtq\n" +
                "QAAABAMARzBFAiB8/5qZ97OYiOd8V8LYU1Ywd2FHj4Fw36H6m8POS8b1EAIhAOW1\n" +
                "6VKQtCoPYlVbVGR6abAQcMkTauEhOlrq04+CMfDRAHUAIkVFB1lVJFaWP6Ev8fdt\n" +
                "huAjJmOtwEt/XcaDXG7iDwIAAAF2rLtqpgAABAMARjBEAiB5f34tZIo8746sP1dG\n" +
                "DjzxIUaT/IK29Y6OGVqjF1BXbAIgBtWRETLIc3nxHgftx1i5ky6dIFozdRqTRsbZ\n" +
                "BHk0op4wDQYJKoZIhvcNAQELBQADggEBAEfzjaseh6QI0a94qvi7FxR+nab8zwZS\n" +
                "DFOClLgHnsbGZbBiH+6E9ZK1EH54VBpkDQterst1TI4Qdf/5nkOsgbn30BEL6Dyi\n" +
                "2by+tWKK6hpS/7n7hQ+Q8Vnx89O4XEceNsLUyBoVPsYk8EjkTal9dOZ1x7ZY251P\n" +
                "Fqj/bPDHhrSLGYm/qASDIw1tBi4Od8E/4EI8ni1izzSf413DtnkKOeo5I3aUZwLo\n" +
                "GOMLT110EUZpgEbsXfRr2tGJSyal3GdN7GxPOuZS9iRR9JN/dzix+iJuim0q2fYV\n" +
                "8ZfJcOsSdB3LGKUj0it45ZJdTkUEIJeE8jKDxDzuSjFJQxuZseFR0hE=\n" +
                "-----END CERTIFICATE-----";
        // getBytes uses the platform default charset, but PEM text is plain ASCII, so the bytes
        // are the same under any ASCII-compatible charset.
        return new ByteArrayInputStream(trustedCertificateV1.getBytes());
    }

    /**
     * 手输证书
     */
    private static InputStream trustedCertificateV1InputStream() {
        // Holds the first certificate in getTopsSocketFactory's list, stored under alias tops0. It
        // is rebuilt as a string on every call, which is cheap since the literal is constant.
        final String trustedCertificateV1 = "-----BEGIN CERTIFICATE-----\n" +
                "MIIGjDCCBXSgAwIBAgIQLp6gmfy+yCZk+4ZvgcipVTANBgkqhkiG9w0BAQsFADBE\n" +
                "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
                "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTYxMTAyMDAwMDAwWhcNMTgwMjAxMjM1\n" +
                "OTU5WjCBjTELMAkGA1UEBhMCQ04xDzANBgNVBAgMBua1meaxnzEPMA0GA1UEBwwG\n" +
                "5p2t5beeMS0wKwYDVQQKDCTmna3lt57plIDlhqDnvZHnu5znp5HmioDmnInpmZDl\n" +
                "hazlj7gxFTATBgNVBAsMDOaKgOacr+S4reW/gzEWMBQGA1UEAwwNKi5hcGl0b3Bz\n" +
                "LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANFI2+Eg5FkEHkSK\n" +
                "FO7olaI5P6LMOtYkA0LHebMzwdNZyqdDx4CaIAClU476HWkd0mxHHy7BSctLjiqv\n" +
                "jjAks072CDfSrbCNSK/nlTRhPfe5Yo0QEJJsLQsTU2CtlsZkj5x6Yh2FtTu0B0Np\n" +
                "gY3dDJnq0BX11vO+wyirkrEsQs2as0gx+LQor8Qcwz1FPH//RqBQaAL9NHplKT+R\n" +
                "8NmNRE74VYvk7StHXCQyLnwwxDFymvD8kNNsQNrcMtL8a+hKLfQppK759VJ7PRa/\n" +
                "Yri0Hr00pFAfpX+nIBu19fmnD2OOzUR2LwokjOM4CDqtkmef2/iGk8Tci3/6GsBQ\n" +
                "ymo1kRMCAwEAAaOCAy4wggMqMCUGA1UdEQQeMByCDSouYXBpdG9wcy5jb22CC2Fw\n" +
                "aXRvcHMuY29tMAkGA1UdEwQCMAAwDgYDVR0PAQH/BAQDAgWgMCsGA1UdHwQkMCIw\n" +
                "IKAeoByGGmh0dHA6Ly9nbi5zeW1jYi5jb20vZ24uY3JsMIGdBgNVHSAEgZUwgZIw\n" +
                "gY8GBmeBDAECAjCBhDA/BggrBgEFBQcCARYzaHR0cHM6Ly93d3cuZ2VvdHJ1c3Qu\n" +
                "Y29tL3Jlc291cmNlcy9yZXBvc2l0b3J5L2xlZ2FsMEEGCCsGAQUFBwICMDUMM2h0\n" +
                "dHBzOi8vd3d3Lmdlb3RydXN0LmNvbS9yZXNvdXJjZXMvcmVwb3NpdG9yeS9sZWdh\n" +
                "bDAdBgNVHSUEFjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwHwYDVR0jBBgwFoAU0m/3\n" +
                "lvSFP3I8MH0j2oV4m6N8WnwwVwYIKwYBBQUHAQEESzBJMB8GCCsGAQUFBzABhhNo\n" +
                "dHRwOi8vZ24uc3ltY2QuY29tMCYGCCsGAQUFBzAChhpodHRwOi8vZ24uc3ltY2Iu\n" +
                "Y29tL2duLmNydDCCAX4GCisGAQQB1nkCBAIEggFuBIIBagFoAHcA3esdK3oNT6Yg\n" +
                "i4GtgWhwfi6OnQHVXIiNPRHEzbbsvswAAAFYI40i1AAABAMASDBGAiEA2+8Rk++k\n" +
                "x0OPGqoi70vbAa21H+MLBzIOwUNvfCBr+AwCIQDIV9wjVyWOAdFpIgfo4uAOkJVL\n" +
                "GWepQ3sYm6ci+4VJpQB2AGj2mPgfZIK+OozuuSgdTPxxUV1nk9RE0QpnrLtPT/vE\n" +
                "AAABWCONIv8AAAQDAEcwRQIhAJ/PrDCkEmTE9hRLwmjcl/rmniS5f18G9iwxcCq9\n" +
                "GH6XAiA+dkLZ83g7okQdOM7/c+MJKoSSBiKnaiiAdzkeKnzfegB1AO5Lvbd1zmC6\n" +
                "4UJpH6vhnmajD35fsHLYgwDEe4l6qP3LAAABWCONJM8AAAQDAEYwRAIgXbdXjcZx\n" +
                "P10yaFLSM11kEgOmu4YOlhJkUZD9QM5QWQECIEjVQ2MD9hk2H1++J2ldbmqrl9LK\n" +
                "GlvWS9Q4AYLglLUtMA0GCSqGSIb3DQEBCwUAA4IBAQBj2yKtd6vs29+5+N7vKUoG\n" +
                "TMNuImXyrUONt37LIY+Lz3Do+1BPNdLI3hkQmFukI30n8WprdDsZTn8nC3REdPi4\n" +
                "JMQL3JiisPV7oc6zUQL3ad4FnBRrIiNpI/39ni5rSZY/NSuJCfVfoOhaFGjaWmJF\n" +
                "iY8h/Bue9QbtGpcT6emSu7du39LiUhSZooqjCtu3saHv1KTaUHOTsS0Scc01BB5C\n" +
                "kVzL+X9SuDBWeJ5LnWVmOUCIMFztwyFfDECL8+j98XSvHWDTSk27Hw/z8zaOTFXs\n" +
                "VTGR8hYCsfKyBOah6a8g4qOpsnxKooULnDsWjb3JD2nG6e/vO2IP1zxjYUCRdjY7\n" +
                "-----END CERTIFICATE-----";
        // Wraps the bytes in a new in-memory stream; closing it later releases nothing external,
        // so the close in getSocketFactory cannot fail for this source.
        return new ByteArrayInputStream(trustedCertificateV1.getBytes());
    }

    /**
     * 手输证书
     */
    private static InputStream trustedCertificateV2InputStream() {
        // Holds the second certificate in getTopsSocketFactory's list, stored under alias tops1;
        // like the others it ends with the footer line and no trailing newline.
        final String trustedCertificateV2 = "-----BEGIN CERTIFICATE-----\n" +
                "MIIEizCCA3OgAwIBAgIQBUb+GCP34ZQdo5/OFMRhczANBgkqhkiG9w0BAQsFADBh\n" +
                "MQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\n" +
                "d3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBD\n" +
                "QTAeFw0xNzExMDYxMjIzNDVaFw0yNzExMDYxMjIzNDVaMF4xCzAJBgNVBAYTAlVT\n" +
                "MRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\n" +
                "b20xHTAbBgNVBAMTFEdlb1RydXN0IFJTQSBDQSAyMDE4MIIBIjANBgkqhkiG9w0B\n" +
                "AQEFAAOCAQ8AMIIBCgKCAQEAv4rRY03hGOqHXegWPI9/tr6HFzekDPgxP59FVEAh\n" +
                "150Hm8oDI0q9m+2FAmM/n4W57Cjv8oYi2/hNVEHFtEJ/zzMXAQ6CkFLTxzSkwaEB\n" +
                "2jKgQK0fWeQz/KDDlqxobNPomXOMJhB3y7c/OTLo0lko7geG4gk7hfiqafapa59Y\n" +
                "rXLIW4dmrgjgdPstU0Nigz2PhUwRl9we/FAwuIMIMl5cXMThdSBK66XWdS3cLX18\n" +
                "4ND+fHWhTkAChJrZDVouoKzzNYoq6tZaWmyOLKv23v14RyZ5eqoi6qnmcRID0/i6\n" +
                "U9J5nL1krPYbY7tNjzgC+PBXXcWqJVoMXcUw/iBTGWzpwwIDAQABo4IBQDCCATww\n" +
                "HQYDVR0OBBYEFJBY/7CcdahRVHex7fKjQxY4nmzFMB8GA1UdIwQYMBaAFAPeUDVW\n" +
                "0Uy7ZvCj4hsbw5eyPdFVMA4GA1UdDwEB/wQEAwIBhjAdBgNVHSUEFjAUBggrBgEF\n" +
                "BQcDAQYIKwYBBQUHAwIwEgYDVR0TAQH/BAgwBgEB/wIBADA0BggrBgEFBQcBAQQo\n" +
                "MCYwJAYIKwYBBQUHMAGGGGh0dHA6Ly9vY3NwLmRpZ2ljZXJ0LmNvbTBCBgNVHR8E\n" +
                "OzA5MDegNaAzhjFodHRwOi8vY3JsMy5kaWdpY2VydC5jb20vRGlnaUNlcnRHbG9i\n" +
                "YWxSb290Q0EuY3JsMD0GA1UdIAQ2MDQwMgYEVR0gADAqMCgGCCsGAQUFBwIBFhxo\n" +
                "dHRwczovL3d3dy5kaWdpY2VydC5jb20vQ1BTMA0GCSqGSIb3DQEBCwUAA4IBAQAw\n" +
                "8YdVPYQI/C5earp80s3VLOO+AtpdiXft9OlWwJLwKlUtRfccKj8QW/Pp4b7h6QAl\n" +
                "ufejwQMb455OjpIbCZVS+awY/R8pAYsXCnM09GcSVe4ivMswyoCZP/vPEn/LPRhH\n" +
                "hdgUPk8MlD979RGoUWz7qGAwqJChi28uRds3thx+vRZZIbEyZ62No0tJPzsSGSz8\n" +
                "nQ//jP8BIwrzBAUH5WcBAbmvgWfrKcuv+PyGPqRcc4T55TlzrBnzAzZ3oClo9fTv\n" +
                "O9PuiHMKrC6V6mgi0s2sa/gbXlPCD9Z24XUMxJElwIVTDuKB0Q4YMMlnpN/QChJ4\n" +
                "B0AFsQ+DU0NCO+f78Xf7\n" +
                "-----END CERTIFICATE-----";
        // Returns a fresh stream each time, so repeated calls to getTopsSocketFactory never share
        // a stream that has already been read or closed.
        return new ByteArrayInputStream(trustedCertificateV2.getBytes());
    }
}
