package com.telrifen.youxuan.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. A FragmentActivity, so the fragment hosts can use
 * getSupportFragmentManager(); the title bar comes from the theme (none).
 */
public abstract class BaseActivity extends FragmentActivity {
}
