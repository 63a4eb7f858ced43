/*
 * Each timer tick posts what = 2 to the UDP handler, triggering a heartbeat rebroadcast.
 */
package com.dortevia.application.network

import android.os.Message

import java.util.TimerTask

internal class HeartbeatTask : TimerTask() {
    override fun run() {
        val message = Message()
        message.what = 2
        UDPRequestUtil.broadcastTimerHandler.sendMessage(message)
    }
}
