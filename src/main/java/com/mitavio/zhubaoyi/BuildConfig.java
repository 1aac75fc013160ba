package com.mitavio.zhubaoyi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mitavio.zhubaoyi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 660;
  public static final String VERSION_NAME = "6.6.0";
  // Field from build type: release
  public static final boolean APIS = false;
}
