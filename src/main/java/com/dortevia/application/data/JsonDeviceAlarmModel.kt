/*
 * Parses a page of alarms where each key accepts two names; rept keeps each row as a raw list of
 * Long.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonDeviceAlarmModel : JsonBase() {
    @SerializedName(value = "Total", alternate = ["TotalPage"])
    var total = 0
    @SerializedName(value = "Rept", alternate = ["Alarm"])
    var rept = listOf<List<Long>>()

}
