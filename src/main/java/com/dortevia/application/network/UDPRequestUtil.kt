/*
 * Finds one device on the local network by UDP, then exchanges JSON messages with it.
 * sendInitialConnectionBroadcastWithUDPSocket starts a timer whose InitialConnectionTask ticks
 * reach broadcastTimerHandler, which broadcasts the device SN and phone IP; a receive thread on
 * the unicast socket decodes replies, and the first reply carrying the same DevSN stops those
 * attempts, starts the HeartbeatTask timer and posts matching replies to EventBus. The sockets,
 * mSnStr, ipStr, aesEncryTag and the timers are shared by the handler thread, short-lived send
 * threads, timer threads and the receive thread. Both sockets open on first access and close in
 * disconnect; begainConnect reopens them.
 */
package com.dortevia.application.network

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.google.gson.GsonBuilder
import com.dortevia.application.NZApplication
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.utils.AesUtil
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.application.utils.PermissionUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Timer

import org.greenrobot.eventbus.EventBus

 object UDPRequestUtil {

    var ipAddr: String? = null
    /**
     * Bound to BROADCASTPORT by begainConnect; the shown code uses it only for sending broadcasts.
     */
    var broadcastSocket: DatagramSocket? = null
    /**
     * Bound to UNICASTPORT and shared by sendUnicastWithMap for sending and receivedDataByUDP for
     * receiving, so device replies arrive on the port the requests leave from.
     */
    var unicastSocket: DatagramSocket? = null
    val unicastMap: MutableMap<*,*>?= null
    /**
     * Phone WLAN IP, refreshed by each broadcast; while it holds "error" no broadcast is sent and
     * the receive loop returns at once.
     */
    private var ipStr: String = "error"
    // UDP连接设备时，重连尝试的次数： 默认只会重连5次，每次重连的时间为 2 秒   
    private var initBroadcastExecuteTimes: Int = 1
     private val callBackList: HashMap<String, (Map<String, Any>) -> Unit> = HashMap()
    private var isSendUnicast: Boolean = false
    private var isGetUnicastData: Boolean = false
    //单播的timer
    var unicastTimer: Timer?= null
    //初始化广播连接的timer
    private var broadcastTimer: Timer?= null
    // 处理初始广播定时器与心跳定时器消息的 Handler
    internal val broadcastTimerHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // With the first tick at 10 s and the counter at 1, the ticks at 10, 12, 14, 16
                // and 18 s send five broadcasts (counter 1 to 5); the tick at 20 s sees 6, reports
                // failure and cancels both timers. The counter increments in every case.
                if (initBroadcastExecuteTimes < 6){
                    sendBroadcastWithUDPSocket(mSnStr, NZApplication.getGlobalContext())
                }else{
                    // Without a listener the failure is not reported and the timer is not
                    // cancelled, so ticks keep coming without broadcasting.
                    if (udpEventInterface != null) {
                        udpEventInterface!!.failToConnectDev()
                        destroyBroadcastRelevanceTimer()
                    }
                }
                initBroadcastExecuteTimes++
            }
            /// UDP 客户端假装发送 获取有关信息 的心跳时 的超时刷新 
            if (msg.what == 2) {
                // Every 15 s the SN is broadcast again and the listener decides whether the device
                // is still answering.
                sendBroadcastWithUDPSocket(mSnStr, NZApplication.getGlobalContext())
                if (udpEventInterface != null) {
                    udpEventInterface!!.judgeIfConnectToDev()
                }
            }
        }
    }
    /**
     * Serial number of the target device; set by both broadcast entry points and used to pick the
     * AES key and the database row and to match replies.
     */
    private var mSnStr: String? = null
    private var receiveThread: Thread? = null
     /**
      * Receives the failToConnectDev and judgeIfConnectToDev callbacks from the handler; when
      * null, no notifications are made.
      */
     var udpEventInterface: UDPEventInterface? = null

     //广播心跳timer
     private var bcastHeartTimer: Timer?= null
    init {
        // Runs on first access to the object, so both sockets are opened before any send or
        // receive.
        begainConnect()
    }
     fun sendUnicastWithUDPSocket(dataMap: HashMap<String, Any?>) {
        // Clearing the flag first lets sendUnicastWithMap get past its early return.
        isGetUnicastData = false
        sendUnicastWithMap(dataMap)
    }
     fun sendunicastWithUpdSocket(dataMap: HashMap<String, Any>, callBack: RequestCallBack) {
        isGetUnicastData = false
    }
    private fun sendUnicastWithMap(dataMap: HashMap<String, Any?>) {
        if (isGetUnicastData) {
            return
        }
        isSendUnicast = true
        // Seconds since the epoch, e.g. 12345678 ms becomes 12345 s; integer division drops the
        // remainder.
        dataMap["Time"] = System.currentTimeMillis() /1000
        // 改为秒
        Log.i("UDPRequest", "发送的time 时间戳 --  " + System.currentTimeMillis() + " -- " + System.currentTimeMillis() / 1000)
        dataMap["Timezone"] = CommonInsUtil.getPhoneTimezone()
        var strForBroad = GsonUtils.toJsonString(dataMap)
         // The encryption mode comes from the stored device row for mSnStr; with no row the tag
         // becomes 0, which sends plaintext below.
         val data = HomeRootDeviceListDatabase().selectDevice(NZApplication.getGlobalContext(), mSnStr ?: "").firstOrNull()?.AESTag
         aesEncryTag = data?: 0
        Log.i("UDPRequest", "109 --------- 发送的Json 数据 ：$strForBroad")

        // 网络操作需要在子线程中实现
        Thread {
            try {
                // The target is the device IP from CommonInsUtil, addressed directly on
                // UNICASTPORT rather than broadcast.
                val broadcastAddr = InetAddress.getByName(CommonInsUtil.getDevIpStr())

                //判断是否为`加密模式`发送消息。
                val strBByte: ByteArray
                // Only tag 1 encrypts; tags 0 and 2 both send the original JSON.
                if (aesEncryTag == 1) {
                    dataMap["Vendor"] = "Dortevia"
                    dataMap["Token"] = AesUtil.getToken()
                    val unsafeBuilder = GsonBuilder().disableHtmlEscaping()
                    val gson = unsafeBuilder.create()
                    strForBroad = gson.toJson(dataMap)
                    Log.i("UDPRequest", "110 --------- 发送的AES 加密 Json 数据")
                    strBByte = AesUtil.getInstance(mSnStr).encrypt(strForBroad.toByteArray())
                } else {
                    strBByte = strForBroad.toByteArray()
                }
                val packet: DatagramPacket = DatagramPacket(strBByte, strBByte.size, broadcastAddr, UNICASTPORT)
                // Reopens the socket if disconnect cleared it; a bind failure throws a
                // SocketException, which the IOException catch below handles.
                if (unicastSocket == null) {
                    unicastSocket = DatagramSocket(UNICASTPORT)
                }
                unicastSocket!!.send(packet)

            } catch (e: UnknownHostException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }
    /**
     * Builds {DevSN, IP} JSON, broadcasts it on a worker thread in the form chosen by aesEncryTag,
     * and makes sure a receive thread is running.
     */
    fun sendBroadcastWithUDPSocket(snStr: String?, applicationContext: Context?) {
        // 网络操作需要在子线程中实现
        Thread {
            try {
                val broadcastAddr = InetAddress.getByName(broadcastHost)
                val mutableMap = HashMap<String, Any?>()
                mutableMap["DevSN"] = snStr

                // 获取WLAN_IP 地址
                ipStr = HelperUtil.getWLANIPAddr(applicationContext)
                mutableMap["IP"] = ipStr
                mSnStr = snStr

                val strForBroad = GsonUtils.toJsonString(mutableMap)
                // The encrypted bytes are prepared up front because both tag 1 and the send-both
                // case use them.
                val strBByte = AesUtil.getInstance(snStr).encrypt(strForBroad.toByteArray())
                val data = HomeRootDeviceListDatabase().selectDevice(NZApplication.getGlobalContext(), mSnStr.orEmpty())
                // The stored tag overrides the value last learned from replies only when a device
                // row exists.
                if (data.isNotEmpty()) {
                    aesEncryTag = data.first().AESTag
                }
                // 此处的 ipStr 有可能为空 未成功
                if (ipStr != "error") {

                    //判断是否为`加密模式`发送消息。
                    if (aesEncryTag == 1) {
                        // 发送 已加密 广播消息
                        val packet = DatagramPacket(strBByte, strBByte.size, broadcastAddr, BROADCASTPORT)
                        broadcastSocket!!.send(packet)
                    } else if (aesEncryTag == 2) {
                        // 发送 未加密 广播消息
                        val strBByte1 = strForBroad.toByteArray()
                        val packet1 = DatagramPacket(strBByte1, strBByte1.size, broadcastAddr, BROADCASTPORT)
                        broadcastSocket!!.send(packet1)
                    } else {
                        //加密和不加密都发送
                        val sendBroadcastTask = SendBroadcastTask(strForBroad, broadcastAddr)
                        val mTimer = Timer()
                        mTimer.schedule(sendBroadcastTask, 2000)
                        Log.i("UDPRequest", "明文和加密一起发送：" + " 数据加密--" + Date().time + " + " + strForBroad)
                        // 发送 已加密 广播消息
                        val packet2 = DatagramPacket(strBByte, strBByte.size, broadcastAddr, BROADCASTPORT)
                        broadcastSocket!!.send(packet2)
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.start()
        // 网络操作需要在子线程中实现
        synchronized(this) {
            // The synchronized check keeps at most one receive thread; a thread that has ended,
            // for example because ipStr was still "error", is replaced on the next call.
            if (receiveThread?.isAlive != true) {
                receiveThread = Thread { receivedDataByUDP() }.also { it.start() }
            }
        }
    }
     // 首次连接的超时相应，是 UDP的连接等待时间时长： 2000 毫秒，重复连接的上限 为：5次
    fun sendInitialConnectionBroadcastWithUDPSocket(snStr: String?, applicationContext: Context?){
        // Resetting the counter gives each new attempt its full five broadcasts.
        mSnStr = snStr
        initBroadcastExecuteTimes = 1
        // 初始化广播连接的UDP请求 频繁 向局域网内发送 广播包 在连接上了设备之后，需要停止广播定时器
        if(broadcastTimer == null){
            broadcastTimer = Timer()
            broadcastTimer?.schedule(InitialConnectionTask(),10000, 2000)
        }
    }
     /**
      * 1 = encrypted, 2 = plaintext, any other value = send both; written per reply by the receive
      * loop, by the sends from the database, and saved back to the database on a matching reply.
      */
     var aesEncryTag: Int = 0
     fun destroyBroadcastRelevanceTimer(){
        // Stops both the initial connection timer and the heartbeat timer; safe to call repeatedly
        // because each field is nulled after cancel.
        broadcastTimer?.cancel()
        broadcastTimer = null
        bcastHeartTimer?.cancel()
        bcastHeartTimer = null
    }

     // 手机端自己开启 UDPSocket 接收广播包，以便来接收 UDP发过来的 单播指令。            
    fun receivedDataByUDP() {
        // Loops until the unicast socket closes, blocking in receive for each datagram; returns at
        // once when no phone IP is known.
        try {
            if (ipStr == "error") {
                return
            }
            if (unicastSocket == null) {
                unicastSocket = DatagramSocket(UNICASTPORT)
            }
            while (!unicastSocket!!.isClosed) {
                // A fresh 8192-byte buffer per datagram; DatagramSocket.receive truncates longer
                // datagrams to the buffer size.
                val buf = ByteArray(8192)
                val recPacket = DatagramPacket(buf, buf.size)

                if (unicastSocket!!.isClosed) {
                    return
                }
                if (unicastSocket != null) {
                    unicastSocket!!.receive(recPacket)
                } else {
                    return
                }
                val recBuf = recPacket.data.copyOfRange(recPacket.offset, recPacket.length)
                var strRec = String(recPacket.data, recPacket.offset, recPacket.length)
                // Every packet is first tried as ciphertext with the SN's key; if validate rejects
                // the result it is treated as plaintext, and the tag records which form the device
                // used.
                val str = AesUtil.byteToStr(AesUtil.getInstance(mSnStr).decrypt(recBuf))
                if (AesUtil.validate(str)) {
                    strRec = str
                    aesEncryTag = 1
                    Log.i("UDPRequest", "收到加密信息为 ：$strRec")
                } else {
                    aesEncryTag = 2
                    val sRecInfo = String(recPacket.data, recPacket.offset, recPacket.length)
                    Log.i("UDPRequest", "收到明文信息为 ：$sRecInfo")
                }

                var jsonInfo: HashMap<String, Any> = HashMap()
                try {
                    // An IOException while parsing ends the whole receive loop, not just this
                    // packet.
                    jsonInfo = GsonUtils.jsonStringToHashMap(strRec)
                } catch (e: IOException) {
                    return
                }

                //当 收到 DevSN 为本sn 时，需要停止timer器
                if (jsonInfo.containsKey("DevSN") && jsonInfo["DevSN"] == mSnStr) {
                    //判断 广播定时器 是否开启
                    if (broadcastTimer != null) {
                        // 初始化 广播连接尝试次数
                        HomeRootDeviceListDatabase().updateDevice(NZApplication.getGlobalContext(),
                            null, aesEncryTag, null, mSnStr.orEmpty(), null, null)
                        initBroadcastExecuteTimes = 1
                        // 停止定时器
                        broadcastTimer?.cancel()
                        broadcastTimer = null
                        // 开启 UDP广播连接的 心跳机制
                        if (bcastHeartTimer == null){
                            bcastHeartTimer = Timer()
                            bcastHeartTimer?.schedule(HeartbeatTask(),15000, 15000)
                        }
                    }

                    // 是否使用HTTP请求
                    if (CommonInsUtil.isIsUseHTTPSReq()) {
                        // Returning here leaves the receive loop, so no more UDP replies are read
                        // until a later broadcast starts a new thread.
                        return
                    }
                    // Only replies whose DevSN equals mSnStr reach EventBus subscribers; other
                    // replies are only logged or saved below.
                    val messageEvent = MessageEvent(strRec)
                    EventBus.getDefault().post(messageEvent)
                }

                // Replies containing BatDischDay are only logged; any other reply is also written
                // to external storage when permission and a mounted volume allow.
                if (strRec.contains("BatDischDay")){
                    // 收到拍贝状态信息。定时发送的状态信息
                    Log.i("UDPRequest", "收到的状态信息为 ：$strRec")
                }else {
                    Log.i("UDPRequest", "收到的信息为 ：$strRec")
                    // 收到拍贝信息保存到文件中去
                    if (PermissionUtil.isObtainStorage() && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val path = Environment.getExternalStorageDirectory().path + "/icannetzero"
                        val dirFile = File(path)
                        if (!dirFile.exists()) {
                            try {
                                dirFile.mkdirs()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val file = File(dirFile, "eloncity-unicast-rec-info.txt")
                        var fos: FileOutputStream? = null
                        try {
                            // The stream opens without append, so each message replaces the
                            // previous file contents with a timestamp line followed by the
                            // message.
                            fos = FileOutputStream(file)
                            val formatStr = """
                                ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())}
                                $strRec
                                """.trimIndent()
                            fos.write(formatStr.toByteArray())
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            try {
                                fos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }
     //******************** 断开链接 ********************            
    fun disconnect() {
        // Closing ends the receive loop through its isClosed check or a SocketException from a
        // blocked receive; nulling the field lets begainConnect and the send paths bind new
        // sockets.
        if (null != unicastSocket) {
            unicastSocket!!.close()
            unicastSocket!!.disconnect()
            unicastSocket = null
        }
        if (null != broadcastSocket) {
            broadcastSocket!!.close()
            broadcastSocket!!.disconnect()
            broadcastSocket = null
        }
    }
     fun begainConnect() {
        try {
            // Either socket is reopened when missing or closed; a bind failure is logged and
            // leaves that field unchanged, so later sends may find null.
            if (broadcastSocket == null) {
                broadcastSocket = DatagramSocket(BROADCASTPORT)
            } else if (broadcastSocket!!.isClosed) {
                broadcastSocket = DatagramSocket(BROADCASTPORT)
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        try {
            if (unicastSocket == null) {
                unicastSocket = DatagramSocket(UNICASTPORT)
            } else if (unicastSocket!!.isClosed) {
                unicastSocket = DatagramSocket(UNICASTPORT)
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

    }
    /**
     * UDP 广播包 的 请求地址。
     */
    var broadcastHost = "255.255.255.255"
    //广播逻辑端口号
    const val BROADCASTPORT = 11017
    //单播逻辑端口号
    const val UNICASTPORT = 11018
    private const val TAG = "UDPRequest"

}
