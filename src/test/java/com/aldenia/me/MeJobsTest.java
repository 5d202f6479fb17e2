/*
 * Drives the Me tab and the screens it opens, checking each one against the data in StubServer's
 * store and the app's saved preferences. Most tests log in as the seed user, open the main screen
 * on the Me tab, tap an entry and check the screen that follows. A screen started for a result is
 * built from its recorded intent, and its result is handed back with returnTo. Some tests change
 * the server's data behind the app, through a separate OkHttp client or the store directly, and
 * check that the app picks the change up. The last test feeds a share response to the WeChat entry
 * screen through the WeChat SDK.
 */
package com.aldenia.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.login.activity.ResetPwdActivity;
import com.aldenia.me.activity.AboutActivity;
import com.aldenia.me.activity.AddCardActivity;
import com.aldenia.me.activity.MoreQuestionActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.aldenia.me.activity.MyIntegralActivity;
import com.aldenia.me.activity.MyInvitationActivity;
import com.aldenia.me.activity.MyOilOrderActivity;
import com.aldenia.me.activity.MyOilRechargeOrderActivity;
import com.aldenia.me.activity.MyOrderActivity;
import com.aldenia.me.activity.OtherOrderActivity;
import com.aldenia.me.activity.ShopOrderActivity;
import com.aldenia.me.activity.QuestionActivity;
import com.aldenia.me.activity.QuestionDetailActivity;
import com.aldenia.me.activity.SetActivity;
import com.aldenia.me.fragment.MeFragment;
import com.aldenia.me.share.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tap, typing, wait and hand-off helpers and SEED_PHONE all come from JobTest.
 */
public class MeJobsTest extends JobTest {

    /** The app started and its Me tab chosen. */
    private static MainActivity openMe() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.tab_me));
        return main;
    }

    @Test
    public void meTappedBeforeItsAnswersAndLeftBeforeThemStaysUp() {
        loggedInAsSeedUser();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Everything up to the destroy runs while this thread holds the store's monitor, so server
        // code that synchronizes on the store cannot answer before the screen is gone.
        synchronized (StubServer.store()) {
            // setup() carries the activity through create, start and resume, so the Me tab can be
            // tapped at once.
            ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, launch).setup();
            click(start.get().findViewById(R.id.tab_me));
            // share before the link has come: there is nothing to share yet
            int dialogs = ShadowDialog.getShownDialogs().size();
            click(start.get().findViewById(R.id.rl1));
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            // and out of the app before any answer
            start.pause().stop().destroy();
        }
        // Only now can the held answers arrive, and they reach a destroyed MainActivity; the test
        // passes as long as settling them throws nothing.
        answersSettled();
    }

    @Test
    public void withAnExpiredLoginOrAnEmptyAnswerMesListsShowTheirEmptyState() throws Exception {
        loggedInAsSeedUser();
        // The seed user is logged in and the login is then marked expired, so every list is
        // fetched with a login the server no longer takes.
        loginExpired();
        MainActivity main = openMe();
        answersSettled();
        click(main.findViewById(R.id.rl4));
        // Three of the order lists are opened from OtherOrderActivity, so it is opened first and
        // serves as the starting screen for those rows.
        Activity others = started(main, OtherOrderActivity.class);
        showTheirEmptyState(new Object[][]{{main, R.id.welfare_tv2, MyIntegralActivity.class}, {main, R.id.welfare_tv4, MyInvitationActivity.class},
                {main, R.id.rl3, MyOilRechargeOrderActivity.class}, {others, R.id.tv1, MyOilOrderActivity.class},
                {others, R.id.tv2, MyOrderActivity.class}, {others, R.id.tv5, ShopOrderActivity.class}});
        // An empty body (200 with no text) gives no bean at all.
        backendAnswersEmpty();
        // The empty body is tried on three lists only; the oil recharge, oil order and plain order
        // lists are not repeated.
        showTheirEmptyState(new Object[][]{{main, R.id.welfare_tv2, MyIntegralActivity.class}, {main, R.id.welfare_tv4, MyInvitationActivity.class},
                {others, R.id.tv5, ShopOrderActivity.class}});
    }

    /** Each {screen, entry's id, list screen}: the entry's tap opens the list, which shows tv_empty. */
    private static void showTheirEmptyState(Object[][] lists) {
        for (Object[] list : lists) {
            // The rows are untyped Object arrays, so each cell is cast back to the screen, the id
            // or the class.
            click(((Activity) list[0]).findViewById((int) list[1]));
            // asSubclass narrows the class to fit started's Activity bound, and it throws if a row
            // names a class that is not an activity.
            Activity screen = started((Activity) list[0], ((Class<?>) list[2]).asSubclass(Activity.class));
            // isShown is true only when tv_empty and all its parents are visible, and the label
            // holds the screen's class name so a timeout names the list.
            waitFor(screen.getClass().getSimpleName() + " empty", () -> screen.findViewById(R.id.tv_empty).isShown());
        }
    }

    private static boolean shows(SimpleDraweeView view, String url) {
        // A null controller counts as showing nothing; otherwise the check relies on the URL
        // appearing in the controller's text form.
        return view.getController() != null && view.getController().toString().contains(url);
    }

    private static View withText(View view, String text) {
        // The search is depth-first and pre-order and returns the first TextView whose text
        // matches; contentEquals compares with any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // A view that is neither a matching TextView nor a group with a match gives null, and null
        // passes up the tree when nothing matches.
        return null;
    }

    /** A request of the seed user's from another phone, straight to the stand-in. */
    private static void elsewhere(String path, String json) throws Exception {
        // The POST carries the seed user's AccessToken header and goes out on a new OkHttpClient,
        // so the app's OkGo client and its dispatcher never see it.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://api.fuelapp.example/" + path)
                .header("AccessToken", "seed-token-" + SEED_PHONE)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json))
                .build();
        // execute blocks until the answer arrives, and close releases the response.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    /** A screen the app started for a result, brought up as the system would. */
    private static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        // Robolectric records an activity started for a result but does not launch it, so the
        // recorded intent is read and its target class checked.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is then built from that same intent, so it sees the extras the app put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Job 1: Me shows the user, the default card (the top one, here the middle of three), and a
    // pull refreshes it.
    @Test
    public void meShowsTheUserAndTheDefaultCardAndAPullRefreshesIt() throws Exception {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        // Me fetches the card after it opens, so the test waits for the seeded default card rather
        // than reading it at once.
        waitFor("the default card", () -> text(main, R.id.card_Number).equals("9030000012345678"));
        assertEquals(SEED_PHONE, text(main, R.id.phoneNumber));
        assertEquals("AAA111", text(main, R.id.more2));
        assertTrue(shows(main.findViewById(R.id.image_head), "https://img.shop.example/avatar/1.png"));

        // A default card added on another phone shows after a pull; the spinner stops after 2 s.
        elsewhere("oilcard/addUserOilcard", "{\"card_number\":\"1000113100099999999\",\"holder_name\":\"张三\","
                + "\"phone_number\":\"13800000000\",\"type\":0,\"is_top\":1}");
        // MeFragment's root view is the SwipeRefreshLayout, so the fragment is picked from the
        // main screen's fragments and its view is cast.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof MeFragment).findFirst().get().getView();
        pullDown(swipe);
        waitFor("the new default card", () -> text(main, R.id.card_Number).equals("1000113100099999999"));
        // Two seconds after the new card shows, the refresh spinner must have stopped.
        idle(2000);
        assertFalse(swipe.isRefreshing());
    }

    // Job 2: a picture picked with the image picker becomes the avatar, on the server and saved.
    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        // A 400 by 400 solid red PNG written to the files directory as me.png gives the image
        // picker a file to list.
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), "me.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(main.findViewById(R.id.image_head));
        ImageGridActivity picker = startedForResult(main, ImageGridActivity.class);
        // The picker's entry is found by its text, by searching the picker's whole window, not by
        // an id.
        click(withText(picker.getWindow().getDecorView(), "me.png"));
        assertTrue(picker.isFinishing());
        // returnTo hands the picker's result back to the main screen, which leads to the upload.
        returnTo(main, picker);

        String url = "https://img.shop.example/upload/1.png";
        // The URL the server returns is awaited in avatar_url before the view and the store's user
        // 1 are checked.
        waitFor("the avatar saved", () -> url.equals(SharedPreferencesUtils.getParam(app(), "avatar_url", "")));
        assertTrue(shows(main.findViewById(R.id.image_head), url));
        assertEquals(url, StubServer.store().userById(1).avatar_url);
    }

    // Job 3: the invitation shared to WeChat (not installed here), QQ and Qzone (the stand-in:
    // QQ not installed), the code copied, the service number dialled.
    @Test
    public void theInvitationIsSharedAndCopiedAndServiceDialled() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        // the share link has come before the tap
        answersSettled();
        for (int target : new int[]{R.id.share_save_qq, R.id.share_save_qqCircle, R.id.share_save_wx, R.id.share_save_circle}) {
            click(main.findViewById(R.id.rl1));
            Dialog share = dialog(Dialog.class, d -> d.findViewById(target) != null);
            // Toasts are cleared before each target, so latestToast reflects only that tap.
            ShadowToast.reset();
            click(share.findViewById(target));
            assertFalse(share.isShowing());
            // Only the two QQ targets are checked for the not-installed error toast; the WeChat
            // targets get no toast check.
            if (target == R.id.share_save_qq || target == R.id.share_save_qqCircle) {
                assertEquals("errorMsg:未安装手机QQerrorDetail:请先安装手机QQ再分享", latestToast());
            }
        }
        // None of the four shares may start a screen in the app.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.rl2));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AAA111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", latestToast());

        click(main.findViewById(R.id.rl8));
        // rl8 starts a dial intent with the service number filled in, not a call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    // Job 4: settings show the version and open the password reset; logging out removes the
    // saved login and the main screen opens logged out (Me shows no card and no phone).
    @Test
    public void settingsShowTheVersionAndLogOut() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        click(main.findViewById(R.id.shezhi));
        SetActivity set = started(main, SetActivity.class);
        assertEquals("当前版本:V10", text(set, R.id.versionName));
        click(set.findViewById(R.id.resetPwd));
        // The reset screen is only checked as started; the test goes on with SetActivity as its
        // screen.
        started(set, ResetPwdActivity.class);

        click(set.findViewById(R.id.back));
        // Tapping back here asks for confirmation before logging out.
        AlertDialog confirm = alert("您确定要退出当前账号吗?");
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(set.isFinishing());
        // The positive button clears the saved token and user id, finishes settings and starts a
        // new MainActivity.
        assertEquals("", SharedPreferencesUtils.getParam(app(), "token", ""));
        assertEquals("", SharedPreferencesUtils.getParam(app(), "user_id", ""));
        MainActivity loggedOut = started(set, MainActivity.class);
        click(loggedOut.findViewById(R.id.tab_me));
        // Logged out, the Me tab shows the no-card placeholder and an empty phone.
        waitFor("no card", () -> text(loggedOut, R.id.card_Number).equals("暂无油卡"));
        assertEquals("", text(loggedOut, R.id.phoneNumber));
    }

    // Job 5: About fetches its address and shows that page.
    @Test
    public void aboutShowsThePageTheServerNames() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        click(main.findViewById(R.id.rl7));
        AboutActivity about = opened(main, AboutActivity.class);
        WebView page = about.findViewById(R.id.webView);
        // The address the server named is checked through the WebView shadow's record of the last
        // URL loaded.
        assertEquals("https://h5.fuelapp.example/about_us.html", shadowOf(page).getLastLoadedUrl());
    }

    // Job 6: a card added from Me is saved as the default card and shown.
    @Test
    public void aCardAddedFromMeBecomesTheDefaultCard() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        waitFor("the default card", () -> text(main, R.id.card_Number).equals("9030000012345678"));
        click(main.findViewById(R.id.image_addCard));
        // image_addCard starts AddCardActivity for a result, so it is built from the recorded
        // intent.
        AddCardActivity add = startedForResult(main, AddCardActivity.class);
        click(add.findViewById(R.id.checkbox2));
        type(add.findViewById(R.id.et_cardNumber), "9030000087654321");
        // The number goes into both fields, and the two must match, as aCardIsRefusedWithAMessage
        // shows.
        type(add.findViewById(R.id.et_cardNumber1), "9030000087654321");
        type(add.findViewById(R.id.et_cardName), "王五");
        type(add.findViewById(R.id.et_cardPhone), "13912345678");
        click(add.findViewById(R.id.confirm));
        // AddCardActivity finishes only once the server has accepted the card.
        waitFor("the card saved", add::isFinishing);
        assertEquals("添加成功", latestToast());
        // Back on Me, the result leads to the new card being shown as the default.
        returnTo(main, add);
        waitFor("the new card", () -> text(main, R.id.card_Number).equals("9030000087654321"));
    }

    // Job 6: "/me/card" lists the cards; one deleted.
    @Test
    public void myCardsAreListedAndOneDeleted() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        click(main.findViewById(R.id.welfare_tv1));
        MyCardActivity cards = started(main, MyCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // The list fills only after the answer, so the wait needs both an adapter and three rows.
        waitFor("3 cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("1000113100012345678", rowText(list, 0, R.id.cardNumber));
        assertEquals("中石化", rowText(list, 0, R.id.type));
        assertEquals("中石油", rowText(list, 1, R.id.type));

        // Deleting row 0 leaves two cards, and the default card 9030000012345678 moves up to row
        // 0.
        click(row(list, 0).findViewById(R.id.delete));
        waitFor("2 cards", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("9030000012345678", rowText(list, 0, R.id.cardNumber));
    }

    // Job 6: a card picked in the list (flag "1") is shown on Me.
    @Test
    public void aCardPickedForMeIsShown() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        waitFor("the default card", () -> text(main, R.id.card_Number).equals("9030000012345678"));
        // rl_youka opens the card list for a result, to pick the card shown on Me.
        click(main.findViewById(R.id.rl_youka));
        MyCardActivity cards = startedForResult(main, MyCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitFor("the cards", () -> list.getAdapter() != null);
        // Tapping the third row picks that card and closes the list, returning its id 3 as
        // oilcard_id.
        click(row(list, 2));
        assertTrue(cards.isFinishing());
        assertEquals(3, shadowOf(cards).getResultIntent().getIntExtra("oilcard_id", 0));
        returnTo(main, cards);
        // There is no wait here, because the picked card's number must show as soon as the result
        // comes back.
        assertEquals("1000113100087654321", text(main, R.id.card_Number));
    }

    // Job 6's refusals: numbers that differ, a bad phone, and the server's own refusal.
    @Test
    public void aCardIsRefusedWithAMessage() {
        loggedInAsSeedUser();
        Intent intent = new Intent(app(), AddCardActivity.class).putExtra("flag", "1");
        // The screen is built directly with flag "1", without going through Me.
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, intent).setup().get();
        type(add.findViewById(R.id.et_cardNumber), "9030000012345678");
        // The two card numbers differ only in their last digit.
        type(add.findViewById(R.id.et_cardNumber1), "9030000012345679");
        type(add.findViewById(R.id.et_cardName), "张三");
        type(add.findViewById(R.id.et_cardPhone), "13800000000");
        click(add.findViewById(R.id.confirm));
        assertEquals("卡号输入不一致", latestToast());

        type(add.findViewById(R.id.et_cardNumber1), "9030000012345678");
        type(add.findViewById(R.id.et_cardPhone), "12800000000");
        click(add.findViewById(R.id.confirm));
        // Both the mismatch and the phone starting with 12 are read at once, with no wait, so they
        // are refused in the app itself.
        assertEquals("手机号不合法", latestToast());

        type(add.findViewById(R.id.et_cardPhone), "13800000000");
        // With valid input the request reaches the server, which refuses the seed user's default
        // card; that refusal needs a wait, and the screen stays open.
        click(add.findViewById(R.id.confirm));
        waitFor("the refusal", () -> "该油卡已添加".equals(latestToast()));
        assertFalse(add.isFinishing());
    }

    // Job 7: the points balance and the records, a sign-in's newest first.
    @Test
    public void pointsShowTheBalanceAndWhatEarnedThem() throws Exception {
        loggedInAsSeedUser();
        // A sign-in posted from outside the app before Me opens adds the newest points record.
        elsewhere("universal/signIn", "{}");
        MainActivity main = openMe();
        click(main.findViewById(R.id.welfare_tv2));
        MyIntegralActivity points = started(main, MyIntegralActivity.class);
        RecyclerView list = points.findViewById(R.id.recycler_view);
        // The wait covers both the list and the balance, shown as the text 530.0.
        waitFor("the records", () -> list.getAdapter() != null && text(points, R.id.tv_integral).equals("530.0"));
        assertEquals(3, list.getAdapter().getItemCount());
        // Records are newest first, so the sign-in worth +10 is row 0 and the registration reward
        // is row 2.
        assertEquals("每日签到", rowText(list, 0, R.id.description));
        assertEquals("+10", rowText(list, 0, R.id.points));
        assertEquals("注册奖励", rowText(list, 2, R.id.description));
    }

    // Job 8: the users registered with this user's invitation code.
    @Test
    public void invitationsListTheUsersInvited() {
        loggedInAsSeedUser();
        // A second user is added straight to the store with the seed user's invitation code, with
        // no registration through the app.
        StubServer.store().addUser("13900000009", null, StubServer.store().userByInvitationCode("AAA111"));
        MainActivity main = openMe();
        click(main.findViewById(R.id.welfare_tv4));
        MyInvitationActivity invited = started(main, MyInvitationActivity.class);
        RecyclerView list = invited.findViewById(R.id.recycler);
        waitFor("the list", () -> list.getAdapter() != null);
        // The list holds the invited user from the seed data first and the newly added user
        // second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("13800000001", rowText(list, 0, R.id.phone));
        assertEquals("13900000009", rowText(list, 1, R.id.phone));
    }

    // Job 9: FAQ classes and recommended questions, a class's questions, a question's answer.
    @Test
    public void faqLeadsFromClassesToAnAnswer() {
        loggedInAsSeedUser();
        MainActivity main = openMe();
        click(main.findViewById(R.id.rl6));
        QuestionActivity faq = started(main, QuestionActivity.class);
        RecyclerView classes = faq.findViewById(R.id.recycler);
        RecyclerView recommended = faq.findViewById(R.id.recycler_view);
        // The two lists are filled separately, so both adapters are awaited.
        waitFor("both lists", () -> classes.getAdapter() != null && recommended.getAdapter() != null);
        assertEquals(6, classes.getAdapter().getItemCount());
        assertEquals(4, recommended.getAdapter().getItemCount());
        assertEquals("什么是油卡优惠套餐?", rowText(recommended, 1, R.id.title));

        click(row(classes, 0));
        MoreQuestionActivity more = started(faq, MoreQuestionActivity.class);
        RecyclerView items = more.findViewById(R.id.recycler);
        waitFor("the class's questions", () -> items.getAdapter() != null);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("支持哪些油卡?", rowText(items, 1, R.id.title));

        click(row(items, 1));
        QuestionDetailActivity detail = started(more, QuestionDetailActivity.class);
        assertEquals("支持哪些油卡?", text(detail, R.id.question));
        // The detail shows the tapped question's title and its answer.
        assertTrue(text(detail, R.id.answer).startsWith("支持中国石化和中国石油"));
    }

    // Job 10: WeChat's answer to a share reaches <package>.wxapi.WXEntryActivity, which handles
    // it and closes.
    @Test
    public void weChatsShareAnswerIsHandledAndTheScreenCloses() {
        // A successful share response is built as WeChat would send it and written into a Bundle
        // with the SDK's own toBundle.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = "Req1";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The response targets this app's package, so the SDK starts the package's
        // wxapi.WXEntryActivity.
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        assertTrue(MMessageActV2.send(app(), args));
        // The SDK starts the screen from the application context, so the intent is read from the
        // application's shadow.
        Intent sent = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals("com.aldenia.app.wxapi.WXEntryActivity", sent.getComponent().getClassName());
        // The wxapi class name is resolved through the manifest, and its targetActivity must be
        // the WXEntryActivity in the share package.
        assertEquals(WXEntryActivity.class.getName(),
                app().getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
        // WXEntryActivity finishes itself as soon as it has handled the response.
        assertTrue(entry.isFinishing());
    }
}
