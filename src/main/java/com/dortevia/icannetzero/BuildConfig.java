package com.dortevia.icannetzero;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.dortevia.eloncity";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.2_release";
  public static final int VERSION_CODE = 134;
  /**
   * 即导航栏颜色
   */
  public static final String baseacitivty_backgroundcolr = "#000000";
  /**
   * bugly的appid
   */
  public static final String bugly_appid = "YOUR_BUGLY_APP_ID";
  /**
   * aboutactivity显示列表
   */
  public static final String[] aboutinfo = {"1 Example Street, Sampletown, XX 00000","1-800-555-0100", "support@company.example", "www.company.example"};
  /**
   * device数量大于等于这个值，adddeviceactivity就会动态显示设备列表item
   */
  public static final int device_row_item_count = 1;
  /**
   * 相关页面如homeactivity，状态栏是否是黑色
   */
  public static final boolean statubar_color_is_black = true;
}
