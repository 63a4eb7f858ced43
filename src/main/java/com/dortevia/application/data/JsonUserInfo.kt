/*
 * Adds a user's email, name and integer privilege to JsonBase under Gson keys; privilege starts at
 * 1.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonUserInfo : JsonBase() {
    @SerializedName("UserEmail")
    var userEmail: String = ""

    @SerializedName("UserName")
    var userName: String = ""

    @SerializedName("Privilege")
    var privilege: Int = 1
}
