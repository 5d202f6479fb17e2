package com.aldenia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
}
