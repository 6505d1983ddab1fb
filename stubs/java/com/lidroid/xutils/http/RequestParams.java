/*
 * Stand-in for the xUtils 2.x fork, which no registry serves: only the members this app calls.
 */
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What one request carries besides its URL: headers, query-string parameters, body parameters
 * (text and files) or a whole body entity, and the names of parameters that vary on every call
 * ("ignored" parameters: they are sent but left out of the key under which HttpUtils caches the
 * answer). A parameter or header set again under the same name replaces the earlier value.
 */
public class RequestParams {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final LinkedHashMap<String, Header> headers = new LinkedHashMap<String, Header>();
    private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();
    private final LinkedHashMap<String, NameValuePair> bodyParams = new LinkedHashMap<String, NameValuePair>();
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<String, File>();
    private HttpEntity bodyEntity;
    private String contentType;
    private List<String> ignoredParams = new ArrayList<String>();

    public void setHeader(String name, String value) {
        headers.put(name, new BasicHeader(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        for (int i = 0; i < queryStringParams.size(); i++) {
            if (queryStringParams.get(i).getName().equals(name)) {
                queryStringParams.set(i, new BasicNameValuePair(name, value));
                return;
            }
        }
        queryStringParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** The whole request body (e.g. JSON); it replaces the body parameters. */
    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** Content-Type sent with the body entity. */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setInogreParas(List<String> ignoredParams) {
        this.ignoredParams = ignoredParams;
    }

    /** The text body parameters by name. */
    public LinkedHashMap<String, NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    /**
     * The body as it is sent on a POST: the entity set by setBodyEntity; else a multipart body when
     * files were added; else the text body parameters url-encoded in UTF-8; null when there is none.
     */
    public HttpEntity getEntity() {
        if (bodyEntity != null) {
            if (contentType != null && bodyEntity instanceof AbstractHttpEntity) {
                ((AbstractHttpEntity) bodyEntity).setContentType(contentType);
            }
            return bodyEntity;
        }
        if (!fileParams.isEmpty()) {
            return new MultipartEntity(new ArrayList<NameValuePair>(bodyParams.values()), fileParams);
        }
        if (!bodyParams.isEmpty()) {
            try {
                return new UrlEncodedFormEntity(new ArrayList<NameValuePair>(bodyParams.values()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    Iterable<Header> headers() {
        return headers.values();
    }

    List<String> ignoredParams() {
        return ignoredParams;
    }

    boolean hasBodyEntity() {
        return bodyEntity != null;
    }

    /** multipart/form-data: one part per text parameter, then one per file. */
    private static final class MultipartEntity extends AbstractHttpEntity {
        private final String boundary = "xutils" + Long.toHexString(System.nanoTime());
        private final List<NameValuePair> fields;
        private final Map<String, File> files;

        MultipartEntity(List<NameValuePair> fields, Map<String, File> files) {
            this.fields = fields;
            this.files = new LinkedHashMap<String, File>(files);
            setContentType("multipart/form-data; boundary=" + boundary);
        }

        private byte[] fieldPart(NameValuePair field) {
            return ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + field.getName() + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + field.getValue() + "\r\n").getBytes(UTF_8);
        }

        private byte[] fileHead(String name, File file) {
            return ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8);
        }

        private byte[] end() {
            return ("--" + boundary + "--\r\n").getBytes(UTF_8);
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            long length = 0;
            for (NameValuePair field : fields) {
                length += fieldPart(field).length;
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                length += fileHead(file.getKey(), file.getValue()).length + file.getValue().length() + 2;
            }
            return length + end().length;
        }

        @Override
        public InputStream getContent() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeTo(out);
            return new ByteArrayInputStream(out.toByteArray());
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            for (NameValuePair field : fields) {
                out.write(fieldPart(field));
            }
            byte[] buf = new byte[8192];
            for (Map.Entry<String, File> file : files.entrySet()) {
                out.write(fileHead(file.getKey(), file.getValue()));
                InputStream in = new FileInputStream(file.getValue());
                try {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(UTF_8));
            }
            out.write(end());
            out.flush();
        }

        @Override
        public boolean isStreaming() {
            return false;
        }
    }
}
