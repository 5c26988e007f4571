package com.telrifen.youxuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.telrifen.shopserver.ShopServer;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.utils.Encrypt;
import com.zhy.http.okhttp.OkHttpUtils;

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

    /** Logs the seeded demo user in, as LoginActivity does, without its screen. */
    public static void loginDemoUser() throws Exception {
        String reply = OkHttpUtils.post().url(HttpConstans.url_login).addParams("name", "13800138000")
                .addParams("password", Encrypt.MD5("abc12345")).build().execute().body().string();
        AppContext.getInstance().saveUserInfo(new Gson().fromJson(reply, LoginBean.class));
    }

    /** A URL on this machine where nothing listens: requests to it fail as with no network. */
    public static String unreachable() throws java.io.IOException {
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        socket.close();
        return "http://localhost:" + socket.getLocalPort() + "/";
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
