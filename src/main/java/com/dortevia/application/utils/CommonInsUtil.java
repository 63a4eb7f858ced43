/*
 * Holds app-wide state for the currently selected device, the user session and the request mode in
 * static fields, along with shared constants for keys, command codes and model prefixes. Setters
 * store values as given and getters return those same objects, so every caller shares one copy.
 * The time conversion methods combine the phone's whole-hour UTC offset, parsed from the default
 * TimeZone, with the stored device offset, which setCurrentGroup or setCurrDevTimezone must set
 * first. DevModelType reads the current model and model type from here. isIsUseHTTPSReq and
 * isIsUseUDPReq also consult SharedPreferencesUtil's login flag.
 */
package com.dortevia.application.utils;

import com.dortevia.application.data.GroupItemModel;
import com.dortevia.application.data.JsonDeviceDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class CommonInsUtil {
    private static int AppStatus;


    /**
     * Creates the one instance lazily. The first check skips the lock once the instance exists.
     * The second check, inside the lock, stops two threads that both saw null from each creating
     * one. The class has no instance fields, so the instance carries no state; every value lives
     * in the static fields.
     */
    public static CommonInsUtil getInstance() {
        if (mInstance == null) {
            /**
             * 单例类同步（双重锁定）
             * */
            synchronized (CommonInsUtil.class) {
                if (mInstance == null) {
                    mInstance = new CommonInsUtil();
                }
            }
        }
        return mInstance;
    }

    public static final int HTTPS_STATUS_REQ_TIME = 5000;//                                         状态刷新时间
    public static final int HTTPS_STATUS_TIMIEOUT_TIME = 30000;


    public static void setAppStatus(int appStatus) {
        AppStatus = appStatus;
    }

    public static int getAppStatus() {
        return AppStatus;
    }

    private static CommonInsUtil mInstance;

    private CommonInsUtil() {
    }

    private static boolean isBackFromNextDev = false;

    public static void setIsBackFromNextDev(boolean isBackFromNextDev) {
        CommonInsUtil.isBackFromNextDev = isBackFromNextDev;
    }

    public static boolean getIsBackFromNextDev() {
        return isBackFromNextDev;
    }

    /**
     * 设备ID的键值
     */
    private static String idMapKey = "idMapKey";

    public static String getIdMapKey() {
        return idMapKey;
    }

    /**
     * 设备IP地址的键值
     */
    private static String ipMapKey = "ipMapKey";

    public static String getIpMapKey() {
        return ipMapKey;
    }

    /**
     * 设备ID和IP信息列表
     */
    private static ArrayList<HashMap> idIPArr = new ArrayList<>();

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * every user of getIdIPArr.
     */
    public static void setIdIPArr(ArrayList<HashMap> idIPArr) {
        CommonInsUtil.idIPArr = idIPArr;
    }

    public static ArrayList<HashMap> getIdIPArr() {
        return idIPArr;
    }

    /**
     * 保存设备局域网的IP地址
     */
    private static String devIpStr = "";

    public static void setDevIpStr(String devIpStr) {
        CommonInsUtil.devIpStr = devIpStr;
    }

    public static String getDevIpStr() {
        return devIpStr;
    }

    public static final String FCMTOKEN = "FIREBASE_FCM_TOKEN";

    /**
     * Google firebase 模块用到
     */
    private static String FCM_Token = "";

    public static void setFCM_Token(String FCM_Token) {
        CommonInsUtil.FCM_Token = FCM_Token;
    }

    public static String getFCM_Token() {
        return FCM_Token;
    }

    /**
     * 当前选中的设备的ID/SN
     */
    private static String currentDevId = "";

    public static void setCurrentDevId(String currentDevId) {
        CommonInsUtil.currentDevId = currentDevId;
    }

    public static String getCurrentDevId() {
        return currentDevId;
    }

    /**
     * 当前选中的网关名字
     */
    private static String mCurrentDevName = "";

    public static void setCurrentDevName(String currentDevName) {
        mCurrentDevName = currentDevName;
    }

    public static String getCurrentDevName() {
        return mCurrentDevName;
    }

    /**
     * 当前选中的网关SN
     */
    private static String mCurrentDevSN = "";

    public static void setCurrentDevSN(String mCurrentDevSN1) {
        mCurrentDevSN = mCurrentDevSN1;
    }

    public static String getCurrentDevSN() {
        return mCurrentDevSN;
    }

    /**
     * 当前选中的网关model
     */
    private static String mCurrentDevModel = "";

    /**
     * The model and the model type below both start as "", and DevModelType calls startsWith and
     * equals on them, so storing null here makes those checks throw NullPointerException.
     */
    public static void setCurrentDevModel(String mCurrentDevModel) {
        CommonInsUtil.mCurrentDevModel = mCurrentDevModel;
    }

    public static String getCurrentDevModel() {
        return mCurrentDevModel;
    }

    /**
     * 当前选中的网关类型model_type
     */
    private static String mCurrDevModelType = "";

    public static void setCurrDevModelType(String mCurrDevModelType) {
        CommonInsUtil.mCurrDevModelType = mCurrDevModelType;
    }

    public static String getCurrDevModelType() {
        return mCurrDevModelType;
    }

    /**
     * 设备的时区
     */
    private static int mCurrDevTimezone = 0;

    public static int getCurrDevTimezone() {
        return mCurrDevTimezone;
    }

    /**
     * Value is in whole hours. setCurrentGroup also overwrites it, so whichever of the two calls
     * comes last decides the offset the conversions use.
     */
    public static void setCurrDevTimezone(int devTimezone) {
        mCurrDevTimezone = devTimezone;
    }

    /**
     * 设备的固件版本号
     */
    private static String mFirmwareVersion = "";

    public static String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public static void setFirmwareVersion(String mFirmwareVersion) {
        CommonInsUtil.mFirmwareVersion = mFirmwareVersion;
    }

    public static final String MODEL_NETZERO_PLUS = "PNZ-UN0";

    public static final String MODEL_NETZERO_PLUSPCS = "PNZ";
    public static final String MODEL_NETZERO_PREFIX = "PNZ";
    public static final String MODEL_MEMS_PREFIX = "PMS";
    public static final String MODEL_ICAN_PREFIX = "PO1";
    public static final String MODEL_MINI_PREFIX = "PMN";
    public static final String MODEL_EMS_MINI_OR_MINI2_5 = "PES-AAS1-KS";
    public static final String MODEL_MINI_YELLOW = "PMN-ENS2-DF";


    /**
     * Null until set. getBoolIsCompatibleEms_ConfigAndArm treats null as false, but this getter
     * returns the null itself.
     */
    private static Boolean theArm73IsContain57Key;

    public static Boolean getTheArm73IsContain57Key() {
        return theArm73IsContain57Key;
    }

    public static void setTheArm73IsContain57Key(Boolean theArm73IsContain57Key) {
        CommonInsUtil.theArm73IsContain57Key = theArm73IsContain57Key;
    }

    /**
     * 固件版本含有 nzp- 和 -op，且第三段版本号大于7066 时为兼容；否则取 theArm73IsContain57Key（为空时为false）
     */
    public static boolean getBoolIsCompatibleEms_ConfigAndArm() {
        // Null or empty versions fall through to the flag below. Example: "nzp-a-7100-op" splits
        // on "-" into four parts, part two (zero-based) is 7100, which is above 7066, so the
        // result is true. "nzp-a-7000-op" or a non-numeric part two falls through instead; a parse
        // failure only prints its stack trace. The contains checks are case-sensitive.
        if (mFirmwareVersion == null || mFirmwareVersion.isEmpty()) {
        } else if (mFirmwareVersion.contains("nzp-") && mFirmwareVersion.contains("-op")) {//含有nzp-并且含有-op
            String[] arr = mFirmwareVersion.split("-");
            if (arr.length > 3) {
                try {
                    if (Integer.parseInt(arr[2]) > 7066) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached whenever the version check did not return true.
        if (theArm73IsContain57Key == null) {
            return false;
        } else {
            return theArm73IsContain57Key;
        }
    }

    /**
     * 本手机的时区
     */
    public static int getPhoneTimezone() {
        // The default zone's short standard-time display name is passed through TimezoneUtil, and
        // only the whole hours are parsed from its result.
        String phoneTimezone = TimezoneUtil.getTimezoneShort(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        int timezone = 0;
        // Example: "GMT+08:00" splits on "+" to "08:00", then on ":" to "08", giving 8.
        // "GMT-05:30" gives -5, with the minutes dropped. The "+" case is tested first, and a
        // string with no ":" leaves 0.
        if (phoneTimezone.contains("+") && phoneTimezone.contains(":")) {
            String[] arr1 = phoneTimezone.split("\\+");
            String[] arr2 = arr1[1].split(":");
            timezone = Integer.parseInt(arr2[0]);
        } else if (phoneTimezone.contains("-") && phoneTimezone.contains(":")) {
            String[] arr1 = phoneTimezone.split("\\-");
            String[] arr2 = arr1[1].split(":");
            timezone = Integer.parseInt("-" + arr2[0]);
        }
        return timezone;
    }

    /**
     * 显示时间转换成设备时间
     */
    public static long changeTimeToDeviceTime(long originalTime) {
        long changeTime;

        // All three branches reduce to originalTime - (phone - device) * 3600, so the input is in
        // seconds. Example: phone +8 and device +2 subtracts 21600; phone +2 and device +8 adds
        // 21600. changeTimeToPhoneTime undoes this.
        int phoneTimezone = getPhoneTimezone();
        int devTimezone = getCurrDevTimezone();
        if (phoneTimezone > devTimezone) {//本地时区大于设备时区（相减）
            changeTime = originalTime - (phoneTimezone - devTimezone) * 60 * 60;
        } else if (phoneTimezone < devTimezone) {//本地时区小于设备时区（相加）
            changeTime = originalTime + (devTimezone - phoneTimezone) * 60 * 60;
        } else {//时区相同，不用转换
            changeTime = originalTime;
        }

        return changeTime;
    }

    /**
     * 显示的0时区时间转换成设备时间
     */
    public static long changeZeroTimeToDeviceTime(long originalTime) {
        long changeTime;
        int devTimezone = getCurrDevTimezone();
        // Example: a device offset of +8 subtracts 28800 seconds. An offset of 0, the default
        // before a group is set, leaves the time unchanged.
        changeTime = originalTime - devTimezone * 60 * 60;
        return changeTime;
    }

    /**
     * 显示的0时区时间转换成手机时间
     */
    public static long changeZeroTimeToPhoneTime(long originalTime) {
        long changeTime;

        int phoneTimezone = getPhoneTimezone();

        // Example: a phone offset of +8 subtracts 28800 seconds; changePhoneTimeToZeroTime adds
        // the same amount back.
        changeTime = originalTime - phoneTimezone * 60 * 60;

        return changeTime;
    }

    /**
     * 显示的设备时间转换成0时区的显示时间
     */
    public static long changeDevTimeToZeroTime(long originalTime) {
        long changeTime;

        int phoneTimezone = getPhoneTimezone();
        int devTimezone = getCurrDevTimezone();
        // All branches reduce to originalTime + (phone - device) * 3600, the same arithmetic as
        // changeTimeToPhoneTime. Example: phone +8 and device +2 adds 21600 seconds.
        if (phoneTimezone > devTimezone) {//本地时区大于设备时区（相加）
            changeTime = originalTime + (phoneTimezone - devTimezone) * 60 * 60;
        } else if (phoneTimezone < devTimezone) {//本地时区小于设备时区（相减）
            changeTime = originalTime - (devTimezone - phoneTimezone) * 60 * 60;
        } else {//时区相同，不用转换
            changeTime = originalTime;
        }

        return changeTime;
    }

    /**
     * 将手机的本地时间转换成0时区的时间
     */
    public static long changePhoneTimeToZeroTime(long originalTime) {
        long changeTime;

        int phoneTimezone = getPhoneTimezone();
        // Example: a phone offset of -5 adds -18000, so 18000 seconds are taken off.
        changeTime = originalTime + phoneTimezone * 60 * 60;

        return changeTime;
    }

    /**
     * 将不同时区的时间转换成手机本地的时间
     */
    public static long changeTimeToPhoneTime(long originalTime) {
        long changeTime;

        int phoneTimezone = getPhoneTimezone();
        int devTimezone = getCurrDevTimezone();
        // Reduces to originalTime + (phone - device) * 3600, the inverse of
        // changeTimeToDeviceTime. Example: phone +2 and device +8 subtracts 21600 seconds.
        if (phoneTimezone > devTimezone) {//本地时区大于设备时区（相加）
            changeTime = originalTime + (phoneTimezone - devTimezone) * 60 * 60;
        } else if (phoneTimezone < devTimezone) {//本地时区小于设备时区（相减）
            changeTime = originalTime - (devTimezone - phoneTimezone) * 60 * 60;
        } else {//时区相同，不用转换
            changeTime = originalTime;
        }

        return changeTime;
    }

    public static final String ACCOUNTKEY = "ACCOUNTKEY";
    public static final String COOKIEKEY = "COOKIEKEY";
    public static final String PREHTTPSRELEVANCEKEY = "PREHTTPSRELEVANCEKEY";

    /**
     * Small int codes for HTTPS commands, kept apart from the double-valued device command codes
     * below.
     */
    public static final int HTTPSCMD_SYNC_DEVICES = 1;  //云端同步设备请求
    public static final int HTTPSCMD_APK_UPDATE = 2;    //App更新
    public static final int HTTPSCMD_DEV_DELETE = 3;    //删除设备请求

    /**
     * Device command codes are doubles in the ranges 100 to 116 and 130 to 141.
     * CMD_SET_RELAY_CHANNEL and CMD_UPDATE_RELAY_INFO are both 131, and CMD_GET_RELAY_LIST and
     * CMD_GET_RELAY_STATUS are both 132, so a code alone cannot tell those names apart.
     */
    public static final double CMD_DEV_STATUS = 100.0;
    public static final double CMD_DEV_INFO = 101.0;
    public static final double CMD_RESTORE_DEV = 102.0;
    public static final double CMD_LINE_CHART = 103.0;
    public static final double CMD_NO_DISTURB_TIME = 104.0;
    public static final double CMD_PV_WORKING_TIME = 105.0;
    public static final double CMD_ALARM_MESSAGE = 106.0;
    public static final double CMD_CHARGE_DIS = 107.0;
    public static final double CMD_MACHINE_CONTROL = 108.0;
    public static final double CMD_MAX_POWER = 109.0;
    public static final double CMD_DEV_CONF_INFO = 110.0;
    public static final double CMD_OFF_GRID_MIN_SOC = 111.0;
    public static final double CMD_ON_GRID_MIN_SOC = 112.0;
    public static final double CMD_VMPP = 113.0;
    public static final double KUDP_PSD = 114.0;
    public static final double CMD_NETZEROS = 115.0;
    public static final double CMD_MEMS_ALARM_NZS = 116.0;
    public static final double CMD_CONF_SET = 130.0;
    public static final double CMD_SET_RELAY_CHANNEL = 131.0;
    public static final double CMD_UPDATE_RELAY_INFO = 131.0;
    public static final double CMD_GET_RELAY_LIST = 132.0;
    public static final double CMD_GET_RELAY_STATUS = 132.0;
    public static final double CMD_ADD_RELAY = 133.0;
    public static final double CMD_DELETE_RELAY = 134.0;
    public static final double CMD_UPDATE_RELAY_TIMER = 135.0;
    public static final double CMD_GET_RELAY_TIMER = 136.0;
    public static final double CMD_GET_ARM_CONFIG = 137.0;
    public static final double CMD_UPDATE_ARM_CONFIG = 138.0;
    public static final double CMD_UPCS_ONE_KEY_FULL = 139.0;
    public static final double CMD_ALARM_HISTORY_MESSAGE = 140.0;
    public static final double CMD_UPCS_ARM_ERRO = 141.0;

    static private String userAccountStr = "";
    private static boolean isLoginState = false;
    private static boolean isUseHTTPSReq = false;
    private static boolean isUseUDPReq = false;
    private static boolean isUseBluetooth = false;

    public static void setUserAccountStr(String userAccountStr) {
        CommonInsUtil.userAccountStr = userAccountStr;
    }

    public static String getUserAccountStr() {
        return userAccountStr;
    }

    public static void setIsLoginState(boolean isLoginState) {
        CommonInsUtil.isLoginState = isLoginState;
    }

    public static boolean isIsLoginState() {
        return isLoginState;
    }

    /**
     * True when the flag is set or SharedPreferencesUtil reports a login; with the flag false, the
     * stored login state alone decides.
     */
    public static boolean isIsUseHTTPSReq() {
        return isUseHTTPSReq || SharedPreferencesUtil.Companion.get().getIsLogin();
    }

    public static void setIsUseHTTPSReq(boolean isUseHTTPSReq) {
        CommonInsUtil.isUseHTTPSReq = isUseHTTPSReq;
    }

    /**
     * Mirrors isIsUseHTTPSReq with the login check negated. When both flags are false, exactly one
     * of the two methods returns true, but setting the flags can make both true.
     */
    public static boolean isIsUseUDPReq() {
        return isUseUDPReq || !SharedPreferencesUtil.Companion.get().getIsLogin();
    }

    public static void setIsUseUDPReq(boolean isUseUDPReq) {
        CommonInsUtil.isUseUDPReq = isUseUDPReq;
    }

    public static boolean isIsUseBluetooth() {
        return isUseBluetooth;
    }

    public static void setIsUseBluetooth(boolean isUseBluetooth) {
        CommonInsUtil.isUseBluetooth = isUseBluetooth;
    }

    /**
     * Starts as an empty model rather than null. The setter replaces it with whatever is passed,
     * null included.
     */
    private static JsonDeviceDetailModel deviceDetailModel = new JsonDeviceDetailModel();

    public static void setDeviceDetailModel(JsonDeviceDetailModel deviceDetailModel) {
        CommonInsUtil.deviceDetailModel = deviceDetailModel;
    }

    public static JsonDeviceDetailModel getDeviceDetailModel() {
        return deviceDetailModel;
    }

    /**
     * The setter stores the given map as it is, null included, unlike setGroupDetailMap.
     */
    private static HashMap<String, Object> statusSourceDic = new HashMap<>();

    public static void setStatusSourceDic(HashMap<String, Object> statusSourceDic) {
        CommonInsUtil.statusSourceDic = statusSourceDic;
    }

    public static HashMap<String, Object> getStatusSourceDic() {
        return statusSourceDic;
    }

    /**
     * 网络请求模式
     */
    public static Integer NET_REQ_LAN_MODE = 0;       //局域网
    public static Integer NET_REQ_REMOTE_MODE = 1;    //远程
    public static Integer NET_REQ_BLUETOOTH_MODE = 2; //蓝牙配对模式
    public static String NET_REQ_PREF_KEY = "NET_REQ_PREF_KEY";//存储key

    /**
     * Defaults to 1 until setPrivilege is called.
     */
    private static int Privilege = 1;

    public static int getPrivilege() {
        return Privilege;
    }

    public static void setPrivilege(int privilege) {
        Privilege = privilege;
    }

    private static GroupItemModel currentGroup = new GroupItemModel(); //保存当前选中的组item

    /**
     * A null group is ignored, so the previous group and timezone stay. Otherwise the group's
     * timezone is copied into the device timezone, so selecting a group changes the result of
     * every time conversion above.
     */
    public static void setCurrentGroup(GroupItemModel currentGroup) {
        if (currentGroup != null) {
            mCurrDevTimezone = currentGroup.getTimeZone();
            CommonInsUtil.currentGroup = currentGroup;
        }
    }

    public static GroupItemModel getCurrentGroup() {
        return currentGroup;
    }

    private static HashMap currentGroupDetailMap = new HashMap();//当前组的详情数据，不为空才给值

    /**
     * A null map is ignored, which keeps the last non-null detail map.
     */
    public static void setGroupDetailMap(HashMap lastGroupMap) {
        if (lastGroupMap != null) currentGroupDetailMap = lastGroupMap;
    }

    public static HashMap getCurrentGroupDetailMap() {
        return currentGroupDetailMap;
    }

}
