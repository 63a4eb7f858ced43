/*
 * Static entry points for the app's network calls, each reporting through a RequestCallBack.
 * Account and device-list calls build a HashMap body and post it to a path under PomURI.BASE_URL
 * through the HttpRequestUtil singleton, returning its Request, or null when nothing was posted;
 * several first check the SharedPreferencesUtil login flag and, when logged out, work on the local
 * HomeRootDeviceListDatabase and answer the callback directly. Per-device calls either hand off to
 * DeviceManager or pick a transport from CommonInsUtil.isIsUseHTTPSReq: HttpControl when true, and
 * UDPControl, a local-only reply or a fixed error when false. errorMap turns server error codes
 * into messages.
 */
package com.dortevia.application.network;

import com.dortevia.application.NZApplication;
import com.dortevia.application.data.JsonBase;
import com.dortevia.application.data.JsonDeviceItem;
import com.dortevia.application.db.HomeRootDeviceListDatabase;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.GsonUtils;
import com.dortevia.application.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("ALL")
public class FunctionApi {

    private static final String TAG = "FunctionApi";
    private static final Long statusRecTimeStamp = 0L;
    private static final HashMap<String, Object> callBackList = new HashMap();
    /**
     * Maps server error codes, keyed by their decimal string, to the message shown for them;
     * lookups below turn an int code into its key with + "". Double-brace initialization makes
     * this an anonymous HashMap subclass filled once at class load, and getErrorMap returns this
     * same instance, so a change made through it is seen by every caller.
     */
    private static final HashMap<String, String> errorMap = new HashMap<String, String>() {
        {
            put("-1", "Unknown error code:");
            put("1001", "Account exists，please login directly.");
            put("1002", "The server encountered a temporary error and could not complete your request. Please try again later.");
            put("1003", "The server encountered a temporary error and could not complete your request. Please try again later.");
            put("1004", "Please login first.");
            put("1005", "Incorrect email or password.");
            put("1006", "Account does not exist.");
            put("1007", "Incorrect password.");
            put("1008", "Device does not exist. Please retry.");
            put("1009", "This device has been added already.");
            put("1010", "You are not authorized to perform this function.");
            put("1011", "No device.");
            put("1012", "Device have no owner.");
            put("1013", "Device haven't bee added.");
            put("1014", "Decryption request failed.");
            put("1015", "Your email must be less than 64 characters.");
            put("1016", "Password must be less than 64 characters.");
            put("1017", "Request is null.");
            put("1018", "No notification.");
            put("1019", "Device has no status information.");
            put("1020", "Your authorization request is rejected.");
            put("1021", "User is not the device owner.");
            put("1022", "No report data.");
            put("1023", "You have become the owner.");
            put("1024", "Device added successfully");
            put("1025", "Wi-Fi is required.");
            put("1026", "Authorization request sent successfully, please wait for approval.");
            put("1027", "Authorization is required from the device owner.");
            put("1028", "Please assign a sub-user as the new owner.");
            put("1029", "Incorrect email format.");
            put("1030", "Illegal character in password (Illegal character on field).");
            put("1031", "Illegal character in username.");
            put("1032", "Your email must be less than 64 characters.");
            put("1033", "Feedback shall not exceed 2048 characters.");
            put("1034", "Illegal character in Device SN.");
            put("1035", "Illegal character in Device name.");
            put("1036", "Illegal character in Device description.");
            put("1037", "Device name must be less than 32 characters.");
            put("1038", "Device description must be less than 128 characters.");
            put("1039", "Input is too long.");
            put("1040", "Time setting fault.");
            put("1041", "Please enter the correct verification code.");
            put("1042", "Please enter the correct verification code.");
            put("1043", "Device is offline.");
            put("1044", "This relay is offline.");
            put("1045", "Incorrect original password.");
            put("1046", "Please select the same Time Zone for all the devices in this group.");
            put("2001", "This device has been added already.");
            put("2002", "Inner error, plese retry.");
            put("2003", "Decrypt request failed.");
            put("2004", "No data.");
            put("3000", "Another upgrade is in progress，please wait for it to complete.");
            put("3001", "Successfully upgraded the device.");
            put("451", "psl_request_check");
            put("452", "RSA_private_decrypt");
            put("453", "AES_set_decrypt_key");
            put("454", "malloc");
            put("455", "RSA_sign");
            put("456", "GetEcdsaKey");
            put("457", "o2i_ECPublicKey");
            put("458", "ECDSA_verify");
        }
    };

    public FunctionApi() {
    }

    public static HashMap<String, String> getErrorMap() {
        return errorMap;
    }

    /**
     * Returns the errorMap message when the reply's error code is listed, looking it up by the
     * code's string form; for example error 1043 yields "Device is offline.".
     */
    public static String getErrorString(JsonBase tarBase) {
        if (getErrorMap().containsKey(tarBase.error + "")) {
            return getErrorMap().get(tarBase.error + "");
        } else {
            return tarBase.error + 2131820854 + "";
        }
    }

    /**
     * Same lookup as the JsonBase overload, taking a bare code.
     */
    public static String getErrorString(int tarErrorCode) {
        if (getErrorMap().containsKey(tarErrorCode + "")) {
            return getErrorMap().get(tarErrorCode + "");
        } else {
            return tarErrorCode + 2131820854 + "";
        }
    }

    /**
     * Phone Data Operation Zone which use Pom Server
     */
    public static Request login(String tarAccount, String tarPsd, RequestCallBack tarCallBack) {
        // Posts the email, the password and the FCM token kept in SharedPreferencesUtil with
        // TokenStatus 1, while logout below sends that token with TokenStatus 2. The returned
        // Request is whatever HttpRequestUtil builds, and the result arrives through tarCallBack.
        String urlStr = PomURI.BASE_URL + "/app/user/login";
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("UserPwd", tarPsd);
        loginMap.put("UserEmail", tarAccount);
        loginMap.put("Token", SharedPreferencesUtil.Companion.get().getFCMToken());
        loginMap.put("TokenStatus", 1);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, loginMap, 3, tarCallBack);
    }

    public static Request loginout(RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/logout";
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("Token", SharedPreferencesUtil.Companion.get().getFCMToken());
        loginMap.put("TokenStatus", 2);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, loginMap, 1, tarCallBack);
    }

    public static Request register(String tarNickName, String tarAccount, String tarAccount_1, String tarPsd, int tarAccountType, RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/register";
        HashMap<String, Object> registerMap = new HashMap<>();
        // UserPwd takes the value of tarAccount and UserEmail that of tarAccount_1, so callers
        // must pass the arguments in that order.
        registerMap.put("UserPwd", tarAccount);
        registerMap.put("UserEmail", tarAccount_1);
        registerMap.put("UserName", tarNickName);
        registerMap.put("Token", SharedPreferencesUtil.Companion.get().getFCMToken());
        registerMap.put("TokenStatus", 1);
        // When CommonInsUtil holds a non-empty FCM token it replaces the one read from
        // SharedPreferencesUtil, since put on an existing key overwrites it; otherwise the stored
        // token is sent.
        if (CommonInsUtil.getFCM_Token() != null && !CommonInsUtil.getFCM_Token().isEmpty()) {
            registerMap.put("Token", CommonInsUtil.getFCM_Token());
            registerMap.put("TokenStatus", 1);
        }
        // Both steps run before the post, so the HTTPS cookie in HttpRequestUtil is already reset
        // and the login state already false when the request is handed over.
        HttpRequestUtil.GetObj().resetHTTPSCookie();
        CommonInsUtil.setIsLoginState(false);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, registerMap, 1, tarCallBack);
    }


    /**
     * Sends the new password as UserPwd and the old one as UserOldPwd, so the new password comes
     * first in the arguments.
     */
    public static Request changePassword(String newPsd, String oldPsd, RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/updatepassword";
        HashMap<String, Object> passwordMap = new HashMap<>();
        passwordMap.put("UserPwd", newPsd);
        passwordMap.put("UserOldPwd", oldPsd);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, passwordMap, 120, tarCallBack);
    }

    /**
     * Posts only the email; forgetPasswordSubmit below posts that email again together with the
     * new password and the verification code as AuthCode.
     */
    public static Request forgetPasswordCode(String email, RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/forgetpassword";
        HashMap<String, Object> passwordMap = new HashMap<>();
        passwordMap.put("UserEmail", email);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, passwordMap, 120, tarCallBack);
    }

    public static Request forgetPasswordSubmit(String email, String newPsd, String verificationCode, RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/resetpassword";
        HashMap<String, Object> passwordMap = new HashMap<>();
        passwordMap.put("UserEmail", email);
        passwordMap.put("UserPwd", newPsd);
        passwordMap.put("AuthCode", verificationCode);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, passwordMap, 110, tarCallBack);
    }

    public static Request userInfo(RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/getuserinfo";
        HashMap<String, Object> userInfoMap = new HashMap<>();
        // The body is an empty map.
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, userInfoMap, 1, tarCallBack);
    }

    public static Request deviceListAndGroupList(RequestCallBack tarCallBack) {
        String urlStr = PomURI.BASE_URL + "/app/device/list";
        HashMap<String, Object> tarMap = new HashMap();
        HashMap<String, Object> tarMap_2 = new HashMap();
        // Reads every normal device from the local database on each call, even when the login
        // check below ends up not posting.
        ArrayList<JsonDeviceItem> tarDeviceList = new HomeRootDeviceListDatabase().getAllNormalDeviceList();
        for (int i = 0; i < tarDeviceList.size(); i++) {
            HashMap<String, Object> tarDev = new HashMap<>();
            JsonDeviceItem tarDeviceItemData = tarDeviceList.get(i);
            // Only devices not yet synced, or marked deleted, go into the body. Each is stored
            // under its serial number with DevCode, DevName and Model, so two rows sharing a
            // serial leave only the later one. For example, of three devices where one is synced
            // and not deleted, two are sent.
            if (!tarDeviceItemData.getSyncMark() || tarDeviceItemData.isDelete()) {
                tarDev.put(APIKeys.DevCode, tarDeviceItemData.getDevCode());
                tarDev.put("DevName", tarDeviceItemData.getDevName());
                tarDev.put("Model", tarDeviceItemData.getModel());
                tarMap.put(tarDeviceItemData.getDevSN(), tarDev);
            }
        }

        // The serial-keyed map is nested under "List", giving a body of the form {"List": {serial:
        // {DevCode, DevName, Model}}}.
        tarMap_2.put("List", tarMap);
        // Logged out, nothing is sent: onSuccess receives the cached device list string from
        // SharedPreferencesUtil with null call and response, and the method returns null.
        if (SharedPreferencesUtil.Companion.get().getIsLogin()) {
            return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap_2, 1, tarCallBack);
        } else {
            tarCallBack.onSuccess(null, null, SharedPreferencesUtil.Companion.get().getDeviceListCache());
            return null;
        }
    }

    public static Request deleteDevice(String devSN, RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/device/delete";
        // Logged in, the serial is posted as DevSn. Logged out, the device is removed from the
        // local database with tag 1, onSuccess receives a fixed reply with Error 0 and Msg OK, and
        // null is returned.
        if (SharedPreferencesUtil.Companion.get().getIsLogin()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put("DevSn", devSN);
            return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
        } else {
            HomeRootDeviceListDatabase tarDb = new HomeRootDeviceListDatabase();
            tarDb.deleteDeviceWithTag(NZApplication.getGlobalContext(), 1, devSN);
            tarBack.onSuccess(null, null, "{\"Error\":0, \"Msg\":\"OK\"}");
            return null;
        }
    }

    public static Request deleteDeviceQueue(RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/device/delete";
        // Collects the serials of every device marked deleted in the local database and posts them
        // as one DevList array. A Request is returned only from that branch; with an empty list,
        // or when logged out, control falls through to onFailure(null, null), so a logged-out call
        // reports failure even after deleting each row locally with tag 1.
        if (SharedPreferencesUtil.Companion.get().getIsLogin()) {
            ArrayList<JsonDeviceItem> tarDeviceDeleteList = new HomeRootDeviceListDatabase().getAllDeleteDeviceList();
            ArrayList<String> tarDeleteList = new ArrayList<>();
            if (!tarDeviceDeleteList.isEmpty()) {
                for (int i = 0; i < tarDeviceDeleteList.size(); i++) {
                    tarDeleteList.add(tarDeviceDeleteList.get(i).getDevSN());
                }

                HashMap<String, Object> tarMap = new HashMap<>();
                tarMap.put("DevList", tarDeleteList);
                return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
            }
        } else {
            ArrayList<JsonDeviceItem> tarDeviceDeleteList = new HomeRootDeviceListDatabase().getAllDeleteDeviceList();
            if (!tarDeviceDeleteList.isEmpty()) {
                HomeRootDeviceListDatabase tarDb = new HomeRootDeviceListDatabase();

                for (int i = 0; i < tarDeviceDeleteList.size(); i++) {
                    JsonDeviceItem tarItem = tarDeviceDeleteList.get(i);
                    tarDb.deleteDeviceWithTag(NZApplication.getGlobalContext(), 1, tarItem.getDevSN());
                }
            }
        }

        tarBack.onFailure(null, null);
        return null;
    }

    public static Request deleteGroup(int groupId, RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/group/delete";
        // Groups are deleted only through the server; when logged out the callback gets
        // onFailure(null, null) and nothing is sent.
        if (SharedPreferencesUtil.Companion.get().getIsLogin()) {
            HashMap<String, Object> tarMap = new HashMap();
            tarMap.put("GroupId", groupId);
            return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
        } else {
            tarBack.onFailure(null, null);
            return null;
        }
    }

    public static Request submitFeedbackPom(String tarFeekBack, RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/feedback";
        HashMap<String, Object> tarMap = new HashMap<>();
        // The feedback text travels as FeedbackDesc.
        tarMap.put("FeedbackDesc", tarFeekBack);
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
    }

    public static Request getNotificationPom(RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/user/getmessages";
        HashMap<String, Object> tarMap = new HashMap<>();
        // The account whose messages are fetched comes from CommonInsUtil, not from an argument.
        tarMap.put("UserEmail", CommonInsUtil.getUserAccountStr());
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
    }

    /**
     * The caller's map is posted unchanged as the body, so it must already hold every field the
     * endpoint expects.
     */
    public static Request grantDeviceAuthPom(HashMap<String, Object> grantAuthData, RequestCallBack tarBack) {
        String urlStr = PomURI.BASE_URL + "/app/device/grantdeviceauth";
        return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, grantAuthData, 1, tarBack);
    }

    public static void removeDevice(String devSN, RequestCallBack tarBack) {
        // Returns nothing; the result comes only through the callback.
        DeviceManager.Companion.get().removeDevie(devSN, tarBack);
    }

    public static Request addDevice(String devsn, RequestCallBack tarBack) {
        // An empty serial returns null at once without calling tarBack, so a caller waiting on the
        // callback gets no reply.
        if (devsn.isEmpty()) {
            return null;
        } else {
            String urlStr = PomURI.BASE_URL + "/app/device/add";
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put("DevSn", devsn);
            return HttpRequestUtil.GetObj().sendPostReuqest(urlStr, tarMap, 1, tarBack);
        }
    }

    public static void getDeviceStatus(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getDeviceStatus(tarBack);
    }

    public static void getOnekeyfull(int instruction, RequestCallBack tarBack) {
        DeviceManager.Companion.get().getOnekeyfull(instruction, tarBack);
    }

    /**
     * Unlike getOnekeyfull above, which passes the caller's instruction to DeviceManager, this
     * picks the transport here: HttpControl.getFullUpStatus in HTTPS mode, otherwise the same
     * UDPControl.getOnekeyfull with -1 in place of an instruction.
     */
    public static void getOnekeyfullStatus(RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.Companion.get().getFullUpStatus(tarBack);
        } else {
            UDPControl.Companion.get().getOnekeyfull(-1, tarBack);
        }
    }

    public static void changeDeviceName(String devName, RequestCallBack tarBack) {
        // In HTTPS mode the current device's serial and the new name go to
        // HttpControl.setDeviceInfo. Otherwise the name is only stored through CommonInsUtil and
        // the callback gets an immediate fixed OK reply.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put("DevSn", CommonInsUtil.getCurrentDevSN());
            tarMap.put("DevName", devName);
            HttpControl.Companion.get().setDeviceInfo(tarMap, tarBack);
        } else {
            CommonInsUtil.setCurrentDevName(devName);
            tarBack.onSuccess(null, null, "{\"Error\":0, \"Msg\":\"OK\"}");
        }

    }

    public static void getGrandedusersPom(RequestCallBack tarBack) {
        // Works only in HTTPS mode. In local mode the callback gets onFailure with an IOException
        // whose message is the JSON {"Error":500,"Msg":"Local Model not support"}, so callers read
        // the error from the exception message; the methods below with the same else branch fail
        // the same way.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            // This request and the owner member list name the serial "DeviceSN", while
            // deleteDeviceAuthUserPom and setCurrentElectricPlan use "DevSn".
            tarMap.put("DeviceSN", CommonInsUtil.getCurrentDevSN());
            HttpControl.Companion.get().getGrandedUsersPom(tarMap, tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    public static void getDeviceOwnerMemberList(RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put("DeviceSN", CommonInsUtil.getCurrentDevSN());
            HttpControl.Companion.get().getSwitchOwnerMemberList(tarMap, tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    /**
     * Takes the serial as an argument instead of reading the current device, and names the user to
     * remove as ToUser.
     */
    public static void deleteDeviceAuthUserPom(String devSN, String userName, RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put("DevSn", devSN);
            tarMap.put("ToUser", userName);
            HttpControl.Companion.get().deleteDeviceAuthUserPom(tarMap, tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    /**
     * Both plan reads pass only the callback to HttpControl; no serial is added in this class,
     * unlike setCurrentElectricPlan.
     */
    public static void getElectricPlan(RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.Companion.get().getElectricPlan(tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    public static void getCurrentElectricPlan(RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.Companion.get().getCurrentElectricPlan(tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    /**
     * Sends the current device's serial with the plan as ECName and the sub-plan as EPName.
     */
    public static void setCurrentElectricPlan(String planName, String subPlanName, RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HashMap<String, Object> tarMap = new HashMap<>();
            tarMap.put(APIKeys.DevSn, CommonInsUtil.getCurrentDevSN());
            tarMap.put("ECName", planName);
            tarMap.put("EPName", subPlanName);
            HttpControl.Companion.get().setElectricPlan(tarMap, tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }

    /**
     * These calls, through restoreDevice, pass their arguments unchanged to DeviceManager's
     * instance, so any choice of transport for them is made there rather than in this class.
     */
    public static void getDeviceInfo(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getDeviceInfo(tarBack);
    }

    public static void getDeviceConfig(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getDeviceConfig(tarBack);
    }

    public static void setLocation(Map<String, Object> tarMap, String location, RequestCallBack tarBack) {
        // The two modes read different inputs: HTTPS sends only the location string and local mode
        // sends only tarMap through UDPControl.setDeviceConfig, so callers should fill both.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.Companion.get().setLocation(location, tarBack);
        } else {
            UDPControl.Companion.get().setDeviceConfig(tarMap, tarBack);
        }

    }

    public static void getArmConfig(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getArmConfig(tarBack);
    }

    public static void getUpcsConfig(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getUpcsConfig(tarBack);
    }

    public static void getUniversalArmConfig(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getUniversalArmConfig(tarBack);
    }

    public static void getDeviceTimer(RequestCallBack tarBack) {
        DeviceManager.Companion.get().getDeviceTimer(tarBack);
    }

    public static void setDeviceConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setDeviceConfig(tarMap, tarBack);
    }

    public static void setArmConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setArmConfig(tarMap, tarBack);
    }

    public static void setUpcsConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setUpcsConfig(tarMap, tarBack);
    }

    public static void setUniversalArmConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setUniversalArmConfig(tarMap, tarBack);
    }

    public static void setCompatibleArmConfigAndDeviceConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setCompatibleArmConfigAndDeviceConfig(tarMap, tarBack);
    }

    public static void setDeviceTimerConfig(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().setDeviceTimerConfig(tarMap, tarBack);
    }

    public static void getDeviceReport(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().getDeviceReport(tarMap, tarBack);
    }

    public static void getAlarmList(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().getAlarmList(tarMap, tarBack);
    }

    public static void getAlarmHistoryList(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().getAlarmHistoryList(tarMap, tarBack);
    }

    /**
     * startHeartBeat hands tarBack to DeviceManager, while endHeartBeat takes no callback.
     */
    public static void startHeartBeat(RequestCallBack tarBack) {
        DeviceManager.Companion.get().startHeartBeat(tarBack);
    }

    public static void endHeartBeat() {
        DeviceManager.Companion.get().endHeartBeat();
    }

    public static void restoreDevice(Map<String, Object> tarMap, RequestCallBack tarBack) {
        DeviceManager.Companion.get().restoreDevice(tarMap, tarBack);
    }

    /**
     * Forwards the caller's map to HttpControl in HTTPS mode and fails with the same 500 error
     * JSON in local mode.
     */
    public static void sendGridSettingEmailToUser(Map<String, Object> tarMap, RequestCallBack tarBack) {
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            HttpControl.Companion.get().sendGridSettingEmailToUser(tarMap, tarBack);
        } else {
            HashMap<String, Object> tarErrorData = new HashMap<>();
            tarErrorData.put("Error", 500);
            tarErrorData.put("Msg", "Local Model not support");
            tarBack.onFailure(null, new IOException(GsonUtils.toJsonString(tarErrorData)));
        }

    }


}
