/*
 * Holds fifteen text readings for one device, and each one not passed to the constructor reads
 * "--".
 */
package com.dortevia.application.data

/**
 * Only pv1Power is var, so it alone can change after construction.
 */
data class GroupDetailItemModel(
        val deviceSn: String = "--",
        val soc: String = "--",
        var pv1Power: String = "--",
        val pv2Power: String = "--",
        val pv1Voltage: String = "--",
        val pv2Voltage: String = "--",
        val genVoltage: String = "--",
        val genFrequency: String = "--",
        val genPower: String = "--",
        val gridVoltage: String = "--",
        val gridFrequency: String = "--",
        val gridPower: String = "--",
        val loadVoltage: String = "--",
        val loadPower: String = "--",
        val loadFrequency: String = "--",
)
