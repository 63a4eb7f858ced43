/*
 * Maps one device-detail JSON response onto Kotlin objects through Gson, where each
 * @SerializedName gives the JSON key a property is read from. The outer class holds flat daily and
 * cumulative energy totals beside nested objects for solar, generator, grid, load, battery, BMS,
 * inverter, MPPT, meter and AC/DC readings, each declared as a nested class below. Every property
 * starts with a default, so a key absent from the response leaves that default in place. Gson
 * fills fields by reflection, so a JSON null can still land in a property typed as non-null in
 * Kotlin.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

/**
 * Gson also fills any fields declared in JsonBase from the same JSON object.
 */
class JsonDeviceDetailModel : JsonBase() {
    /**
     * Values are typed Any, so Gson picks runtime types itself: a JSON number such as 5 arrives as
     * the Double 5.0 and a nested object as a map, so readers must cast accordingly.
     */
    @SerializedName("72")
    var arm72: HashMap<String, Any> = HashMap()

    @SerializedName("73")
    var arm73: HashMap<String, Any> = HashMap()

    /**
     * Gen, Grid, Load and Solar share one shape; a missing key keeps a zeroed instance, so callers
     * can read its fields without a null check.
     */
    @SerializedName("Gen")
    var genModel: JsonDeviceDetailSolarGenGridLoadModel = JsonDeviceDetailSolarGenGridLoadModel()

    /**
     * Daily and cumulative totals are strings defaulting to "0"; Gson turns a JSON number here
     * into its text, so 5.2 is stored as "5.2".
     */
    @SerializedName("GeneratorDay")
    var generatorDay: String = "0"

    @SerializedName("GeneratorSum")
    var generatorSum: String = "0"

    @SerializedName("Grid")
    var gridModel: JsonDeviceDetailSolarGenGridLoadModel = JsonDeviceDetailSolarGenGridLoadModel()

    @SerializedName("GridDay")
    var gridDay: String = "0"

    @SerializedName("GridSum")
    var gridSum: String = "0"

    @SerializedName("Model")
    var model: String? = ""

    @SerializedName("Load")
    var loadModel: JsonDeviceDetailSolarGenGridLoadModel = JsonDeviceDetailSolarGenGridLoadModel()

    @SerializedName("LoadDay")
    var LoadDay: String = "0"

    @SerializedName("LoadSum")
    var LoadSum: String = "0"

    @SerializedName("Solar")
    var solarModel: JsonDeviceDetailSolarGenGridLoadModel = JsonDeviceDetailSolarGenGridLoadModel()

    @SerializedName("SolarDay")
    var solarDay: String = "0"

    @SerializedName("SolarSum")
    var solarSum: String = "0"

    @SerializedName("Battery")
    var batteryModel: JsonBatteryItemModel = JsonBatteryItemModel()

    /**
     * Unlike the other battery totals this one is an Int, so a fractional value such as 1.5 makes
     * Gson fail the whole parse instead of keeping the text.
     */
    @SerializedName("BatteryChargeDay")
    var batteryChargeDay: Int = 0

    @SerializedName("BatteryChargeSum")
    var batteryChargeSum: String = "0"

    @SerializedName("BatteryDischargeDay")
    var batteryDischargeDay: String = "0"

    @SerializedName("BatteryDischargeSum")
    var batteryDischargeSum: String = "0"

    @SerializedName("Bms")
    var bmsModel: JsonBmsItemModel = JsonBmsItemModel()

    @SerializedName("DevCode")
    var devCode: String = ""

    /**
     * Either key fills this property on read, and if a response carries both, the one parsed later
     * wins; serializing writes DeviceSN.
     */
    @SerializedName(value = "DeviceSN", alternate = ["DevSN"])
    var deviceSN: String = ""

    @SerializedName("MaxLoad")
    var maxLoad: String = "0"

    @SerializedName("MaxLoadDemand")
    var maxLoadDemand: String = "0"

    @SerializedName("Firmware")
    var firmware: String = ""

    @SerializedName("ems_config")
    var emsConfigModel: JsonEmsConfigModel = JsonEmsConfigModel()

    /**
     * A missing Inverter key keeps this empty instance, but an explicit null clears it, so readers
     * need a null check; Mppt, Meter and ACDC behave the same way.
     */
    @SerializedName("Inverter")
    var inverterModel: JsonInverterModel? = JsonInverterModel()

    /**
     * Time and Timestamp infer Int from their 0 default, so a value beyond the Int range makes
     * Gson reject the response.
     */
    @SerializedName("Time")
    var time = 0

    @SerializedName("Timestamp")
    var timestamp = 0

    @SerializedName("Mppt")
    var mpptModel: JsonMpttModel? = JsonMpttModel()

    @SerializedName("Meter")
    var meterModel: JsonMeterModel? = JsonMeterModel()

    @SerializedName("LeftTime")
    var leftTime:Int = 0

    /**
     * ACDC is read from a JSON array, one JsonACDCItemModel per element; an empty array gives an
     * empty list.
     */
    @SerializedName("ACDC")
    var acDcModel: ArrayList<JsonACDCItemModel>? = ArrayList()

    /**
     * Meter readings are nullable with null defaults, so a missing key stays null rather than 0,
     * letting callers tell an absent reading from a zero one.
     */
    class JsonMeterModel {
        @SerializedName("Hz")
        var hz: Int? = null

        @SerializedName("Power")
        var power: Int? = null

        @SerializedName("PowerA")
        var powerA: Int? = null

        @SerializedName("PowerB")
        var powerB: Int? = null

        @SerializedName("VoltA")
        var voltA: Int? = null

        @SerializedName("VoltB")
        var voltB: Int? = null

    }

    /**
     * Per-string PV power and voltage start at null, while currents, totals and the fault flag
     * start at 0, so only the first group separates a missing reading from a zero one.
     */
    class JsonMpttModel {
        @SerializedName("Pv1")
        var pv1: Int? = null

        @SerializedName("PV1Volt")
        var pv1Volt: Int? = null

        @SerializedName("Pv2")
        var pv2: Int? = null

        @SerializedName("PV2Volt")
        var pv2Volt: Int? = null

        @SerializedName("TotalVolt")
        var totalVolt: Int? = 0

        @SerializedName("TotalCurr")
        var totalCurr: Int? = 0

        @SerializedName("ComFault")
        var comFault: Int? = 0

        @SerializedName("PV1Curr")
        var pv1Curr: Int? = 0

        @SerializedName("PV2Curr")
        var pv2Curr: Int? = 0

        @SerializedName("FVer")
        var fVer = ""

        @SerializedName("Hver")
        var hVer: String? = "0"

        @SerializedName("Model")
        var model = ""

        @SerializedName(value = "Sn", alternate = ["SN"])
        var sn = ""

    }

    /**
     * armStatus defaults to -1 while the other status and error codes default to 0, so a response
     * without ARMStatus leaves -1; gridFreq and totalGridVolt default to null.
     */
    class JsonInverterModel {
        @SerializedName("ARMError")
        var armError: Int? = 0

        @SerializedName("ARMStatus")
        var armStatus: Int? = -1

        @SerializedName("ARM_SoftWare")
        var armSoftWare: String? = "0"

        @SerializedName("ComFault")
        var comFault: Int? = 0

        @SerializedName("FVer")
        var fVer: String? = "0"

        @SerializedName(value = "Hver", alternate = ["HVer"])
        var hver: String? = ""

        @SerializedName("GridFreq")
        var gridFreq: Int? = null

        /**
         * Power, current and voltage totals are Long, so values past the Int range still parse.
         */
        @SerializedName("MochinePower")
        var mochinePower: Long? = 0

        @SerializedName("Model")
        var model: String? = ""

        @SerializedName("PCSError1")
        var pcsError1: Int? = 0

        @SerializedName("PCSError2")
        var pcsError2: Int? = 0

        @SerializedName("PCSError3")
        var pcsError3: Int? = 0

        @SerializedName("PCSStatus1")
        var pcsStatus1: Int? = 0

        @SerializedName("PCSStatus2")
        var pcsStatus2: Int? = 0

        @SerializedName("PCSWorkMaxPower")
        var pcsWorkMaxPower: Long? = 0

        @SerializedName("Sn")
        var sn: String? = ""

        @SerializedName("TotalGenCurr")
        var totalGenCurr: Long? = 0

        @SerializedName("TotalGenVolt")
        var totalGenVolt: Long? = 0

        @SerializedName("TotalGridCurr")
        var totalGridCurr: Long? = 0

        @SerializedName("TotalGridVolt")
        var totalGridVolt: Long? = null

        @SerializedName("TotalLoadCurr")
        var totalLoadCurr: Long? = 0

        @SerializedName("TotalLoadVolt")
        var totalLoadVolt: Long? = 0
    }

    /**
     * All fields are non-null Int with 0 defaults, so a key missing from one array element reads
     * as 0.
     */
    class JsonACDCItemModel {
        @SerializedName("CHGModel")
        var cHGModel: Int = 0

        @SerializedName("ChgAlarm")
        var chgAlarm: Int = 0

        @SerializedName("DevTimeout")
        var devTimeout: Int = 0

        @SerializedName("OutputCurr")
        var outputCurr: Int = 0

        @SerializedName("OutputVolt")
        var outputVolt: Int = 0

        @SerializedName("Status")
        var status: Int = 0
    }

    /**
     * Short keys map as A to arms, P to power, S to status, Sum to cumulative energy and T to
     * today's energy; all default to 0.
     */
    class JsonDeviceDetailSolarGenGridLoadModel {
        @SerializedName("A")
        var arms: Int = 0

        @SerializedName("P")
        var power: Int = 0

        @SerializedName("S")
        var status: Int = 0

        @SerializedName("Sum")
        var sumOfElectricity: Int = 0

        @SerializedName("T")
        var todayOfElectricity: Int = 0

    }

    /**
     * Reuses the short keys of the class above but with nullable fields and text energy totals,
     * adding C for soc and ChSum and ChT for charged energy.
     */
    class JsonBatteryItemModel {
        @SerializedName("A")
        var arms: Int? = 0

        @SerializedName("P")
        var power: Int? = 0

        @SerializedName("S")
        var status: Int? = 0

        @SerializedName("Sum")
        var sumOfDischargeElectricity: String? = "0"

        @SerializedName("T")
        var todayOfElectricity: String? = "0"

        @SerializedName("C")
        var soc: Int? = 0

        @SerializedName("ChSum")
        var sumOfChargeElectricity: String? = "0"

        @SerializedName("ChT")
        var todayOfChargeElectricity: String? = "0"

        @SerializedName("Current")
        var current: Int? = 0

        @SerializedName("Volt")
        var voltage: Int? = 0
    }

    /**
     * Cycles, TotalCurr and TotalVolt are held as text, so callers parse them before doing
     * arithmetic.
     */
    class JsonBmsItemModel {
        @SerializedName("ComFault")
        var comFault: Int = 0

        @SerializedName("LowBatteryAlarm")
        var lowBatteryAlarm: Int = 0

        @SerializedName("MaxCellTemp")
        var maxCellTemp: Int = 0

        @SerializedName("MinCellTemp")
        var minCellTemp: Int = 0

        @SerializedName("Power")
        var power: Int = 0

        @SerializedName("RunStatus")
        var runStatus: Int = 0

        @SerializedName("SleepActivationFault")
        var sleepActivationFault: Int = 0

        @SerializedName("Soc")
        var soc: Int = 0

        @SerializedName("Soh")
        var soh: Int = 0

        @SerializedName("Cap")
        var cap: Int? = 0

        @SerializedName("Cycles")
        var cycles: String? = "0"

        @SerializedName("DimuFVer")
        var dimuFVer: String = "0"

        @SerializedName("FVer")
        var fVer: String? = "0"

        @SerializedName(value = "HVer", alternate = ["Hver"])
        var hVer: String? = "0"

        /**
         * Elements are untyped, so Gson turns each into a map, Double, string or boolean, and a
         * consumer must cast each one.
         */
        @SerializedName("Members")
        var members: List<Any> = emptyList()

        @SerializedName("Model")
        var model: String? = ""

        @SerializedName("Sn")
        var sn: String = ""

        @SerializedName("Spec")
        var spec: String = ""

        @SerializedName("TotalCurr")
        var totalCurr: String = "0"

        @SerializedName("TotalVolt")
        var totalVolt: String = "0"
    }
}
