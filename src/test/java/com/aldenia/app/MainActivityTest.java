/*
 * Checks that the launcher intent resolves to MainActivity, that its four bottom tabs carry their
 * labels with the home tab selected first, and that a tap on the me tab moves the selection there.
 */
package com.aldenia.app;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This class does not extend JobTest, so it borrows only this wait; no backend start or reset
     * runs before its test, and any answer MainActivity asked for is handled here rather than in a
     * later test.
     */
    @After
    public void settleAnswers() {
        JobTest.answersSettled();
    }

    @Test
    public void launcherShowsTheMainScreenWithItsTabs() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView home = main.findViewById(R.id.tab_home);
        TextView me = main.findViewById(R.id.tab_me);
        assertEquals("首页", home.getText().toString());
        assertEquals("发现", ((TextView) main.findViewById(R.id.tab_find)).getText().toString());
        assertEquals("福利", ((TextView) main.findViewById(R.id.tab_welfare)).getText().toString());
        assertEquals("我的", me.getText().toString());
        assertTrue(home.isSelected());

        // performClick runs the tab's click listener directly, so the selection can be asserted at
        // once without running the looper.
        me.performClick();
        assertTrue(me.isSelected());
        assertTrue(!home.isSelected());
    }
}
