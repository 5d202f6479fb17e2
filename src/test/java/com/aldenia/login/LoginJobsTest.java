/*
 * Drives the login module's screens end to end under Robolectric against StubServer, and checks
 * both what the user sees and what the data holds afterwards. What the user sees covers toasts,
 * button labels and which screen opens or closes; the data covers the server's store and the saved
 * preferences. Most tests reach LoginActivity from the main screen through a login-gated icon,
 * then branch to registration, password or SMS login, or a password reset. sendCode returns the
 * code the server recorded, so a test can type either the real code or one built to differ from
 * it. The last tests count OkGo's queued and running calls to check that each tap sends exactly
 * one request, whether the backend is slow or down.
 */
package com.aldenia.login;

import android.app.Activity;

import com.aldenia.app.JobTest;
import com.aldenia.app.MainActivity;
import com.aldenia.common.utils.MD5Util;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.login.activity.LoginActivity;
import com.aldenia.login.activity.MessageRegisterActivity;
import com.aldenia.login.activity.PhoneRegisterActivity;
import com.aldenia.login.activity.ResetPwdActivity;
import com.aldenia.me.activity.SetActivity;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The helpers that drive screens come from JobTest, and so do the seed user's SEED_PHONE and
 * SEED_PASSWORD.
 */
public class LoginJobsTest extends JobTest {

    /**
     * This number has no account in the store when a test starts, so
     * registerRefusesAMissingOrWrongCode can expect no user for it after a failed attempt, and the
     * SMS login with it is refused as unregistered.
     */
    private static final String NEW_PHONE = "13900000009";

    /** Logged out, Home's message icon needs a login: it opens LoginActivity and closes the main screen. */
    private static LoginActivity loginFromStart() {
        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.home.R.id.iv_message));
        // The main screen is checked right after the tap, so the hand-off closes it rather than
        // leaving it under the login.
        assertTrue(main.isFinishing());
        return started(main, LoginActivity.class);
    }

    /** The login's 注册 (phone_register): the register screen. */
    private static MessageRegisterActivity register(LoginActivity login) {
        click(login.findViewById(R.id.phone_register));
        return started(login, MessageRegisterActivity.class);
    }

    private static String saved(String key) {
        // String.valueOf turns whatever object getParam returns into text, so every check compares
        // strings; an absent key gives the default "", which the logged-out checks expect.
        return String.valueOf(SharedPreferencesUtils.getParam(app(), key, ""));
    }

    private static void waitForToast(String toast) {
        // The label passed to waitFor carries the expected toast text, so a failed wait says which
        // toast never came.
        waitFor("toast " + toast, () -> toast.equals(latestToast()));
    }

    /** Taps send_phone and waits for "发送成功"; returns the code that the stand-in sent. */
    private static String sendCode(Activity screen, String phone) {
        click(screen.findViewById(R.id.send_phone));
        // The code is read back from the server by phone number after the toast, so no test needs
        // to know how codes are made.
        idle(500);
        waitForToast("发送成功");
        String code = StubServer.lastSmsCode(phone);
        // A null means the server recorded no code for this phone, and the caller would have
        // nothing to type.
        assertNotNull(code);
        return code;
    }

    private static void passwordLogin(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.et_phoneNumber), phone);
        type(login.findViewById(R.id.et_pwd), password);
        click(login.findViewById(R.id.login_button));
        idle(1000);
    }

    @Test
    public void registerWithPasswordAndInvitationCode() {
        LoginActivity login = loginFromStart();
        MessageRegisterActivity register = register(login);
        type(register.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        String code = sendCode(register, NEW_PHONE);
        type(register.findViewById(R.id.et_yanzhengma), code);
        type(register.findViewById(R.id.et_pwd), "abc123");
        // AAA111 is the seed user's invitation code (loginWithPhoneAndPassword reads it back as
        // invitation_code), so the new user's inviter_id must be 1, the seed user's id.
        type(register.findViewById(R.id.et_tuijian), "AAA111");
        click(register.findViewById(R.id.login_button));
        idle(1000);
        waitForToast("注册成功");
        started(register, LoginActivity.class);

        Store.User user = StubServer.store().userByPhone(NEW_PHONE);
        // The store holds the password in the form MD5Util.createPassword gives, so the expected
        // value is computed the same way rather than compared as typed.
        assertEquals(MD5Util.createPassword("abc123"), user.password);
        assertEquals(1, user.inviter_id);
    }

    @Test
    public void registerRefusesAMissingOrWrongCode() {
        LoginActivity login = loginFromStart();
        MessageRegisterActivity register = register(login);
        type(register.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        type(register.findViewById(R.id.et_pwd), "abc123");
        click(register.findViewById(R.id.login_button));
        // The code field is still empty, and the refusal is read at once with no idle, so this
        // check happens in the app before any request goes out.
        assertEquals("手机号密码或验证码不能为空", latestToast());

        String code = sendCode(register, NEW_PHONE);
        // This picks a code sure to differ from the real one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(register.findViewById(R.id.et_yanzhengma), code.equals("000000") ? "111111" : "000000");
        click(register.findViewById(R.id.login_button));
        idle(1000);
        waitForToast("验证码错误或已过期");
        assertNull(StubServer.store().userByPhone(NEW_PHONE));
    }

    @Test
    public void registerWithPhoneAndSmsCodeOnly() {
        LoginActivity login = loginFromStart();
        click(login.findViewById(R.id.register));
        PhoneRegisterActivity register = started(login, PhoneRegisterActivity.class);
        // Ten digits, one fewer than NEW_PHONE, are refused on the send tap itself, with no
        // waiting.
        type(register.findViewById(R.id.et_phoneNumber), "1390000000");
        click(register.findViewById(R.id.send_phone));
        assertEquals("手机号不合法", latestToast());

        type(register.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        type(register.findViewById(R.id.et_yanzhengma), sendCode(register, NEW_PHONE));
        click(register.findViewById(R.id.login_button));
        waitForToast("注册成功");
        // Unlike MessageRegisterActivity, which leads back to LoginActivity, this screen just
        // finishes once registration succeeds.
        assertTrue(register.isFinishing());
        assertNotNull(StubServer.store().userByPhone(NEW_PHONE));
    }

    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = loginFromStart();
        passwordLogin(login, SEED_PHONE, "wrong");
        waitForToast("手机号或密码错误");
        // A wrong password must leave no token saved.
        assertEquals("", saved("token"));

        passwordLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitFor("login", login::isFinishing);
        started(login, MainActivity.class);
        // The token must equal the one the store holds for the seed user, and the other keys are
        // the profile fields of user 1.
        assertEquals(StubServer.store().userByPhone(SEED_PHONE).token, saved("token"));
        assertEquals("1", saved("user_id"));
        assertEquals("1", saved("user_role_id"));
        assertEquals("AAA111", saved("invitation_code"));
        assertEquals(SEED_PHONE, saved("phone_number"));
        assertEquals("https://img.shop.example/avatar/1.png", saved("avatar_url"));
    }

    @Test
    public void loginWithPhoneAndSmsCode() {
        LoginActivity login = loginFromStart();
        // messageLogin switches the same LoginActivity to SMS login, whose phone field is
        // et_zhanghao rather than et_phoneNumber.
        click(login.findViewById(R.id.messageLogin));
        type(login.findViewById(R.id.et_zhanghao), SEED_PHONE);
        String code = sendCode(login, SEED_PHONE);
        // Once a code is sent, the send button's label turns into a resend countdown.
        assertTrue(text(login, R.id.send_phone).endsWith("秒后可重新发送"));
        type(login.findViewById(R.id.et_yanzhengma), code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.login_button));
        waitForToast("验证码错误或已过期");

        // Typing the real code after the refusal still logs in, so the wrong attempt does not use
        // up the code.
        type(login.findViewById(R.id.et_yanzhengma), code);
        click(login.findViewById(R.id.login_button));
        waitFor("login", login::isFinishing);
        started(login, MainActivity.class);
        assertEquals(StubServer.store().userByPhone(SEED_PHONE).token, saved("token"));
    }

    @Test
    public void resetPasswordLogsOutAndOnlyTheNewPasswordLogsIn() {
        loggedInAsSeedUser();
        MainActivity main = startApp();
        click(main.findViewById(com.aldenia.app.R.id.tab_me));
        click(main.findViewById(com.aldenia.me.R.id.shezhi));
        SetActivity set = started(main, SetActivity.class);
        click(set.findViewById(com.aldenia.me.R.id.resetPwd));
        ResetPwdActivity reset = started(set, ResetPwdActivity.class);
        type(reset.findViewById(R.id.et_phoneNumber), SEED_PHONE);
        click(reset.findViewById(R.id.send_phone));
        // Here the code is awaited in the store and the countdown on the button, instead of the
        // success toast that sendCode waits for.
        waitFor("the SMS code", () -> StubServer.lastSmsCode(SEED_PHONE) != null);
        waitFor("the resend countdown", () -> text(reset, R.id.send_phone).endsWith("秒后可重新发送"));
        type(reset.findViewById(R.id.et_yanzhengma), StubServer.lastSmsCode(SEED_PHONE));
        type(reset.findViewById(R.id.et_newPwd), "newpass");
        click(reset.findViewById(R.id.ok));
        waitForToast("修改完成");
        for (String key : new String[]{"token", "user_id", "user_role_id", "invitation_code", "phone_number", "avatar_url"}) {
            // The key is the assertion's message, so a failure names the key that was not cleared.
            assertEquals(key, "", saved(key));
        }
        LoginActivity login = started(reset, LoginActivity.class);

        // The old password is now refused, and only the new one logs in as user 1.
        passwordLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitForToast("手机号或密码错误");
        passwordLogin(login, SEED_PHONE, "newpass");
        waitFor("login", login::isFinishing);
        assertEquals("1", saved("user_id"));
    }

    /** The requests sent and not yet answered. */
    private static int inFlight() {
        // Running and queued calls of the OkHttp client that OkGo uses are added, so a request
        // still waiting for a thread counts as much as one on the wire.
        return OkGo.CLIENT.dispatcher().runningCallsCount() + OkGo.CLIENT.dispatcher().queuedCallsCount();
    }

    /** Taps tap on screen while the backend takes 4 s to answer: one request goes out, answered after. */
    private static void slowAnswer(Activity screen, int tap) {
        // Earlier answers are settled first, so the count below sees only the request from this
        // tap.
        answersSettled();
        // The tap and the four-second idle happen while this thread holds the store's monitor, so
        // any server code that synchronizes on the store cannot answer until the block ends; a
        // duplicate send in those 4 s would make the count 2.
        synchronized (StubServer.store()) {
            click(screen.findViewById(tap));
            idle(4000);
            assertEquals(1, inFlight());
        }
        // Once the monitor is released the held answer goes through and is settled before the
        // caller reads the toast.
        answersSettled();
    }

    @Test
    public void aSlowBackendGetsEachRequestOnce() {
        LoginActivity login = loginFromStart();
        MessageRegisterActivity register = register(login);
        type(register.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        slowAnswer(register, R.id.send_phone);
        assertEquals("发送成功", latestToast());
        type(register.findViewById(R.id.et_yanzhengma), StubServer.lastSmsCode(NEW_PHONE));
        type(register.findViewById(R.id.et_pwd), "abc123");
        slowAnswer(register, R.id.login_button);
        assertEquals("注册成功", latestToast());

        // The LoginActivity opened before registration is still there, so its fields are filled
        // directly for the last slow request.
        type(login.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        type(login.findViewById(R.id.et_pwd), "abc123");
        slowAnswer(login, R.id.login_button);
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutTheBackendEachRequestFailsOnceAndSaysSo() {
        LoginActivity login = loginFromStart();
        MessageRegisterActivity register = register(login);
        // The backend goes down only after both screens are open, so only the three taps below
        // meet it.
        backendDown();
        type(register.findViewById(R.id.et_phoneNumber), NEW_PHONE);
        type(register.findViewById(R.id.et_yanzhengma), "123456");
        type(register.findViewById(R.id.et_pwd), "abc123");
        type(login.findViewById(R.id.et_phoneNumber), SEED_PHONE);
        type(login.findViewById(R.id.et_pwd), SEED_PASSWORD);
        // Each row is {screen, button id}: send code and register on the register screen, then
        // password login; the click line casts the cells back.
        Object[][] taps = {{register, R.id.send_phone}, {register, R.id.login_button}, {login, R.id.login_button}};
        for (Object[] tap : taps) {
            // The toast count is taken before the tap, so the check below proves exactly one toast
            // per failed request.
            int toasts = ShadowToast.shownToastCount();
            click(((Activity) tap[0]).findViewById((int) tap[1]));
            idle(1000);
            answersSettled();
            // Four more seconds after settling leave room for any retry, which would show as a
            // call in flight, a spinner or a second toast.
            idle(4000);
            assertEquals(0, inFlight());
            assertFalse(loadingShows());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("暂无服务，请稍后重试", latestToast());
        }
    }

    @Test
    public void refusedCodeRequestsShowTheServersMessage() {
        LoginActivity login = loginFromStart();
        click(login.findViewById(R.id.messageLogin));
        type(login.findViewById(R.id.et_zhanghao), NEW_PHONE);
        click(login.findViewById(R.id.send_phone));
        // An unregistered number asking for an SMS login code gets the server's own refusal as the
        // toast.
        waitForToast("该手机号未注册");

        MessageRegisterActivity register = register(login);
        type(register.findViewById(R.id.et_phoneNumber), SEED_PHONE);
        click(register.findViewById(R.id.send_phone));
        idle(500);
        waitForToast("该手机号已注册");
        // The button keeps its first label, so a refused request starts no countdown.
        assertEquals("获取验证码", text(register, R.id.send_phone));
    }
}
