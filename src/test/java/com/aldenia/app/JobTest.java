package com.aldenia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SelectDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in, started once and reset to its seed before each
 * test, and a person's steps on the running app (start it, tap, type, wait for the answer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final String SEED_PHONE = "13800000000";
    protected static final String SEED_PASSWORD = "123456";

    /** In place of the stand-in while a test has the backend answer with empty bodies. */
    private static HttpsServer emptyBackend;

    @Before
    public void startBackend() throws Exception {
        StubServer.start();
        StubServer.reset();
        // ButterKnife drops a click until a posted runnable turns clicks on again; a test's end
        // drops that runnable, so each test starts with clicks on.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Each test's answers are handled within it, and Alipay answers unpaid again after it. */
    @After
    public void settleAnswers() {
        try {
            answersSettled();
        } finally {
            PayTask.answerPaidForTests(false);
            if (emptyBackend != null) emptyBackend.stop(0);
            emptyBackend = null;
        }
    }

    /**
     * Lets no answer land in the next test: waits until OkGo's client has no call running or
     * queued, running the main looper's queue, so each answer is handled within the test that
     * asked for it (and any request it starts, too).
     */
    public static void answersSettled() {
        Dispatcher calls = OkGo.CLIENT.dispatcher();
        waitFor("the answers in flight", () -> {
            boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /**
     * Waits until the answers asked for so far have come, without handling them: the app has not
     * seen them yet when the next step is taken.
     */
    protected static void answersArrived() {
        Dispatcher calls = OkGo.CLIENT.dispatcher();
        long end = System.currentTimeMillis() + 15_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the answers");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The backend goes away (the next test starts it again): each request from now on fails. */
    protected static void backendDown() {
        StubServer.stop();
        OkGo.CLIENT.connectionPool().evictAll();
    }

    /**
     * The backend comes back answering every request with 200 and an empty body, on the stand-in's
     * address and certificate (the next test has the stand-in again).
     */
    protected static void backendAnswersEmpty() throws Exception {
        backendDown();
        emptyBackend = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1")), 443), 0);
        emptyBackend.setHttpsConfigurator(new HttpsConfigurator(StubServer.sslContext()));
        emptyBackend.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        emptyBackend.start();
    }

    /** A token that the backend no longer knows, as after a login on another phone. */
    protected static void loginExpired() {
        SharedPreferencesUtils.setParam(app(), "token", "expired-token");
    }

    /**
     * Taps checkout's toPay; once the order is made, the backend goes away before the order's pay
     * request: the checkout's loading dialog closes all the same.
     */
    protected static void payRequestFailsAfterTheOrder(Activity checkout) {
        answersSettled();
        int orders = StubServer.store().list("orders", Object.class).size();
        checkout.findViewById(R.id.toPay).performClick();
        answersArrived();
        assertEquals(orders + 1, StubServer.store().list("orders", Object.class).size());
        backendDown();
        answersSettled();
        assertFalse(checkout.getClass().getSimpleName(), loadingShows());
    }

    /** Whether a loading dialog (WeiboDialogUtils') still shows. */
    protected static boolean loadingShows() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.findViewById(android.R.id.content);
            if (d.isShowing() && content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof ViewGroup
                    && ((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0) instanceof android.widget.ProgressBar) {
                return true;
            }
        }
        return false;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves the seeded user's login as LoginActivity does after a password login. */
    protected static void loggedInAsSeedUser() {
        SharedPreferencesUtils.setParam(app(), "token", "seed-token-" + SEED_PHONE);
        SharedPreferencesUtils.setParam(app(), "user_id", "1");
        SharedPreferencesUtils.setParam(app(), "user_role_id", "1");
        SharedPreferencesUtils.setParam(app(), "invitation_code", "AAA111");
        SharedPreferencesUtils.setParam(app(), "phone_number", SEED_PHONE);
        SharedPreferencesUtils.setParam(app(), "avatar_url", "https://img.shop.example/avatar/1.png");
    }

    /** Starts the app from its launcher. */
    protected static MainActivity startApp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Runs the main thread's queue for ms of clock time. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (up to 15 s) for the network answers until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle(10);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void click(View view) {
        view.performClick();
        idle(10);
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at position of a list, once the list (laid out tall enough for it) holds it. */
    protected static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Gives the list (laid out) room for its first row only, as a long list has for each of its
     * rows: a row scrolled away then hands its view on. The first row's view.
     */
    protected static View roomForOneRow(RecyclerView list) {
        idle(100);
        View first = list.getChildAt(0);
        list.setPadding(0, 0, 0, 0);
        list.getLayoutParams().height = first.getHeight();
        if (list.getParent() instanceof SwipeRefreshLayout) {
            ((View) list.getParent()).getLayoutParams().height = first.getHeight();
        }
        list.setItemViewCacheSize(0);
        list.requestLayout();
        idle(1000);
        list.getRecycledViewPool().clear();
        return first;
    }

    /**
     * Scrolls a list in room for one row down a row at a time to position; that row's view. Rows
     * 2, 4, ... come in the view that the first row had.
     */
    protected static View scrolledTo(RecyclerView list, int position) {
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        for (int p = rows.findFirstVisibleItemPosition() + 1; p <= position; p++) {
            rows.scrollToPositionWithOffset(p, 0);
            idle(1000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The showing dialog of that type that which picks out, the newest first, once it shows; never
     * just whichever dialog came last, as the update dialog can open over any screen.
     */
    protected static <T extends Dialog> T dialog(Class<T> type, Predicate<T> which) {
        Dialog[] found = new Dialog[1];
        waitFor("the dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (type.isInstance(d) && d.isShowing() && which.test(type.cast(d))) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The showing AlertDialog that asks message. */
    protected static AlertDialog alert(String message) {
        return dialog(AlertDialog.class, d -> message.equals(String.valueOf(shadowOf(d).getMessage())));
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that from started last, brought up as the system would. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next screen (ARouter starts it from another thread) and brings it up. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        T next = started(from, type);
        idle(10);
        return next;
    }

    /** Hands the finished screen's result back to its caller. */
    protected static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle(10);
    }

    /**
     * A pull on the list: what SwipeRefreshLayout calls when a pull is let go (Robolectric runs
     * no end-of-animation callback for its spinner, which is where the call is made).
     */
    protected static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Picks 0 (WeChat) or 1 (Alipay) in the pay dialog once it shows. */
    protected static void payWith(int choice) {
        Dialog dialog = dialog(SelectDialog.class, d -> true);
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, choice, choice);
    }

    /** The order the stand-in stored last. */
    protected static JsonObject lastOrder() {
        List<JsonObject> orders = StubServer.store().list("orders", JsonObject.class);
        return orders.get(orders.size() - 1);
    }
}
