/*
 * Holds an energy-management configuration that Gson reads from and writes to JSON, with each
 * Kotlin property bound to a JSON key through @SerializedName. Numeric settings are Ints that
 * start at 0, three charge settings start at -1, and most text settings start as empty strings.
 * When Gson builds the object through its no-argument constructor, any key missing from the input
 * keeps its starting value. Several properties also accept an alternate key on input but are
 * always written under their main name, and the optional PVWorking object is parsed into the
 * nested PVWorkingItem.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonEmsConfigModel : JsonBase() {
    /**
     * Nested form of the PVWorking object, where the ET and ST keys are read as strings, whereas
     * the same keys at the top level feed the Int fields notDisturbEnd and notDisturbStart through
     * their alternates.
     */
    class PVWorkingItem {
        @SerializedName("ET")
        var et: String? = null

        @SerializedName("ST")
        var st: String? = null
    }

    @SerializedName("ITC_En")
    var ITCEn = 0

    @SerializedName("SGIP_En")
    var SGIPEn = 0

    @SerializedName("Ac_Coupled")
    var acCoupled = 0

    @SerializedName("ACCoupledEn")
    var acCoupledEn = 0

    @SerializedName("ACCoupledStartCHGSOC")
    var acCoupledStartCHGSOC = 0

    @SerializedName("ACCoupledStopCHGSOC")
    var acCoupledStopCHGSOC = 0

    @SerializedName("ACDCForceCHGEN")
    var acDcForceChgEN = 0

    @SerializedName("ACDCMaxCHGVolt")
    var acDcMaxChgVolt = 0

    @SerializedName("AlarmDSG_SOC")
    var alarmDsgSOC = 0

    @SerializedName("AlarmSOCtoDSG_Clear")
    var alarmSOCtoDSG_Clear = 0

    @SerializedName("AutoRestart")
    var autoRestart = 0

    @SerializedName("BatCloseGenLoadSOC")
    var batCloseGenLoadSOC = 0

    @SerializedName("BatOpenGenLoadSOC")
    var batOpenGenLoadSOC = 0

    @SerializedName("BMSMaxCHGPower")
    var bmsMaxChgPower = 0

    @SerializedName("BMSMaxDSGPower")
    var bmsMaxDSGPower = 0

    @SerializedName("Buzz_En")
    var buzzEn = 0

    @SerializedName("CHG_DSGForce_En")
    var chgDsgForce_En = 0

    @SerializedName("CutOffCHG_SOC")
    var cutOffChgSoc = 0

    @SerializedName("DST")
    var dst = 0

    @SerializedName("DumpEnergy_En")
    var dumpEnergyEn = 0

    @SerializedName("Emergency_En")
    var emergencyEn = 0

    @SerializedName("FillUp")
    var fillUp = 0

    @SerializedName("ForceGridCHG_SOC")
    var forceGridChgSoc = 0

    @SerializedName("ForceGridStopCHG_SOC")
    var forceGridStopChgSoc = 0

    @SerializedName("GenLoad_Type")
    var genLoadType = 0

    @SerializedName("GenMaxPower")
    var genMaxPower = 0

    @SerializedName("GenRelay_En")
    var genRelayEn = 0

    @SerializedName("GenStart")
    var genStart = 0

    @SerializedName("GenToGridDelayT")
    var genToGridDelayT = 0

    @SerializedName("GenType")
    var genType = 0

    @SerializedName("GridFrist_Mode")
    var gridFristMode = 0

    @SerializedName("GridType")
    var gridType = 0

    /**
     * Either spelling is accepted when reading, but output always uses IinverterModel; if both
     * keys appear in one object, the value Gson reads last is kept.
     */
    @SerializedName(
        value = "IinverterModel",
        alternate = ["InverterModel"]
    )
    var inverterModel: String? = null

    @SerializedName("LogLevel")
    var logLevel = 0

    @SerializedName("LowBatterySoc")
    var lowBatterySoc = 0

    @SerializedName("Meter_En")
    var meterEn = 0

    @SerializedName(
        value = "NotDisturbEnd",
        alternate = ["ET"]
    )
    var notDisturbEnd = 0

    @SerializedName(
        value = "NotDisturbStart",
        alternate = ["ST"]
    )
    var notDisturbStart = 0

    @SerializedName("OffGridSafeMinSOC")
    var offGridSafeMinSoc = 0

    @SerializedName("OffGridSafeMinSOC_openGen")
    var offGridSafeMinSocOpenGen = 0

    @SerializedName("Offgrid_Off_En")
    var offgridOffEn = 0

    @SerializedName("Offpeak_On_En")
    var offpeakOnEn = 0

    @SerializedName("OnGridLoadDSGSOC")
    var onGridLoadDsgSoc = 0

    @SerializedName("OnGridLoadStopDSGSOC")
    var onGridLoadStopDsgSoc = 0

    @SerializedName("OnGridSafeMinSOC")
    var onGridSafeMinSOC = 0

    @SerializedName("OnGridSafeMinSOC_openCHG")
    var onGridSafeMinSOC_openChg = 0

    @SerializedName("PCSLoadTrace_En")
    var pCSLoadTrace_En = 0

    @SerializedName("PCSPowerMode")
    var pCSPowerMode = 0

    @SerializedName("PVInHighVolt")
    var pVInHighVolt = 0

    @SerializedName("PVLoadTrace_En")
    var pVLoadTraceEn = 0

    @SerializedName("PVexist_Judge")
    var pVexistJudge = 0

    @SerializedName("ParallelWired")
    var parallelWired = 0

    @SerializedName("PowerFactorSet")
    var powerFactorSet = 0

    @SerializedName("PvOpenGenLoadPower")
    var pvOpenGenLoadPower = 0

    /**
     * Stays null when the PVWorking key is absent, so any code reading et or st has to handle a
     * missing block first.
     */
    @SerializedName("PVWorking")
    var pvWorking: PVWorkingItem? = null

    @SerializedName("ResetGenClose_Time")
    var resetGenClose_Time = 0

    @SerializedName("ResetGenOpen_Time")
    var resetGenOpen_Time = 0

    @SerializedName("Role")
    var role = 0

    @SerializedName("SolarEnd")
    var solarEnd = 0

    @SerializedName("SolarStart")
    var solarStart = 0

    @SerializedName("SubDevSet")
    var subDevSet = 0

    /**
     * For example, an input key Timezone with value 8 sets timeZone to 8, and serializing the
     * object afterwards writes it back under TimeZone with value 8.
     */
    @SerializedName(
        value = "TimeZone",
        alternate = ["Timezone"]
    )
    var timeZone = 0

    @SerializedName("Model")
    var model: String = ""

    /**
     * These three charge settings start at -1 instead of 0, so after parsing a value of -1 shows
     * the key was not supplied or was sent as -1, whereas for the 0-default fields absence and
     * zero look the same.
     */
    @SerializedName("ACDCMaxCHGCurr")
    var acDcMaxChgCurr = -1

    @SerializedName("ACDCStarCHGSOC")
    var acDcStarChgSOC = -1

    @SerializedName(
        value = "ACDCStopChgSOC",
        alternate = ["ACDCStopCHGSOC"]
    )
    var acDcStopChgSOC = -1

    @SerializedName("Location")
    var location: String = ""

    /**
     * Filled from PCSChg_DSGPower or, on input, Order; it is kept as a String whose starting value
     * is "0" rather than empty.
     */
    @SerializedName(
        value = "PCSChg_DSGPower",
        alternate = ["Order"]
    )
    var pCSChgDSGPower: String = "0"

    @SerializedName("apn")
    var apn: String = ""

    @SerializedName("imsi")
    var imsi: String = ""

    @SerializedName("password")
    var password: String = ""

    @SerializedName("user")
    var user: String = ""
}
