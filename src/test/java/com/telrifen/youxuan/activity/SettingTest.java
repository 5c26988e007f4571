/*
 * Runs the settings screens and the avatar upload for newly registered users, opening each screen
 * from a click through the open helper. meTab registers and logs in a user, then builds the main
 * screen on its me tab. The main screen is paused and resumed to reread the login after each
 * change. AppContext.onCreate is called again to show that a login saved to the preferences comes
 * back after a restart. Server-side effects are checked with direct requests: the login reply for
 * the nickname and the new password, and a 401 for the token after logout.
 */
package com.telrifen.youxuan.activity;

import static com.telrifen.youxuan.activity.LoginTest.type;
import static com.telrifen.youxuan.activity.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.utils.Encrypt;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    /**
     * Clicks the view, checks that the started screen is of the expected class, and builds that
     * screen from the same intent.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in the fixed test phone directly and returns the raw reply, so callers can search it
     * for fields.
     */
    private static String login(String password) throws Exception {
        return OkHttpUtils.post().url(HttpConstans.url_login).addParams("name", "13900000017")
                .addParams("password", Encrypt.MD5(password)).build().execute().body().string();
    }

    /** Logs a new user in and opens the me tab. */
    private static ActivityController<MainActivity> meTab(String phone) throws Exception {
        RegisterTest.registerAndLogin(phone, "abc12345");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // tab_5 is the me tab; setting_tv, user_tv and user_iv used below are found on it.
        controller.get().findViewById(R.id.tab_5).performClick();
        return controller;
    }

    @Test
    public void settingsChangeNickAndPasswordShowAboutAgreementCallAndLogOut() throws Exception {
        ActivityController<MainActivity> mainController = meTab("13900000017");
        MainActivity main = mainController.get();
        SettingActivity setting = open(main, R.id.setting_tv, SettingActivity.class);

        final ChangeNickActivity nick = open(setting, R.id.name_rl, ChangeNickActivity.class);
        type(nick, R.id.name_et, "新昵称");
        nick.findViewById(R.id.save_tv).performClick();
        TestSupport.waitFor("nickname", nick::isFinishing);
        // Pausing and resuming makes the me tab reread the stored name.
        mainController.pause().resume();
        assertEquals("新昵称", text(main, R.id.user_tv));
        // The server keeps the nickname as aliases in the login reply.
        assertTrue(login("abc12345").contains("\"aliases\":\"新昵称\""));
        // A restart reads the login back from the preferences.
        AppContext.getInstance().onCreate();
        mainController.pause().resume();
        assertEquals("新昵称", text(main, R.id.user_tv));

        final ChangePasswordActivity password = open(setting, R.id.password_rl, ChangePasswordActivity.class);
        type(password, R.id.pwd_et, "wrong1234");
        type(password, R.id.newpwd_et, "xyz98765");
        type(password, R.id.surepwd_et, "xyz98765");
        password.findViewById(R.id.sure_tv).performClick();
        // A wrong current password is refused and the screen stays open for another try.
        waitForToast("密码重置错误，请重试！");
        type(password, R.id.pwd_et, "abc12345");
        password.findViewById(R.id.sure_tv).performClick();
        TestSupport.waitFor("password", password::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // Only the new password logs in from here on; the old one is not tried again.
        assertTrue(login("xyz98765").contains("\"result\":true"));

        AboultActivity about = open(setting, R.id.about_rl, AboultActivity.class);
        assertEquals("示例小店V1.0", text(about, R.id.vision_tv));
        ServiceAgreementActivity agreement = open(setting, R.id.agreement_rl, ServiceAgreementActivity.class);
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data.contains("示例小店服务协议"));
        setting.findViewById(R.id.contact_rl).performClick();
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());

        // Kept before logout, so the server can be asked whether this token still works
        // afterwards.
        final String token = AppContext.getInstance().token;
        setting.findViewById(R.id.logout_tv).performClick();
        TestSupport.waitFor("log out", setting::isFinishing);
        mainController.pause().resume();
        assertEquals("未登录", text(main, R.id.user_tv));
        // The old token is refused with 401 after logout.
        assertTrue(OkHttpUtils.post().url(HttpConstans.url_money).addHeader("token", token).build()
                .execute().body().string().contains("401"));
    }

    /**
     * The width tells the pictures apart: 40 for the album picture, 50 for the camera picture.
     */
    private static boolean shows(ImageView view, int width) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    @Test
    public void albumAndCameraPicturesAreUploadedShownAndKept() throws Exception {
        ActivityController<MainActivity> mainController = meTab("13900000018");
        MainActivity main = mainController.get();
        final ImageView user = (ImageView) main.findViewById(R.id.user_iv);
        // The album picture is 40 wide, the camera's 50.
        for (final int width : new int[] {40, 50}) {
            final SettingActivity setting = open(main, R.id.setting_tv, SettingActivity.class);
            setting.findViewById(R.id.head_rl).performClick();
            ShadowDialog.getLatestDialog().findViewById(width == 40 ? R.id.album_tv : R.id.photograph_tv)
                    .performClick();
            Intent started = shadowOf(setting).getNextStartedActivity();
            // The album picture goes in the cache dir, while the camera picture goes where the
            // capture intent asked for its output.
            File picked = width == 40 ? new File(setting.getCacheDir(), "picked.jpg")
                    : new File(((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            // The file is written before the result is delivered, because the screen reads the
            // picture when it gets the result.
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (width == 40) {
                assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
                // The album request asks the picker to crop, so its result already holds the
                // picture's URI.
                assertEquals("true", started.getStringExtra("crop"));
                shadowOf(setting).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            } else {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
                // The camera returns no data and writes to the output file, after which a separate
                // crop is started and answered with no data too.
                shadowOf(setting).receiveResult(started, Activity.RESULT_OK, null);
                Intent crop = shadowOf(setting).getNextStartedActivity();
                assertEquals("com.android.camera.action.CROP", crop.getAction());
                shadowOf(setting).receiveResult(crop, Activity.RESULT_OK, null);
            }
            // The settings screen finishes after the upload, and the stored image address then
            // points at the server.
            TestSupport.waitFor("upload", setting::isFinishing);
            assertEquals("保存头像成功！", ShadowToast.getTextOfLatestToast());
            assertTrue(AppContext.getInstance().user_img.startsWith(HttpConstans.http_server));
            mainController.pause().resume();
            // The picture is loaded asynchronously, so the me tab is polled until it shows this
            // round's width.
            TestSupport.waitFor("avatar on the me tab", () -> shows(user, width));
        }

        // A restart reads the login back from the preferences.
        AppContext.getInstance().onCreate();
        final ImageView head = (ImageView) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.head_iv);
        // After the restart, a new settings screen must show the last upload, the 50-wide camera
        // picture.
        TestSupport.waitFor("avatar in settings", () -> shows(head, 50));
    }
}
