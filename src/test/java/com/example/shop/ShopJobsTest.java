/*
 * Robolectric tests that walk the mall: the shop home and its categories, sorting and switching a
 * category's goods, choosing a spec and count for checkout, coupons and points at checkout,
 * choosing an address, paying through WeChat or Alipay, and the address book's add, edit and
 * delete. Navigation steps near the end open the shop, the first home goods, a prebuilt checkout
 * and the coupon screen, while reader helpers turn lists, popups, dialogs and the stub store into
 * strings for the assertions. Checkout totals are checked after each coupon or points change, and
 * stored orders and addresses are checked as substrings of the store's JSON.
 */
package com.example.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.app.PayActivity;
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.home.activity.GoodsDetailsActivity;
import com.aldenia.login.activity.LoginActivity;
import com.alipay.sdk.app.PayTask;
import com.example.shop.activity.AddAddressActivity;
import com.example.shop.activity.AddressActivity;
import com.example.shop.activity.Address_EditActivity;
import com.example.shop.activity.Discount_demo3Activity;
import com.example.shop.activity.Order_GoodsActivity;
import com.example.shop.activity.Shop_Classify1Activity;
import com.example.shop.activity.ShoppingActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs on a 360dp by 2000dp xxhdpi screen; the tests marked "+de" add a German locale
 * on top.
 */
@Config(qualifiers = "w360dp-h2000dp-xxhdpi")
public class ShopJobsTest extends JobTest {

    /**
     * Opens the shop from the home grid and checks its categories, the two banner pages, all eight
     * recommended goods in order with the end-of-list text, and the detail of the last one.
     */
    @Test
    public void shopFromHomeShowsBannersCategoriesAndAllRecommendedGoods() {
        ShoppingActivity shop = shopFromHome();

        waitFor("categories", () -> text(shop, R.id.shop_tv10).equals("礼品卡券"));
        assertEquals("汽车用品", text(shop, R.id.shop_tv1));
        // The banner's pages sit in a ViewPager that is the first child of the banner view.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        RecyclerView goods = shop.findViewById(R.id.recycler);
        // names counts only rows with a laid-out holder, so 8 means every recommended goods row is
        // laid out.
        waitFor("all 8 recommended goods", () -> names(goods).size() == 8);
        idle(1500);
        assertEquals(List.of("车载手机支架", "汽车香薰 古龙香型", "无线车载吸尘器", "高清行车记录仪",
                "蓝牙耳机", "山东特产煎饼礼盒", "加厚抽纸 24包", "不锈钢保温杯"), names(goods));
        // The end-of-list text is read through texts, which also takes list children that are not
        // goods rows.
        assertTrue(texts(goods).contains("没有更多了"));

        click(row(goods, 7));
        GoodsDetailsActivity detail = opened(shop, GoodsDetailsActivity.class);
        assertEquals("不锈钢保温杯", text(detail, R.id.goods_name));
        assertEquals("￥69.0", text(detail, R.id.now_price));
    }

    /**
     * Opens category 汽车用品 and checks that its goods load in two parts, sort both ways by price
     * from the price popup, and switch to 礼品卡券, which has no goods.
     */
    @Test
    public void categoryListsItsGoodsSortsByPriceAndSwitches() {
        ShoppingActivity shop = shopFromHome();
        waitFor("categories", () -> text(shop, R.id.shop_tv1).equals("汽车用品"));
        click(shop.findViewById(R.id.rl1));
        Shop_Classify1Activity category = opened(shop, Shop_Classify1Activity.class);

        RecyclerView goods = category.findViewById(R.id.recycler);
        waitFor("the first 6 goods", () -> names(goods).size() == 6);
        assertEquals("车载手机支架", names(goods).get(0));
        // Six rows come first; load-more adds the other two.
        waitFor("all 8 goods after load-more", () -> names(goods).size() == 8);

        click(category.findViewById(R.id.rl_price));
        click(popup().findViewById(R.id.price_up));
        // The wait needs all eight prices as well as the first, so a half-filled list cannot pass.
        waitFor("cheapest first", () -> prices(goods).size() == 8 && prices(goods).get(0).equals("￥25.8"));
        assertEquals("价格从低到高", text(category, R.id.price_classify));
        click(category.findViewById(R.id.rl_price));
        click(popup().findViewById(R.id.price_down));
        waitFor("dearest first", () -> prices(goods).size() == 8 && prices(goods).get(0).equals("￥329.0"));

        click(category.findViewById(R.id.rl_classify));
        RecyclerView classes = popup().findViewById(R.id.select);
        waitFor("the categories", () -> classes.getAdapter() != null && texts(classes).size() == 10);
        // Row 9 is the tenth category, 礼品卡券; it has no goods, so the empty text shows and the list
        // is hidden.
        click(row(classes, 9));
        waitFor("the empty text", () -> category.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无商品", text(category, R.id.tv_empty));
        assertEquals("礼品卡券", text(category, R.id.goods_classify));
        assertEquals(View.GONE, goods.getVisibility());
    }

    /**
     * From the first home goods: picks spec 银色 and count 2, checks the checkout's lines, then
     * trades coupons and points and checks that the stored order carries the last coupon and
     * total.
     */
    @Test
    @Config(qualifiers = "+de") // a phone set to German: a decimal comma by default
    public void goodsDetailFromHomeChoosesSpecAndCountForTheCheckout() {
        loggedInAsSeedUser();
        GoodsDetailsActivity detail = firstGoodsFromHome();
        assertEquals("车载手机支架", text(detail, R.id.goods_name));
        assertEquals("￥39.9", text(detail, R.id.now_price));
        assertEquals("￥69.0", text(detail, R.id.before_price));

        click(detail.findViewById(R.id.rl_choose));
        View dialog = specDialog(detail);
        RecyclerView specs = dialog.findViewById(R.id.recycler);
        assertEquals(List.of("黑色", "银色"), texts(specs));
        click(row(specs, 1));
        // One tap on the dialog stepper's third child raises the count from 1 to 2.
        click(((ViewGroup) dialog.findViewById(R.id.step_count)).getChildAt(2));
        click(dialog.findViewById(R.id.confirm));
        assertEquals("银色x2件", text(detail, R.id.num));

        // Confirming a spec while signed in opens the checkout from the detail screen.
        Order_GoodsActivity checkout = opened(detail, Order_GoodsActivity.class);
        assertEquals("车载手机支架", text(checkout, R.id.goods_name));
        assertEquals("银色", text(checkout, R.id.goods_specs));
        assertEquals("￥39.9x2", text(checkout, R.id.goods_price));
        // 2 × 39.9 = 79.80.
        assertEquals("79.80", text(checkout, R.id.total_price));
        waitFor("the default address", () -> text(checkout, R.id.user_name).equals("张三"));

        // the 12-yuan coupon, 520 points ticked and unticked: the coupon stays off
        pickCoupon(checkout, 1);
        // Row 1 is the 12-yuan coupon: 79.80 − 12 = 67.80.
        assertEquals("67.80", text(checkout, R.id.total_price));
        click(checkout.findViewById(R.id.checkbox_integral));
        // 520 points at 100 a yuan: 67.80 − 5.20 = 62.60, shown as "62.6".
        waitFor("520 points off", () -> text(checkout, R.id.total_price).equals("62.6"));
        click(checkout.findViewById(R.id.checkbox_integral));
        // Unticking the points brings back the coupon-only total; the coupon is not dropped.
        assertEquals("67.80", text(checkout, R.id.total_price));
        // points ticked again, then the 5-yuan coupon replaces the 12-yuan one: the order charges what shows
        click(checkout.findViewById(R.id.checkbox_integral));
        waitFor("520 points off", () -> text(checkout, R.id.total_price).equals("62.6"));
        pickCoupon(checkout, 2);
        // Row 2, the 5-yuan coupon, replaces the 12-yuan one with the points kept: 79.80 − 5 −
        // 5.20 = 69.60.
        assertEquals("69.60", text(checkout, R.id.total_price));
        click(checkout.findViewById(R.id.toPay));
        opened(checkout, PayActivity.class);
        String orders = stored("orders");
        // pay_amount is stored as the number 69.6 and coupon_ids as the string "5".
        assertTrue(orders, orders.contains("\"coupon_ids\":\"5\"") && orders.contains("\"pay_amount\":69.6"));
    }

    /**
     * Without a login both the spec dialog's confirm and the buy button open LoginActivity, and
     * the detail screen is left finishing.
     */
    @Test
    public void buyingWithoutALoginGoesToLogin() {
        GoodsDetailsActivity detail = firstGoodsFromHome();
        click(detail.findViewById(R.id.rl_choose));
        click(specDialog(detail).findViewById(R.id.confirm));
        opened(detail, LoginActivity.class);
        click(detail.findViewById(R.id.buy));
        opened(detail, LoginActivity.class);
        assertTrue(detail.isFinishing());
    }

    /**
     * On a prebuilt checkout of two 329.0 items: points, a second address, the 12-yuan coupon and
     * the WeChat path with its stored order, then a new checkout paid by Alipay, first unpaid and
     * then paid.
     */
    @Test
    public void checkoutToAnotherAddressWithCouponPaysByWeChatOrAlipay() {
        loggedInAsSeedUser();
        Order_GoodsActivity checkout;
        // The checkout is built inside a block synchronized on the stub store object, and the
        // points box is ticked right after.
        synchronized (StubServer.store()) {
            checkout = checkout();
        }
        // 2 × 329.0 = 658.00.
        assertEquals("658.00", text(checkout, R.id.total_price));
        // 积分抵扣 ticked before the app has handled the points: 520 points at 100 a yuan
        answersArrived();
        click(checkout.findViewById(R.id.checkbox_integral));
        // 658.00 − 5.20 for 520 points = 652.80, shown as "652.8".
        waitFor("520 points off", () -> text(checkout, R.id.total_price).equals("652.8"));
        waitFor("the default address", () -> text(checkout, R.id.user_name).equals("张三"));
        assertTrue(text(checkout, R.id.tv_address).endsWith("泉城路100号"));
        // Three usable coupons, the same three that pickCoupon waits for.
        waitFor("the coupons", () -> text(checkout, R.id.tv_Number).equals("3张可用"));

        click(checkout.findViewById(R.id.ll_address));
        AddressActivity addresses = opened(checkout, AddressActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.recycler);
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        idle(100);
        click(row(rows, 1));
        returnTo(checkout, addresses);
        // Once the address screen's result is handed back, the checkout shows row 1's consignee,
        // phone and address.
        assertEquals("李四", text(checkout, R.id.user_name));
        assertEquals("13900000002", text(checkout, R.id.tv_phone));
        assertEquals("山东省青岛市市南区香港中路8号", text(checkout, R.id.tv_address));

        pickCoupon(checkout, 1);
        // 658.00 − 5.20 − 12 = 640.80.
        assertEquals("640.80", text(checkout, R.id.total_price));

        click(checkout.findViewById(R.id.toPay));
        PayActivity weChat = opened(checkout, PayActivity.class);
        // Without Alipay ticked the pay tap goes to PayActivity, which reports WeChat missing, yet
        // the order is already stored with the second address, the points and the total.
        assertEquals("未安装微信，无法完成支付", text(weChat, R.id.pay_state));
        String orders = stored("orders");
        assertTrue(orders, orders.contains("\"consignee_name\":\"李四\"")
                && orders.contains("\"points_used\":520") && orders.contains("\"pay_amount\":640.8"));

        Order_GoodsActivity again = checkout();
        // A new checkout starts from the default address again, not from the one picked above.
        waitFor("the default address", () -> text(again, R.id.user_name).equals("张三"));
        click(again.findViewById(R.id.checkbox_aliPay));
        // Ticking Alipay unticks WeChat, so only one pay box is ticked at a time.
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_weChat)).isChecked());
        click(again.findViewById(R.id.toPay));
        waitFor("Alipay's answer", () -> "支付失败".equals(latestToast()));
        // An unpaid Alipay answer leaves the checkout open for another try; the paid answer below
        // ends on PaySuccessActivity and finishes it.
        assertFalse(again.isFinishing());
        PayTask.answerPaidForTests(true);
        click(again.findViewById(R.id.toPay));
        opened(again, PaySuccessActivity.class);
        assertEquals("支付成功", latestToast());
        assertTrue(again.isFinishing());
    }

    /**
     * Runs the shared failing-pay check on the prebuilt checkout.
     */
    @Test
    public void aCheckoutWhosePayRequestFailsClosesItsSpinner() {
        loggedInAsSeedUser();
        payRequestFailsAfterTheOrder(checkout());
    }

    /**
     * Signed in as user 2, who has no address: the checkout shows a prompt, refuses to pay, and
     * its address row opens the add screen; no order is stored.
     */
    @Test
    public void checkoutWithoutAnAddressAsksForOne() {
        loggedInAsSeedUser();
        // The saved token is replaced with a new one for user 2, so the checkout runs as that
        // user.
        SharedPreferencesUtils.setParam(app(), "token", StubServer.store().newToken(StubServer.store().userById(2)));
        Order_GoodsActivity checkout = checkout();
        waitFor("no address", () -> text(checkout, R.id.tv_address).equals("请先添加收获地址"));
        click(checkout.findViewById(R.id.toPay));
        assertEquals("请先添加收获地址", latestToast());
        click(checkout.findViewById(R.id.ll_address));
        // With no address the address row opens AddAddressActivity rather than the address list.
        opened(checkout, AddAddressActivity.class);
        assertFalse(stored("orders").contains("consignee_name"));
    }

    /**
     * From the Me tab: checks the two seeded addresses, adds one through the region picker, edits
     * the default one and deletes 李四's, checking the list and the stored records after each step.
     */
    @Test
    public void addressesFromMeAddEditAndDelete() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(main.findViewById(R.id.tab_me));
        click(main.findViewById(R.id.rl5));
        AddressActivity list = opened(main, AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the addresses", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        idle(100);
        // Only the default row shows the 默认地址 mark; the other row hides it.
        assertEquals("默认地址", ((TextView) row(rows, 0).findViewById(R.id.moren)).getText().toString());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.moren).getVisibility());

        click(list.findViewById(R.id.iv_rightIco));
        AddAddressActivity add = opened(list, AddAddressActivity.class);
        type(add.findViewById(R.id.et_name), "王五");
        type(add.findViewById(R.id.et_phone), "13700000003");
        click(add.findViewById(R.id.lly_province));
        // The region picker is the dialog whose window holds a view tagged "city"; entries are
        // then found by text inside the "city" and "district" columns.
        Dialog picker = dialog(Dialog.class, d -> d.getWindow().getDecorView().findViewWithTag("city") != null);
        click(item(picker, "city", "青岛市"));
        click(item(picker, "district", "崂山区"));
        click(item(picker.getWindow().getDecorView(), "确定"));
        // The picker joins province, city and district with "-".
        assertEquals("山东省-青岛市-崂山区", text(add, R.id.tv_province));
        type(add.findViewById(R.id.et_address), "海尔路1号");
        click(add.findViewById(R.id.tv_title_right));
        waitFor("the save", add::isFinishing);
        assertEquals("添加成功", latestToast());
        returnTo(list, add);
        waitFor("3 addresses", () -> rows.getAdapter().getItemCount() == 3);
        // the list loaded again keeps its rows 20 apart
        assertEquals(20, row(rows, 1).getTop() - row(rows, 0).getBottom());
        // The substring names the new record's name, phone, region and street in the order the
        // store writes them.
        assertTrue(stored("shipping_addresses").contains("\"consignee_name\":\"王五\",\"phone_number\":\"13700000003\","
                + "\"province\":\"山东省\",\"city\":\"青岛市\",\"area\":\"崂山区\",\"address\":\"海尔路1号\""));

        idle(100);
        click(row(rows, 0).findViewById(R.id.bianji));
        // Editing opens Address_EditActivity and finishes the list; saving opens a new list, so
        // later checks read rows2 from that new screen.
        Address_EditActivity edit = opened(list, Address_EditActivity.class);
        assertTrue(list.isFinishing());
        assertEquals("张三", text(edit, R.id.et_name));
        assertEquals("山东省-济南市-历下区", text(edit, R.id.tv_province));
        assertTrue(((CompoundButton) edit.findViewById(R.id.mTogBtn)).isChecked());
        type(edit.findViewById(R.id.et_address), "泉城路200号");
        click(edit.findViewById(R.id.tv_title_right));
        AddressActivity again = opened(edit, AddressActivity.class);
        assertEquals("修改成功", latestToast());
        String saved = stored("shipping_addresses");
        // Changing only the street keeps the record's zip code and default flag.
        assertTrue(saved, saved.contains("\"address\":\"泉城路200号\",\"zip_code\":\"250000\",\"is_default\":1"));

        RecyclerView rows2 = again.findViewById(R.id.recycler);
        waitFor("the addresses", () -> rows2.getAdapter() != null && rows2.getAdapter().getItemCount() == 3);
        idle(100);
        // Row 1 of the reloaded list is 李四's address, which the store no longer holds after the
        // delete.
        click(row(rows2, 1).findViewById(R.id.delete));
        waitFor("2 addresses", () -> rows2.getAdapter().getItemCount() == 2);
        assertFalse(stored("shipping_addresses").contains("李四"));
    }

    /**
     * With an expired login the address list is given no adapter and the coupon screen's confirm
     * leaves it open.
     */
    @Test
    public void withAnExpiredLoginAddressesAndCouponsListNothing() {
        loggedInAsSeedUser();
        loginExpired();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        Discount_demo3Activity coupons = Robolectric.buildActivity(Discount_demo3Activity.class).setup().get();
        answersSettled();
        assertEquals(null, ((RecyclerView) addresses.findViewById(R.id.recycler)).getAdapter());
        click(coupons.findViewById(R.id.tv_title_right));
        assertFalse(coupons.isFinishing());
    }

    /**
     * Saving an address shows the server's message for a seven-digit phone, then, with a valid
     * phone but no region, shows 请选择所在地区 and stays open.
     */
    @Test
    public void aRefusedAddressShowsTheServersMessage() {
        loggedInAsSeedUser();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(add.findViewById(R.id.et_name), "王五");
        type(add.findViewById(R.id.et_phone), "1370000");
        click(add.findViewById(R.id.tv_title_right));
        // The first wait takes any toast, so the screen's first message must be the phone refusal.
        waitFor("the refusal", () -> latestToast() != null);
        assertEquals("手机号码格式不正确", latestToast());
        type(add.findViewById(R.id.et_phone), "13700000003");
        click(add.findViewById(R.id.tv_title_right));
        waitFor("the refusal", () -> "请选择所在地区".equals(latestToast()));
        assertFalse(add.isFinishing());
    }

    // ---- a person's steps ----

    /** Home's grid item 2, "乐驰商城". */
    private static ShoppingActivity shopFromHome() {
        MainActivity main = startApp();
        AdapterView<?> grid = main.findViewById(R.id.gridView);
        idle(100);
        // performItemClick is given the child view at index 2 as well as position and id 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        return opened(main, ShoppingActivity.class);
    }

    /** Home's mall goods (shown by tv_goods), the first one. */
    private static GoodsDetailsActivity firstGoodsFromHome() {
        // The tv_goods tab shows the mall list; the wait for 8 items comes before row 0 is
        // clicked.
        MainActivity main = startApp();
        click(main.findViewById(R.id.tv_goods));
        RecyclerView mall = main.findViewById(R.id.pull_load_more_recycler_view);
        waitFor("the mall goods", () -> mall.getAdapter() != null && mall.getAdapter().getItemCount() == 8);
        idle(100);
        click(row(mall, 0));
        return opened(main, GoodsDetailsActivity.class);
    }

    /** The checkout as the spec dialog opens it: item 6 (329.0) twice, spec 单镜头. */
    private static Order_GoodsActivity checkout() {
        // With two pieces at 329.0 the checkout's total starts at 658.00, which the address and
        // coupon test checks first.
        Intent intent = new Intent(app(), Order_GoodsActivity.class)
                .putExtra("mall_item_id", 6).putExtra("mall_item_tag", "单镜头").putExtra("goodsprice", "329.0")
                .putExtra("img", "https://img.shop.example/goods/6.png").putExtra("goodsname", "高清行车记录仪")
                .putExtra("purchase_count", 2);
        return Robolectric.buildActivity(Order_GoodsActivity.class, intent).setup().get();
    }

    /** Ticks one row on the checkout's coupon screen and hands it back. */
    private static void pickCoupon(Order_GoodsActivity checkout, int position) {
        // tv_Number, the coupon count line, opens Discount_demo3Activity; the wait for three
        // coupons keeps positions 0 to 2 valid before a row is ticked.
        click(checkout.findViewById(R.id.tv_Number));
        Discount_demo3Activity coupons = opened(checkout, Discount_demo3Activity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler);
        waitFor("the coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        idle(100);
        click(row(list, position).findViewById(R.id.checkbox));
        click(coupons.findViewById(R.id.tv_title_right));
        returnTo(checkout, coupons);
    }

    /**
     * Collects one text per direct child of the list: the child itself if it is a TextView,
     * otherwise the first TextView found depth-first inside it; children with no TextView are
     * skipped, and the order is child order, not adapter order.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView) {
                out.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                TextView first = (TextView) find((ViewGroup) child, TextView.class);
                if (first != null) out.add(first.getText().toString());
            }
        }
        return out;
    }

    private static List<String> names(RecyclerView list) {
        // names and prices read one id from every adapter position through column.
        return column(list, R.id.name);
    }

    private static List<String> prices(RecyclerView list) {
        return column(list, R.id.price);
    }

    /**
     * Returns an empty list while the adapter is null; otherwise a position with no holder, or
     * whose view lacks the id, adds nothing, so the size counts laid-out rows only.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }

    /**
     * Depth-first search returning the first descendant of the given class, or null when none
     * matches.
     */
    private static View find(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View popup() {
        // Robolectric's shadow of the application gives the latest PopupWindow; the assertion
        // fails if that popup has already closed, so a closed one is never searched.
        PopupWindow window = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static View specDialog(GoodsDetailsActivity detail) {
        // The spec dialog is found by the fragment tag "login_tip_dialog"; a missing fragment
        // fails with the message "the spec dialog".
        DialogFragment fragment = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("login_tip_dialog");
        assertNotNull("the spec dialog", fragment);
        return fragment.requireView();
    }

    /** The city picker's entry with this text in the column with this tag. */
    private static View item(Dialog picker, String column, String name) {
        // The column is the view carrying the tag in the dialog's decor view; the entry is then
        // matched by text within it.
        return item(picker.getWindow().getDecorView().findViewWithTag(column), name);
    }

    private static View item(View root, String name) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText keeps any view whose text contains the name, ignoring case, so the
        // name must occur in exactly one view under root or the assertion fails with the name as
        // its message.
        assertEquals(name, 1, found.size());
        return found.get(0);
    }

    private static String stored(String section) {
        // Gson writes the section's entries as JSON so assertions can look for key-value
        // substrings; those checks depend on the key order and on numbers being written unquoted.
        return new Gson().toJson(StubServer.store().list(section, Object.class));
    }
}
