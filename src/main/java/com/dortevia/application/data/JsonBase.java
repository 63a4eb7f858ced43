/*
 * Gson base for server replies with an Error code, which stays -1 when absent, and Msg text.
 */
package com.dortevia.application.data;

import com.google.gson.annotations.SerializedName;

public class JsonBase {

  @SerializedName("Error") public int error = -1;

  @SerializedName("Msg") public String msg;
}
