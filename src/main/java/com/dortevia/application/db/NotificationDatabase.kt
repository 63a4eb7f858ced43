/*
 * Stores notification messages in the message table and reads them back for one recipient. Each
 * method opens its own DBHelper and closes it before returning. selectMessage hands its cursor to
 * fillData, which turns every row into a NotificationMsgModel and closes the cursor. Updates and
 * deletes match messages by devId together with time, not by row id.
 */
package com.dortevia.application.db

import android.content.Context
import android.database.Cursor

import com.dortevia.application.data.NotificationMsgModel

class NotificationDatabase {
    private lateinit var dbHelper: DBHelper

    //添加数据
    fun insertMessage(context: Context, notificationMsgModel: NotificationMsgModel) {
        dbHelper = DBHelper(context)
        val db = dbHelper.writableDatabase
        val sql = "insert into ${DBHelper.dBtableName} (toUserEmail,toUserId,fromUserId,fromUserEmail,fromUserName,time,msgType,msgDesc,isAccepted,devName,devId,devDesc,devSn,originalStr) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?);"
        // isAccepted is stored as 1 only when it equals 1. Every other value, including 2, is
        // stored as 0, so a 2 can only be recorded later through updateMessage.
        db.execSQL(sql, arrayOf(notificationMsgModel.toUserEmail, notificationMsgModel.toUserId, notificationMsgModel.fromUserId, notificationMsgModel.fromUserEmail, notificationMsgModel.fromUserName, notificationMsgModel.time, notificationMsgModel.msgType.toString(), notificationMsgModel.msgDesc, if (notificationMsgModel.isAccepted == 1) "1" else "0", notificationMsgModel.devName, notificationMsgModel.devId, notificationMsgModel.devDesc, notificationMsgModel.devSn, notificationMsgModel.originalStr))
        db.close()
        dbHelper.close()
    }

    //更新数据,根据devId和time
    fun updateMessage(context: Context, isAccepted: Int, id: Int, time: Long) {
        dbHelper = DBHelper(context)
        val db = dbHelper.writableDatabase
        // Every row with the same devId and time is updated. The values go into the SQL text
        // itself rather than being bound as parameters.
        db.execSQL("update " + DBHelper.dBtableName + " set isAccepted = \'" + isAccepted + "\' where devId is \'" + id + "\' and time is \'" + time + "\'")
        db.close()
        dbHelper.close()
    }

    //删除数据,根据devId和time
    fun deleteMessage(context: Context, id: Int, time: Long) {
        dbHelper = DBHelper(context)
        val db = dbHelper.readableDatabase
        // Deletes every row matching devId and time, whatever the recipient.
        db.execSQL("delete from " + DBHelper.dBtableName + " where devId is \'" + id + "\' and time is \'" + time + "\'")
        db.close()
        dbHelper.close()
    }

    //获取数据列表，根据接收的用户
    fun selectMessage(context: Context, username: String): List<NotificationMsgModel> {
        //创建一个列表
        val list = mutableListOf<NotificationMsgModel>()
        dbHelper = DBHelper(context)
        //执行查询，返回一个记录表
        val db = dbHelper.readableDatabase
        // Newest message comes first by id, and no match gives an empty list.
        val cursor = db.rawQuery("select * from " + DBHelper.dBtableName + " where toUserEmail=? order by id desc;", arrayOf(username))
        fillData(list, cursor)
        dbHelper.close()
        return list
    }

    /**
     * 给定一个数据列表，和游标，把游标对应的数据放到数据列表中
     * @param data
     * @param cursor
     */
    private fun fillData(data: MutableList<NotificationMsgModel>, cursor: Cursor) {
        //将光标移动到第一行
        cursor.moveToFirst()
        // Columns are read by position in DBHelper's create order, with msgDesc in column 8. The
        // constructor takes them in a different order, so the argument list must follow
        // NotificationMsgModel's parameters, not the table.
        while (!cursor.isAfterLast()) {
            var idIndex = cursor.getInt(0)//第一列可以用id
            var toUserEmail = cursor.getString(1)
            var toUserIdIndex = cursor.getInt(2)
            var fromUserIdIndex = cursor.getInt(3)
            var fromUserEmailIndex = cursor.getString(4)
            var fromUserNameIndex = cursor.getString(5)
            var DeleteTime = cursor.getLong(6)
            var msgType = cursor.getString(7)
            var isAccepted = cursor.getInt(9)
            var devName = cursor.getString(10)
            var devId = cursor.getInt(11)
            var devDesc = cursor.getString(12)
            var devSn = cursor.getString(13)
            var originalStr = cursor.getString(14)
            var msgDesc = cursor.getString(8)
            var msg = NotificationMsgModel(toUserEmail, toUserIdIndex, fromUserEmailIndex, fromUserIdIndex, devName, devDesc, devId, fromUserNameIndex, msgType, msgDesc, DeleteTime, isAccepted, devSn, originalStr)
            data.add(msg)//新数据插到尾巴
            //移到下一行
            cursor.moveToNext()
        }
        if (!cursor.isClosed) {
            cursor.close()
        }
    }
}
