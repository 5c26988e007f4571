package com.signin.stub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ, WeChat and Weibo sign-in SDKs behind the login screen's buttons. authorize
 * answers on the main thread: for "qq", "wechat" or "weibo" with an openid that is the same on
 * every call for that platform, a nickname and no head image; for any other platform with an
 * error.
 */
public class SignIn {

    public interface Listener {
        void onComplete(String platform, String openid, String nickname, String headImage);

        void onError(String message);
    }

    public static void authorize(Activity activity, final String platform, final Listener listener) {
        final String nickname;
        if ("qq".equals(platform)) {
            nickname = "QQ用户";
        } else if ("wechat".equals(platform)) {
            nickname = "微信用户";
        } else if ("weibo".equals(platform)) {
            nickname = "微博用户";
        } else {
            nickname = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nickname == null) {
                    listener.onError("不支持的登录方式");
                } else {
                    listener.onComplete(platform, "openid_" + platform, nickname, null);
                }
            }
        });
    }
}
