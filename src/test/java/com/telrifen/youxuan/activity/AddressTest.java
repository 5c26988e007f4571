/*
 * Drives the address screens against the shop server from TestSupport. One test registers a fresh
 * user, opens the address list from the me tab, adds an address through the chained region
 * pickers, edits it and checks that a new screen reloads the change; the other checks the form
 * checks that refuse incomplete input. Robolectric records started activities instead of running
 * them, so each step takes the recorded intent, builds the next activity by hand and passes
 * results back with receiveResult. The main looper is paused, so every wait goes through waitFor,
 * which idles it.
 */
package com.telrifen.youxuan.activity;

import static com.telrifen.youxuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrifen.shopserver.ShopServer;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.Callable;

/** The address screen from the me tab: empty, add through the region pickers, edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Set once per class; gives the base URL and the captcha and SMS codes the server handed out.
     */
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.server();
    }

    /** Registers and logs in a new user, who has no address yet. */
    private static void loginNewUser() throws Exception {
        // "139" plus eight zero-padded random digits makes an 11-digit number, e.g. 4217 gives
        // 13900004217, so repeated runs against one server register new users.
        String phone = "139" + String.format("%08d", new Random().nextInt(100000000));
        // Registration steps in order: captcha image, SMS code requested with that captcha,
        // registration with the SMS code, then login. Each reads what the server gave out in the
        // step before, and bodies that are not needed are closed.
        OkHttpUtils.get().url(server.getBaseUrl() + "/api/auth/image").build().execute().body().close();
        OkHttpUtils.post().url(HttpConstans.url_phone_code).addParams("phone", phone)
                .addParams("auth", server.getLastCaptcha()).build().execute().body().close();
        OkHttpUtils.post().url(HttpConstans.url_regist).addParams("name", phone).addParams("pwd", "pw")
                .addParams("code", server.getSmsCode(phone)).build().execute().body().close();
        // The password goes out as registered, unhashed, unlike the demo user's MD5 login.
        String reply = OkHttpUtils.post().url(HttpConstans.url_login).addParams("name", phone)
                .addParams("password", "pw").build().execute().body().string();
        AppContext.getInstance().saveUserInfo(new Gson().fromJson(reply, LoginBean.class));
    }

    @Test
    public void addThroughRegionPickersThenEdit() throws Exception {
        loginNewUser();
        // The second entry of the me tab's grid; the assertion pins it to the address screen.
        Intent open = WalletTest.fromMeTab(R.id.grid, 1);
        assertEquals(AddressActivity.class.getName(), open.getComponent().getClassName());

        // The controller is kept so the list can be paused, stopped and restarted around the form
        // screens, as it would be behind them.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, open).setup();
        AddressActivity address = controller.get();
        final View empty_ll = address.findViewById(R.id.empty_ll);
        final View address_ll = address.findViewById(R.id.address_ll);
        // A new user has no address, so the load has to end on the empty view with the list
        // hidden.
        waitFor("empty view", new Callable<Boolean>() {
            public Boolean call() {
                return empty_ll.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, address_ll.getVisibility());

        address.findViewById(R.id.add_address_tv).performClick();
        // Pops the intent the add button recorded; the form is built from it by hand.
        Intent addIntent = shadowOf(address).getNextStartedActivity();
        controller.pause().stop();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText("李四");
        ((EditText) add.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) add.findViewById(R.id.address_et)).setText("科技园南区高新南一道6号");
        // Rows 2, 1 and 1 are the third province, second city and second district in the lists the
        // server returns; the assertion pins the codes and names that come back.
        Intent picked = pickRegion(add, 2, 1, 1);
        assertEquals("440000|广东省|440300|深圳市|440305|南山区", picked.getStringExtra("province_code") + "|"
                + picked.getStringExtra("province_value") + "|" + picked.getStringExtra("city_code") + "|"
                + picked.getStringExtra("city_value") + "|" + picked.getStringExtra("area_code") + "|"
                + picked.getStringExtra("area_value"));
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.address_tv)).getText().toString());
        Intent added = save(add);
        assertEquals("李四", added.getStringExtra("name"));

        // The result is delivered after start and before resume, the order in which Android calls
        // onActivityResult.
        controller.restart().start();
        shadowOf(address).receiveResult(addIntent, Activity.RESULT_OK, added);
        controller.resume();
        final TextView username_tv = (TextView) address.findViewById(R.id.username_tv);
        final TextView address_tv = (TextView) address.findViewById(R.id.address_tv);
        // Waiting for no background load as well keeps a running load from overwriting the fields
        // after the asserts.
        waitFor("saved address reloaded", new Callable<Boolean>() {
            public Boolean call() {
                return address_ll.getVisibility() == View.VISIBLE && empty_ll.getVisibility() == View.GONE
                        && !loading();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13912345678", ((TextView) address.findViewById(R.id.phone_tv)).getText().toString());
        // The list shows province, city and district names joined directly with the street.
        assertEquals("广东省深圳市南山区科技园南区高新南一道6号", address_tv.getText().toString());

        address.findViewById(R.id.edit_tv).performClick();
        Intent changeIntent = shadowOf(address).getNextStartedActivity();
        controller.pause().stop();
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, changeIntent).setup().get();
        EditText name_et = (EditText) change.findViewById(R.id.name_et);
        assertEquals("李四", name_et.getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) change.findViewById(R.id.address_tv)).getText().toString());
        name_et.setText("王五");
        // A different region and name, so the later wait can tell the edited address from the
        // first one.
        pickRegion(change, 0, 0, 2);
        Intent changed = save(change);

        controller.restart().start();
        shadowOf(address).receiveResult(changeIntent, Activity.RESULT_OK, changed);
        controller.resume();
        waitFor("changed address", new Callable<Boolean>() {
            public Boolean call() {
                return "王五".equals(username_tv.getText().toString())
                        && "北京市北京市海淀区科技园南区高新南一道6号".equals(address_tv.getText().toString());
            }
        });
        // The server keeps the change: a new screen shows it too.
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        // A fresh screen from the same intent has only the server's data, so seeing the new name
        // proves the edit was stored.
        final TextView again_tv = (TextView) again.findViewById(R.id.username_tv);
        waitFor("reloaded address", new Callable<Boolean>() {
            public Boolean call() {
                return "王五".equals(again_tv.getText().toString());
            }
        });
    }

    /** Whether a screen's list helper is still loading in the background. */
    private static boolean loading() {
        // Any live thread named MVCHelper is taken as a load still running; it returns false only
        // once none is left.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("MVCHelper")) {
                return true;
            }
        }
        return false;
    }

    /** Picks province, city and district by row from the form's 所在地区 and returns what comes back. */
    static Intent pickRegion(Activity form, int... rows) throws Exception {
        // Each pick in a region screen starts the next one, so the screens form a chain from the
        // form down to the district list.
        form.findViewById(R.id.area_rl).performClick();
        Activity[] chain = new Activity[rows.length];
        Intent[] intents = new Intent[rows.length];
        Activity parent = form;
        for (int i = 0; i < rows.length; i++) {
            // Each step builds the activity the previous screen recorded, by the class name in its
            // intent.
            intents[i] = shadowOf(parent).getNextStartedActivity();
            chain[i] = Robolectric.buildActivity(
                    Class.forName(intents[i].getComponent().getClassName()).asSubclass(Activity.class), intents[i])
                    .setup().get();
            final ListView list = (ListView) chain[i].findViewById(R.id.list);
            // Regions arrive in the background, so rows are only there once the list has children;
            // rows[i] must be among the rows on screen, since getChildAt counts visible children.
            waitFor("regions", new Callable<Boolean>() {
                public Boolean call() {
                    return list.getChildCount() > 0;
                }
            });
            list.performItemClick(list.getChildAt(rows[i]), rows[i], rows[i]);
            parent = chain[i];
        }
        // The district screen answers; each screen hands the answer back to the one before it.
        for (int i = rows.length - 1; i >= 0; i--) {
            // Every screen must have finished after its pick; results are then passed up innermost
            // first.
            assertTrue(chain[i].isFinishing());
            Activity caller = i == 0 ? form : chain[i - 1];
            shadowOf(caller).receiveResult(intents[i], shadowOf(chain[i]).getResultCode(),
                    shadowOf(chain[i]).getResultIntent());
        }
        // The first picker's answer is what the form received, so it is returned for checking.
        return shadowOf(chain[0]).getResultIntent();
    }

    /**
     * Clicks save and waits for the form to finish once the server replies, then checks the
     * success toast and RESULT_OK and returns the result intent for the list screen.
     */
    static Intent save(final Activity form) throws Exception {
        form.findViewById(R.id.save_tv).performClick();
        waitFor("saved", new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return shadowOf(form).getResultIntent();
    }

    @Test
    public void addAndChangeRefuseIncompleteAddresses() throws Exception {
        // The checks run before any request, so no login is needed.
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each call makes exactly one field invalid; the expected toasts follow the form's order
        // of checks: name, phone, region, street.
        check(add, "", "13912345678", "科技园南区6号", "请输入收货人姓名");
        // Ten digits, one short of a phone number.
        check(add, "李四", "1391234567", "科技园南区6号", "请输入正确的手机号");
        check(add, "李四", "13912345678", "科技园南区6号", "请选择地区");
        // A region is picked here so the street check can be reached.
        pickRegion(add, 0, 0, 0);
        // Five characters, short of the more-than-six rule; the edit form's "建国路8号" is five as
        // well.
        check(add, "李四", "13912345678", "12345", "详细地址必须大于6个字符");

        // The edit form gets its region codes from the extras, so it needs no pick and its checks
        // include no region message.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ChangeAddressActivity.class)
                .putExtra("id", "1").putExtra("fullname", "张三").putExtra("phone", "13800138000")
                .putExtra("province_code", "110000").putExtra("city_code", "110100")
                .putExtra("area_code", "110105").putExtra("address", "建国路88号现代城");
        Activity change = Robolectric.buildActivity(ChangeAddressActivity.class, edit).setup().get();
        check(change, "", "13800138000", "建国路88号现代城", "请输入收货人姓名");
        check(change, "张三", "1380013800", "建国路88号现代城", "请输入正确的手机号");
        check(change, "张三", "13800138000", "建国路8号", "详细地址必须大于6个字符");
    }

    /**
     * Toasts are reset first so the wait sees only a toast from this click; afterwards a refused
     * form must stay open with save still enabled.
     */
    private static void check(final Activity form, String name, String phone, String street, final String message)
            throws Exception {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) form.findViewById(R.id.address_et)).setText(street);
        ShadowToast.reset();
        form.findViewById(R.id.save_tv).performClick();
        waitFor(message, new Callable<Boolean>() {
            public Boolean call() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(!form.isFinishing() && form.findViewById(R.id.save_tv).isEnabled());
    }
}
