package backend;

import com.google.gson.JsonObject;

/**
 * manager/*: the mall side of goods and house orders.
 */
final class Manager {

    private final State state;

    Manager(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("manager/orderMsg", this::orderMsg);
    }

    /**
     * The order tab's two notices for the member: house_list is the latest payable bill of the
     * member's house orders (pay_status 10, is_jihuo 1), goods_list the latest unpaid goods order
     * (pay_status "10"). status "1" with its create_time, or "0" with "" when there is none.
     */
    private Reply orderMsg(Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        String billTime = "";
        for (JsonObject order : state.rows("house_orders", "member_id", memberId)) {
            for (JsonObject bill : state.rows("house_bills", "house_order_id", order.get("house_order_id").getAsInt())) {
                if ("10".equals(State.text(bill, "pay_status")) && "1".equals(State.text(bill, "is_jihuo"))) {
                    billTime = later(billTime, State.text(bill, "create_time"));
                }
            }
        }
        String orderTime = "";
        for (JsonObject order : state.rows("goods_orders", "member_id", memberId)) {
            if ("10".equals(State.text(order, "pay_status"))) {
                orderTime = later(orderTime, State.text(order, "create_time"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("house_list", notice(billTime));
        data.add("goods_list", notice(orderTime));
        return Reply.ok("获取成功", data);
    }

    private static JsonObject notice(String createTime) {
        JsonObject notice = new JsonObject();
        notice.addProperty("status", createTime.isEmpty() ? "0" : "1");
        notice.addProperty("create_time", createTime);
        return notice;
    }

    private static String later(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
