package com.nj.baijiayun.sdk_player;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.nj.baijiayun.sdk_player";
    public static final String BUILD_TYPE = "release";
}
