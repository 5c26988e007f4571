/*
 * Runs registration and password reset through their screens against the test server, reading the
 * image checks and SMS codes the server records. registerAndLogin does the same registration and
 * login by direct requests and stores the login in AppContext. The first test covers the SMS
 * countdown, the password checks, and the refusal of a phone that is already registered. The
 * second registers by request, logs out locally, and resets the password from the login screen,
 * then logs in with the new one.
 */
package com.telrifen.youxuan.activity;

import static com.telrifen.youxuan.activity.LoginTest.captcha;
import static com.telrifen.youxuan.activity.LoginTest.type;
import static com.telrifen.youxuan.activity.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrifen.shopserver.ShopServer;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.utils.Encrypt;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; the tests share the server's accounts, so each uses its own
        // phone number.
        TestSupport.server();
    }

    /** Makes an account on the server and logs it in, without the screens. */
    static void registerAndLogin(String phone, String password) throws Exception {
        ShopServer server = TestSupport.server();
        // The image request makes the server record a captcha, which the SMS-code request sends
        // back as auth.
        OkHttpUtils.get().url(HttpConstans.http_server + "/api/auth/image").build().execute().close();
        OkHttpUtils.post().url(HttpConstans.url_phone_code).addParams("phone", phone)
                .addParams("auth", server.getLastCaptcha()).build().execute().close();
        OkHttpUtils.post().url(HttpConstans.url_regist).addParams("name", phone)
                .addParams("pwd", Encrypt.MD5(password)).addParams("code", server.getSmsCode(phone))
                .addParams("master", "").build().execute().close();
        String reply = OkHttpUtils.post().url(HttpConstans.url_login).addParams("name", phone)
                .addParams("password", Encrypt.MD5(password)).build().execute().body().string();
        LoginBean bean = new Gson().fromJson(reply, LoginBean.class);
        // Fails here if login did not work, before a failed reply is stored as the session.
        assertTrue(bean.isResult());
        AppContext.getInstance().saveUserInfo(bean);
    }

    @Test
    public void registerWithImageCheckSmsCountdownAndPasswordRules() throws Exception {
        ShopServer server = TestSupport.server();
        LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.register_tv).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Read before the register screen loads its own image, and passed to the captcha helper
        // with that screen.
        String before = String.valueOf(server.getLastCaptcha());
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        String text = captcha(register, before);
        type(register, R.id.userphone_et, "13900000014");
        type(register, R.id.photoverify_et, text);
        TextView verify = (TextView) register.findViewById(R.id.verify_tv);
        verify.performClick();
        waitForToast("短信发送成功");
        // After a successful send the button is disabled and counts down from 120 seconds.
        assertEquals("120秒后重新获取", verify.getText().toString());
        assertFalse(verify.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        // Main looper time is advanced by hand: 120 - 119 = 1 second left.
        assertEquals("1秒后重新获取", verify.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds end the countdown, so the button text is restored and the button
        // enabled again.
        assertEquals("获取验证码", verify.getText().toString());
        assertTrue(verify.isEnabled());

        type(register, R.id.verify_et, server.getSmsCode("13900000014"));
        // Both are refused: the first has no letters, the second only seven characters.
        for (String bad : new String[] {"12345678", "abc1234"}) {
            type(register, R.id.password_et, bad);
            register.findViewById(R.id.register_tv).performClick();
            assertEquals("您输入的密码格式不正确", ShadowToast.getTextOfLatestToast());
        }
        // Letters and digits, eight characters: accepted, and the screen finishes once the server
        // has registered the account.
        type(register, R.id.password_et, "abc12345");
        register.findViewById(R.id.register_tv).performClick();
        TestSupport.waitFor("register", register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

        // The same phone again: the SMS request and the register itself refuse it.
        before = String.valueOf(server.getLastCaptcha());
        // Built without an intent; it still loads a new image check, read against the captcha
        // recorded just before.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.userphone_et, "13900000014");
        type(again, R.id.photoverify_et, captcha(again, before));
        again.findViewById(R.id.verify_tv).performClick();
        waitForToast("手机号已经被使用过了哦！");
        // Any code is typed, because the refusal comes from the register request itself.
        type(again, R.id.verify_et, "1234");
        type(again, R.id.password_et, "abc12345");
        again.findViewById(R.id.register_tv).performClick();
        waitForToast("该手机号已经被注册！");
    }

    @Test
    public void forgotPasswordSetsNewPasswordThatLogsIn() throws Exception {
        ShopServer server = TestSupport.server();
        registerAndLogin("13900000015", "abc12345");
        // Clears only the local login, so the login screen opens logged out while the account
        // exists on the server.
        AppContext.getInstance().clearUserInfo();
        final LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.forgot_tv).performClick();
        String before = String.valueOf(server.getLastCaptcha());
        final ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String shown = captcha(forgot, before);
        type(forgot, R.id.phone_et, "13900000015");
        // A wrong image check makes the SMS request fail.
        type(forgot, R.id.photoverify_et, "0000");
        forgot.findViewById(R.id.verify_tv).performClick();
        waitForToast("验证码发送失败，请重试！");
        // A tap loads a new image check.
        forgot.findViewById(R.id.photoverify_iv).performClick();
        type(forgot, R.id.photoverify_et, captcha(forgot, shown));
        // A phone the server has not registered is refused even with a valid image check.
        type(forgot, R.id.phone_et, "13900000099");
        forgot.findViewById(R.id.verify_tv).performClick();
        waitForToast("该手机号未注册！");

        type(forgot, R.id.phone_et, "13900000015");
        forgot.findViewById(R.id.verify_tv).performClick();
        waitForToast("短信发送成功");
        type(forgot, R.id.verify_et, server.getSmsCode("13900000015"));
        type(forgot, R.id.password_et, "xyz98765");
        forgot.findViewById(R.id.save_tv).performClick();
        // The screen finishes once the server has saved the new password.
        TestSupport.waitFor("reset", forgot::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_et, "13900000015");
        type(login, R.id.password_et, "xyz98765");
        login.findViewById(R.id.login_tv).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        // A successful login stores the phone in AppContext.
        assertEquals("13900000015", AppContext.getInstance().phone);
    }
}
