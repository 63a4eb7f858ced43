/*
 * Sends one plaintext UDP broadcast of a JSON string to BROADCASTPORT over the shared broadcast
 * socket; UDPRequestUtil schedules it 2000 ms after sending the encrypted copy.
 */
package com.dortevia.application.network

import android.util.Log

import java.net.DatagramPacket
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Date
import java.util.TimerTask

internal class SendBroadcastTask (private val broadStr: String, private val broadcastAddr: InetAddress) : TimerTask() {
    override fun run() {
        try {
            val strBByte1 = broadStr.toByteArray()
            val packet1 = DatagramPacket(strBByte1, strBByte1.size, broadcastAddr, UDPRequestUtil.BROADCASTPORT)
            // A null socket throws here and lands in the last catch, so nothing is sent.
            UDPRequestUtil.broadcastSocket!!.send(packet1)
            Log.i("UDPRequest", "明文和加密一起发送：明文数据 -- " + Date().time + " + " + broadStr)
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
