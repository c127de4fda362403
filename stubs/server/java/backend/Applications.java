// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * apply/* (but peopoledata), common/search_phone and the photo upload apply/addimages: leave, approvals, the address book.
 *
 * An application (table "applications") goes to one approver, chosen by apply/getbase: the manager
 * of the applicant's department (staff.if_manager 1), else the team's founder. Its status:
 * 0 pending, 1 agreed, 2 rejected, 3 withdrawn, 4 withdrawal asked (after 1), 5 withdrawal refused.
 * Filing one puts a reminder in the approver's message box, and each decision a notice in the
 * applicant's.
 */
final class Applications {

    private static final int PENDING = 0;
    private static final int AGREED = 1;
    private static final int REJECTED = 2;
    private static final int WITHDRAWN = 3;
    private static final int WITHDRAWAL_ASKED = 4;
    private static final int WITHDRAWAL_REFUSED = 5;
    private static final int SICK_LEAVE = 2;
    private static final int MAX_IMAGES = 4;
    /** tuitype of the approver's reminder and of the applicant's notice of the decision. */
    private static final int REMINDER = 4;
    private static final int DECISION = 6;

    private final State state;

    Applications(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("apply/getbase", this::getBase);
        server.on("apply/add", this::add);
        server.on("apply/myinfo", this::myInfo);
        server.on("apply/mymanage", this::myManage);
        server.on("apply/info", this::info);
        server.on("apply/chexiao", this::withdraw);
        server.on("apply/domanage", this::decide);
        server.on("apply/addimages", this::addImages);
        server.on("common/search_phone", this::searchPhone);
    }

    /**
     * manager_info {staff_id, name}: who approves the staff member's applications.
     */
    private Reply getBase(Params params) throws Refusal {
        JsonObject approver = approverOf(staff(params));
        JsonObject managerInfo = new JsonObject();
        managerInfo.addProperty("staff_id", approver.get("staff_id").getAsInt());
        managerInfo.addProperty("name", State.text(approver, "name"));
        JsonObject data = new JsonObject();
        data.add("manager_info", managerInfo);
        return Reply.ok("获取成功", data);
    }

    /**
     * Files a pending application. type is "1".."8" (事假 .. 其他), begin and finsh "yyyy-MM-dd HH:mm",
     * num the duration as the app words it ("1天4小时"); manage_staff_id must be the approver that
     * apply/getbase names.
     */
    private Reply add(Params params) throws Refusal {
        JsonObject staff = staff(params);
        int type = params.number("type", 0);
        if (type < 1 || type > 8) {
            throw new Refusal("请选择请假类型");
        }
        String begin = params.require("begin");
        String finsh = params.require("finsh");
        if (finsh.compareTo(begin) <= 0) {
            throw new Refusal("结束时间不得小于等于开始时间");
        }
        if (!params.has("ps")) {
            throw new Refusal("请填写请假原因");
        }
        JsonObject approver = approverOf(staff);
        if (approver.get("staff_id").getAsInt() != params.id("manage_staff_id")) {
            throw new Refusal("审批人错误");
        }
        JsonObject department = state.row("departments", "department_id", State.text(staff, "department_id"));
        int applyId = state.nextId("applications", "apply_id");
        String now = State.now();

        JsonObject application = new JsonObject();
        application.addProperty("apply_id", applyId);
        application.addProperty("team_id", staff.get("team_id").getAsInt());
        application.addProperty("staff_id", staff.get("staff_id").getAsInt());
        application.addProperty("staff_name", State.text(staff, "name"));
        application.addProperty("department", department == null ? "" : State.text(department, "name"));
        application.addProperty("number", now.replaceAll("\\D", "") + String.format("%04d", applyId));
        application.addProperty("type", type);
        application.addProperty("begin", begin);
        application.addProperty("finsh", finsh);
        application.addProperty("num", params.require("num"));
        application.addProperty("ps", params.get("ps"));
        application.addProperty("manage_staff_id", approver.get("staff_id").getAsInt());
        application.addProperty("manage_staff_name", State.text(approver, "name"));
        application.addProperty("manage_time", "");
        application.addProperty("status", PENDING);
        application.addProperty("create_time", now);
        application.add("imgs", new JsonArray());
        state.table("applications").add(application);
        Messages.send(state, approver.get("member_id").getAsInt(), REMINDER, "审批提醒",
                State.text(staff, "name") + "提交了请假申请，请及时处理");
        return Reply.ok("提交成功");
    }

    /**
     * The staff member's own applications, newest first, paged.
     */
    private Reply myInfo(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(listed(staff(params), "staff_id"), params));
    }

    /**
     * The applications the staff member approves, whatever their status, newest first, paged.
     */
    private Reply myManage(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(listed(staff(params), "manage_staff_id"), params));
    }

    /**
     * One application, for its applicant or its approver; if_manager is 1 for the approver.
     */
    private Reply info(Params params) throws Refusal {
        JsonObject staff = staff(params);
        JsonObject application = application(params);
        boolean approver = isApprover(staff, application);
        if (!approver && !isApplicant(staff, application)) {
            throw new Refusal("无权查看该申请");
        }
        JsonObject data = application.deepCopy();
        data.addProperty("if_manager", approver ? 1 : 0);
        return Reply.ok("获取成功", data);
    }

    /**
     * The applicant takes back a pending application (withdrawn at once) or asks the approver to
     * withdraw an agreed one.
     */
    private Reply withdraw(Params params) throws Refusal {
        JsonObject staff = staff(params);
        JsonObject application = application(params);
        if (!isApplicant(staff, application)) {
            throw new Refusal("只能撤销自己的申请");
        }
        int status = application.get("status").getAsInt();
        if (status == PENDING) {
            application.addProperty("status", WITHDRAWN);
            return Reply.ok("撤销成功");
        }
        if (status == AGREED) {
            application.addProperty("status", WITHDRAWAL_ASKED);
            return Reply.ok("已申请撤销，等待审批");
        }
        throw new Refusal("该申请不能撤销");
    }

    /**
     * The approver's decision, value the new status: 1 agree or 2 reject a pending application, 3
     * agree or 5 refuse a withdrawal asked for.
     */
    private Reply decide(Params params) throws Refusal {
        JsonObject staff = staff(params);
        JsonObject application = application(params);
        if (!isApprover(staff, application)) {
            throw new Refusal("您不是该申请的审批人");
        }
        int status = application.get("status").getAsInt();
        int value = params.number("value", -1);
        boolean allowed = status == PENDING ? value == AGREED || value == REJECTED
                : status == WITHDRAWAL_ASKED && (value == WITHDRAWN || value == WITHDRAWAL_REFUSED);
        if (!allowed) {
            throw new Refusal("该申请当前不能这样审批");
        }
        application.addProperty("status", value);
        application.addProperty("manage_time", State.now());
        JsonObject applicant = state.row("staff", "staff_id", application.get("staff_id").getAsInt());
        if (applicant != null) {
            Messages.send(state, applicant.get("member_id").getAsInt(), DECISION, "审批通知",
                    "您的" + (status == PENDING ? "请假" : "撤销") + "申请"
                    + (value == AGREED || value == WITHDRAWN ? "已通过" : "未通过"));
        }
        return Reply.ok("审批成功");
    }

    /**
     * The photos of a sick leave (multipart fields img0..img3), kept with the application's
     * earlier ones, at most four in all.
     */
    private Reply addImages(Params params) throws Refusal {
        JsonObject staff = staff(params);
        JsonObject application = application(params);
        if (!isApplicant(staff, application)) {
            throw new Refusal("只能给自己的申请上传图片");
        }
        if (application.get("type").getAsInt() != SICK_LEAVE) {
            throw new Refusal("只有病假可以上传图片");
        }
        List<Params.Upload> files = new ArrayList<>();
        for (int i = 0; i < MAX_IMAGES; i++) {
            if (params.file("img" + i) != null) {
                files.add(params.file("img" + i));
            }
        }
        if (files.isEmpty()) {
            throw new Refusal("请选择图片");
        }
        JsonArray imgs = application.getAsJsonArray("imgs");
        if (imgs.size() + files.size() > MAX_IMAGES) {
            throw new Refusal("最多上传" + MAX_IMAGES + "张图片");
        }
        for (Params.Upload file : files) {
            imgs.add(state.saveUpload(file));
        }
        return Reply.ok("上传成功");
    }

    /**
     * The team's people whose name or phone holds nickname; all of them when it is empty.
     */
    private Reply searchPhone(Params params) throws Refusal {
        int teamId = params.id("team_id");
        state.existingTeam(teamId);
        String keyword = params.has("nickname") ? params.get("nickname").trim() : "";
        JsonArray data = new JsonArray();
        for (JsonObject staff : state.rows("staff", "team_id", teamId)) {
            JsonObject member = state.row("members", "member_id", staff.get("member_id").getAsInt());
            String phone = member == null ? "" : State.text(member, "phone");
            if (State.text(staff, "name").contains(keyword) || phone.contains(keyword)) {
                JsonObject person = new JsonObject();
                person.addProperty("staff_id", staff.get("staff_id").getAsInt());
                person.addProperty("name", State.text(staff, "name"));
                person.addProperty("phone", phone);
                person.addProperty("position", State.text(staff, "position"));
                data.add(person);
            }
        }
        return Reply.ok(data.size() == 0 ? "没有找到相关人员" : "获取成功", data);
    }

    /**
     * The caller's staff record (staff_id), which must belong to team_id.
     */
    private JsonObject staff(Params params) throws Refusal {
        return state.staffIn(params.id("team_id"), params.id("staff_id"), "您不是该团队的成员");
    }

    private JsonObject application(Params params) throws Refusal {
        JsonObject application = state.row("applications", "apply_id", params.id("apply_id"));
        if (application == null || application.get("team_id").getAsInt() != params.id("team_id")) {
            throw new Refusal("申请不存在");
        }
        return application;
    }

    /**
     * Another staff member of the department with if_manager 1, else the founder of the team.
     */
    private JsonObject approverOf(JsonObject staff) throws Refusal {
        int teamId = staff.get("team_id").getAsInt();
        int departmentId = number(staff, "department_id");
        for (JsonObject colleague : state.rows("staff", "team_id", teamId)) {
            if (departmentId != 0 && number(colleague, "department_id") == departmentId
                    && number(colleague, "if_manager") == 1
                    && colleague.get("staff_id").getAsInt() != staff.get("staff_id").getAsInt()) {
                return colleague;
            }
        }
        JsonObject team = state.team(teamId);
        for (JsonObject founder : state.rows("staff", "member_id", team.get("member_id").getAsInt())) {
            if (founder.get("team_id").getAsInt() == teamId) {
                return founder;
            }
        }
        throw new Refusal("团队没有审批人");
    }

    /**
     * The rows of the team whose key column is the staff member, newest first.
     */
    private List<JsonObject> listed(JsonObject staff, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject application : state.rows("applications", key, staff.get("staff_id").getAsInt())) {
            if (application.get("team_id").getAsInt() == staff.get("team_id").getAsInt()) {
                rows.add(0, application);
            }
        }
        return rows;
    }

    /**
     * A number column of a row, 0 when the row lacks it.
     */
    private static int number(JsonObject row, String key) {
        String text = State.text(row, key);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static boolean isApplicant(JsonObject staff, JsonObject application) {
        return application.get("staff_id").getAsInt() == staff.get("staff_id").getAsInt();
    }

    private static boolean isApprover(JsonObject staff, JsonObject application) {
        return application.get("manage_staff_id").getAsInt() == staff.get("staff_id").getAsInt();
    }
}
