// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * goods/* and house/*: the customer side of goods and houses: categories, lists, details (with
 * the member's collect state and a served detail page), orders and WeChat pay parameters. The
 * collect toggles and the collection lists are in Collections.
 */
final class Mall {

    /**
     * goods_status / status of goods and houses on sale; pay_status of unpaid orders and bills;
     * order_status of pending house orders.
     */
    private static final int ON_SALE = 10;
    private static final String UNPAID = "10";
    private static final String PENDING = "0";

    /**
     * The WeChat app id the app registers (Constans.APPID), and the stand-in merchant account
     * that signs the pay parameters.
     */
    private static final String APPID = "wx0000000000000000";
    private static final String PARTNER_ID = "1600000001";
    private static final String PAY_KEY = "standinpaykey00000000000000000000";

    private final State state;
    private final Random random = new Random();
    private Server server;

    Mall(State state) {
        this.state = state;
    }

    void register(Server server) {
        this.server = server;
        server.on("goods/categoryList", params -> Reply.ok("获取成功", state.table("goods_categories")));
        server.on("goods/goodsList", this::goodsList);
        server.on("goods/detail", this::goodsDetail);
        server.on("goods/prebuy", this::goodsPrebuy);
        server.on("goods/buy", this::buy);
        server.on("goods/myOrder", this::goodsMyOrder);
        server.on("goods/delOrder", this::goodsDelOrder);
        server.on("house/categoryList", params -> Reply.ok("获取成功", state.table("house_categories")));
        server.on("house/houseList", this::houseList);
        server.on("house/detail", this::houseDetail);
        server.on("house/prebuy", this::housePrebuy);
        server.on("house/myOrder", this::houseMyOrder);
        server.on("house/delOrder", this::houseDelOrder);
    }

    /**
     * On-sale goods of category_id (0 or absent: all) whose title holds search, sorted by sortName
     * (all: newest, sales, price) in sortType (desc unless "asc"), paged.
     */
    private Reply goodsList(Params params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : onSale("goods", "goods_status", params)) {
            rows.add(pick(goods, "goods_id", "title", "img", "price", "mall_name", "sales"));
        }
        return Reply.ok("获取成功", Json.page(rows, params));
    }

    private Reply houseList(Params params) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject house : onSale("houses", "status", params)) {
            rows.add(pick(house, "house_id", "title", "img", "price", "mall_name", "square", "floor", "total_floor", "sales"));
        }
        return Reply.ok("获取成功", Json.page(rows, params));
    }

    /**
     * {info}: the goods with id, the member's if_collect (0 or 1) and static_url, the goods page
     * this server serves (it also answers with Constans.FROM appended).
     */
    private Reply goodsDetail(Params params) throws Refusal {
        JsonObject goods = goods(params.id("goods_id"));
        JsonObject info = goods.deepCopy();
        int goodsId = goods.get("goods_id").getAsInt();
        info.addProperty("id", goodsId);
        info.addProperty("if_collect", collected("goods_collects", "goods_id", goodsId, params) ? 1 : 0);
        info.addProperty("static_url", page("goods/page/" + goodsId, goods));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return Reply.ok("获取成功", data);
    }

    /**
     * {info}: the house with id, price as a number (the app reads a double), if_collect and
     * static_url.
     */
    private Reply houseDetail(Params params) throws Refusal {
        JsonObject house = house(params.id("house_id"));
        JsonObject info = house.deepCopy();
        int houseId = house.get("house_id").getAsInt();
        info.addProperty("id", houseId);
        info.addProperty("price", number(house, "price"));
        info.addProperty("if_collect", collected("house_collects", "house_id", houseId, params) ? 1 : 0);
        info.addProperty("static_url", page("house/page/" + houseId, house));
        JsonObject data = new JsonObject();
        data.add("info", info);
        return Reply.ok("获取成功", data);
    }

    /**
     * Creates an unpaid order of goods_nums of the goods at the price of its spec (the only one
     * of a single-spec goods, else the one of spec_sku_id); the quantity must be in stock.
     * Answers {order_sn}.
     */
    private Reply goodsPrebuy(Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        JsonObject goods = goods(params.id("goods_id"));
        if (goods.get("goods_status").getAsInt() != ON_SALE) {
            throw new Refusal("商品已下架");
        }
        int nums = params.number("goods_nums", 0);
        if (nums < 1) {
            throw new Refusal("购买数量不得为0");
        }
        JsonObject spec = spec(goods, params.get("spec_sku_id"));
        if (nums > spec.get("stock_num").getAsInt()) {
            throw new Refusal("库存不足");
        }
        BigDecimal price = spec.get("goods_price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
        int orderId = state.nextId("goods_orders", "goods_order_id");
        JsonObject order = new JsonObject();
        order.addProperty("goods_order_id", orderId);
        order.addProperty("member_id", memberId);
        order.addProperty("goods_id", goods.get("goods_id").getAsInt());
        order.addProperty("spec_sku_id", State.text(spec, "spec_sku_id"));
        order.addProperty("order_no", orderNo("G", orderId));
        order.addProperty("title", State.text(goods, "title"));
        order.addProperty("img", State.text(goods, "img"));
        order.addProperty("price", price.toPlainString());
        order.addProperty("total_num", nums);
        order.addProperty("total_price", price.multiply(BigDecimal.valueOf(nums)).toPlainString());
        order.addProperty("mall_name", State.text(goods, "mall_name"));
        order.addProperty("link_phone", State.text(goods, "link_phone"));
        order.addProperty("pay_status", UNPAID);
        order.addProperty("pay_type", "");
        order.addProperty("create_time", State.now());
        state.table("goods_orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_sn", State.text(order, "order_no"));
        return Reply.ok("下单成功", data);
    }

    /**
     * Creates a pending house order (order_status 0, no lease terms yet: the merchant sets them
     * and makes it effective). A member has one pending order per house. Answers {order_sn}.
     */
    private Reply housePrebuy(Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        JsonObject house = house(params.id("house_id"));
        int houseId = house.get("house_id").getAsInt();
        if (house.get("status").getAsInt() != ON_SALE) {
            throw new Refusal("房源已下架");
        }
        for (JsonObject order : state.rows("house_orders", "member_id", memberId)) {
            if (order.get("house_id").getAsInt() == houseId && PENDING.equals(State.text(order, "order_status"))) {
                throw new Refusal("您已预订该房源，请等待商家确认");
            }
        }
        int orderId = state.nextId("house_orders", "house_order_id");
        JsonObject order = new JsonObject();
        order.addProperty("house_order_id", orderId);
        order.addProperty("house_id", houseId);
        order.addProperty("member_id", memberId);
        order.addProperty("order_no", orderNo("H", orderId));
        for (String key : new String[]{"title", "img", "mall_name", "link_phone", "house_num", "price"}) {
            order.addProperty(key, State.text(house, key));
        }
        order.addProperty("deposit", "0.00");
        order.addProperty("contract_life", 0);
        order.addProperty("house_order_pay_type", 1);
        order.addProperty("begin_date", "");
        order.addProperty("order_status", 0);
        order.addProperty("if_has_bill", 0);
        order.addProperty("create_time", State.now());
        state.table("house_orders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("order_sn", State.text(order, "order_no"));
        return Reply.ok("预订成功", data);
    }

    /**
     * WeChat APP-pay parameters for an unpaid goods order or a payable house bill (unpaid and
     * activated), by order_no; pay_type is 10 (WeChat) or 20 (Alipay). Nothing is marked paid:
     * there is no payment notice here.
     */
    private Reply buy(Params params) throws Refusal {
        String orderNo = params.require("order_no");
        if (!"10".equals(params.get("pay_type")) && !"20".equals(params.get("pay_type"))) {
            throw new Refusal("请选择支付方式");
        }
        JsonObject order = state.row("goods_orders", "order_no", orderNo);
        if (order != null) {
            if (!UNPAID.equals(State.text(order, "pay_status"))) {
                throw new Refusal("订单已支付");
            }
        } else {
            JsonObject bill = state.row("house_bills", "order_no", orderNo);
            if (bill == null) {
                throw new Refusal("订单不存在");
            }
            if (!UNPAID.equals(State.text(bill, "pay_status"))) {
                throw new Refusal("账单已支付");
            }
            if (!"1".equals(State.text(bill, "is_jihuo"))) {
                throw new Refusal("账单未到缴费时间");
            }
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", APPID);
        pay.addProperty("noncestr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", PARTNER_ID);
        pay.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderNo);
        pay.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        pay.addProperty("sign", sign(pay));
        return Reply.ok("获取成功", pay);
    }

    /**
     * The member's goods orders of pay_status (10 unpaid, 20 paid), newest first, paged.
     */
    private Reply goodsMyOrder(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(myOrders("goods_orders", "goods_order_id", "pay_status", params), params));
    }

    /**
     * The member's house orders of order_status (1 in effect, 0 pending, 2 expired), newest
     * first, paged.
     */
    private Reply houseMyOrder(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(myOrders("house_orders", "house_order_id", "order_status", params), params));
    }

    private Reply goodsDelOrder(Params params) throws Refusal {
        JsonObject order = ownOrder("goods_orders", "goods_order_id", params);
        if (!UNPAID.equals(State.text(order, "pay_status"))) {
            throw new Refusal("已支付的订单不能删除");
        }
        state.table("goods_orders").remove(order);
        return Reply.ok("删除成功");
    }

    /**
     * Deletes a pending house order, with the bills its lease terms made.
     */
    private Reply houseDelOrder(Params params) throws Refusal {
        JsonObject order = ownOrder("house_orders", "house_order_id", params);
        if (!PENDING.equals(State.text(order, "order_status"))) {
            throw new Refusal("只能删除待生效的订单");
        }
        state.table("house_orders").remove(order);
        for (JsonObject bill : state.rows("house_bills", "house_order_id", order.get("house_order_id").getAsInt())) {
            state.table("house_bills").remove(bill);
        }
        return Reply.ok("删除成功");
    }

    private List<JsonObject> onSale(String table, String statusKey, Params params) {
        int categoryId = params.number("category_id", 0);
        String search = params.has("search") ? params.get("search").trim().toLowerCase(Locale.ROOT) : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get(statusKey).getAsInt() == ON_SALE
                    && (categoryId == 0 || row.get("category_id").getAsInt() == categoryId)
                    && State.text(row, "title").toLowerCase(Locale.ROOT).contains(search)) {
                rows.add(row);
            }
        }
        String idKey = "goods".equals(table) ? "goods_id" : "house_id";
        Comparator<JsonObject> order;
        if ("sales".equals(params.get("sortName"))) {
            order = Comparator.comparingDouble(row -> number(row, "sales"));
        } else if ("price".equals(params.get("sortName"))) {
            order = Comparator.comparingDouble(row -> number(row, "price"));
        } else {
            order = Comparator.comparing(row -> State.text(row, "create_time"));
        }
        order = order.thenComparingInt(row -> row.get(idKey).getAsInt());
        rows.sort("asc".equals(params.get("sortType")) ? order : order.reversed());
        return rows;
    }

    private List<JsonObject> myOrders(String table, String idKey, String statusKey, Params params) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        String status = params.require(statusKey);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : state.rows(table, "member_id", memberId)) {
            if (status.equals(State.text(order, statusKey))) {
                rows.add(order);
            }
        }
        rows.sort(State.newestFirst(idKey));
        return rows;
    }

    private JsonObject ownOrder(String table, String idKey, Params params) throws Refusal {
        JsonObject order = state.row(table, idKey, params.id(idKey));
        if (order == null || order.get("member_id").getAsInt() != params.id("member_id")) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private JsonObject goods(int goodsId) throws Refusal {
        JsonObject goods = state.row("goods", "goods_id", goodsId);
        if (goods == null) {
            throw new Refusal("商品不存在");
        }
        return goods;
    }

    private JsonObject house(int houseId) throws Refusal {
        JsonObject house = state.row("houses", "house_id", houseId);
        if (house == null) {
            throw new Refusal("房源不存在");
        }
        return house;
    }

    /**
     * The spec bought: the only one of a single-spec goods (spec_type 10), else the one whose
     * spec_sku_id is sent.
     */
    private static JsonObject spec(JsonObject goods, String specSkuId) throws Refusal {
        JsonArray specs = goods.getAsJsonArray("spec");
        if (goods.get("spec_type").getAsInt() == 10) {
            return specs.get(0).getAsJsonObject();
        }
        for (JsonElement element : specs) {
            if (State.text(element.getAsJsonObject(), "spec_sku_id").equals(specSkuId)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal("请选择商品规格");
    }

    private boolean collected(String table, String key, int id, Params params) {
        for (JsonObject collect : state.rows(table, "member_id", params.number("member_id", 0))) {
            if (collect.get(key).getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serves the detail page of a goods or house at /api/PATH and answers its URL.
     */
    private String page(String path, JsonObject item) {
        StringBuilder images = new StringBuilder();
        for (JsonElement image : item.getAsJsonArray("imgs_array")) {
            images.append("<img src=\"").append(image.getAsString()).append("\" width=\"100%\">");
        }
        server.page(path, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + State.text(item, "title") + "</title></head><body>" + images
                + "<h3>" + State.text(item, "title") + "</h3><p>￥" + State.text(item, "price") + "</p>"
                + "<p>" + State.text(item, "mall_name") + "</p>" + State.text(item, "content") + "</body></html>");
        return server.base() + "/api/" + path;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, row.get(key));
        }
        return picked;
    }

    private static double number(JsonObject row, String key) {
        return State.text(row, key).isEmpty() ? 0 : Double.parseDouble(State.text(row, key));
    }

    private static String orderNo(String prefix, int id) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", id % 1000);
    }

    /**
     * WeChat's MD5 signature: the parameters sorted by name as k=v joined by "&", then
     * "&key=" and the merchant key, upper-case hex.
     */
    private static String sign(JsonObject pay) {
        List<String> names = new ArrayList<>(pay.keySet());
        names.sort(null);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(name).append('=').append(pay.get(name).getAsString()).append('&');
        }
        text.append("key=").append(PAY_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
