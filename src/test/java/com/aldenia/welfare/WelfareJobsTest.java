/*
 * Robolectric tests that walk the Welfare screens as a signed-in or guest user and check what they
 * show and what orders they leave in the stub server's store. Each test starts from the app's main
 * screen or builds one detail activity straight from an Intent with JSON extras, then drives it
 * with the shared JobTest steps such as click, row, type, payWith and waitFor. Prices are checked
 * as text after each count, coupon or points change, and the placed order is read back with
 * lastOrder to check its type, product, count and amount. The private helpers tap the count
 * stepper, count stored orders, find banner pages, pick the Welfare fragment's view and hand a
 * chosen coupon back to the phone checkout.
 */
package com.aldenia.welfare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.app.PayActivity;
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.home.activity.BannerActivity;
import com.aldenia.login.activity.LoginActivity;
import com.aldenia.welfare.activity.AllPromotionsActivity;
import com.aldenia.welfare.activity.Discount_demo5Activity;
import com.aldenia.welfare.activity.EntertainmentActivity;
import com.aldenia.welfare.activity.EntertainmentDetailActivity;
import com.aldenia.welfare.activity.GiftCardActivity;
import com.aldenia.welfare.activity.GiftDetailActivity;
import com.aldenia.welfare.activity.Order_PhoneActivity;
import com.aldenia.welfare.activity.PhoneBillActivity;
import com.aldenia.welfare.fragment.WelfareFragment;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs on a 360dp by 2000dp xxhdpi screen; the tests marked "+de" add a German
 * locale on top of these qualifiers.
 */
@Config(qualifiers = "w360dp-h2000dp-xxhdpi")
public class WelfareJobsTest extends JobTest {

    /** Taps the "+" (plus > 0) or "-" of the count stepper that many times. */
    private static void step(Activity screen, int times) {
        // Child 2 of the step_count group is clicked once per count, so a count of zero or less
        // clicks nothing.
        ViewGroup stepper = screen.findViewById(R.id.step_count);
        for (int i = 0; i < times; i++) {
            click(stepper.getChildAt(2));
        }
    }

    private static int orderCount() {
        // Tests compare this to 0 to show that a refused checkout stored no order at all.
        return StubServer.store().list("orders", JsonObject.class).size();
    }

    /** The banner's pages titled title. */
    private static List<View> pages(View banner, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is on content description, and findViewsWithText keeps any view whose
        // description contains the text, ignoring case, so a caller checking size() == 1 asks that
        // exactly one page carries the title.
        banner.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    /** The Welfare tab, chosen in the tab bar (Home's page has views of the same ids). */
    private static View welfareTab(MainActivity main) {
        click(main.findViewById(R.id.tab_welfare));
        // After the tab click the fragment manager's fragments are scanned for a WelfareFragment;
        // the first one found supplies the root view that callers search, and finding none ends
        // the test with an AssertionError.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof WelfareFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no Welfare tab");
    }

    /**
     * Opens the Welfare tab of a signed-in app, checks its four promotions and two titled banner
     * pages, then opens a coupon banner, a web promotion and, from the full list, a coupon that is
     * claimed.
     */
    @Test
    public void welfareTabShowsBannersAndPromotionsAndOpensThem() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        View tab = welfareTab(main);
        RecyclerView promotions = tab.findViewById(R.id.recyclerView_message);
        row(promotions, 3);
        assertEquals(4, promotions.getAdapter().getItemCount());
        View banner = tab.findViewById(R.id.banner);
        // Waits until each of the two titles is on exactly one banner page before any page is
        // clicked.
        waitFor("the banners", () -> pages(banner, "现金红包").size() == 1 && pages(banner, "加油节").size() == 1);

        // banner 现金红包 (type 3) fetches promotion 3 and opens its coupon page
        click(pages(banner, "现金红包").get(0));
        BannerActivity coupon = opened(main, BannerActivity.class);
        assertEquals("立即领取", text(coupon, R.id.receive));
        // The coupon page opened from the banner carries coupon template id 2.
        assertEquals(2, coupon.coupon_template_id);

        // promotion 加油节 (activity_type 1) opens its web page
        click(row(promotions, 1));
        BannerActivity web = started(main, BannerActivity.class);
        // A web-type promotion loads its page in the WebView, read through Robolectric's shadow
        // record of the last loaded URL, and hides the claim button.
        assertEquals("https://h5.fuelapp.example/activity/oil-festival.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.receive).getVisibility());

        // 更多 lists all four; 新人领券 there opens its coupon, which the user claims
        click(tab.findViewById(R.id.more));
        AllPromotionsActivity all = started(main, AllPromotionsActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler);
        click(row(list, 0));
        assertEquals(4, list.getAdapter().getItemCount());
        BannerActivity newcomer = started(all, BannerActivity.class);
        click(newcomer.findViewById(R.id.receive));
        // The button changes from 立即领取 to 已领取 only after the claim is answered, so the test waits
        // for it instead of checking at once.
        waitFor("the claim", () -> text(newcomer, R.id.receive).equals("已领取"));
    }

    /**
     * Buys gift cards from the Welfare tab: the first card class, its second card, a count of
     * three, paid through pay choice 1 answered as paid, then checks the order recorded.
     */
    @Test
    @Config(qualifiers = "+de") // a phone set to German: a decimal comma by default
    public void giftCardIsOrderedAndPaidWithAlipay() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(welfareTab(main).findViewById(R.id.rl_gift));
        GiftCardActivity cards = started(main, GiftCardActivity.class);
        RecyclerView classes = cards.findViewById(R.id.recycler);
        click(row(classes, 0));
        assertEquals(4, classes.getAdapter().getItemCount());
        GiftDetailActivity detail = started(cards, GiftDetailActivity.class);
        click(row(detail.findViewById(R.id.recycler), 1));
        // Under the German locale a default-formatted price would carry a comma, so these
        // dot-separated strings also check that the price formatting ignores the locale.
        assertEquals("￥97.00", text(detail, R.id.total_price));
        step(detail, 2);
        // Two taps raise the count from 1 to 3, and 3 × 97.00 = 291.00.
        assertEquals("￥291.00", text(detail, R.id.total_price));

        click(detail.findViewById(R.id.toPay));
        // Set before payWith so the pay step answers paid; tests that do not set it see 支付失败
        // instead.
        PayTask.answerPaidForTests(true);
        // Choice 1 is the path that PayTask answers; choice 0 leads to PayActivity's WeChat
        // message in the voucher test.
        payWith(1);
        waitFor("the payment", () -> "支付成功".equals(latestToast()));
        started(detail, PaySuccessActivity.class);
        JsonObject order = lastOrder();
        assertEquals(6, order.get("order_type").getAsInt());
        assertEquals("JD100", order.get("product_id").getAsString());
        assertEquals(3, order.get("purchase_count").getAsInt());
        assertEquals("291.00", order.get("pay_amount").getAsString());
    }

    /**
     * Builds the gift detail screen directly with one 50-yuan card at discount 0.98, first as a
     * guest and then signed in, to check the login redirect and the ten-card limit.
     */
    @Test
    public void giftCardLimitAndLogin() {
        String json = "[{\"productId\":\"JD050\",\"name\":\"京东E卡50元\",\"value\":\"50\",\"discount\":\"0.98\"}]";
        Intent open = new Intent(app(), GiftDetailActivity.class).putExtra("name", "京东E卡").putExtra("json", json);

        // without a login, pay goes to the login
        GiftDetailActivity guest = Robolectric.buildActivity(GiftDetailActivity.class, open).setup().get();
        click(guest.findViewById(R.id.toPay));
        started(guest, LoginActivity.class);
        assertTrue(guest.isFinishing());

        // an eleventh card is refused on screen, and the order holds the ten shown
        loggedInAsSeedUser();
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class, open).setup().get();
        row(detail.findViewById(R.id.recycler), 0);
        // Ten taps from a count of 1 would reach 11; the eleventh card is refused with a toast, so
        // the count stays at 10 and the total at 10 × 49.00 = 490.00, one card being 50 × 0.98.
        step(detail, 10);
        assertEquals("已达到购买上限", latestToast());
        assertEquals("￥490.00", text(detail, R.id.total_price));
        click(detail.findViewById(R.id.toPay));
        // No paid answer is set in this test, so choice 1 ends in 支付失败, yet the order already
        // stored keeps the count and amount of the ten cards.
        payWith(1);
        waitFor("the unpaid answer", () -> "支付失败".equals(latestToast()));
        assertEquals(10, lastOrder().get("purchase_count").getAsInt());
        assertEquals("490.00", lastOrder().get("pay_amount").getAsString());
    }

    /**
     * Buys an entertainment voucher from the Welfare tab with a recharge account and a count of
     * two, pays with choice 0 and checks the stored order while PayActivity reports that WeChat is
     * missing.
     */
    @Test
    @Config(qualifiers = "+de") // a phone set to German: a decimal comma by default
    public void entertainmentVoucherIsOrderedAndSentToWeChat() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(welfareTab(main).findViewById(R.id.rl_entertainment));
        EntertainmentActivity classes = started(main, EntertainmentActivity.class);
        click(row(classes.findViewById(R.id.recycler), 0));
        EntertainmentDetailActivity detail = started(classes, EntertainmentDetailActivity.class);
        click(row(detail.findViewById(R.id.recycler), 1));
        // Choosing row 1 shows that voucher's own maximum of 4 and its single price of 58.00.
        assertEquals("最大购买数量为4个", text(detail, R.id.tv_max));
        assertEquals("￥58.00", text(detail, R.id.total_price));
        // The account is typed before paying because the voucher screen refuses to order without
        // one, as the next test shows.
        type(detail.findViewById(R.id.et_number), "13800000000");
        step(detail, 1);
        // One tap raises the count to 2: 2 × 58.00 = 116.00.
        assertEquals("￥116.00", text(detail, R.id.total_price));

        click(detail.findViewById(R.id.toPay));
        payWith(0);
        PayActivity pay = opened(detail, PayActivity.class);
        // Choice 0 ends on PayActivity with the WeChat-not-installed message, yet the order is
        // already stored with type 7, the voucher id, the typed account and the count.
        assertEquals("未安装微信，无法完成支付", text(pay, R.id.pay_state));
        JsonObject order = lastOrder();
        assertEquals(7, order.get("order_type").getAsInt());
        assertEquals("IQY-Q", order.get("proid").getAsString());
        assertEquals("13800000000", order.get("recharge_account").getAsString());
        assertEquals(2, order.get("purchase_count").getAsInt());
    }

    /**
     * Builds the voucher screen directly with two vouchers and checks that paying without an
     * account stores nothing and that the count stops at the chosen voucher's maximum of 4 rather
     * than the other's 12.
     */
    @Test
    public void entertainmentNeedsAnAccountAndKeepsTheItemsMaximum() {
        loggedInAsSeedUser();
        String json = "[{\"proid\":\"IQY-M\",\"name\":\"月卡\",\"saleprice\":\"19.80\",\"maxnums\":\"12\"},"
                + "{\"proid\":\"IQY-Q\",\"name\":\"季卡\",\"saleprice\":\"58.00\",\"maxnums\":\"4\"}]";
        EntertainmentDetailActivity detail = Robolectric.buildActivity(EntertainmentDetailActivity.class,
                new Intent(app(), EntertainmentDetailActivity.class).putExtra("name", "爱奇艺").putExtra("json", json)).setup().get();
        click(row(detail.findViewById(R.id.recycler), 1));
        click(detail.findViewById(R.id.toPay));
        assertEquals("请先添加账号", latestToast());
        // A count of 0 shows the refusal came before any order was stored.
        assertEquals(0, orderCount());

        // From 1 the taps reach 2, 3 and 4; the fourth tap is refused at IQY-Q's maxnums of 4,
        // leaving 4 × 58.00 = 232.00.
        step(detail, 4);
        assertEquals("已达购买上限", latestToast());
        assertEquals("￥232.00", text(detail, R.id.total_price));
        type(detail.findViewById(R.id.et_number), "13800000000");
        click(detail.findViewById(R.id.toPay));
        payWith(1);
        waitFor("the unpaid answer", () -> "支付失败".equals(latestToast()));
        // The unpaid order still records the full count of four.
        assertEquals(4, lastOrder().get("purchase_count").getAsInt());
    }

    /** The checkout's coupon list (rl_hongbao): ticks the row named name, confirms, hands it back. */
    private static void pickCoupon(Order_PhoneActivity order, int row, String name) {
        // Opens the coupon screen from rl_hongbao, checks that the given row is the named coupon,
        // ticks it and confirms; the confirm must set result code 10.
        click(order.findViewById(R.id.rl_hongbao));
        Discount_demo5Activity coupons = started(order, Discount_demo5Activity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler);
        assertEquals(name, rowText(list, row, R.id.tv1));
        click(row(list, row).findViewById(R.id.checkbox));
        click(coupons.findViewById(R.id.tv_title_right));
        assertEquals(10, shadowOf(coupons).getResultCode());
        // The coupon screen's result intent is delivered to the checkout by hand through the
        // Robolectric shadow, as the answer to its request for Discount_demo5Activity with code
        // 10; only then does the checkout show the coupon.
        shadowOf(order).receiveResult(new Intent(order, Discount_demo5Activity.class), 10, shadowOf(coupons).getResultIntent());
    }

    /**
     * Tops up a phone from the home grid with 520 points and a coupon, swaps the coupon, unticks
     * and reticks the points, then pays by Alipay and checks every discount in the stored order.
     */
    @Test
    @Config(qualifiers = "+de") // a phone set to German: a decimal comma by default
    public void phoneTopUpWithCouponAndPointsIsPaid() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.gridView);
        // Grid position 0 opens the phone bill screen; no child view is passed to
        // performItemClick.
        grid.performItemClick(null, 0, 0);
        PhoneBillActivity bill = started(main, PhoneBillActivity.class);
        type(bill.findViewById(R.id.et_phone), "13900000000");
        RecyclerView amounts = bill.findViewById(R.id.recycler);
        assertEquals("支付49.80元", rowText(amounts, 1, R.id.tv_realPrice));
        click(row(amounts, 1));
        // Amount row 1 costs 49.80, which the checkout then shows as ￥49.80.
        assertEquals("49.80", text(bill, R.id.total_price));
        click(bill.findViewById(R.id.toPay));

        Order_PhoneActivity order;
        // The checkout is started inside a block synchronized on the stub store object, and the
        // points box is ticked right after.
        synchronized (StubServer.store()) {
            order = started(bill, Order_PhoneActivity.class);
        }
        assertEquals("13900000000", text(order, R.id.phoneNumber));
        assertEquals("￥49.80", text(order, R.id.pay_money));
        // 积分抵扣 ticked before the app has handled the points: 520 points at 100 a yuan
        answersArrived();
        click(order.findViewById(R.id.checkbox_integral));
        // 520 points at 100 a yuan take 5.20 off 49.80, giving 44.60; this text is "44.6" with one
        // decimal, while the coupon totals below show two.
        waitFor("the points", () -> text(order, R.id.total_price).equals("44.6"));
        // the 10-yuan coupon, then the phone coupon (8) instead: each comes off the price less the points
        pickCoupon(order, 0, "新人专享加油券");
        // The 10-yuan coupon comes off the price less the points: 44.60 − 10 = 34.60.
        assertEquals("34.60", text(order, R.id.total_price));
        pickCoupon(order, 1, "话费充值券");
        assertEquals("省8.0元", text(order, R.id.tv_Number));
        // The phone coupon replaces the 10-yuan one rather than adding to it: 44.60 − 8 = 36.60.
        assertEquals("36.60", text(order, R.id.total_price));
        click(order.findViewById(R.id.checkbox_integral));
        // Without points only the coupon is off, 49.80 − 8 = 41.80; ticking the points again
        // brings back 36.6.
        assertEquals("41.80", text(order, R.id.total_price));
        click(order.findViewById(R.id.checkbox_integral));
        waitFor("the points again", () -> text(order, R.id.total_price).equals("36.6"));

        click(order.findViewById(R.id.checkbox_aliPay));
        PayTask.answerPaidForTests(true);
        click(order.findViewById(R.id.toPay));
        waitFor("the payment", () -> "支付成功".equals(latestToast()));
        started(order, PaySuccessActivity.class);
        JsonObject placed = lastOrder();
        assertEquals(3, placed.get("order_type").getAsInt());
        assertEquals("13900000000", placed.get("phone_number").getAsString());
        // coupon_ids holds only "3", the phone coupon picked last, and pay_amount matches the last
        // total shown.
        assertEquals("3", placed.get("coupon_ids").getAsString());
        assertEquals(520, placed.get("points_used").getAsInt());
        assertEquals("36.60", placed.get("pay_amount").getAsString());
    }

    /**
     * Checks that a coupon row's ticked state follows its position when its view is reused, that
     * the confirm returns the ticked coupon's money and id, and that with an expired login the
     * coupon screen has nothing to confirm.
     */
    @Test
    public void phoneCouponsStayWithTheirRowsAndWaitForTheirList() {
        loggedInAsSeedUser();
        Order_PhoneActivity order = Robolectric.buildActivity(Order_PhoneActivity.class, new Intent(app(), Order_PhoneActivity.class)
                .putExtra("phone", "13900000000").putExtra("price", "49.80").putExtra("price_tag_id", 22)).setup().get();
        // the 10 ticked, unticked and ticked again; in a list with room for one coupon its view comes back for the third
        click(order.findViewById(R.id.rl_hongbao));
        Discount_demo5Activity coupons = started(order, Discount_demo5Activity.class);
        RecyclerView list = coupons.findViewById(R.id.recycler);
        // Three clicks leave row 0 ticked: on, off, on.
        for (int i = 0; i < 3; i++) click(row(list, 0).findViewById(R.id.checkbox));
        View first = roomForOneRow(list);
        // With room for only one row, scrolling to position 2 brings back the same view object;
        // its checkbox must show position 2's unticked state, not the tick left by row 0.
        assertSame(first, scrolledTo(list, 2));
        assertFalse(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        click(coupons.findViewById(R.id.tv_title_right));
        assertEquals("10.0", shadowOf(coupons).getResultIntent().getStringExtra("money"));
        // The result carries the 10-yuan coupon as money "10.0" and coupon id "1".
        assertEquals("1", shadowOf(coupons).getResultIntent().getStringExtra("coupon_ids"));

        // with an expired login there is no list, and nothing to confirm
        loginExpired();
        // Built with no extras after the login expires; with no list to pick from, the confirm tap
        // must leave the screen open.
        Discount_demo5Activity none = Robolectric.buildActivity(Discount_demo5Activity.class).setup().get();
        answersSettled();
        click(none.findViewById(R.id.tv_title_right));
        assertFalse(none.isFinishing());
    }

    /**
     * Runs the shared failing-pay check on a phone checkout built with an empty coupon_ids extra.
     */
    @Test
    public void aPhoneTopUpWhosePayRequestFailsClosesItsSpinner() {
        loggedInAsSeedUser();
        payRequestFailsAfterTheOrder(Robolectric.buildActivity(Order_PhoneActivity.class, new Intent(app(), Order_PhoneActivity.class)
                .putExtra("phone", "13900000000").putExtra("price", "49.80").putExtra("price_tag_id", 22)
                .putExtra("coupon_ids", "")).setup().get());
    }

    /**
     * For the gift and the voucher screen, and for each of the two pay choices, marks the
     * just-stored order closed while the pay choice is still open, then checks that paying reports
     * 支付失败 and closes the dialog; four rounds in all.
     */
    @Test
    public void aGiftOrVoucherOrderClosedBeforeItIsPaidSaysSo() {
        loggedInAsSeedUser();
        String gifts = "[{\"productId\":\"JD050\",\"name\":\"京东E卡50元\",\"value\":\"50\",\"discount\":\"0.98\"}]";
        String vouchers = "[{\"proid\":\"IQY-M\",\"name\":\"月卡\",\"saleprice\":\"19.80\",\"maxnums\":\"12\"}]";
        List<Activity> details = List.of(
                Robolectric.buildActivity(GiftDetailActivity.class, new Intent(app(), GiftDetailActivity.class)
                        .putExtra("name", "京东E卡").putExtra("json", gifts)).setup().get(),
                Robolectric.buildActivity(EntertainmentDetailActivity.class, new Intent(app(), EntertainmentDetailActivity.class)
                        .putExtra("name", "爱奇艺").putExtra("json", vouchers)).setup().get());
        // Only the voucher screen needs the account; it stays typed for both of its rounds.
        type(details.get(1).findViewById(R.id.et_number), "13800000000");
        for (Activity detail : details) {
            for (int choice = 0; choice <= 1; choice++) {
                row(detail.findViewById(R.id.recycler), 0);
                click(detail.findViewById(R.id.toPay));
                // Any showing SelectDialog is accepted as the pay choice.
                SelectDialog payChoice = dialog(SelectDialog.class, d -> true);
                // the pay choice is left open until the backend has closed the unpaid order
                lastOrder().addProperty("order_status", 3);
                // The toast count is taken before paying so the wait ends on exactly one new
                // toast, which is then checked to be the failure.
                int toasts = ShadowToast.shownToastCount();
                payWith(choice);
                waitFor("the refusal", () -> ShadowToast.shownToastCount() == toasts + 1);
                assertEquals("支付失败", latestToast());
                assertFalse(payChoice.isShowing());
            }
        }
    }

    /**
     * Removes promotion 3 from the stub store after its banner has shown, then clicks the banner
     * and checks that no screen starts.
     */
    @Test
    public void aBannerForAnEndedPromotionOpensNothing() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        View banner = welfareTab(main).findViewById(R.id.banner);
        waitFor("the banners", () -> pages(banner, "现金红包").size() == 1);
        // The promotions list is typed as Object, so each entry is turned into a JSON tree through
        // Reply.GSON to read its id.
        StubServer.store().list("promotions", Object.class)
                .removeIf(p -> Reply.GSON.toJsonTree(p).getAsJsonObject().get("id").getAsInt() == 3);
        click(pages(banner, "现金红包").get(0));
        answersSettled();
        // The banner page is still shown, but with promotion 3 gone its click must start no
        // activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Checks three refusals on the phone top-up: a guest goes to login, a missing number is
     * refused on the bill screen, and a malformed number reaches the checkout but is refused there
     * with the server's message.
     */
    @Test
    public void phoneTopUpRefusals() {
        // without a login the amount goes to the login
        PhoneBillActivity guest = Robolectric.buildActivity(PhoneBillActivity.class).setup().get();
        click(guest.findViewById(R.id.toPay));
        started(guest, LoginActivity.class);

        // from the coupon list (Discount2Activity): the coupon comes off; no number, no order
        loggedInAsSeedUser();
        // The money and coupon_ids extras hand in a chosen 5.0 coupon, which shows as the discount
        // line.
        PhoneBillActivity bill = Robolectric.buildActivity(PhoneBillActivity.class, new Intent(app(), PhoneBillActivity.class)
                .putExtra("money", "5.0").putExtra("coupon_ids", "5")).setup().get();
        row(bill.findViewById(R.id.recycler), 0);
        assertEquals("现金红包：省5.0元", text(bill, R.id.tv_discount));
        // The first amount less the 5.0 coupon gives 24.90.
        assertEquals("24.90", text(bill, R.id.total_price));
        click(bill.findViewById(R.id.toPay));
        assertEquals("请输入手机号码", latestToast());

        // a wrong number is refused with the server's message
        type(bill.findViewById(R.id.et_phone), "12345");
        click(bill.findViewById(R.id.toPay));
        // The bill screen passes "12345" on to the checkout, which keeps the 5.0 coupon.
        Order_PhoneActivity order = started(bill, Order_PhoneActivity.class);
        assertEquals("省5.0元", text(order, R.id.tv_Number));
        click(order.findViewById(R.id.toPay));
        waitFor("the refusal", () -> "手机号码格式不正确".equals(latestToast()));
        // The server's refusal comes before anything is stored, so no order exists.
        assertEquals(0, orderCount());
    }
}
