// Part of the backend stand-in (stubs/server): fuel-card recharge (amounts, discount plans) and its two order kinds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths called by com.aldenia.home's recharge screens (DirectRechargeFragment, DiscountFragment,
 * OilcardCollectionActivity, Order_CardActivity, Order_DiscountActivity) and the Welfare phone
 * top-up's amounts. Seed sections: "sell_list" (amounts: show_type 1 oil-card direct top-up,
 * 2 discount-plan monthly amounts, 3 phone top-up) and "discounting_plans". The cards are Me's
 * ("oilcards", MeApi.Card), the coupons CouponApi's, the points and their scale HomeApi's.
 * Orders: type 1 (direct top-up) and 2 (discount plan), kept by OrderApi.
 */
final class RechargeApi {

    /** A sellable amount (seed "sell_list"): recharge_amount is what is topped up, sell_price what it costs. */
    static final class Tier {
        int id;
        int show_type;
        double recharge_amount;
        double sell_price;
    }

    /** A discount plan (seed "discounting_plans"): top_up_cycle months, each paid at discounting. */
    static final class Plan {
        int id;
        double discounting;
        int top_up_cycle;
        int is_open;
        int is_show;
        long order_date;
        long create_date;
    }

    static final int ORDER_DIRECT = 1, ORDER_PLAN = 2;
    private static final long DAY_MS = 86_400_000L;

    static void register(Router r) {
        r.on("universal/getSellListInAPP", RechargeApi::sellList);
        r.on("universal/getDiscountingListInAPP", RechargeApi::plans);
        r.on("order/createOrderOilcardRecharge", RechargeApi::createDirectOrder);
        r.on("order/createOrderOilcardDiscountingRecharge", RechargeApi::createPlanOrder);
    }

    /** show_type: that kind's amounts, {id, recharge_amount, sell_price}. */
    static Reply sellList(Req q) {
        int showType = HomeApi.integer(q, "show_type", null);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tier t : q.store.list("sell_list", Tier.class)) {
            if (t.show_type != showType) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("recharge_amount", t.recharge_amount);
            m.put("sell_price", t.sell_price);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** The shown plans, {id, discounting, top_up_cycle, is_open, is_show, order_date, create_date}. */
    static Reply plans(Req q) {
        List<Plan> out = new ArrayList<>();
        for (Plan p : q.store.list("discounting_plans", Plan.class)) if (p.is_show == 1) out.add(p);
        return Reply.ok(out);
    }

    /** For other areas too (Welfare's phone top-up, show_type 3): the amount with this id of that kind. */
    static Tier tier(Store s, int showType, String id) {
        for (Tier t : s.list("sell_list", Tier.class))
            if (t.show_type == showType && String.valueOf(t.id).equals(id)) return t;
        throw Reply.refuse(400, "充值面额不存在");
    }

    /** POST JSON {coupon_ids, oilcard_id, points_used, price_tag_id}; data {id}. */
    static Reply createDirectOrder(Req q) {
        Store.User u = q.user();
        MeApi.Card card = card(q, u);
        Tier tier = tier(q.store, 1, q.need("price_tag_id"));
        JsonObject fields = cardFields(card, tier.recharge_amount);
        fields.addProperty("price_tag_id", tier.id);
        price(q, u, ORDER_DIRECT, BigDecimal.valueOf(tier.sell_price), fields);
        return Reply.ok("下单成功", Map.of("id", OrderApi.create(q, ORDER_DIRECT, fields).get("id").getAsInt()));
    }

    /**
     * POST JSON {coupon_ids, oilcard_id, points_used, discounting_id, recharge_amount}; data {id}.
     * recharge_amount is topped up each month for the plan's top_up_cycle months (a sub-order every
     * 30 days from today), and the whole plan costs recharge_amount x months x discounting.
     */
    static Reply createPlanOrder(Req q) {
        Store.User u = q.user();
        MeApi.Card card = card(q, u);
        String planId = q.need("discounting_id");
        Plan plan = null;
        for (Plan p : q.store.list("discounting_plans", Plan.class)) if (String.valueOf(p.id).equals(planId)) plan = p;
        if (plan == null || plan.is_show != 1) throw Reply.refuse(400, "优惠套餐不存在");
        if (plan.is_open != 1) throw Reply.refuse(400, "该套餐暂未开放");
        BigDecimal monthly;
        try {
            monthly = new BigDecimal(q.need("recharge_amount"));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "充值金额无效");
        }
        if (monthly.signum() <= 0) throw Reply.refuse(400, "充值金额必须大于0");
        JsonObject fields = cardFields(card, monthly.doubleValue());
        fields.addProperty("discounting_id", plan.id);
        fields.addProperty("discounting", plan.discounting);
        fields.addProperty("top_up_cycle", plan.top_up_cycle);
        JsonArray subOrders = new JsonArray();
        long today = System.currentTimeMillis();
        for (int i = 0; i < plan.top_up_cycle; i++) {
            JsonObject sub = new JsonObject();
            sub.addProperty("plan_date", today + i * 30 * DAY_MS);
            sub.addProperty("recharge_amount", monthly.doubleValue());
            sub.addProperty("recharge_status", 0);
            subOrders.add(sub);
        }
        fields.add("subOrders", subOrders);
        BigDecimal base = monthly.multiply(BigDecimal.valueOf(plan.top_up_cycle)).multiply(BigDecimal.valueOf(plan.discounting));
        price(q, u, ORDER_PLAN, base, fields);
        return Reply.ok("下单成功", Map.of("id", OrderApi.create(q, ORDER_PLAN, fields).get("id").getAsInt()));
    }

    /** The user's card with id oilcard_id (Me's "oilcards"). */
    private static MeApi.Card card(Req q, Store.User u) {
        String id = q.need("oilcard_id");
        for (MeApi.Card c : q.store.list("oilcards", MeApi.Card.class))
            if (String.valueOf(c.id).equals(id) && c.user_id == u.id) return c;
        throw Reply.refuse(400, "油卡不存在，请先添加油卡");
    }

    /** The card fields that Me's order lists show. */
    private static JsonObject cardFields(MeApi.Card card, double rechargeAmount) {
        JsonObject f = new JsonObject();
        f.addProperty("oilcard_id", card.id);
        f.addProperty("oilcard_number", card.card_number);
        f.addProperty("oilcard_holder_name", card.holder_name);
        f.addProperty("oilcard_phone_number", card.phone_number);
        f.addProperty("oilcard_type", card.type);
        f.addProperty("recharge_amount", rechargeAmount);
        return f;
    }

    /**
     * pay_amount = base - the coupons in coupon_ids - points_used / the exchange scale (each
     * rounded to cents), at least 0.01, as the order screens show it. The points are checked
     * against the balance before the coupons are used up, then spent.
     */
    private static void price(Req q, Store.User u, int orderType, BigDecimal base, JsonObject fields) {
        double pointsUsed;
        try {
            pointsUsed = Double.parseDouble(q.param("points_used", "0").trim());
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "钢镚数量无效");
        }
        int points = (int) Math.round(pointsUsed);
        if (points < 0) throw Reply.refuse(400, "钢镚数量无效");
        if (points > HomeApi.balance(q.store, u.id)) throw Reply.refuse(400, "钢镚不足");
        String couponIds = q.param("coupon_ids", "");
        double couponMoney = CouponApi.use(q.store, u, couponIds, orderType);
        BigDecimal scale = new BigDecimal(q.store.seed("sys_config").getAsJsonObject().get("point_exchange_scale").getAsString());
        BigDecimal pointsMoney = BigDecimal.valueOf(points).divide(scale, 2, RoundingMode.HALF_UP);
        BigDecimal pay = base.subtract(BigDecimal.valueOf(couponMoney)).subtract(pointsMoney).setScale(2, RoundingMode.HALF_UP);
        if (pay.compareTo(new BigDecimal("0.01")) < 0) pay = new BigDecimal("0.01");
        if (points > 0) HomeApi.addPoints(q.store, u.id, -points, orderType == ORDER_DIRECT ? "油卡直充抵扣" : "油卡套餐抵扣");
        fields.addProperty("coupon_ids", couponIds);
        fields.addProperty("coupon_money", couponMoney);
        fields.addProperty("points_used", points);
        fields.addProperty("points_money", pointsMoney.doubleValue());
        fields.addProperty("pay_amount", pay.doubleValue());
    }
}
