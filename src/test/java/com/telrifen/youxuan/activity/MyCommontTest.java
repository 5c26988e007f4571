/*
 * Walks the review flow for an order. From the order list it opens the review screen for the
 * seeded order and checks that the review starts empty. It then checks the five-line limit on the
 * text and a photo grid that ends with an add tile until three photos are chosen, by album or by
 * camera plus crop. Next it saves once with an ended login and once after logging in again, then
 * reopens the screen to see the saved text and three server images. A login runs before each test,
 * and writeJpeg supplies the file each picker would have written to its output uri.
 */
package com.telrifen.youxuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.TestSupport;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ImageBean;
import com.telrifen.youxuan.dialog.ImageDialog;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Reviewing an order with text and up to three photos. */
@RunWith(RobolectricTestRunner.class)
public class MyCommontTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Before
    public void login() throws Exception {
        TestSupport.loginDemoUser();
    }

    @Test
    public void reviewWithTextAndAtMostThreePhotos() throws Exception {
        // Opens the order screen with flag 3, and the list helper then takes the page fragment at
        // pager position 3.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("flag", 3);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, open).setup().get();
        RecyclerView list = MyOrderTest.list(orders, 3);
        // waitForRow checks count > position + 1, so waiting for row 1 also needs at least three
        // items.
        MyOrderTest.waitForRow(list, 1);
        // The second row is the seeded order without a review.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.commont_tv).performClick();
        Intent review = shadowOf(orders).getNextStartedActivity();
        // The review screen is keyed by the buyorderid extra from the row, "5" for the seeded
        // order.
        assertEquals("5", review.getStringExtra("buyorderid"));
        MyCommontActivity activity = Robolectric.buildActivity(MyCommontActivity.class, review).setup().get();
        GridView grid = loaded(activity);
        EditText discuss = (EditText) activity.findViewById(R.id.discuss_et);
        assertEquals("", discuss.getText().toString());
        // An empty review's grid holds one cell, the add-photo drawable.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(R.drawable.icon_sd_xp, grid.getAdapter().getItem(0));

        // A long paste keeps its first five lines.
        StringBuilder paste = new StringBuilder();
        for (int line = 1; line <= 200; line++) {
            paste.append("第").append(line).append("行\n");
        }
        discuss.setText(paste);
        // Everything from the sixth line on is dropped, and no trailing line break remains.
        assertEquals("第1行\n第2行\n第3行\n第4行\n第5行", discuss.getText().toString());
        discuss.setText("橙子很甜，个头大。");
        ShadowActivity shadow = shadowOf(activity);
        for (int photo = 0; photo < 3; photo++) {
            // The add tile is the last cell, so its index is count - 1: 0, then 1, then 2 as
            // photos are added.
            int tile = grid.getAdapter().getCount() - 1;
            grid.performItemClick(null, tile, tile);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ImageDialog);
            waitForToast("评论成功！");
            // Album, camera (then crop), album.
            dialog.findViewById(photo == 1 ? R.id.photograph_tv : R.id.album_tv).performClick();
            // The picker was started for a result with an EXTRA_OUTPUT uri. Writing a JPEG there
            // and returning RESULT_OK stands for the chosen photo.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            writeJpeg((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
            // The camera branch then starts a crop activity, which must also be answered before
            // the grid updates.
            if (photo == 1) {
                ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
                assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
                shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
            }
            // Once any photo exists, item 0 is a Uri and its cell must render an image.
            assertTrue(grid.getAdapter().getItem(0) instanceof Uri);
            View shown = grid.getAdapter().getView(0, null, grid);
            assertNotNull(((ImageView) shown.findViewById(R.id.photo_iv)).getDrawable());
            waitForToast("上传成功！");
        }
        // Three photos: the add tile is gone and the last photo opens nothing.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getItem(2) instanceof Uri);
        // Reset first so a dialog from the earlier clicks cannot satisfy the null check.
        ShadowDialog.reset();
        grid.performItemClick(null, 2, 2);
        assertNull(ShadowDialog.getLatestDialog());
        // A save the server refuses (ended login) is told and keeps the screen.
        OkHttpUtils.post().url(HttpConstans.url_logout).addHeader("token", AppContext.getInstance().token)
                .build().execute().close();
        activity.findViewById(R.id.sure_tv).performClick();
        TestSupport.waitFor("refused", () -> ShadowToast.showedToast("评论失败，请重试！"));
        assertFalse(activity.isFinishing());
        // After a fresh login the same screen saves, shows the success toast and finishes.
        TestSupport.loginDemoUser();
        activity.findViewById(R.id.sure_tv).performClick();
        waitForToast("评论成功！");
        assertTrue(activity.isFinishing());

        // Reopening with the same intent loads the saved review. The text comes back, and the
        // three photos are now server ImageBean entries, with no add tile.
        MyCommontActivity again = Robolectric.buildActivity(MyCommontActivity.class, review).setup().get();
        grid = loaded(again);
        assertEquals("橙子很甜，个头大。", ((EditText) again.findViewById(R.id.discuss_et)).getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(grid.getAdapter().getItem(i) instanceof ImageBean);
        }
    }

    /**
     * Waits until the screen has set an adapter on the grid; the assertions that follow read that
     * adapter.
     */
    private static GridView loaded(MyCommontActivity activity) throws Exception {
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        TestSupport.waitFor("the review", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        return grid;
    }

    private static void waitForToast(final String text) throws Exception {
        // Resetting first means only a toast shown after this call can match.
        ShadowToast.reset();
        TestSupport.waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void writeJpeg(Uri uri) throws Exception {
        // A blank 40 by 40 image is enough to be decoded. It is written with javax.imageio, which
        // runs on the test JVM, to the uri's file path.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", new File(uri.getPath()));
    }
}
