/*
 * Holds one alarm record; endTime defaults to 0 when not given.
 */
package com.dortevia.application.data

data class JsonDeviceAlarm(
    val time: Long,
    val num: Int,
    val clear: Int,
    val endTime: Long = 0
)
