/*
 * Drives the wait screen shown while a newly configured device is added to the local device list,
 * by one of three transports chosen by addReqType: 1 for TCP, 0 for UDP and 2 for HTTPS. A Timer
 * thread posts a message every second to progressHandler on the main thread, which bumps the
 * on-screen counter and calls the matching send method for that tick. Replies arrive in three
 * ways: the HTTP callback, the UDP heartbeat callback, or EventBus events (TCP data) handled by
 * showMessages and dealWithInfoWithHashMap. Any path that accepts a device stores it through
 * HomeRootDeviceListDatabase, cancels the timer and shows a success tip that returns to the root
 * activity. If 120 ticks pass first, LoadFailedActivity is opened instead.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.ActivityCollectorManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.DeviceManager
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.MessageEvent
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.network.TCPRequest
import com.dortevia.application.network.UDPControl
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityLoadingBinding

import java.io.IOException
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.schedule

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that waits for the device with serial snString to answer, counting seconds up to
 * WHOLE_LOADING_TIME.
 */
class LoadingActivity : BaseActivity() {
    lateinit var binding: ActivityLoadingBinding
    /**
     * Seconds elapsed. It is raised only in progressHandler and drives both the timeout and the
     * resend schedule.
     */
    private var progressCount = 0
    /**
     * One-second repeating timer. It is cancelled on success, on timeout, on HTTP failure and in
     * onDestroy.
     */
    private var loadingTimer: Timer? = null
    private var loadingTextView: TextView? = null
    private var snString: String? = null
    /**
     * Set from the "ifTCPMode" extra. When true, incoming TCP data first triggers sending the
     * Wi-Fi settings to the device.
     */
    private var isTCPMode = false

    /**
     * Passed on to LoadFailedActivity so the failure screen knows which flow it came from.
     */
    private var isReconfigNetwork = false

    /**
     * Transport selector: 1 TCP, 0 UDP, 2 HTTPS. Any other value makes each tick only update the
     * counter.
     */
    private var addReqType  = 0

    /**
     * Latch that lets only the first successful UDP heartbeat reply insert the device, since the
     * heartbeat keeps firing callbacks.
     */
    private var didSendUdpResponse = false   //防止重复或推送

    /**
     * Latest TCP payload, kept so the time zone dialog buttons can process it after the user
     * answers.
     */
    private var currentDeviceHashMapForTcp =  java.util.HashMap<String, Any?>()


    /**
     * Set once either dialog button is pressed. Later messages with a zero TimeZone then skip the
     * dialog and go straight to processing.
     */
    private var haseSendWifi = false


    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice when onStart runs again after onStop, because
        // EventBus rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Stops the device heartbeat and clears the interrupt flag, then starts receiving TCP
        // data, which reaches showMessages as MessageEvent posts.
        DeviceManager.get().endHeartBeat()
        TCPRequest.getInstance().interrupt = false
        TCPRequest.getInstance().receivedData()
    }


    override fun onStop() {
        super.onStop()
        // The timer keeps running after onStop. The remaining ticks therefore go to UDP (0) or
        // HTTPS (2) rather than TCP. With 2 on a later tick such as 30, sendHTTPSToAddDevice does
        // nothing, because it acts only on tick 1.
        addReqType = if (CommonInsUtil.isIsUseHTTPSReq()) 2 else 0
        TCPRequest.getInstance().interrupt = true
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingTimer?.cancel()
        // Drops tick messages already queued so none reach the handler after destruction.
        progressHandler.removeCallbacksAndMessages(null)
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initConfig()
    }

    /**
     * Reads the launch extras and then starts the counter. It must run after setContentView,
     * because it reads binding.loadingTextView.
     */
    fun initConfig() {
        isReconfigNetwork = intent.getBooleanExtra("isReconfigNetwork", false)
        addReqType = intent.getIntExtra("addReqType", 0)
        snString = intent.getStringExtra("snString")
        isTCPMode = intent.getBooleanExtra("ifTCPMode", false)
        loadingTextView =  binding.loadingTextView

        val typeface: Typeface = Typeface.createFromAsset(assets, "fonts/DINCond-Medium.otf")
        loadingTextView!!.typeface = typeface
        loadingProgressTimer()
    }

    /**
     * The first tick fires after 1000 ms and the rest every 1000 ms, so progressCount roughly
     * matches seconds waited. The TimerTask runs on the Timer's own thread and only sends a
     * message to the handler.
     */
    fun loadingProgressTimer(){
         loadingTimer = Timer()
         loadingTimer!!.schedule( object : TimerTask(){
             override fun run() {
                 val message = Message()
                 message.what = 1
                 progressHandler.sendMessage(message)
             }
         },1000,1000)
    }


    companion object {
        /**
         * Timeout in ticks (seconds) before LoadFailedActivity is opened.
         */
        private const val WHOLE_LOADING_TIME = 120
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds it, here the main
     * thread, so the TextView and activity calls below run on the UI thread.
     */
    private val progressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    progressCount++
                    loadingTextView!!.text = progressCount.toString()
                    // At tick 120 no send is made. The timer stops and the failure screen opens,
                    // with the TCP flags added only for addReqType 1.
                    if (progressCount == WHOLE_LOADING_TIME) {
                        loadingTimer!!.cancel()
                        val  intent = Intent(this@LoadingActivity, LoadFailedActivity::class.java)
                        if (addReqType == 1) {
                            intent.putExtra("isTCPMode", true)
                            intent.putExtra("isReconfigNetwork", isReconfigNetwork)
                        }
                        startActivity(intent)
                    } else{
                        // Ticks 1 to 119 reach here. Each transport method applies its own
                        // schedule to progressCount.
                        if (addReqType == 1) {  //TCP加设备
                            sendTCPToAddDevice(progressCount)
                        }

                        if (addReqType  == 0) { // UDP 加设备
                            sendUDPToAddDevice(progressCount)
                        }

                        if(addReqType == 2){
                            sendHTTPSToAddDevice(progressCount)
                        }

                    }
                }
                else -> {}
            }
        }
    }


    /**
     * 添加通过HTTP 方式
     */
    private fun sendHTTPSToAddDevice(progressCount: Int) {
        // Only tick 1 issues the request, so HTTPS adds the device with a single call. An empty
        // snString means nothing is ever sent and the wait runs to timeout.
        if (progressCount == 1 && !TextUtils.isEmpty(snString)) {
            HttpControl.get().addDevice(snString!!, object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    runOnUiThread {
                        loadingTimer?.cancel()
                        val intent2 = Intent(
                            this@LoadingActivity,
                            LoadFailedActivity::class.java
                        )
                        // The failure screen gets the no-internet text when the request itself
                        // fails.
                        val errorStr = getString(R.string.No_Internet)
                        if(!TextUtils.isEmpty(errorStr)) {
                            intent2.putExtra("failTipStr", errorStr)
                        }
                        intent2.putExtra("isReconfigNetwork", isReconfigNetwork)
                        startActivity(intent2)
                    }
                }

                // The body is parsed twice: into JsonBase for the error code, and into a map for
                // the DevCode and Model fields.
                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val jsonObject: JsonBase = GsonUtils.toBean(
                        JsonBase::class.java, result
                    )
                    val hashMap: HashMap<String, Any?> = GsonUtils.jsonStrToHashMap(result)
                    // error 0 means the device was accepted. It is stored with syncMark true, and
                    // a missing DevCode or Model key is stored as an empty string.
                    if (jsonObject.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                            .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                                override fun onDismiss(dialog: WaitDialog) {
                                    ActivityCollectorManager.backToRootActivity()
                                }
                            })
                        val jsonDeviceItem = JsonDeviceItem()
                        jsonDeviceItem.devSN = snString.toString()
                        jsonDeviceItem.devCode = if (hashMap.containsKey("DevCode")) hashMap["DevCode"].toString() else ""
                        jsonDeviceItem.model = if (hashMap.containsKey("Model")) hashMap["Model"].toString() else ""
                        jsonDeviceItem.syncMark = true   //在线设备
                        HomeRootDeviceListDatabase().insertDevice(
                            this@LoadingActivity,
                            jsonDeviceItem
                        )
                    }

                    // Any non-zero error opens the failure screen with the text that
                    // FunctionApi.getErrorString builds from the response.
                    if (jsonObject.error != 0) {
                        val intent2 = Intent(
                            this@LoadingActivity,
                            LoadFailedActivity::class.java
                        )
                        val errorStr = FunctionApi.getErrorString(jsonObject)
                        if(!TextUtils.isEmpty(errorStr)) {
                            intent2.putExtra("failTipStr", errorStr)
                        }
                        intent2.putExtra("isReconfigNetwork", isReconfigNetwork)
                        startActivity(intent2)
                    }
                    // Runs on both outcomes, so the counter stops once the server has answered.
                    loadingTimer?.cancel()
                }
            })
        }
    }

    /**
     * 添加通过UDP 方式   UDP 心跳
     */
    private fun sendUDPToAddDevice(progressCount: Int) {
        // Sends on ticks 1, 5, 10 … 115, which is 24 heartbeats before the 120-tick timeout.
        if (progressCount == 1 || progressCount % 5 == 0) {
            UDPControl.get().startHeartBeat(object : RequestCallBack {
                // A failed heartbeat only shows a toast. The timer keeps running, so the next
                // multiple of 5 tries again.
                override fun onFailure(call: Call?, e: IOException?) {
                    showToastLong(R.string.No_Internet).iconError()
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    // Replies after the first accepted one are ignored.
                    if(didSendUdpResponse)return
                    val jsonObject: JsonBase = GsonUtils.toBean(
                        JsonBase::class.java, result
                    )
                    if (jsonObject.error == 0) {
                        didSendUdpResponse = true
                        loadingTimer?.cancel()
                        val deviceDetailModel: JsonDeviceDetailModel = GsonUtils.toBean(
                            JsonDeviceDetailModel::class.java, result
                        )
                        val jsonDeviceItem = JsonDeviceItem()
                        jsonDeviceItem.devSN = snString.toString()
                        jsonDeviceItem.devCode = deviceDetailModel.devCode
                        // model must be non-null. If it is empty, the inverter's model is used, or
                        // an empty string when inverterModel is absent.
                        var finalModel = deviceDetailModel.model!!
                        if (finalModel.isEmpty()) {  // 回退到逆变器型号
                            finalModel = deviceDetailModel.inverterModel?.model ?: ""
                        }
                        jsonDeviceItem.model = finalModel
                        jsonDeviceItem.syncMark = false   //本地设备
                        HomeRootDeviceListDatabase().insertDevice(
                            this@LoadingActivity,
                            jsonDeviceItem
                        )
                        // The heartbeat is stopped only when the success tip is dismissed, just
                        // before returning to the root activity.
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                            .setDialogLifecycleCallback(object :
                                DialogLifecycleCallback<WaitDialog>() {
                                override fun onDismiss(dialog: WaitDialog) {
                                    UDPControl.get().endHeartBeat()
                                    ActivityCollectorManager.backToRootActivity()
                                }
                            })
                    }
                }
            })
        }
    }

    /**
     * 添加通过TCP 方式
     */

    private fun sendTCPToAddDevice(progressCount: Int ) {
        if (progressCount == 1 || progressCount % 5 == 0) {

            // Command 110 carries the serial and the current Unix time in seconds. It is sent on
            // the same 1, 5, 10 … schedule as UDP.
            val hashMap = hashMapOf("Cmd" to 110,
                "DevSN" to snString!!,
                "Time" to System.currentTimeMillis()/1000)

            TCPRequest.getInstance().devSn = snString
            // The same JSON is sent AES-encrypted first and then, on a one-shot Timer 800 ms
            // later, through sendTCPMessage.
            TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(hashMap))
            // 800ms 后再以明文发送一次
            Timer().schedule(800) {
                TCPRequest.getInstance().sendTCPMessage(JsonUtil.hashMapToJsonString(hashMap))
            }
        }
    }


    /**
     * Runs on the main thread for every MessageEvent. A payload that JsonUtil cannot turn into a
     * map is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMessages(messageEvent: MessageEvent) {
        val messageStr = messageEvent.getMessageStr()
        val hashMap: HashMap<String, Any?>? = JsonUtil.jsonStringToHashMap(messageStr)
        if (hashMap == null) return
        Log.i("Loadingacitivty", "接收到了 tcp 数据 --- ${messageStr}")


        // In TCP mode each message is remembered in currentDeviceHashMapForTcp before it is
        // handled.
        if (isTCPMode) {
            currentDeviceHashMapForTcp = hashMap
            // The safe cast yields null when TimeZone is missing or not a Double, so only an exact
            // 0.0 reaches the dialog path.
            val timeZoneIsZero = hashMap["TimeZone"] as? Double
            if (timeZoneIsZero == 0.0) {
                if (haseSendWifi) {
                    dealWithInfoWithHashMap(currentDeviceHashMapForTcp)
                } else {
                    showTimeZoneDialog()
                }
            } else {
                // Each message with a non-zero or absent TimeZone sends the Wi-Fi settings again.
                // AM is 0 for an empty password and 2 otherwise, and the phone's time zone is
                // included.
                val sendHashMap = hashMapOf(
                    "SSID" to (intent.getStringExtra("wifiSSID") ?: ""),
                    "PASSWD" to (intent.getStringExtra("wifiPwd") ?: ""),
                    "AM" to (if(TextUtils.isEmpty(intent.getStringExtra("wifiPwd"))) 0 else 2),
                    "TimeZone" to CommonInsUtil.getPhoneTimezone(),
                    "Time" to System.currentTimeMillis()/1000)
                TCPRequest.getInstance().devSn = snString
                TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendHashMap))
                Timer().schedule(800) {
                    TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendHashMap))
                }
                // The payload is also checked as a device-info reply, which succeeds only if it
                // carries serial, code and model.
                dealWithInfoWithHashMap(currentDeviceHashMapForTcp)
            }
        } else {
           dealWithInfoWithHashMap(hashMap)
        }

    }

    /**
     * Asks whether to push the phone's time zone. The dialog cannot be dismissed without choosing,
     * and both choices send the Wi-Fi settings twice, 800 ms apart.
     */
    private fun showTimeZoneDialog() {
        MessageDialog.show(
            getString(R.string.restor_tips_title),
            "Do you want to set the time zone of your phone to the device？",
            "Done",
            "Cancel"
        ).setOkButtonClickListener { _, _ ->
            haseSendWifi = true
            // Done sends the settings with the phone's time zone.
            val sendWifiHashMap = hashMapOf(
                "SSID" to (intent.getStringExtra("wifiSSID") ?: ""),
                "PASSWD" to (intent.getStringExtra("wifiPwd") ?: ""),
                "AM" to (if(TextUtils.isEmpty(intent.getStringExtra("wifiPwd"))) 0 else  2),
                "TimeZone" to CommonInsUtil.getPhoneTimezone(),
                "Time" to System.currentTimeMillis()/1000)
            TCPRequest.getInstance().devSn = snString
            TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendWifiHashMap))
            Timer().schedule(800) {
                TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendWifiHashMap))
            }
            dealWithInfoWithHashMap(currentDeviceHashMapForTcp)
            // By the DialogX convention, returning false from a button listener lets the dialog
            // close.
            false
        }.setCancelButtonClickListener { _, v ->
            haseSendWifi = true
            // Cancel sends the same settings without a TimeZone field.
            val sendWifiHashMap = hashMapOf(
                "SSID" to (intent.getStringExtra("wifiSSID") ?: ""),
                "PASSWD" to (intent.getStringExtra("wifiPwd") ?: ""),
                "AM" to (if(TextUtils.isEmpty(intent.getStringExtra("wifiPwd"))) 0 else 2),
                "Time" to System.currentTimeMillis()/1000)
            TCPRequest.getInstance().devSn = snString
            TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendWifiHashMap))
            Timer().schedule(800) {
                TCPRequest.getInstance().sendAesTCPMessage(JsonUtil.hashMapToJsonString(sendWifiHashMap))
            }
            dealWithInfoWithHashMap(currentDeviceHashMapForTcp)
            false
        }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
    }

    /**
     * set_wifi 之后需要保存 DeviceId 以及   设备的型号
     */
    private fun dealWithInfoWithHashMap( hashMap: HashMap<String, Any?>){

        // This local snString shadows the field, so the check below compares against
        // this.snString.
        var snString =  ""
        var devCode  = ""
        var model = ""
        if (hashMap.containsKey("DevSN")) snString = hashMap["DevSN"].toString()
        // If both spellings are present, DevSn wins over DevSN, and DevId over DevCode.
        if (hashMap.containsKey("DevSn")) snString = hashMap["DevSn"].toString()
        if (hashMap.containsKey("DevCode")) devCode = hashMap["DevCode"].toString()
        if (hashMap.containsKey("DevId")) devCode = hashMap["DevId"].toString()
        if (hashMap.containsKey("Model")) model = hashMap["Model"].toString()
        // All three values are needed. A key present with a null value becomes the text "null" and
        // passes these checks.
        if (TextUtils.isEmpty(snString)) return
        if (TextUtils.isEmpty(devCode)) return
        if (TextUtils.isEmpty(model)) return
        // Replies from any device other than the one being added are ignored.
        if (snString != this.snString) return

        Log.d(
            "loading 调试 ",
            "showMessages: 获取到的数据 SN：" + snString + " ID: " + devCode + " model: " + model
        )
        val jsonDeviceItem = JsonDeviceItem()
        jsonDeviceItem.devSN = snString
        jsonDeviceItem.devCode = devCode
        jsonDeviceItem.model = model
        // The device is marked synced only for the HTTPS flow.
        jsonDeviceItem.syncMark = addReqType == 2
        HomeRootDeviceListDatabase().insertDevice(this@LoadingActivity, jsonDeviceItem)
        loadingTimer?.cancel()
        // Runs on every matching reply, so a repeated reply inserts the device again and shows the
        // tip again.
        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                override fun onDismiss(dialog: WaitDialog) {
                    ActivityCollectorManager.backToRootActivity()
                }
            })
    }

}
