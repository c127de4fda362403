// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * common/getattendancebase and team/attendanceTeamSave: a team's attendance rules.
 *
 * The table "rules" holds one row per team_id, with the fields of GetAttendancebaseInfo's
 * attendance_team_data: id, staff_id (who saved them), distance (metres), if_rest (1 = rest on
 * public holidays), timelist {am, pm} ("HH:mm"), datelist (working days, "0" Sunday to "6"
 * Saturday) and placelist [{name, position ("lat,lng"), addr}].
 */
final class Rules {

    private static final int MIN_DISTANCE = 150;

    private final State state;

    Rules(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("common/getattendancebase", this::getAttendancebase);
        server.on("team/attendanceTeamSave", this::attendanceTeamSave);
    }

    /**
     * {attendance_team_data: the team's rules, null while it has none}; staff_id must be of the
     * team.
     */
    private Reply getAttendancebase(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        staff(team, params);
        JsonObject data = new JsonObject();
        data.add("attendance_team_data", state.row("rules", "team_id", team.get("team_id").getAsInt()));
        return Reply.ok("获取成功", data);
    }

    /**
     * Replaces the team's rules; only its founder may.
     */
    private Reply attendanceTeamSave(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        JsonObject staff = staff(team, params);
        if (team.get("member_id").getAsInt() != staff.get("member_id").getAsInt()) {
            throw new Refusal("只有团队创始人可以设置考勤规则");
        }
        JsonObject timelist = timelist(params.get("timelist"));
        JsonArray datelist = datelist(params.get("datelist"));
        JsonArray placelist = placelist(params.get("placelist"));
        int distance = params.number("distance", 0);
        if (distance < MIN_DISTANCE) {
            throw new Refusal("范围不小于" + MIN_DISTANCE);
        }
        int teamId = team.get("team_id").getAsInt();
        JsonObject rules = state.row("rules", "team_id", teamId);
        if (rules == null) {
            rules = new JsonObject();
            rules.addProperty("id", state.nextId("rules", "id"));
            rules.addProperty("team_id", teamId);
            state.table("rules").add(rules);
        }
        rules.addProperty("staff_id", staff.get("staff_id").getAsInt());
        rules.addProperty("distance", distance);
        rules.addProperty("if_rest", "0".equals(params.get("if_rest")) ? 0 : 1);
        rules.add("timelist", timelist);
        rules.add("datelist", datelist);
        rules.add("placelist", placelist);
        JsonObject data = new JsonObject();
        data.add("attendance_team_data", rules);
        return Reply.ok("保存成功", data);
    }

    /**
     * {"am": "HH:mm", "pm": "HH:mm"}, the start before the end.
     */
    private static JsonObject timelist(String text) throws Refusal {
        JsonElement element = json(text, "timelist");
        String am = element.isJsonObject() ? field(element.getAsJsonObject(), "am") : "";
        String pm = element.isJsonObject() ? field(element.getAsJsonObject(), "pm") : "";
        String time = "([01]\\d|2[0-3]):[0-5]\\d";
        if (!am.matches(time) || !pm.matches(time)) {
            throw new Refusal("打卡时间格式错误");
        }
        if (am.compareTo(pm) >= 0) {
            throw new Refusal("上班时间须早于下班时间");
        }
        JsonObject timelist = new JsonObject();
        timelist.addProperty("am", am);
        timelist.addProperty("pm", pm);
        return timelist;
    }

    /**
     * Day codes "0" (Sunday) to "6", at least one, each once, in the order sent.
     */
    private static JsonArray datelist(String text) throws Refusal {
        JsonElement element = json(text, "datelist");
        JsonArray datelist = new JsonArray();
        if (element.isJsonArray()) {
            for (JsonElement day : element.getAsJsonArray()) {
                String code = day.isJsonPrimitive() ? day.getAsString() : "";
                if (!code.matches("[0-6]")) {
                    throw new Refusal("考勤日期错误");
                }
                if (!datelist.contains(new JsonPrimitive(code))) {
                    datelist.add(code);
                }
            }
        }
        if (datelist.size() == 0) {
            throw new Refusal("请设置考勤日期");
        }
        return datelist;
    }

    /**
     * At least one place, each with a name and a "lat,lng" position.
     */
    private static JsonArray placelist(String text) throws Refusal {
        JsonElement element = json(text, "placelist");
        JsonArray placelist = new JsonArray();
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (!item.isJsonObject()) {
                    throw new Refusal("考勤地点错误");
                }
                JsonObject place = item.getAsJsonObject();
                String position = field(place, "position").replace(" ", "");
                if (field(place, "name").isEmpty() || !isPosition(position)) {
                    throw new Refusal("考勤地点错误");
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("name", field(place, "name"));
                saved.addProperty("position", position);
                saved.addProperty("addr", field(place, "addr"));
                placelist.add(saved);
            }
        }
        if (placelist.size() == 0) {
            throw new Refusal("请设置考勤地点");
        }
        return placelist;
    }

    /**
     * "lat,lng" in degrees, latitude within ±90 and longitude within ±180.
     */
    private static boolean isPosition(String position) {
        String[] parts = position.split(",");
        try {
            return parts.length == 2 && Math.abs(Double.parseDouble(parts[0])) <= 90
                    && Math.abs(Double.parseDouble(parts[1])) <= 180;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject staff(JsonObject team, Params params) throws Refusal {
        return state.staffIn(team.get("team_id").getAsInt(), params.id("staff_id"), "您未加入该团队");
    }

    private static String field(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static JsonElement json(String text, String name) throws Refusal {
        try {
            return JsonParser.parseString(text == null ? "" : text);
        } catch (JsonParseException e) {
            throw new Refusal("参数错误：" + name);
        }
    }
}
