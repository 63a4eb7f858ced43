/*
 * One city's timezone entry; every field, offsets included, is a string.
 */
package com.dortevia.application.data

data class SubCitysInfo(
    val countryCode: String,
    val timezoneName: String,
    val UTCZone: String,
    val numbUTC: String,
    val timezoneCity: String,
    val cityAndUTC:String
)
