/*
 * Top of the timezone tree: a list of zones, each listing cities.
 */
package com.dortevia.application.data

data class TimeZoneModel(
    val timeZoneList: ArrayList<SubZonesModel>
)
