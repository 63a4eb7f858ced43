/*
 * Routes every BaseControl call to one of two transports, HttpControl or UDPControl, chosen by
 * CommonInsUtil.isIsUseHTTPSReq(). Callers reach one shared instance through get(). The
 * constructor picks the transport once, and setCurrentDevice picks it again while storing the
 * device. Each override passes its arguments and callback through untouched, so all request
 * building and result delivery happen in the chosen transport.
 */
package com.dortevia.application.network

import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.utils.CommonInsUtil

//根据请求方式把调用转给 HTTP 或 UDP 控制
class DeviceManager : BaseControl {
    private val TAG = "DeviceManager"

    private var currentDevice: JsonDeviceItem? = null

    companion object {
        private var devceManagerInstance: DeviceManager? = null

        private fun getDevceManagerInstance(): DeviceManager? {
            if (null == devceManagerInstance) devceManagerInstance = DeviceManager();

            return devceManagerInstance
        }

        /**
         * Creates the instance on the first call and returns the same one after that. The !!
         * cannot fail, because the private getter has just assigned the field.
         */
        fun get(): DeviceManager {
            return getDevceManagerInstance()!!
        }
    }


    /**
     * The transport that receives every forwarded call. It is replaced only in init and in
     * setCurrentDevice.
     */
    private var baseControl: BaseControl

    init {
        // When the flag is true, calls go to HttpControl. Otherwise they go to UDPControl.
        baseControl = if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.get()
        } else {
            UDPControl.get()
        }
    }


    fun setCurrentDevice(device: JsonDeviceItem) {
        this.currentDevice = device
        // The flag is read again here, so a change in request mode after construction takes effect
        // from the next forwarded call. Calls already handed to the old transport stay with it.
        baseControl = if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.get()
        } else {
            UDPControl.get()
        }
    }


    /**
     * This override and all those below forward to whichever transport is current at the moment of
     * the call.
     */
    override fun getDeviceStatus(callBack: RequestCallBack) {
        baseControl.getDeviceStatus(callBack)
    }


    override fun getDeviceInfo(callBack: RequestCallBack) {
        baseControl.getDeviceInfo(callBack)
    }


    override fun getDeviceConfig(callBack: RequestCallBack) {
        baseControl.getDeviceConfig(callBack)
    }


    override fun getArmConfig(callBack: RequestCallBack) {
        baseControl.getArmConfig(callBack)
    }


    override fun getUpcsConfig(callBack: RequestCallBack) {
        baseControl.getUpcsConfig(callBack)
    }


    override fun getUniversalArmConfig(callBack: RequestCallBack) {
        baseControl.getUniversalArmConfig(callBack)
    }


    override fun getDeviceTimer(callBack: RequestCallBack) {
        baseControl.getDeviceTimer(callBack)
    }


    override fun setDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.setDeviceConfig(map, callBack)
    }


    override fun setArmConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.setArmConfig(map, callBack)
    }


    override fun setUpcsConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.setUpcsConfig(map, callBack)
    }


    override fun setUniversalArmConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.setUniversalArmConfig(map, callBack)
    }


    override fun setCompatibleArmConfigAndDeviceConfig(
        map: Map<String, Any>,
        callBack: RequestCallBack
    ) {
        baseControl.setCompatibleArmConfigAndDeviceConfig(map, callBack)
    }


    override fun setDeviceTimerConfig(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.setDeviceTimerConfig(map, callBack)
    }


    override fun getDeviceReport(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.getDeviceReport(map, callBack)
    }


    override fun getAlarmList(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.getAlarmList(map, callBack)
    }


    override fun getAlarmHistoryList(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.getAlarmHistoryList(map, callBack)
    }


    override fun startHeartBeat(callBack: RequestCallBack) {
        baseControl.startHeartBeat(callBack)
    }


    /**
     * Goes to the current transport. If setCurrentDevice switched transports after startHeartBeat,
     * this call reaches the new one, not the one that started the heartbeat.
     */
    override fun endHeartBeat() {
        baseControl.endHeartBeat()
    }


    override fun getDeviceList(callBack: RequestCallBack) {
        baseControl.getDeviceList(callBack)
    }


    override fun removeDevie(sn: String, callBack: RequestCallBack) {
        baseControl.removeDevie(sn, callBack)
    }


    override fun restoreDevice(map: Map<String, Any>, callBack: RequestCallBack) {
        baseControl.restoreDevice(map, callBack)
    }


    override fun getOnekeyfull(type: Int, callBack: RequestCallBack) {
        baseControl.getOnekeyfull(type, callBack)
    }
}
