// Stand-in for the app-update server (com.xg.appupdate's version check) and the apk files it offers.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * getlatest (a form POST of VersionNumber, ChannelCode, AppKey, AppCatalog) answers the updater's
 * own shape {"code", "message", "data": {VersionNumber, ApkUrl, MD5, Comment, UpgradeType}} from the
 * latest "versions" row of the app: its UpgradeType when the asking version is older, else 0. The
 * apk is served at /update/apk/{AppKey}-{VersionNumber}.apk; each request for it is kept in
 * "apkDownloads" with the Range it asked for ("" for the whole file).
 */
public final class UpdateRoutes {
    static final String APK = "/update/apk/";

    public static void register(StubServer server) {
        server.route("/update/api/version/getlatest", req -> latest(req, server));
        server.route(APK + "*", UpdateRoutes::file);
    }

    private static Reply latest(Req req, StubServer server) throws Exception {
        JsonObject latest = null;
        for (JsonObject row : req.store.table("versions")) {
            if (row.get("AppKey").getAsString().equals(req.param("AppKey"))
                    && row.get("AppCatalog").getAsString().equals(req.param("AppCatalog"))
                    && (latest == null || compare(version(row), version(latest)) > 0)) {
                latest = row;
            }
        }
        JsonObject answer = new JsonObject();
        if (latest == null) {
            answer.addProperty("code", 1);
            answer.addProperty("message", "没有这个应用");
            return Reply.raw(answer);
        }
        JsonObject data = new JsonObject();
        data.addProperty("VersionNumber", version(latest));
        data.addProperty("ApkUrl", server.baseUrl() + APK + name(latest));
        data.addProperty("MD5", md5(apk(latest)));
        data.addProperty("Comment", latest.get("Comment").getAsString());
        data.addProperty("UpgradeType", compare(version(latest), req.param("VersionNumber")) > 0 ? latest.get("UpgradeType").getAsInt() : 0);
        answer.addProperty("code", 0);
        answer.addProperty("message", "");
        answer.add("data", data);
        return Reply.raw(answer);
    }

    private static Reply file(Req req) {
        for (JsonObject row : req.store.table("versions")) {
            if (name(row).equals(req.tail)) {
                JsonObject download = new JsonObject();
                download.addProperty("apk", req.tail);
                String range = req.headers.getFirst("Range");
                download.addProperty("Range", range == null ? "" : range);
                req.store.table("apkDownloads").add(download);
                return Reply.bytes(apk(row));
            }
        }
        return Reply.fail(404, "no such apk");
    }

    /** The version's apk: _apkSize bytes repeating a line that names the app, version and build. */
    public static byte[] apk(JsonObject row) {
        byte[] line = ("项目易 " + row.get("AppKey").getAsString() + " " + version(row) + " build "
                + row.get("_apkBuild").getAsString() + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[row.get("_apkSize").getAsInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = line[i % line.length];
        return bytes;
    }

    private static String name(JsonObject row) {
        return row.get("AppKey").getAsString() + "-" + version(row) + ".apk";
    }

    private static String version(JsonObject row) {
        return row.get("VersionNumber").getAsString();
    }

    /** Compares dotted versions part by part as numbers ("1.10" after "1.9"); a missing part is 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
