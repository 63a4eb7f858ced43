/*
 * Single-method callback whose onClick receives an info string.
 */
package com.dortevia.application.customviews

interface OnClickInfoListener {
    fun onClick(info: String)
}
