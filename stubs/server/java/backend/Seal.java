// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonObject;

/**
 * mall/*: seal (company stamp) applications. An application is a row of seal_applications
 * {seal_id, member_id, status, create_time, the licence and ID card details, the delivery, and the
 * URLs of the three uploaded photos}; while one of the member's rows is under review, the member
 * may not apply again.
 */
final class Seal {

    /**
     * mall/stamp's stamp_code: 1 lets the member fill in the form, any other code means "under
     * review".
     */
    private static final int STAMP_MAY_APPLY = 1;
    private static final int STAMP_UNDER_REVIEW = 2;
    private static final int STATUS_UNDER_REVIEW = 10;
    private static final String PICK_UP = "10";
    private static final String MAIL = "20";

    private final State state;

    Seal(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("mall/stamp", this::stamp);
        server.on("mall/editAll", this::editAll);
    }

    /**
     * The member's seal state: {stamp_code, stamp_msg}.
     */
    private Reply stamp(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        JsonObject data = new JsonObject();
        if (underReview(member)) {
            data.addProperty("stamp_code", STAMP_UNDER_REVIEW);
            data.addProperty("stamp_msg", "审核中");
        } else {
            data.addProperty("stamp_code", STAMP_MAY_APPLY);
            data.addProperty("stamp_msg", "可申请刻章");
        }
        return Reply.ok("获取成功", data);
    }

    /**
     * Stores an application: the details in the query, the photos as the parts license (business
     * licence), legal_person_card (ID card front) and legal_person_card_side (ID card back).
     * delivery_type 10 is pick-up, 20 mail with name, phone, delivery_company, the region codes
     * province_id, city_id, region_id and detail. Answers {company, legal, address}.
     */
    private Reply editAll(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        if (underReview(member)) {
            throw new Refusal("您的刻章申请正在审核中");
        }
        String delivery = params.require("delivery_type");
        if (!PICK_UP.equals(delivery) && !MAIL.equals(delivery)) {
            throw new Refusal("配送方式错误");
        }
        JsonObject row = new JsonObject();
        row.addProperty("seal_id", state.nextId("seal_applications", "seal_id"));
        row.addProperty("member_id", member.get("member_id").getAsInt());
        row.addProperty("status", STATUS_UNDER_REVIEW);
        row.addProperty("create_time", State.now());
        for (String key : new String[]{"type", "company_name", "reg_num", "legal_name", "legal_num"}) {
            row.addProperty(key, params.require(key));
        }
        for (String key : new String[]{"legal_nationality", "legal_sex", "legal_birth", "legal_start_date",
                "legal_end_date", "legal_issue"}) {
            row.addProperty(key, params.has(key) ? params.get(key) : "");
        }
        row.addProperty("delivery_type", Integer.parseInt(delivery));
        for (String key : new String[]{"name", "phone", "delivery_company", "province_id", "city_id", "region_id", "detail"}) {
            row.addProperty(key, MAIL.equals(delivery) ? params.require(key) : "");
        }
        row.addProperty("license", upload(params, "license", "请上传营业执照"));
        row.addProperty("legal_person_card", upload(params, "legal_person_card", "请上传身份证人像面"));
        row.addProperty("legal_person_card_side", upload(params, "legal_person_card_side", "请上传身份证国徽面"));
        state.table("seal_applications").add(row);
        return Reply.ok("提交成功", editAllData(row));
    }

    private boolean underReview(JsonObject member) {
        for (JsonObject row : state.rows("seal_applications", "member_id", member.get("member_id").getAsInt())) {
            if (row.get("status").getAsInt() == STATUS_UNDER_REVIEW) {
                return true;
            }
        }
        return false;
    }

    private String upload(Params params, String part, String missing) throws Refusal {
        Params.Upload file = params.file(part);
        if (file == null || file.bytes.length == 0) {
            throw new Refusal(missing);
        }
        return state.saveUpload(file);
    }

    /**
     * MallEditAllInfo's data; the three records share the application's id.
     */
    private static JsonObject editAllData(JsonObject row) {
        JsonObject company = new JsonObject();
        company.addProperty("company_id", row.get("seal_id").getAsInt());
        company.addProperty("member_id", row.get("member_id").getAsInt());
        copy(row, company, "company_name", "type", "license", "reg_num");
        JsonObject legal = new JsonObject();
        legal.addProperty("legal_id", row.get("seal_id").getAsInt());
        legal.addProperty("member_id", row.get("member_id").getAsInt());
        copy(row, legal, "legal_name", "legal_num", "legal_person_card", "legal_person_card_side");
        JsonObject address = new JsonObject();
        address.addProperty("address_id", row.get("seal_id").getAsInt());
        address.addProperty("member_id", row.get("member_id").getAsInt());
        address.addProperty("delivery_type", row.get("delivery_type").getAsInt());
        copy(row, address, "delivery_company", "name", "phone", "province_id", "city_id", "region_id", "detail");
        JsonObject data = new JsonObject();
        data.add("company", company);
        data.add("legal", legal);
        data.add("address", address);
        return data;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.addProperty(key, State.text(from, key));
        }
    }
}
