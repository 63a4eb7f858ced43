/*
 * Wraps one PSL object, loaded once with the bytes of the app.key asset, that encrypts data for
 * the server or decrypts data from it. Each operation first registers a PSL.Callback under the
 * caller's hasCode and then starts the PSL call with that same code. The plain methods return
 * whatever the callback has stored when the PSL call returns. The ForCallback variants pass the
 * output to a caller lambda.
 */
package com.dortevia.application.utils

import android.util.Log
import com.dortevia.PSL.PSL
import com.dortevia.application.NZApplication
import java.io.InputStream

class PSLUtils private constructor() {
    /**
     * Stays null if PSL.GetObj() throws; every call below uses ?. and then does nothing.
     */
    private var psl: PSL? = null

    companion object {
        private var PSlUtilInstance: PSLUtils? = null
        private fun getPSlUtilInstance(): PSLUtils {
            if (PSlUtilInstance == null) {
                PSlUtilInstance = PSLUtils()
            }
            return PSlUtilInstance!!
        }

        /**
         * Synchronized so that concurrent first calls build only one instance, and so load the key
         * only once.
         */
        @kotlin.jvm.Synchronized
        fun get(): PSLUtils {
            return getPSlUtilInstance()
        }
    }

    init {
        try {
            psl = PSL.GetObj()
            // The whole asset is read into a buffer sized by available() and passed to init with
            // that size; a negative result, or -1 when psl is null, is only logged and the
            // instance is kept.
            val stream: InputStream = NZApplication.getGlobalContext().assets.open("app.key")
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            if ((psl?.init(buffer, size, "aaaaaaaa1111111123") ?: -1) < 0) {
                Log.e(TAG, "psl init fail!!!")
                Log.e(TAG, "psl init fail!!!")
                Log.e(TAG, "psl init fail!!!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun encrypt2server(dataToencrypt: ByteArray, hasCode: Int): ByteArray {
        var result: ByteArray? = null
        var callback: PSL.Callback = object : PSL.Callback {
            override fun onCallback(ciphertext: ByteArray?, len: Int, type: Int) {
                Log.i(TAG, "encrypt2server callback ")
                result = ciphertext
            }

        }
        psl?.register(hasCode, callback)
        psl?.encrypt2server(dataToencrypt, dataToencrypt.size, hasCode)

        // If the callback has not stored anything by now, callers get a one-byte array rather than
        // null.
        return result ?: ByteArray(1)
    }

    fun decrypt2device(dataTodecrypt: ByteArray, hasCode: Int): ByteArray {
        var result: ByteArray? = null
        val callback: PSL.Callback = object : PSL.Callback {
            override fun onCallback(ciphertext: ByteArray?, len: Int, type: Int) {
                Log.i(TAG, "encrypt2server callback ")
                result = ciphertext
            }

        }
        // Registering before the call routes the decrypted output to this callback under hasCode.
        psl?.register(hasCode, callback)
        psl?.decrypt_from_server(dataTodecrypt, dataTodecrypt.size, hasCode);

        return result ?: ByteArray(1)
    }

    fun encrypt2serverForCallback(
        dataToencrypt: ByteArray,
        hasCode: Int, callBack: (ByteArray) -> Unit
    ) {
        var result: ByteArray? = null

        val callback = object : PSL.Callback {
            override fun onCallback(ciphertext: ByteArray?, len: Int, type: Int) {
                Log.i(TAG, "encrypt2serverForCallback callback ")
                result = ciphertext
                // Null output becomes a one-byte array, so the lambda never receives null.
                callBack(result ?: ByteArray(1))
            }
        }

        psl?.register(hasCode, callback)
        psl?.encrypt2server(dataToencrypt, dataToencrypt.size, hasCode)

    }

    fun decrypt2deviceForCallback(
        dataTodecrypt: ByteArray,
        hasCode: Int, callBack: (ByteArray) -> Unit
    ) {
        var result: ByteArray? = null

        val callback: PSL.Callback = object : PSL.Callback {
            override fun onCallback(ciphertext: ByteArray?, len: Int, type: Int) {
                Log.i(TAG, "decrypt2deviceForCallback callback ")
                result = ciphertext
                callBack(result ?: ByteArray(1))
            }
        }
        psl?.register(hasCode, callback)
        psl?.decrypt_from_server(dataTodecrypt, dataTodecrypt.size, hasCode);
    }

}
