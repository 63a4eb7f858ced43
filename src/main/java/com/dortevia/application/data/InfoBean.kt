/*
 * Holds one name/value row, with flags marking title rows and showing a go indicator.
 */
package com.dortevia.application.data

data class InfoBean(val name: String, val value: String,
                    val isTitle: Boolean = false,
                    val showGo: Boolean = false)
