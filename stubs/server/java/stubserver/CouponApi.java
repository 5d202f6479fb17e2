// Part of the backend stand-in (stubs/server): coupons (claiming, listing, picking for an order, withdrawing).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The coupon/* paths (registered by HomeApi). Seed sections: "coupon_templates" (what a
 * promotion gives) and "coupons" (the users' coupons). A coupon's status: 0 unused, 1 used,
 * 2 withdrawn; expired_date in ms, 0 = never expires; effect_order_type lists the order types
 * it is good for ("1,2,3,5": 1 oil-card top-up, 2 discount plan, 3 phone top-up, 4 ..., 5 shop).
 */
final class CouponApi {

    /** A coupon template (seed "coupon_templates"). valid_days 0: the coupons never expire. */
    static final class Template {
        int id;
        double discount_num;
        String description;
        String effect_order_type;
        int can_withdraw;
        int valid_days;
    }

    /** A user's coupon (seed "coupons"). */
    static final class Coupon {
        int id;
        int user_id;
        int coupon_template_id;
        int promotion_id;
        double discount_num;
        String description;
        String effect_order_type;
        int can_withdraw;
        int status;
        long expired_date;
        long create_date;
        String withdraw_name;
        String withdraw_account;
    }

    static final int UNUSED = 0, USED = 1, WITHDRAWN = 2;

    static void register(Router r) {
        r.on("coupon/addUserCoupon", CouponApi::addUserCoupon);
        r.on("coupon/getUserCoupon", CouponApi::userCoupons);
        r.on("coupon/getCouponByUserIdAndOrderType", CouponApi::usable);
        r.on("coupon/applyCouponWithdraw", CouponApi::withdraw);
    }

    static List<Coupon> coupons(Store s) {
        return s.list("coupons", Coupon.class);
    }

    /** True if the user holds a coupon of this template claimed through this promotion. */
    static boolean claimed(Store s, int userId, int templateId, int promotionId) {
        for (Coupon c : coupons(s))
            if (c.user_id == userId && c.coupon_template_id == templateId && c.promotion_id == promotionId) return true;
        return false;
    }

    /** coupon_template_id, promotion_id: gives the user one coupon of the template; a second claim is refused. */
    static Reply addUserCoupon(Req q) {
        Store.User u = q.user();
        int templateId = HomeApi.integer(q, "coupon_template_id", null);
        int promotionId = HomeApi.integer(q, "promotion_id", "0");
        Template t = null;
        for (Template x : q.store.list("coupon_templates", Template.class)) if (x.id == templateId) t = x;
        if (t == null) throw Reply.refuse(404, "优惠券不存在");
        if (claimed(q.store, u.id, templateId, promotionId)) throw Reply.refuse(400, "您已领取过该优惠券");
        long now = System.currentTimeMillis();
        Coupon c = new Coupon();
        c.id = q.store.nextId("coupons");
        c.user_id = u.id;
        c.coupon_template_id = t.id;
        c.promotion_id = promotionId;
        c.discount_num = t.discount_num;
        c.description = t.description;
        c.effect_order_type = t.effect_order_type;
        c.can_withdraw = t.can_withdraw;
        c.status = UNUSED;
        c.expired_date = t.valid_days == 0 ? 0 : now + t.valid_days * 86_400_000L;
        c.create_date = now;
        coupons(q.store).add(c);
        return Reply.ok("领取成功", null);
    }

    /** pageNum, pageSize: all the user's coupons, newest first. */
    static Reply userCoupons(Req q) {
        Store.User u = q.user();
        List<Coupon> mine = new ArrayList<>();
        for (Coupon c : coupons(q.store)) if (c.user_id == u.id) mine.add(0, c);
        return Reply.ok(HomeApi.page(q, mine));
    }

    /** order_type: the user's unused, unexpired coupons good for that order type. */
    static Reply usable(Req q) {
        Store.User u = q.user();
        String orderType = q.need("order_type");
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons(q.store))
            if (c.user_id == u.id && usableFor(c, orderType)) out.add(c);
        return Reply.ok(out);
    }

    static boolean usableFor(Coupon c, String orderType) {
        return c.status == UNUSED && !expired(c)
                && c.effect_order_type != null && Arrays.asList(c.effect_order_type.split(",")).contains(orderType.trim());
    }

    static boolean expired(Coupon c) {
        return c.expired_date != 0 && c.expired_date < System.currentTimeMillis();
    }

    /** coupon_id, withdraw_account, withdraw_name: withdraws an unused cash coupon (status becomes 2). */
    static Reply withdraw(Req q) {
        Store.User u = q.user();
        String id = q.need("coupon_id");
        Coupon c = null;
        for (Coupon x : coupons(q.store)) if (String.valueOf(x.id).equals(id) && x.user_id == u.id) c = x;
        if (c == null) throw Reply.refuse(404, "优惠券不存在");
        String name = q.param("withdraw_name", "").trim();
        String account = q.param("withdraw_account", "").trim();
        if (name.isEmpty()) throw Reply.refuse(400, "请输入姓名");
        if (account.isEmpty()) throw Reply.refuse(400, "请输入提现账号");
        if (c.can_withdraw != 1) throw Reply.refuse(400, "该优惠券不能提现");
        if (c.status == WITHDRAWN) throw Reply.refuse(400, "该优惠券已提现");
        if (c.status == USED) throw Reply.refuse(400, "该优惠券已使用");
        if (expired(c)) throw Reply.refuse(400, "该优惠券已过期");
        c.status = WITHDRAWN;
        c.withdraw_name = name;
        c.withdraw_account = account;
        return Reply.ok("提现申请已提交", null);
    }

    /**
     * For the order creators: the coupons in coupon_ids ("3,7" or "3,7,"; blank = none) become
     * used, and their total is returned; a coupon that isn't the user's, or not usable on
     * orderType, refuses the order (nothing is changed then).
     */
    static double use(Store s, Store.User u, String couponIds, int orderType) {
        List<Coupon> picked = new ArrayList<>();
        if (couponIds != null) {
            for (String part : couponIds.split(",")) {
                String id = part.trim();
                if (id.isEmpty() || id.equals("null")) continue;
                Coupon c = null;
                for (Coupon x : coupons(s)) if (String.valueOf(x.id).equals(id) && x.user_id == u.id) c = x;
                if (c == null || !usableFor(c, String.valueOf(orderType)) || picked.contains(c))
                    throw Reply.refuse(400, "优惠券不可用");
                picked.add(c);
            }
        }
        double total = 0;
        for (Coupon c : picked) {
            c.status = USED;
            total += c.discount_num;
        }
        return total;
    }
}
