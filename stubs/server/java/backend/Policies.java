// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * policy/*: policy categories, lists and details.
 */
final class Policies {

    private final State state;

    Policies(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("policy/categoryList", params -> Reply.ok("获取成功", state.table("policy_categories")));
        server.on("policy/policyList", this::policyList);
        server.on("policy/detail", this::detail);
    }

    /**
     * The policies of category_id, newest first, paged: {policy_id, title, author, create_time}.
     */
    private Reply policyList(Params params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject policy : state.rows("policies", "category_id", params.number("category_id", 0))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"policy_id", "title", "author", "create_time"}) {
                row.add(key, policy.get(key));
            }
            rows.add(row);
        }
        Comparator<JsonObject> newest = Comparator.comparing(row -> State.text(row, "create_time"));
        rows.sort(newest.thenComparingInt(row -> row.get("policy_id").getAsInt()).reversed());
        return Reply.ok("获取成功", Json.page(rows, params));
    }

    /**
     * {info}: the policy with its HTML content.
     */
    private Reply detail(Params params) throws Refusal {
        JsonObject policy = state.row("policies", "policy_id", params.id("policy_id"));
        if (policy == null) {
            throw new Refusal("政策不存在");
        }
        JsonObject data = new JsonObject();
        data.add("info", policy);
        return Reply.ok("获取成功", data);
    }
}
