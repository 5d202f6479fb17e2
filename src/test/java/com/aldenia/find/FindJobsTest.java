/*
 * Takes a person's steps on the Find tab of the started app against StubServer: the recommended
 * news list and the banner, a pull that reloads, leaving screens while answers are still pending,
 * and the entries that open a news item, the full news list, the station and charging screens, and
 * a banner's content or promotion. findTab selects the tab and waits until both the news list and
 * the banner pager have adapters, so each test reads a loaded tab. Every test runs under the tall
 * xxhdpi screen set by the Config qualifiers.
 */
package com.aldenia.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.find.activity.DetailActivity;
import com.aldenia.find.activity.NewsDetailActivity;
import com.aldenia.find.fragment.FindFragment;
import com.aldenia.home.activity.BannerActivity;
import com.aldenia.login.activity.ChargingVillageActivity;
import com.aldenia.login.activity.FillingStationActivity;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2000dp-xxhdpi")
public class FindJobsTest extends JobTest {

    /** The app started and the Find tab chosen, with its recommended news and banners loaded. */
    private static View findTab(MainActivity main) {
        click(main.findViewById(R.id.tab_find));
        View tab = null;
        // The tab's view is taken from the FindFragment among the activity's fragments; if none is
        // attached, tab stays null and the next lookup fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) tab = f.getView();
        }
        RecyclerView news = tab.findViewById(R.id.recyclerView_message);
        // The banner widget's first child is its ViewPager, whose adapter is set only once the
        // banners have come, which the wait below checks.
        ViewPager banners = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        waitFor("the news and banners", () -> news.getAdapter() != null && banners.getAdapter() != null);
        return tab;
    }

    /** The banner page titled title, or null. */
    private static View bannerPage(View tab, String title) {
        ArrayList<View> found = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION a page is found when its content description
        // contains the title, ignoring case.
        tab.findViewById(R.id.banner).findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The title in row position of a news list. */
    private static String title(RecyclerView list, int position) {
        return rowText(list, position, R.id.new_message);
    }

    private static String htmlShown(Activity screen, int webViewId) {
        // Reads what the WebView last got through loadDataWithBaseURL, so it fits screens that
        // show HTML rather than load a URL.
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void findShowsRecommendedNewsAndBannersAndAPullReloads() throws Exception {
        View tab = findTab(startApp());
        RecyclerView news = tab.findViewById(R.id.recyclerView_message);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("12月起部分城市92号汽油价格下调", title(news, 0));
        assertEquals("加油卡充值享折扣，本周活动开启", title(news, 2));
        assertNotNull(bannerPage(tab, "冬季用车指南"));
        assertNotNull(bannerPage(tab, "新人领券"));
        // A banner title that must not be among this tab's pages; bannerPage gives null when
        // nothing matches.
        assertNull(bannerPage(tab, "加油节"));

        // The first news item is withdrawn on the server; the user pulls the list down.
        StubServer.store().list("news", Object.class).remove(0);
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe);
        pullDown(swipe);
        // Two seconds of clock time let the reload finish, and the spinner must be off before the
        // reloaded list is checked.
        idle(2000);
        assertFalse(swipe.isRefreshing());
        waitFor("the reloaded news", () -> news.getAdapter().getItemCount() == 2);
        assertEquals("冬季用车小贴士：出发前先热车一分钟", title(news, 0));
    }

    @Test
    public void aPullLeftWithinTwoSecondsReloadsNothing() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Built by hand instead of startApp so the test keeps the controller and can take the
        // activity through pause, stop and destroy.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch).setup();
        View tab = findTab(start.get());
        // Settling first leaves the pull as the only thing that could start a request afterwards.
        answersSettled();
        pullDown(tab.findViewById(R.id.swipe));
        // The screen is destroyed right after the pull and three seconds of clock time pass: no
        // call may then be running or queued, so a reload still pending at destruction must not go
        // out.
        start.pause().stop().destroy();
        idle(3000);
        assertEquals(0, OkGo.CLIENT.dispatcher().runningCallsCount() + OkGo.CLIENT.dispatcher().queuedCallsCount());
    }

    @Test
    public void findAndWelfareLeftBeforeTheirAnswersStayUp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The activity is built, both tabs tapped and the activity destroyed while this thread
        // holds the store's monitor, so any StubServer work that locks the same store waits until
        // the screen is gone; answersSettled then has those late answers handled by a destroyed
        // screen, and the test passes only if that throws nothing.
        synchronized (StubServer.store()) {
            ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch).setup();
            click(start.get().findViewById(R.id.tab_find));
            click(start.get().findViewById(R.id.tab_welfare));
            start.pause().stop().destroy();
        }
        answersSettled();
    }

    @Test
    public void aNewsItemOpensItsContent() {
        MainActivity main = startApp();
        RecyclerView news = findTab(main).findViewById(R.id.recyclerView_message);
        // Row 1 is the second recommended item; its detail HTML must carry that item's text.
        click(row(news, 1));
        DetailActivity detail = started(main, DetailActivity.class);
        assertEquals("新闻详情", text(detail, R.id.tv_title_middle));
        assertTrue(htmlShown(detail, R.id.webView_detail).contains("启动后原地怠速一分钟再低速行驶"));
    }

    @Test
    public void homesNewsEntryAndFindsMoreOpenTheFullNewsList() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.rl_xinwen));
        NewsDetailActivity list = started(main, NewsDetailActivity.class);
        RecyclerView all = list.findViewById(R.id.recyclerView_news);
        waitFor("the news list", () -> all.getAdapter() != null);
        // The full list holds six items, more than the three recommended on Find, and its last row
        // opens its own detail.
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals("轮胎气压与油耗的关系", title(all, 5));
        click(row(all, 5));
        DetailActivity detail = started(list, DetailActivity.class);
        assertTrue(htmlShown(detail, R.id.webView_detail).contains("胎压偏低会增加滚动阻力"));

        // Find's more entry opens the same full news list from the main activity.
        click(findTab(main).findViewById(R.id.more));
        started(main, NewsDetailActivity.class);
    }

    @Test
    public void fillingStationAndChargingEntriesOpenTheirScreens() {
        MainActivity main = startApp();
        View tab = findTab(main);
        click(tab.findViewById(R.id.find_tv1));
        FillingStationActivity station = started(main, FillingStationActivity.class);
        assertEquals("加油站", text(station, R.id.tv_title_middle));
        // The left title icon finishes each of these screens.
        click(station.findViewById(R.id.iv_left_icon));
        assertTrue(station.isFinishing());

        click(tab.findViewById(R.id.find_tv2));
        ChargingVillageActivity charging = started(main, ChargingVillageActivity.class);
        assertEquals("充电桩", text(charging, R.id.tv_title_middle));
        click(charging.findViewById(R.id.iv_left_icon));
        assertTrue(charging.isFinishing());
    }

    @Test
    public void bannersOpenTheirContentOrTheirPromotion() {
        MainActivity main = startApp();
        View tab = findTab(main);

        // type 2: the banner's own content.
        click(bannerPage(tab, "冬季用车指南"));
        BannerActivity shown = started(main, BannerActivity.class);
        assertTrue(htmlShown(shown, R.id.webView).contains("出发前热车一分钟"));

        // type 3: the promotion it names, fetched first, with its coupon button.
        click(bannerPage(tab, "新人领券"));
        // A type 3 banner first fetches its promotion and the screen is started from another
        // thread, so opened waits for it; the type 2 banner above starts its screen at once, so
        // started suffices.
        shown = opened(main, BannerActivity.class);
        assertTrue(htmlShown(shown, R.id.webView).contains("领取10元加油券"));
        assertEquals("立即领取", text(shown, R.id.receive));
    }
}
