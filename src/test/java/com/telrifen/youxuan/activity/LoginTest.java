/*
 * Covers the login screen as reached from the me tab. It tests phone-and-password login, including
 * a failed attempt, and checks that the signed-in user survives a rerun of AppContext.onCreate. It
 * also tests third-party login, where an unbound account goes through phone verification with an
 * image check and an SMS code before it becomes bound. openLogin follows the real navigation, type
 * fills an EditText, waitForToast waits on the latest toast, and captcha reads the server's newest
 * image-check answer. The ShopServer from TestSupport answers every request and is also read
 * directly for captcha and SMS codes.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.telrifen.shopserver.ShopServer;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone login, and third-party login with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    /** Opens the login screen as a logged-out user reaches it: me tab, any entry. */
    static LoginActivity openLogin() {
        // While no user is logged in, the settings entry on the me tab leads to login. The
        // assertion checks that redirect rather than assuming it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        main.findViewById(R.id.setting_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly without key events. Any TextWatcher on the field still fires, as
     * setText notifies watchers.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) throws Exception {
        // Matches only the most recent toast, and toasts are not reset here, so a matching toast
        // that is already latest ends the wait at once.
        TestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLoginKeepsUserAndLinksOpen() throws Exception {
        final LoginActivity login = openLogin();
        // Each link records one started intent. getNextStartedActivity consumes that intent, so
        // the second assertion sees the forgot-password start and not the register one.
        login.findViewById(R.id.register_tv).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.forgot_tv).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // With a wrong password the screen must stay open and AppContext must not report a
        // logged-in user.
        type(login, R.id.phone_et, "13800138000");
        type(login, R.id.password_et, "wrong1234");
        login.findViewById(R.id.login_tv).performClick();
        waitForToast("登录失败,请重试！");
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());

        // The correct password finishes the screen once the reply arrives, so the test waits on
        // isFinishing rather than a toast.
        type(login, R.id.password_et, "abc12345");
        login.findViewById(R.id.login_tv).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        AppContext app = AppContext.getInstance();
        assertTrue(app.isLogin());
        assertEquals("13800138000", app.phone);
        // Keeps the token and aliases that login stored, so the restart check has values to
        // compare against.
        String token = app.token;
        String aliases = app.aliases;

        // A restart of the app reads the user back from what AppContext kept.
        app.token = null;
        app.aliases = null;
        // Running onCreate again on the live Application reloads token and aliases from what
        // AppContext kept. The username comes back as the phone number.
        app.onCreate();
        assertEquals(token, app.token);
        assertEquals(aliases, app.aliases);
        assertEquals("13800138000", app.username);
    }

    /** Waits until the screen's image check has come from the server and returns its text. */
    static String captcha(Activity activity, String before) throws Exception {
        final ShopServer server = TestSupport.server();
        final ImageView image = (ImageView) activity.findViewById(R.id.photoverify_iv);
        // Compares with the answer seen before the screen opened, so a value left from an earlier
        // screen is not taken. The drawable check confirms the image reached the view.
        // String.valueOf turns a null answer into "null", so the comparison cannot throw.
        TestSupport.waitFor("image check", () -> !before.equals(String.valueOf(server.getLastCaptcha()))
                && image.getDrawable() != null);
        return server.getLastCaptcha();
    }

    @Test
    public void unboundPlatformBindsPhoneThenLogsInDirectly() throws Exception {
        ShopServer server = TestSupport.server();
        final LoginActivity login = openLogin();
        // The WeChat login for an account that is not yet bound ends in a started
        // PhoneVerificationActivity carrying openid, type, nickname and headImage. The result
        // comes back later, hence the wait.
        login.findViewById(R.id.wechat_tv).performClick();
        TestSupport.waitFor("phone binding", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("openid_wechat", bind.getStringExtra("openid"));
        assertEquals("wechat", bind.getStringExtra("type"));
        assertEquals("微信用户", bind.getStringExtra("nickname"));
        assertTrue(bind.hasExtra("headImage"));

        // The previous captcha is recorded before the screen is built, so captcha() can tell the
        // new one apart.
        String before = String.valueOf(server.getLastCaptcha());
        final PhoneVerificationActivity verify = Robolectric.buildActivity(PhoneVerificationActivity.class, bind)
                .setup().get();
        String text = captcha(verify, before);
        type(verify, R.id.phone_et, "13900000013");
        // A wrong code is refused with a toast. The real answer in lower case is then accepted,
        // which shows the check ignores case.
        type(verify, R.id.photoverify_et, "0000");
        verify.findViewById(R.id.verification_tv).performClick();
        waitForToast("您输入的图片验证错误！");
        type(verify, R.id.photoverify_et, text.toLowerCase());
        verify.findViewById(R.id.verification_tv).performClick();
        waitForToast("短信发送成功");
        // The SMS code is read straight from the server for this phone number.
        type(verify, R.id.verification_et, server.getSmsCode("13900000013"));
        verify.findViewById(R.id.submit_tv).performClick();
        TestSupport.waitFor("binding", verify::isFinishing);
        // Binding answers the caller with RESULT_OK, and AppContext then holds the bound phone
        // with the platform nickname as aliases.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("13900000013", AppContext.getInstance().phone);
        assertEquals("微信用户", AppContext.getInstance().aliases);
        // The login screen's result handling is driven by hand with the same intent, and on
        // RESULT_OK the screen finishes.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // With the user cleared, the same platform account is now bound, so login finishes
        // directly without the verification screen.
        AppContext.getInstance().clearUserInfo();
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.wechat_tv).performClick();
        TestSupport.waitFor("bound login", again::isFinishing);
        assertEquals("13900000013", AppContext.getInstance().phone);
    }
}
