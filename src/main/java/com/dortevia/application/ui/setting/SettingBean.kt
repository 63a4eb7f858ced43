/*
 * Holds one settings entry: a name, an activity string and a parameter map.
 */
package com.dortevia.application.ui.setting

data class SettingBean(
    val name: String,
    val activity: String,
    val parameter: Map<String, Any>
)
