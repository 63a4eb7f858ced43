/*
 * Sends one text request at a time to a device over a shared TCP socket and broadcasts the reply.
 * Each send starts a worker thread. The thread opens the socket on first use and writes the
 * request. It then reads once, up to 10000 bytes, and posts the reply as a MessageEvent on the
 * default EventBus. Nothing is returned to the caller. receivedData tears the connection down and
 * nulls the socket and both streams, so the next send reconnects. The AES variant encrypts the
 * request and decrypts the reply, keyed by devSn.
 */
package com.dortevia.application.network

import android.util.Log

import com.dortevia.application.utils.AesUtil

import java.io.BufferedReader
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

import org.greenrobot.eventbus.EventBus

/**
 * The private constructor limits the class to the single instance returned by getInstance.
 */
class TCPRequest private constructor(){

    companion object{
        // The provisioning address of a device's hotspot; settings, so a run can point elsewhere.
        var TCPHOST = "10.10.10.254"
        /**
         * Read only when a worker opens a new socket, so a change applies from the next
         * connection, not to an open one.
         */
        var TCPPORT = 8988
        private val instance = TCPRequest()

        private const val TAG = "TCPRequest"

        fun getInstance() : TCPRequest{
            return instance
        }
    }

    /**
     * Shared by all worker threads. Null means no connection, and the next send opens one.
     */
    private var tcpSocket: Socket? = null

    /**
     * Both streams are fetched lazily from the socket and cached. receivedData nulls them together
     * with the socket, so a closed socket's streams are never reused.
     */
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var bufferedReader: BufferedReader? = null
    /**
     * The latest worker. Each send interrupts it before starting a new one.
     */
    private var sendThread: Thread? = null


    /**
     * Passed as-is, null included, to AesUtil.getInstance for both encryption and decryption in
     * sendAesTCPMessage.
     */
    var devSn: String? = null

    /**
     * While true, workers return before connecting or writing. receivedData resets it to false.
     */
    private var isHaveTCPData = false

    //为 true 时不再发送 TCP 消息
    var interrupt = false

    /**
     * Shuts down both directions and closes the socket and streams. The fields are nulled in the
     * catch and again afterwards, so the state is cleared even if a close throws. It is called
     * after a failed connect, an I/O exception or an unconnected socket.
     */
    fun receivedData() {
        isHaveTCPData = false
        try {
            if (tcpSocket != null) {
                tcpSocket!!.shutdownInput()
                tcpSocket!!.shutdownOutput()
                tcpSocket!!.close()
            }
            outputStream?.close()
            inputStream?.close()
        } catch (e: Exception) {
            tcpSocket = null
            outputStream = null
            inputStream = null
            e.printStackTrace()
        }
        tcpSocket = null
        outputStream = null
        inputStream = null
    }

    fun sendTCPMessage(tcpStr: String) {
        // When interrupt is set, the message is dropped before any thread is created, and nothing
        // is logged.
        if(interrupt) return
        Log.i(TAG, "TCP 调试 发送了 TCP 信息 --- tcpStr = $tcpStr")
        sendThread?.interrupt()

        // Connecting and blocking I/O run on this worker because Android rejects network calls on
        // the main thread.
        sendThread = Thread(Runnable {
            if (isHaveTCPData) return@Runnable
            if(tcpSocket == null){
                try {
                    tcpSocket = Socket(TCPHOST, TCPPORT)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(TAG, "TCP run: 没有与服务器建立连接 --- 尝试连接socket失败 -- ",e)
                    // After a failed connect, tcpSocket stays null, so the check below logs and
                    // ends the worker.
                    instance.receivedData()
                }
            }
            if(tcpSocket == null) {
                Log.i(TAG, "TCP run: 没有与服务器建立连接 --- ")
                return@Runnable
            }
            if (tcpSocket!!.isConnected) {
                try {
                    if (!isHaveTCPData) {
                        var data: String? ;
                            if (outputStream == null) {
                                outputStream = tcpSocket!!.getOutputStream()
                            }
                            if (!tcpSocket!!.isClosed()) {
                                // The request is encoded as UTF-8, while the reply below is
                                // decoded as gb2312.
                                outputStream?.write(tcpStr.toByteArray(charset("utf-8")))
                                outputStream?.flush()
                                if (inputStream == null) {
                                    inputStream = tcpSocket!!.getInputStream()
                                }
                                val ds = DataInputStream(inputStream)
                                val b = ByteArray(10000)
                                // A single read returns only what has arrived so far, at most
                                // 10000 bytes. If it returns -1 at end of stream, nothing is
                                // posted.
                                val len: Int = ds.read(b)
                                if (len > 0) {
                                    data = String(b, 0, len, charset("gb2312"))
                                    Log.i(TAG, "TCP 调试 收到的 TCP 数据 -- data ：$data")
                                    val messageEvent = MessageEvent(data)
                                    // Subscribers on the default EventBus receive the reply text.
                                    // This is the only way results leave this class.
                                    EventBus.getDefault().post(messageEvent)
                                }
                            }else{
                                Log.e(TAG, "socket is closed !!!")
                            }
                    }
                } catch (e: Exception) {
                    // Any write or read failure drops the connection, so the next send starts from
                    // a fresh socket.
                    instance.receivedData()
                    e.printStackTrace()
                }
            } else {
                instance.receivedData()
            }
        })
        sendThread!!.start()
    }

    /**
     * Follows the same connect, write, read and post steps as sendTCPMessage, but encrypts the
     * request and tries to decrypt the reply.
     */
    fun sendAesTCPMessage(tcpStr: String) {
        if(interrupt) return
        Log.i(TAG, "TCP 调试 发送了AES  TCP 信息 --- tcpStr = $tcpStr")
        sendThread?.interrupt()
        sendThread = Thread(Runnable {
            if (isHaveTCPData) return@Runnable
            if(tcpSocket == null){
                try {
                    tcpSocket = Socket(TCPHOST, TCPPORT)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(TAG, "TCP run: 没有与服务器建立连接 --- 尝试连接socket失败 -- ",e)
                    instance.receivedData()
                }
            }
            if(tcpSocket == null) {
                Log.i(TAG, "TCP run: 没有与服务器建立连接 --- ")
                return@Runnable
            }
            if (tcpSocket!!.isConnected) {
                try {
                    if (!isHaveTCPData) {
                        var data: String? ;
                        if (outputStream == null) {
                            outputStream = tcpSocket!!.getOutputStream()
                        }

                        if (!tcpSocket!!.isClosed()) {
                            // The same devSn-keyed AesUtil is used to encrypt here and to decrypt
                            // the reply.
                            val aesUtil = AesUtil.getInstance(devSn)
                            val encrypt = aesUtil.encrypt(tcpStr.toByteArray(charset("utf-8")))
                            outputStream?.write(encrypt)
                            outputStream?.flush()

                            if (inputStream == null) {
                                inputStream = tcpSocket!!.getInputStream()
                            }
                            val ds = DataInputStream(inputStream)
                            val b = ByteArray(10000)
                            val len: Int = ds.read(b)

                            if (len > 0) {
                                // Only the bytes actually read are decrypted. copyOfRange trims
                                // the unused part of the 10000-byte buffer.
                                data = AesUtil.byteToStr(AesUtil.getInstance(devSn).decrypt(b.copyOfRange(0, len)))
                                // AesUtil.validate decides whether the decrypted text is kept.
                                if(AesUtil.validate(data)){
                                    Log.i(TAG, "TCP 调试 收到的 AES 加密 TCP 数据 -- data ：$data")
                                }else{
                                    // 解密结果无效时按未加密的 gb2312 数据处理
                                    data = String(b, 0, len, charset("gb2312"))
                                    Log.i(TAG, "TCP 调试 收到的 TCP 数据 -- data ：$data")
                                }
                                val messageEvent = MessageEvent(data)
                                EventBus.getDefault().post(messageEvent)
                            }
                        }else{
                            Log.e(TAG, "socket is closed !!!")
                        }
                    }
                } catch (e: Exception) {
                    instance.receivedData()
                    e.printStackTrace()
                }
            } else {
                instance.receivedData()
            }
        })
        sendThread!!.start()
    }
}
