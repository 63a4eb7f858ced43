/*
 * Holds a JSON chart payload as Gson parses it: lists of dates and titles, a time zone, and a
 * nested object whose keys each name a series. Every field starts with a default, so a key missing
 * from the JSON leaves an empty list instead of failing. All values stay as text, so callers must
 * parse them before using them as numbers.
 */
package com.dortevia.application.data

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through its no-argument constructor, so the initializers below supply the value
 * for any key the JSON leaves out.
 */
class JsonEnergyUsageChartModel {
    @SerializedName("dateList")
    var dateList: List<String> = emptyList()

    @SerializedName("titleList")
    var titleList: List<String> = emptyList()

    @SerializedName("itemList")
    var itemList: JsonEnergyUsageChartItemListModel = JsonEnergyUsageChartItemListModel()

    /**
     * Defaults to the text "0" rather than an empty string when the key is absent; it is still a
     * string, so any numeric use needs parsing first.
     */
    @SerializedName("timeZone")
    var timeZone: String = "0"

    /**
     * Maps the object under "itemList"; Gson matches keys exactly, case included, so series such
     * as "PV1" and "SoC" must arrive spelled that way.
     */
    class JsonEnergyUsageChartItemListModel {
        @SerializedName("Battery")
        var batteryList: List<String> = emptyList()

        @SerializedName("Generator")
        var generatorList: List<String> = emptyList()

        @SerializedName("Grid")
        var gridList: List<String> = emptyList()

        @SerializedName("Load")
        var loadList: List<String> = emptyList()

        @SerializedName("PV1")
        var pv1List: List<String> = emptyList()

        @SerializedName("PV2")
        var pv2List: List<String> = emptyList()

        @SerializedName("SoC")
        var socList: List<String> = emptyList()

        @SerializedName("Solar")
        var solarList: List<String> = emptyList()

        /**
         * The From and To series are read from their own keys, apart from the plain series above;
         * any absent one stays an empty list.
         */
        @SerializedName("FromBattery")
        var fromBattery: List<String> = emptyList()

        @SerializedName("FromGenerator")
        var fromGenerator: List<String> = emptyList()

        @SerializedName("FromGrid")
        var fromGrid: List<String> = emptyList()

        @SerializedName("FromLoad")
        var fromLoad: List<String> = emptyList()

        @SerializedName("FromPV1")
        var fromPV1: List<String> = emptyList()

        @SerializedName("FromPV2")
        var fromPV2: List<String> = emptyList()

        @SerializedName("FromSolar")
        var fromSolar: List<String> = emptyList()

        @SerializedName("ToBattery")
        var toBattery: List<String> = emptyList()

        @SerializedName("ToGenerator")
        var toGenerator: List<String> = emptyList()

        @SerializedName("ToGrid")
        var toGrid: List<String> = emptyList()

        @SerializedName("ToLoad")
        var toLoad: List<String> = emptyList()
    }


}
