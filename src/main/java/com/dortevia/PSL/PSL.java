/*
 * Wraps the native methods of a library loaded as "psl" and routes the results that come back
 * through encrypt_callback and decrypt_callback to listeners keyed by message type. Each type can
 * have an Android Handler, a Callback, or both. When a Handler exists it takes priority and
 * receives a Message; otherwise the Callback is invoked. One shared instance is created lazily
 * through GetObj.
 */
package com.dortevia.PSL;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PSL {
    private static PSL instance;

    static {
        // Runs when the class is first loaded, so the library is present before any native method
        // can be called; if it cannot be found, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("psl");
    }

    // 使用单例模式进行初始化
    private PSL() {
    }

    /**
     * The unlocked null check is the fast path; syncInit checks again inside the lock, so
     * concurrent first callers still end up with a single instance.
     */
    public static PSL GetObj() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }
    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new PSL();
        }
    }

    /**
     * Maps message type to Handler. It is a plain HashMap, so concurrent register and callback
     * calls are not synchronized against each other.
     */
    public Map<Integer, Handler> msg = new HashMap<>();

    public void register(int type, Handler handler)
    {
        msg.put(type, handler);
    }

    public Map<Integer, Callback> msgCallback = new HashMap<>();

    /**
     * A type may sit in both maps at once; the callbacks below consult the Callback only when no
     * Handler is registered for that type.
     */
    public void register(int type, Callback callback)
    {
        msgCallback.put(type, callback);
    }

    public void unregister(int type)
    {
        msg.remove(type);
        msgCallback.remove(type);
    }

    // 加密回调
    public void encrypt_callback(byte[] data, int data_size, int original_message_type) {
        // Lookup uses the full type value. On the Handler path the handler stays registered, and
        // the message carries the type in what, the raw bytes in obj and the size in arg1.
        Handler handler = msg.get(original_message_type);
        if (handler != null) {
            Message m = new Message();
            m.what  = original_message_type;
            m.obj   = data;//这个obj是加密数据
            m.arg1  = data_size;
            handler.sendMessage(m);
        } else {
            if (msgCallback.get(original_message_type) != null) {
                msgCallback.get(original_message_type).onCallback(data, data_size, original_message_type);
            }
            // Runs whether or not a Callback was found, so a Callback registered for encryption
            // serves a single result and is then dropped.
            unregister(original_message_type);
        }
    }

    public interface Callback {void onCallback(byte[] data, int data_size, int original_message_type);}

    // 解密回调
    public void decrypt_callback(byte[] head, byte[] data, int data_size, int original_message_type) {
        Handler handler = msg.get(original_message_type);
        if (handler != null) {
            try {
                Message m = new Message();
                // Only the lookup uses the full value; the handler sees the masked one. For
                // example, 0x00020005 is found under that key but arrives with what == 5.
                m.what  = original_message_type  & 0x0000FFFF;//取低16位作为消息类型
                // Decodes only the first data_size bytes. Any exception here, such as data_size
                // exceeding the array length, is caught and printed, and no message is sent.
                m.obj   = new String(data, 0, data_size, "UTF-8"); //这个obj是json化的待解析数据
                Log.d("PSL 调试", "type : " + m.what + "  data : " + m.obj);
                m.arg1  = data_size;
                handler.sendMessage(m);
            }catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unlike the encrypt path, the Callback is not unregistered here, so it keeps
            // receiving results for this type. The full, unmasked type is passed to it.
            if (msgCallback.get(original_message_type) != null) {
                msgCallback.get(original_message_type).onCallback(data, data_size, original_message_type);
            }
        }
    }

    //初始化PSL
    public native int init(byte[] password, int pwdlen, String deviceid);
    //向后台服务器发送数据，加密数据
    public native int encrypt2server(byte[] data, int data_size, int original_message_type);
    //向蓝牙设备发送数据，加密数据
    public native int encrypt2device(byte[] data, int data_size, String export_num, int original_message_type);
    //解析后台服务器的数据，解密数据
    public native int decrypt_from_server(byte[] data,int data_size, int original_message_type);
    //解析蓝牙设备的数据，解密数据
    public native int decrypt_from_device(byte[] data, int data_size,String deviceid, int original_message_type);
    //关闭PSL
    public native void close();
}
