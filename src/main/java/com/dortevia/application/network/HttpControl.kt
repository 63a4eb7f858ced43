/*
 * Builds request bodies for a device cloud API and posts each one through a shared
 * HttpRequestUtil, passing the caller's RequestCallBack through unchanged. Most methods follow one
 * path: form the URL from PomURI.BASE_URL plus an endpoint path, copy the caller's map, stamp the
 * current device's DevSn (and sometimes DevCode) from CommonInsUtil, then call sendPostReuqest
 * with a request-type number. A few methods pick a different endpoint based on the current device
 * model string. A fixed-rate timer held on the instance repeats the status request every ten
 * seconds between startHeartBeat and endHeartBeat. The companion get() hands out one lazily
 * created instance, so callers reach the same timer through it.
 */
package com.dortevia.application.network

import com.dortevia.application.NZApplication
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.HelperUtil
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

/**
 * Methods marked override implement BaseControl; the rest are extra requests reachable only
 * through this class.
 */
class HttpControl() : BaseControl {
    private val TAG: String = "HttpControl"
    /**
     * The running heartbeat timer, or null when none runs; only startHeartBeat and endHeartBeat
     * change it.
     */
    private var timer: Timer? = null
    /**
     * Fetched once when the instance is built. If it is null, every request method here returns
     * without sending anything and without invoking callBack.
     */
    private var httpRequestUtil: HttpRequestUtil? = HttpRequestUtil.GetObj()
    val CMDHTTPSRESTOREDEV = 17 //恢复出厂设置
    private val CMDHTTPS_GET_MINICONF = 19
    /**
     * Passed as the request type by setDeviceTimerConfig, giving 20 where most methods here pass
     * 1.
     */
    private val CMDHTTPS_SET_MINICONF = 20
    private val CMDHTTPS_GET_MINICONF_AGAIN = 21


    /**
     * Body is only the current device's DevSn. getFullUpStatus and every heartbeat tick reuse this
     * method.
     */
    override fun getDeviceStatus(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/status"
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Posts to the same path as getDeviceStatus, but the body is only the caller's keys; no DevSn
     * is added here.
     */
    fun setDeviceStatus(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/status"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Sends exactly the same request as getDeviceStatus.
     */
    fun getFullUpStatus(callBack: RequestCallBack) {
        getDeviceStatus(callBack)
    }

    /**
     * Body holds only DevSn; this path is getinfo, not the getdeviceinfo path used by
     * getCurrentElectricPlan.
     */
    override fun getDeviceInfo(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getinfo"
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", devSnPara)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun setDeviceInfo(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/updatedeviceinfo"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        // DevSn is written after the caller's keys, so a caller-supplied DevSn is replaced by the
        // current device's, e.g. {"DevSn":"A","Name":"x"} leaves with the current SN and Name "x".
        var devSnPara = CommonInsUtil.getCurrentDevSN()

        requestData.put("DevSn", devSnPara)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    override fun getDeviceConfig(callBack: RequestCallBack) {
        var URL = PomURI.BASE_URL + "/app/device/getconfig"
        // The three model strings are compared case-sensitively; only an exact match switches to
        // getdeviceconfig, and any other model, such as "pnz-un0", keeps getconfig.
        if (CommonInsUtil.getCurrentDevModel().equals("PNZ-UN0") || CommonInsUtil.getCurrentDevModel().equals("PES-ABA3-S1") || CommonInsUtil.getCurrentDevModel().equals("PBG-NA0")) {
            URL = PomURI.BASE_URL + "/app/device/getdeviceconfig"
        }
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun getDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        var URL : String
        URL = PomURI.BASE_URL
        if (CommonInsUtil.getCurrentDevModel().equals("PNZ-UN0") || CommonInsUtil.getCurrentDevModel().equals("PES-ABA3-S1") || CommonInsUtil.getCurrentDevModel().equals("PBG-NA0")) {
            URL = PomURI.BASE_URL
        }
        var requestData: MutableMap<String, Any> = HashMap()

        // Here DevSn is put before the loop, so a DevSn key in map replaces the current device's
        // SN, the reverse of the other methods.
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        for ((key, value) in map) {
            // Every Number is truncated to Int, e.g. 3.0 or 3.9 parsed from JSON becomes 3;
            // non-numbers are copied unchanged.
            if (value is Number) { //json num to Int
                requestData[key] = value.toInt()
            } else {
                requestData[key] = value
            }
        }
    }

    /**
     * The caller's entries are copied first and DevSn is added last, so DevSn always names the
     * current device.
     */
    override fun setDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        var URL = PomURI.BASE_URL + "/app/device/updateconfig"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Sends ArmType as the string "72" together with DevSn and the current DevCode.
     */
    override fun getArmConfig(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getarmconfig"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        requestData.put("ArmType", "72")
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Same endpoint and body shape as getArmConfig, differing only in ArmType "73".
     */
    override fun getUpcsConfig(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getarmconfig"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        requestData.put("ArmType", "73")
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Nests the caller's map under key "73", e.g. {"A":1} is sent as
     * {"DevSn":sn,"Config":{"73":{"A":1}}}.
     */
    override fun setUpcsConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/setarmconfig"
        var requestData: HashMap<String, Any> = HashMap()
        var configData: HashMap<String, Any> = HashMap()
        var armData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            armData[key] = value
        }
        configData.put("73", armData)

        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("Config", configData)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Asks for all three types at once by sending the comma-joined string "71,72,73" as ArmType.
     */
    override fun getUniversalArmConfig(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getarmconfig"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        requestData.put("ArmType", "71,72,73")
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Besides the device identifiers, adds the phone's WLAN IP address, read through the
     * application's global context.
     */
    override fun getDeviceTimer(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/gettimerlist"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        var ip = HelperUtil.getWLANIPAddr(NZApplication.getGlobalContext())
        requestData.put("IP", ip)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * The command string goes under the lower-case key "cmd", unlike the capitalised keys
     * elsewhere.
     */
    fun getDevicesCMDInfo(cmdStr: String, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getcmd"
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        requestData.put("cmd", cmdStr)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Location is sent as given, alongside the current device's DevSn and DevCode.
     */
    fun setLocation(location: String, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/updatedevicelocation"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        requestData.put("Location", location)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Accepts two shapes. If map has a "72" key, both "72" and "73" must hold maps, or the cast
     * throws; otherwise the whole map is treated as the "72" section.
     */
    override fun setArmConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/setarmconfig"
        var requestData: HashMap<String, Any> = HashMap()
        var configData: HashMap<String, Any> = HashMap()
        var armData72: HashMap<String, Any> = HashMap()
        var armData73: HashMap<String, Any> = HashMap()
        // Example: {"72":{"a":1},"73":{"b":2}} becomes Config {"72":{"a":1},"73":{"b":2}}, while
        // {"a":1} becomes Config {"72":{"a":1}}.
        if (map.containsKey("72")) { //72 73
            for ((key, value) in map.get("72") as Map<String, Any>) {
                armData72[key] = value
            }
            for ((key, value) in map.get("73") as Map<String, Any>) {
                armData73[key] = value
            }
            configData.put("72", armData72)
            configData.put("73", armData73)
        } else { //72
            for ((key, value) in map) {
                armData72[key] = value
            }
            configData.put("72", armData72)
        }

        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("Config", configData)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * The caller's map object itself becomes Config, with no copy or reshaping, so it must already
     * be keyed by section.
     */
    override fun setUniversalArmConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/setarmconfig"
        var requestData: HashMap<String, Any> = HashMap()

        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("Config", map)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Builds the same request as setUniversalArmConfig: the caller's map goes in as Config next to
     * DevSn.
     */
    override fun setCompatibleArmConfigAndDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/setarmconfig"
        var requestData: HashMap<String, Any> = HashMap()

        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("Config", map)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * The body is built before the endpoint is chosen; only model "PES-ABA3-S1" is sent to
     * multreservation, and every other model goes to reservation.
     */
    override fun setDeviceTimerConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        var URL = PomURI.BASE_URL + "/app/device/reservation"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        requestData.put("DevCode", CommonInsUtil.getCurrentDevId())
        if (CommonInsUtil.getCurrentDevModel().equals("PES-ABA3-S1")) {
            URL = PomURI.BASE_URL + "/app/device/multreservation"
        }
        if (httpRequestUtil != null) {
            // This is the only call here that uses CMDHTTPS_SET_MINICONF (20) as the request type
            // instead of 1.
            httpRequestUtil!!.sendPostReuqest(URL, requestData, CMDHTTPS_SET_MINICONF, callBack)
        }
    }

    override fun getOnekeyfull(fillUp: Int, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/fillup"
        var requestData: HashMap<String, Any> = HashMap()
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())
        // -1 means leave Switch out, e.g. getOnekeyfull(1) sends {DevSn, Switch:1}, while
        // getOnekeyfull(-1) sends only DevSn.
        if (fillUp != -1) {
            requestData.put("Switch", fillUp)
        }
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    //获取报表请求
    fun getDeviceReportInfo(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/report/listChart"
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        // The fixed RequestTag 100 travels in the body alongside DevSn.
        requestData.put("RequestTag", 100)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * RequestTag and DevSn are put after the caller's keys, so they override any same-named
     * entries in map.
     */
    override fun getDeviceReport(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/report/chooseChart"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        requestData.put("RequestTag", 100)

        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    override fun getAlarmList(map: Map<String, Any>, callBack: RequestCallBack) {
        var URL = PomURI.BASE_URL + "/app/device/alarm"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        // Only model "PNZ-UN0" is sent to getrealtimealarm; every other model uses the alarm path,
        // with the same body either way.
        if (CommonInsUtil.getCurrentDevModel().equals("PNZ-UN0")) {
            URL = PomURI.BASE_URL + "/app/device/getrealtimealarm"
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Caller's filter keys are copied, and DevSn is then set to the current device's SN.
     */
    override fun getAlarmHistoryList(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/gethistoryalarm"
        var requestData: HashMap<String, Any> = HashMap()
        for ((key, value) in map) {
            requestData[key] = value
        }
        requestData.put("DevSn", CommonInsUtil.getCurrentDevSN())

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Cancels any earlier timer first, so repeated calls leave one timer running rather than
     * several.
     */
    override fun startHeartBeat(callBack: RequestCallBack) {
        timer?.cancel()
        timer = null

        // With initialDelay 0 the first status request fires at once, then every 10000 ms, about
        // six per minute. Each tick calls getDeviceStatus on the timer's thread with the same
        // callBack. At fixed rate, delayed ticks may run back to back to catch up.
        timer = fixedRateTimer(
                name = "startHeartBeat",
                daemon = false,
                initialDelay = 0L,
                period = 10000L
        ) {
            getDeviceStatus(callBack)
        }
    }

    /**
     * Cancelling stops future ticks; when no timer is running, this only leaves timer null.
     */
    override fun endHeartBeat() {
        timer?.cancel()
        timer = null
    }

    /**
     * Uses the sn argument rather than the current device, so any listed device can be named.
     */
    override fun removeDevie(sn: String, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/delete"
        var requestData: HashMap<String, Any> = HashMap()

        requestData["DevSn"] = sn
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Posts an empty body; the server side decides which devices to return.
     */
    override fun getDeviceList(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/list"
        var requestData: HashMap<String, Any> = HashMap()
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Body holds only the current device's DevSn, and the request type passed is 102 rather than
     * 1.
     */
    override fun restoreDevice(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/restore"
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 102, callBack)
        }
    }

    /**
     * This method and the member and ownership methods below post the caller's map as the entire
     * body, adding no DevSn, so the caller supplies every identifier.
     */
    fun getGrandedUsersPom(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/member"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun getSwitchOwnerMemberList(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/switchmember"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun deleteDeviceAuthUserPom(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/deletedeviceauth"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun switchSubuserAuthWithDevice(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/switchauth"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    fun switchDeviceOwnerPom(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/switchdeviceowner"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Body is only the current device's DevSn.
     */
    fun getElectricPlan(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getelectricplan"
        var requestData: HashMap<String, Any> = HashMap()
        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Despite the method name, this posts to the getdeviceinfo path with just DevSn.
     */
    fun getCurrentElectricPlan(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getdeviceinfo"
        var requestData: HashMap<String, Any> = HashMap()

        var devSnPara = CommonInsUtil.getCurrentDevSN()
        requestData.put("DevSn", devSnPara)

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Caller's map is the whole body; unlike setDeviceConfig, no DevSn is added and the path is
     * updatedeviceconfig.
     */
    fun setElectricPlan(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/updatedeviceconfig"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Posts the caller's keys unchanged to the report-sending endpoint.
     */
    fun sendGridSettingEmailToUser(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/report/sendsettingreport"
        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Caller's map is copied unchanged into the body; the current device is not added.
     */
    fun upgraceFirmware(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/upgratetolatestfirmwareversion"

        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * Same body handling as upgraceFirmware, against the query endpoint.
     */
    fun getNewFirmware(map: Map<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/getlatestfirmwareversion"

        var requestData: HashMap<String, Any> = HashMap()

        for ((key, value) in map) {
            requestData[key] = value
        }

        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestData, 1, callBack)
        }
    }

    /**
     * The caller's HashMap object is handed to sendPostReuqest directly instead of a copy; the
     * group methods below that take a HashMap do the same.
     */
    fun creatGroupPom(hashMap: HashMap<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/create"
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, hashMap, 1, callBack)
        }
    }

    //获取组详细信息
    fun getGroupDetailPom(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/realInfo"
        var requestBodyList: HashMap<String, Any> = HashMap()
        // GroupId is taken from the DevSn field of CommonInsUtil's current group object.
        requestBodyList["GroupId"] = CommonInsUtil.getCurrentGroup().DevSn
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestBodyList, 1, callBack)
        }
    }

    fun getGroupDetailHistoryChartPom(hashMap: HashMap<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/chart"
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, hashMap, 1, callBack)
        }
    }

    fun getGroupMemberDeviceListPom(hashMap: HashMap<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/devicelist"
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, hashMap, 1, callBack)
        }
    }

    fun deleteGroupPom(hashMap: HashMap<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/delete"
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, hashMap, 1, callBack)
        }
    }

    fun updateGroupPom(hashMap: HashMap<String, Any>, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/group/update"
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, hashMap, 1, callBack)
        }
    }

    /**
     * Posts an empty body.
     */
    fun getAuthorizationCode(callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/report/generateauthorizationcode"
        var requestBodyList: HashMap<String, Any> = HashMap()
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestBodyList, 1, callBack)
        }
    }

    /**
     * Uses the sn argument rather than the current device, since the device may not be selected
     * yet.
     */
    fun addDevicePrepare(sn: String, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/addprepare"
        val requestBodyList = hashMapOf<String, Any>(
                "DevSn" to sn
        )
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestBodyList, 1, callBack)
        }
    }

    /**
     * Body is only the given sn under DevSn, mirroring addDevicePrepare but on the add path.
     */
    fun addDevice(sn: String, callBack: RequestCallBack) {
        val URL = PomURI.BASE_URL + "/app/device/add"
        val requestBodyList = hashMapOf<String, Any>(
                "DevSn" to sn
        )
        if (httpRequestUtil != null) {
            httpRequestUtil!!.sendPostReuqest(URL, requestBodyList, 1, callBack)
        }
    }

    /**
     * Lazy holder: the first get() builds an HttpControl and later calls return that same object.
     */
    companion object {
        /**
         * Stays null until the first get() call.
         */
        private var udpinstan: HttpControl? = null
        fun get(): HttpControl {
            return getUdpinstan()
        }

        private fun getUdpinstan(): HttpControl {
            if (udpinstan == null) {
                udpinstan = HttpControl()
            }
            return udpinstan!!
        }
    }
}
