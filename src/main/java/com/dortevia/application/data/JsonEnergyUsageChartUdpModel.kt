/*
 * Mirrors a JSON object, parsed with Gson, that holds one record per source under fixed keys such
 * as Battery, Pv1, Soc and Generator. All eight top-level fields share one record type: command,
 * device and total values as strings, a nested From breakdown, and a Rept table of whole numbers.
 * Every field starts with a default, so a key left out of the JSON gives an empty string, list or
 * object rather than a missing value.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

class JsonEnergyUsageChartUdpModel {
    @SerializedName("Battery")
    var batteryChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    /**
     * Keys here are "Pv1" and "Soc", a different case from "PV1" and "SoC" in
     * JsonEnergyUsageChartModel; Gson matches names exactly, so these fields keep their defaults
     * when the other spelling arrives.
     */
    @SerializedName("Pv1")
    var pv1ChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Pv2")
    var pv2ChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Solar")
    var solarChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Grid")
    var gridChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Load")
    var loadChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Soc")
    var socChartModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    @SerializedName("Generator")
    var generatorModel: JsonEnergyUsageChartUdpItemModel = JsonEnergyUsageChartUdpItemModel()

    class JsonEnergyUsageChartUdpItemModel {
        @SerializedName("Cmd")
        var cmd: String = ""

        @SerializedName("DevCode")
        var devCode: String = ""

        @SerializedName("Type")
        var type: String = ""

        @SerializedName("Data")
        var data: String = ""

        @SerializedName("Subtotal")
        var subtotal: String = ""

        @SerializedName("Total")
        var total: String = ""

        // Subtotal1 and Total1 come from their own keys and are not derived here from Subtotal or
        // Total.
        @SerializedName("Subtotal1")
        var subtotal1: String = ""

        @SerializedName("Total1")
        var total1: String = ""

        @SerializedName("From")
        var from: JsonEnergyUsageChartUdpFromModel = JsonEnergyUsageChartUdpFromModel()

        // Gson reads each inner array as whole numbers into Long; nothing checks the row lengths,
        // so rows may differ in size.
        @SerializedName("Rept")
        var rept: List<List<Long>> = emptyList()

        @SerializedName("DevSN")
        var devSN: String = ""

        @SerializedName("Model")
        var model: String = ""

        @SerializedName("IP")
        var ip: String = ""
    }

    /**
     * Holds the breakdown under "From" as four strings; a record whose JSON has no From object
     * keeps this default with every field empty.
     */
    class JsonEnergyUsageChartUdpFromModel {
        @SerializedName("Battery")
        var battery: String = ""

        @SerializedName("Solar")
        var solar: String = ""

        @SerializedName("Grid")
        var grid: String = ""

        @SerializedName("Generator")
        var generator: String = ""
    }
}
