package com.swmansion.gesturehandler;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.swmansion.gesturehandler";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 73;
  public static final boolean ENABLE_TRACING = false;
}
