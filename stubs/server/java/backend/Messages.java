// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * tui/*: the member's message box and the binding of the push client id.
 */
final class Messages {

    private final State state;

    Messages(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("tui/tuilist", this::tuiList);
        server.on("tui/sendbase", this::sendBase);
    }

    /**
     * The member's messages, newest first: {title, des, time, tuitype, url}.
     */
    private Reply tuiList(Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        List<JsonObject> messages = state.rows("messages", "member_id", memberId);
        Collections.sort(messages, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = State.text(b, "time").compareTo(State.text(a, "time"));
                return byTime != 0 ? byTime : b.get("tui_id").getAsInt() - a.get("tui_id").getAsInt();
            }
        });
        return Reply.ok("获取成功", Json.page(messages, params));
    }

    /**
     * Puts a message into the member's box, timed now.
     */
    static void send(State state, int memberId, int tuitype, String title, String des) {
        JsonObject message = new JsonObject();
        message.addProperty("tui_id", state.nextId("messages", "tui_id"));
        message.addProperty("member_id", memberId);
        message.addProperty("title", title);
        message.addProperty("des", des);
        message.addProperty("time", State.now());
        message.addProperty("tuitype", tuitype);
        message.addProperty("url", "");
        state.table("messages").add(message);
    }

    /**
     * Stores the push client id (with the phone type and app version) on the member; the member
     * needs no team.
     */
    private Reply sendBase(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        member.addProperty("getui_cid", params.require("getui_cid"));
        member.addProperty("phone_type", params.get("phone_type"));
        member.addProperty("app_version", params.get("app_version"));
        return Reply.ok("绑定成功");
    }
}
