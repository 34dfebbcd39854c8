package com.alnora.v5live.v5log;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alnora.v5live.v5log";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.4.33";
}
