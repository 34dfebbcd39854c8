package com.alnora.aimathui;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.alnora.aimathui";

  public static final String BUILD_TYPE = "release";
}
