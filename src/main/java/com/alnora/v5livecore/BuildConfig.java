package com.alnora.v5livecore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnora.v5livecore";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20250812;
  public static final String VERSION_NAME = "0.4.33";
}
