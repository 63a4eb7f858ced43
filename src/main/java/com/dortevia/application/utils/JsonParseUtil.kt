/*
 * Turns values and message records into JSON text and reads asset files into a string or bytes.
 * parseObject2String picks a serialization path by runtime type. getDataJson builds one message
 * object by string concatenation, passing each text field through escapeJson. The asset readers
 * return an empty string or null when reading fails, and handleToStringWith formats a scaled
 * number with a unit, falling back to "--".
 */
package com.dortevia.application.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.dortevia.application.data.NotificationMsgModel
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader

// 专门处理Json相关的需求
class JsonParseUtil {
    fun parseObject2String(any: Any):String{
        when{
            // Each element is serialized separately and added as a JSON string, so the result is
            // an array of strings holding JSON, e.g. [1] becomes ["1"].
            any is List<*>->{
                val jsonArray:JsonArray = JsonArray().apply {
                    any.forEach {
                        add(Gson().toJson(it))
                    }
                }
                return Gson().toJson(jsonArray)
            }
            // Strings are returned as they are, without quoting.
            any is String -> return any
            // Complex map key serialization writes maps whose keys serialize to objects or arrays
            // as arrays of key-value pairs rather than using the key's toString.
            any is Map<*, *> -> return GsonBuilder().enableComplexMapKeySerialization().create().toJson(any)
            else -> return Gson().toJson(any)
        }
    }

    /**
     * Joins the lines without separators, so line breaks are dropped; any IOException, such as a
     * missing asset, yields an empty string.
     */
    fun paresAssetsJson2String(context: Context, json:String):String{
        //通过InputStream流读取assets中的json文件
        try {
            val inputReader = InputStreamReader(context.assets.open(json), "UTF-8")
            val bufReader = BufferedReader(inputReader)
            var line: String
            val result: String
            val builder = StringBuilder()
            while (true) {
                line = bufReader.readLine() ?: break
                builder.append(line)
            }
            bufReader.close()
            inputReader.close()
            result = builder.toString()
            return result
        } catch (e: IOException) {
            return ""
        }

    }


    /**
     * Copies the whole asset into memory in 1024-byte chunks; on any exception, it prints the
     * stack trace and returns null.
     */
    fun readStream(context:Context, fileName:String):ByteArray? {
        try {
            val inputStream = context.assets.open(fileName)
                val outSteam = ByteArrayOutputStream()
                var buffer = ByteArray(1024)
                var len = 0
                do {
                    len = inputStream.read(buffer)
                    if (len == -1) {
                        break
                    }
                    outSteam.write(buffer, 0, len)
                } while (true)
                outSteam.close()
                inputStream.close()
                return outSteam.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 把消息数据转成Json
     */
    fun getDataJson(messageArr: ArrayList<NotificationMsgModel>, position: Int): String {

        // Id and Time values are inserted without quotes, while text fields are quoted and
        // escaped; fields follow a fixed order, and only the last has no trailing comma.
        var fromUserId = "\"FromUserId\":" + messageArr[position].fromUserId + ","
        var fromUserEmail = "\"FromUserEmail\":\"" + escapeJson(messageArr[position].fromUserEmail) + "\","
        var fromUserName = "\"FromUserName\":\"" + escapeJson(messageArr[position].fromUserName) + "\","

        var toUserEmail = "\"ToUserEmail\":\"" + escapeJson(messageArr[position].toUserEmail) + "\","
        var devSn = "\"DevSn\":\"" + escapeJson(messageArr[position].devSn) + "\","
        var msgDesc = "\"MsgDesc\":\"" + escapeJson(messageArr[position].msgDesc) + "\","

        var devName = "\"DevName\":\"" + escapeJson(messageArr[position].devName) + "\","
        var devDesc = "\"DevDesc\":\"" + escapeJson(messageArr[position].devDesc) + "\","
        var toUserId = "\"ToUserID\":" + messageArr[position].toUserId + ","

        var devId = "\"DevId\":" + messageArr[position].devId + ","
        var time = "\"Time\":" + messageArr[position].time

        var data: String = "{" + fromUserId +
                fromUserEmail + fromUserName + toUserEmail + devSn + msgDesc +
                devName + devDesc + toUserId + devId + time + "}"
        return data
    }

    private fun escapeJson(value: Any?): String {
        // Gson writes value.toString() as a quoted, escaped JSON string with HTML escaping off;
        // stripping the outer quotes leaves the escaped contents, and a null value becomes the
        // text null.
        val quoted = GsonBuilder().disableHtmlEscaping().create().toJson(value.toString())
        return quoted.substring(1, quoted.length - 1)
    }


    /**
     * 原始数值乘以系数，保留两位小数，转成string类型，再在末尾添加单位
     */
    fun handleToStringWith(originValue: Int, multi: Double, unitStr: String) : String{
        // %.2f uses the default locale, so the separator may be a comma; e.g. 1234, 0.01 and "V"
        // give 12.34V.
        val value : Double = originValue * multi
        lateinit var strTemp : String
        strTemp = "--"
        try {
            strTemp = String.format("%.2f",value) + unitStr
        }catch (e:Exception){

        }
        return strTemp
    }
}
