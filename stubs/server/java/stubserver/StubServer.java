// Stand-in for the company's API server (OAuth login + TopSales API), which can't be reached here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A JDK HttpServer on 127.0.0.1 that answers the app's API paths by reading and changing an
 * in-memory {@link Store} seeded from stubserver/seed.json. Every answer is the app's
 * KResponseResult JSON: {"Code": int, "Message": string, "Data": ...}, Code 0 = success.
 * Routes are a map from path (matched case-insensitively, as the real server did) to a handler;
 * a path registered with a trailing "/*" also matches one more segment, given as {@link Req#tail}.
 * Unknown paths answer HTTP 404.
 */
public final class StubServer {
    public static final int PORT = 18765;
    static final Gson GSON = new Gson();
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    /** A route handler: reads the request, reads/changes the store, returns the reply. */
    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store = new Store();
    private final HttpServer http;
    private boolean verbose = Boolean.getBoolean("stubserver.verbose");

    /**
     * The job areas: each may have its routes in a class stubserver.<Area>Routes with a static
     * register(StubServer), and its data in stubserver/seed-<area>.json ("" is the base seed.json).
     */
    static final String[] AREAS = {"", "home", "customer", "trade", "audit", "recommend", "report", "message", "upload", "update"};

    private StubServer(int port) throws IOException {
        AccountRoutes.register(this);
        for (String area : AREAS) {
            if (area.isEmpty()) continue;
            try {
                Class<?> routes = Class.forName("stubserver." + Character.toUpperCase(area.charAt(0)) + area.substring(1) + "Routes");
                routes.getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException notYet) {
                // that area has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the port, or returns the one already running on it in this JVM. */
    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            StubServer server = new StubServer(port);
            RUNNING.put(server.port(), server);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.remove(port());
        }
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The data behind the answers; tests may read it or {@link Store#reset()} it. */
    public Store store() {
        return store;
    }

    /** Adds (or replaces) the handler of a path, e.g. "/topsales/Profile/GetAdminInfoV1". */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    private void serve(HttpExchange ex) throws IOException {
        // one exchange per connection: a reused connection's answer may stall its reader (seen with
        // HttpURLConnection under the tests)
        ex.getResponseHeaders().set("Connection", "close");
        try {
            String path = ex.getRequestURI().getPath();
            String tail = null;
            Route route = routes.get(path.toLowerCase());
            int slash = path.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = routes.get(path.substring(0, slash).toLowerCase() + "/*");
                tail = path.substring(slash + 1);
            }
            if (route == null) {
                reply(ex, 404, Reply.fail(404, "no such path: " + path).toJson());
                return;
            }
            Req req = Req.read(ex, store, tail);
            Reply reply;
            synchronized (store) {
                reply = route.handle(req);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " " + req.params + " -> " + reply.code);
            if (reply.bytes != null) {
                // a resumed download ("Range: bytes=N-") gets the rest of the file, as 206
                String range = ex.getRequestHeaders().getFirst("Range");
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                byte[] body = java.util.Arrays.copyOfRange(reply.bytes, from, reply.bytes.length);
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                if (range != null) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (reply.bytes.length - 1) + "/" + reply.bytes.length);
                ex.sendResponseHeaders(range == null ? 200 : 206, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } else if (reply.page != null) {
                send(ex, 200, "text/html; charset=utf-8", reply.page);
            } else {
                reply(ex, 200, reply.raw != null ? reply.raw : reply.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, Reply.fail(500, "stub server error: " + e).toJson());
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * An answer: KResponseResult {"Code", "Message", "Data"}; or a page (HTML, for the screens
     * that show the server's pages in a WebView); or JSON in another shape (the updater's); or a file.
     */
    public static final class Reply {
        final int code;
        final String message;
        final Object data;
        String page;
        JsonElement raw;
        byte[] bytes;

        private Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public static Reply page(String html) {
            Reply reply = new Reply(0, "", null);
            reply.page = html;
            return reply;
        }

        public static Reply raw(JsonElement json) {
            Reply reply = new Reply(0, "", null);
            reply.raw = json;
            return reply;
        }

        /** A file's bytes (the uploads, served back). */
        public static Reply bytes(byte[] bytes) {
            Reply reply = new Reply(0, "", null);
            reply.bytes = bytes;
            return reply;
        }

        public static Reply ok(Object data) {
            return new Reply(0, "", data);
        }

        public static Reply fail(int code, String message) {
            return new Reply(code, message, null);
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("Code", code);
            o.addProperty("Message", message);
            o.add("Data", GSON.toJsonTree(data));
            return o;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer server = start(port);
        server.verbose = true;
        System.out.println("stub server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
