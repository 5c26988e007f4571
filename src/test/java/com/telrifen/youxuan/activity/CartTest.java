/*
 * Drives the local cart: three products are added from their detail screens, then the cart page of
 * MainActivity is checked for select-all, totals and the submit label, a count is edited, checked
 * rows are deleted, and checkout goes through login and the confirm screen. The second test buys
 * one product at once. Cart rows are read back from shoppingCarDao after each step, and the order
 * itself is placed through OrderPayTest.order.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.db.ShoppingCar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The cart from the goods detail to checkout, and buying at once. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Started before any test loads HttpConstans, so its URLs point at this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    /** Picks count on the detail's count view by its "+" button. */
    static void pick(GoodsDetailActivity detail, int count) {
        ViewGroup countView = (ViewGroup) detail.findViewById(R.id.count_v);
        for (int i = 1; i < count; i++) {
            countView.getChildAt(2).performClick();
        }
    }

    @Test
    public void addFromDetailSelectEditDeleteAndCheckOut() throws Exception {
        GoodsDetailActivity detail = CollectionTest.openDetail("P1002");
        pick(detail, 2);
        detail.findViewById(R.id.add_shoppingcar_tv).performClick();
        detail = CollectionTest.openDetail("P2003");
        detail.findViewById(R.id.add_shoppingcar_tv).performClick();
        detail = CollectionTest.openDetail("P3002");
        pick(detail, 3);
        detail.findViewById(R.id.add_shoppingcar_tv).performClick();
        // Rows come back in the order added: P1002 with 2, P2003 with 1, P3002 with 3.
        List<ShoppingCar> stored = AppContext.getInstance().shoppingCarDao.loadAll();
        assertEquals(3, stored.size());
        assertEquals(2, stored.get(0).getCount());
        assertEquals(19.9, stored.get(0).getPrice(), 0.001);

        detail.findViewById(R.id.shoppingcar_tv).performClick();
        Intent toCart = shadowOf(detail).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toCart).setup().get();
        // Item 3 of the pager is the cart page the shopping cart button opens.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        ListView list = (ListView) main.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Robolectric does not lay out the list's rows on its own; populateItems creates them so
        // row() can find a row's views. It is called again after the rows change.
        shadowOf(list).populateItems();
        TextView total = (TextView) main.findViewById(R.id.count_price_tv);
        TextView submit = (TextView) main.findViewById(R.id.submit_tv);
        CheckBox all = (CheckBox) main.findViewById(R.id.quanxuan_cb);
        assertEquals("结算", submit.getText().toString());

        // Select all toggles; a row unchecked clears the box. Total: 2 × 19.90 + 29.00 + 3 × 88.00.
        all.performClick();
        // 39.80 + 29.00 + 264.00 = 332.80 for all three rows.
        assertEquals("￥332.80", total.getText().toString());
        assertEquals("结算(3)", submit.getText().toString());
        shadowOf(list).populateItems();
        // Unchecking the 3 × 88.00 row leaves 332.80 - 264.00 = 68.80 for two items.
        row(list, 2).findViewById(R.id.shopping_cb).performClick();
        assertFalse(all.isChecked());
        assertEquals("￥68.80", total.getText().toString());
        assertEquals("结算(2)", submit.getText().toString());
        // From a partial selection the box selects all again; the next click clears everything,
        // leaving 0.00 and the bare label.
        all.performClick();
        assertEquals("结算(3)", submit.getText().toString());
        all.performClick();
        assertEquals("￥0.00", total.getText().toString());
        assertEquals("结算", submit.getText().toString());
        shadowOf(list).populateItems();
        // The first two rows again: 39.80 + 29.00 = 68.80.
        row(list, 0).findViewById(R.id.shopping_cb).performClick();
        row(list, 1).findViewById(R.id.shopping_cb).performClick();
        assertEquals("￥68.80", total.getText().toString());

        // Edit: the count is stored at once; delete removes only the checked rows.
        main.findViewById(R.id.edit_tv).performClick();
        shadowOf(list).populateItems();
        // In edit mode the button deletes and counts the checked rows.
        assertEquals("删除(2)", submit.getText().toString());
        // Child 0 of the row's stepper is taken as minus: the third row goes from 3 to 2 and is
        // stored without any save step.
        ViewGroup stepper = (ViewGroup) row(list, 2).findViewById(R.id.count_et);
        assertEquals(View.VISIBLE, stepper.getVisibility());
        stepper.getChildAt(0).performClick();
        assertEquals(2, AppContext.getInstance().shoppingCarDao.loadAll().get(2).getCount());
        submit.performClick();
        // Delete asks first in a dialog; its delete button confirms. Only the unchecked P3002 row
        // is left and the edit button returns to 编辑.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        stored = AppContext.getInstance().shoppingCarDao.loadAll();
        assertEquals(1, stored.size());
        assertEquals("P3002", stored.get(0).getProductid());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("编辑", ((TextView) main.findViewById(R.id.edit_tv)).getText().toString());

        // Check out: logged out opens the login screen, logged in the confirm screen.
        shadowOf(list).populateItems();
        row(list, 0).findViewById(R.id.shopping_cb).performClick();
        // The remaining row is now 2 × 88.00 = 176.00.
        assertEquals("￥176.00", total.getText().toString());
        // Logged out, checkout only opens the login screen; after logging in the same click opens
        // the confirm screen with the checked rows.
        submit.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.loginDemoUser();
        submit.performClick();
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        List<ShoppingCar> rows = (List<ShoppingCar>) confirm.getSerializableExtra("list");
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getCount());

        // The order takes the ordered row out of the cart; a row added meanwhile stays.
        CollectionTest.openDetail("P2003").findViewById(R.id.add_shoppingcar_tv).performClick();
        // P2003 was added after the confirm intent was built, so only the ordered P3002 row leaves
        // the cart.
        OrderPayTest.order(Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get());
        stored = AppContext.getInstance().shoppingCarDao.loadAll();
        assertEquals(1, stored.size());
        assertEquals("P2003", stored.get(0).getProductid());
    }

    @Test
    public void buyNowOpensConfirmWithThisProductAndCount() throws Exception {
        GoodsDetailActivity detail = CollectionTest.openDetail("P1004");
        // Six clicks on plus, asking for 7.
        pick(detail, 7);
        detail.findViewById(R.id.buy_tv).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TestSupport.loginDemoUser();
        detail.findViewById(R.id.buy_tv).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        List<ShoppingCar> rows = (List<ShoppingCar>) confirm.getSerializableExtra("list");
        assertEquals(1, rows.size());
        assertEquals("P1004", rows.get(0).getProductid());
        assertEquals("阳光玫瑰葡萄 2斤装", rows.get(0).getTitle());
        assertEquals(68.0, rows.get(0).getPrice(), 0.001);
        // Capped at the stock of 5.
        assertEquals(5, rows.get(0).getCount());
        // Buying at once goes straight to the confirm screen without writing a cart row.
        assertTrue(AppContext.getInstance().shoppingCarDao.loadAll().isEmpty());
    }

    /**
     * getChildAt counts only visible children, so the first visible position is subtracted:
     * position 2 with position 0 on top is child 2.
     */
    private static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
