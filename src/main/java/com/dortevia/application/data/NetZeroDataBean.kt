/*
 * Immutable data class of integer readings defaulting to 0, plus zeroStatus text defaulting to
 * empty.
 */
package com.dortevia.application.data

data class NetZeroDataBean(
    val solarPw: Int = 0,
    val gridPw: Int = 0,
    val generaPw: Int = 0,
    val homeUsagePw: Int = 0,
    val zeroPercent: Int = 0,
    val zeroVotage: Int = 0,
    val zeroAmpere: Int = 0,
    val zeroStatus: String = ""
)
