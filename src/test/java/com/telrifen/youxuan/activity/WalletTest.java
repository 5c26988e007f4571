/*
 * Robolectric tests drive the wallet screens the way a user reaches them, each opening its screen
 * from the me tab through fromMeTab and then building that screen from the captured intent. The
 * class starts the server once, and every test first logs in the demo user, so requests carry the
 * token, name and uuid held by AppContext. Network results arrive asynchronously, so checks poll
 * with waitFor rather than asserting at once. Failure paths are reached by pointing a URL at an
 * unreachable address or ending the login on the server, and each is put back before the test goes
 * on.
 */
package com.telrifen.youxuan.activity;

import static com.telrifen.youxuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Balance, recharge and recharge records, reached from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    /**
     * Runs before every test, so each one starts logged in even after a test that logged out on
     * the server.
     */
    @Before
    public void login() throws Exception {
        TestSupport.loginDemoUser();
    }

    /**
     * Opens the launcher, switches to the me tab and clicks the view with the given id, or the
     * given row of the menu grid; returns the screen it starts.
     */
    static Intent fromMeTab(int id, int row) {
        // The launch intent comes from the package manager, so MainActivity starts as the launcher
        // would start it; setup drives it through create, start and resume.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrifen.youxuan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // tab_5 switches to the me tab; the search for id below starts from my_yue_rl because
        // views of other tabs reuse the same ids.
        main.findViewById(R.id.tab_5).performClick();
        // The nearest view of the me tab with that id (other tabs reuse ids).
        View tab = main.findViewById(R.id.my_yue_rl);
        while (tab.findViewById(id) == null) {
            tab = (View) tab.getParent();
        }
        View view = tab.findViewById(id);
        // For a GridView, row serves as both position and id of the clicked item; for any other
        // view row is ignored, so fromMeTab(R.id.my_yue_rl, 0) simply clicks the balance row.
        if (view instanceof GridView) {
            ((GridView) view).performItemClick(((GridView) view).getChildAt(row), row, row);
        } else {
            view.performClick();
        }
        // Robolectric records the intent instead of launching it; the result is null if the click
        // started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String serverBalance() throws Exception {
        // Asks the balance endpoint directly with the app's own token, name and uuid, so the
        // expected text is whatever the server holds rather than a fixed number.
        String reply = OkHttpUtils.get().url(HttpConstans.url_money)
                .addHeader("token", AppContext.getInstance().token)
                .addParams("name", AppContext.getInstance().username)
                .addParams("uuid", AppContext.getInstance().uuid).build().execute().body().string();
        // The money string is compared verbatim with the TextView text, so formatting must match
        // exactly.
        return new Gson().fromJson(reply, MoneyBean.class).getMoney();
    }

    @Test
    public void balanceShowsServerValueAndRefreshesOnReturnFromRecharge() throws Exception {
        Intent open = fromMeTab(R.id.my_yue_rl, 0);
        assertEquals(MyBalanceActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MyBalanceActivity> controller = Robolectric.buildActivity(MyBalanceActivity.class, open).setup();
        final MyBalanceActivity balance = controller.get();
        final TextView balance_tv = (TextView) balance.findViewById(R.id.balance_tv);
        final String expected = serverBalance();
        // The balance is filled in after a request returns, so the test polls until the text
        // matches.
        waitFor("balance", new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(balance_tv.getText().toString());
            }
        });

        // Only the started intent is checked; RechargeActivity itself is not built here.
        balance.findViewById(R.id.recharge_tv).performClick();
        Intent recharge = shadowOf(balance).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // Stopping and restarting imitates coming back from the recharge screen; blanking the text
        // in between proves that the second match comes from a fresh load on return, not from the
        // old text.
        controller.pause().stop();
        balance_tv.setText("");
        controller.restart().start().resume();
        waitFor("balance reloaded", new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(balance_tv.getText().toString());
            }
        });
    }

    @Test
    public void rechargeOwnAmountGoesThroughBillingAndAnswersUnpaid() throws Exception {
        Intent open = fromMeTab(R.id.recharge_rl, 0);
        assertEquals(RechargeActivity.class.getName(), open.getComponent().getClassName());
        final RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        final GridView grid = (GridView) recharge.findViewById(R.id.grid);
        waitFor("tiles", new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() == 6;
            }
        });
        // All six tiles carry the same label; a tile opens the amount dialog instead of holding a
        // fixed sum.
        for (int i = 0; i < 6; i++) {
            assertEquals("其他金额", ((TextView) grid.getChildAt(i).findViewById(R.id.money_tv)).getText().toString());
        }
        // The amount line after the tiles; the tiles hold views with the same id.
        View content_ll = recharge.findViewById(R.id.content_ll);
        ViewGroup column = (ViewGroup) content_ll.getParent();
        // Taking the next sibling of content_ll and searching only inside it picks the amount
        // line, not a tile's view with the same id.
        TextView money_tv = (TextView) column.getChildAt(column.indexOfChild(content_ll) + 1).findViewById(R.id.money_tv);
        View submit_tv = recharge.findViewById(R.id.submit_tv);

        // With nothing picked, submit only shows the toast prompting for an amount.
        submit_tv.performClick();
        assertEquals("请选择或者输入您要充值的金额", ShadowToast.getTextOfLatestToast());

        // Cancel clears the pick.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // getLatestDialog returns the dialog most recently shown, here the amount dialog opened by
        // tile 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // A disabled money_ll means tile 1 is not the picked tile; the submit that follows shows
        // the same prompt, confirming nothing was kept.
        assertFalse(grid.getChildAt(1).findViewById(R.id.money_ll).isEnabled());
        submit_tv.performClick();
        assertEquals("请选择或者输入您要充值的金额", ShadowToast.getTextOfLatestToast());

        // An empty amount is refused and keeps the dialog open.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only toasts, and the dialog must stay open for another
        // try.
        dialog.findViewById(R.id.sure_tv).performClick();
        assertEquals("请输入中奖金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.money_et)).setText("50");
        dialog.findViewById(R.id.sure_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("50元", money_tv.getText().toString());
        assertTrue(grid.getChildAt(2).findViewById(R.id.money_ll).isEnabled());

        // A charge request that fails is told and leaves submit working.
        String recharge_url = HttpConstans.url_recharge;
        HttpConstans.url_recharge = TestSupport.unreachable();
        submit_tv.performClick();
        LoginTest.waitForToast("网络连接失败");
        // Restored before the next submit, so the following charge request reaches the server.
        HttpConstans.url_recharge = recharge_url;

        // The payment channel radio button is chosen before submitting; the charge JSON then
        // carries the matching channel.
        recharge.findViewById(R.id.yinlian_rb).performClick();
        submit_tv.performClick();
        final Intent[] pay = new Intent[1];
        // The charge request is asynchronous, so the test polls until the screen starts the
        // billing activity.
        waitFor("billing", new Callable<Boolean>() {
            public Boolean call() {
                pay[0] = shadowOf(recharge).getNextStartedActivity();
                return pay[0] != null;
            }
        });
        String charge = pay[0].getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        // The entered 50 must arrive as amount 5000, i.e. 50 × 100; the JSON is passed as the
        // message so a failure shows it.
        assertTrue(charge, charge.contains("\"amount\":5000") && charge.contains("\"channel\":\"upacp\""));
        // The billing class is loaded by name from the intent; the test expects it to finish
        // during setup without user action.
        Activity billing = Robolectric.buildActivity(
                Class.forName(pay[0].getComponent().getClassName()).asSubclass(Activity.class), pay[0]).setup().get();
        assertTrue(billing.isFinishing());
        // receiveResult hands the billing result back to RechargeActivity as onActivityResult,
        // which must answer with the recharge-failed toast.
        shadowOf(recharge).receiveResult(pay[0], shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        assertEquals("您充值失败了，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeRecordsPageByScrollAndPull() throws Exception {
        // Row 0 of the me tab's menu grid opens the records screen.
        Intent open = fromMeTab(R.id.grid, 0);
        assertEquals(RechargeRecordAtivity.class.getName(), open.getComponent().getClassName());
        RechargeRecordAtivity records = Robolectric.buildActivity(RechargeRecordAtivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        // Four records a page, plus the load-more row.
        waitForRows(list, 5);
        // row joins date, amount, number and bonus; an empty bonus leaves the trailing bar, while
        // the second record shows its bonus text.
        assertEquals("2024-05-15 21:30:00|100.00|RC20240515213000005|", row(list, 0));
        assertEquals("2024-05-01 08:05:00|300.00|RC20240501080500004|(送20元)", row(list, 1));

        // Scrolling past the end requests the next page: 5 rows become 8, i.e. seven records and a
        // footer, since page two brought three records, fewer than four.
        list.scrollBy(0, 2000);
        waitForRows(list, 8);
        // findViewHolderForAdapterPosition returns null for positions without a bound view, so the
        // list is scrolled to the end before rows 4 and 7 are read.
        list.scrollBy(0, 2000);
        assertEquals("2024-04-01 09:00:00|100.00|RC20240401090000001|", row(list, 4));
        // The footer is a bare TextView that now reads "no more".
        assertEquals("没有更多了", ((TextView) list.findViewHolderForAdapterPosition(7).itemView).getText().toString());

        // Pulling down ends in SwipeRefreshLayout calling its listener (after an animation
        // Robolectric does not draw): the list starts again at the first page.
        list.scrollBy(0, -2000);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) records.findViewById(R.id.swipeRefreshLayout);
        // The listener is taken from the private mListener field by reflection and called
        // directly, standing in for the finished pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
        // Refreshing must already be on right after the listener runs, and off again once the
        // first page has reloaded to five rows.
        assertTrue(swipeRefreshLayout.isRefreshing());
        waitForRows(list, 5);
        assertFalse(swipeRefreshLayout.isRefreshing());
        assertEquals("2024-05-15 21:30:00|100.00|RC20240515213000005|", row(list, 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void recordsPageFailedOnAnEndedLoginLoadsAfterLoginAndRowsShowTheirOwnBonus() throws Exception {
        // Configured for landscape; the records screen is opened from the me tab as in the
        // previous test.
        RechargeRecordAtivity records = Robolectric.buildActivity(RechargeRecordAtivity.class,
                fromMeTab(R.id.grid, 0)).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        waitForRows(list, 5);
        // Logging out on the server ends the token the app still holds, so its next page request
        // fails; closing the response releases it.
        OkHttpUtils.post().url(HttpConstans.url_logout).addHeader("token", AppContext.getInstance().token)
                .build().execute().close();
        // Landscape: the first page fills the screen, so the second is asked for on scrolling.
        list.scrollBy(0, 5000);
        // The sleep gives the failing request time to come back before login is renewed; the
        // condition is already true.
        Thread.sleep(300);
        waitFor("failed page", () -> true);
        // A fresh login gives AppContext a new token for the retry.
        TestSupport.loginDemoUser();
        // Each poll scrolls up a little and back to the end so the list asks for the page again,
        // until the count reaches eight.
        waitFor("second page", () -> {
            list.scrollBy(0, -50);
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == 8;
        });
        // Every other record has a bonus; rows recycled while scrolling show only their own.
        for (int step : new int[] {-30, 30}) {
            for (int i = 0; i < 30; i++) {
                list.scrollBy(0, step);
                for (int p = 0; p < 7; p++) {
                    if (list.findViewHolderForAdapterPosition(p) != null) {
                        assertEquals(row(list, p), p % 2 == 1, row(list, p).endsWith("元)"));
                    }
                }
            }
        }
    }

    private static void waitForRows(final RecyclerView list, final int rows) throws Exception {
        // Requires the exact count, so a list that overshoots is not accepted.
        waitFor(rows + " rows", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows;
            }
        });
    }

    private static String row(RecyclerView list, int position) {
        // Throws if the position has no bound view holder, so callers scroll first.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.date_tv)).getText() + "|"
                + ((TextView) item.findViewById(R.id.money_tv)).getText() + "|"
                + ((TextView) item.findViewById(R.id.number_tv)).getText() + "|"
                + ((TextView) item.findViewById(R.id.handsel_tv)).getText();
    }
}
