// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data, loaded from data.json at start and changed in memory by the calls. The
 * top-level keys of data.json are the tables (arrays of records, e.g. "members", "staff") and a
 * few single objects (e.g. "home"). "{server}" in the file becomes http://127.0.0.1:PORT, so image
 * and page URLs point at this server.
 *
 * The HTTP server runs every call on its one dispatcher thread, so nothing here is synchronized.
 */
final class State {

    private final JsonObject root;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final String base;

    private State(JsonObject root, String base) {
        this.root = root;
        this.base = base;
    }

    static State load(Path file, String base) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject(), base);
    }

    JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /**
     * The records of a table whose key equals value (numbers and numeric strings compare alike).
     */
    List<JsonObject> rows(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (matches(row, key, value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject row(String table, String key, Object value) {
        List<JsonObject> rows = rows(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    int nextId(String table, String key) {
        int max = 0;
        for (JsonElement element : table(table)) {
            max = Math.max(max, element.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    JsonObject member(int memberId) throws Refusal {
        JsonObject member = row("members", "member_id", memberId);
        if (member == null) {
            throw new Refusal("用户不存在");
        }
        return member;
    }

    JsonObject memberByPhone(String phone) {
        return row("members", "phone", phone);
    }

    /**
     * The member's staff record, or null while the member belongs to no team.
     */
    JsonObject staffOf(JsonObject member) {
        return row("staff", "member_id", member.get("member_id").getAsInt());
    }

    JsonObject team(int teamId) {
        return row("teams", "team_id", teamId);
    }

    /**
     * The team, refused when there is none.
     */
    JsonObject existingTeam(int teamId) throws Refusal {
        JsonObject team = team(teamId);
        if (team == null) {
            throw new Refusal("团队不存在");
        }
        return team;
    }

    /**
     * The staff record of staffId, refused with the given message unless it belongs to teamId.
     */
    JsonObject staffIn(int teamId, int staffId, String refusal) throws Refusal {
        JsonObject staff = row("staff", "staff_id", staffId);
        if (staff == null || staff.get("team_id").getAsInt() != teamId) {
            throw new Refusal(refusal);
        }
        return staff;
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Keeps an uploaded file and answers the URL this server serves it at.
     */
    String saveUpload(Params.Upload file) {
        String name = uploads.size() + 1 + "_" + file.filename.replaceAll("[^A-Za-z0-9._-]", "");
        uploads.put(name, file.bytes);
        return base + "/upload/" + name;
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    /**
     * Newest create_time first; rows of the same second by idKey, the higher first.
     */
    static Comparator<JsonObject> newestFirst(String idKey) {
        Comparator<JsonObject> newest = Comparator.comparing(row -> text(row, "create_time"));
        return newest.thenComparingInt(row -> row.get(idKey).getAsInt()).reversed();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean matches(JsonObject row, String key, Object value) {
        JsonElement field = row.get(key);
        return field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value));
    }
}
