// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * The reply envelope {code, msg, exe_time, data} and the ThinkPHP-style pager the app's list
 * entities read.
 */
final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static String envelope(int code, String msg, JsonElement data, long startNanos) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("exe_time", String.format(Locale.ROOT, "%.6f", (System.nanoTime() - startNanos) / 1e9));
        if (data != null) {
            body.add("data", data);
        }
        return GSON.toJson(body);
    }

    /**
     * One page of rows, paged by the list_rows (default 10) and page (default 1) parameters:
     * {total, per_page, current_page, last_page, data}. current_page is a String because the app
     * reads it with Integer.parseInt; a page past the end has an empty data.
     */
    static JsonObject page(List<JsonObject> rows, Params params) {
        int perPage = Math.max(1, params.number("list_rows", 10));
        int page = Math.max(1, params.number("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            data.add(rows.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("total", rows.size());
        pager.addProperty("per_page", String.valueOf(perPage));
        pager.addProperty("current_page", String.valueOf(page));
        pager.addProperty("last_page", Math.max(1, (rows.size() + perPage - 1) / perPage));
        pager.add("data", data);
        return pager;
    }
}
