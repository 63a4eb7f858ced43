/*
 * Defines the SQLite schema for the local cache: a table of notification messages, a table of raw
 * device-list JSON per user email, and a table of parsed device rows. SQLiteOpenHelper calls
 * onCreate when the database file is first made and onUpgrade when the stored version is below
 * dBVersion. The other database classes build their SQL from the table names in the companion
 * object.
 */
package com.dortevia.application.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBHelper(context: Context?) : SQLiteOpenHelper(context, dBName, null, dBVersion) {

    /**
     * Each statement uses "if not exists", so running this again from onUpgrade, or on a database
     * that already has some of the tables, does not fail.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(sqlCreatMessageTable)
        db?.execSQL(sqlCreatDeviceListStrName)
        db?.execSQL(sqlCreatDeviceListTable)
    }

    /**
     * Any version change drops all three tables and recreates them, so cached messages and device
     * rows are discarded rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS " + dBtableName)
        db?.execSQL("DROP TABLE IF EXISTS " + dbTableDeviceListName)
        db?.execSQL("DROP TABLE IF EXISTS " + dbTableDeviceListStrName)
        onCreate(db)
    }

    companion object {
        const val dBName = "my.db"//数据库名称
        /**
         * Raising this number makes existing installs run onUpgrade, which empties every cached
         * table.
         */
        private const val dBVersion = 4//数据库版本
        val dBtableName = "tbMessage"//数据表名称
        val dbTableDeviceListName: String = "tbDeviceListTable"//数据表名称
        val dbTableDeviceListStrName: String = "tbDeviceListTableOriginalString"//数据表名称
        //定义sql语句
        private val sqlCreatMessageTable = ("create table if not exists " + dBtableName
                + " (id integer primary key autoincrement not null,"
                + "toUserEmail text not null,"
                + "toUserId integer not null,"
                + "fromUserId integer not null,"
                + "fromUserEmail text not null,"
                + "fromUserName text not null,"
                + "time integer not null,"
                + "msgType text not null,"
                + "msgDesc text not null,"
                + "isAccepted  integer not null,"//0是没有处理，1是表示接受，2是表示拒绝
                + "devName text not null,"
                + "devId integer not null,"
                + "devDesc text not null,"
                + "devSn text not null,"//SN
                + "originalStr text not null);")//原始数据的jsonObject
        private val sqlCreatDeviceListStrName = ("create table if not exists " + dbTableDeviceListStrName
                + " (id integer primary key autoincrement not null,"
                + "userEmail text not null,"
                + "originalStr text not null);")
        /**
         * HomeRootDeviceListDatabase.fillData reads these columns by position, from 0 (id) to 12
         * (groupName), so adding or reordering columns means changing that method as well.
         */
        private val sqlCreatDeviceListTable = ("create table if not exists " + dbTableDeviceListName
                + " (id integer primary key autoincrement not null,"
                + "DeviceSn text not null,"
                + "DevName text not null,"
                + "IsOnline integer not null,"
                + "Model text not null,"
                + "Soc real not null,"
                + "Status integer not null,"
                + "groupId integer not null,"
                + "AESTag integer not null,"
                + "Power integer not null,"
                + "syncMark integer not null,"
                + "isDelete integer not null,"
                + "groupName integer not null);")
    }
}
