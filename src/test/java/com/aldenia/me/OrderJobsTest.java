/*
 * Robolectric tests of the order lists a logged-in user reaches from the Me tab: oil-card, plan,
 * phone, entertainment, gift-card and shop orders. Each test first makes orders through the real
 * checkout or detail screens, which put them in StubServer's "orders" store. It then edits their
 * fields in that store to stand for the backend's updates, opens a list, checks the row texts, and
 * acts on a row. The store is the shared state: its index follows creation order, while every list
 * shows the newest order first. The last tests scroll one recycled row view across orders of
 * different states, and also try paying listed orders.
 */
package com.aldenia.me;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.app.PayActivity;
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.home.activity.Order_CardActivity;
import com.aldenia.home.activity.Order_DiscountActivity;
import com.aldenia.me.activity.CdkActivity;
import com.aldenia.me.activity.EntertainmentOrderActivity;
import com.aldenia.me.activity.GiftOrderActivity;
import com.aldenia.me.activity.LogisticalActivity;
import com.aldenia.me.activity.MyOilOrderActivity;
import com.aldenia.me.activity.MyOilRechargeOrderActivity;
import com.aldenia.me.activity.MyOrderActivity;
import com.aldenia.me.activity.OtherOrderActivity;
import com.aldenia.me.activity.PlanActivity;
import com.aldenia.me.activity.ShopOrderActivity;
import com.aldenia.welfare.activity.EntertainmentDetailActivity;
import com.aldenia.welfare.activity.GiftDetailActivity;
import com.aldenia.welfare.activity.Order_PhoneActivity;
import com.alipay.sdk.app.PayTask;
import com.example.shop.activity.Order_GoodsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets several rows be laid out at once, so row(list, 2, ...) is found without
 * scrolling; reused() asks roomForOneRow for one row's room where view reuse is under test.
 */
@Config(qualifiers = "w360dp-h2000dp-xxhdpi")
public class OrderJobsTest extends JobTest {

    /**
     * Index 0 is the oldest order. Tests set fields on these objects to mimic the backend before a
     * list loads them.
     */
    private static List<JsonObject> orders() {
        return StubServer.store().list("orders", JsonObject.class);
    }

    /** The screen that ARouter (on the application) started last, brought up. */
    private static <T extends Activity> T routed(Class<T> type) {
        // Taking the next started activity removes it from the queue, so each routed call uses up
        // exactly one start, and the assertion fails if another screen was started first.
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured Intent hands the ARouter extras to the screen just as the app
        // would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until WeChat pay ("/main/pay") is started, and takes its Intent. */
    private static Intent payStarted() {
        ShadowApplication started = shadowOf((Application) app());
        // Peeking does not consume, so the condition can be polled; it holds only once the pay
        // screen is at the head of the started queue.
        waitFor("WeChat pay", () -> started.peekNextStartedActivity() != null
                && PayActivity.class.getName().equals(started.peekNextStartedActivity().getComponent().getClassName()));
        // Taking it here keeps the queue clear for the next routed or started lookup.
        return started.getNextStartedActivity();
    }

    /** A checkout's toPay: it makes the order, then hands it to WeChat pay, left unopened. */
    private static void payAtCheckout(Activity checkout) {
        // Each call adds one order, so n calls on one checkout give n orders of that kind.
        click(checkout.findViewById(R.id.toPay));
        payStarted();
    }

    /** A fuel-card top-up as DirectRechargeFragment's toPay sends it ("/home/order_card"), paid at the checkout. */
    private static void checkoutOilCard() {
        // The card number and 100.0 price come back in the oil list as its number line and as
        // 100.00.
        ARouter.getInstance().build("/home/order_card").withInt("oilcard_id", 2).withString("price", "100.0")
                .withString("coupon_ids", "").withString("name", "中国石油").withString("card", "9030000012345678")
                .withInt("price_tag_id", 1).navigation();
        payAtCheckout(routed(Order_CardActivity.class));
    }

    /** The shop's checkout as the goods detail's dialog routes it, its address loaded. */
    private static Order_GoodsActivity shopCheckout() {
        ARouter.getInstance().build("/shop/order_goods").withInt("mall_item_id", 1).withString("mall_item_tag", "黑色")
                .withString("goodsprice", "39.9").withString("img", "https://img.shop.example/goods/1.png")
                .withString("goodsname", "车载手机支架").withInt("purchase_count", 1).navigation();
        Order_GoodsActivity checkout = routed(Order_GoodsActivity.class);
        // Callers tap toPay right after this returns, so the wait makes sure the address has
        // loaded first.
        waitFor("the address", () -> !text(checkout, R.id.tv_address).isEmpty());
        return checkout;
    }

    /** As DiscountFragment's toPay routes it: plan 1 (3 months) of 1000 a month. */
    private static Order_DiscountActivity planCheckout() {
        // The price is derived from the other extras: 3 months × 1000 recharge_amount = 3000, less
        // save_money 150, gives 2850.0.
        ARouter.getInstance().build("/home/order_discount").withInt("oilcard_id", 2).withString("price", "2850.0")
                .withString("coupon_ids", "").withInt("discounting_id", 1).withInt("mon", 3).withString("name", "中国石油")
                .withString("card", "9030000012345678").withDouble("recharge_amount", 1000).withString("save_money", "150.0")
                .navigation();
        return routed(Order_DiscountActivity.class);
    }

    /** The catalogue's first gift cards, as GiftCardActivity opens them for its detail screen. */
    private static GiftDetailActivity giftDetail() {
        // The detail screen gets the entry's items as JSON text, not as objects.
        JsonObject jd = StubServer.store().list("gift_cards", JsonObject.class).get(0);
        return Robolectric.buildActivity(GiftDetailActivity.class, new Intent(app(), GiftDetailActivity.class)
                .putExtra("name", jd.get("classify_name").getAsString()).putExtra("json", jd.get("items").toString())).setup().get();
    }

    /** From the app's start: the Me tab, then rl4 (other orders); tv1..tv5 open the lists. */
    private static OtherOrderActivity otherOrders() {
        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        click(main.findViewById(R.id.rl4));
        // The Me tab's rl4 opens the menu whose tv1..tv5 are tapped by open().
        return started(main, OtherOrderActivity.class);
    }

    private static <T extends Activity> T open(OtherOrderActivity menu, int tv, Class<T> list) {
        click(menu.findViewById(tv));
        T screen = started(menu, list);
        // Waiting for row 0 makes open() fit only lists that have orders; the empty-list test
        // calls started() directly instead.
        waitFor("the order list", () -> row(screen, 0, R.id.type) != null);
        return screen;
    }

    /** View id of row pos of a list (R.id.recycler), or null until the row is laid out. */
    private static View row(Activity list, int pos, int id) {
        // The holder is null until the adapter has bound that position to a laid-out view.
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView.findViewById(id);
    }

    private static String rowText(Activity list, int pos, int id) {
        View v = row(list, pos, id);
        // The cast assumes the id names a TextView in the row layout.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Cancels the unpaid order in row 0 (confirmed), and waits until the reloaded row shows label. */
    private static void cancelRow(Activity list, String label) {
        // Checking the caption first proves the button in that slot is the cancel action and not
        // some other state's action.
        assertEquals("取消订单", rowText(list, 0, R.id.cancel));
        click(row(list, 0, R.id.cancel));
        click(alert("您确定要取消此订单吗?").getButton(DialogInterface.BUTTON_POSITIVE));
        // The row is bound again after the reload, so the wait needs both the new label and a
        // shown view.
        waitFor(label, () -> label.equals(rowText(list, 0, R.id.type)) && row(list, 0, R.id.type).isShown());
        // After cancelling, the button block rl must be hidden, leaving only the label.
        assertTrue(!row(list, 0, R.id.rl).isShown());
    }

    private static int status(int index) {
        // The index is a store index, not a list position: in the shop test, list row 0 is store
        // index 2.
        return orders().get(index).get("order_status").getAsInt();
    }

    private static String clipboard() {
        // The first item of the primary clip, which the copy buttons below must have set.
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void oilCardTopUpOrderFromItsCheckoutIsListedAndCancelled() {
        loggedInAsSeedUser();
        checkoutOilCard();

        MyOilOrderActivity list = open(otherOrders(), R.id.tv1, MyOilOrderActivity.class);
        assertEquals("充值油卡号:9030000012345678", rowText(list, 0, R.id.number));
        assertEquals("充值金额:100.00元", rowText(list, 0, R.id.tv_price));
        assertEquals("￥100.00", rowText(list, 0, R.id.price));
        assertEquals("油卡类型:中国石油", rowText(list, 0, R.id.oil_type));
        assertEquals("持有人: 张三(13800000000)", rowText(list, 0, R.id.user_name));
        assertEquals("订单单号:" + orders().get(0).get("order_number").getAsString(), rowText(list, 0, R.id.order_number));
        assertTrue(row(list, 0, R.id.toPay).isShown());

        cancelRow(list, "订单取消");
        // A cancelled oil-card order is stored with status 3.
        assertEquals(3, status(0));
    }

    @Test
    public void discountPlanOrdersShowTheirScheduleAndAnUnpaidOneIsCancelled() {
        loggedInAsSeedUser();
        // Two orders.
        Order_DiscountActivity checkout = planCheckout();
        // Paying twice on one checkout screen gives two separate orders.
        payAtCheckout(checkout);
        payAtCheckout(checkout);
        // The first is paid, as the backend marks it after payment, and its first month is topped up.
        JsonObject paid = orders().get(0);
        paid.addProperty("order_status", 1);
        JsonArray months = paid.getAsJsonArray("subOrders");
        months.get(0).getAsJsonObject().addProperty("recharge_status", 2);

        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        click(main.findViewById(R.id.rl3));
        MyOilRechargeOrderActivity list = started(main, MyOilRechargeOrderActivity.class);
        // Row 1 is awaited because row 0 appears first and the older order's row can come later.
        waitFor("the plan orders", () -> row(list, 1, R.id.type) != null);
        assertEquals("油卡优惠套餐", rowText(list, 1, R.id.name));
        assertEquals("充值金额:1000.00元", rowText(list, 1, R.id.tv_price));
        // One of the three subOrders has recharge_status 2, hence 1 of 3 done.
        assertEquals("已充值1/3笔", rowText(list, 1, R.id.type));

        click(row(list, 1, R.id.detail));
        PlanActivity plan = started(list, PlanActivity.class);
        // The plan screen loads its rows asynchronously, so the scheduler is run briefly before
        // rows are read.
        idle(100);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Each plan_date is a millisecond time, and the expected day is formatted in GMT+08:00 to
        // match the screen's dates.
        day.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        for (int i = 0; i < 3; i++) {
            long date = months.get(i).getAsJsonObject().get("plan_date").getAsLong();
            assertEquals(day.format(new Date(date)), rowText(plan, i, R.id.date));
            assertEquals("￥1000.00", rowText(plan, i, R.id.price));
            // Only month 0 got recharge_status 2, so only row 0 reads as recharged.
            assertEquals(i == 0 ? "已充值" : "待充值", rowText(plan, i, R.id.state));
        }

        // Row 0 is the newer, unpaid order, which is store index 1.
        cancelRow(list, "订单取消");
        assertEquals(3, status(1));
    }

    @Test
    public void phoneTopUpOrderIsListedAndCancelled() {
        loggedInAsSeedUser();
        // As PhoneBillActivity sends them: 30 yuan (amount 21) to the user's own number.
        ARouter.getInstance().build("/welfare/order_phone").withString("phone", "13800000000").withString("price", "29.9")
                .withString("coupon_ids", "").withString("save_money", "0").withInt("price_tag_id", 21).navigation();
        payAtCheckout(routed(Order_PhoneActivity.class));

        MyOrderActivity list = open(otherOrders(), R.id.tv2, MyOrderActivity.class);
        assertEquals("话费充值", rowText(list, 0, R.id.name));
        assertEquals("充值号码:13800000000", rowText(list, 0, R.id.number));
        // The listed amount is 30.00 though the price sent was 29.9, so this line comes from the
        // stored order and not from the price extra.
        assertEquals("充值金额:30.00元", rowText(list, 0, R.id.tv_price));

        cancelRow(list, "订单取消");
        assertEquals(3, status(0));
    }

    @Test
    public void entertainmentOrderIsListedAndCancelled() {
        loggedInAsSeedUser();
        // As EntertainmentActivity opens a class (the catalogue's first) for its detail screen.
        JsonObject iqiyi = StubServer.store().list("wenyu_recharge", JsonObject.class).get(0);
        Intent intent = new Intent(app(), EntertainmentDetailActivity.class)
                .putExtra("name", iqiyi.get("classify_name").getAsString()).putExtra("json", iqiyi.get("items").toString());
        EntertainmentDetailActivity detail = Robolectric.buildActivity(EntertainmentDetailActivity.class, intent).setup().get();
        type(detail.findViewById(R.id.et_number), "13800000000");
        click(detail.findViewById(R.id.toPay));
        // The detail screen makes the order without a checkout screen, so the test waits on the
        // store's count.
        waitFor("the order", () -> orders().size() == 1);

        EntertainmentOrderActivity list = open(otherOrders(), R.id.tv3, EntertainmentOrderActivity.class);
        assertEquals("爱奇艺黄金会员月卡", rowText(list, 0, R.id.name));
        assertEquals("充值账号:13800000000", rowText(list, 0, R.id.user_number));
        assertEquals("购买数量:1", rowText(list, 0, R.id.account));
        assertEquals("￥19.80", rowText(list, 0, R.id.price));
        assertEquals("待支付", rowText(list, 0, R.id.type));

        cancelRow(list, "已取消");
        // Cancelling an entertainment order stores 4 and shows a different label from the oil and
        // phone lists.
        assertEquals(4, status(0));
    }

    @Test
    public void giftCardOrdersAreCancelledOrShowTheirCardCodes() {
        loggedInAsSeedUser();
        // Two orders.
        GiftDetailActivity detail = giftDetail();
        click(detail.findViewById(R.id.toPay));
        // Each tap is awaited before the next so the two orders are created in a known order.
        waitFor("the first order", () -> orders().size() == 1);
        click(detail.findViewById(R.id.toPay));
        waitFor("the second order", () -> orders().size() == 2);
        // The first is paid and done, as the backend marks it once the cards are issued.
        orders().get(0).addProperty("order_status", 2);

        GiftOrderActivity list = open(otherOrders(), R.id.tv4, GiftOrderActivity.class);
        // open() waits only for row 0; both rows are needed here.
        waitFor("both orders", () -> row(list, 1, R.id.type) != null);
        assertEquals("京东E卡50元", rowText(list, 0, R.id.name));
        assertEquals("￥49.00", rowText(list, 0, R.id.price));
        assertEquals("待支付", rowText(list, 0, R.id.type));
        assertEquals("订单完成", rowText(list, 1, R.id.type));
        assertEquals("查看卡密", rowText(list, 1, R.id.toPay));

        click(row(list, 1, R.id.toPay));
        CdkActivity codes = started(list, CdkActivity.class);
        waitFor("the card codes", () -> row(codes, 0, R.id.card_number) != null);
        @SuppressWarnings("unchecked")
        Map<String, String> card = ((List<Map<String, String>>) StubServer.store().map("lpk_card_codes")
                .get(orders().get(0).get("id").getAsString())).get(0);
        assertEquals(card.get("card_number"), rowText(codes, 0, R.id.card_number));
        assertEquals(card.get("card_password"), rowText(codes, 0, R.id.card_mima));
        click(row(codes, 0, R.id.copy_number));
        assertEquals(card.get("card_number"), clipboard());
        // Each copy button replaces the clipboard, so both are checked right after their taps.
        click(row(codes, 0, R.id.copy_mima));
        assertEquals(card.get("card_password"), clipboard());
        assertEquals("已复制到剪贴板", latestToast());

        cancelRow(list, "已取消");
        // Row 0 is the newer, unpaid order, store index 1.
        assertEquals(4, status(1));
    }

    @Test
    public void shopOrdersAreCancelledRefundedOrTracked() {
        loggedInAsSeedUser();
        // Three orders.
        Order_GoodsActivity checkout = shopCheckout();
        // Three orders from one checkout; store index 0 is the oldest and so ends up in list row
        // 2.
        for (int i = 0; i < 3; i++) payAtCheckout(checkout);
        // As the backend marks them: the first paid and shipped, the second paid.
        orders().get(0).addProperty("order_status", 2);
        orders().get(0).addProperty("express_name", "顺丰速运");
        orders().get(0).addProperty("express_number", "SF1234567890");
        // Index 1 paid but not shipped shows in list row 1.
        orders().get(1).addProperty("order_status", 1);

        ShopOrderActivity list = open(otherOrders(), R.id.tv5, ShopOrderActivity.class);
        waitFor("all three orders", () -> row(list, 2, R.id.type) != null);
        assertEquals("车载手机支架", rowText(list, 0, R.id.goods_name));
        assertEquals("规格:黑色", rowText(list, 0, R.id.goods_guige));
        assertEquals("收货人:张三", rowText(list, 0, R.id.order_userName));
        assertEquals("收货地址:山东省济南市历下区泉城路100号", rowText(list, 0, R.id.order_address));
        assertEquals("待发货", rowText(list, 1, R.id.toPay));
        // Row 2 is store index 0, the shipped one.
        assertEquals("已发货", rowText(list, 2, R.id.toPay));

        // On a shipped row the cancel slot opens tracking for the express fields set above.
        click(row(list, 2, R.id.cancel));
        LogisticalActivity tracking = started(list, LogisticalActivity.class);
        assertEquals("顺丰速运", text(tracking, R.id.tv_company));
        assertEquals("SF1234567890", text(tracking, R.id.tv_number));
        click(tracking.findViewById(R.id.copy));
        assertEquals("SF1234567890", clipboard());

        cancelRow(list, "已取消");
        // Cancelling the unpaid shop order in row 0 stores 7 for store index 2.
        assertEquals(7, status(2));
        assertEquals("申请退款", rowText(list, 1, R.id.cancel));
        click(row(list, 1, R.id.cancel));
        click(alert("您确定要申请退款吗?").getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the refund", () -> "申请退款中".equals(rowText(list, 1, R.id.type)));
        // The paid order in row 1 offers a refund instead of a cancel; confirming it stores 4.
        assertEquals(4, status(1));
    }

    @Test
    public void withoutOrdersEveryListSaysSo() {
        loggedInAsSeedUser();
        OtherOrderActivity menu = otherOrders();
        // tvs and lists pair by index: tv1 with the oil list, up to tv5 with the shop list.
        int[] tvs = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        Class<?>[] lists = {MyOilOrderActivity.class, MyOrderActivity.class, EntertainmentOrderActivity.class,
                GiftOrderActivity.class, ShopOrderActivity.class};
        for (int i = 0; i < tvs.length; i++) {
            click(menu.findViewById(tvs[i]));
            Activity list = started(menu, lists[i].asSubclass(Activity.class));
            // No row ever appears on an empty list, so the wait targets the empty view instead of
            // a row.
            waitFor(lists[i].getSimpleName() + " empty", () -> list.findViewById(R.id.tv_empty).isShown());
            assertEquals("暂无订单", text(list, R.id.tv_empty));
        }
        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        // The plan list is not in the tv menu; it opens from the Me tab's rl3.
        click(main.findViewById(R.id.rl3));
        Activity plans = started(main, MyOilRechargeOrderActivity.class);
        waitFor("no plan orders", () -> plans.findViewById(R.id.tv_empty).isShown());
    }

    /** Gives the user's orders of that type these statuses, newest first, as their lists show them. */
    private static void statuses(int orderType, int... newestFirst) {
        List<JsonObject> all = orders();
        // Walks the store from the newest order back, skipping other order_types, and hands out
        // the given statuses in turn until they run out. Example: orders phone, oil, phone, oil,
        // phone, oil with statuses(3, 0, 0, 4) visit indexes 4, 2 and 0 for the phone orders (type
        // 3 here) and give them 0, 0 and 4. Older orders beyond the list keep their own status.
        for (int k = all.size() - 1, i = 0; k >= 0 && i < newestFirst.length; k--) {
            if (all.get(k).get("order_type").getAsInt() == orderType) all.get(k).addProperty("order_status", newestFirst[i++]);
        }
    }

    /** The list's row at position (2, 4, ...), shown in the view that its first row had. */
    private static View reused(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The list is made room for one row, so moving on must rebind this same view to later
        // positions.
        View first = roomForOneRow(rows);
        // Positions 2, 4, ... up to position are scrolled to in steps of two, each asserted to
        // land in the first row's view; for position 2 this is one scroll.
        for (int p = 2; p <= position; p += 2) assertSame(first, scrolledTo(rows, p));
        return first;
    }

    /** Whether a pay-type choice opened after the first shownBefore dialogs still shows. */
    private static boolean payChoiceShows(int shownBefore) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Only dialogs shown after the given count are looked at, so pay-type dialogs from earlier
        // steps do not count.
        return shown.subList(shownBefore, shown.size()).stream().anyMatch(d -> d instanceof SelectDialog && d.isShowing());
    }

    private static void showsOnlyItsLabel(View row, String label) {
        // rl holds the row's buttons; a label-only row hides it and shows type.
        assertEquals(View.GONE, row.findViewById(R.id.rl).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.type).getVisibility());
        assertEquals(label, ((TextView) row.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void aRowReusedForAnotherOrderShowsOnlyThatOrdersButtons() {
        loggedInAsSeedUser();
        ARouter.getInstance().build("/welfare/order_phone").withString("phone", "13800000000").withString("price", "29.9")
                .withString("coupon_ids", "").withString("save_money", "0").withInt("price_tag_id", 21).navigation();
        Order_PhoneActivity phone = routed(Order_PhoneActivity.class);
        // Alternates phone and oil orders, three of each, so statuses() must skip the other type.
        for (int i = 0; i < 3; i++) {
            payAtCheckout(phone);
            checkoutOilCard();
        }
        // Position 0 keeps status 0 (unpaid, with buttons), and position 2 gets 4; its view must
        // drop row 0's buttons.
        statuses(3, 0, 0, 4);
        // For the oil list, status 3 is the cancelled one, as the first test stores it.
        statuses(1, 0, 0, 3);
        OtherOrderActivity menu = otherOrders();
        showsOnlyItsLabel(reused(open(menu, R.id.tv2, MyOrderActivity.class), 2), "交易完成");
        showsOnlyItsLabel(reused(open(menu, R.id.tv1, MyOilOrderActivity.class), 2), "订单取消");
    }

    @Test
    public void aReusedPlanRowShowsItsOwnEntriesOnly() {
        loggedInAsSeedUser();
        Order_DiscountActivity checkout = planCheckout();
        for (int i = 0; i < 5; i++) payAtCheckout(checkout);
        // Newest is paid (row 0, with a detail entry), position 2 is unpaid, and position 4 is
        // cancelled.
        statuses(2, 1, 0, 0, 0, 3);
        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        click(main.findViewById(R.id.rl3));
        MyOilRechargeOrderActivity list = started(main, MyOilRechargeOrderActivity.class);
        waitFor("the plan orders", () -> row(list, 0, R.id.type) != null);
        // a paid plan's schedule entry, then an unpaid order's buttons, in one view
        View row = reused(list, 2);
        // Row 0's detail entry must be gone once the view shows the unpaid order at position 2,
        // while its buttons show.
        assertEquals(View.GONE, row.findViewById(R.id.detail).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl).getVisibility());
        // The same view then shows position 4's cancelled order, with label only.
        assertSame(row, scrolledTo(list.findViewById(R.id.recycler), 4));
        showsOnlyItsLabel(row, "订单取消");
    }

    @Test
    public void aReusedGiftOrEntertainmentRowShowsItsOwnButtons() {
        loggedInAsSeedUser();
        GiftDetailActivity gift = giftDetail();
        JsonObject iqiyi = StubServer.store().list("wenyu_recharge", JsonObject.class).get(0);
        EntertainmentDetailActivity vip = Robolectric.buildActivity(EntertainmentDetailActivity.class, new Intent(app(), EntertainmentDetailActivity.class)
                .putExtra("name", iqiyi.get("classify_name").getAsString()).putExtra("json", iqiyi.get("items").toString())).setup().get();
        type(vip.findViewById(R.id.et_number), "13800000000");
        for (int i = 1; i <= 5; i++) {
            // A copy of the count the lambda can capture, since i changes; each round adds one
            // gift and one entertainment order.
            int made = 2 * i;
            click(gift.findViewById(R.id.toPay));
            click(vip.findViewById(R.id.toPay));
            waitFor("the orders", () -> orders().size() == made);
        }
        // Gift orders: newest done, position 2 pending, position 4 cancelled; the oldest are left
        // as made.
        statuses(6, 2, 0, 0, 0, 4);
        // Entertainment orders: only the third newest, position 2, is set to done.
        statuses(7, 0, 0, 2);
        OtherOrderActivity menu = otherOrders();
        // a done order's card-code entry, then a pending order's buttons, in one view
        GiftOrderActivity gifts = open(menu, R.id.tv4, GiftOrderActivity.class);
        View row = reused(gifts, 2);
        // Row 0's card-code entry must turn back into cancel and pay buttons for the pending
        // order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancel).getVisibility());
        assertEquals("去支付", ((TextView) row.findViewById(R.id.toPay)).getText().toString());
        assertSame(row, scrolledTo(gifts.findViewById(R.id.recycler), 4));
        assertEquals(View.GONE, row.findViewById(R.id.rl).getVisibility());
        assertEquals("已取消", ((TextView) row.findViewById(R.id.type)).getText().toString());
        EntertainmentOrderActivity vips = open(menu, R.id.tv3, EntertainmentOrderActivity.class);
        row = reused(vips, 2);
        // The entertainment view reused at position 2 shows the done order's label only.
        assertEquals(View.GONE, row.findViewById(R.id.rl).getVisibility());
        assertEquals("订单完成", ((TextView) row.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void aReusedShopRowShowsItsOwnButtonsAndCaptions() {
        loggedInAsSeedUser();
        Order_GoodsActivity checkout = shopCheckout();
        for (int i = 0; i < 7; i++) payAtCheckout(checkout);
        // Position 2 is paid (1), position 4 unpaid (0), and position 6 cancelled (7).
        statuses(5, 0, 0, 1, 0, 0, 0, 7);
        ShopOrderActivity list = open(otherOrders(), R.id.tv5, ShopOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // an unpaid order's view for a paid one: its "待发货" pays nothing
        View row = reused(list, 2);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.toPay)).getText().toString());
        // The dialog count is taken just before the tap, so payChoiceShows sees only what the tap
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(row.findViewById(R.id.toPay));
        // The paid order's toPay caption must not open the pay-type choice it had as row 0.
        assertFalse(payChoiceShows(dialogs));
        // then for an unpaid one: its own captions
        assertSame(row, scrolledTo(rows, 4));
        assertEquals("取消订单", ((TextView) row.findViewById(R.id.cancel)).getText().toString());
        assertEquals("去支付", ((TextView) row.findViewById(R.id.toPay)).getText().toString());
        // then for a cancelled one: no buttons
        assertSame(row, scrolledTo(rows, 6));
        showsOnlyItsLabel(row, "已取消");
    }

    /** Taps row 0's pay and chooses 0 WeChat or 1 Alipay in the pay-type list. */
    private static void pay(Activity list, int choice) {
        click(row(list, 0, R.id.toPay));
        // payWith is expected to pick the choice in the pay-type dialog the tap opened.
        payWith(choice);
    }

    @Test
    public void payingAListedOrderThatIsPaidMeanwhileOrWithoutTheBackendSaysSo() {
        loggedInAsSeedUser();
        // One order each of oil, gift and shop kinds, made one after another.
        checkoutOilCard();
        click(giftDetail().findViewById(R.id.toPay));
        Order_GoodsActivity checkout = shopCheckout();
        payAtCheckout(checkout);
        OtherOrderActivity menu = otherOrders();
        Activity shop = null;
        // Each pair is a menu id and the order_type of its list: 1 oil, 6 gift, 5 shop.
        for (int[] list : new int[][]{{R.id.tv1, 1}, {R.id.tv4, 6}, {R.id.tv5, 5}}) {
            Class<? extends Activity> type = list[1] == 1 ? MyOilOrderActivity.class : list[1] == 6 ? GiftOrderActivity.class : ShopOrderActivity.class;
            shop = open(menu, list[0], type);
            // the backend has it paid by now; WeChat is asked for all the same
            statuses(list[1], 1);
            int toasts = ShadowToast.shownToastCount();
            int dialogs = ShadowDialog.getShownDialogs().size();
            pay(shop, 0);
            // Counts are taken before the tap so exactly one new toast is awaited.
            waitFor("the refusal", () -> ShadowToast.shownToastCount() == toasts + 1);
            assertEquals("支付失败", latestToast());
            // After the refusal no pay-type dialog may stay open.
            assertFalse(type.getSimpleName(), payChoiceShows(dialogs));
        }
        // the shop's order again, with no backend to answer
        backendDown();
        int toasts = ShadowToast.shownToastCount();
        int dialogs = ShadowDialog.getShownDialogs().size();
        pay(shop, 1);
        // Without a backend no refusal is awaited; once pending answers settle, one toast must
        // have come and no pay choice stays open.
        answersSettled();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(payChoiceShows(dialogs));
    }

    @Test
    public void anUnpaidOrderGoesToPaymentAndOnlyAPaidAnswerCompletesIt() {
        loggedInAsSeedUser();
        checkoutOilCard();
        MyOilOrderActivity list = open(otherOrders(), R.id.tv1, MyOilOrderActivity.class);

        pay(list, 0);
        // The WeChat pay screen is built from its captured Intent; in the test environment it
        // reports that WeChat is missing.
        PayActivity weChat = Robolectric.buildActivity(PayActivity.class, payStarted()).setup().get();
        assertEquals("未安装微信，无法完成支付", text(weChat, com.aldenia.app.R.id.pay_state));

        pay(list, 1);
        waitFor("Alipay's answer", () -> "支付失败".equals(latestToast()));
        // A failed Alipay answer leaves the list open and the order at status 0.
        assertTrue(!list.isFinishing());
        assertEquals(0, status(0));

        // From here the Alipay answer is a paid one, as the wait below checks.
        PayTask.answerPaidForTests(true);
        pay(list, 1);
        waitFor("Alipay's answer", () -> "支付成功".equals(latestToast()) && list.isFinishing());
        // A paid answer closes the list and opens the pay-success screen.
        started(list, PaySuccessActivity.class);
    }
}
