// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonElement;

/**
 * A successful answer: the msg and the data of the envelope. Without data the reply has the
 * MsgInfo shape {code, msg, exe_time}.
 */
final class Reply {

    final String msg;
    final JsonElement data;

    private Reply(String msg, JsonElement data) {
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(String msg) {
        return new Reply(msg, null);
    }

    static Reply ok(String msg, JsonElement data) {
        return new Reply(msg, data);
    }
}
