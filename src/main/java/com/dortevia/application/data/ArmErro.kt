/*
 * Immutable record of seven values, all Int except the time string.
 */
package com.dortevia.application.data

data class ArmErro(
    val address:Int,
    val type:Int,
    val id:Int,
    val time:String,
    val num:Int,
    val classtype:Int,
    val status:Int
)
