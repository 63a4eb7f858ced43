/*
 * Groups a zone's name with the city entries listed under it.
 */
package com.dortevia.application.data

data class SubZonesModel(
    val zone: String,
    val citysInfoList: ArrayList<SubCitysInfo>
)
