package com.telmevik.secure;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.telmevik.secure";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "2.0.9";

  public static final String DB_KEY = "YOUR_DB_KEY";

  public static final int VERSION_CODE = 209;
}
