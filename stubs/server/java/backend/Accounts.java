// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * common/*: sign-in, registration, SMS codes, the member's own profile, and the home banners.
 */
final class Accounts {

    private static final String CODE_REGISTER = "1";
    private static final String CODE_FORGOT = "2";
    private static final String CODE_NEW_PHONE = "3";

    private final State state;
    /**
     * Issued SMS codes by type + ":" + phone; a code is used up by the call it confirms.
     */
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Accounts(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("common/login", this::login);
        server.on("common/retry", this::retry);
        server.on("common/code", this::code);
        server.on("common/register", this::register);
        server.on("common/changepassword", this::changePassword);
        server.on("common/editPhone", this::editPhone);
        server.on("common/uploadinfo", this::uploadInfo);
        server.on("common/silderShow", this::silderShow);
    }

    private Reply login(Params params) throws Refusal {
        JsonObject member = state.memberByPhone(params.get("phone"));
        if (member == null || !State.text(member, "password").equals(params.get("password"))) {
            throw new Refusal("账号或密码错误");
        }
        return Reply.ok("登录成功", loginData(member));
    }

    private Reply retry(Params params) throws Refusal {
        return Reply.ok("登录成功", loginData(state.member(params.id("member_id"))));
    }

    private Reply code(Params params) throws Refusal {
        String type = params.require("type");
        String phone = params.require("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Refusal("手机号格式不正确");
        }
        boolean registered = state.memberByPhone(phone) != null;
        if (CODE_REGISTER.equals(type) || CODE_NEW_PHONE.equals(type)) {
            if (registered) {
                throw new Refusal("该手机号已注册");
            }
        } else if (CODE_FORGOT.equals(type)) {
            if (!registered) {
                throw new Refusal("该手机号未注册");
            }
        } else {
            throw new Refusal("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + phone, code);
        // The code is only printed to this server's standard output, not sent by SMS, so a tester
        // reads it there before calling register, changepassword or editPhone.
        System.out.println("SMS to " + phone + ": " + code);
        return Reply.ok("验证码已发送");
    }

    private Reply register(Params params) throws Refusal {
        String phone = params.require("phone");
        String password = params.require("password");
        if (state.memberByPhone(phone) != null) {
            throw new Refusal("该手机号已注册");
        }
        useCode(CODE_REGISTER, phone, params.get("sign"));
        JsonObject member = new JsonObject();
        member.addProperty("member_id", state.nextId("members", "member_id"));
        member.addProperty("phone", phone);
        member.addProperty("password", password);
        member.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        member.addProperty("imageurl", "");
        member.addProperty("sex", 0);
        member.addProperty("is_mall_manage", 0);
        state.table("members").add(member);
        return Reply.ok("注册成功", loginData(member));
    }

    private Reply changePassword(Params params) throws Refusal {
        String phone = params.require("phone");
        String password = params.require("password");
        JsonObject member = state.memberByPhone(phone);
        if (member == null) {
            throw new Refusal("该手机号未注册");
        }
        useCode(CODE_FORGOT, phone, params.get("sign"));
        member.addProperty("password", password);
        return Reply.ok("修改成功");
    }

    private Reply editPhone(Params params) throws Refusal {
        String newPhone = params.require("newphone");
        JsonObject member = state.memberByPhone(params.require("phone"));
        if (member == null) {
            throw new Refusal("用户不存在");
        }
        if (state.memberByPhone(newPhone) != null) {
            throw new Refusal("该手机号已注册");
        }
        useCode(CODE_NEW_PHONE, newPhone, params.get("sign"));
        member.addProperty("phone", newPhone);
        return Reply.ok("修改成功", loginData(member));
    }

    /**
     * Nickname and sex ("1" man, "2" woman) are stored when sent. The department moves the
     * member's staff record to that department of the team: department_id when sent, else the
     * department of that name. file, a part of a multipart body, is the new avatar.
     */
    private Reply uploadInfo(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        JsonObject staff = state.staffOf(member);
        JsonObject department = null;
        if (params.has("department_id") || params.has("department")) {
            if (staff == null) {
                throw new Refusal("您尚未加入团队，无法设置部门");
            }
            department = department(staff, params);
            if (department == null) {
                throw new Refusal("部门不存在");
            }
        }
        if (params.has("nickname")) {
            member.addProperty("nickname", params.get("nickname"));
        }
        if ("1".equals(params.get("sex")) || "2".equals(params.get("sex"))) {
            member.addProperty("sex", Integer.parseInt(params.get("sex")));
        }
        if (department != null) {
            staff.addProperty("department_id", department.get("department_id").getAsInt());
        }
        if (params.file("file") != null) {
            member.addProperty("imageurl", state.saveUpload(params.file("file")));
        }
        return Reply.ok("修改成功", loginData(member));
    }

    private Reply silderShow(Params params) {
        return Reply.ok("获取成功", state.object("home"));
    }

    private JsonObject department(JsonObject staff, Params params) throws Refusal {
        int teamId = staff.get("team_id").getAsInt();
        for (JsonObject department : state.rows("departments", "team_id", teamId)) {
            if (params.has("department_id")
                    ? department.get("department_id").getAsInt() == params.id("department_id")
                    : State.text(department, "name").equals(params.get("department"))) {
                return department;
            }
        }
        return null;
    }

    private void useCode(String type, String phone, String sign) throws Refusal {
        String key = type + ":" + phone;
        if (sign == null || !sign.equals(codes.get(key))) {
            throw new Refusal("验证码错误");
        }
        codes.remove(key);
    }

    /**
     * LoginInfo's data: {member, team, staff}, team and staff null while the member has no team.
     * is_manager is 2 for the founder of the member's team.
     */
    private JsonObject loginData(JsonObject member) {
        JsonObject staff = state.staffOf(member);
        JsonObject team = staff == null ? null : state.team(staff.get("team_id").getAsInt());
        int memberId = member.get("member_id").getAsInt();

        JsonObject memberData = new JsonObject();
        memberData.addProperty("member_id", memberId);
        memberData.addProperty("phone", State.text(member, "phone"));
        memberData.addProperty("nickname", State.text(member, "nickname"));
        memberData.addProperty("imageurl", State.text(member, "imageurl"));
        memberData.addProperty("sex", member.get("sex").getAsInt());
        memberData.addProperty("is_manager", team != null && team.get("member_id").getAsInt() == memberId ? 2 : 0);
        memberData.addProperty("is_mall_manage", member.get("is_mall_manage").getAsInt());

        JsonObject data = new JsonObject();
        data.add("member", memberData);
        data.add("team", team == null ? JsonNull.INSTANCE : teamData(team, staff));
        data.add("staff", staff == null ? JsonNull.INSTANCE : staffData(staff));
        return data;
    }

    private JsonElement teamData(JsonObject team, JsonObject staff) {
        JsonObject department = state.row("departments", "department_id", State.text(staff, "department_id"));
        JsonObject founder = state.row("staff", "member_id", team.get("member_id").getAsInt());
        JsonObject teamData = new JsonObject();
        teamData.addProperty("team_id", team.get("team_id").getAsInt());
        teamData.addProperty("name", State.text(team, "name"));
        teamData.addProperty("department_name", department == null ? "" : State.text(department, "name"));
        teamData.addProperty("manage_name", founder == null ? "" : State.text(founder, "name"));
        return teamData;
    }

    private static JsonElement staffData(JsonObject staff) {
        JsonObject staffData = new JsonObject();
        staffData.addProperty("staff_id", staff.get("staff_id").getAsInt());
        staffData.addProperty("name", State.text(staff, "name"));
        return staffData;
    }
}
