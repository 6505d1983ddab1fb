// Stand-in for the company's API server: one request as the app sends it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app (HttpRequestSender) sends GET parameters in the query string, POST parameters as a
 * urlencoded form body (plus "sign" in the query), or a JSON body (applyJsonBody). All of them
 * end up in {@link #params} (JSON members as strings); the JSON body is also kept whole in
 * {@link #json}. Uploads come as multipart/form-data: text parts are params, file parts are kept
 * in {@link #files} by part name. The OAuth access token comes in the Authorization header and as
 * the "ak" param; the pages the app shows in a WebView carry it as "accesstoken" (UrlUtil).
 */
public final class Req {
    public final String method;
    public final String path;
    /** The last path segment when the route was registered as "path/*", else null. */
    public final String tail;
    public final Headers headers;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final JsonObject json;
    /** The uploaded files, by part name: the file name sent and the bytes. */
    public final Map<String, Map.Entry<String, byte[]>> files = new LinkedHashMap<>();
    public final Store store;

    private Req(HttpExchange ex, Store store, String tail, byte[] raw) {
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.tail = tail;
        this.headers = ex.getRequestHeaders();
        this.store = store;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
        String body = new String(raw, StandardCharsets.UTF_8);
        JsonObject parsed = null;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, String.valueOf(headers.getFirst("Content-Type")).replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json") || body.trim().startsWith("{")) {
            parsed = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : parsed.entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            parseForm(body);
        }
        this.json = parsed;
    }

    static Req read(HttpExchange ex, Store store, String tail) throws IOException {
        return new Req(ex, store, tail, ex.getRequestBody().readAllBytes());
    }

    /** Splits a multipart body (read byte for byte as ISO-8859-1, so files keep their bytes). */
    private void parseMultipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), Map.entry(file.group(1), bytes));
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The OAuth access token: the Authorization header, else the "ak" parameter, else a page URL's "accesstoken". */
    public String token() {
        String auth = headers.getFirst("Authorization");
        if (auth != null && !auth.isBlank() && !auth.equals("null")) return auth.trim();
        return param("ak").isEmpty() ? param("accesstoken") : param("ak");
    }

    /** The logged-in user's store record, or null when the token is missing or unknown. */
    public JsonObject user() {
        return store.sessionUser(token());
    }
}
