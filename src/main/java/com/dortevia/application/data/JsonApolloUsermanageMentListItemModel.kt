/*
 * Describes one user-management entry; Gson writes every field by reflection, so private setters
 * and vals only block writes from Kotlin code.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonApolloUsermanageMentListItemModel {
    @SerializedName("Id")
    var id:Int = 0
        private set
    @SerializedName("Auth")
    var auth:Int = 0
        private set
    @SerializedName("UserName")
    val userName:String = ""
    @SerializedName("IsOwner")
    var isOwner:Int = 0
        private set
    @SerializedName("Email")
    val email:String = ""
}
