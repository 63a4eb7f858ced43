/*
 * Holds the server settings and request path constants used by the network layer. getServiceType
 * reads the transport mode from the HTTP preferences file, defaulting to 1, and HttpRequestUtil
 * caches that value at class load to choose between plain and encrypted bodies. The remaining
 * constants are relative endpoint paths for user, device, relay, report and group operations; an
 * instance just wraps one path string.
 */
package com.dortevia.application.network;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PomURI {

    /**
     * Public and non-final, so any code can reassign it; getServiceType also uses its current
     * value as the preference key, so reassigning it changes which stored setting is read.
     */
    public static String BASE_URL = "https://api.example";
    private static final String BASEURL = "APP_BASEURL";
    /**
     * Returned when no setting is stored; any nonzero value selects the encrypted PSL path in
     * HttpRequestUtil.
     */
    private static final int DEFAULTSERVER = 1;

    /**
     * Reads an int from the private HTTP preferences: nothing stored gives 1, and a stored 0 gives
     * plain JSON. The key is BASE_URL's value at the time of the call.
     */
    public static int getServiceType(Context context) {
        return context.getSharedPreferences("HTTP", Context.MODE_PRIVATE).getInt(BASE_URL, DEFAULTSERVER);
    }


    /**
     * Public and final, so it is set only by the constructor and never changes afterwards.
     */
    public final String pomURI;
    public PomURI(String uri) {
        this.pomURI = uri;
    }

    /**
     * Source retention means the compiler drops this member-less annotation, so it has no effect
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PomURIDef {}

    /**
     * User account paths, each starting with a slash and sitting under /app/user.
     */
    public static final String URI_LOGIN = "/app/user/login";
    public static final String URI_LOGOUT = "/app/user/logout";
    public static final String URI_REGISTER = "/app/user/register";
    public static final String URI_USER_EXIST = "/app/user/userexist";
    public static final String URI_RESET_PASSWORD = "/app/user/resetpassword";
    public static final String URI_UPDATE_PASSWORD = "/app/user/updatepassword";
    public static final String URI_FORGET_PASSWORD = "/app/user/forgetpassword";
    public static final String URI_GET_USER_INFO = "/app/user/getuserinfo";
    /**
     * Device list, preparation, add, delete and restore paths under /app/device.
     */
    public static final String URI_SYNC_DEVICES = "/app/device/list";
    public static final String URI_ADD_PAPARE = "/app/device/addprepare";
    public static final String URI_ADD_DEV = "/app/device/add";
    /**
     * Relay panel paths for adding, deleting, listing, and reading or setting channel and status.
     */
    public static final String URI_ADD_RELAY_PANEL = "/app/device/addrelay";
    public static final String URI_DELETE_DEV = "/app/device/delete";
    public static final String URI_RESTORE_DEV = "/app/device/restore";
    public static final String URI_GET_GRANTED_USER = "/app/device/member";
    public static final String URI_DELETE_GRANTED_USER = "/app/device/deletedeviceauth";
    public static final String URI_DELETE_RELAY_PANEL = "/app/device/deleterelay";
    public static final String URI_GET_RELAYLIST = "/app/device/relaylist";
    public static final String URI_GET_RELAYSTATUS = "/app/device/relaystatus";
    public static final String URI_SET_RELAYCHANNEL = "/app/device/setrelaychannel";
    public static final String URI_SET_RELAYSTATUS = "/app/device/setrelaystatus";
    public static final String URI_UPDATE_USER_DEVS = "";
    public static final String URI_UPDATE_DEV_INFO = "/app/device/updatedeviceinfo";
    public static final String URI_UPDATE_RELAY_INFO = "/app/device/setrelayinfo";
    /**
     * Configuration, relay timer and electricity plan paths for devices.
     */
    public static final String URI_UPDATE_DEV_CONFINFO = "/app/device/updateconfig";
    public static final String URI_UPDATE_RELAYTIMER = "/app/device/updaterelaytimer";
    public static final String URI_GET_RELAYTIMER = "/app/device/getrelaytimer";
    public static final String URI_GET_ELECTRICPLAN = "/app/device/getelectricplan";
    public static final String URI_SET_ELECTRICPLAN = "/app/device/updatedeviceconfig";
    public static final String URI_FEEDBACK = "/app/user/feedback";
    public static final String URI_GET_MESSAGE = "/app/user/getmessages";
    public static final String URI_UPDATE_USER_INFO = "/app/user/updateuserinfo";
    /**
     * Device info, status and alarm query paths, including historical and real-time alarms.
     */
    public static final String URI_DEV_INFO = "/app/device/getinfo";
    public static final String URI_DEV_STATUS = "/app/device/status";
    public static final String URI_ALARM_INFO = "/app/device/alarm";
    public static final String URI_ALARM_HISTORY_INFO = "/app/device/gethistoryalarm";
    public static final String URI_ALARM_INFOFORUPCS = "/app/device/getrealtimealarm";
    public static final String URI_GET_DEV_CONFINFO = "/app/device/getconfig";
    public static final String URI_GET_DEV_CONFINFO_FORUPCS = "/app/device/getdeviceconfig";
    public static final String URI_GET_CMD_INFO =  "/app/device/getcmd";
    /**
     * Report chart paths sit under /app/report rather than /app/device.
     */
    public static final String URI_REPORT_INFO =   "/app/report/listChart";
    public static final String URI_SWITCH_AUTH = "/app/device/switchauth";
    public static final String URI_SWITCH_DEVICE_OWNER = "/app/device/switchdeviceowner";
    public static final String URI_SWITCH_DEVICE_OWNER_MENBER = "/app/device/switchmember";

    /**
     * Reservation and timer list paths for devices.
     */
    public static final String URI_SET_UPCS_TIMERLIST = "/app/device/reservation";
    public static final String URI_GET_UPCS_TIMERLIST = "/app/device/gettimerlist";

    /**
     * The upgrade check alone uses the /app/common prefix.
     */
    public static final String URI_CHECK_NEW_VERSION = "/app/common/checkupgrade";
    public static final String URI_REPORT_NEW = "/app/report/chooseChart";

    /**
     * Group management paths under /app/group, covering create, delete and update as well as the
     * queries below.
     */
    public static final String URI_GROUP_CREATE = "/app/group/create";
    public static final String URI_GROUP_DELETE = "/app/group/delete";
    public static final String URI_GROUP_UPDATE = "/app/group/update";
    public static final String URI_GROUP_DETAIL = "/app/group/realInfo"; //列出组中设备的详情
    public static final String URI_GROUP_DEVICELIST = "/app/group/devicelist"; //只列出组中设备
    public static final String URI_GROUP_CHART = "/app/group/chart"; //组的历史数据曲线图

    /**
     * 分享授权认证信息
     */
    public static final String URI_GRANT_AUTH_MESSAGE = "/app/device/grantdeviceauth";
    public static final String URI_GET_REPORT = "/app/report/get";
    // 获取附近设备
    public static final String URI_GET_LOCATION_LIST = "/app/device/getlocationlist";
    // 设置设备位置信息
    public static final String URI_SET_LOCATION = "/app/device/updatedevicelocation";
    // 设置组合插座定在线设置
    public static final String URI_SET_FULLUP = "/app/device/fillup";
    // 获取电价
    public static final String URI_GET_CURRENTELECTRICPLAN = "/app/device/getdeviceinfo";

    // 获取认证码
    public static final String URI_GET_AUTHORIZATIONCODE = "/app/report/generateauthorizationcode";
    /**
     * The authorization code and report email paths both sit under /app/report.
     */
    public static final String URI_SENDGRIDSETTINGEMAIL = "/app/report/sendsettingreport";

    //send command data list
    public static final String URI_SET_SAMTO_TIMERLIST = "/app/device/multreservation";

    // 新固件匹配 -> 获取目标新固件文件名字符串
    public static final String URI_GET_NEWFIRMWARE = "/app/device/getlatestfirmwareversion";

    // 设备固件升级接口
    public static final String URI_UPGRACE_NEWFIRMWARE = "/app/device/upgratetolatestfirmwareversion";

    // 获取设备armconfig
    public static final String URI_GET_ARMCONFIG = "/app/device/getarmconfig";

    // 设置设备armconfig
    public static final String URI_SET_ARMCONFIG = "/app/device/setarmconfig";
}
