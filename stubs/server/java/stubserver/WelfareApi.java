// Part of the backend stand-in (stubs/server): the welfare area (gift cards, entertainment top-ups, phone top-ups).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * Paths called by com.aldenia.welfare.*. The catalogues are seed.json sections "gift_cards"
 * (classes whose items are {productId, name, value, discount}; price = value × discount) and
 * "wenyu_recharge" (classes whose items are {proid, name, saleprice, perprice, maxnums, unit}).
 * Orders go through OrderApi: gift card 6, entertainment 7, phone top-up 3.
 */
final class WelfareApi {

    /** The most gift cards one order may hold (GiftDetailActivity's "已达到购买上限"). */
    static final int GIFT_MAX = 10;

    static void register(Router r) {
        r.on("lpkPurchase/getGiftCard", q -> Reply.ok(q.store.list("gift_cards", JsonObject.class)));
        r.on("lpkPurchase/createLPKOrder", WelfareApi::createGiftOrder);
        r.on("wenYuRecharge/getWenYuRecharge", q -> Reply.ok(q.store.list("wenyu_recharge", JsonObject.class)));
        r.on("wenYuRecharge/createLPKOrder", WelfareApi::createEntertainmentOrder);
        r.on("order/createOrderPhoneCharge", WelfareApi::createPhoneOrder);
    }

    /** JSON {product_id, purchase_count}; data {id}. */
    static Reply createGiftOrder(Req q) {
        q.user();
        JsonObject item = item(q, "gift_cards", "productId", q.need("product_id"));
        int count = count(q);
        if (count > GIFT_MAX) throw Reply.refuse(400, "每单最多购买" + GIFT_MAX + "张");
        BigDecimal unit = money(new BigDecimal(item.get("value").getAsString())
                .multiply(new BigDecimal(item.get("discount").getAsString())));
        JsonObject fields = new JsonObject();
        fields.addProperty("product_id", item.get("productId").getAsString());
        fields.addProperty("product_name", item.get("name").getAsString());
        fields.addProperty("face_value", new BigDecimal(item.get("value").getAsString()));
        fields.addProperty("unit_price", unit);
        fields.addProperty("purchase_count", count);
        fields.addProperty("pay_amount", money(unit.multiply(BigDecimal.valueOf(count))));
        return Reply.ok("下单成功", Map.of("id", OrderApi.create(q, 6, fields).get("id").getAsInt()));
    }

    /** JSON {proid, purchase_count, recharge_account}; data {id}. */
    static Reply createEntertainmentOrder(Req q) {
        q.user();
        JsonObject item = item(q, "wenyu_recharge", "proid", q.need("proid"));
        String account = q.param("recharge_account", "").trim();
        if (account.isEmpty()) throw Reply.refuse(400, "请填写充值账号");
        int count = count(q);
        int max = Integer.parseInt(item.get("maxnums").getAsString());
        if (count > max) throw Reply.refuse(400, "超过最大购买数量" + max + "个");
        BigDecimal unit = money(new BigDecimal(item.get("saleprice").getAsString()));
        JsonObject fields = new JsonObject();
        fields.addProperty("proid", item.get("proid").getAsString());
        fields.addProperty("recharge_item_name", item.get("name").getAsString());
        fields.addProperty("recharge_account", account);
        fields.addProperty("unit_price", unit);
        fields.addProperty("purchase_count", count);
        fields.addProperty("pay_amount", money(unit.multiply(BigDecimal.valueOf(count))));
        return Reply.ok("下单成功", Map.of("id", OrderApi.create(q, 7, fields).get("id").getAsInt()));
    }

    /** JSON {coupon_ids, phone_number, points_used, price_tag_id}; data {id}. */
    static Reply createPhoneOrder(Req q) {
        q.user();
        String phone = q.param("phone_number", "").trim();
        if (phone.isEmpty()) throw Reply.refuse(400, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw Reply.refuse(400, "手机号码格式不正确");
        RechargeApi.Tier tier = RechargeApi.tier(q.store, 3, q.need("price_tag_id"));
        JsonObject fields = new JsonObject();
        fields.addProperty("phone_number", phone);
        fields.addProperty("recharge_amount", tier.recharge_amount);
        fields.addProperty("price_tag_id", tier.id);
        fields.addProperty("sell_price", tier.sell_price);
        price(q, BigDecimal.valueOf(tier.sell_price), fields);
        return Reply.ok("下单成功", Map.of("id", OrderApi.create(q, 3, fields).get("id").getAsInt()));
    }

    /**
     * As the fuel-card orders (RechargeApi): pay_amount = base - the coupons in coupon_ids (usable
     * on order type 3; they become used) - points_used / the exchange scale, at least 0.01, as
     * Order_PhoneActivity shows it; the points are checked against the balance, then spent.
     */
    private static void price(Req q, BigDecimal base, JsonObject fields) {
        Store.User u = q.user();
        int points;
        try {
            points = (int) Math.round(Double.parseDouble(q.param("points_used", "0").trim()));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "钢镚数量无效");
        }
        if (points < 0) throw Reply.refuse(400, "钢镚数量无效");
        if (points > HomeApi.balance(q.store, u.id)) throw Reply.refuse(400, "钢镚不足");
        String couponIds = q.param("coupon_ids", "");
        double couponMoney = CouponApi.use(q.store, u, couponIds, 3);
        BigDecimal scale = new BigDecimal(q.store.seed("sys_config").getAsJsonObject().get("point_exchange_scale").getAsString());
        BigDecimal pointsMoney = BigDecimal.valueOf(points).divide(scale, 2, RoundingMode.HALF_UP);
        BigDecimal pay = money(base.subtract(BigDecimal.valueOf(couponMoney)).subtract(pointsMoney));
        if (pay.compareTo(new BigDecimal("0.01")) < 0) pay = new BigDecimal("0.01");
        if (points > 0) HomeApi.addPoints(q.store, u.id, -points, "话费充值抵扣");
        fields.addProperty("coupon_ids", couponIds);
        fields.addProperty("coupon_money", couponMoney);
        fields.addProperty("points_used", points);
        fields.addProperty("points_money", pointsMoney);
        fields.addProperty("pay_amount", pay);
    }

    /** The catalogue item whose key field equals id, from any class of the section. */
    private static JsonObject item(Req q, String section, String key, String id) {
        for (JsonObject c : q.store.list(section, JsonObject.class))
            for (JsonElement e : c.getAsJsonArray("items"))
                if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        throw Reply.refuse(400, "商品不存在");
    }

    /** purchase_count, at least 1. */
    private static int count(Req q) {
        int count;
        try {
            count = Integer.parseInt(q.need("purchase_count"));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "购买数量无效");
        }
        if (count < 1) throw Reply.refuse(400, "购买数量至少为1");
        return count;
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }
}
