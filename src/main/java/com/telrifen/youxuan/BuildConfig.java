package com.telrifen.youxuan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
