/*
 * Drives the favourites feature under Robolectric against the test server. It toggles the collect
 * checkbox on product detail screens, checks what the collection DAO stored, then opens the
 * collection list from the me tab. There it exercises edit mode, select-all, unticking a single
 * row and the confirm-delete dialog. The DAO is shared state across every step, so each size
 * assertion depends on the exact sequence of clicks before it. openDetail is the common entry: it
 * builds the detail screen for one product id and returns only after the product title has
 * appeared.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.db.Collection;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Collect products from the goods detail; the collection list edits, selects all, deletes. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Makes the test server available before the first test, because the detail and list
        // screens load their data from it.
        TestSupport.server();
    }

    /**
     * Builds GoodsDetailActivity with the productid extra and runs it through setup (create,
     * start, resume). It then waits until the title view has text, so callers only read the
     * collect checkbox after the product has loaded.
     */
    static GoodsDetailActivity openDetail(String productid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("productid", productid);
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent)
                .setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.title_tv);
        TestSupport.waitFor("product " + productid, () -> title.getText().length() > 0);
        return detail;
    }

    @Test
    public void collectFromDetailThenEditSelectAllAndDelete() throws Exception {
        TestSupport.loginDemoUser();
        // Both products start uncollected, and each click adds one DAO row, which gives two rows.
        for (String id : new String[] {"P1001", "P2002"}) {
            GoodsDetailActivity detail = openDetail(id);
            CheckBox box = (CheckBox) detail.findViewById(R.id.collection_cb);
            assertFalse(box.isChecked());
            box.performClick();
        }
        // Index 0 is P1001, the first product clicked, so loadAll is expected to return rows in
        // the order they were collected.
        List<Collection> stored = AppContext.getInstance().collectionDao.loadAll();
        assertEquals(2, stored.size());
        assertEquals("P1001", stored.get(0).getProductid());
        assertEquals("红富士苹果 5斤装", stored.get(0).getTitle());
        assertEquals(39.9, stored.get(0).getPrice(), 0.001);
        // Only the path suffix is compared, so the check does not depend on the address prefix of
        // the image url.
        assertTrue(stored.get(0).getUrl().endsWith("img/apple_1.png"));

        // Reopening P2002 shows it as collected. Clicking it uncollects it and leaves one row,
        // P1001.
        GoodsDetailActivity again = openDetail("P2002");
        CheckBox box = (CheckBox) again.findViewById(R.id.collection_cb);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(1, AppContext.getInstance().collectionDao.loadAll().size());
        // Collecting P2002 again and then P3001 leaves the DAO with P1001, P2002 and P3001, which
        // is why the me tab count reads 3.
        openDetail("P2002").findViewById(R.id.collection_cb).performClick();
        openDetail("P3001").findViewById(R.id.collection_cb).performClick();

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tab_5).performClick();
        TextView count = (TextView) main.findViewById(R.id.collection_number_tv);
        assertEquals("3", count.getText().toString());
        main.findViewById(R.id.my_collection_rl).performClick();
        // The click only records an intent in the shadow. The collection screen is built from that
        // intent, so its extras are the ones the me tab actually sent.
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class, next).setup();
        CollectionActivity list = controller.get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        assertEquals(3, listView.getAdapter().getCount());
        TextView edit = (TextView) list.findViewById(R.id.edit_tv);
        // Edit mode changes the button text and shows a checkbox on each row. populateItems is
        // needed because Robolectric does not lay out ListView children until asked.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        shadowOf(listView).populateItems();
        assertEquals(View.VISIBLE, listView.getChildAt(0).findViewById(R.id.shopping_cb).getVisibility());
        CheckBox all = (CheckBox) list.findViewById(R.id.quanxuan_cb);
        // Select-all ticks all three rows, so the label counts 3. Unticking the second row drops
        // the count to 2 and clears select-all.
        all.performClick();
        TextView submit = (TextView) list.findViewById(R.id.submit_tv);
        assertEquals("删除(3)", submit.getText().toString());
        shadowOf(listView).populateItems();
        ((CheckBox) listView.getChildAt(1).findViewById(R.id.shopping_cb)).performClick();
        assertFalse(all.isChecked());
        assertEquals("删除(2)", submit.getText().toString());
        // Submit opens a confirm dialog. Its delete button removes the ticked rows, P1001 and
        // P3001, which leaves P2002 in both the DAO and the adapter.
        submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv).performClick();
        List<Collection> left = AppContext.getInstance().collectionDao.loadAll();
        assertEquals(1, left.size());
        assertEquals("P2002", left.get(0).getProductid());
        assertEquals(1, listView.getAdapter().getCount());

        // Pausing and resuming main (which is not recreated) makes the me tab recount. That is why
        // the count view already held at 77 now reads 1.
        controller.pause().stop().destroy();
        mainController.pause().resume();
        assertEquals("1", count.getText().toString());
    }
}
