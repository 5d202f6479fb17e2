// Part of the backend stand-in (stubs/server): the Me area's order lists and the actions on them.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order lists of com.aldenia.me (MyOilOrderActivity, MyOilRechargeOrderActivity,
 * MyOrderActivity, ShopOrderActivity, GiftOrderActivity, EntertainmentOrderActivity) and their
 * adapters' actions. The orders are OrderApi's (made by the other areas' checkouts through
 * OrderApi.create); each list replies the stored order objects, newest first. The fields each list
 * reads, besides OrderApi's id, order_number, order_status, order_date and create_date:
 * <ul>
 * <li>1 oil-card top-up, 2 discount plan: pay_amount, recharge_amount, oilcard_number,
 * oilcard_holder_name, oilcard_phone_number, oilcard_type; 2 also subOrders [{plan_date (ms),
 * recharge_amount, recharge_status (2 = topped up)}].</li>
 * <li>3 phone top-up: pay_amount, recharge_amount, phone_number.</li>
 * <li>5 shop: pay_amount, mall_item_image, mall_item_name, mall_item_tag, purchase_count,
 * consignee_name, consignee_address, express_name, express_number.</li>
 * <li>6 gift card: pay_amount, product_name, purchase_count.</li>
 * <li>7 entertainment: pay_amount, recharge_item_name, recharge_account, purchase_count.</li>
 * </ul>
 */
final class MeOrderApi {

    private static final SecureRandom RND = new SecureRandom();
    /** Shop order statuses (Another_ShopAdapter): 1 paid (awaiting shipment), 4 refund asked. */
    private static final int MALL_PAID = 1, MALL_REFUND_ASKED = 4;
    /** Gift-card order status 2: done, its card codes can be seen. */
    private static final int LPK_DONE = 2;

    static void register(Router r) {
        r.on("order/getOilcardRechargeOrder", q -> list(q, 1));
        r.on("order/getOilcardDiscountingRechargeOrder", q -> list(q, 2));
        r.on("order/getPhoneRechargeOrder", q -> list(q, 3));
        r.on("order/getMallOrder", q -> list(q, 5));
        r.on("lpkPurchase/getLPKOrderForApp", q -> list(q, 6));
        r.on("wenYuRecharge/getWenYuOrderForApp", q -> list(q, 7));
        r.on("order/refundMallOrder", MeOrderApi::refundMall);
        r.on("wenYuRecharge/cancelWenYuOrder", q -> OrderApi.cancel(q, 7));
        r.on("lpkPurchase/cancelLPKOrder", q -> OrderApi.cancel(q, 6));
        r.on("lpkPurchase/getLPKOrderCardInfo", MeOrderApi::giftCardCodes);
    }

    /** GET pageNum, pageSize: the user's orders of one kind, newest first. */
    static Reply list(Req q, int orderType) {
        return Reply.ok(MeApi.page(q, OrderApi.mine(q, orderType)));
    }

    /** GET order_id: asks a refund of a paid shop order that is not shipped yet. */
    static Reply refundMall(Req q) {
        JsonObject order = OrderApi.find(q, 5);
        if (order.get("order_status").getAsInt() != MALL_PAID) throw Reply.refuse(400, "该订单不能申请退款");
        order.addProperty("order_status", MALL_REFUND_ASKED);
        return Reply.ok("已申请退款", null);
    }

    /** GET order_id: the card codes of a done gift-card order, one per card bought (made on first ask). */
    static Reply giftCardCodes(Req q) {
        JsonObject order = OrderApi.find(q, 6);
        if (order.get("order_status").getAsInt() != LPK_DONE) throw Reply.refuse(400, "订单未完成，暂无卡密");
        Map<String, Object> codes = q.store.map("lpk_card_codes");
        String key = order.get("id").getAsString();
        if (!codes.containsKey(key)) {
            int count = order.has("purchase_count") ? Math.max(1, order.get("purchase_count").getAsInt()) : 1;
            List<Map<String, String>> cards = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Map<String, String> card = new LinkedHashMap<>();
                card.put("card_number", digits(16));
                card.put("card_password", digits(8));
                cards.add(card);
            }
            codes.put(key, cards);
        }
        return Reply.ok(codes.get(key));
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }
}
