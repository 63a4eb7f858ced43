/*
 * Declares the asynchronous contract for device control. Every method except endHeartBeat takes a
 * RequestCallBack and returns nothing, so each result arrives later through that callback. Setters
 * and filtered queries pass their parameters as a String-to-Any map, which the implementation
 * turns into a request. The heartbeat methods are a pair: startHeartBeat begins it and reports
 * through its callback, and endHeartBeat stops it.
 */
package com.dortevia.application.network

/**
 * Implemented by DeviceManager, which forwards each call unchanged to HttpControl or UDPControl.
 */
interface BaseControl {
    //获取设备状态
    fun getDeviceStatus(callBack: RequestCallBack)

    //获取设备信息
    fun getDeviceInfo(callBack: RequestCallBack)

    //获取设备参数
    fun getDeviceConfig(callBack: RequestCallBack)

    //获取设备布防参数
    fun getArmConfig(callBack: RequestCallBack)

    //获取UPCS信息
    fun getUpcsConfig(callBack: RequestCallBack)

    //获取非标探测器信息
    fun getUniversalArmConfig(callBack: RequestCallBack)

    //获取定时推送
    fun getDeviceTimer(callBack: RequestCallBack)

    //设置设备参数
    fun setDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //设置布防参数
    fun setArmConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //设置UPCS参数
    fun setUpcsConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //设置非标探测器信息
    fun setUniversalArmConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //同时设置布防参数与设备参数
    fun setCompatibleArmConfigAndDeviceConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //设置定时报告
    fun setDeviceTimerConfig(map: Map<String, Any>, callBack: RequestCallBack)

    //POM: 快速设置
    fun getOnekeyfull(type: Int, callBack: RequestCallBack)

    /*******************************日志设备模块*****************************************/

    //获取设备上报的日志
    fun getDeviceReport(map: Map<String, Any>, callBack: RequestCallBack)

    /*******************************报警设备模块*****************************************/

    //获取设备报警日志列表
    fun getAlarmList(map: Map<String, Any>, callBack: RequestCallBack)

    //获取故障历史列表
    fun getAlarmHistoryList(map: Map<String, Any>, callBack: RequestCallBack)


    /*******************************服务心跳包模块*****************************************/

    fun startHeartBeat(callBack: RequestCallBack)
    /**
     * Takes no callback, so stopping the heartbeat reports nothing back to the caller.
     */
    fun endHeartBeat()


    /*******************************网络设备交互模块*****************************************/
    //获取设备列表
    fun getDeviceList(callBack: RequestCallBack)

    //删除设备
    fun removeDevie(sn: String, callBack: RequestCallBack)

    //设备恢复出厂
    fun restoreDevice(map: Map<String, Any>, callBack: RequestCallBack)
}
