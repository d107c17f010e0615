package com.syvitia.app;

/**
 * 存放项目的构建配置信息。
 */
public final class BuildConfig {
  /**
   * 项目包名
   */
  public static final String APPLICATION_ID = "com.syvitia.app";

  /**
   * Flavor渠道名
   */
  public static final String FLAVOR = "";

  /**
   * 是否debug模式
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  /**
   * 构建类型
   */
  public static final String BUILD_TYPE = "release";

  /**
   * 版本号
   */
  public static final int VERSION_CODE = 20210908;

  /**
   * 版本名
   */
  public static final String VERSION_NAME = "1.0.8";

  /**
   * UMeng平台的AppKey
   */
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

}
