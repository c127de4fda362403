// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * manager/*: the mall side of goods and house orders. A mall manager's goods and houses are the
 * rows whose member_id is theirs; the orders on them are the customers' goods_orders and
 * house_orders. A goods order is unpaid (pay_status "10") or paid ("20"). A house order is pending
 * (order_status 0) until its first bill is paid, then in effect (1); 2 is expired. Setting a house
 * order's lease terms makes its bills (house_bills: pay_status 10 unpaid, 20 paid; is_jihuo 1 on
 * the one bill that may be paid now, the earliest unpaid). Goods are on sale while goods_status is
 * 10 and houses while status is 10; taking them down sets 20.
 */
final class Manager {

    private static final String GOODS = "1";
    private static final String HOUSE = "2";
    private static final String UNPAID = "10";
    private static final String PAID = "20";
    private static final int BILL_UNPAID = 10;
    private static final int BILL_PAID = 20;
    private static final int ON_SALE = 10;
    private static final int OFF_SALE = 20;
    private static final int PENDING = 0;
    private static final int IN_EFFECT = 1;
    private static final int EXPIRED = 2;
    private static final int RANKING_SIZE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd")
            .withResolverStyle(ResolverStyle.STRICT);

    private final State state;

    Manager(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("manager/orderMsg", this::orderMsg);
        server.on("manager/home", this::home);
        server.on("manager/mySales", this::mySales);
        server.on("manager/myPublish", this::myPublish);
        server.on("manager/accountList", this::accountList);
        server.on("manager/downGoods", this::downGoods);
        server.on("manager/downHouse", this::downHouse);
        server.on("manager/editGoodsPrice", this::editGoodsPrice);
        server.on("manager/editHousePrice", this::editHousePrice);
        server.on("manager/adminPayOrder", this::adminPayOrder);
        server.on("manager/editGoodsOrderInfo", this::editGoodsOrderInfo);
        server.on("manager/editHouseOrderInfo", this::editHouseOrderInfo);
        server.on("manager/allBill", this::allBill);
        server.on("manager/adminPayBill", this::adminPayBill);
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
                if (UNPAID.equals(State.text(bill, "pay_status")) && "1".equals(State.text(bill, "is_jihuo"))) {
                    billTime = later(billTime, State.text(bill, "create_time"));
                }
            }
        }
        String orderTime = "";
        for (JsonObject order : state.rows("goods_orders", "member_id", memberId)) {
            if (UNPAID.equals(State.text(order, "pay_status"))) {
                orderTime = later(orderTime, State.text(order, "create_time"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("house_list", notice(billTime));
        data.add("goods_list", notice(orderTime));
        return Reply.ok("获取成功", data);
    }

    /**
     * The dashboard: order {one: sold, two: awaiting payment, three: on sale}, counted as the
     * three lists count them; shop {one, two, three}: the orders placed on the manager's goods
     * and houses today, this month and in all; ranking: the manager's goods and houses with sales,
     * by sales amount (paid goods orders, paid house bills), at most ten, as
     * {nomber, name, total_order_num, total_money}.
     */
    private Reply home(Params params) throws Refusal {
        int memberId = manager(params);
        JsonObject order = new JsonObject();
        order.addProperty("one", sales(memberId, GOODS).size() + sales(memberId, HOUSE).size());
        order.addProperty("two", awaiting(memberId, GOODS).size() + awaiting(memberId, HOUSE).size());
        order.addProperty("three", published(memberId, GOODS).size() + published(memberId, HOUSE).size());

        List<JsonObject> orders = new ArrayList<>(goodsOrders(memberId));
        orders.addAll(houseOrders(memberId));
        String today = State.now().substring(0, 10);
        int ofToday = 0;
        int ofMonth = 0;
        for (JsonObject row : orders) {
            String created = State.text(row, "create_time");
            ofToday += created.startsWith(today) ? 1 : 0;
            ofMonth += created.startsWith(today.substring(0, 7)) ? 1 : 0;
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("one", ofToday);
        shop.addProperty("two", ofMonth);
        shop.addProperty("three", orders.size());

        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("shop", shop);
        data.add("ranking", ranking(memberId));
        return Reply.ok("获取成功", data);
    }

    /**
     * Sold: type 1 the paid goods orders, type 2 the house orders in effect or expired; newest
     * first, paged.
     */
    private Reply mySales(Params params) throws Refusal {
        int memberId = manager(params);
        String type = type(params);
        return Reply.ok("获取成功", Json.page(orderRows(sales(memberId, type), type), params));
    }

    /**
     * Awaiting payment: type 1 the unpaid goods orders, type 2 the house orders not expired that
     * have no bills yet or an unpaid bill; newest first, paged.
     */
    private Reply accountList(Params params) throws Refusal {
        int memberId = manager(params);
        String type = type(params);
        return Reply.ok("获取成功", Json.page(orderRows(awaiting(memberId, type), type), params));
    }

    /**
     * The manager's goods (type 1) or houses (type 2) on sale, newest first, paged.
     */
    private Reply myPublish(Params params) throws Refusal {
        int memberId = manager(params);
        String type = type(params);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : published(memberId, type)) {
            JsonObject row = new JsonObject();
            String[] keys = GOODS.equals(type)
                    ? new String[]{"goods_id", "member_id", "mall_name", "title", "img", "price"}
                    : new String[]{"house_id", "member_id", "mall_name", "title", "img", "price", "floor", "square", "total_floor"};
            for (String key : keys) {
                row.add(key, item.get(key));
            }
            rows.add(row);
        }
        return Reply.ok("获取成功", Json.page(rows, params));
    }

    private Reply downGoods(Params params) throws Refusal {
        JsonObject goods = state.row("goods", "goods_id", params.id("goods_id"));
        if (goods == null) {
            throw new Refusal("商品不存在");
        }
        if (number(goods, "goods_status") != ON_SALE) {
            throw new Refusal("商品已下架");
        }
        goods.addProperty("goods_status", OFF_SALE);
        goods.addProperty("update_time", State.now());
        return Reply.ok("下架成功");
    }

    /**
     * Takes the house off sale, and off the home page's hot list.
     */
    private Reply downHouse(Params params) throws Refusal {
        JsonObject house = state.row("houses", "house_id", params.id("house_id"));
        if (house == null) {
            throw new Refusal("房屋不存在");
        }
        if (number(house, "status") != ON_SALE) {
            throw new Refusal("房屋已下架");
        }
        house.addProperty("status", OFF_SALE);
        for (Iterator<JsonElement> hot = hotList().iterator(); hot.hasNext(); ) {
            if (hot.next().getAsJsonObject().get("house_id").getAsInt() == house.get("house_id").getAsInt()) {
                hot.remove();
            }
        }
        return Reply.ok("下架成功");
    }

    /**
     * The new price of one of the manager's goods; a single-spec goods' spec takes it too, since
     * that is the price a buyer pays.
     */
    private Reply editGoodsPrice(Params params) throws Refusal {
        int memberId = manager(params);
        JsonObject goods = state.row("goods", "goods_id", params.id("goods_id"));
        if (goods == null || goods.get("member_id").getAsInt() != memberId) {
            throw new Refusal("商品不存在");
        }
        String price = money(params, "price", "请输入价格");
        goods.addProperty("price", price);
        if (number(goods, "spec_type") == 10) {
            goods.getAsJsonArray("spec").get(0).getAsJsonObject().addProperty("goods_price", new BigDecimal(price));
        }
        goods.addProperty("update_time", State.now());
        return Reply.ok("修改成功");
    }

    /**
     * The new monthly rent of one of the manager's houses, also on the home page's hot list.
     * Existing orders keep the rent they were made at.
     */
    private Reply editHousePrice(Params params) throws Refusal {
        int memberId = manager(params);
        JsonObject house = state.row("houses", "house_id", params.id("house_id"));
        if (house == null || house.get("member_id").getAsInt() != memberId) {
            throw new Refusal("房屋不存在");
        }
        String price = money(params, "price", "请输入价格");
        house.addProperty("price", price);
        for (JsonElement hot : hotList()) {
            if (hot.getAsJsonObject().get("house_id").getAsInt() == house.get("house_id").getAsInt()) {
                hot.getAsJsonObject().addProperty("price", price);
            }
        }
        return Reply.ok("修改成功");
    }

    /**
     * The manager pays an unpaid goods order for its buyer: it becomes paid.
     */
    private Reply adminPayOrder(Params params) throws Refusal {
        JsonObject order = goodsOrder(params, manager(params));
        if (!State.text(order, "order_no").equals(params.require("order_no"))) {
            throw new Refusal("订单号不匹配");
        }
        if (!UNPAID.equals(State.text(order, "pay_status"))) {
            throw new Refusal("订单已付款");
        }
        order.addProperty("pay_status", PAID);
        return Reply.ok("代付款成功");
    }

    /**
     * The new amount payable of an unpaid goods order.
     */
    private Reply editGoodsOrderInfo(Params params) throws Refusal {
        JsonObject order = goodsOrder(params, manager(params));
        if (!UNPAID.equals(State.text(order, "pay_status"))) {
            throw new Refusal("订单已付款，不能修改");
        }
        order.addProperty("total_price", money(params, "total_price", "请输入价格"));
        return Reply.ok("修改成功");
    }

    /**
     * Before a house order has bills: either its monthly rent (price), or its lease terms (deposit,
     * house_order_pay_type 1 quarterly / 2 half-yearly / 3 yearly, contract_life 6, 12 or 24
     * months, begin_date yyyy-MM-dd), which make its bills.
     */
    private Reply editHouseOrderInfo(Params params) throws Refusal {
        int memberId = manager(params);
        JsonObject order = state.row("house_orders", "house_order_id", params.id("house_order_id"));
        if (order == null || !owns(memberId, "houses", "house_id", order)) {
            throw new Refusal("订单不存在");
        }
        if (number(order, "if_has_bill") == 1) {
            throw new Refusal("账单已生成，不能修改");
        }
        if (!params.has("deposit") && !params.has("house_order_pay_type") && !params.has("contract_life")
                && !params.has("begin_date")) {
            order.addProperty("price", money(params, "price", "请输入价格"));
            return Reply.ok("修改成功");
        }
        String deposit = money(params, "deposit", "请输入押金");
        int payType = params.number("house_order_pay_type", 0);
        if (payType < 1 || payType > 3) {
            throw new Refusal("付款方式错误");
        }
        int life = params.number("contract_life", 0);
        if (life != 6 && life != 12 && life != 24) {
            throw new Refusal("合同期限错误");
        }
        LocalDate begin;
        try {
            begin = LocalDate.parse(params.require("begin_date"), DATE);
        } catch (DateTimeParseException e) {
            throw new Refusal("起租日期格式错误");
        }
        order.addProperty("deposit", deposit);
        order.addProperty("house_order_pay_type", payType);
        order.addProperty("contract_life", life);
        order.addProperty("begin_date", begin.format(DATE));
        addBills(order, new int[]{0, 3, 6, 12}[payType], life, begin);
        order.addProperty("if_has_bill", 1);
        return Reply.ok("修改成功");
    }

    /**
     * The bills of a house order, by period, for its buyer or the manager of its house.
     */
    private Reply allBill(Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        JsonObject order = state.row("house_orders", "house_order_id", params.id("house_order_id"));
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        if (order.get("member_id").getAsInt() != memberId && !owns(memberId, "houses", "house_id", order)) {
            throw new Refusal("无权查看该订单");
        }
        JsonArray bills = new JsonArray();
        for (JsonObject bill : bills(order)) {
            bills.add(bill);
        }
        return Reply.ok("获取成功", bills);
    }

    /**
     * The manager pays the payable bill of a house order for its buyer. The next unpaid bill
     * becomes payable, and a pending order comes into effect.
     */
    private Reply adminPayBill(Params params) throws Refusal {
        int memberId = manager(params);
        JsonObject bill = state.row("house_bills", "bill_id", params.id("house_bill_id"));
        JsonObject order = bill == null ? null : state.row("house_orders", "house_order_id", bill.get("house_order_id").getAsInt());
        if (order == null || !owns(memberId, "houses", "house_id", order)) {
            throw new Refusal("账单不存在");
        }
        if (!State.text(bill, "order_no").equals(params.require("order_no"))) {
            throw new Refusal("账单号不匹配");
        }
        if (number(bill, "pay_status") != BILL_UNPAID) {
            throw new Refusal("账单已付款");
        }
        if (number(bill, "is_jihuo") != 1) {
            throw new Refusal("该账单还未到付款时间");
        }
        bill.addProperty("pay_status", BILL_PAID);
        bill.addProperty("is_jihuo", 0);
        for (JsonObject next : bills(order)) {
            if (number(next, "pay_status") == BILL_UNPAID) {
                next.addProperty("is_jihuo", 1);
                break;
            }
        }
        if (number(order, "order_status") == PENDING) {
            order.addProperty("order_status", IN_EFFECT);
        }
        return Reply.ok("代付款成功");
    }

    /**
     * Checks that the member exists and manages the mall; answers the member id.
     */
    private int manager(Params params) throws Refusal {
        JsonObject member = state.member(params.id("member_id"));
        if (member.get("is_mall_manage").getAsInt() != 1) {
            throw new Refusal("您不是商城管理员");
        }
        return member.get("member_id").getAsInt();
    }

    private static String type(Params params) throws Refusal {
        String type = params.require("type");
        if (!GOODS.equals(type) && !HOUSE.equals(type)) {
            throw new Refusal("类型错误");
        }
        return type;
    }

    /**
     * A money parameter as "0.00"; empty is refused with emptyMsg.
     */
    private static String money(Params params, String name, String emptyMsg) throws Refusal {
        if (!params.has(name)) {
            throw new Refusal(emptyMsg);
        }
        try {
            BigDecimal value = new BigDecimal(params.get(name).trim());
            if (value.signum() < 0) {
                throw new Refusal("金额格式错误");
            }
            return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new Refusal("金额格式错误");
        }
    }

    private JsonObject goodsOrder(Params params, int memberId) throws Refusal {
        JsonObject order = state.row("goods_orders", "goods_order_id", params.id("goods_order_id"));
        if (order == null || !owns(memberId, "goods", "goods_id", order)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    /**
     * Whether the goods or house the order row names (by key) belongs to the member.
     */
    private boolean owns(int memberId, String table, String key, JsonObject order) {
        JsonObject item = state.row(table, key, State.text(order, key));
        return item != null && item.get("member_id").getAsInt() == memberId;
    }

    private List<JsonObject> goodsOrders(int memberId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : state.table("goods_orders")) {
            if (owns(memberId, "goods", "goods_id", order.getAsJsonObject())) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    private List<JsonObject> houseOrders(int memberId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement order : state.table("house_orders")) {
            if (owns(memberId, "houses", "house_id", order.getAsJsonObject())) {
                orders.add(order.getAsJsonObject());
            }
        }
        return orders;
    }

    private List<JsonObject> sales(int memberId, String type) {
        List<JsonObject> orders = new ArrayList<>();
        if (GOODS.equals(type)) {
            for (JsonObject order : goodsOrders(memberId)) {
                if (PAID.equals(State.text(order, "pay_status"))) {
                    orders.add(order);
                }
            }
        } else {
            for (JsonObject order : houseOrders(memberId)) {
                int status = number(order, "order_status");
                if (status == IN_EFFECT || status == EXPIRED) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    private List<JsonObject> awaiting(int memberId, String type) {
        List<JsonObject> orders = new ArrayList<>();
        if (GOODS.equals(type)) {
            for (JsonObject order : goodsOrders(memberId)) {
                if (UNPAID.equals(State.text(order, "pay_status"))) {
                    orders.add(order);
                }
            }
        } else {
            for (JsonObject order : houseOrders(memberId)) {
                if (number(order, "order_status") != EXPIRED
                        && (number(order, "if_has_bill") == 0 || unpaidBill(order))) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    private boolean unpaidBill(JsonObject order) {
        for (JsonObject bill : bills(order)) {
            if (number(bill, "pay_status") == BILL_UNPAID) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> published(int memberId, String type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : state.rows(GOODS.equals(type) ? "goods" : "houses", "member_id", memberId)) {
            if (number(item, GOODS.equals(type) ? "goods_status" : "status") == ON_SALE) {
                items.add(item);
            }
        }
        items.sort(State.newestFirst(GOODS.equals(type) ? "goods_id" : "house_id"));
        return items;
    }

    /**
     * Order rows of the type as the lists show them, newest first: the order with its buyer's phone
     * (customer_phone).
     */
    private List<JsonObject> orderRows(List<JsonObject> orders, String type) {
        orders.sort(State.newestFirst(GOODS.equals(type) ? "goods_order_id" : "house_order_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = order.deepCopy();
            JsonObject buyer = state.row("members", "member_id", order.get("member_id").getAsInt());
            row.addProperty("customer_phone", buyer == null ? "" : State.text(buyer, "phone"));
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> bills(JsonObject order) {
        List<JsonObject> bills = state.rows("house_bills", "house_order_id", order.get("house_order_id").getAsInt());
        Collections.sort(bills, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return number(a, "number") - number(b, "number");
            }
        });
        return bills;
    }

    /**
     * One bill per period of months from begin, the last cut short at the end of the contract;
     * each costs the monthly rent times its months and is due on its first day. The first is
     * payable.
     */
    private void addBills(JsonObject order, int months, int life, LocalDate begin) {
        BigDecimal rent = new BigDecimal(State.text(order, "price"));
        String stamp = State.now().replaceAll("[^0-9]", "");
        int number = 0;
        for (int from = 0; from < life; from += months) {
            int length = Math.min(months, life - from);
            int billId = state.nextId("house_bills", "bill_id");
            number++;
            JsonObject bill = new JsonObject();
            bill.addProperty("bill_id", billId);
            bill.addProperty("house_order_id", order.get("house_order_id").getAsInt());
            bill.addProperty("order_no", "B" + stamp + String.format("%03d", billId % 1000));
            bill.addProperty("number", number);
            bill.addProperty("detail", "第" + number + "期房租（" + length + "个月）");
            bill.addProperty("start", begin.plusMonths(from).format(DATE));
            bill.addProperty("end", begin.plusMonths(from + length).minusDays(1).format(DATE));
            bill.addProperty("money", rent.multiply(new BigDecimal(length)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            bill.addProperty("pay_status", BILL_UNPAID);
            bill.addProperty("pay_type", "");
            bill.addProperty("is_jihuo", number == 1 ? 1 : 0);
            bill.addProperty("cuijiao", begin.plusMonths(from).format(DATE));
            bill.addProperty("create_time", State.now());
            state.table("house_bills").add(bill);
        }
    }

    /**
     * The goods and houses with sales, by amount, then by order count.
     */
    private JsonArray ranking(int memberId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject goods : state.rows("goods", "member_id", memberId)) {
            BigDecimal money = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject order : sales(memberId, GOODS)) {
                if (order.get("goods_id").getAsInt() == goods.get("goods_id").getAsInt()) {
                    money = money.add(new BigDecimal(State.text(order, "total_price")));
                    count++;
                }
            }
            addRanked(items, goods, count, money);
        }
        for (JsonObject house : state.rows("houses", "member_id", memberId)) {
            BigDecimal money = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject order : sales(memberId, HOUSE)) {
                if (order.get("house_id").getAsInt() == house.get("house_id").getAsInt()) {
                    for (JsonObject bill : bills(order)) {
                        if (number(bill, "pay_status") == BILL_PAID) {
                            money = money.add(new BigDecimal(State.text(bill, "money")));
                        }
                    }
                    count++;
                }
            }
            addRanked(items, house, count, money);
        }
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byMoney = new BigDecimal(State.text(b, "total_money")).compareTo(new BigDecimal(State.text(a, "total_money")));
                return byMoney != 0 ? byMoney
                        : Integer.parseInt(State.text(b, "total_order_num")) - Integer.parseInt(State.text(a, "total_order_num"));
            }
        });
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < Math.min(RANKING_SIZE, items.size()); i++) {
            items.get(i).addProperty("nomber", String.valueOf(i + 1));
            ranking.add(items.get(i));
        }
        return ranking;
    }

    private static void addRanked(List<JsonObject> items, JsonObject item, int count, BigDecimal money) {
        if (count == 0) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("name", State.text(item, "title"));
        row.addProperty("total_order_num", String.valueOf(count));
        row.addProperty("total_money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        items.add(row);
    }

    /**
     * An int field of a row, 0 when it is missing or empty.
     */
    private static int number(JsonObject row, String key) {
        String text = State.text(row, key);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private JsonArray hotList() {
        return state.object("home").getAsJsonArray("hot_list");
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
