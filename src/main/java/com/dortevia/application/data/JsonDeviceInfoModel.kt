/*
 * Parses a device's detail response into identity strings, a GPS position, and BMS, inverter and
 * MPPT sections that reuse JsonDeviceDetailModel's nested types. Each nested object starts as a
 * default instance, so a missing key leaves that instance in place. Inverter and MPPT are typed
 * nullable so an explicit JSON null can be held.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonDeviceInfoModel : JsonBase(){
    /**
     * Position data where each coordinate key accepts a capitalized or lower-case name, and the
     * DMS values stay plain text.
     */
    class GPSModel {
        @SerializedName(value = "LatDEC", alternate = ["latDEC"])
        var latDEC: Double? = 0.0
        @SerializedName(value = "LngDEC", alternate = ["lngDEC"])
        var lngDEC: Double? = 0.0
        @SerializedName(value = "LatDMS", alternate = ["latDMS"])
        var latDMS: String? = "" // XXX°XX'XX"
        @SerializedName(value = "LngDMS", alternate = ["lngDMS"])
        var lngDMS: String? = "" // XXX°XX'XX"
        @SerializedName("SatNum")
        var satNum: Int? = 0
        @SerializedName("NSEW")
        var nsew: String? = ""
    }
    @SerializedName("FT")
    var ft:Long = 0
    @SerializedName("HL")
    var hl:Long = 0
    @SerializedName("Bms")
    var bmsItemModel = JsonDeviceDetailModel.JsonBmsItemModel()
    @SerializedName("DevDesc")
    var devDesc:String = ""
    @SerializedName("DevName")
    var devName:String = ""
    /**
     * Stays "--" when the response omits DevCode.
     */
    @SerializedName("DevCode")
    var devCode:String = "--"
    /**
     * Reads either DevSN or DevSn; serializing writes DevSN.
     */
    @SerializedName(value = "DevSN", alternate = ["DevSn"])
    var devSn:String = ""
    @SerializedName("FVer")
    var fVer:String = ""
    @SerializedName("IP")
    var ip:String = ""
    @SerializedName("Model")
    var model:String = ""
    @SerializedName("GPS")
    var gpsModel:GPSModel = GPSModel()
    @SerializedName("Inverter")
    var inverterModel:JsonDeviceDetailModel.JsonInverterModel? = JsonDeviceDetailModel.JsonInverterModel()
    @SerializedName("Mppt")
    var mpptModel:JsonDeviceDetailModel.JsonMpttModel? = JsonDeviceDetailModel.JsonMpttModel()
}
