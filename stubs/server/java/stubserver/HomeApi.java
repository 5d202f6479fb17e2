// Part of the backend stand-in (stubs/server): the Home tab (banners, home page, oil prices, sign-in,
// points, promotions, messages) and the app-wide sys/* settings.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths called by com.aldenia.home (HomeFragment and its screens), the Welfare and Find tabs'
 * banners and promotions, Me's points and about page, and the order screens' points scale. The
 * coupon/* paths are in CouponApi, registered from here. Seed sections: "banners", "home_page",
 * "oil_prices", "point_records", "promotions", "notifications", "bulletins", "sys_config"
 * (plus CouponApi's); the home page's mall items are the shop's recommended goods (ShopApi).
 */
final class HomeApi {

    /** A banner (seed "banners"). type 1 opens web_url, 2 shows content, 3 the promotion target_id. */
    static final class Banner {
        int id;
        /** 0 Home, 1 Find, 2 Welfare, 3 Shop. */
        int show_type;
        String cover_url;
        String title;
        int type;
        String web_url;
        String content;
        int target_id;
    }

    /** One gain (+) or spending (-) of a user's points (seed "point_records"); the balance is their sum. */
    static final class PointRecord {
        int id;
        int user_id;
        int points;
        String description;
        long create_date;
        /** "sign" for a daily sign-in (one a day), otherwise empty. */
        String type;
    }

    /** A promotion (seed "promotions"). activity_type 0 shows htmls with a coupon to claim, 1 opens web_url. */
    static final class Promotion {
        int id;
        String title;
        String activity_cover;
        int activity_type;
        String htmls;
        String web_url;
        int coupon_template_id;
    }

    /** A system notice (seed "notifications"): to one user, or to every user when user_id is 0. */
    static final class Notification {
        int id;
        int user_id;
        String title;
        String content;
        long create_date;
    }

    /** A platform bulletin (seed "bulletins"). */
    static final class Bulletin {
        int id;
        String title;
        String content;
        long create_date;
    }

    /** The points a daily sign-in gives. */
    static final int SIGN_IN_POINTS = 10;

    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    static void register(Router r) {
        r.on("universal/getCyclePageInAPP", HomeApi::banners);
        r.on("universal/getHomePage", HomeApi::homePage);
        r.on("universal/getOilCity", HomeApi::oilCity);
        r.on("universal/signIn", HomeApi::signIn);
        r.on("points/getPoints", q -> Reply.ok(balance(q.store, q.user().id)));
        r.on("points/getPointsList", HomeApi::pointsList);
        r.on("promotions/getPromotionsList", HomeApi::promotionsList);
        r.on("promotions/getPromotionsById", HomeApi::promotionById);
        r.on("message/getUserNotification", HomeApi::notifications);
        r.on("message/getBulletin", HomeApi::bulletins);
        // The released version is live state (map "sys", key "last_version"), first taken from the seed.
        r.on("sys/getLastVersion", q -> Reply.ok(q.store.map("sys").computeIfAbsent("last_version", k -> config(q).get("last_version"))));
        r.on("sys/getAppShareRegisterUrl", q -> Reply.ok(config(q).get("share_register_url").getAsString()));
        r.on("sys/getAboutUsUrl", q -> Reply.ok(config(q).get("about_us_url").getAsString()));
        r.on("sys/checkPointExchangeScale", q -> Reply.ok(config(q).get("point_exchange_scale").getAsString()));
        r.on("sys/insertNewUserActivity", HomeApi::newUserActivity);
        CouponApi.register(r);
    }

    // ---- banners, home page, oil prices ----

    /** show_type (default 0): that screen's banners {cover_url, title, type, web_url, content, target_id}. */
    static Reply banners(Req q) {
        int showType = integer(q, "show_type", "0");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Banner b : q.store.list("banners", Banner.class)) {
            if (b.show_type != showType) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cover_url", b.cover_url);
            m.put("title", b.title);
            m.put("type", b.type);
            m.put("web_url", b.web_url);
            m.put("content", b.content);
            m.put("target_id", b.target_id);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** {fixedBar{img_url, promotions_id}, oilCardDiscounts[...], mallItems[the shop's recommended goods]}. */
    static Reply homePage(Req q) {
        JsonObject page = seedObject(q, "home_page");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fixedBar", page.get("fixedBar"));
        data.put("oilCardDiscounts", page.get("oilCardDiscounts"));
        data.put("mallItems", ShopApi.recommended(q));
        return Reply.ok(data);
    }

    /**
     * data is a string holding the JSON {"result":[{city, "92h", "95h", "98h", "0h"}]} (the app
     * reads it with getString, strips backslashes and parses it).
     */
    static Reply oilCity(Req q) {
        JsonObject result = new JsonObject();
        result.add("result", q.store.seed("oil_prices"));
        return Reply.ok(Reply.GSON.toJson(result));
    }

    // ---- sign-in and points ----

    /** POST: +10 points once a calendar day (China time); a second sign-in that day is refused. */
    static Reply signIn(Req q) {
        Store.User u = q.user();
        LocalDate today = LocalDate.now(CHINA);
        for (PointRecord p : records(q.store)) {
            if (p.user_id == u.id && "sign".equals(p.type)
                    && Instant.ofEpochMilli(p.create_date).atZone(CHINA).toLocalDate().equals(today))
                throw Reply.refuse(400, "今天已经签到过了，明天再来吧");
        }
        PointRecord p = addPoints(q.store, u.id, SIGN_IN_POINTS, "每日签到");
        p.type = "sign";
        return Reply.ok("签到成功，获得" + SIGN_IN_POINTS + "钢镚", null);
    }

    /** pageNum (from 1), pageSize: the user's point records, newest first. */
    static Reply pointsList(Req q) {
        Store.User u = q.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (PointRecord p : records(q.store)) {
            if (p.user_id != u.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("points", p.points);
            m.put("description", p.description);
            m.put("create_date", p.create_date);
            mine.add(0, m);
        }
        return Reply.ok(page(q, mine));
    }

    static List<PointRecord> records(Store s) {
        return s.list("point_records", PointRecord.class);
    }

    /** The user's points balance: the sum of the user's records. */
    static int balance(Store s, int userId) {
        int sum = 0;
        for (PointRecord p : records(s)) if (p.user_id == userId) sum += p.points;
        return sum;
    }

    /**
     * For other areas too: records a gain (points > 0) or a spending (points < 0), e.g. an order's
     * points_used as -points_used (refuse first when it exceeds balance()).
     */
    static PointRecord addPoints(Store s, int userId, int points, String description) {
        PointRecord p = new PointRecord();
        p.id = s.nextId("point_records");
        p.user_id = userId;
        p.points = points;
        p.description = description;
        p.create_date = System.currentTimeMillis();
        p.type = "";
        records(s).add(p);
        return p;
    }

    // ---- promotions ----

    /** pageNum, pageSize: {id, title, activity_cover, activity_type, htmls, web_url, coupon_template_id, is_get_coupon}. */
    static Reply promotionsList(Req q) {
        Store.User u = q.userOrNull();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Promotion p : q.store.list("promotions", Promotion.class)) out.add(view(q, p, u));
        return Reply.ok(page(q, out));
    }

    /** promotion_id: one promotion as in the list; is_get_coupon is 1 once the caller (if known) claimed its coupon. */
    static Reply promotionById(Req q) {
        int id = integer(q, "promotion_id", null);
        for (Promotion p : q.store.list("promotions", Promotion.class))
            if (p.id == id) return Reply.ok(view(q, p, q.userOrNull()));
        throw Reply.refuse(404, "活动不存在");
    }

    private static Map<String, Object> view(Req q, Promotion p, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("title", p.title);
        m.put("activity_cover", p.activity_cover);
        m.put("activity_type", p.activity_type);
        m.put("htmls", p.htmls);
        m.put("web_url", p.web_url);
        m.put("coupon_template_id", p.coupon_template_id);
        m.put("is_get_coupon", u != null && CouponApi.claimed(q.store, u.id, p.coupon_template_id, p.id) ? 1 : 0);
        return m;
    }

    // ---- messages ----

    /** The user's notices and those to everyone, newest first: {id, title, content, create_date}. */
    static Reply notifications(Req q) {
        Store.User u = q.user();
        List<Notification> out = new ArrayList<>();
        for (Notification n : q.store.list("notifications", Notification.class))
            if (n.user_id == 0 || n.user_id == u.id) out.add(0, n);
        return Reply.ok(out);
    }

    /** The bulletins, newest first: {id, title, content, create_date}. */
    static Reply bulletins(Req q) {
        List<Bulletin> out = new ArrayList<>(q.store.list("bulletins", Bulletin.class));
        out.sort((a, b) -> Long.compare(b.create_date, a.create_date));
        return Reply.ok(out);
    }

    // ---- sys ----

    /** POST JSON {province, city, area, user_id, user_role_id, platform, version}: kept, nothing answered. */
    static Reply newUserActivity(Req q) {
        JsonObject rec = q.json.deepCopy();
        rec.addProperty("at", System.currentTimeMillis());
        q.store.list("new_user_activities", JsonObject.class).add(rec);
        return Reply.ok(null);
    }

    private static JsonObject config(Req q) {
        return seedObject(q, "sys_config");
    }

    // ---- helpers ----

    private static JsonObject seedObject(Req q, String section) {
        JsonElement e = q.store.seed(section);
        if (e == null || !e.isJsonObject()) throw Reply.refuse(500, "seed section " + section + " missing");
        return e.getAsJsonObject();
    }

    /** The page pageNum (from 1, default 1) of pageSize (default 10000) items. */
    static <T> List<T> page(Req q, List<T> all) {
        int pageNum = integer(q, "pageNum", "1");
        int pageSize = integer(q, "pageSize", "10000");
        if (pageNum < 1 || pageSize < 1) throw Reply.refuse(400, "分页参数无效");
        List<T> out = new ArrayList<>();
        long from = (long) (pageNum - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get((int) i));
        return out;
    }

    static int integer(Req q, String name, String def) {
        String v = def == null ? q.need(name) : q.param(name, def).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, name + " 无效");
        }
    }
}
