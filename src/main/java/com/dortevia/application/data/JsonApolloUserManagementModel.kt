/*
 * Extends JsonBase with the user-management lists read from the "List" key.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonApolloUserManagementModel:JsonBase (){
    @SerializedName("List")
    var list:JsonApolloUserManagementListModel? = JsonApolloUserManagementListModel()
}
