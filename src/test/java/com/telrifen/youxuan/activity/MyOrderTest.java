/*
 * Tests the order screen and its four status tabs. Each me-tab entry opens its own tab, and tab
 * colours follow swipes. The unpaid list pages on scroll and pays from the wallet, and a page load
 * refused after logout succeeds after logging in again. Orders are created straight over HTTP with
 * buy, which returns the new order number, so each test builds its own server state. list finds a
 * page's RecyclerView through the fragment tag FragmentPagerAdapter assigns, waitForRow waits for
 * a row and one more item, and tab reaches into the tab strip for one title.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.view.XViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** My orders from the me tab, four tabs, paying an unpaid order from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Before
    public void login() throws Exception {
        TestSupport.loginDemoUser();
    }

    @Test
    public void meTabEntriesOpenTheirTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        // The four entries map in order to pages 0 to 3.
        int[] entries = {R.id.obligation_sl, R.id.send_goods_sl, R.id.for_goods_sl, R.id.evaluate_sl};
        String[] titles = {"待付款", "待发货", "待收货", "待评价"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
            XViewPager pager = (XViewPager) orders.findViewById(R.id.pager);
            assertEquals(i, pager.getCurrentItem());
            TextView tab = tab(orders, i);
            assertEquals(titles[i], tab.getText().toString());
            assertEquals(0xFFC90000, tab.getCurrentTextColor());
            // A swipe selects the page; the tab row follows.
            int next = (i + 1) % entries.length;
            pager.setCurrentItem(next);
            assertEquals(0xFFC90000, tab(orders, next).getCurrentTextColor());
            // The previously selected tab goes back to the unselected colour.
            assertEquals(0xFF666666, tab.getCurrentTextColor());
        }
    }

    @Test
    public void unpaidListIsPagedAndPaysFromTheWallet() throws Exception {
        // Four single-item orders are placed first, then the order under test. The newest order is
        // row 0, and there are enough unpaid orders for a second page.
        for (int i = 0; i < 4; i++) {
            buy("{\"items\":[{\"productid\":\"P2003\",\"count\":1}]}");
        }
        // 2 x 19.90 + 1 x 45.50: the row's total is unit price times count, summed.
        final String orderno = buy("{\"items\":[{\"productid\":\"P1002\",\"count\":2},"
                + "{\"productid\":\"P2002\",\"count\":1}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        main.findViewById(R.id.obligation_sl).performClick();
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final MyOrderActivity orders = controller.get();
        final RecyclerView unpaid = list(orders, 0);
        waitForRow(unpaid, 0);
        View row = unpaid.findViewHolderForAdapterPosition(0).itemView;
        // 2 × 19.90 = 39.80, plus 45.50, gives 85.30. The item count is 2 + 1 = 3, shown as two
        // item rows.
        assertEquals("共3件商品   合计:", text(row, R.id.count_number_tv));
        assertEquals("￥85.30", text(row, R.id.count_money_tv));
        RecyclerView items = (RecyclerView) row.findViewById(R.id.recycler);
        assertEquals(2, items.getAdapter().getItemCount());
        // Six payments or more: the second page comes when the list is scrolled to its end.
        unpaid.scrollToPosition(unpaid.getAdapter().getItemCount() - 1);
        TestSupport.waitFor("second page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                unpaid.scrollToPosition(unpaid.getAdapter().getItemCount() - 1);
                return unpaid.getAdapter().getItemCount() > 5;
            }
        });

        // Back to the top to pay the newest order.
        unpaid.scrollToPosition(0);
        waitForRow(unpaid, 0);
        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.paymant_tv).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderno, pay.getStringExtra("orderno"));
        // The payment screen gets the order number and the total as a double extra, 85.3 here.
        assertEquals(85.3, pay.getDoubleExtra("paycount", 0), 0.001);
        final PaymentOrderActivity payment = Robolectric.buildActivity(PaymentOrderActivity.class, pay).setup().get();
        assertEquals("￥85.30", text(payment.getWindow().getDecorView(), R.id.count_money_tv));
        // Submit is clicked only once the wallet option is checked, so the wallet path is the one
        // taken.
        TestSupport.waitFor("balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.RadioGroup) payment.findViewById(R.id.recharge_rg))
                        .getCheckedRadioButtonId() == R.id.yuer_rb;
            }
        });
        payment.findViewById(R.id.submit_tv).performClick();
        TestSupport.waitFor("wallet payment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payment.isFinishing();
            }
        });
        assertEquals("您支付成功了！", ShadowToast.getTextOfLatestToast());

        // Pause and resume refresh the lists. The paid tab is opened by clicking the frame that
        // holds its title.
        controller.pause().resume();
        ((View) tab(orders, 1).getParent()).performClick();
        assertEquals(1, ((XViewPager) orders.findViewById(R.id.pager)).getCurrentItem());
        final RecyclerView paid = list(orders, 1);
        // The list may still show its earlier load until the refresh of the resume arrives.
        TestSupport.waitFor("paid order first", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.ViewHolder first = paid.findViewHolderForAdapterPosition(0);
                if (first == null) {
                    return false;
                }
                // Each try clicks row 0 and reads payno from the started intent. Only the order
                // just paid ends the wait.
                first.itemView.findViewById(R.id.item_rl).performClick();
                return orderno.equals(shadowOf(orders).getNextStartedActivity().getStringExtra("payno"));
            }
        });
    }

    @Test
    @Config(qualifiers = "land")
    public void pageThatFailedOnAnEndedLoginLoadsAfterLoggingInAgain() throws Exception {
        // Five more unpaid payments and five paid orders: both lists have a second page.
        for (int i = 0; i < 5; i++) {
            // Each round adds one unpaid order and one order paid at once from the wallet by its
            // returned number.
            buy("{\"items\":[{\"productid\":\"P2003\",\"count\":1}]}");
            OkHttpUtils.post().url(HttpConstans.url_mywallet_pay).addHeader("token", AppContext.getInstance().token)
                    .addParams("orderno", buy("{\"items\":[{\"productid\":\"P1002\",\"count\":1}]}"))
                    .build().execute().close();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        main.findViewById(R.id.obligation_sl).performClick();
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView[] lists = {list(orders, 0), list(orders, 1)};
        for (RecyclerView list : lists) {
            waitForRow(list, 0);
        }
        // Ends the session on the server, so the page requests that follow are refused.
        OkHttpUtils.post().url(HttpConstans.url_logout).addHeader("token", AppContext.getInstance().token)
                .build().execute().close();
        for (RecyclerView list : lists) {
            // A large scroll reaches the list end and asks for the next page. The refused request
            // starts the login screen, which is checked and consumed for each list.
            list.scrollBy(0, 5000);
            TestSupport.waitFor("login screen", () -> shadowOf(orders).getNextStartedActivity() != null);
        }
        // After logging in, scrolling up a little and then down again reaches the end anew, so the
        // list asks once more. More than 5 rows shows that page two loaded.
        TestSupport.loginDemoUser();
        for (final RecyclerView list : lists) {
            TestSupport.waitFor("second page", () -> {
                list.scrollBy(0, -50);
                list.scrollBy(0, 5000);
                return list.getAdapter().getItemCount() > 5;
            });
        }
    }

    /**
     * Posts the item JSON with the current token and returns orderno from the reply. org.json
     * throws JSONException if the reply has no orderno.
     */
    static String buy(String data) throws Exception {
        String reply = OkHttpUtils.post().url(HttpConstans.url_buy).addHeader("token", AppContext.getInstance().token)
                .addParams("data", data).build().execute().body().string();
        return new JSONObject(reply).getString("orderno");
    }

    /**
     * FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so type is
     * the pager position. That page's fragment must already be created and have a view.
     */
    static RecyclerView list(MyOrderActivity orders, int type) {
        return (RecyclerView) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + type).getView()
                .findViewById(R.id.recyclerView);
    }

    static void waitForRow(final RecyclerView list, final int position) throws Exception {
        TestSupport.waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs the holder at position and at least one more item; for example, position 0
                // needs two items.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder != null && list.getAdapter().getItemCount() > position + 1;
            }
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static TextView tab(MyOrderActivity orders, int index) {
        // PagerTabView: a row of frames, each holding the title.
        ViewGroup row = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabs)).getChildAt(0);
        // index picks the frame, and its first child is the title TextView.
        return (TextView) ((ViewGroup) row.getChildAt(index)).getChildAt(0);
    }
}
