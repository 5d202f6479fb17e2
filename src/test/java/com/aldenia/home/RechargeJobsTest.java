/*
 * Drives the recharge, coupon picking, checkout and coupon withdrawal screens under Robolectric.
 * Each job starts from the home screen or from an activity built directly, and the tests check
 * both the figures on screen and the records in StubServer's store. The private helpers turn a
 * person's steps into view calls: finding a tab's fragment view, laying out a list so its rows
 * exist, tapping grid items, and running a screen opened for a result before passing its answer
 * back to the screen that opened it. The tests then read totals, toasts and started activities,
 * and check orders and coupon statuses against the store.
 */
package com.aldenia.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.app.PayActivity;
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.home.activity.Discount2Activity;
import com.aldenia.home.activity.DiscountActivity;
import com.aldenia.home.activity.Discount_demo1Activity;
import com.aldenia.home.activity.Discount_demo2Activity;
import com.aldenia.home.activity.Discount_demo4Activity;
import com.aldenia.home.activity.OilcardCollectionActivity;
import com.aldenia.home.activity.Order_CardActivity;
import com.aldenia.home.activity.Order_DiscountActivity;
import com.aldenia.home.activity.RechargeActivity;
import com.aldenia.home.activity.WithdrawActivity;
import com.aldenia.home.dialog.Dialog;
import com.aldenia.home.fragment.DirectRechargeFragment;
import com.aldenia.home.fragment.DiscountFragment;
import com.aldenia.login.activity.LoginActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [5/11] Fuel-card recharge, coupons and payment, from the app's start against the stand-in. */
public class RechargeJobsTest extends JobTest {

    /**
     * The seed user's default card number, shown on both recharge tabs once the answers arrive; a
     * card picked from the card list replaces it.
     */
    private static final String DEFAULT_CARD = "9030000012345678";

    // ---- a person's steps ----

    /** Logged in, the app started, one of Home's recharge pictures tapped (imageView opens flag "0"). */
    private static RechargeActivity rechargeFromHome(int picture) {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(main.findViewById(picture));
        // Returns the RechargeActivity that main started after the tap.
        return started(main, RechargeActivity.class);
    }

    /**
     * Searches every fragment the screen's fragment manager holds, so a tab's page can be read
     * without switching to it, as long as the pager has created it; the first fragment of the type
     * wins, and none at all fails the test with the type's name.
     */
    private static View page(RechargeActivity recharge, Class<? extends Fragment> type) {
        for (Fragment f : recharge.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A view that is not a TextView gives a ClassCastException, and an id that is not found gives
     * a NullPointerException, so a wrong id fails loudly.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list with its rows laid out, as on a tall screen. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Measuring at exactly 1080 wide and at most 4000 tall, then laying out at that size,
        // makes the RecyclerView bind as many rows as fit; a freshly built list has no laid-out
        // children for a row lookup to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void tapItem(GridView grid, int position) {
        // The item's view is built from the adapter with nothing to recycle, and the position is
        // also passed as the row id; idling afterwards lets the click's effects, such as a started
        // activity, run before the test looks.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle(10);
    }

    /** Taps entry on host; brings up the screen it opens for a result, lets pick act on it, hands its answer back. */
    private static <T extends Activity> void forResult(Activity host, View entry, Class<T> type, Consumer<T> pick) {
        click(entry);
        // If the tap started nothing for a result, Robolectric gives null here and the next line
        // throws.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        // Building the screen from the very intent the host sent gives it the extras it would get
        // in the app; setup takes it through create, start and resume.
        T screen = Robolectric.buildActivity(type, asked.intent).setup().get();
        pick.accept(screen);
        // Delivers whatever result code and data the picked screen set to the host, paired with
        // the original request intent.
        shadowOf(host).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(10);
    }

    /** The coupon picker: tap the rows' boxes in this order (a second tap unticks), then "确定". */
    private static <T extends Activity> void pickCoupons(Activity host, View entry, Class<T> picker, int... taps) {
        pickCoupons(host, entry, picker, screen -> {
            RecyclerView coupons = list(screen.getWindow().getDecorView(), R.id.recycler);
            // The taps are row positions, not coupon ids, and they run in the given order because
            // a repeated position toggles its box back.
            for (int tap : taps) click(row(coupons, tap).findViewById(R.id.checkbox));
        });
    }

    /** The coupon picker: pick acts on its list once it has come, then "确定". */
    private static <T extends Activity> void pickCoupons(Activity host, View entry, Class<T> picker, Consumer<T> pick) {
        forResult(host, entry, picker, screen -> {
            // The picker's list gets an adapter only once its coupons have come, so picking any
            // earlier would find no rows.
            waitFor("the coupons", () -> ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter() != null);
            pick.accept(screen);
            // The title bar's right-hand button confirms the pick, which sets the result that
            // forResult hands back.
            click(screen.findViewById(R.id.tv_title_right));
        });
    }

    private static int couponStatus(int id) {
        // Reads the coupons straight from the store, converting each record to a JsonObject
        // through Gson so that id and status can be read whatever class the store keeps; an id
        // that is not found fails the test.
        for (Object coupon : StubServer.store().list("coupons", Object.class)) {
            JsonObject c = Reply.GSON.toJsonTree(coupon).getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c.get("status").getAsInt();
        }
        throw new AssertionError("no coupon " + id);
    }

    // ---- the jobs ----

    @Test
    public void rechargeShowsAmountsDefaultCardAndPlansAndItsTabsSwitch() {
        RechargeActivity recharge = rechargeFromHome(R.id.imageView);
        ViewPager pager = recharge.findViewById(R.id.guide_viewPager);
        ViewGroup tabs = recharge.findViewById(R.id.guide_indicator);
        // The imageView picture opens on the first tab, direct top-up.
        assertEquals(0, pager.getCurrentItem());
        View direct = page(recharge, DirectRechargeFragment.class);
        // The card and the amounts come in separate answers, so the wait covers both; 100.00 is
        // the first of the six amounts, chosen by default.
        waitFor("amounts and the default card", () -> text(direct, R.id.cardNumber).equals(DEFAULT_CARD)
                && text(direct, R.id.total_price).equals("100.00"));
        assertEquals("中石油", text(direct, R.id.name));
        RecyclerView amounts = list(direct, R.id.recycler);
        assertEquals(6, amounts.getAdapter().getItemCount());
        // Row 2 is the 500 amount, and the total follows the chosen amount with two decimals.
        click(row(amounts, 2));
        assertEquals("500.00", text(direct, R.id.total_price));

        click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        View plans = page(recharge, DiscountFragment.class);
        // The plans tab opens on the 3-month plan: 500 × 0.95 × 3 = 1425.0, shown with one
        // decimal, unlike the direct tab.
        waitFor("plans", () -> text(plans, R.id.discount_plan).equals("3个月"));
        assertEquals(5, list(plans, R.id.recycler_view).getAdapter().getItemCount());
        assertEquals("1425.0", text(plans, R.id.total_price));
        click(plans.findViewById(R.id.discount_plan));
        // Tapping the plan shows its month-by-month schedule as a dialog fragment tagged "1"; the
        // 3-month plan has three rows, the first a 500.0 top-up.
        Dialog schedule = (Dialog) recharge.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView months = list(schedule.getView(), R.id.recycler);
        assertEquals(3, months.getAdapter().getItemCount());
        assertEquals("充值500.0元", text(row(months, 0), R.id.tv_price));
        click(schedule.getView().findViewById(R.id.image_cancel));

        click(tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    @Config(qualifiers = "de") // a phone set to German: a decimal comma by default
    public void pickedCouponsComeOffTheTotalAndAnUntickedOneGivesItsAmountBack() {
        RechargeActivity recharge = rechargeFromHome(R.id.imageView);
        View direct = page(recharge, DirectRechargeFragment.class);
        // Before any pick, this field shows how many coupons there are; after a pick it shows the
        // saving instead.
        waitFor("coupon count", () -> text(direct, R.id.discount_number).equals("3张"));
        // 10 + 20 + 5 ticked, the 20 unticked again
        pickCoupons(recharge, direct.findViewById(R.id.rl_hongbao), Discount_demo1Activity.class, 0, 1, 2, 1);
        // A saving of 10 + 5 = 15 leaves 100 - 15 = 85.00, and under the German locale the totals
        // still use a decimal point.
        assertEquals("省15.0元", text(direct, R.id.discount_number));
        assertEquals("85.00", text(direct, R.id.total_price));

        View plans = page(recharge, DiscountFragment.class);
        waitFor("plans", () -> text(plans, R.id.total_price).equals("1425.0"));
        // The plans tab uses a different picker; row 1, the 20 coupon, gives 1425 - 20 = 1405.00,
        // now with two decimals.
        pickCoupons(recharge, plans.findViewById(R.id.rl_hongbao), Discount_demo2Activity.class, 1);
        assertEquals("省20.0元", text(plans, R.id.discount_number));
        assertEquals("1405.00", text(plans, R.id.total_price));
        // the amount's "+": 501 × 0.95 × 3, less the coupon still picked
        click(((ViewGroup) plans.findViewById(R.id.step_count)).getChildAt(2));
        assertEquals("1407.85", text(plans, R.id.total_price));
    }

    @Test
    @Config(qualifiers = "de") // a phone set to German: a decimal comma by default
    public void directTopUpOrderGoesToThePickedCardWithCouponsAndPointsAndStaysUnpaid() {
        RechargeActivity recharge = rechargeFromHome(R.id.imageView);
        View direct = page(recharge, DirectRechargeFragment.class);
        waitFor("the default card", () -> text(direct, R.id.cardNumber).equals(DEFAULT_CARD));
        // The card row opens the user's card list for a result; row 0 sends its card back,
        // replacing both the default number and the company name.
        forResult(recharge, direct.findViewById(R.id.linear), MyCardActivity.class, cards -> {
            waitFor("cards", () -> ((RecyclerView) cards.findViewById(com.aldenia.me.R.id.recycler_view)).getAdapter() != null);
            click(row(list(cards.getWindow().getDecorView(), com.aldenia.me.R.id.recycler_view), 0));
        });
        assertEquals("1000113100012345678", text(direct, R.id.cardNumber));
        assertEquals("中石化", text(direct, R.id.name));
        // Rows 0 and 2 are the 10 and 5 coupons, stored as ids 1 and 5, which is why the order
        // below carries "1,5".
        pickCoupons(recharge, direct.findViewById(R.id.rl_hongbao), Discount_demo1Activity.class, 0, 2);

        click(direct.findViewById(R.id.toPay));
        Order_CardActivity confirm;
        // While this thread holds the store's monitor, any other thread synchronizing on the same
        // store object waits until the confirm screen has started.
        synchronized (StubServer.store()) {
            confirm = started(recharge, Order_CardActivity.class);
        }
        // The confirm screen carries the direct tab's total and the picked card.
        assertEquals("85.00", text(confirm, R.id.total_price));
        assertEquals("1000113100012345678", text(confirm, R.id.cardNumber));
        // 520 points at 100 a yuan, ticked before the app has handled the points
        answersArrived();
        click(confirm.findViewById(R.id.checkbox_integral));
        // 520 points at 100 a yuan take 5.20 off: 85 - 5.2 = 79.8.
        waitFor("points taken off", () -> text(confirm, R.id.total_price).equals("79.8"));
        click(confirm.findViewById(R.id.checkbox_aliPay));
        click(confirm.findViewById(R.id.toPay));
        // The wait ends on the failure toast, so the order read below is kept but unpaid.
        waitFor("Alipay's answer", () -> "支付失败".equals(latestToast()));

        // The newest order shows what the app sent: card id 1, both coupon ids joined with a
        // comma, all 520 points and the reduced amount.
        JsonObject order = lastOrder();
        assertEquals(1, order.get("oilcard_id").getAsInt());
        assertEquals("1,5", order.get("coupon_ids").getAsString());
        assertEquals(520, order.get("points_used").getAsInt());
        assertEquals(79.8, order.get("pay_amount").getAsDouble(), 0.001);
        assertEquals(0, order.get("order_status").getAsInt());
        // Coupon 1 is already marked used (1) although the order is unpaid, while coupon 2, never
        // picked here, stays unused (0).
        assertEquals(1, couponStatus(1));
        assertEquals(0, couponStatus(2));
    }

    @Test
    @Config(qualifiers = "de") // a phone set to German: a decimal comma by default
    public void aHomePlanIsOrderedAndPaidWithWeChatOrAlipay() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        GridView homePlans = main.findViewById(R.id.gridView1);
        waitFor("Home's plans", () -> homePlans.getAdapter() != null);
        // Item 1 of Home's plan grid opens the recharge screen straight on the plans tab, with
        // that plan chosen.
        tapItem(homePlans, 1);
        RechargeActivity recharge = started(main, RechargeActivity.class);
        assertEquals(1, ((ViewPager) recharge.findViewById(R.id.guide_viewPager)).getCurrentItem());
        View plans = page(recharge, DiscountFragment.class);
        waitFor("the Home plan, the plans and the card", () -> text(plans, R.id.discount_plan).equals("6个月")
                && list(plans, R.id.recycler_view).getAdapter() != null
                && text(plans, R.id.cardNumber).equals(DEFAULT_CARD));
        assertEquals("5400.0", text(plans, R.id.total_price));
        click(plans.findViewById(R.id.toPay));
        Order_DiscountActivity confirm;
        synchronized (StubServer.store()) {
            confirm = started(recharge, Order_DiscountActivity.class);
        }
        // 积分抵扣 ticked before the app has handled the points: the 520 points still go with the order
        answersArrived();
        click(confirm.findViewById(R.id.checkbox_integral));
        // 5400 - 5.2 = 5394.8.
        waitFor("points taken off", () -> text(confirm, R.id.total_price).equals("5394.8"));

        // WeChat (chosen at first)
        click(confirm.findViewById(R.id.toPay));
        // Paying through the first-chosen method opens the pay screen with its not-installed
        // message, yet the order has already been kept.
        PayActivity weChat = opened(confirm, PayActivity.class);
        assertEquals("未安装微信，无法完成支付", text(weChat, com.aldenia.app.R.id.pay_state));
        JsonObject order = lastOrder();
        assertEquals(2, order.get("discounting_id").getAsInt());
        // Plan id 2, with one sub-order per month of the 6-month plan.
        assertEquals(6, order.getAsJsonArray("subOrders").size());
        assertEquals(520, order.get("points_used").getAsInt());
        assertEquals(5394.8, order.get("pay_amount").getAsDouble(), 0.001);
        assertEquals(0, order.get("order_status").getAsInt());

        // Alipay answering paid, the points (spent on the first order) unticked
        click(confirm.findViewById(R.id.checkbox_integral));
        // Unticking the points puts the full 5400.0 back.
        assertEquals("5400.0", text(confirm, R.id.total_price));
        // Makes the Alipay call report success, so paying opens the success screen and finishes
        // the confirm screen.
        PayTask.answerPaidForTests(true);
        click(confirm.findViewById(R.id.checkbox_aliPay));
        click(confirm.findViewById(R.id.toPay));
        opened(confirm, PaySuccessActivity.class);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void oilcardCollectionShowsPlansAddressAndCouponsButHasNoStock() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        // Item 1 of Home's other grid opens the collection screen.
        tapItem(main.findViewById(R.id.gridView), 1);
        OilcardCollectionActivity collect = started(main, OilcardCollectionActivity.class);
        waitFor("plans and the default address", () -> text(collect, R.id.discount_plan).equals("3个月")
                && text(collect, R.id.address).equals("山东省济南市历下区泉城路100号"));
        // 500 × 0.95 × 3 = 1425.0 on the 3-month plan.
        assertEquals("1425.0", text(collect, R.id.total_price));
        // 800 a month, then the 6-month plan at 0.9: 4320.0
        click(row(list(collect.getWindow().getDecorView(), R.id.recycler), 1));
        // Amount row 1 is 800 a month: 800 × 0.95 × 3 = 2280.0.
        assertEquals("2280.0", text(collect, R.id.total_price));
        click(row(list(collect.getWindow().getDecorView(), R.id.recycler_view), 1));
        assertEquals("4320.0", text(collect, R.id.total_price));
        // a 20-yuan coupon, then only a 5-yuan one instead: each comes off the plan's total
        pickCoupons(collect, collect.findViewById(R.id.rl_hongbao), Discount_demo4Activity.class, 1);
        assertEquals("4300.0", text(collect, R.id.total_price));
        // The saving is list price less what is paid, so it counts the plan's discount and the
        // coupon together: 800 × 6 = 4800, and 4800 - 4300 = 500.0.
        assertEquals("(省500.0元)", text(collect, R.id.save));
        pickCoupons(collect, collect.findViewById(R.id.rl_hongbao), Discount_demo4Activity.class, 2);
        assertEquals("省5.0元", text(collect, R.id.discount_number));
        // The second pick ticks only row 2, and the total shows only the 5 off: 4320 - 5 = 4315.0.
        assertEquals("4315.0", text(collect, R.id.total_price));
        // 1000 a month with the coupon: 1000 × 0.9 × 6 - 5, saving 6000 - 5395
        click(row(list(collect.getWindow().getDecorView(), R.id.recycler), 2));
        assertEquals("5395.0", text(collect, R.id.total_price));
        assertEquals("(省605.0元)", text(collect, R.id.save));
        // back to the 3-month plan at 0.95, the coupon kept: 2850 - 5
        click(row(list(collect.getWindow().getDecorView(), R.id.recycler_view), 0));
        assertEquals("2845.0", text(collect, R.id.total_price));
        assertEquals("(省155.0元)", text(collect, R.id.save));
        click(collect.findViewById(R.id.toPay));
        // Every figure works out, yet paying ends in the no-stock toast.
        assertEquals("暂无库存", latestToast());
    }

    @Test
    public void aCashCouponIsWithdrawnOnce() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        // The Me tab's welfare entry opens the user's coupon list.
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        click(main.findViewById(com.aldenia.me.R.id.welfare_tv3));
        DiscountActivity coupons = started(main, DiscountActivity.class);
        waitFor("coupons", () -> ((RecyclerView) coupons.findViewById(R.id.recycler)).getAdapter() != null);
        // newest first: the 5-yuan cash coupon (id 5) is the third
        View cash = row(list(coupons.getWindow().getDecorView(), R.id.recycler), 2);
        assertEquals("现金红包", text(cash, R.id.tv1));
        // The use button on a cash coupon opens the withdraw form for it.
        click(cash.findViewById(R.id.btn_use));
        WithdrawActivity withdraw = started(coupons, WithdrawActivity.class);
        type(withdraw.findViewById(R.id.et_name), "张三");
        type(withdraw.findViewById(R.id.et_account), "zhangsan@example.com");
        click(withdraw.findViewById(R.id.commit));
        waitFor("withdrawn", () -> "提现成功".equals(latestToast()));
        // A withdrawal that succeeds finishes the old list and starts a new one from the withdraw
        // screen, which marks coupon 5 as withdrawn and hides its button; the store holds status
        // 2.
        assertTrue(coupons.isFinishing());
        DiscountActivity again = started(withdraw, DiscountActivity.class);
        waitFor("coupons again", () -> ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter() != null);
        View withdrawn = row(list(again.getWindow().getDecorView(), R.id.recycler), 2);
        assertEquals("已提现", text(withdrawn, R.id.type));
        assertEquals(View.GONE, withdrawn.findViewById(R.id.btn_use).getVisibility());
        assertEquals(2, couponStatus(5));

        // the withdraw screen is still there: a second try is refused
        type(withdraw.findViewById(R.id.et_name), "李四");
        click(withdraw.findViewById(R.id.commit));
        answersSettled();
        // The one toast counted is the earlier success, so the refused retry shows no toast and
        // leaves coupon 5's status as it was.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, couponStatus(5));
    }

    // ---- the rules and error paths they rest on ----

    @Test
    public void loggedOutRechargeAsksForACardAndSendsToLogin() {
        // There is no login step here, so the app runs logged out.
        MainActivity main = startApp();
        click(main.findViewById(R.id.imageView1));
        RechargeActivity recharge = started(main, RechargeActivity.class);
        View plans = page(recharge, DiscountFragment.class);
        waitFor("plans", () -> text(plans, R.id.discount_plan).equals("3个月"));
        // With no user cards, both tabs show the add-card prompt in the card field.
        assertEquals("添加油卡", text(plans, R.id.name));
        assertEquals("添加油卡", text(page(recharge, DirectRechargeFragment.class), R.id.name));
        // Paying while logged out opens the login screen and finishes the recharge screen.
        click(plans.findViewById(R.id.toPay));
        started(recharge, LoginActivity.class);
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void aTickedCouponStaysWithItsOwnRowWhenTheListScrolls() {
        RechargeActivity recharge = rechargeFromHome(R.id.imageView);
        View direct = page(recharge, DirectRechargeFragment.class);
        waitFor("coupon count", () -> text(direct, R.id.discount_number).equals("3张"));
        pickCoupons(recharge, direct.findViewById(R.id.rl_hongbao), Discount_demo1Activity.class, screen -> {
            // the first coupon ticked; in a list with room for one coupon its view comes back for the third
            RecyclerView coupons = screen.findViewById(R.id.recycler);
            click(row(coupons, 0).findViewById(R.id.checkbox));
            View first = roomForOneRow(coupons);
            // Getting the same view object back for row 2 proves it was recycled, so its box must
            // show row 2's own state, unticked, not what row 0 left in it.
            assertSame(first, scrolledTo(coupons, 2));
            CheckBox third = first.findViewById(R.id.checkbox);
            assertFalse(third.isChecked());
            click(third);
        });
        // the 10 and the 5 ticked
        assertEquals("省15.0元", text(direct, R.id.discount_number));
        assertEquals("85.00", text(direct, R.id.total_price));
    }

    @Test
    public void aPayRequestThatFailsClosesTheLoadingDialog() {
        loggedInAsSeedUser();
        // Both checkout screens are tried in turn with the same extras, and StubServer is started
        // again for each one.
        for (Class<? extends Activity> checkout : List.of(Order_DiscountActivity.class, Order_CardActivity.class)) {
            StubServer.start();
            Intent order = new Intent(app(), checkout).putExtra("oilcard_id", 1).putExtra("price", "1425.0")
                    .putExtra("coupon_ids", "").putExtra("discounting_id", 1).putExtra("mon", 3).putExtra("recharge_amount", 500.0)
                    .putExtra("price_tag_id", 1).putExtra("name", "中石油").putExtra("card", DEFAULT_CARD);
            // Each screen is built directly, without the recharge screen, and passed to
            // payRequestFailsAfterTheOrder.
            payRequestFailsAfterTheOrder(Robolectric.buildActivity(checkout, order).setup().get());
        }
    }

    @Test
    public void couponPickersWithAnExpiredLoginListNothingAndConfirmNothing() {
        loggedInAsSeedUser();
        // With the login expired, every picker's coupon request yields no list.
        loginExpired();
        for (Class<? extends Activity> picker : List.of(Discount_demo1Activity.class, Discount_demo2Activity.class,
                Discount_demo4Activity.class, Discount2Activity.class)) {
            Activity screen = Robolectric.buildActivity(picker, new Intent(app(), picker).putExtra("order_type", "1")).setup().get();
            answersSettled();
            // Because the answers were settled first, a null adapter means no list was ever set,
            // not that one is still loading.
            assertNull(((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter());
            click(screen.findViewById(R.id.tv_title_right));
            // Confirming with nothing listed must leave the picker open; the picker's name labels
            // the failure.
            assertFalse(picker.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void rechargeTappedBeforeItsAnswersAndLeftBeforeThemStaysUp() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        // Waits for the home screen's answers before tapping.
        answersSettled();
        synchronized (StubServer.store()) {
            // Inside the store's monitor, any other thread synchronizing on the store waits, so
            // every tap below lands on a screen whose data may not have come yet.
            click(main.findViewById(R.id.imageView));
            ActivityController<RechargeActivity> controller =
                    Robolectric.buildActivity(RechargeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            View direct = page(controller.get(), DirectRechargeFragment.class);
            View plans = page(controller.get(), DiscountFragment.class);
            // the amount's "+" before the amounts, pay on both tabs before the cards
            click(((ViewGroup) plans.findViewById(R.id.step_count)).getChildAt(2));
            click(direct.findViewById(R.id.toPay));
            click(plans.findViewById(R.id.toPay));
            // Only the two pay taps show a toast; the "+" pressed before the amounts shows none
            // and does not throw.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("请先添加油卡", latestToast());
            // and back out before any answer
            controller.pause().stop().destroy();
        }
        // Answers that come now reach a destroyed screen, and the test passes only if settling
        // them throws nothing.
        answersSettled();
    }

    @Test
    public void rechargeWithAnExpiredLoginShowsNoCardAndOrdersNothing() {
        loggedInAsSeedUser();
        loginExpired();
        MainActivity main = startApp();
        click(main.findViewById(R.id.imageView));
        RechargeActivity recharge = started(main, RechargeActivity.class);
        answersSettled();
        View plans = page(recharge, DiscountFragment.class);
        // Even with an expired login, the plans tab shows 500 × 0.95 × 3 = 1425.0.
        assertEquals("1425.0", text(plans, R.id.total_price));
        click(plans.findViewById(R.id.toPay));
        click(page(recharge, DirectRechargeFragment.class).findViewById(R.id.toPay));
        assertEquals("请先添加油卡", latestToast());
        // Both pay taps only show the toast, and no next screen is started.
        assertEquals(null, shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void refusalsChangeNothing() {
        // an order for a card that is no longer the user's: the server's message shows, no order is kept
        loggedInAsSeedUser();
        // Card id 99 is not among the user's cards.
        Intent order = new Intent(app(), Order_CardActivity.class)
                .putExtra("oilcard_id", 99).putExtra("price", "100.00").putExtra("coupon_ids", "")
                .putExtra("name", "中石油").putExtra("card", DEFAULT_CARD).putExtra("price_tag_id", 1);
        Order_CardActivity confirm = Robolectric.buildActivity(Order_CardActivity.class, order).setup().get();
        // The orders are counted before paying so the refusal can be shown to add none.
        int orders = StubServer.store().list("orders", JsonObject.class).size();
        click(confirm.findViewById(R.id.toPay));
        waitFor("the refusal", () -> "油卡不存在，请先添加油卡".equals(latestToast()));
        assertEquals(orders, StubServer.store().list("orders", JsonObject.class).size());

        // a withdrawal without a name or without an account: the coupon stays unused
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(app(), WithdrawActivity.class).putExtra("coupon_id", 5)).setup().get();
        // The first commit has both fields empty and the second has only a name; neither one
        // reaches a withdrawal.
        click(withdraw.findViewById(R.id.commit));
        type(withdraw.findViewById(R.id.et_name), "张三");
        click(withdraw.findViewById(R.id.commit));
        answersSettled();
        assertEquals(0, couponStatus(5));
        // Coupon 5 stays unused (0), and the single toast counted is the order refusal, so neither
        // incomplete form adds one.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
