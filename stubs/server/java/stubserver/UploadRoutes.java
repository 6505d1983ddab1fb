// Stand-in for the company's API server: the upload paths (attachments of trades and audits, the profile photo).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Keeps each uploaded file in the store's "files" table (its bytes in "_bytes", Base64) and serves it back
 * at /files/{Kid}-{name}. Attachments answer [{urlDomain, urlPath}] in the order sent; the profile
 * photo answers the file's URL and becomes the user's F_PicUrl.
 */
public final class UploadRoutes {
    static final String FILES = "/files/";

    public static void register(StubServer server) {
        server.route("/topsales/uploadAttachment", req -> Reply.ok(attachments(req, server)));
        server.route("/topsales/uploadAttachments", req -> Reply.ok(attachments(req, server)));
        server.route("/topsales/upload", req -> upload(req, server));
        server.route(FILES + "*", UploadRoutes::file);
    }

    private static List<JsonObject> attachments(Req req, StubServer server) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : req.files.values()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("urlDomain", server.baseUrl());
            vo.addProperty("urlPath", keep(req.store, file.getKey(), file.getValue()));
            out.add(vo);
        }
        return out;
    }

    private static Reply upload(Req req, StubServer server) {
        JsonObject user = req.user();
        if (user == null) return Reply.fail(AccountRoutes.NOT_LOGGED_IN, "登录已失效，请重新登录");
        if (req.files.isEmpty()) return Reply.fail(1, "没有收到图片");
        Map.Entry<String, byte[]> file = req.files.values().iterator().next();
        String url = server.baseUrl() + keep(req.store, file.getKey(), file.getValue());
        user.addProperty("F_PicUrl", url);
        return Reply.ok(url);
    }

    /** Adds the file to the store and returns its path on this server. */
    static String keep(Store store, String name, byte[] bytes) {
        int kid = store.nextKid("files");
        String path = FILES + kid + "-" + name.replaceAll("[^\\w.]", "_");
        JsonObject row = new JsonObject();
        row.addProperty("Kid", kid);
        row.addProperty("path", path);
        row.addProperty("size", bytes.length);
        row.addProperty("_bytes", Base64.getEncoder().encodeToString(bytes));
        store.table("files").add(row);
        return path;
    }

    private static Reply file(Req req) {
        JsonObject row = req.store.find("files", "path", FILES + req.tail);
        return row == null ? Reply.fail(404, "no such file") : Reply.bytes(Base64.getDecoder().decode(row.get("_bytes").getAsString()));
    }
}
