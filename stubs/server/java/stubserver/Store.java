// Stand-in for the company's API server: its in-memory data, seeded from stubserver/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables of records keyed by name ("users", "buildings", ...). Each array at the top level of
 * the seed is a table (top-level keys starting with "_" are notes). Each record is a JSON object
 * whose fields carry the app's vo field names, so a record can be sent as it is, except fields
 * starting with "_": those are the server's own (password hash, links to other tables) and
 * {@link #view} leaves them out. The seed's "settings" object holds single values. Sessions map
 * issued tokens to user Kids.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private JsonObject settings = new JsonObject();

    Store() {
        reset();
    }

    /** Drops all changes and sessions and reloads the seed. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        settings = new JsonObject();
        for (String area : StubServer.AREAS) {
            load("/stubserver/seed" + (area.isEmpty() ? "" : "-" + area) + ".json", area.isEmpty());
        }
    }

    /** Adds a seed file's tables (rows are appended to a table another file began) and settings. */
    private void load(String name, boolean required) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                if (required) throw new IllegalStateException(name + " is not on the class path");
                return;
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray() && !e.getKey().startsWith("_")) {
                    List<JsonObject> rows = table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                }
            }
            if (seed.has("settings")) {
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) settings.add(e.getKey(), e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table (created empty if new); changes to the list are kept. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals the value (compared as strings), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public JsonObject byKid(String table, int kid) {
        return find(table, "Kid", kid);
    }

    /** One more than the largest Kid in the table. */
    public int nextKid(String table) {
        int max = 0;
        for (JsonObject row : table(table)) if (row.has("Kid")) max = Math.max(max, row.get("Kid").getAsInt());
        return max + 1;
    }

    public String setting(String name) {
        JsonElement v = settings.get(name);
        return v == null ? "" : v.getAsString();
    }

    /** A copy of the record without the server's own "_" fields. */
    public static JsonObject view(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
        }
        return copy;
    }

    /** The rows of another table named by a "_" field holding an array of Kids. */
    public List<JsonObject> linked(JsonObject row, String field, String table) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray kids = row.has(field) ? row.getAsJsonArray(field) : new JsonArray();
        for (JsonElement kid : kids) {
            JsonObject other = byKid(table, kid.getAsInt());
            if (other != null) out.add(other);
        }
        return out;
    }

    /** Issues a new token for the user and remembers it. */
    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("Kid").getAsInt());
        return token;
    }

    /** The user a token was issued to, or null. */
    public JsonObject sessionUser(String token) {
        Integer kid = token == null ? null : sessions.get(token);
        return kid == null ? null : byKid("users", kid);
    }
}
