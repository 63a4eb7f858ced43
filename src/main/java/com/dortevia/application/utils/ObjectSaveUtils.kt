/*
 * Stores one object per name in the app's private files using Java serialization, and reads it
 * back. saveObject overwrites the named file, and getObject returns the stored value or null when
 * the file is missing or unreadable. Both print exceptions instead of throwing, so a
 * non-Serializable object graph fails quietly when saved.
 */
package com.dortevia.application.utils

import android.content.Context
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class ObjectSaveUtils {
    //保存对象
    fun saveObject(context: Context, name:String?, obj: Any?) {
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            // MODE_PRIVATE replaces any existing file with this name and keeps it private to the
            // app.
            fos = context.openFileOutput(name, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(fos)
            oos.writeObject(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                oos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    //取出保存的object
    fun getObject(context: Context, name:String?): Any? {
        var obj: Any? = null
        var ois: ObjectInputStream? = null
        var fis: FileInputStream? = null
        try {
            fis = context.openFileInput(name)
            ois = ObjectInputStream(fis)
            // The result is untyped, so callers cast it to the type they saved; a failed read
            // leaves obj null.
            obj = ois.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return obj
    }
}
