// Part of the backend stand-in (stubs/server): the orders of every kind, paying for them and cancelling them.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Orders are kept as JSON objects in the "orders" list, whatever their kind, with id, user_id,
 * order_type (as the app sends it: 1 oil-card top-up, 2 discount plan, 3 phone top-up, 5 shop,
 * 6 gift card, 7 entertainment), order_number, order_status (0 unpaid), order_date and
 * create_date; each area adds its own fields with create() and lists them with mine().
 * Payment needs the payment services, which are not here, so an order stays unpaid.
 */
final class OrderApi {

    /** The status that shows "cancelled" in each kind's order list. */
    private static final Map<Integer, Integer> CANCELLED = Map.of(1, 3, 2, 3, 3, 3, 5, 7, 6, 4, 7, 4);

    static void register(Router r) {
        r.on("pay/getThirdPayInfoByOrderId", OrderApi::payInfo);
        r.on("order/cancelOrder", q -> cancel(q, Integer.parseInt(q.need("order_type"))));
    }

    /** A new unpaid order of the user's with the given fields. */
    static JsonObject create(Req q, int orderType, JsonObject fields) {
        Store.User u = q.user();
        JsonObject order = fields.deepCopy();
        int id = q.store.nextId("orders");
        long now = System.currentTimeMillis();
        order.addProperty("id", id);
        order.addProperty("user_id", u.id);
        order.addProperty("order_type", orderType);
        order.addProperty("order_number", String.format("%d%06d", now, id));
        order.addProperty("order_status", 0);
        order.addProperty("order_date", now);
        order.addProperty("create_date", now);
        q.store.list("orders", JsonObject.class).add(order);
        return order;
    }

    /** The user's orders of one kind, newest first. */
    static List<JsonObject> mine(Req q, int orderType) {
        Store.User u = q.user();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : q.store.list("orders", JsonObject.class)) {
            if (o.get("user_id").getAsInt() == u.id && o.get("order_type").getAsInt() == orderType) result.add(0, o);
        }
        return result;
    }

    /** The user's order with the id in param "order_id", of the given kind. */
    static JsonObject find(Req q, int orderType) {
        Store.User u = q.user();
        String id = q.need("order_id");
        for (JsonObject o : q.store.list("orders", JsonObject.class)) {
            if (o.get("id").getAsString().equals(id) && o.get("user_id").getAsInt() == u.id
                    && o.get("order_type").getAsInt() == orderType) return o;
        }
        throw Reply.refuse(400, "订单不存在");
    }

    /** order_id, order_type, pay_type (1 WeChat: the pay request's fields; 0 Alipay: the order string). */
    static Reply payInfo(Req q) {
        JsonObject order = find(q, Integer.parseInt(q.need("order_type")));
        if (order.get("order_status").getAsInt() != 0) throw Reply.refuse(400, "订单不是待支付状态");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("1".equals(q.need("pay_type"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + order.get("order_number").getAsString());
            wx.addProperty("noncestr", nonce);
            wx.addProperty("sign", Integer.toHexString((order.get("order_number").getAsString() + nonce).hashCode()));
            return Reply.ok(wx);
        }
        return Reply.ok("app_id=2021000000000000&out_trade_no=" + order.get("order_number").getAsString()
                + "&total_amount=" + order.get("pay_amount") + "&nonce=" + nonce);
    }

    /** Cancels the user's unpaid order (param order_id) of the given kind. */
    static Reply cancel(Req q, int orderType) {
        JsonObject order = find(q, orderType);
        if (order.get("order_status").getAsInt() != 0) throw Reply.refuse(400, "订单不是待支付状态，不能取消");
        order.addProperty("order_status", CANCELLED.get(orderType));
        return Reply.ok("订单已取消", null);
    }
}
