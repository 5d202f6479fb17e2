// Part of the backend stand-in (stubs/server): the shop (categories, goods, shipping addresses, mall orders).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths called by com.example.shop.*. Categories and goods are public; addresses and orders belong
 * to the user named by AccessToken. Seed sections: "shop_classify", "shop_goods",
 * "shipping_addresses".
 */
final class ShopApi {

    /** A goods category (seed "shop_classify"), served as is. */
    static final class Classify {
        int id;
        String name;
        String image_url;
    }

    /** A goods item (seed "shop_goods"); served without item_classify_id and is_recommend. */
    static final class Goods {
        int id;
        int item_classify_id;
        /** 1: listed by mall/getRecommendItem. */
        int is_recommend;
        String title;
        String show_image_url;
        List<String> cycle_image_url;
        double sell_price;
        double original_price;
        String content;
        List<Tag> tags;
    }

    static final class Tag {
        String tag;
    }

    /** A shipping address (seed "shipping_addresses"), served as is. At most one per user has is_default 1. */
    static final class Address {
        int id;
        int user_id;
        String consignee_name;
        String phone_number;
        String province;
        String city;
        String area;
        String address;
        String zip_code;
        int is_default;
    }

    /** The order type of mall purchases (OrderApi). */
    static final int ORDER_TYPE = 5;

    static void register(Router r) {
        r.on("mall/getAllClassify", q -> Reply.ok(classifies(q)));
        r.on("mall/getRecommendItem", ShopApi::recommend);
        r.on("mall/getItemByClassify", ShopApi::byClassify);
        r.on("shippingAddress/getAddressesByUser", ShopApi::addresses);
        r.on("shippingAddress/createNewAddress", ShopApi::createAddress);
        r.on("shippingAddress/updateAddress", ShopApi::updateAddress);
        r.on("shippingAddress/deleteAddress", ShopApi::deleteAddress);
        r.on("order/createOrderMallPurchase", ShopApi::createOrder);
    }

    // ---- categories and goods ----

    static List<Classify> classifies(Req q) {
        return q.store.list("shop_classify", Classify.class);
    }

    static List<Goods> goods(Req q) {
        return q.store.list("shop_goods", Goods.class);
    }

    /** The fields of ShopBean.DataBean / GoodsDetailBean. */
    static Map<String, Object> view(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("title", g.title);
        m.put("show_image_url", g.show_image_url);
        m.put("cycle_image_url", g.cycle_image_url == null ? List.of() : g.cycle_image_url);
        m.put("sell_price", g.sell_price);
        m.put("original_price", g.original_price);
        m.put("content", g.content);
        m.put("tags", g.tags == null ? List.of() : g.tags);
        return m;
    }

    /** No params: the recommended goods. */
    static Reply recommend(Req q) {
        return Reply.ok(recommended(q));
    }

    static List<Map<String, Object>> recommended(Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : goods(q)) if (g.is_recommend == 1) out.add(view(g));
        return out;
    }

    /**
     * item_classify_id; pageNum (from 1) and pageSize (default 1 and 10000); sort: "0" as listed,
     * "1" price low to high, "2" price high to low.
     */
    static Reply byClassify(Req q) {
        int classifyId = HomeApi.integer(q, "item_classify_id", null);
        boolean known = false;
        for (Classify c : classifies(q)) known |= c.id == classifyId;
        if (!known) throw Reply.refuse(404, "分类不存在");
        String sort = q.param("sort", "0").trim();
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods(q)) if (g.item_classify_id == classifyId) found.add(g);
        switch (sort) {
            case "0":
                break;
            case "1":
                found.sort(Comparator.comparingDouble(g -> g.sell_price));
                break;
            case "2":
                found.sort(Comparator.comparingDouble((Goods g) -> g.sell_price).reversed());
                break;
            default:
                throw Reply.refuse(400, "sort 无效");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : HomeApi.page(q, found)) out.add(view(g));
        return Reply.ok(out);
    }

    // ---- shipping addresses ----

    static List<Address> allAddresses(Req q) {
        return q.store.list("shipping_addresses", Address.class);
    }

    /** The user's addresses, oldest first. */
    static Reply addresses(Req q) {
        Store.User u = q.user();
        List<Address> out = new ArrayList<>();
        for (Address a : allAddresses(q)) if (a.user_id == u.id) out.add(a);
        return Reply.ok(out);
    }

    /** JSON {consignee_name, phone_number, province, city, area, address, zip_code, is_default, id:"", user_id}. */
    static Reply createAddress(Req q) {
        Store.User u = q.user();
        Address a = new Address();
        a.id = q.store.nextId("shipping_addresses");
        a.user_id = u.id;
        fill(q, a);
        if (a.is_default == 1) clearDefault(q, u.id);
        allAddresses(q).add(a);
        return Reply.ok("添加成功", null);
    }

    /** JSON as createNewAddress, with id = the address's id. */
    static Reply updateAddress(Req q) {
        Store.User u = q.user();
        Address a = ownAddress(q, u, q.need("id"));
        Address b = new Address();
        b.zip_code = a.zip_code;
        fill(q, b);
        if (b.is_default == 1) clearDefault(q, u.id);
        a.consignee_name = b.consignee_name;
        a.phone_number = b.phone_number;
        a.province = b.province;
        a.city = b.city;
        a.area = b.area;
        a.address = b.address;
        a.zip_code = b.zip_code;
        a.is_default = b.is_default;
        return Reply.ok("修改成功", null);
    }

    /** address_id. */
    static Reply deleteAddress(Req q) {
        Store.User u = q.user();
        allAddresses(q).remove(ownAddress(q, u, q.need("address_id")));
        return Reply.ok("删除成功", null);
    }

    private static Address ownAddress(Req q, Store.User u, String id) {
        for (Address a : allAddresses(q))
            if (String.valueOf(a.id).equals(id.trim()) && a.user_id == u.id) return a;
        throw Reply.refuse(404, "地址不存在");
    }

    /** Reads the address fields of the body into a; refuses a blank required field. */
    private static void fill(Req q, Address a) {
        a.consignee_name = required(q, "consignee_name", "请填写收货人");
        a.phone_number = required(q, "phone_number", "请填写手机号码");
        if (!a.phone_number.matches("1\\d{10}")) throw Reply.refuse(400, "手机号码格式不正确");
        a.province = required(q, "province", "请选择所在地区");
        a.city = required(q, "city", "请选择所在地区");
        a.area = required(q, "area", "请选择所在地区");
        a.address = required(q, "address", "请填写详细地址");
        a.zip_code = q.param("zip_code", a.zip_code == null ? "" : a.zip_code).trim();
        String d = q.param("is_default", "0").trim();
        a.is_default = d.equals("1") || d.equals("1.0") ? 1 : 0;
    }

    private static String required(Req q, String name, String massage) {
        String v = q.param(name);
        if (v == null || v.trim().isEmpty() || v.trim().equals("null")) throw Reply.refuse(400, massage);
        return v.trim();
    }

    private static void clearDefault(Req q, int userId) {
        for (Address a : allAddresses(q)) if (a.user_id == userId) a.is_default = 0;
    }

    // ---- mall orders ----

    /**
     * JSON {consignee_address, consignee_name, consignee_phone, coupon_ids, mall_item_id,
     * mall_item_tag, points_used, purchase_count}; data {id}. Kept as an unpaid order of type 5
     * with the fields that Me's ShopOrderActivity lists.
     */
    static Reply createOrder(Req q) {
        Store.User u = q.user();
        int itemId = HomeApi.integer(q, "mall_item_id", null);
        Goods g = null;
        for (Goods x : goods(q)) if (x.id == itemId) g = x;
        if (g == null) throw Reply.refuse(404, "商品不存在");
        int count = HomeApi.integer(q, "purchase_count", null);
        if (count < 1) throw Reply.refuse(400, "购买数量至少为 1");
        String consigneeAddress = q.param("consignee_address", "").trim();
        String consigneeName = q.param("consignee_name", "").trim();
        String consigneePhone = q.param("consignee_phone", "").trim();
        if (consigneeAddress.isEmpty() || consigneeName.isEmpty() || consigneePhone.isEmpty())
            throw Reply.refuse(400, "请先添加收货地址");
        String tag = q.param("mall_item_tag", "").trim();
        String couponIds = q.param("coupon_ids", "").trim();
        double pointsUsed;
        try {
            pointsUsed = Double.parseDouble(q.param("points_used", "0").trim());
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "points_used 无效");
        }
        int points = (int) Math.round(pointsUsed);
        if (points < 0) throw Reply.refuse(400, "points_used 无效");
        if (points > HomeApi.balance(q.store, u.id)) throw Reply.refuse(400, "积分不足");
        // As the checkout shows it: price x count, less the coupons, less points / scale (two
        // decimals), at least 0.01.
        BigDecimal pay = BigDecimal.valueOf(g.sell_price).multiply(BigDecimal.valueOf(count));
        pay = pay.subtract(BigDecimal.valueOf(CouponApi.use(q.store, u, couponIds, ORDER_TYPE)));
        if (points > 0) {
            BigDecimal scale = new BigDecimal(q.store.seed("sys_config").getAsJsonObject().get("point_exchange_scale").getAsString());
            pay = pay.subtract(BigDecimal.valueOf(points).divide(scale, 2, RoundingMode.HALF_UP));
            HomeApi.addPoints(q.store, u.id, -points, "商城购物抵扣");
        }

        JsonObject f = new JsonObject();
        f.addProperty("mall_item_id", g.id);
        f.addProperty("mall_item_name", g.title);
        f.addProperty("mall_item_image", g.show_image_url);
        f.addProperty("mall_item_tag", tag);
        f.addProperty("purchase_count", count);
        f.addProperty("consignee_name", consigneeName);
        f.addProperty("consignee_phone", consigneePhone);
        f.addProperty("consignee_address", consigneeAddress);
        f.addProperty("coupon_ids", couponIds);
        f.addProperty("points_used", points);
        f.addProperty("express_name", "");
        f.addProperty("express_number", "");
        f.addProperty("pay_amount", pay.max(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP).doubleValue());
        JsonObject order = OrderApi.create(q, ORDER_TYPE, f);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", order.get("id").getAsInt());
        return Reply.ok("下单成功", data);
    }
}
