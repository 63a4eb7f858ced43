/*
 * Gson reply with a TimeZone field, which stays at -999 when the key is absent.
 */
package com.dortevia.application.data;

import com.google.gson.annotations.SerializedName;

public class JsonTimezoneBase extends JsonBase {

  @SerializedName("TimeZone")
  public int timezone = -999;

}
