/*
 * Caches the device list on disk. insertDeviceList stores the raw server JSON and then rebuilds
 * the device table from it, while the single-device methods insert, update, flag or remove rows
 * keyed by serial number. Reads go through fillData, which maps each row by column position into a
 * JsonDeviceItem, and the normal and deleted lists filter that result on isDelete. Each public
 * method builds its own DBHelper and closes it before returning, so no connection stays open
 * between calls.
 */
package com.dortevia.application.db

import android.content.Context
import android.database.Cursor
import android.text.TextUtils

import com.dortevia.application.NZApplication
import com.dortevia.application.data.JsonDeviceAndGroup
import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.SharedPreferencesUtil

import org.json.JSONObject

/**
 * 数据库缓存
 */
class HomeRootDeviceListDatabase {
    /**
     * Every method assigns a new helper here and closes it before returning, so nothing carries
     * over from one call to the next.
     */
    private lateinit var dbHelper: DBHelper

    /**
     * The raw JSON row is appended on every call, even when the payload reports an error, and
     * older raw rows are not removed here. The device table is cleared and refilled only when
     * error is 0, so a failed response leaves the previous device rows in place.
     */
    fun insertDeviceList(context: Context, deviceListJsonString: String) {
        val deviceAndGroup = GsonUtils.toBean(JsonDeviceAndGroup::class.java, deviceListJsonString)
        //dbTableDeviceListStrName
        dbHelper = DBHelper(context)
        var db = dbHelper.writableDatabase
        db.execSQL(sql2, arrayOf(SharedPreferencesUtil.get().getUserEmail(), deviceListJsonString))
        db.close()
        if (deviceAndGroup.error == 0) {
            dbHelper = DBHelper(context)
            db = dbHelper.writableDatabase
            // Clearing first makes the table mirror the latest list: devices missing from the new
            // response disappear.
            db.delete(DBHelper.dbTableDeviceListName, null, null)
            // The list map is keyed by serial number. Each value is turned back into JSON text and
            // parsed as a JsonDeviceItem, and the key then overwrites devSN. For example, key "A1"
            // yields a row with DeviceSn "A1" whatever devSN the value held.
            val jo = JSONObject(deviceAndGroup.list as MutableMap<*, *>?)
            val keys: Iterator<*> = jo.keys()
            var str: String
            var deviceModel: JsonDeviceItem
            while (keys.hasNext()) {
                str = keys.next() as String
                deviceModel = GsonUtils.toBean(JsonDeviceItem::class.java, jo[str].toString())
                deviceModel.devSN = str
                // Values follow the placeholder order of sql, where the ninth slot is AESTag, so
                // devices loaded this way start with AESTag 0.
                db.execSQL(sql, arrayOf(
                    deviceModel.devSN,
                    deviceModel.devName,
                    deviceModel.isOnline,
                    deviceModel.model,
                    deviceModel.soc,
                    deviceModel.status,
                    deviceModel.groupId,
                    deviceModel.groupName,
                    0,
                    deviceModel.power,
                    deviceModel.syncMark,
                    deviceModel.isDelete
                ))
            }
            db.close()
        }
        dbHelper.close()
    }

    /**
     * Works as an upsert by serial number. When a row exists, only model, AESTag, name, isDelete
     * and syncMark are written, so online state, soc, status, power and group fields keep their
     * stored values.
     */
    fun insertDevice(context: Context, deviceModel: JsonDeviceItem) {
        val deviceList = selectDevice(context, deviceModel.devSN)
        if (deviceList.isNotEmpty()) {
            updateDevice(context, deviceModel.model, deviceModel.AESTag, deviceModel.devName, deviceModel.devSN, if (deviceModel.isDelete) 1 else 0, if (deviceModel.syncMark) 1 else 0)
        } else {
            if (TextUtils.isEmpty(deviceModel.devSN)) {
                return
            }
            dbHelper = DBHelper(context)
            val db = dbHelper.writableDatabase
            // A device added here gets AESTag -1. Its booleans are stored as 1 or 0, matching what
            // fillData reads back.
            db.execSQL(sql, arrayOf(
                deviceModel.devSN,
                deviceModel.devName,
                deviceModel.isOnline,
                deviceModel.model,
                deviceModel.soc,
                deviceModel.status,
                deviceModel.groupId,
                deviceModel.groupName,
                -1,
                deviceModel.power,
                if (deviceModel.syncMark) 1 else 0,
                if (deviceModel.isDelete) 1 else 0
            ))
            db.close()
            dbHelper.close()
        }
    }

    /**
     * Each argument is applied as its own UPDATE. A null or empty string, or a null number, leaves
     * that column unchanged. Every row whose DeviceSn equals snString is changed.
     */
    fun updateDevice(context: Context, devModel: String?, aesTag: Int?, name: String?, snString: String, isDeleteValue: Int?, syncMarkValue: Int?) {
        dbHelper = DBHelper(context)
        val db = dbHelper.writableDatabase
        if (!TextUtils.isEmpty(devModel)) {
            db.execSQL("update " + DBHelper.dbTableDeviceListName + " set Model = ? where DeviceSn is ?", arrayOf<Any?>(devModel, snString))
        }
        if (!TextUtils.isEmpty(name)) {
            db.execSQL("update " + DBHelper.dbTableDeviceListName + " set DevName = ? where DeviceSn is ?", arrayOf<Any?>(name, snString))
        }
        aesTag?.let {
            db.execSQL("update " + DBHelper.dbTableDeviceListName + " set AESTag = " + it + " where DeviceSn is ?", arrayOf<Any?>(snString))
        }
        syncMarkValue?.let { syncMark ->
            db.execSQL("update " + DBHelper.dbTableDeviceListName + " set syncMark = $syncMark where DeviceSn is ?", arrayOf<Any?>(snString))
        }
        isDeleteValue?.let { isDelete ->
            db.execSQL("update " + DBHelper.dbTableDeviceListName + " set isDelete = $isDelete where DeviceSn is ?", arrayOf<Any?>(snString))
        }
        db.close()
        dbHelper.close()
    }

    /**
     * Removes the row itself, unlike deleteDeviceWithTag, which only changes the isDelete flag.
     */
    fun deleteDevice(context: Context, deviceSN: String) {
        dbHelper = DBHelper(context)
        val db = dbHelper.readableDatabase
        db.execSQL("delete from " + DBHelper.dbTableDeviceListName + " where DeviceSn=?", arrayOf<Any?>("$deviceSN"))
        db.close()
        dbHelper.close()
    }

    fun deleteDeviceAll(context: Context) {
        dbHelper = DBHelper(context)
        val db = dbHelper.readableDatabase
        db.execSQL("delete from " + DBHelper.dbTableDeviceListName)
        db.close()
        dbHelper.close()
    }

    /**
     * The row stays in the table. A value of 1 makes getAllDeleteDeviceList return it; any other
     * value makes getAllNormalDeviceList return it.
     */
    fun deleteDeviceWithTag(context: Context, isDelete: Int, deviceSN: String) {
        dbHelper = DBHelper(context)
        val db = dbHelper.readableDatabase
        db.execSQL("update " + DBHelper.dbTableDeviceListName + " set isDelete = $isDelete where DeviceSn is ?", arrayOf<Any?>(deviceSN))
        db.close()
        dbHelper.close()
    }

    /**
     * Rows come newest first by id, and an unknown serial number gives an empty list.
     */
    fun selectDevice(context: Context, devSn: String): List<JsonDeviceItem> {
        val list = mutableListOf<JsonDeviceItem>()
        dbHelper = DBHelper(context)
        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery("select * from " + DBHelper.dbTableDeviceListName + " where DeviceSn=? order by id desc;", arrayOf(devSn))
        fillData(list, cursor)
        dbHelper.close()
        return list
    }

    /**
     * 给定一个数据列表，和游标，把游标对应的数据放到数据列表中
     * @param data
     * @param cursor
     */
    private fun fillData(data: MutableList<JsonDeviceItem>, cursor: Cursor) {
        // On an empty cursor, isAfterLast is already true, so the loop is skipped and nothing is
        // added. The cursor is closed either way.
        cursor.moveToFirst()
        while (!cursor.isAfterLast()) {
            // Positions follow DBHelper's create order: 8 is AESTag, 10 and 11 are syncMark and
            // isDelete, and 12 is groupName. The id in column 0 is read but not stored.
            var idIndex = cursor.getInt(0)//第一列可以用id
            var DeviceSnIndex = cursor.getString(1)
            var DevNameIndex = cursor.getString(2)
            var IsOnlineIndex = cursor.getInt(3)
            var ModelIndex = cursor.getString(4)
            var SocIndex = cursor.getFloat(5)
            var StatusIndex = cursor.getInt(6)
            var groupIdIndex = cursor.getInt(7)
            val aesTagIndex = cursor.getInt(8)
            var PowerIndex = cursor.getInt(9)
            val syncMarkIndexValue = if (cursor.isNull(10)) null else cursor.getInt(10)
            val isDeleteIndexValue = if (cursor.isNull(11)) null else cursor.getInt(11)
            var groupNameIndex = cursor.getString(12)
            // Only a stored 1 counts as true; 0, any other number, or NULL become false.
            val syncMarkIndex = if (syncMarkIndexValue == null) false else (syncMarkIndexValue == 1)
            val isDeleteIndex = if (isDeleteIndexValue == null) false else (isDeleteIndexValue == 1)

            var msg = JsonDeviceItem()
            msg.devSN = DeviceSnIndex
            msg.devName = DevNameIndex
            msg.isOnline = IsOnlineIndex
            msg.model = ModelIndex
            msg.soc = SocIndex
            msg.status = StatusIndex
            msg.groupId = groupIdIndex
            msg.groupName = groupNameIndex
            msg.AESTag = aesTagIndex
            msg.power = PowerIndex
            msg.syncMark = syncMarkIndex
            msg.isDelete = isDeleteIndex

            data.add(msg)//新数据插到尾巴
            cursor.moveToNext()
        }
        if (!cursor.isClosed) cursor.close()
    }

    fun getAllDeviceList(): ArrayList<JsonDeviceItem> {
        val dataList = ArrayList<JsonDeviceItem>()
        // Uses the application-wide context rather than a caller's. The query has no order by, so
        // rows come back in no set order.
        dbHelper = DBHelper(NZApplication.getGlobalContext())
        val db = dbHelper.readableDatabase
        val sql = "select * from ${DBHelper.dbTableDeviceListName}"
        val cursor = db.rawQuery(sql, null)
        fillData(dataList, cursor)
        dbHelper.close()
        return dataList
    }

    /**
     * Loads every row, then keeps in memory only those whose isDelete is false.
     */
    fun getAllNormalDeviceList(): ArrayList<JsonDeviceItem> {
        val allDevices = getAllDeviceList()
        val dataList = ArrayList<JsonDeviceItem>()
        allDevices.forEach {
            if (!it.isDelete) {
                dataList.add(it)
            }
        }
        return dataList
    }

    fun getAllDeleteDeviceList(): ArrayList<JsonDeviceItem> {
        val allDevices = getAllDeviceList()
        val dataList = ArrayList<JsonDeviceItem>()
        allDevices.forEach {
            if (it.isDelete) {
                dataList.add(it)
            }
        }
        return dataList
    }

    companion object {
        /**
         * The placeholder order here must match the argument arrays in insertDeviceList and
         * insertDevice, which both put groupName before AESTag.
         */
        val sql = "insert into ${DBHelper.dbTableDeviceListName} (DeviceSn,DevName,IsOnline,Model,Soc,Status,groupId,groupName,AESTag, Power, syncMark, isDelete) values(?,?,?,?,?,?,?,?,?,?,?,?);"
        val sql2 = "insert into ${DBHelper.dbTableDeviceListStrName} (userEmail,originalStr) values(?,?);"
    }
}
