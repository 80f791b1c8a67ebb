package com.ralvenor.huanling;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.oasis.hlxxz.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi6102";
  public static final int VERSION_CODE = 176;
  public static final String VERSION_NAME = "1.7.6";
}
