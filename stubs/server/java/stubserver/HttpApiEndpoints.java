// Part of the backend stand-in (stubs/server): the shop calls of com.aldenia.common.api.HttpApi (customers, products, regions, evaluations, cart, orders).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Each path is one endpoint per "action" (query parameter); the arguments come as one JSON string
 * in the form field "data" or "params". State: seed.json section "httpApi" (an object of lists),
 * copied into the store on first use and put back by StubServer.reset().
 * <ul>
 * <li>Customers are keyed by phone. A phone is registered when a stand-in user or a customer added
 * by addCoustomer has it.</li>
 * <li>Cart and orders belong to the caller: the user named by AccessToken (by phone), else the
 * visitor "guest" (HttpApi sends no header).</li>
 * <li>loadProductInfo filters by one key: protypeidother (second category id), biaoshi ("hot" or
 * "new"), pronameLIKE (name contains), specialid (banner/special id); none given: all products.
 * sorts: "zonghe" catalogue order (default), "xiaoliang" sales high to low, "jiageup" price low to
 * high, "jiagedown" price high to low.</li>
 * <li>searchEvalute: proid; type "0" or absent all, "1" good (4-5 stars), "2" medium (3), "3" poor
 * (1-2); flag "1" only those with pictures (absent: no picture filter).</li>
 * <li>searchMyOrder: orderstatus "0" unpaid, "1" to ship, "2" shipped, "3" done; empty: all.</li>
 * </ul>
 */
final class HttpApiEndpoints {

    static void register(Router r) {
        r.on("register", byAction(Map.of(
                "isExitsPhone", HttpApiEndpoints::isExitsPhone,
                "addCoustomer", HttpApiEndpoints::addCustomer,
                "getSMSCode", HttpApiEndpoints::getSmsCode,
                "loadProvince", q -> Reply.ok(rows(q, "provinces")),
                "loadCity", q -> Reply.ok(children(q, "cities", "provinceid")),
                "loadCountry", q -> Reply.ok(children(q, "counties", "cityid")),
                "loadXiaoqu", q -> Reply.ok(children(q, "communities", "countryid")),
                "loadChargeid", HttpApiEndpoints::loadHeader)));
        r.on("mallLogin", byAction(Map.of("isLogin", HttpApiEndpoints::isLogin)));
        r.on("mall/showproduct", byAction(Map.of(
                "getProductTress", q -> Reply.ok(rows(q, "categories")),
                "loadProductInfo", HttpApiEndpoints::loadProducts)));
        r.on("evaulteManage", byAction(Map.of("searchEvalute", HttpApiEndpoints::searchEvaluations)));
        r.on("shoppingcart", byAction(Map.of(
                "searchShoppingCart", q -> Reply.ok(cart(q)),
                "deleteShoppingCart", HttpApiEndpoints::deleteFromCart)));
        r.on("myorder", byAction(Map.of("searchMyOrder", HttpApiEndpoints::searchOrders)));
    }

    private static Router.Endpoint byAction(Map<String, Router.Endpoint> actions) {
        return q -> {
            Router.Endpoint e = actions.get(q.param("action", ""));
            if (e == null) throw Reply.refuse(400, "未知的 action: " + q.param("action"));
            return e.handle(q);
        };
    }

    // ---- state ----

    /** The live "httpApi" state: seed.json's section, copied on first use after a reset. */
    private static JsonObject db(Req q) {
        return (JsonObject) q.store.map("httpApi").computeIfAbsent("db", k -> q.store.seed("httpApi"));
    }

    private static JsonArray array(Req q, String name) {
        return db(q).getAsJsonArray(name);
    }

    private static List<JsonObject> rows(Req q, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(q, name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject byId(Req q, String list, String id) {
        for (JsonObject o : rows(q, list)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** The JSON object sent in form field name (empty when none was sent). */
    private static JsonObject args(Req q, String name) {
        String s = q.param(name);
        return s == null || s.isBlank() ? new JsonObject() : Reply.GSON.fromJson(s, JsonObject.class);
    }

    private static String arg(JsonObject args, String key) {
        JsonElement e = args.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    // ---- customers and login ----

    private static String phone(JsonObject args) {
        return LoginApi.phone(arg(args, "phone"));
    }

    private static boolean registered(Req q, String phone) {
        if (q.store.userByPhone(phone) != null) return true;
        for (JsonObject c : rows(q, "customers")) if (c.get("phone").getAsString().equals(phone)) return true;
        return false;
    }

    /** data {phone}; data = {phone, registered}. */
    static Reply isExitsPhone(Req q) {
        String phone = phone(args(q, "data"));
        boolean registered = registered(q, phone);
        return Reply.ok(registered ? "该手机号已注册" : "该手机号未注册", Map.of("phone", phone, "registered", registered));
    }

    /** params {phone}: sends a registration code (sms_type register) through the SMS stand-in. */
    static Reply getSmsCode(Req q) {
        String phone = phone(args(q, "params"));
        if (registered(q, phone)) throw Reply.refuse(400, "该手机号已注册");
        q.store.sendSms(phone, LoginApi.SMS_REGISTER);
        return Reply.ok("发送成功", null);
    }

    /** data {phone, smsCode, ...any other fields, kept as given}; data = the new customer with its id. */
    static Reply addCustomer(Req q) {
        JsonObject customer = args(q, "data");
        String phone = phone(customer);
        if (registered(q, phone)) throw Reply.refuse(400, "该手机号已注册");
        LoginApi.checkSms(q.store, phone, LoginApi.SMS_REGISTER, arg(customer, "smsCode"));
        customer.remove("smsCode");
        int id = 1;
        for (JsonObject c : rows(q, "customers")) id = Math.max(id, c.get("id").getAsInt() + 1);
        customer.addProperty("id", id);
        array(q, "customers").add(customer);
        return Reply.ok("注册成功", customer);
    }

    /** Logged in only when an AccessToken names a user; data = that user. */
    static Reply isLogin(Req q) {
        Store.User u = q.userOrNull();
        if (u == null) return Reply.fail(401, q.token() == null ? "未登录 (no AccessToken)" : "登录已失效 (unknown AccessToken)");
        return Reply.ok("已登录", u.data());
    }

    // ---- products ----

    static Reply loadProducts(Req q) {
        JsonObject p = args(q, "params");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject pro : rows(q, "products")) {
            if (!matches(p, "protypeidother", pro) || !matches(p, "biaoshi", pro) || !matches(p, "specialid", pro)) continue;
            String name = arg(p, "pronameLIKE");
            if (name != null && !pro.get("proname").getAsString().toLowerCase().contains(name.toLowerCase())) continue;
            result.add(pro);
        }
        String sorts = arg(p, "sorts");
        Comparator<JsonObject> price = Comparator.comparing(o -> o.get("price").getAsBigDecimal());
        switch (sorts == null || sorts.isEmpty() ? "zonghe" : sorts) {
            case "zonghe": break;
            case "xiaoliang": result.sort(Comparator.comparingInt((JsonObject o) -> o.get("sales").getAsInt()).reversed()); break;
            case "jiageup": result.sort(price); break;
            case "jiagedown": result.sort(price.reversed()); break;
            default: throw Reply.refuse(400, "未知的排序 sorts: " + sorts);
        }
        return Reply.ok(result);
    }

    /** True when the filter key is not given or the product's field equals it. */
    private static boolean matches(JsonObject args, String key, JsonObject pro) {
        String want = arg(args, key);
        return want == null || want.isEmpty() || pro.get(key).getAsString().equals(want);
    }

    // ---- regions ----

    /** The rows of list whose parentKey field is the id sent under parentKey. */
    private static List<JsonObject> children(Req q, String list, String parentKey) {
        String parent = arg(args(q, "params"), parentKey);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : rows(q, list)) if (o.get(parentKey).getAsString().equals(parent)) result.add(o);
        return result;
    }

    /** params {xiaoquid}; data = the community's leader and pick-up station. */
    static Reply loadHeader(Req q) {
        String xiaoqu = arg(args(q, "params"), "xiaoquid");
        for (JsonObject h : rows(q, "headers")) if (h.get("xiaoquid").getAsString().equals(xiaoqu)) return Reply.ok(h);
        throw Reply.refuse(404, "该小区暂无团长");
    }

    // ---- evaluations ----

    static Reply searchEvaluations(Req q) {
        JsonObject p = args(q, "params");
        String proid = arg(p, "proid"), type = arg(p, "type"), flag = arg(p, "flag");
        if (byId(q, "products", proid) == null) throw Reply.refuse(404, "商品不存在");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject e : rows(q, "evaluations")) {
            if (!e.get("proid").getAsString().equals(proid)) continue;
            int star = e.get("star").getAsInt();
            if ("1".equals(type) && star < 4 || "2".equals(type) && star != 3 || "3".equals(type) && star > 2) continue;
            if ("1".equals(flag) && e.getAsJsonArray("imgs").size() == 0) continue;
            result.add(e);
        }
        return Reply.ok(result);
    }

    // ---- cart and orders ----

    /** The caller: the AccessToken's user (by phone), else the visitor "guest". */
    private static String customer(Req q) {
        Store.User u = q.userOrNull();
        return u == null ? "guest" : u.phone_number;
    }

    /** An item {proid, num} with the product's name, price and image and its subtotal. */
    private static JsonObject priced(Req q, JsonObject item) {
        JsonObject out = item.deepCopy();
        JsonObject pro = byId(q, "products", item.get("proid").getAsString());
        out.addProperty("proname", pro.get("proname").getAsString());
        out.addProperty("price", pro.get("price").getAsBigDecimal());
        out.addProperty("img", pro.get("img").getAsString());
        out.addProperty("subtotal", pro.get("price").getAsBigDecimal().multiply(item.get("num").getAsBigDecimal()));
        return out;
    }

    /** data = {list: the caller's cart items, total}. */
    private static JsonObject cart(Req q) {
        String who = customer(q);
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject c : rows(q, "carts")) {
            if (!c.get("customer").getAsString().equals(who)) continue;
            JsonObject item = priced(q, c);
            total = total.add(item.get("subtotal").getAsBigDecimal());
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", total);
        return out;
    }

    /** data {ids: "1,3"} (cart item ids of the caller's); data = the cart afterwards. */
    static Reply deleteFromCart(Req q) {
        String ids = arg(args(q, "data"), "ids");
        if (ids == null || ids.isEmpty()) throw Reply.refuse(400, "请选择要删除的商品");
        String who = customer(q);
        JsonArray carts = array(q, "carts");
        List<JsonElement> remove = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonElement found = null;
            for (JsonElement c : carts) {
                JsonObject o = c.getAsJsonObject();
                if (o.get("id").getAsString().equals(id.trim()) && o.get("customer").getAsString().equals(who)) found = c;
            }
            if (found == null) throw Reply.refuse(404, "购物车中没有该商品: " + id.trim());
            remove.add(found);
        }
        for (JsonElement c : remove) carts.remove(c);
        return Reply.ok("删除成功", cart(q));
    }

    /** data {orderstatus}; data = the caller's orders with that status (empty: all), newest first. */
    static Reply searchOrders(Req q) {
        String status = arg(args(q, "data"), "orderstatus");
        String who = customer(q);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : rows(q, "orders")) {
            if (!o.get("customer").getAsString().equals(who)) continue;
            if (status != null && !status.isEmpty() && !o.get("orderstatus").getAsString().equals(status)) continue;
            JsonObject out = o.deepCopy();
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = priced(q, i.getAsJsonObject());
                total = total.add(item.get("subtotal").getAsBigDecimal());
                items.add(item);
            }
            out.add("items", items);
            out.addProperty("total", total);
            result.add(0, out);
        }
        return Reply.ok(result);
    }
}
