/*
 * Takes a person's steps from the Home tab of the started app and checks them against what
 * StubServer answers: the banner and its dots, the plans grid, mall items and the city's oil
 * prices, choosing a city and searching a province, daily sign-in points, the message lists, the
 * update dialog, sharing, and the screen each entry opens. The helpers wait for each adapter or
 * text before reading, because data shows only after its answer is handled on the main looper.
 * Tests that need a login save the seeded user's first; without one, the gated entries start
 * LoginActivity and close the screen that asked.
 */
package com.aldenia.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.find.activity.NewsDetailActivity;
import com.aldenia.home.activity.BannerActivity;
import com.aldenia.home.activity.ChooseCityActivity;
import com.aldenia.home.activity.MessageActivity;
import com.aldenia.home.activity.OilcardCollectionActivity;
import com.aldenia.home.activity.RechargeActivity;
import com.aldenia.home.activity.SearchActivity;
import com.aldenia.home.activity.SignActivity;
import com.aldenia.home.activity.WebViewActivity;
import com.aldenia.login.activity.LoginActivity;
import com.aldenia.me.activity.MyIntegralActivity;
import com.aldenia.welfare.activity.AllPromotionsActivity;
import com.aldenia.welfare.activity.PhoneBillActivity;
import com.example.shop.activity.ShoppingActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Reply;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [4/11] The Home tab and the screens it opens, from the app's start against the stand-in. */
public class HomeJobsTest extends JobTest {

    /** The banner's pages, once the banners have come. */
    private static ViewPager bannerPages(MainActivity main) {
        // The banner widget's first child is its ViewPager and its second the row of dots.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the banners", () -> pages.getAdapter() != null);
        return pages;
    }

    private static void tapGridItem(MainActivity main, int gridId, int position) {
        GridView grid = main.findViewById(gridId);
        // A GridView has children only after its adapter is set and it is laid out, so the wait
        // covers both before the child at position is tapped; the position doubles as the item id.
        waitFor("the grid", () -> grid.getAdapter() != null && grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(10);
    }

    private static String htmlShown(Activity screen) {
        // Fits only screens whose WebView has the id webView and that show HTML through
        // loadDataWithBaseURL.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void homeShowsBannersPlansMallItemsAndTheCitysPrices() {
        MainActivity main = startApp();
        ViewPager pages = bannerPages(main);
        // A price ending in its unit means the city's price answer has been shown; before that the
        // views hold something else.
        waitFor("the prices", () -> text(main, R.id.tv1).endsWith("元/升"));
        assertEquals("北京", text(main, R.id.address));
        assertEquals("7.05元/升", text(main, R.id.tv1));
        assertEquals("7.50元/升", text(main, R.id.tv2));
        assertEquals("8.99元/升", text(main, R.id.tv3));
        assertEquals("6.77元/升", text(main, R.id.tv4));

        GridView plans = main.findViewById(R.id.gridView1);
        // Four plans are laid out, each with discount, saving, monthly amount and term in tv1 to
        // tv4.
        waitFor("the plans", () -> plans.getChildCount() == 4);
        View first = plans.getChildAt(0);
        assertEquals("9.5折", ((TextView) first.findViewById(R.id.tv1)).getText().toString());
        assertEquals("省150元", ((TextView) first.findViewById(R.id.tv2)).getText().toString());
        assertEquals("1000/月", ((TextView) first.findViewById(R.id.tv3)).getText().toString());
        assertEquals("24个月", ((TextView) plans.getChildAt(3).findViewById(R.id.tv4)).getText().toString());
        RecyclerView mall = main.findViewById(R.id.pull_load_more_recycler_view);
        waitFor("the mall items", () -> mall.getAdapter() != null);
        assertEquals(8, mall.getAdapter().getItemCount());

        // The banner: three pages as wide as the banner, each filled through the image loader,
        // and the dots follow the page that the banner turns to.
        assertEquals(3, pages.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) pages.getChildAt(i);
            assertEquals(pages.getWidth(), page.getWidth());
            waitFor("banner image " + i, () -> page.getDrawable() != null);
        }
        ViewGroup dots = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(1);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // Within three seconds of clock time the banner turns by itself to page 1, and the
        // selected dot moves with it.
        idle(3000);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
    }

    @Test
    public void bannersAndTheFixedBarOpenThePromotionWhoseCouponIsClaimedOnce() {
        // Claiming a coupon needs a login, so the seeded user is saved before the app starts.
        loggedInAsSeedUser();
        MainActivity main = startApp();
        ViewPager pages = bannerPages(main);
        // type 1: a web page, no claim button.
        click(pages.getChildAt(1));
        BannerActivity web = started(main, BannerActivity.class);
        assertEquals("https://h5.fuelapp.example/activity/oil-festival.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.receive).getVisibility());
        // type 2: the banner's own HTML.
        click(pages.getChildAt(2));
        assertTrue(htmlShown(started(main, BannerActivity.class)).contains("按月充值加油卡"));

        // type 3: the promotion it names (promotions/getPromotionsById), with its coupon.
        click(pages.getChildAt(0));
        BannerActivity promotion = opened(main, BannerActivity.class);
        assertTrue(htmlShown(promotion).contains("领取10元加油券"));
        assertEquals("立即领取", text(promotion, R.id.receive));
        click(promotion.findViewById(R.id.receive));
        // The button's text changes once the claim's answer is handled; the store then holds one
        // coupon for user 1, template 1 and promotion 1.
        waitFor("the claim", () -> text(promotion, R.id.receive).equals("已领取"));
        assertEquals(1, claimedCoupons());

        // The fixed bar opens the same promotion, asked with the token: the claim shows, once.
        click(main.findViewById(R.id.iv_youhui));
        BannerActivity again = opened(main, BannerActivity.class);
        assertEquals("已领取", text(again, R.id.receive));
        click(again.findViewById(R.id.receive));
        assertEquals(1, claimedCoupons());
    }

    /**
     * Each stored coupon is turned into a JSON tree with Reply.GSON so its fields can be read
     * whatever type the store keeps; only coupons matching user 1, template 1 and promotion 1 are
     * counted.
     */
    private static int claimedCoupons() {
        int n = 0;
        for (Object coupon : StubServer.store().list("coupons", Object.class)) {
            JsonObject c = Reply.GSON.toJsonTree(coupon).getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1 && c.get("coupon_template_id").getAsInt() == 1
                    && c.get("promotion_id").getAsInt() == 1) n++;
        }
        return n;
    }

    @Test
    public void theChosenCitysPricesShowAndASearchedProvincesToo() {
        MainActivity main = startApp();
        waitFor("the prices", () -> text(main, R.id.tv1).endsWith("元/升"));
        click(main.findViewById(R.id.address));
        // The intent that asked for a result is kept so receiveResult below can hand the chosen
        // city back against it.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseCityActivity cities = started(main, ChooseCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.recycler);
        waitFor("the cities", () -> list.getAdapter() != null);
        // The city list holds 13 entries, and row 1 is the one tapped.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("上海", rowText(list, 1, R.id.address));
        click(row(list, 1));
        assertTrue(cities.isFinishing());
        // Tapping a city finishes the screen with result code 1.
        assertEquals(1, shadowOf(cities).getResultCode());
        // The result is handed back by hand; main then shows the new city and asks for its prices,
        // which the wait checks.
        shadowOf(main).receiveResult(asked, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海", text(main, R.id.address));
        waitFor("上海's prices", () -> text(main, R.id.tv1).equals("7.01元/升"));
        assertEquals("6.69元/升", text(main, R.id.tv4));

        click(main.findViewById(R.id.search_et_input));
        SearchActivity search = started(main, SearchActivity.class);
        type(search.findViewById(R.id.search_et_input), "江苏");
        // Only typing happens here, no button is tapped, and the search screen shows the
        // province's prices as bare numbers without the unit.
        waitFor("江苏's prices", () -> text(search, R.id.tv1).equals("7.02"));
        assertEquals("7.47", text(search, R.id.tv2));
        assertEquals("8.87", text(search, R.id.tv3));
        assertEquals("6.71", text(search, R.id.tv4));
    }

    @Test
    public void signingInRaisesThePointsOnceADay() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        // Grid item 3 is the sign-in entry.
        tapGridItem(main, R.id.gridView, 3);
        SignActivity sign = started(main, SignActivity.class);
        // The seeded user starts at 520 points; one sign-in adds 10.
        waitFor("the points", () -> text(sign, R.id.integral).equals("当前钢镚:520.0"));
        click(sign.findViewById(R.id.sign));
        waitFor("the new points", () -> text(sign, R.id.integral).equals("当前钢镚:530.0"));
        assertEquals("签到成功，获得10钢镚", latestToast());

        click(sign.findViewById(R.id.sign));
        waitFor("the refusal", () -> "今天已经签到过了，明天再来吧".equals(latestToast()));
        // Half a second lets any late answer land before the points are checked unchanged after
        // the refusal.
        idle(500);
        assertEquals("当前钢镚:530.0", text(sign, R.id.integral));
    }

    @Test
    public void messagesShowNoticesAndBulletinsAndABulletinOpens() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(main.findViewById(R.id.iv_message));
        MessageActivity messages = started(main, MessageActivity.class);
        ViewPager tabs = messages.findViewById(R.id.guide_viewPager);
        // lists is called again in every round because the two fragments attach after the screen
        // starts.
        waitFor("both lists", () -> lists(messages)[0].getAdapter() != null && lists(messages)[1].getAdapter() != null);
        RecyclerView notices = lists(messages)[0];
        RecyclerView bulletins = lists(messages)[1];
        assertEquals(0, tabs.getCurrentItem());
        assertEquals(3, notices.getAdapter().getItemCount());
        assertEquals("签到提醒", rowText(notices, 0, R.id.tv_title));
        assertEquals("绑定加油卡即可在线充值，优惠套餐最低8折。", rowText(notices, 2, R.id.tv_content));
        assertEquals(2, bulletins.getAdapter().getItemCount());
        assertEquals("平台服务升级公告", rowText(bulletins, 0, R.id.tv_title));

        // The bulletins tab is brought to the front before its first row is tapped.
        tabs.setCurrentItem(1);
        click(row(bulletins, 0));
        WebViewActivity bulletin = started(messages, WebViewActivity.class);
        assertTrue(htmlShown(bulletin).contains("12月15日凌晨0:00-2:00平台升级"));
    }

    /** The lists of the two tabs: system notices, then platform bulletins. */
    private static RecyclerView[] lists(MessageActivity messages) {
        RecyclerView[] out = new RecyclerView[2];
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            // NoticeMessageFragment goes to index 1 and every other fragment to index 0, so with
            // the screen's two fragments the bulletins sit at 1 and the notices at 0.
            out[f instanceof com.aldenia.home.fragment.NoticeMessageFragment ? 1 : 0] = f.getView().findViewById(R.id.recycler_view);
        }
        return out;
    }

    /** The update dialog that shows (the one asking about a new version). */
    private static AlertDialog updateDialog() {
        // Matched by its title, so any other dialog over the screen is never taken for the update
        // dialog.
        return dialog(AlertDialog.class, d -> String.valueOf(shadowOf(d).getTitle()).startsWith("发现新版本"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        MainActivity main = startApp();
        AlertDialog update = updateDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本V11", shadowOf(update).getTitle().toString());
        assertEquals("1. 新增每日签到\n2. 优化加油卡充值体验", shadowOf(update).getMessage().toString());
        // The negative button puts the update off and closes the dialog.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(update.isShowing());

        // A new start asks about the version again, and the positive button begins the download
        // with a toast.
        startApp();
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("更新下载中...", latestToast());
    }

    @Test
    public void theVersionsAreComparedAsNumbersAndAForcedUpdateCannotBePutOff() throws Exception {
        // Replacing the stored last_version changes what the next version check answers; version 9
        // must not bring up the dialog.
        StubServer.store().map("sys").put("last_version",
                JsonParser.parseString("{\"android_version\":\"9\",\"msg\":\"旧版\",\"apk_download_url\":\"\",\"is_force\":0}"));
        MainActivity main = startApp();
        waitFor("the prices", () -> text(main, R.id.tv1).endsWith("元/升"));
        // Settling after the prices have shown makes sure the version check's answer was handled
        // before asserting that no alert exists.
        answersSettled();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        StubServer.store().map("sys").put("last_version",
                JsonParser.parseString("{\"android_version\":\"12\",\"msg\":\"必须更新\",\"apk_download_url\":\"\",\"is_force\":1}"));
        startApp();
        AlertDialog forced = updateDialog();
        assertEquals("发现新版本V12", shadowOf(forced).getTitle().toString());
        // A forced update shows no put-off button and cannot be cancelled.
        assertFalse(forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void theAppIsSharedAndTheNewUserActivityRecorded() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        // Starting while logged in makes the app record a new-user activity for user 1, with the
        // province it reports.
        waitFor("the new-user activity", () -> !StubServer.store().list("new_user_activities", JsonObject.class).isEmpty());
        JsonObject activity = StubServer.store().list("new_user_activities", JsonObject.class).get(0);
        assertEquals("1", activity.get("user_id").getAsString());
        assertEquals("山东省", activity.get("province").getAsString());

        // WeChat isn't installed: its SDK's sendReq answers false and the sheet just closes.
        // QQ isn't either: the stand-in tells the listener, whose message shows.
        int[] targets = {R.id.share_save_wx, R.id.share_save_circle, R.id.share_save_qq, R.id.share_save_qqCircle};
        String noQq = "errorMsg:未安装手机QQerrorDetail:请先安装手机QQ再分享";
        // The two WeChat targets expect no toast at all; the toasts are reset before each tap so
        // an earlier round's toast is never read.
        String[] toasts = {null, null, noQq, noQq};
        for (int i = 0; i < targets.length; i++) {
            click(main.findViewById(R.id.iv_gif));
            // The share sheet is told apart from other dialogs by holding the WeChat target's
            // view.
            Dialog sheet = dialog(Dialog.class, d -> d.findViewById(R.id.share_save_wx) != null);
            assertTrue(sheet.isShowing());
            ShadowToast.reset();
            click(sheet.findViewById(targets[i]));
            assertFalse(sheet.isShowing());
            assertEquals(toasts[i], latestToast());
        }
        // No share target starts any screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theGridAndTheOtherEntriesReachTheirScreens() {
        MainActivity main = startApp();
        // Each started call takes its intent off the queue, so each tap's check sees only the
        // screen that tap started.
        tapGridItem(main, R.id.gridView, 0);
        started(main, PhoneBillActivity.class);
        tapGridItem(main, R.id.gridView, 1);
        started(main, OilcardCollectionActivity.class);
        tapGridItem(main, R.id.gridView, 2);
        started(main, ShoppingActivity.class);
        tapGridItem(main, R.id.gridView, 3);
        started(main, SignActivity.class);
        click(main.findViewById(R.id.rl_xinwen));
        started(main, NewsDetailActivity.class);
        click(main.findViewById(R.id.rl_huodong));
        started(main, AllPromotionsActivity.class);
        click(main.findViewById(R.id.imageView));
        // The two recharge images open the same screen with flag "0" and "1".
        assertEquals("0", started(main, RechargeActivity.class).getIntent().getStringExtra("flag"));
        click(main.findViewById(R.id.imageView1));
        assertEquals("1", started(main, RechargeActivity.class).getIntent().getStringExtra("flag"));
        tapGridItem(main, R.id.gridView1, 2);
        Intent plan = started(main, RechargeActivity.class).getIntent();
        assertEquals("1", plan.getStringExtra("flag"));
        // Plan 2 of the grid opens recharge with flag "1" and its term of 12 months as home_month.
        assertEquals(12, plan.getIntExtra("home_month", 0));

        // Claiming a promotion's coupon, points, messages and sharing need a login: without one,
        // the login screen, and the screen that asked closes.
        click(bannerPages(main).getChildAt(0));
        BannerActivity promotion = opened(main, BannerActivity.class);
        click(promotion.findViewById(R.id.receive));
        started(promotion, LoginActivity.class);
        assertTrue(promotion.isFinishing());
        // A fresh MainActivity for each entry, because each gated tap finishes the screen it was
        // made on.
        for (int entry : new int[]{R.id.ll_jifen, R.id.iv_message, R.id.iv_gif}) {
            MainActivity home = startApp();
            click(home.findViewById(entry));
            started(home, LoginActivity.class);
            assertTrue(home.isFinishing());
        }
        // Once logged in, the points entry opens MyIntegralActivity instead of the login screen.
        loggedInAsSeedUser();
        MainActivity home = startApp();
        click(home.findViewById(R.id.ll_jifen));
        started(home, MyIntegralActivity.class);
    }
}
