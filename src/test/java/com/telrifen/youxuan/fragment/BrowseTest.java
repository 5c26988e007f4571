/*
 * Robolectric tests walk the launcher's tabs and the screens they open, against a server started
 * once for the class. Each test launches MainActivity as the launcher would, finds list and
 * fragment views, and polls with waitFor while pages load. Helpers stand in for the user: tap and
 * drag send raw MotionEvents to the root view and then run the main looper, row scrolls a
 * RecyclerView until a position has a bound view, and fromServer tells a loaded image from the
 * placeholder. Paging is checked through adapter item counts, and clicks through the intent the
 * activity tried to start, read from its shadow.
 */
package com.telrifen.youxuan.fragment;

import static com.telrifen.youxuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.activity.CommontActivity;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.activity.GoodsDetailActivity;
import com.telrifen.youxuan.activity.MainActivity;
import com.telrifen.youxuan.activity.SearchActivity;
import com.telrifen.youxuan.view.AddAndSubView;
import com.telrifen.youxuan.view.HorizontalListView;
import com.telrifen.youxuan.view.MarqueeView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launcher's tabs: home, categories, search, discover, goods detail and the share lists,
 * against the in-process server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    private static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telrifen.youxuan");
        // setup drives the activity through create, start and resume, so its first page requests
        // are already under way on return.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout; idling the main looper runs it, so the view
        // holder lookup finds the row instead of returning null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger tap at the middle of a view, as the user gives it. */
    static void tap(View view) {
        // The centre is the window position plus half the size, e.g. a 100×40 view at (10, 200) is
        // tapped at (60, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // DOWN and UP 50 ms apart at the same point are dispatched from the root, so the hierarchy
        // routes them as it would a real finger, through any parent that handles touches itself.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper clock by 500 ms so delayed click handling and work posted by the tap
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void homeShowsBannerMessagesRowsAndProductsAndOpensThem() throws Exception {
        final MainActivity activity = launch();
        final RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // banner + 2 featured rows + recommendation + 4 products + footer
        waitFor("home page 0", () -> home.getAdapter().getItemCount() == 9);

        View banner = row(home, 0);
        final ViewPager navs = (ViewPager) banner.findViewById(R.id.pager_banner);
        // The banner pager holds three pages; its first image loads asynchronously, so it is
        // polled.
        assertEquals(3, navs.getAdapter().getCount());
        waitFor("banner image", () -> fromServer((ImageView) navs.getChildAt(0)));
        MarqueeView msg = (MarqueeView) banner.findViewById(R.id.msg_mv);
        assertEquals(3, msg.getChildCount());
        assertEquals("新用户注册即可领取优惠", ((TextView) msg.getChildAt(0)).getText().toString());

        // Row 1 is a featured list with two items and row 2 one with four; row 2's divider must be
        // hidden.
        HorizontalListView fruit = (HorizontalListView) row(home, 1).findViewById(R.id.horizontalListView);
        assertEquals(2, fruit.getChildCount());
        assertEquals("阳光玫瑰葡萄 2斤装", text(fruit.getChildAt(1), R.id.title_tv));
        assertEquals("￥68.00", text(fruit.getChildAt(1), R.id.price_tv));
        assertEquals(4, ((HorizontalListView) row(home, 2).findViewById(R.id.horizontalListView)).getChildCount());
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.divide_v).getVisibility());

        // Positions 0 to 3 are banner, two featured rows and recommendation, so 4 is the first
        // product.
        View first = row(home, 4);
        assertEquals("红富士苹果 5斤装", text(first, R.id.title_tv));
        assertEquals("￥39.90", text(first, R.id.price_tv));

        // scrolling to the end loads pages 1 and 2 of pageCount 3, then no more
        for (final int count : new int[] {13, 15}) {
            // Each scroll to the end loads one more page: 9 becomes 13 with four products from
            // page 1, then 15 with two from page 2.
            home.scrollBy(0, 5000);
            waitFor("next page", () -> home.getAdapter().getItemCount() == count);
        }
        // A further scroll must load nothing, since page 2 is the last of three; the sleep gives
        // any request time to land before the count is checked.
        home.scrollBy(0, 5000);
        Thread.sleep(300);
        waitFor("no more", () -> true);
        assertEquals(15, home.getAdapter().getItemCount());
        // The last position holds the footer, a bare TextView that reads "no more".
        assertEquals("没有更多了", ((TextView) row(home, 14)).getText().toString());

        // Position 13 is the last product, from page 2.
        row(home, 13).findViewById(R.id.item_ll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P3003", detail.getStringExtra("productid"));

        // Fetched again because scrolling back rebinds row 1, so the earlier reference may no
        // longer be on screen.
        fruit = (HorizontalListView) row(home, 1).findViewById(R.id.horizontalListView);
        tap(fruit.getChildAt(1));
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("P1004", detail.getStringExtra("productid"));
    }

    /** The image view shows a picture loaded from the server, not its placeholder. */
    static boolean fromServer(ImageView view) {
        // The placeholder is fetched from resources only to compare bitmaps; a view without a
        // BitmapDrawable, or still showing the placeholder's bitmap, gives false.
        Drawable placeholder = view.getResources().getDrawable(R.drawable.icon_default, null);
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap()
                != ((BitmapDrawable) placeholder).getBitmap();
    }

    private static Fragment page(MainActivity activity, Class<?> cls) {
        // Returns the first fragment of the class among those the support fragment manager holds;
        // none fails the test with the class name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls.getName());
    }

    @Test
    public void categoriesShowGoodsOfThePickedOne() throws Exception {
        // The field is static, so it is reset to 0 to start on the first category whatever an
        // earlier test left there.
        Fragment2.lastpostion = 0;
        MainActivity activity = launch();
        activity.findViewById(R.id.tab_2).performClick();
        View view = page(activity, Fragment2.class).getView();
        final ListView types = (ListView) view.findViewById(R.id.classification_listview);
        final RecyclerView goods = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Five goods for the first category, from a list of nine categories.
        waitFor("fruit", () -> goods.getAdapter().getItemCount() == 5);
        assertEquals(9, types.getCount());
        assertEquals("红富士苹果 5斤装", text(row(goods, 0), R.id.title_tv));
        TextView fruit = (TextView) types.getChildAt(0).findViewById(R.id.item_tv);
        TextView snack = (TextView) types.getChildAt(1).findViewById(R.id.item_tv);
        assertEquals("休闲零食", snack.getText().toString());
        // The picked category is drawn in 0xFFC90000, the others in 0xFF666666.
        assertEquals(0xFFC90000, fruit.getCurrentTextColor());

        // Tapping the second category loads its four goods and moves the colour to it.
        tap(types.getChildAt(1));
        waitFor("snacks", () -> goods.getAdapter().getItemCount() == 4);
        assertEquals("原味坚果礼盒 1.2kg", text(row(goods, 0), R.id.title_tv));
        assertEquals(0xFFC90000, snack.getCurrentTextColor());
        assertEquals(0xFF666666, fruit.getCurrentTextColor());

        // Tapping the category already picked must leave the refresh spinner off.
        tap(types.getChildAt(1));
        assertFalse(((SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // A product click starts the detail screen with the product id as an extra.
        row(goods, 2).findViewById(R.id.item_ll).performClick();
        assertEquals("P2003", shadowOf(activity).getNextStartedActivity().getStringExtra("productid"));
        view.findViewById(R.id.search_ll).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryPickedAfterScrollingTheListIsTheOnlyOneMarked() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.tab_2).performClick();
        View view = page(activity, Fragment2.class).getView();
        final ListView types = (ListView) view.findViewById(R.id.classification_listview);
        final RecyclerView goods = (RecyclerView) view.findViewById(R.id.recyclerView);
        waitFor("fruit", () -> goods.getAdapter().getItemCount() == 5);
        // Nine categories, eight on screen: the last is picked scrolled down, the first scrolled up.
        drag(types, -1000);
        tap(types.getChildAt(types.getChildCount() - 1));
        waitFor("last category", () -> goods.getAdapter().getItemCount() == 1);
        // Dragging back down brings the first category back as child 0.
        drag(types, 1000);
        tap(types.getChildAt(0));
        waitFor("fruit again", () -> goods.getAdapter().getItemCount() == 5);
        // Every visible row is checked, so a recycled row that kept the earlier mark fails.
        for (int i = 0; i < types.getChildCount(); i++) {
            assertEquals(i == 0 ? 0xFFC90000 : 0xFF666666,
                    ((TextView) types.getChildAt(i).findViewById(R.id.item_tv)).getCurrentTextColor());
        }
    }

    @Test
    public void searchFromHomeFindsPagedGoodsAndOpensOne() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.search_ll).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // An empty query only toasts the prompt to enter search text.
        activity.findViewById(R.id.search_tv).performClick();
        assertEquals("请输入要搜索的内容!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.search_et)).setText("g");
        activity.findViewById(R.id.search_tv).performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitFor("page 0", () -> list.getAdapter().getItemCount() == 5);
        list.scrollBy(0, 5000);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("明前龙井 100g", text(row(list, 3), R.id.title_tv));
        assertEquals("云南小粒咖啡豆 500g", text(row(list, 4), R.id.title_tv));

        // The last result opens the detail screen with its product id.
        row(list, 4).findViewById(R.id.item_ll).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P3002", detail.getStringExtra("productid"));
    }

    @Test
    public void discoverShowsNavsAndOpensAllShares() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.tab_3).performClick();
        View view = page(activity, Fragment3.class).getView();
        final ListView navs = (ListView) view.findViewById(R.id.list);
        // Polls the visible child count, since the list is filled after the request returns.
        waitFor("navs", () -> navs.getChildCount() == 3);
        View tea = navs.getChildAt(2);
        assertEquals("茶饮节", text(tea, R.id.title_tv));
        assertEquals("好茶好咖啡，满百包邮", text(tea, R.id.description_tv));
        final ImageView icon = (ImageView) tea.findViewById(R.id.icon_iv);
        waitFor("icon", () -> fromServer(icon));

        // single_ll opens the share list with the allCommont flag set as a string.
        view.findViewById(R.id.single_ll).performClick();
        Intent shares = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommontActivity.class.getName(), shares.getComponent().getClassName());
        assertEquals("true", shares.getStringExtra("allCommont"));
    }

    private static GoodsDetailActivity openDetail(Intent intent) throws Exception {
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The title is read from the decor view; a non-empty title marks the product as loaded.
        waitFor("product", () -> text(detail.getWindow().getDecorView(), R.id.title_tv).length() > 0);
        return detail;
    }

    /** A finger drag from the middle of a view by dy pixels, in steps. */
    static void drag(View view, int dy) {
        // Moves in ten equal steps 20 ms apart, e.g. dy = -1000 moves the finger 100 px up per
        // step, then lifts at the full dy 300 ms after DOWN; negative dy drags upward.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        // After release, fifty 20 ms idles (one second) each followed by computeScroll let a
        // scroller-driven settle on this view finish, since nothing draws frames that would call
        // it.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.computeScroll();
        }
    }

    @Test
    public void goodsDetailShowsProductFirstShareAndPicturePage() throws Exception {
        MainActivity main = launch();
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor("home", () -> home.getAdapter().getItemCount() == 9);
        // Position 4 is the first product on the home list.
        row(home, 4).findViewById(R.id.item_ll).performClick();
        GoodsDetailActivity detail = openDetail(shadowOf(main).getNextStartedActivity());
        View page1 = detail.findViewById(R.id.first);
        assertEquals("红富士苹果 5斤装", text(page1, R.id.title_tv));
        assertEquals("￥39.90", text(page1, R.id.price_tv));
        assertEquals("(库存120)", text(page1, R.id.repertory_tv));
        assertEquals(2, ((ViewPager) page1.findViewById(R.id.pager_banner)).getAdapter().getCount());
        // With shares present, the first-share block shows and the empty-share block hides.
        assertEquals(View.VISIBLE, page1.findViewById(R.id.evaluation_ll).getVisibility());
        assertEquals(View.GONE, page1.findViewById(R.id.noevaluation_ll).getVisibility());
        assertEquals("大白", text(page1, R.id.user_tv));
        assertEquals("性价比不错，会回购。", text(page1, R.id.commont_tv));
        assertEquals("2024-05-12 21:10:00", text(page1, R.id.commont_time_tv));

        // scrolled to the bottom of page 1, dragging up shows the picture page
        page1.findViewById(R.id.contentLayout).scrollTo(0, 100000);
        // Page 1 is scrolled to its end first, since dragging up only turns the page from its
        // bottom.
        View pages = detail.findViewById(R.id.draglayout);
        // Half the height up must settle the whole page, leaving page 1's top at minus the full
        // height.
        drag(pages, -pages.getHeight() / 2);
        assertEquals(-pages.getHeight(), page1.getTop());
        final WebView web = (WebView) detail.findViewById(R.id.goods_webview);
        // Pictures are loaded by loadDataWithBaseURL once the second page shows; the HTML must
        // carry both image paths.
        waitFor("pictures", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL pictures = shadowOf(web).getLastLoadDataWithBaseURL();
        assertTrue(pictures.data.contains("/img/apple_d1.png") && pictures.data.contains("/img/apple_d2.png"));
        // back to page 1 and up again: the picture page stays as loaded
        drag(pages, pages.getHeight() / 2);
        // Dragging down returns page 1 to the top.
        assertEquals(0, page1.getTop());
        drag(pages, -pages.getHeight() / 2);
        assertEquals(-pages.getHeight(), page1.getTop());
        // The sleep lets any second load happen; assertSame then proves that showing the page
        // again issued no new loadDataWithBaseURL call.
        Thread.sleep(300);
        waitFor("no reload", () -> true);
        assertSame(pictures, shadowOf(web).getLastLoadDataWithBaseURL());

        // The link opens this product's shares: five rows at first, six after scrolling to the
        // end.
        page1.findViewById(R.id.show_commont_tv).performClick();
        CommontActivity shares = Robolectric.buildActivity(CommontActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) shares.findViewById(R.id.recyclerView);
        waitFor("apple shares page 0", () -> list.getAdapter().getItemCount() == 5);
        list.scrollBy(0, 5000);
        waitFor("apple shares page 1", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("大白", text(row(list, 0), R.id.user_tv));
        assertEquals("苹果很脆很甜，个头均匀。", text(row(list, 4), R.id.commont_tv));
    }

    @Test
    public void countIsCappedAtStockAndNoShareShows() throws Exception {
        MainActivity main = launch();
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitFor("home", () -> home.getAdapter().getItemCount() == 9);
        // Child 1 of the first featured list is a product with stock 5 and no shares.
        tap(((HorizontalListView) row(home, 1).findViewById(R.id.horizontalListView)).getChildAt(1));
        GoodsDetailActivity detail = openDetail(shadowOf(main).getNextStartedActivity());
        View page1 = detail.findViewById(R.id.first);
        assertEquals("(库存5)", text(page1, R.id.repertory_tv));
        assertEquals(View.VISIBLE, page1.findViewById(R.id.noevaluation_ll).getVisibility());
        assertEquals(View.GONE, page1.findViewById(R.id.evaluation_ll).getVisibility());

        AddAndSubView count = (AddAndSubView) page1.findViewById(R.id.count_v);
        // Child 2 is the plus button; six clicks stop at the stock of 5, and child 0 takes one
        // away.
        for (int i = 0; i < 6; i++) {
            count.getChildAt(2).performClick();
        }
        assertEquals(5, count.getNum());
        count.getChildAt(0).performClick();
        assertEquals(4, count.getNum());
        ((EditText) count.getChildAt(1)).setText("99");
        assertEquals(5, count.getNum());
        assertEquals("5", ((EditText) count.getChildAt(1)).getText().toString());
        // The cart row keeps the clamped count of 5.
        detail.findViewById(R.id.add_shoppingcar_tv).performClick();
        assertEquals(5, AppContext.getInstance().shoppingCarDao.loadAll().get(0).getCount());
    }

    @Test
    public void allSharesShowPagedByScrollAndPull() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.tab_3).performClick();
        // single_ll opens the share list for all products.
        page(main, Fragment3.class).getView().findViewById(R.id.single_ll).performClick();
        CommontActivity all = Robolectric.buildActivity(CommontActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.recyclerView);
        waitFor("all shares page 0", () -> list.getAdapter().getItemCount() == 5);
        // A review written by another test may come first: the seeded shares follow it.
        int at = text(row(list, 0), R.id.user_tv).equals("茶客") ? 0 : 1;
        View first = row(list, at);
        assertEquals("茶客", text(first, R.id.user_tv));
        assertEquals("2024-05-18 09:50:00", text(first, R.id.time_tv));
        assertEquals("香气清高，回甘明显。", text(first, R.id.commont_tv));
        View second = row(list, at + 1);
        assertEquals("坚果很新鲜，送人很体面。", text(second, R.id.commont_tv));
        // The second share has one photo, loaded from the server.
        final ViewGroup photos = (ViewGroup) second.findViewById(R.id.flowlayout);
        assertEquals(1, photos.getChildCount());
        waitFor("photo", () -> fromServer((ImageView) photos.getChildAt(0).findViewById(R.id.photo_iv)));
        list.scrollBy(0, 5000);
        // Scrolling to the end brings the count from five to nine.
        waitFor("all shares page 1", () -> list.getAdapter().getItemCount() == 9);
        // Each poll scrolls to the end again until the last laid-out view is the "no more" footer.
        waitFor("last page", () -> {
            list.scrollBy(0, 5000);
            View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            return last instanceof TextView && ((TextView) last).getText().toString().equals("没有更多了");
        });
        // The count minus the footer is eight seeded shares plus the extra review when one came
        // first.
        assertEquals(8 + at, list.getAdapter().getItemCount() - 1);
        // Returns to the top, since a pull only refreshes when the list is at its start.
        row(list, 0);
        drag(all.findViewById(R.id.swipeRefreshLayout), 600);
        // Robolectric ends the spinner's animation without View.onAnimationEnd, which starts the refresh.
        ReflectionHelpers.callInstanceMethod(((ViewGroup) all.findViewById(R.id.swipeRefreshLayout)).getChildAt(1),
                "onAnimationEnd");
        // The refresh reloads the first page, five rows again.
        waitFor("pulled", () -> list.getAdapter().getItemCount() == 5);
    }
}
