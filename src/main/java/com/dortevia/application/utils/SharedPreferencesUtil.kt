/*
 * Keeps the app's login and device state in one private SharedPreferences file, reached through
 * one shared instance. Session state is a single cookie value under COOKIEKEY, and being logged in
 * means only that this value is non-empty. Other entries hold the FCM token, work mode, privilege,
 * account email, user info as JSON, and the device list cache as a JSON string that
 * getDeviceWithSn searches. The pending-delete device list is keyed by the current email, so
 * setUserEmail decides which account's list deleteDeviceCacheToPhone reads and extends.
 */
package com.dortevia.application.utils

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortevia.application.NZApplication
import com.dortevia.application.data.JsonDeviceAndGroup
import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.data.JsonUserInfo
import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

class SharedPreferencesUtil {
    //SP的单例模式获取
    companion object {
        fun get(): SharedPreferencesUtil {
            // GetInstance is initialized on first access under JVM class-initialization locking,
            // so every caller shares one instance.
            return GetInstance.singleInstance
        }

        object GetInstance {
            val singleInstance = SharedPreferencesUtil()
        }
    }

    private val TAG = "SharedPreferencesUtil"
    private val sharedPreferences: SharedPreferences?

    init {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        sharedPreferences =
            NZApplication.getInstance().getSharedPreferences("PREHTTPSRELEVANCEKEY", 0)
    }


    /*保存cookie*/
    fun saveCookie(url: String, cookie: Cookie) {
        Log.i(TAG, "saveCookie cookie")
        // An empty cookie value is ignored, which leaves the stored cookie and the logged-in state
        // unchanged.
        if (cookie.value.isEmpty()) {
            return
        }
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            // Only one cookie value is kept, and each save replaces the last one, whatever url it
            // came from.
            edit.putString("COOKIEKEY", cookie.value)
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }

    /*保存fcm token*/
    fun saveFCMToken(fcmToken: String) {
        Log.i(TAG, "saveFCMToken token")
        if (TextUtils.isEmpty(fcmToken)) {
            return
        }
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            edit.putString("FIREBASE_FCM_TOKEN", fcmToken)
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }

    /*获取fcm token*/
    fun getFCMToken(): String {
        return sharedPreferences?.getString("FIREBASE_FCM_TOKEN", "") ?: ""
    }

    /*保存cookie*/
    fun saveCookieForOld(str: String) {
        Log.i(TAG, "saveCookie cookie")
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            edit.putString("COOKIEKEY", str)
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }

    /*保存工作模式*/
    fun saveWorkModel(model: Int) {
        Log.i(TAG, "saveWorkModel model: " + model)
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            // This is the same key that getControlType reads back.
            edit.putInt(CommonInsUtil.NET_REQ_PREF_KEY, model)
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }
    /*获取cookie*/
    fun getCookie(url: String): String {
        // Returns the single stored cookie for any url, or an empty string before one is saved.
        val cookies = sharedPreferences?.getString("COOKIEKEY", "") ?: ""
        return cookies
    }

    /*获取用户是否登录*/
    fun getIsLogin(): Boolean {
        return !TextUtils.isEmpty(sharedPreferences?.getString("COOKIEKEY", ""))
    }

    fun savePrivilege(Privilege: Int) {
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            edit.putInt("Privilege", Privilege)
            edit.apply()
        }
    }

    fun getPrivilege(): Int {
        // Falls back to 1 when no privilege has been saved.
        return  sharedPreferences?.getInt("Privilege", 1) ?: 1
    }

    /*获取用户邮箱*/
    fun getUserEmail(): String {
        return sharedPreferences?.getString("ACCOUNTKEY", "") ?: ""
    }

    /*设置用户邮箱*/
    fun setUserEmail(email: String): Unit {
        if (email.isEmpty()) {
            return
        }
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            edit.putString("ACCOUNTKEY", email)
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }

    fun saveUserInfo(userInfo: JsonUserInfo) {
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            edit.putString("userInfo", GsonUtils.toJsonString(userInfo))
            edit.apply()
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit?.apply()
        }
    }

    fun getUserInfo(): JsonUserInfo {
        val userInfoString = sharedPreferences?.getString("userInfo", "")?: ""
        return GsonUtils.toBean(JsonUserInfo::class.java,userInfoString) as JsonUserInfo
    }

    fun saveDeviceListCacheToPhone(deviceCacheString: String) {
        // Empty input is skipped, so this method never clears an existing cache.
        if (deviceCacheString.isEmpty()) {
            return
        }
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit.putString("deviceCache", deviceCacheString)
            edit.commit()
            edit.apply()
        }
    }

    fun getDeviceListCache(): String {
        return sharedPreferences?.getString("deviceCache", "") ?: ""
    }

    @Throws(JSONException::class)
    fun getDeviceWithSn(sn: String): JsonDeviceItem? {
        // An empty sn returns null without reading the cache.
        if (TextUtils.isEmpty(sn)) {
            return null
        }
        val deviceAndGroup: JsonDeviceAndGroup? = GsonUtils.toBean(JsonDeviceAndGroup::class.java,getDeviceListCache())
        if (deviceAndGroup == null) {
            return null
        }
        // list is parsed as a JSON object whose values are device items. Keys are walked in
        // iteration order, and the first item whose devSN equals sn wins. For example, values with
        // devSN X then Y and sn Y give the second item. Invalid JSON throws JSONException to the
        // caller.
        val groupListJosnObject = JSONObject(deviceAndGroup.list)
        val iterator = groupListJosnObject.keys()
        while (iterator.hasNext()) {
            val deviceJsonItem = GsonUtils.toBean(JsonDeviceItem::class.java, groupListJosnObject.get(iterator.next()).toString())
            if (deviceJsonItem.devSN == sn) {
                return deviceJsonItem
            }
        }
        return null
    }

    /*记录待删除的设备*/
    fun deleteDeviceCacheToPhone(deviceListToDelete: String) {
        if (deviceListToDelete.isEmpty()) {
            return
        }
        // The key ends with the current email, so each account has its own pending list.
        val deviceListToDeleteString = sharedPreferences?.getString("deviceListToDelete" + getUserEmail(), "") ?: ""
        // The stored list is a JSON array of strings, and the contains check keeps entries unique.
        // For example, stored [A] plus B gives [A, B], and adding A again leaves the list
        // unchanged.
        var deviceArray:MutableList<String> = if (deviceListToDeleteString.isEmpty()) {
            mutableListOf(deviceListToDelete)
        } else {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(deviceListToDeleteString, type)
        }
        if (!deviceArray.contains(deviceListToDelete)) {
            deviceArray.add(deviceListToDelete)
        }
        val devListString = GsonUtils.toJsonString(deviceArray)
        sharedPreferences?.let {
            val edit = sharedPreferences.edit()
            edit.putString("deviceListToDelete" + getUserEmail(), devListString)
            edit.commit()
            edit.apply()
        }
    }

    fun getControlType(): Int {
        // Defaults to remote mode when no work mode has been saved.
        return sharedPreferences?.getInt(CommonInsUtil.NET_REQ_PREF_KEY, CommonInsUtil.NET_REQ_REMOTE_MODE) ?:CommonInsUtil.NET_REQ_REMOTE_MODE
    }
}
