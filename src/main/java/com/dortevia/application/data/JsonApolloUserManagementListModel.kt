/*
 * Splits user-management entries into installer, user and channel lists, each filled by Gson from
 * its matching key; a list becomes null only if the JSON sends null.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonApolloUserManagementListModel {
    @SerializedName("installer")
    var installer:ArrayList<JsonApolloUsermanageMentListItemModel>? = ArrayList()
    @SerializedName("user")
    var user:ArrayList<JsonApolloUsermanageMentListItemModel>? = ArrayList()
    @SerializedName("channel")
    var channel:ArrayList<JsonApolloUsermanageMentListItemModel>? = ArrayList()
}
