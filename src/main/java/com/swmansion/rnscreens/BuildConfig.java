package com.swmansion.rnscreens;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.swmansion.rnscreens";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_TRACING = false;
}
