// Part of the backend stand-in (stubs/server): the Me area (oil cards, avatar upload, invitations, FAQ).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths called by com.aldenia.me.* (MeFragment, AddCardActivity, MyCardActivity, CardAdapter,
 * MyInvitationActivity, QuestionActivity, MoreQuestionActivity) and by home's
 * DirectRechargeFragment and DiscountFragment (oilcard/getUserOilcard). The order lists are in
 * MeOrderApi.
 */
final class MeApi {

    /** An oil card, as in seed.json section "oilcards". type 0 中石化, 1 中石油; is_top 1 = default card. */
    static final class Card {
        int id;
        int user_id;
        int is_top;
        String holder_name;
        String card_number;
        int type;
        String phone_number;
        long create_date;
    }

    /** An FAQ class, as in seed.json section "faq_classes". */
    static final class FaqClass {
        int id;
        String classify_name;
    }

    /** An FAQ item, as in seed.json section "faq_items"; is_recommend 1 = shown on the FAQ screen. */
    static final class FaqItem {
        int id;
        int classify_id;
        int is_recommend;
        String title;
        String content;
    }

    /** An uploaded picture (list "uploads", not seeded); it is served as upload/<id>.png. */
    static final class Upload {
        int id;
        int user_id;
        String filename;
        int size;
    }

    static void register(Router r) {
        r.on("oilcard/getUserOilcard", MeApi::cards);
        r.on("oilcard/addUserOilcard", MeApi::addCard);
        r.on("oilcard/delOilcard", MeApi::deleteCard);
        r.on("user/getAllLowerUser", MeApi::invitedUsers);
        r.on("user/updateUserAvatar", MeApi::updateAvatar);
        r.on("uploadFile/uploadImage", MeApi::uploadImage);
        r.on("faq/getClassifyInShow", q -> Reply.ok(q.store.list("faq_classes", FaqClass.class)));
        r.on("faq/getItemInShowAndRecommend", MeApi::recommendedItems);
        r.on("faq/getItemByClassifyInShow", MeApi::itemsOfClass);
        MeOrderApi.register(r);
    }

    /**
     * The logged-in user's cards, in the order they were added. Without a login the refusal
     * carries an empty list: MeFragment reads data's size whatever the code.
     */
    static Reply cards(Req q) {
        Store.User u = q.userOrNull();
        if (u == null) return Reply.fail(401, "请先登录", new ArrayList<>());
        return Reply.ok(cardsOf(q, u.id));
    }

    private static List<Card> cardsOf(Req q, int userId) {
        List<Card> mine = new ArrayList<>();
        for (Card c : q.store.list("oilcards", Card.class)) if (c.user_id == userId) mine.add(c);
        return mine;
    }

    /**
     * JSON {card_number, holder_name, phone_number, type, is_top, user_id, id:"", create_date:""}.
     * The card belongs to the logged-in user; is_top 1 makes it the default card.
     */
    static Reply addCard(Req q) {
        Store.User u = q.user();
        String number = q.need("card_number");
        String holder = q.need("holder_name");
        String phone = q.need("phone_number");
        int type;
        try {
            type = Integer.parseInt(q.need("type"));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "油卡类型不正确");
        }
        if (type != 0 && type != 1) throw Reply.refuse(400, "油卡类型不正确");
        List<Card> mine = cardsOf(q, u.id);
        for (Card c : mine) if (c.card_number.equals(number)) throw Reply.refuse(400, "该油卡已添加");
        Card card = new Card();
        card.id = q.store.nextId("oilcards");
        card.user_id = u.id;
        card.holder_name = holder;
        card.card_number = number;
        card.type = type;
        card.phone_number = phone;
        card.create_date = System.currentTimeMillis();
        card.is_top = "1".equals(q.param("is_top")) || mine.isEmpty() ? 1 : 0;
        if (card.is_top == 1) for (Card c : mine) c.is_top = 0;
        q.store.list("oilcards", Card.class).add(card);
        return Reply.ok("添加成功", card);
    }

    /** GET oilcardId: removes one of the logged-in user's cards. */
    static Reply deleteCard(Req q) {
        Store.User u = q.user();
        String id = q.need("oilcardId");
        List<Card> all = q.store.list("oilcards", Card.class);
        for (Card c : all) {
            if (String.valueOf(c.id).equals(id) && c.user_id == u.id) {
                all.remove(c);
                return Reply.ok("删除成功", null);
            }
        }
        throw Reply.refuse(400, "油卡不存在");
    }

    /** GET pageNum, pageSize (user_id is sent too; the token decides): users whose inviter is this user. */
    static Reply invitedUsers(Req q) {
        Store.User u = q.user();
        List<Object> invited = new ArrayList<>();
        for (Store.User o : q.store.users()) {
            if (o.inviter_id == u.id) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("phone_number", o.phone_number);
                m.put("avatar_url", o.avatar_url);
                invited.add(m);
            }
        }
        return Reply.ok(page(q, invited));
    }

    /** JSON {avatar_url, user_id}: the logged-in user's new avatar; data = the user. */
    static Reply updateAvatar(Req q) {
        Store.User u = q.user();
        u.avatar_url = q.need("avatar_url");
        return Reply.ok("修改成功", u.data());
    }

    /** Multipart field "fileUpload": data {url} where the picture is now served. */
    static Reply uploadImage(Req q) {
        Store.User u = q.user();
        List<Req.Upload> files = q.files.get("fileUpload");
        if (files == null || files.isEmpty() || files.get(0).bytes.length == 0)
            throw Reply.refuse(400, "请选择要上传的图片");
        Upload up = new Upload();
        up.id = q.store.nextId("uploads");
        up.user_id = u.id;
        up.filename = files.get(0).filename;
        up.size = files.get(0).bytes.length;
        q.store.list("uploads", Upload.class).add(up);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "https://img.shop.example/upload/" + up.id + ".png");
        return Reply.ok("上传成功", data);
    }

    static Reply recommendedItems(Req q) {
        List<FaqItem> items = new ArrayList<>();
        for (FaqItem i : q.store.list("faq_items", FaqItem.class)) if (i.is_recommend == 1) items.add(i);
        return Reply.ok(items);
    }

    /** GET classify_id. */
    static Reply itemsOfClass(Req q) {
        String classId = q.need("classify_id");
        List<FaqItem> items = new ArrayList<>();
        for (FaqItem i : q.store.list("faq_items", FaqItem.class))
            if (String.valueOf(i.classify_id).equals(classId)) items.add(i);
        return Reply.ok(items);
    }

    /** One page (params pageNum from 1, pageSize; all when absent) of a list. */
    static <T> List<T> page(Req q, List<T> all) {
        int num, size;
        try {
            num = Integer.parseInt(q.param("pageNum", "1"));
            size = Integer.parseInt(q.param("pageSize", String.valueOf(Math.max(all.size(), 1))));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "分页参数无效");
        }
        if (num < 1 || size < 1) throw Reply.refuse(400, "分页参数无效");
        long from = (long) (num - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }
}
