package com.telrifen.youxuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrifen.shopserver.ShopServer;

import java.util.concurrent.Callable;

/** Starts one shop server stand-in per test class loader and waits for background loads. */
public final class TestSupport {

    private static ShopServer server;

    private TestSupport() {
    }

    /** Must run before HttpConstans is first loaded: its URLs are fixed then. */
    public static synchronized ShopServer server() throws java.io.IOException {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("http_server", server.getBaseUrl());
        }
        return server;
    }

    /** Idles the paused main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
