package com.baijiayun.livecore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.baijiayun.livecore";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_FEATURE_FLAG = true;
  public static final int VERSION_MAJOR = 1;
  public static final int VERSION_CODE = 20241231;
  public static final String VERSION_NAME = "4.20.0";
  public static final int VERSION_MINOR = 0;
  public static final int VERSION_PATCH = 1;
  public static final int VERSION_BUILD = 4;
}
