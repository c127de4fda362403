// Part of the stand-in for the app's own server (see Server).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * goods/myCollectGoods, house/myCollectHouse, goods/collectGoods, house/collectHouse: the member's
 * collected goods and houses, in the tables goods_collects {member_id, goods_id} and
 * house_collects {member_id, house_id}.
 */
final class Collections {

    private final State state;

    Collections(State state) {
        this.state = state;
    }

    void register(Server server) {
        server.on("goods/myCollectGoods", this::myCollectGoods);
        server.on("house/myCollectHouse", this::myCollectHouse);
        server.on("goods/collectGoods", this::collectGoods);
        server.on("house/collectHouse", this::collectHouse);
    }

    private Reply myCollectGoods(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(collected(params, "goods_collects", "goods", "goods_id"), params));
    }

    private Reply myCollectHouse(Params params) throws Refusal {
        return Reply.ok("获取成功", Json.page(collected(params, "house_collects", "houses", "house_id"), params));
    }

    private Reply collectGoods(Params params) throws Refusal {
        return toggle(params, "goods_collects", "goods", "goods_id", "商品不存在");
    }

    private Reply collectHouse(Params params) throws Refusal {
        return toggle(params, "house_collects", "houses", "house_id", "房屋不存在");
    }

    /**
     * The member's collected items, the latest collected first, as the rows MyCollectGoodsInfo
     * reads: {goods_id, img, title, mall_name, price}. A house's id goes in goods_id too, as the
     * app reads both lists through that class.
     */
    private List<JsonObject> collected(Params params, String collects, String items, String key) throws Refusal {
        int memberId = params.id("member_id");
        state.member(memberId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collect : state.rows(collects, "member_id", memberId)) {
            JsonObject item = state.row(items, key, collect.get(key).getAsInt());
            if (item != null) {
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", item.get(key).getAsInt());
                row.addProperty("img", State.text(item, "img"));
                row.addProperty("title", State.text(item, "title"));
                row.addProperty("mall_name", State.text(item, "mall_name"));
                row.addProperty("price", State.text(item, "price"));
                rows.add(0, row);
            }
        }
        return rows;
    }

    /**
     * Collects the item, or takes it out of the member's collection when it is there already.
     */
    private Reply toggle(Params params, String collects, String items, String key, String missing) throws Refusal {
        int memberId = params.id("member_id");
        int itemId = params.id(key);
        state.member(memberId);
        if (state.row(items, key, itemId) == null) {
            throw new Refusal(missing);
        }
        for (Iterator<JsonElement> it = state.table(collects).iterator(); it.hasNext(); ) {
            JsonObject collect = it.next().getAsJsonObject();
            if (collect.get("member_id").getAsInt() == memberId && collect.get(key).getAsInt() == itemId) {
                it.remove();
                return Reply.ok("已取消收藏");
            }
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("member_id", memberId);
        collect.addProperty(key, itemId);
        state.table(collects).add(collect);
        return Reply.ok("收藏成功");
    }
}
