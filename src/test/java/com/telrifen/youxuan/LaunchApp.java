/*
 * Finds the package's launch intent, builds that activity by class name and takes it through
 * setup, then watches the home RecyclerView. The main looper is paused under Robolectric, so the
 * loop idles it every 50 ms until the adapter holds more than one item or 15 seconds pass. Nothing
 * is asserted: on a timeout the printout just shows what has loaded.
 */
package com.telrifen.youxuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: boots the manifest's launcher activity under Robolectric against the server
 * named by -Dhttp_server, waits for the home tab to load and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && home.getAdapter().getItemCount() <= 1) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs work posted by the load that ended the wait, before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("server: " + System.getProperty("http_server", "(default)"));
        // Starting from the list's parent prints the views around it as well as its rows.
        print(home.getParent() instanceof View ? (View) home.getParent() : home, "");
    }

    /**
     * Depth first: each non-empty TextView is printed indented two spaces per level below the
     * start.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
