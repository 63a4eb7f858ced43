/*
 * Holds one report of readings decoded by Gson, each value kept as text under a fixed JSON key.
 * Every property starts as an empty string. When Gson builds the object through the no-argument
 * constructor this class has, a key missing from the input leaves its property at that default.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

/**
 * Every reading is a String rather than a number, so callers must parse values themselves and
 * handle the empty default.
 */
class JsonReportInfoModel {
    /**
     * The annotation value, not the Kotlin name, is the JSON key. Renaming the property leaves
     * decoding unchanged, but editing the string breaks the match with incoming data.
     */
    @SerializedName("BatteryCurr")
    var batteryCurr: String = ""

    @SerializedName("BatterySoc")
    var batterySoc: String = ""

    @SerializedName("BatteryVoltage")
    var batteryVoltage: String = ""

    @SerializedName("BatteryPower")
    var batteryPower: String = ""

    @SerializedName("GenFreq")
    var genFreq: String = ""

    @SerializedName("GenVoltage")
    var genVoltage: String = ""

    @SerializedName("GenPower")
    var genPower: String = ""

    @SerializedName("GenCurrent")
    var genCurrent: String = ""

    @SerializedName("GridCurrent")
    var gridCurrent: String = ""

    @SerializedName("GridFreq")
    var gridFreq: String = ""

    @SerializedName("GridTotalVoltage")
    var gridTotalVoltage: String = ""

    @SerializedName("GridPower")
    var gridPower: String = ""

    @SerializedName("LoadTotalVolt")
    var loadTotalVolt: String = ""

    @SerializedName("LoadPower")
    var loadPower: String = ""

    @SerializedName("PV1Voltage")
    var pv1Voltage: String = ""

    @SerializedName("PV2Voltage")
    var pv2Voltage: String = ""

    @SerializedName("PV1Power")
    var pv1Power: String = ""

    @SerializedName("PV2Power")
    var pv2Power: String = ""

    /**
     * Gson matches keys case-sensitively, so the "Pv1Curr" casing beside "PV1Power" must be kept
     * exactly as written for these two fields to be filled.
     */
    @SerializedName("Pv1Curr")
    var pv1Curr: String = ""

    @SerializedName("Pv2Curr")
    var pv2Curr: String = ""

    @SerializedName("PvTotalPower")
    var pvTotalPower: String = ""

    @SerializedName("FromPv")
    var fromPv: String = ""

    @SerializedName("FromPvTotal")
    var fromPvTotal: String = ""

    @SerializedName("GeneratorT")
    var generatorT: String = ""

    @SerializedName("GeneratorSum")
    var generatorSum: String = ""

    @SerializedName("BatteryChargeT")
    var batteryChargeT: String = ""

    @SerializedName("BatteryChargeSum")
    var batteryChargeSum: String = ""

    @SerializedName("BatteryDischargeT")
    var batteryDischargeT: String = ""

    @SerializedName("BatteryDischargeSum")
    var batteryDischargeSum: String = ""

    @SerializedName("GridT")
    var gridT: String = ""

    @SerializedName("GridSum")
    var gridSum: String = ""

    @SerializedName("GridDisT")
    var gridDisT: String = ""

    @SerializedName("GridDisSum")
    var gridDisSum: String = ""

    @SerializedName("LoadT")
    var loadT: String = ""

    @SerializedName("LoadSum")
    var loadSum: String = ""

    @SerializedName("LoadChT")
    var loadChT: String = ""

    @SerializedName("LoadChSum")
    var loadChSum: String = ""

    @SerializedName("IndcCurrent1")
    var indcCurrent1: String = ""

    @SerializedName("IndcCurrent2")
    var indcCurrent2: String = ""
}
