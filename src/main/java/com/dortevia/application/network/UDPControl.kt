/*
 * Sends UDP commands to the current device and routes its replies back to the caller that asked.
 * Each request method stores its RequestCallBack in callBackList under a string key, builds a map
 * holding a numeric Cmd, and hands it to sendUdp. sendUdp adds the device id and phone IP, sends
 * the map as a unicast and starts a 15-second timeout. Replies arrive as EventBus MessageEvents in
 * showAlarmMessages, which parses them, checks them with APIKeys.isIDOrCodeCorrect and picks a key
 * from Cmd. callBackResult then delivers the reply once and removes that key. register must be
 * called first, or no reply ever reaches a callback.
 */
package com.dortevia.application.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.dortevia.application.NZApplication
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonTypeAdapter
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One shared instance holds every pending callback, so a request and its reply meet through
 * callBackList.
 */
class UDPControl : BaseControl {
    private val TAG = "UdpControl"

    companion object {
        /**
         * The getter builds the instance on first read, so get() never hits a null and the !!
         * cannot throw.
         */
        private var udpinstan: UDPControl? = null
            get() {
                if (field == null) {
                    field = UDPControl()
                }
                return field
            }

        fun get(): UDPControl {
            return udpinstan!!
        }
    }

    /**
     * Holds one pending callback per key. A second request under the same key replaces the first
     * callback, and the first is never called. Each key here must match the string that
     * showAlarmMessages passes to callBackResult for that Cmd.
     */
    var callBackList: HashMap<String, RequestCallBack> = HashMap()
    fun register() {

        // EventBus throws if an object registers twice, so unregistering first makes repeated
        // register calls harmless.
        EventBus.getDefault().unregister(this)

        EventBus.getDefault().register(this)

    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    override fun getDeviceStatus(callBack: RequestCallBack) {
        // The Cmd 100 reply settles this key once and also feeds the heartbeat callback, if one is
        // active.
        callBackList["getDeviceStatus"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 100
        sendUdp(hashMap, "getDeviceStatus")
    }


    //读取设备信息
    override fun getDeviceInfo(callBack: RequestCallBack) {
        callBackList["getDeviceInfo"] = callBack
        val hashMap = HashMap<String, Any>()
        hashMap["Cmd"] = 101
        sendUdp(hashMap, "getDeviceInfo")
    }

    //获取设备配置
    override fun getDeviceConfig(callBack: RequestCallBack) {
        callBackList["getDeviceConfig"] = callBack
        val hashMap = HashMap<String, Any>()
        hashMap["Cmd"] = 110
        sendUdp(hashMap, "getDeviceConfig")
    }

    //获取设备配置
    fun getDeviceConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["getDeviceConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 110
        // Number values are truncated to Int before sending: 25.6 becomes 25 and -3.7 becomes -3.
        // Other values pass through unchanged.
        for ((key, value) in map) {
            if (value !is Number) {
                hashMap[key] = value
            } else {

                //tem1类型有float的
                hashMap[key] = value.toInt()
            }
        }
        sendUdp(hashMap, "getDeviceConfig")
    }

    //获取设备定时器
    override fun getDeviceTimer(callBack: RequestCallBack) {
        callBackList["getDeviceTimer"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 136
        sendUdp(hashMap, "getDeviceTimer")
    }

    //获取设备Arm参数
    override fun getArmConfig(callBack: RequestCallBack) {
        // The key is "getDeviceArmConfig", not the method name. The Cmd 137 dispatch with Type 72
        // uses this same string.
        callBackList["getDeviceArmConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 137
        hashMap["Type"] = 72
        sendUdp(hashMap, "getDeviceArmConfig")
    }

    //获取设备UPCS参数
    override fun getUpcsConfig(callBack: RequestCallBack) {
        callBackList["getUpcsConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 137
        hashMap["Type"] = 73
        sendUdp(hashMap, "getUpcsConfig")
    }

    //获取设备通用Arm参数
    override fun getUniversalArmConfig(callBack: RequestCallBack) {
        callBackList["getUniversalArmConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 137
        hashMap["Type"] = 0
        sendUdp(hashMap, "getUniversalArmConfig")
    }

    //更改设备参数
    override fun setDeviceConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setDeviceConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 130
        for ((key, value) in map) {
            if (value !is Number) {
                hashMap[key] = value
            } else {
                hashMap[key] = value.toInt()
            }
        }
        sendUdp(hashMap, "setDeviceConfig")
    }

    //更改设备定时器
    override fun setDeviceTimerConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setDeviceTimerConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 135
        // The caller's map is nested whole under "Rept" instead of being merged into the top
        // level.
        hashMap["Rept"] = map
        sendUdp(hashMap, "setDeviceTimerConfig")
    }

    //更改设备Arm参数
    override fun setArmConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setDeviceArmConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 138
        for ((key, value) in map) {
            // Every value must be a Number. Otherwise the cast throws ClassCastException before
            // anything is sent.
            hashMap[key] = (value as Number).toInt()
        }
        // Type is set after the loop, so it overrides any Type the caller put in the map.
        hashMap["Type"] = 72
        sendUdp(hashMap, "setDeviceArmConfig")
    }

    //更改设备UPCS参数
    override fun setUpcsConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setUpcsConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 138
        for ((key, value) in map) {
            hashMap[key] = (value as Number).toInt()
        }
        hashMap["Type"] = 73
        sendUdp(hashMap, "setUpcsConfig")
    }

    //更改设备Arm参数
    override fun setUniversalArmConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setUniversalArmConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 138
        for ((key, value) in map) {
            // Values are copied as they are, with no Int conversion, unlike setArmConfig and
            // setUpcsConfig.
            hashMap[key] = value
        }
        hashMap["Type"] = 0
        sendUdp(hashMap, "setUniversalArmConfig")
    }

    override fun setCompatibleArmConfigAndDeviceConfig(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["setCompatibleArmConfigAndDeviceConfig"] = callBack
        val hashMap = HashMap<String, Any?>()
        // All four setters use Cmd 138, and one reply with Cmd 138 settles whichever of them is
        // pending.
        hashMap["Cmd"] = 138
        for ((key, value) in map) {
            hashMap[key] = value
        }
        hashMap["Type"] = 0
        sendUdp(hashMap, "setCompatibleArmConfigAndDeviceConfig")
    }

    //读取设备报表数据
    override fun getDeviceReport(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 103
        for ((key, value) in map) {
            hashMap[key] = value
        }
        // The key carries the Data value, so reports with different Data can be pending at once.
        // For example, Data 2 gives "getDeviceReport2", and a missing Data gives
        // "getDeviceReportnull". The reply's Data must print as the same string for the dispatch
        // to match.
        callBackList["getDeviceReport" + hashMap["Data"]] = callBack
        sendUdp(hashMap, "getDeviceReport" + hashMap["Data"])
    }

    //读取设备alarm list
    override fun getAlarmList(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["getAlarmList"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 106
        for ((key, value) in map) {
            hashMap[key] = value
        }
        sendUdp(hashMap, "getAlarmList")
    }

    override fun getAlarmHistoryList(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["getAlarmHistoryList"] = callBack
        val hashMap = HashMap<String, Any?>()
        hashMap["Cmd"] = 140
        for ((key, value) in map) {
            hashMap[key] = value
        }
        sendUdp(hashMap, "getAlarmHistoryList")
    }

    override fun startHeartBeat(callBack: RequestCallBack) {

        // Sets up the connection and sends two broadcasts for the current serial number before the
        // heartbeat callback is stored.
        UDPRequestUtil.begainConnect()
        UDPRequestUtil.sendInitialConnectionBroadcastWithUDPSocket(
            com.dortevia.application.utils.CommonInsUtil.getCurrentDevSN(),
            NZApplication.getGlobalContext()
        )


        UDPRequestUtil.sendBroadcastWithUDPSocket(
            com.dortevia.application.utils.CommonInsUtil.getCurrentDevSN(),
            NZApplication.getGlobalContext()
        )


        // callBackResult never receives this key, so it is not removed after a reply. It stays
        // until endHeartBeat and receives every later Cmd 100 reply.
        callBackList["startHeartBeat"] = callBack
        // Assigning the listener replaces any earlier one. Both handlers only act while a
        // heartbeat callback is stored.
        UDPRequestUtil.udpEventInterface = object : UDPEventInterface {
            override fun failToConnectDev() {
                //处理失败逻辑
                if (callBackList["startHeartBeat"] != null) {

                    val result =
                        GsonUtils.toJsonString(mapOf(Pair("Error", 500), Pair("Msg", "Communication interrupt between app and device.")))


                    // The interruption is reported twice: first as Error 500 JSON through
                    // onSuccess, then as the same JSON in an IOException through onFailure.
                    callBackList["startHeartBeat"]?.onSuccess(
                        null, null,
                        result
                    )


                    callBackList["startHeartBeat"]?.onFailure(
                        null, IOException(
                            GsonUtils.toJsonString(
                                mapOf(
                                    Pair("Error", 500), Pair(
                                        "Msg",
                                        "Communication interrupt between app and device."
                                    )
                                )
                            )
                        )
                    )
                }
            }

            /**
             * 判断是否差了一定时间还没有反馈,反馈就不触发
             */
            override fun judgeIfConnectToDev() {
                //处理失败逻辑
                if (HelperUtil.timeStampOfCurrent() - statusRecTimeStamp > 15) {
                    // statusRecTimeStamp starts at 0, so before the first heartbeat status reply,
                    // a current timestamp minus 0 exceeds 15 and the interruption is reported.
                    if (callBackList["startHeartBeat"] != null) {

                        val result =
                            GsonUtils.toJsonString(mapOf(Pair("Error", 500), Pair("Msg", "Communication interrupt between app and device.")))


                        callBackList["startHeartBeat"]?.onSuccess(
                            null, null,
                            result
                        )


                        callBackList["startHeartBeat"]?.onFailure(
                            null, IOException(
                                GsonUtils.toJsonString(
                                    mapOf(
                                        Pair("Error", 500), Pair(
                                            "Msg",
                                            "Communication interrupt between app and device."
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * After this, Cmd 100 replies only settle a pending getDeviceStatus. The listener stays set,
     * but it finds no callback and does nothing.
     */
    override fun endHeartBeat() {
        callBackList.remove("startHeartBeat")
        UDPRequestUtil.destroyBroadcastRelevanceTimer()
    }


    override fun restoreDevice(
        map: kotlin.collections.Map<kotlin.String, Any>,
        callBack: RequestCallBack
    ) {
        callBackList["restoreDevice"] = callBack
        // No Cmd is added here, so the caller's map must supply it. The reply with Cmd 102 is
        // routed to "restoreDevice".
        val requestMap = HashMap<String, Any?>(map)
        sendUdp(requestMap, "restoreDevice")
    }

    override fun removeDevie(
        sn: String,
        callBack: RequestCallBack
    ) {
    }

    //获取设备列表数据
    override fun getDeviceList(callBack: RequestCallBack) {
        // Reads the device list from local SharedPreferences rather than from the device. The list
        // of serial numbers to delete is only logged.
        try {
            val sharedPreferences =
                NZApplication.getGlobalContext()
                    .getSharedPreferences("PREFNAMEKEY", Context.MODE_PRIVATE)
            var deviceStr = sharedPreferences.getString("devices", "")
            var deviceSNToDeleteStr = sharedPreferences.getString("devicestodelete", "")
            if (deviceStr == null) {
                deviceStr = ""
            }

            Log.i(TAG, deviceStr)

            if (deviceSNToDeleteStr == null) {
                deviceSNToDeleteStr = ""
            }
            Log.i(TAG, deviceSNToDeleteStr)
            // An empty or missing list calls neither onSuccess nor onFailure, so the caller gets
            // no answer.
            if (!TextUtils.isEmpty(deviceStr)) {
                callBack.onSuccess(null, null, deviceStr)
            }
        } catch (e: IOException) {
            callBack.onFailure(null, e)
        }
    }


    //获取一键补电参数
    override fun getOnekeyfull(fillUp: Int, callBack: RequestCallBack) {
        callBackList["getOnekeyfull"] = callBack
        val requestMap = HashMap<String, Any?>()
        requestMap["FillUp"] = fillUp
        requestMap["Cmd"] = 139
        sendUdp(requestMap, "getOnekeyfull")

    }

    //获取arm错误信息
    fun getArmErro(page: Int, callBack: RequestCallBack) {
        callBackList["getArmErro"] = callBack
        val requestMap = HashMap<String, Any?>()
        requestMap["Page"] = page
        // Time is sent in whole seconds since the epoch, next to the phone's timezone.
        requestMap["Time"] = System.currentTimeMillis() / 1000
        requestMap["Timezone"] =
            com.dortevia.application.utils.CommonInsUtil.getPhoneTimezone()
        requestMap["Cmd"] = 141
        sendUdp(requestMap, "getArmErro")
    }


    /**
     * 使用的是udp消息的发送模式
     */
    private fun sendUdp(requestMap: Map<String, Any?>, key: String) {
        // Copies the request so the caller's map is left untouched by the added fields.
        val sendMap = HashMap<String, Any?>(requestMap)

        // DevId and DevCode both take the current device id. A heartbeat reply carrying DevCode
        // updates that id for later requests.
        sendMap["DevId"] = com.dortevia.application.utils.CommonInsUtil.getCurrentDevId()
        sendMap["DevCode"] = com.dortevia.application.utils.CommonInsUtil.getCurrentDevId()
        sendMap["IP"] = HelperUtil.getWLANIPAddr(NZApplication.getGlobalContext())
        Log.e(TAG, "发送udp信息：" + sendMap.toString())
        UDPRequestUtil.sendUnicastWithUDPSocket(sendMap)

        // After 15000 ms, the check moves to the main thread, where EventBus also delivers
        // replies, so callBackList is read and changed on one thread. If the key is still present,
        // no reply came: the callback fails and the key is removed.
        GlobalScope.launch(Dispatchers.IO) {
            delay(15000)
            GlobalScope.launch(Dispatchers.Main) {
                if (callBackList.containsKey(key)) {
                    Log.e(TAG, "udp请求超时key" + key)
                    callBackList[key]?.onFailure(
                        null, IOException(
                            mapOf(
                                Pair("Error", -1),
                                Pair("Msg", "Failed to load the data. Please touch the screen to try again.")
                            ).toString()
                        )
                    )
                    callBackList.remove(key)
                }
            }
        }
    }


    /**
     * Does nothing when the key is absent, for example for a reply that arrives after its timeout
     * removed the callback. Ret is copied into Error, so Ret "3" gives Error 3, and a reply
     * without Ret gets Error 0. Ret's string form must parse as an Int.
     */
    private fun callBackResult(result: HashMap<String, Any>, key: String) {
        if (callBackList.containsKey(key)) {
            if (result.containsKey("Ret")) {
                result["Error"] = result["Ret"].toString().toInt()
            } else {
                result["Error"] = 0
            }
            val data = result
            val jsonStr = GsonUtils.toJsonString(data)
            // A reply that serializes to an empty string is reported as the same Error -1 failure
            // the timeout uses.
            if (jsonStr.isEmpty()) {
                val ex = IOException(
                    mapOf(
                        Pair("Error", -1),
                        Pair("Msg", "Failed to load the data. Please touch the screen to try again.")
                    ).toString()
                )
                callBackList[key]?.onFailure(null, ex)
            } else {
                callBackList[key]?.onSuccess(null, null, jsonStr)
            }
            // Removing the key makes each callback fire at most once, and the pending timeout then
            // finds nothing to fail.
            callBackList.remove(key)
        }
    }


    /**
     * Records when the last heartbeat status reply was handled. judgeIfConnectToDev compares
     * against it.
     */
    private var statusRecTimeStamp: Long = 0


    /**
     * ThreadMode.MAIN runs every reply callback on the main thread.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        priority = 0
    )
    fun showAlarmMessages(messageEvent: MessageEvent) {
        val gson = GsonBuilder()
            .registerTypeAdapter(HashMap::class.java, GsonTypeAdapter())
            .create()
        val result: HashMap<String, Any>?
        result = GsonUtils.jsonStrToHashMap(messageEvent.messageStr)
        // Unparseable replies are dropped. Any pending callback then ends through its timeout.
        if (result == null) {
            return
        }
        // Replies that do not pass APIKeys.isIDOrCodeCorrect are dropped before any callback is
        // looked up.
        if (!APIKeys.isIDOrCodeCorrect(result)) {
            Log.i(TAG, "IDOrCode not  Correct")
            return
        }
        Log.i(TAG, "receiver udp data:" + messageEvent.messageStr)




        val cmd = result["Cmd"].toString().toDouble()
        if (cmd == 100.0) {
            // callBackResult adds Error to this same map, so the heartbeat branch below sees it
            // already set and recomputes the same value.
            callBackResult(result, "getDeviceStatus")

            if (callBackList.containsKey("startHeartBeat")) {
                if (result.containsKey("Ret")) {
                    result["Error"] = result["Ret"].toString().toInt()
                } else {
                    result["Error"] = 0
                }
                /**
                 * solar 放在一起
                 */
                parseTandSum(result, "Solar", "SolarDay", "SolarSum")
                // Each part is flattened for the heartbeat callback. For example,
                // {"Battery":{"T":5,"Sum":100}} adds BatteryChargeDay=5 and BatteryChargeSum=100
                // beside the nested map.
                parseTandSum(result, "Battery", "BatteryChargeDay", "BatteryChargeSum")
                parseTandSum(result, "Load", "LoadDay", "LoadSum")
                parseTandSum(result, "Grid", "GridDay", "GridSum")
                parseTandSum(result, "Gen", "GeneratorDay", "GeneratorSum")
//         当前设备的在线状态
                callBackList["startHeartBeat"]!!.onSuccess(
                    null, null,
                    GsonUtils.toJsonString(result)
                )




                //记录下设备信息
                if (result.containsKey("IP")) {
                    // The device IP and code from the reply are stored. The code becomes the DevId
                    // and DevCode that sendUdp attaches to later requests.
                    com.dortevia.application.utils.CommonInsUtil.setDevIpStr(result["IP"] as String)
                }
                if (result.containsKey("DevCode")) {
                    com.dortevia.application.utils.CommonInsUtil.setCurrentDevId(result["DevCode"] as String)
                }
                // Updated only while a heartbeat callback is stored, which is what keeps
                // judgeIfConnectToDev from reporting an interruption.
                statusRecTimeStamp = HelperUtil.timeStampOfCurrent()


            }
            return
        }
        if (cmd == 139.0) {
            callBackResult(result, "getOnekeyfull")
            return
        }
        if (cmd == 103.0) {
            Log.i("Jdoe CMD_LINE_CHART", "LOG" + GsonUtils.toJsonString(result))
            // The key is rebuilt from the reply's Data in the same way getDeviceReport built it.
            callBackResult(result, "getDeviceReport" + result["Data"])
            return
        }
        if (cmd == 101.0) {
            callBackResult(result, "getDeviceInfo")
            return
        }
        if (cmd == 106.0) {
            callBackResult(result, "getAlarmList")
            return
        }
        if (cmd == 140.0) {
            callBackResult(result, "getAlarmHistoryList")
            return
        }
        if (cmd == 130.0) {
            callBackResult(result, "setDeviceConfig")
            return
        }
        if (cmd == 110.0) {
            callBackResult(result, "getDeviceConfig")
            return
        }
        // One reply settles every pending Cmd 138 setter with the same map. Each call re-sets
        // Error to the same value.
        if (cmd == 138.0) {
            callBackResult(result, "setDeviceArmConfig")
            callBackResult(result, "setUpcsConfig")
            callBackResult(result, "setUniversalArmConfig")
            callBackResult(result, "setCompatibleArmConfigAndDeviceConfig")
            return
        }
        // Cmd 137 serves three getters that differ only by Type; a reply carrying a known Type goes
        // to the matching one, otherwise each pending one gets this reply.
        if (cmd == 137.0) {
            // Type is compared as a Double, so 72 and 72.0 both match. A missing or non-numeric
            // Type falls to the else branch.
            when (result["Type"]?.toString()?.toDoubleOrNull()) {
                72.0 -> callBackResult(result, "getDeviceArmConfig")
                73.0 -> callBackResult(result, "getUpcsConfig")
                0.0 -> callBackResult(result, "getUniversalArmConfig")
                else -> {
                    callBackResult(result, "getDeviceArmConfig")
                    callBackResult(result, "getUpcsConfig")
                    callBackResult(result, "getUniversalArmConfig")
                }
            }
            return
        }
        if (cmd == 136.0) {
            callBackResult(result, "getDeviceTimer")
            return
        }
        if (cmd == 135.0) {
            callBackResult(result, "setDeviceTimerConfig")
            return
        }
        if (cmd == 141.0) {
            callBackResult(result, "getArmErro")
            return
        }
        if (cmd == 102.0) {
            // Cmd 102 answers restoreDevice, whose Cmd comes from the caller's map.
            callBackResult(result, "restoreDevice")
            return
        }
    }


    /**
     * When key is present, its value must be a map, or the cast throws. A T or Sum entry that is
     * present with a null value makes the !! throw. The nested map stays in place, and only copies
     * are added under the flat keys.
     */
    private fun parseTandSum(
        resutl: HashMap<String, Any>,
        key: String,
        resultTKey: String,
        resultSKey: String
    ) {
        if (resutl.containsKey(key)) {
            val solarValue = resutl[key] as Map<String, Any?>
            if (solarValue.containsKey("T")) {
                resutl[resultTKey] = solarValue["T"]!!
            }
            if (solarValue.containsKey("Sum")) {
                resutl[resultSKey] = solarValue["Sum"]!!
            }
        }
    }

}
