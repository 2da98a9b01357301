package com.android.looedu.homework.app.stu_homework;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.looedu.homework.app.stu_homework.yhzx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lyg";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.11.1";
}
