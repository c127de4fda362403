// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * attendance/* and apply/peopoledata: punches, today's record, statistics and reports.
 *
 * A punch is a row of the table "punches": {punch_id, staff_id, team_id, day "yyyy-MM-dd", time
 * "yyyy-MM-dd HH:mm:ss", type 1 morning (上班) / 2 evening (下班), attendance "1" inside a rule
 * place / "2" field work (外勤), address, status 0 normal / 1 late / 2 early, lag_time (seconds
 * late or early), ps, machine_code, timetype (the rule's standard time of that half)}. One punch
 * per staff, day and half. The team's rules are its row of the table "rules" (see Rules).
 */
final class Attendance {

    private static final int MORNING = 1;
    private static final int EVENING = 2;
    private static final String[] HALVES = {"", "上班", "下班"};
    private static final String[] STATUSES = {"正常", "迟到", "早退"};
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final State state;

    Attendance(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("attendance/add", this::add);
        server.on("attendance/info", this::info);
        server.on("attendance/report", this::report);
        server.on("apply/peopoledata", this::peopoleData);
    }

    /**
     * Stores a punch of the staff member's team, which needs rules. status is the app's verdict
     * (0 or 1 for the morning, 0 or 2 for the evening); a half already punched that day is
     * refused.
     */
    private Reply add(Params params) throws Refusal {
        JsonObject staff = staff(params);
        int staffId = staff.get("staff_id").getAsInt();
        JsonObject rules = state.row("rules", "team_id", staff.get("team_id").getAsInt());
        if (rules == null) {
            throw new Refusal("团队尚未设置考勤规则");
        }
        String time = params.require("time");
        parse("yyyy-MM-dd HH:mm:ss", time, "打卡时间格式错误");
        int type = params.number("type", 0);
        if (type != MORNING && type != EVENING) {
            throw new Refusal("打卡类型错误");
        }
        int status = params.number("status", -1);
        if (status != 0 && status != (type == MORNING ? 1 : 2)) {
            throw new Refusal("打卡状态错误");
        }
        String attendance = params.get("attendance");
        if (!"1".equals(attendance) && !"2".equals(attendance)) {
            throw new Refusal("考勤方式错误");
        }
        String day = time.substring(0, 10);
        if (punch(staffId, day, type) != null) {
            throw new Refusal("今天已打过" + HALVES[type] + "卡");
        }
        JsonObject timelist = rules.getAsJsonObject("timelist");
        JsonObject punch = new JsonObject();
        punch.addProperty("punch_id", state.nextId("punches", "punch_id"));
        punch.addProperty("staff_id", staffId);
        punch.addProperty("team_id", staff.get("team_id").getAsInt());
        punch.addProperty("day", day);
        punch.addProperty("time", time);
        punch.addProperty("type", type);
        punch.addProperty("attendance", attendance);
        punch.addProperty("address", params.has("address") ? params.get("address") : "");
        punch.addProperty("status", status);
        punch.addProperty("lag_time", Math.max(0, params.number("lag_time", 0)));
        punch.addProperty("ps", params.has("ps") ? params.get("ps") : "");
        punch.addProperty("machine_code", params.has("machine_code") ? params.get("machine_code") : "");
        punch.addProperty("timetype", timelist == null ? "" : State.text(timelist, type == MORNING ? "am" : "pm"));
        state.table("punches").add(punch);
        return Reply.ok(HALVES[type] + "打卡成功");
    }

    /**
     * The staff member's punches of the day named by time ("yyyy-MM-dd"): {am, pm}, each null
     * while that half is not punched.
     */
    private Reply info(Params params) throws Refusal {
        JsonObject staff = staff(params);
        int staffId = staff.get("staff_id").getAsInt();
        String day = params.require("time");
        parse("yyyy-MM-dd", day, "日期格式错误");
        JsonObject data = new JsonObject();
        data.add("am", record(punch(staffId, day, MORNING)));
        data.add("pm", record(punch(staffId, day, EVENING)));
        return Reply.ok("获取成功", data);
    }

    /**
     * The staff member's month, "1" this month up to today, "2" last month: days present,
     * late mornings, early evenings, and the halves missed on the rules' working days (datelist,
     * "0" Sunday to "6" Saturday) from the entry date up to yesterday. que_list is keyed by day.
     */
    private Reply peopoleData(Params params) throws Refusal {
        JsonObject staff = staff(params);
        int staffId = staff.get("staff_id").getAsInt();
        String month = params.get("month");
        if (!"1".equals(month) && !"2".equals(month)) {
            throw new Refusal("月份参数错误");
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dayFormat.format(new Date());
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        if ("2".equals(month)) {
            day.add(Calendar.MONTH, -1);
        }
        int monthIndex = day.get(Calendar.MONTH);
        Set<String> workdays = workdays(state.row("rules", "team_id", staff.get("team_id").getAsInt()));
        String entry = State.text(staff, "entry_time");

        JsonArray chuqin = new JsonArray();
        JsonArray chidao = new JsonArray();
        JsonArray zaotui = new JsonArray();
        JsonObject que = new JsonObject();
        int queka = 0;
        for (; day.get(Calendar.MONTH) == monthIndex; day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = dayFormat.format(day.getTime());
            if (date.compareTo(today) > 0) {
                break;
            }
            String weekday = WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
            JsonObject am = punch(staffId, date, MORNING);
            JsonObject pm = punch(staffId, date, EVENING);
            if (am != null || pm != null) {
                chuqin.add(date + " " + weekday + " 上班 " + clock(am) + " 下班 " + clock(pm));
            }
            if (am != null && am.get("status").getAsInt() == 1) {
                chidao.add(date + " " + weekday + " " + clock(am) + " 迟到" + minutes(am));
            }
            if (pm != null && pm.get("status").getAsInt() == 2) {
                zaotui.add(date + " " + weekday + " " + clock(pm) + " 早退" + minutes(pm));
            }
            if (date.compareTo(today) < 0 && date.compareTo(entry) >= 0
                    && workdays.contains(String.valueOf(day.get(Calendar.DAY_OF_WEEK) - 1))) {
                JsonArray missed = new JsonArray();
                if (am == null) {
                    missed.add(weekday + " 上班缺卡");
                }
                if (pm == null) {
                    missed.add(weekday + " 下班缺卡");
                }
                if (missed.size() > 0) {
                    que.add(date, missed);
                    queka += missed.size();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("chuqin", chuqin.size());
        data.addProperty("chidao", chidao.size());
        data.addProperty("zaotui", zaotui.size());
        data.addProperty("queka", queka);
        data.add("chuqin_list", chuqin);
        data.add("chidao_list", chidao);
        data.add("zaotui_list", zaotui);
        data.add("que_list", que);
        return Reply.ok("获取成功", data);
    }

    /**
     * Writes the team's punches from begin to finsh ("yyyy-MM-dd", both days included) to a CSV
     * file this server serves, and answers its url. Only the team's founder may export.
     */
    private Reply report(Params params) throws Refusal {
        JsonObject staff = staff(params);
        int teamId = staff.get("team_id").getAsInt();
        JsonObject team = state.team(teamId);
        if (team == null || team.get("member_id").getAsInt() != staff.get("member_id").getAsInt()) {
            throw new Refusal("只有团队创建者可以导出考勤报表");
        }
        String begin = params.require("begin");
        String finsh = params.require("finsh");
        parse("yyyy-MM-dd", begin, "开始日期格式错误");
        parse("yyyy-MM-dd", finsh, "结束日期格式错误");
        if (finsh.compareTo(begin) < 0) {
            throw new Refusal("结束日期不能早于开始日期");
        }
        List<JsonObject> punches = new ArrayList<>();
        for (JsonObject punch : state.rows("punches", "team_id", teamId)) {
            String day = State.text(punch, "day");
            if (day.compareTo(begin) >= 0 && day.compareTo(finsh) <= 0) {
                punches.add(punch);
            }
        }
        Collections.sort(punches, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byTime = State.text(a, "time").compareTo(State.text(b, "time"));
                return byTime != 0 ? byTime : a.get("punch_id").getAsInt() - b.get("punch_id").getAsInt();
            }
        });
        StringBuilder csv = new StringBuilder("\uFEFF姓名,部门,日期,班次,打卡时间,状态,迟到早退秒数,考勤方式,地点\r\n");
        for (JsonObject punch : punches) {
            JsonObject member = state.row("staff", "staff_id", punch.get("staff_id").getAsInt());
            JsonObject department = member == null ? null
                    : state.row("departments", "department_id", State.text(member, "department_id"));
            int type = punch.get("type").getAsInt();
            csv.append(cell(member == null ? "" : State.text(member, "name"))).append(',')
                    .append(cell(department == null ? "" : State.text(department, "name"))).append(',')
                    .append(State.text(punch, "day")).append(',')
                    .append(HALVES[type]).append(',')
                    .append(clock(punch)).append(',')
                    .append(STATUSES[punch.get("status").getAsInt()]).append(',')
                    .append(punch.get("lag_time").getAsInt()).append(',')
                    .append("1".equals(State.text(punch, "attendance")) ? "正常" : "外勤").append(',')
                    .append(cell(State.text(punch, "address"))).append("\r\n");
        }
        String url = state.saveUpload(new Params.Upload("attendance_" + teamId + "_" + begin + "_" + finsh + ".csv",
                csv.toString().getBytes(StandardCharsets.UTF_8)));
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return Reply.ok("导出成功", data);
    }

    /**
     * The staff record named by staff_id, which must belong to the team named by team_id.
     */
    private JsonObject staff(Params params) throws Refusal {
        return state.staffIn(params.id("team_id"), params.id("staff_id"), "您不是该团队成员");
    }

    private JsonObject punch(int staffId, String day, int type) {
        for (JsonObject punch : state.rows("punches", "staff_id", staffId)) {
            if (day.equals(State.text(punch, "day")) && punch.get("type").getAsInt() == type) {
                return punch;
            }
        }
        return null;
    }

    /**
     * AttendanceInfo's am / pm record, or null.
     */
    private static JsonElement record(JsonObject punch) {
        if (punch == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject record = new JsonObject();
        for (String key : new String[]{"time", "attendance", "address", "timetype", "type", "status", "ps"}) {
            record.add(key, punch.get(key));
        }
        return record;
    }

    /**
     * The weekday codes of the rules' datelist; none without rules.
     */
    private static Set<String> workdays(JsonObject rules) {
        Set<String> days = new HashSet<>();
        if (rules != null && rules.get("datelist") != null && rules.get("datelist").isJsonArray()) {
            for (JsonElement day : rules.getAsJsonArray("datelist")) {
                days.add(day.getAsString());
            }
        }
        return days;
    }

    /**
     * "HH:mm:ss" of a punch, or 未打卡 without one.
     */
    private static String clock(JsonObject punch) {
        return punch == null ? "未打卡" : State.text(punch, "time").substring(11);
    }

    /**
     * The punch's lag as whole minutes, a started minute counted.
     */
    private static String minutes(JsonObject punch) {
        return (punch.get("lag_time").getAsInt() + 59) / 60 + "分钟";
    }

    private static String cell(String text) {
        if (text.contains(",") || text.contains("\"") || text.contains("\n") || text.contains("\r")) {
            return "\"" + text.replace("\"", "\"\"") + "\"";
        }
        return text;
    }

    private static void parse(String pattern, String text, String refusal) throws Refusal {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            if (text.length() != pattern.length()) {
                throw new ParseException(text, 0);
            }
            format.parse(text);
        } catch (ParseException e) {
            throw new Refusal(refusal);
        }
    }
}
