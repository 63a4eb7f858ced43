/*
 * Parallel settings held in var fields, so one instance is edited in place.
 */
package com.dortevia.application.data

data class ParallelModel(
    var isEnable: Boolean,
    var controlModel: Int,
    var commMode: Int,
    var commAddr: Int,
    var totalQuantity: Int,
    var sharedBatteryMode: Int,
    var rs485portEnable: Int
)
