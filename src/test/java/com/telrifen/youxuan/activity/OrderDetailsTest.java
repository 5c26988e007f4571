/*
 * Buys one order of two products through the server, then opens the first row's details in each of
 * the four order lists. For each list type it clicks the tab and waits for the row, follows the
 * row's click to OrderDetailsActivity, and compares the screen with the extras of the intent that
 * started it. The checks cover the banner and time fields shown for that type, the address, number
 * and total texts, the product list and its click, and where the bottom button leads. The buy and
 * list helpers come from MyOrderTest, and the class-level server start runs before the per-test
 * login.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.entity.OrderEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Order details opened from each of the four lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, before any test logs in.
        TestSupport.server();
    }

    @Before
    public void login() throws Exception {
        // Runs before each test, so every test starts logged in as the demo user.
        TestSupport.loginDemoUser();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailsShowEachStateAndLeadOn() throws Exception {
        // One P1003 and three P2003 make four units, which is the count the unpaid list's detail
        // shows below.
        String orderno = MyOrderTest.buy("{\"items\":[{\"productid\":\"P1003\",\"count\":1},"
                + "{\"productid\":\"P2003\",\"count\":3}]}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        // Indexed by list type 0 to 3: only the banner at the current type's index may be visible.
        int[] banners = {R.id.obligation_rl, R.id.send_goods_rl, R.id.for_goods_rl, R.id.evaluate_rl};
        for (int type = 0; type < 4; type++) {
            ((View) MyOrderTest.tab(orders, type).getParent()).performClick();
            RecyclerView list = MyOrderTest.list(orders, type);
            // Rows come from the server, so the holder at position 0 is looked up only after the
            // wait; before that it can be null.
            MyOrderTest.waitForRow(list, 0);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // In the unpaid list the click target is an item of the row's nested product list
            // (position 1), while the other lists take the click on the row's item_rl.
            if (type == 0) {
                RecyclerView items = (RecyclerView) row.findViewById(R.id.recycler);
                items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_ll).performClick();
            } else {
                row.findViewById(R.id.item_rl).performClick();
            }
            // The intent that started the details screen holds the extras the assertions below
            // compare against.
            Intent intent = shadowOf(orders).getNextStartedActivity();
            OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
            View root = details.getWindow().getDecorView();
            for (int i = 0; i < banners.length; i++) {
                assertEquals(i == type ? View.VISIBLE : View.GONE, root.findViewById(banners[i]).getVisibility());
            }
            // The order's address reads "name||phone||address".
            String[] address = intent.getStringExtra("address").split("\\|\\|");
            // Name and phone are joined by six spaces on the screen.
            assertEquals(address[0] + "      " + address[1], MyOrderTest.text(root, R.id.user_tv));
            assertEquals(address[2], MyOrderTest.text(root, R.id.address_tv));
            assertEquals("订单编号: " + intent.getStringExtra("payno"), MyOrderTest.text(root, R.id.payno_tv));
            List<OrderEntity> products = (List<OrderEntity>) intent.getSerializableExtra("list");
            // Same order as fields, so shown[i] is the text expected in fields[i].
            String[] shown = {"创建时间: " + intent.getStringExtra("createat"), "支付时间: " + intent.getStringExtra("paytime"),
                    "发货时间: " + intent.getStringExtra("sendtime"), "物流公司: " + intent.getStringExtra("express"),
                    "快递单号: " + intent.getStringExtra("sendno")};
            int[] fields = {R.id.createat_tv, R.id.paytime_tv, R.id.sendtime_tv, R.id.express_tv, R.id.sendno_tv};
            // Fields a state shows: creation always, payment from state 1, shipping from state 2.
            for (int i = 0; i < fields.length; i++) {
                // Traced: type 0 shows only i = 0; type 1 shows i = 0 and 1; types 2 and 3 show
                // all five.
                boolean visible = i == 0 || (i == 1 && type > 0) || type > 1;
                assertEquals(visible ? View.VISIBLE : View.GONE, root.findViewById(fields[i]).getVisibility());
                if (visible) {
                    assertEquals(shown[i], MyOrderTest.text(root, fields[i]));
                }
            }
            if (type == 0) {
                // The first unpaid row is the order just bought, so its number matches the one buy
                // returned.
                assertEquals(orderno, intent.getStringExtra("payno"));
                // Units are 1 + 3 = 4, the two products bought above.
                assertEquals("共4件商品   合计:", MyOrderTest.text(root, R.id.count_number_tv));
                assertEquals("￥146.00", MyOrderTest.text(root, R.id.count_money_tv));
            } else if (type == 2) {
                assertEquals("物流公司: 顺丰速运", MyOrderTest.text(root, R.id.express_tv));
                // The type 2 row is an order the server already holds, with a fixed carrier, name
                // and phone.
                assertEquals("张三      13800138000", MyOrderTest.text(root, R.id.user_tv));
            }
            ListView listView = (ListView) details.findViewById(R.id.listView);
            // Header, the order's products, footer.
            assertEquals(products.size() + 2, listView.getAdapter().getCount());
            // Position 1 is the first product after the header, so the product screen must receive
            // products.get(0).
            listView.performItemClick(null, 1, 1);
            Intent product = shadowOf(details).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), product.getComponent().getClassName());
            assertEquals(products.get(0).getProductid(), product.getStringExtra("productid"));

            View bottom = details.findViewById(R.id.bottom_rl);
            // Only the unpaid list (pay) and type 3 (review) show the bottom bar.
            assertEquals(type == 0 || type == 3 ? View.VISIBLE : View.GONE, bottom.getVisibility());
            if (type == 0 || type == 3) {
                assertEquals(type == 0 ? "付款" : "评价", MyOrderTest.text(root, R.id.paymant_tv));
                details.findViewById(R.id.paymant_tv).performClick();
                Intent next = shadowOf(details).getNextStartedActivity();
                if (type == 0) {
                    assertEquals(PaymentOrderActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals(orderno, next.getStringExtra("orderno"));
                    // The amount handed to payment equals the ￥146.00 total checked for this order
                    // above.
                    assertEquals(146.0, next.getDoubleExtra("paycount", 0), 0.001);
                } else {
                    assertEquals(MyCommontActivity.class.getName(), next.getComponent().getClassName());
                    // Checked for null first, because a null id would make the next assertion pass
                    // against a missing extra.
                    assertNotNull(products.get(0).getId());
                    assertEquals(products.get(0).getId(), next.getStringExtra("buyorderid"));
                }
            }
        }
    }
}
