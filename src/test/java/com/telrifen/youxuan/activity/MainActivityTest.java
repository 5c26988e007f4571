/*
 * Checks that the launcher intent resolves to MainActivity and that the application object is
 * AppContext. It then checks that each of the five bottom tabs has its title, selects its pager
 * page, takes the selected colour and shows a view found only on its screen. isOnCurrentPage
 * climbs to the pager child that holds a view and tests whether that child is at the pager's
 * scroll offset, which proves the view sits on the visible page.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts through the Application class and its five tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Test
    public void launcherShowsFiveTabsThatSwitch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrifen.youxuan");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertNotNull(AppContext.getInstance());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
        String[] names = {"首页", "分类", "发现", "购物车", "我的"};
        // A view that only that tab's screen holds.
        int[] screens = {R.id.search_bar_bg, R.id.classification_listview, R.id.single_ll,
                R.id.count_price_tv, R.id.my_yue_rl};
        // Runs from the last tab to the first, so the first click moves off page 0, the
        // ViewPager's default page.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView tab = (TextView) activity.findViewById(tabs[i]);
            assertEquals(names[i], tab.getText().toString());
            tab.performClick();
            assertEquals(i, pager.getCurrentItem());
            // The clicked tab's text colour must equal this selected colour.
            assertEquals(0xFFC90000, tab.getCurrentTextColor());
            // The search starts from the root view because the pager may keep neighbouring pages
            // attached. Finding the view therefore does not prove it is on the current page; the
            // next check does.
            View shown = pager.getChildAt(0).getRootView().findViewById(screens[i]);
            assertNotNull(shown);
            assertTrue(isOnCurrentPage(pager, shown));
        }
    }

    /**
     * Precondition: view lies inside pager, so the climb stops at the pager's direct child.
     */
    private static boolean isOnCurrentPage(ViewPager pager, View view) {
        View page = view;
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        // Pages sit side by side and the pager scrolls between them, so the current page's left
        // edge equals scrollX. For example, page 3 of width 480 has left 1440 and is shown when
        // scrollX is 1440.
        return page.getLeft() - pager.getScrollX() == 0;
    }
}
