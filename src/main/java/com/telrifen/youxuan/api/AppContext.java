/*
 * Starts the app's shared services when the process is created and keeps the logged-in user in
 * public fields that other code reads through getInstance. onCreate stores the singleton, opens
 * the greenDAO database and session, and sets up the image loader with a default icon and memory
 * and disk caching. It then reloads the user from SharedPreferences. saveUserInfo and
 * clearUserInfo keep those fields and the preferences file in step. handleErrorCode clears them
 * and sends the user to the login screen when a 401 arrives.
 */
package com.telrifen.youxuan.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.LoginActivity;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.db.CollectionDao;
import com.telrifen.youxuan.db.DaoMaster;
import com.telrifen.youxuan.db.DaoSession;
import com.telrifen.youxuan.db.ShoppingCarDao;

/**
 * The application: holds the logged-in user (kept in SharedPreferences), the cart and collection
 * DAOs, and the central handling of server error codes.
 */
public class AppContext extends Application {

    /**
     * This private preferences file holds the user fields; the key strings in loadUserInfo and
     * saveUserInfo must match each other.
     */
    private static final String PREFS_NAME = "user_info";
    private static final String DB_NAME = "youxuan-db";
    /**
     * Status code of a missing or expired token.
     */
    private static final int CODE_TOKEN_INVALID = 401;

    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static AppContext instance;

    public String token;
    public String username;
    public String uuid;
    public String phone;
    public String user_img;
    public String aliases;

    public ShoppingCarDao shoppingCarDao;
    public CollectionDao collectionDao;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first so code run during the later init steps can already reach
        // it.
        instance = this;
        initDao();
        initImageLoader();
        loadUserInfo();
    }

    private void initDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
        // The database is opened writable once here, and its DAOs are shared for the whole
        // process.
        DaoSession daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        shoppingCarDao = daoSession.getShoppingCarDao();
        collectionDao = daoSession.getCollectionDao();
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_default)
                .showImageOnFail(R.drawable.icon_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void loadUserInfo() {
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Missing keys read as null, so a first launch or a cleared file leaves isLogin false.
        token = sp.getString("token", null);
        uuid = sp.getString("uuid", null);
        username = sp.getString("username", null);
        phone = sp.getString("phone", null);
        user_img = sp.getString("user_img", null);
        aliases = sp.getString("aliases", null);
    }

    public boolean isLogin() {
        // Login state is just a non-empty token; the token is not checked with the server here.
        return !TextUtils.isEmpty(token);
    }

    /**
     * Keeps the user of a successful login, in memory and in SharedPreferences.
     */
    public void saveUserInfo(LoginBean bean) {
        token = bean.getToken();
        uuid = bean.getUuid();
        username = bean.getName();
        phone = bean.getPhone();
        user_img = bean.getImage();
        aliases = bean.getAliases();
        saveUserInfo();
    }

    /**
     * Keeps the user's current values in SharedPreferences, also after a nickname or avatar change.
     */
    public void saveUserInfo() {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("uuid", uuid)
                .putString("username", username)
                .putString("phone", phone)
                .putString("user_img", user_img)
                .putString("aliases", aliases)
                .apply();
    }

    public void clearUserInfo() {
        token = null;
        uuid = null;
        username = null;
        phone = null;
        user_img = null;
        aliases = null;
        // clear removes every key in the file, not only the user keys, and apply writes in the
        // background.
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * For an expired login (401) the user is cleared and the login screen opened on the main
     * thread; other codes are left to the caller. May be called from any thread.
     */
    public void handleErrorCode(Context context, int statusCode) {
        if (statusCode != CODE_TOKEN_INVALID) {
            return;
        }
        // The user is cleared before posting, so isLogin is already false on the calling thread.
        clearUserInfo();
        // A null context falls back to the Application, which needs FLAG_ACTIVITY_NEW_TASK below
        // because it is not an Activity.
        final Context ctx = context == null ? this : context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.this, "登录已过期，请重新登录！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ctx, LoginActivity.class);
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
            }
        });
    }

    public void handleErrorCode(Context context, String statusCode) {
        if (TextUtils.isEmpty(statusCode)) {
            return;
        }
        try {
            // Surrounding spaces are removed before parsing, so " 401 " is treated as 401;
            // non-numeric text is only logged.
            handleErrorCode(context, Integer.parseInt(statusCode.trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        if (info == null || info.versionName == null) {
            return "1.0";
        }
        return info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return 1;
        }
        return info.versionCode;
    }

    /**
     * A failed lookup of the app's own package is logged and returns null, so both version getters
     * fall back to their defaults.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
