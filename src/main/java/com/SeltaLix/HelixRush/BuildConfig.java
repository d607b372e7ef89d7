package com.SeltaLix.HelixRush;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.SeltaLix.HelixRush.baidu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "BaiDu";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1.1";
  public static final int GAME_CHANNEL_ID = 2;
  public static final boolean SDK_CHANGE_ACCOUNT = true;
}
