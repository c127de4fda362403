// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * team/* and department/*: teams, joining, departments and staff.
 *
 * A team's founder is teams.member_id (common/retry reports is_manager 2 for that member). A
 * member belongs to one team at most, through a staff record (team_id, member_id, name, position,
 * department_id, entry_time, if_manager); department_id 0 means no department, and if_manager 1
 * makes the staff member a manager of their department.
 */
final class Teams {

    private final State state;

    Teams(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("team/add", this::add);
        server.on("team/searchTeam", this::searchTeam);
        server.on("team/join", this::join);
        server.on("team/quit", this::quit);
        server.on("department/staffList", this::staffList);
        server.on("department/add", this::addDepartment);
        server.on("department/del", this::delDepartment);
        server.on("department/getManager", this::getManager);
        server.on("department/addManager", this::addManager);
        server.on("department/editStaff", this::editStaff);
        server.on("department/delStaff", this::delStaff);
    }

    /**
     * Creates the team with member_id as its founder, and a staff record for each entry of
     * member_data ([{"member_id", "name", "phone"}]); the founder gets one under their nickname
     * when member_data leaves them out.
     */
    private Reply add(Params params) throws Refusal {
        String name = params.has("name") ? params.get("name").trim() : "";
        JsonObject founder = state.member(params.id("member_id"));
        if (name.isEmpty()) {
            throw new Refusal("请输入团队名称");
        }
        if (state.row("teams", "name", name) != null) {
            throw new Refusal("团队名称已存在");
        }
        List<JsonObject> members = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement element : array(params.get("member_data"), "member_data")) {
            JsonObject member = state.member(number(element, "member_id", "member_data"));
            String staffName = State.text(element.getAsJsonObject(), "name").trim();
            if (staffName.isEmpty()) {
                throw new Refusal("请输入您的姓名");
            }
            if (members.contains(member)) {
                continue;
            }
            members.add(member);
            names.add(staffName);
        }
        if (!members.contains(founder)) {
            members.add(founder);
            names.add(State.text(founder, "nickname"));
        }
        for (JsonObject member : members) {
            if (state.staffOf(member) != null) {
                throw new Refusal(member == founder ? "您已加入团队" : State.text(member, "nickname") + "已加入其他团队");
            }
        }
        JsonObject team = new JsonObject();
        team.addProperty("team_id", state.nextId("teams", "team_id"));
        team.addProperty("name", name);
        team.addProperty("member_id", founder.get("member_id").getAsInt());
        team.addProperty("create_time", State.now());
        state.table("teams").add(team);
        for (int i = 0; i < members.size(); i++) {
            addStaff(team, members.get(i), names.get(i));
        }
        return Reply.ok("创建成功");
    }

    /**
     * Teams whose name contains the key, or whose id it is: {list: [{team_id, name}]}.
     */
    private Reply searchTeam(Params params) throws Refusal {
        String key = params.has("key") ? params.get("key").trim() : "";
        if (key.isEmpty()) {
            throw new Refusal("请输入团队名称");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : state.table("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (State.text(team, "name").contains(key) || State.text(team, "team_id").equals(key)) {
                JsonObject item = new JsonObject();
                item.addProperty("team_id", team.get("team_id").getAsInt());
                item.addProperty("name", State.text(team, "name"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("获取成功", data);
    }

    private Reply join(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        JsonObject team = state.existingTeam(params.id("team_id"));
        String name = params.has("name") ? params.get("name").trim() : "";
        if (state.staffOf(member) != null) {
            throw new Refusal("您已加入团队");
        }
        if (name.isEmpty()) {
            throw new Refusal("请输入您的姓名");
        }
        addStaff(team, member, name);
        return Reply.ok("加入成功");
    }

    /**
     * The staff member leaves the team; the founder cannot.
     */
    private Reply quit(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        JsonObject staff = staff(team, params);
        if (isFounder(team, staff)) {
            throw new Refusal("创始人不能退出企业");
        }
        state.table("staff").remove(staff);
        return Reply.ok("退出成功");
    }

    /**
     * Without department_id the whole team, [{department: [...]}, {list: [all staff]}]; with it,
     * that department's staff, {list: [...]}.
     */
    private Reply staffList(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        int teamId = team.get("team_id").getAsInt();
        if (params.has("department_id")) {
            JsonObject department = department(team, params);
            JsonObject data = new JsonObject();
            data.add("list", staffData(state.rows("staff", "department_id", department.get("department_id").getAsInt())));
            return Reply.ok("获取成功", data);
        }
        JsonArray departments = new JsonArray();
        for (JsonObject department : state.rows("departments", "team_id", teamId)) {
            JsonObject item = new JsonObject();
            item.addProperty("department_id", department.get("department_id").getAsInt());
            item.addProperty("name", State.text(department, "name"));
            departments.add(item);
        }
        JsonObject first = new JsonObject();
        first.add("department", departments);
        JsonObject second = new JsonObject();
        second.add("list", staffData(state.rows("staff", "team_id", teamId)));
        JsonArray data = new JsonArray();
        data.add(first);
        data.add(second);
        return Reply.ok("获取成功", data);
    }

    /**
     * staff_id is the member adding it, who must belong to the team.
     */
    private Reply addDepartment(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        staff(team, params);
        String name = params.has("name") ? params.get("name").trim() : "";
        checkNewName(team, name, 0);
        JsonObject department = new JsonObject();
        department.addProperty("department_id", state.nextId("departments", "department_id"));
        department.addProperty("team_id", team.get("team_id").getAsInt());
        department.addProperty("name", name);
        state.table("departments").add(department);
        return Reply.ok("添加成功");
    }

    /**
     * Its staff stay in the team without a department (and stop being its managers).
     */
    private Reply delDepartment(Params params) throws Refusal {
        JsonObject department = department(state.existingTeam(params.id("team_id")), params);
        for (JsonObject staff : state.rows("staff", "department_id", department.get("department_id").getAsInt())) {
            staff.addProperty("department_id", 0);
            staff.addProperty("if_manager", 0);
        }
        state.table("departments").remove(department);
        return Reply.ok("删除成功");
    }

    private Reply getManager(Params params) throws Refusal {
        JsonObject department = department(state.existingTeam(params.id("team_id")), params);
        JsonArray managers = new JsonArray();
        for (JsonObject staff : state.rows("staff", "department_id", department.get("department_id").getAsInt())) {
            if (staff.get("if_manager").getAsInt() == 1) {
                JsonObject manager = new JsonObject();
                manager.addProperty("staff_id", staff.get("staff_id").getAsInt());
                manager.addProperty("name", State.text(staff, "name"));
                managers.add(manager);
            }
        }
        return Reply.ok("获取成功", managers);
    }

    /**
     * Renames the department and sets the manager flags of member_data
     * ([{"staff_id", "if_manager": 0 or 1}], "" for none) in order; each must be its staff.
     */
    private Reply addManager(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        JsonObject department = department(team, params);
        int departmentId = department.get("department_id").getAsInt();
        String name = params.has("name") ? params.get("name").trim() : "";
        checkNewName(team, name, departmentId);
        List<JsonObject> staffs = new ArrayList<>();
        List<Integer> flags = new ArrayList<>();
        if (params.has("member_data")) {
            for (JsonElement element : array(params.get("member_data"), "member_data")) {
                JsonObject staff = state.row("staff", "staff_id", number(element, "staff_id", "member_data"));
                if (staff == null || staff.get("department_id").getAsInt() != departmentId) {
                    throw new Refusal("该员工不在本部门");
                }
                staffs.add(staff);
                flags.add(number(element, "if_manager", "member_data") == 1 ? 1 : 0);
            }
        }
        department.addProperty("name", name);
        for (int i = 0; i < staffs.size(); i++) {
            staffs.get(i).addProperty("if_manager", flags.get(i));
        }
        return Reply.ok("保存成功");
    }

    /**
     * department_id 0 (or none) takes the staff member out of any department; moving to another
     * department ends their manager role.
     */
    private Reply editStaff(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        JsonObject staff = staff(team, params);
        String name = params.has("name") ? params.get("name").trim() : "";
        if (name.isEmpty()) {
            throw new Refusal("姓名不能为空");
        }
        int departmentId = 0;
        if (params.has("department_id") && params.id("department_id") != 0) {
            departmentId = department(team, params).get("department_id").getAsInt();
        }
        String entryTime = params.has("entry_time") ? params.get("entry_time").trim() : "";
        if (!entryTime.isEmpty() && !entryTime.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Refusal("入职日期格式错误");
        }
        if (staff.get("department_id").getAsInt() != departmentId) {
            staff.addProperty("if_manager", 0);
        }
        staff.addProperty("name", name);
        staff.addProperty("position", params.has("position") ? params.get("position").trim() : "");
        staff.addProperty("department_id", departmentId);
        staff.addProperty("entry_time", entryTime);
        return Reply.ok("修改成功");
    }

    /**
     * Removes the staff member from the team; the founder cannot be removed.
     */
    private Reply delStaff(Params params) throws Refusal {
        JsonObject team = state.existingTeam(params.id("team_id"));
        JsonObject staff = staff(team, params);
        if (isFounder(team, staff)) {
            throw new Refusal("不能删除团队创始人");
        }
        state.table("staff").remove(staff);
        return Reply.ok("删除成功");
    }

    private void addStaff(JsonObject team, JsonObject member, String name) {
        JsonObject staff = new JsonObject();
        staff.addProperty("staff_id", state.nextId("staff", "staff_id"));
        staff.addProperty("team_id", team.get("team_id").getAsInt());
        staff.addProperty("member_id", member.get("member_id").getAsInt());
        staff.addProperty("name", name);
        staff.addProperty("position", "");
        staff.addProperty("department_id", 0);
        staff.addProperty("entry_time", State.now().substring(0, 10));
        staff.addProperty("if_manager", 0);
        state.table("staff").add(staff);
    }

    /**
     * The staff record of staff_id, which must belong to the team.
     */
    private JsonObject staff(JsonObject team, Params params) throws Refusal {
        return state.staffIn(team.get("team_id").getAsInt(), params.id("staff_id"), "该员工不在本团队");
    }

    private JsonObject department(JsonObject team, Params params) throws Refusal {
        JsonObject department = state.row("departments", "department_id", params.id("department_id"));
        if (department == null || department.get("team_id").getAsInt() != team.get("team_id").getAsInt()) {
            throw new Refusal("部门不存在");
        }
        return department;
    }

    /**
     * A department name must be given and differ from the team's other departments.
     */
    private void checkNewName(JsonObject team, String name, int departmentId) throws Refusal {
        if (name.isEmpty()) {
            throw new Refusal("部门名称不能为空");
        }
        for (JsonObject other : state.rows("departments", "team_id", team.get("team_id").getAsInt())) {
            if (other.get("department_id").getAsInt() != departmentId && State.text(other, "name").equals(name)) {
                throw new Refusal("部门名称已存在");
            }
        }
    }

    private static boolean isFounder(JsonObject team, JsonObject staff) {
        return team.get("member_id").getAsInt() == staff.get("member_id").getAsInt();
    }

    private JsonArray staffData(List<JsonObject> staffs) {
        JsonArray list = new JsonArray();
        for (JsonObject staff : staffs) {
            JsonObject member = state.row("members", "member_id", staff.get("member_id").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("staff_id", staff.get("staff_id").getAsInt());
            item.addProperty("name", State.text(staff, "name"));
            item.addProperty("position", State.text(staff, "position"));
            item.addProperty("department_id", staff.get("department_id").getAsInt());
            item.addProperty("entry_time", State.text(staff, "entry_time"));
            item.addProperty("phone", member == null ? "" : State.text(member, "phone"));
            item.addProperty("if_manager", staff.get("if_manager").getAsInt());
            list.add(item);
        }
        return list;
    }

    /**
     * A number field of one entry of a JSON array parameter.
     */
    private static int number(JsonElement entry, String key, String name) throws Refusal {
        try {
            return entry.getAsJsonObject().get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal("参数错误：" + name);
        }
    }

    /**
     * A JSON array parameter; anything else is refused.
     */
    private static JsonArray array(String text, String name) throws Refusal {
        try {
            JsonElement element = JsonParser.parseString(text == null ? "" : text);
            if (element.isJsonArray()) {
                return element.getAsJsonArray();
            }
        } catch (JsonParseException | IllegalStateException e) {
            // falls through to the refusal
        }
        throw new Refusal("参数错误：" + name);
    }
}
