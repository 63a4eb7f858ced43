/*
 * Integer codes for app status: force-killed is 0, normal is 1.
 */
package com.dortevia.application.data;

public class AppStatusConstant {
  public static final int APP_FORCE_KILLED = 0;

  public static final int APP_NORMAL = 1;
}
