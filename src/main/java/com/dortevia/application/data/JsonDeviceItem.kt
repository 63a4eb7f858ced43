/*
 * Represents one device in a list, mixing server fields with local-only state such as deletion and
 * sync flags.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonDeviceItem {
    @SerializedName(value = "DevSn", alternate = ["DevSN"])
    var devSN = ""
    /**
     * Has no SerializedName, so default Gson settings map it under its own field name.
     */
    var isDelete = false
    @SerializedName("IsOnline")
    var isOnline = 0
    @SerializedName("Power")
    var power = 0
    @SerializedName("DevName")
    var devName = ""
    @SerializedName("DevCode")
    var devCode = ""
    @SerializedName("DevId")
    val devId:String = ""
    @SerializedName("Soc")
    var soc:Float = 0f
    @SerializedName("Status")
    var status = 0
    @SerializedName("Model")
    var model = ""

    var syncMark = true // Local sync mark
    @SerializedName("groupId")
    var groupId = 0
    @SerializedName("groupName")
    var groupName = ""
    /**
     * Starts at -1 and, like isDelete and syncMark, has no SerializedName.
     */
    var AESTag = -1
}
