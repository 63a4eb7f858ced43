/*
 * Declares two parameterless notification methods, whose implementers receive no data beyond the
 * call.
 */
package com.dortevia.application.network

interface UDPEventInterface {
    fun failToConnectDev()
    fun judgeIfConnectToDev()
}
