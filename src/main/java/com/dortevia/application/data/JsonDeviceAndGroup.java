/*
 * Gson reply that adds a raw List map and a GroupList of GroupItemModel entries to the Error and
 * Msg fields.
 */
package com.dortevia.application.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class JsonDeviceAndGroup extends JsonBase {

  @SerializedName("List") public HashMap list;

  @SerializedName("GroupList") public List<GroupItemModel> groupList;
}
