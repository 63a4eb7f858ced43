/*
 * Holds chart items as string-keyed maps plus date and title lists; Gson parses numbers inside the
 * maps as Double.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonDeviceChartsModel {
    @SerializedName("itemList")
    var itemList:List<HashMap<String,Any>> = listOf()
    @SerializedName("dateList")
    var dateList:List<String> = listOf()
    @SerializedName("titleList")
    var titileList:List<String> = listOf()
    /**
     * A missing key keeps "0", but an explicit JSON null sets it to null.
     */
    @SerializedName("timeZone")
    var timezone:String? = "0"
}
