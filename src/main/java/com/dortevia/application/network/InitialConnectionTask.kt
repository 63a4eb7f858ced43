/*
 * Each timer tick posts what = 1 to the UDP handler, which counts the initial connection broadcast
 * attempts.
 */
package com.dortevia.application.network

import android.os.Message

import java.util.TimerTask

internal class InitialConnectionTask : TimerTask() {
    override fun run() {
        val message = Message()
        message.what = 1
        UDPRequestUtil.broadcastTimerHandler.sendMessage(message)
    }
}
