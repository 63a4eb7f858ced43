/*
 * Holds the log tag that the PSL wrapper in this package uses.
 */
package com.dortevia.application.utils

internal const val TAG = "PSLUtil"
