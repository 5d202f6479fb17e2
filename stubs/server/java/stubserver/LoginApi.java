// Part of the backend stand-in (stubs/server): the login area (SMS codes, registration, login, password reset).
package stubserver;

/**
 * Paths called by com.aldenia.login.activity.*. Passwords arrive already hashed by
 * MD5Util.createPassword and are stored and compared exactly as received. The seed users'
 * stored passwords are the lowercase hex MD5 of their plain passwords:
 * 13800000000 / "123456" (e10adc3949ba59abbe56e057f20f883e),
 * 13800000001 / "654321" (c33367701511b4f6020ec61ded352059).
 */
final class LoginApi {
    static final int SMS_LOGIN = 0, SMS_REGISTER = 1, SMS_RESET = 2;

    static void register(Router r) {
        r.on("user/getSMSCode", LoginApi::getSmsCode);
        // MessageRegisterActivity: {phoneNumber, password, smsCode, invitationCode, deviceId, *_while_register}
        r.on("user/registerUserViaApp", q -> registerUser(q, q.param("phoneNumber", q.param("phone_number")), true));
        // PhoneRegisterActivity: {phone_number, smsCode, invitationCode}, no password
        r.on("user/registerUserPhoneNumberAndSMSCode", q -> registerUser(q, q.param("phone_number"), false));
        r.on("user/loginViaPhoneNumberAndPassword", LoginApi::loginWithPassword);
        r.on("user/loginViaPhoneNumberAndSMSCode", LoginApi::loginWithSms);
        r.on("user/resetPassword", LoginApi::resetPassword);
    }

    /** GET phone_number, sms_type (0 login, 1 register, 2 reset). */
    static Reply getSmsCode(Req q) {
        String phone = phone(q.param("phone_number"));
        int type;
        try {
            type = Integer.parseInt(q.need("sms_type"));
        } catch (NumberFormatException e) {
            throw Reply.refuse(400, "sms_type 无效");
        }
        if (type < SMS_LOGIN || type > SMS_RESET) throw Reply.refuse(400, "sms_type 无效");
        Store.User u = q.store.userByPhone(phone);
        if (type == SMS_REGISTER && u != null) throw Reply.refuse(400, "该手机号已注册");
        if (type != SMS_REGISTER && u == null) throw Reply.refuse(400, "该手机号未注册");
        q.store.sendSms(phone, type);
        return Reply.ok("发送成功", null);
    }

    static Reply registerUser(Req q, String phoneParam, boolean withPassword) {
        Store s = q.store;
        String phone = phone(phoneParam);
        if (s.userByPhone(phone) != null) throw Reply.refuse(400, "该手机号已注册");
        String password = withPassword ? q.need("password") : null;
        String invitation = q.param("invitationCode", "").trim();
        Store.User inviter = invitation.isEmpty() ? null : s.userByInvitationCode(invitation);
        if (!invitation.isEmpty() && inviter == null) throw Reply.refuse(400, "邀请码不存在");
        checkSms(q, phone, SMS_REGISTER);
        Store.User u = s.addUser(phone, password, inviter);
        return Reply.ok("注册成功", u.data());
    }

    /** JSON {phone_number, password}; data = the user with a new access_token. */
    static Reply loginWithPassword(Req q) {
        Store.User u = q.store.userByPhone(phone(q.param("phone_number")));
        if (u == null) throw Reply.refuse(400, "该手机号未注册");
        if (u.password == null || !u.password.equals(q.param("password"))) throw Reply.refuse(400, "手机号或密码错误");
        q.store.newToken(u);
        return Reply.ok("登录成功", u.data());
    }

    /** JSON {phone_number, smsCode} (code sent with sms_type 0). */
    static Reply loginWithSms(Req q) {
        String phone = phone(q.param("phone_number"));
        Store.User u = q.store.userByPhone(phone);
        if (u == null) throw Reply.refuse(400, "该手机号未注册");
        checkSms(q, phone, SMS_LOGIN);
        q.store.newToken(u);
        return Reply.ok("登录成功", u.data());
    }

    /** JSON {phone_number, smsCode, newPassword} (code sent with sms_type 2); ends the old login. */
    static Reply resetPassword(Req q) {
        String phone = phone(q.param("phone_number"));
        Store.User u = q.store.userByPhone(phone);
        if (u == null) throw Reply.refuse(400, "该手机号未注册");
        String password = q.need("newPassword");
        checkSms(q, phone, SMS_RESET);
        u.password = password;
        u.token = null;
        return Reply.ok("密码已重置", null);
    }

    static String phone(String p) {
        if (p == null || p.trim().isEmpty()) throw Reply.refuse(400, "手机号不能为空");
        if (!p.trim().matches("1\\d{10}")) throw Reply.refuse(400, "手机号格式不正确");
        return p.trim();
    }

    private static void checkSms(Req q, String phone, int type) {
        checkSms(q.store, phone, type, q.param("smsCode"));
    }

    static void checkSms(Store store, String phone, int type, String code) {
        if (code == null || code.trim().isEmpty()) throw Reply.refuse(400, "请输入验证码");
        if (!store.useSms(phone, type, code)) throw Reply.refuse(400, "验证码错误或已过期");
    }
}
