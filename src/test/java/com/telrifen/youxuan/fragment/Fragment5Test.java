/*
 * Opens MainActivity under Robolectric, switches to the me tab through tab_5, and checks what the
 * tab shows and which activity each entry starts. All three tests rely on the shop server that
 * TestSupport.server starts once for the class. Two tests log in through TestSupport.loginDemoUser
 * before meTab builds the activity, so the login state must be set before that call. The logged-in
 * test reads the expected balance straight from url_money with the same token, so it matches
 * whatever the server holds.
 */
package com.telrifen.youxuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.activity.LoginActivity;
import com.telrifen.youxuan.activity.MainActivity;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.db.Collection;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The me tab logged out and logged in; an ended login leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class Fragment5Test {

    /**
     * ENTRIES and SCREENS pair up by index: entries 0 to 8 match the first nine SCREENS, and grid
     * items 0 and 1 match the last two. A new entry must go at the same position in both arrays,
     * and the flag checks that start at index 4 must shift with it.
     */
    private static final int[] ENTRIES = {R.id.setting_tv, R.id.my_collection_rl, R.id.my_yue_rl,
            R.id.recharge_rl, R.id.obligation_sl, R.id.send_goods_sl, R.id.for_goods_sl, R.id.evaluate_sl, R.id.all_order_tv};
    /** What the entries, then the two grid items, open when logged in. */
    private static final String[] SCREENS = {"SettingActivity", "CollectionActivity",
            "MyBalanceActivity", "RechargeActivity", "MyOrderActivity", "MyOrderActivity", "MyOrderActivity",
            "MyOrderActivity", "MyOrderActivity", "RechargeRecordAtivity", "AddressActivity"};

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Clicks every entry, the two grid items last, and returns the screens they start. */
    private static Intent[] clickAll(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.grid);
        // The array holds ENTRIES.length + 2 = 11 intents, one per SCREENS element.
        Intent[] started = new Intent[ENTRIES.length + 2];
        for (int i = 0; i < started.length; i++) {
            if (i < ENTRIES.length) {
                main.findViewById(ENTRIES[i]).performClick();
            } else {
                // Grid positions 0 and 1 are clicked, using the child view at that position and an
                // item id of 0.
                grid.performItemClick(grid.getChildAt(i - ENTRIES.length), i - ENTRIES.length, 0);
            }
            // getNextStartedActivity removes the queued intent, so each click's intent is read
            // right after that click. A click that starts nothing stores null, and the callers
            // then fail on getComponent.
            started[i] = shadowOf(main).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void loggedOutShowsPlaceholdersAndEveryEntryOpensLogin() {
        MainActivity main = meTab();
        assertEquals("未登录", text(main, R.id.user_tv));
        assertEquals("0.00", text(main, R.id.my_yue_tv));
        assertEquals("0", text(main, R.id.collection_number_tv));
        for (Intent intent : clickAll(main)) {
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void loggedInShowsUserBalanceCountAndOpensEachScreen() throws Exception {
        TestSupport.loginDemoUser();
        AppContext app = AppContext.getInstance();
        app.collectionDao.insert(new Collection(null, "p1", "商品", 9.9, null));
        String reply = OkHttpUtils.post().url(HttpConstans.url_money).addHeader("token", app.token)
                .build().execute().body().string();
        // setScale(2) without a rounding mode throws ArithmeticException if the server's money has
        // more than two decimals; "12.5" becomes "12.50".
        final String money = new BigDecimal(new Gson().fromJson(reply, MoneyBean.class).getMoney())
                .setScale(2).toPlainString();

        final MainActivity main = meTab();
        // The balance arrives asynchronously after the tab opens, so the test polls until the text
        // matches rather than asserting at once.
        TestSupport.waitFor("balance", () -> money.equals(text(main, R.id.my_yue_tv)));
        assertEquals(app.aliases, text(main, R.id.user_tv));
        assertEquals("1", text(main, R.id.collection_number_tv));
        Intent[] started = clickAll(main);
        for (int i = 0; i < SCREENS.length; i++) {
            assertEquals("com.telrifen.youxuan.activity." + SCREENS[i],
                    started[i].getComponent().getClassName());
        }
        // Entries 4 to 7 must carry flags 0, 1, 2 and 3 in order.
        for (int flag = 0; flag < 4; flag++) {
            assertEquals(flag, started[4 + flag].getIntExtra("flag", -1));
        }
        // With a default of 0, all_order_tv passes whether it sends flag 0 or no flag.
        assertEquals(0, started[8].getIntExtra("flag", 0));
    }

    @Test
    public void endedLoginClearsUserAndOpensLogin() throws Exception {
        TestSupport.loginDemoUser();
        // Logging out on the server drops the token while the app still holds it, so the tab's
        // requests after opening are refused.
        OkHttpUtils.post().url(HttpConstans.url_logout).addHeader("token", AppContext.getInstance().token)
                .build().execute().close();
        final MainActivity main = meTab();
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        TestSupport.waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals("登录已过期，请重新登录！", ShadowToast.getTextOfLatestToast());
    }
}
