/*
 * One settings row: label, info text, and the screen a tap opens.
 */
package com.dortevia.application.ui.setting

data class NetworkConfigBean(
    val title:String,
    val isConfig:Boolean=false,
    val info:String="",
    var activity:Class<*>?
)
