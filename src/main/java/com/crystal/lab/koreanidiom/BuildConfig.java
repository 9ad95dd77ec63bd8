package com.crystal.lab.koreanidiom;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.crystal.lab.koreanidiom";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100004;
  public static final String VERSION_NAME = "1.00.004";
}
