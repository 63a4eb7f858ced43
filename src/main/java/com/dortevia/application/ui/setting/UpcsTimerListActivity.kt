/*
 * Lists the current device's timers and lets the user toggle, delete or open one for editing.
 * getConfig runs on every resume and on pull-to-refresh; it fetches the timer JSON through
 * FunctionApi.getDeviceTimer, flattens it with formatResultMapData into dataList, and pushes that
 * into the RecyclerView's QuickAdapter. Row actions call saveConfigToDevice with "Modify" or
 * "Delete". That method sends the change through HttpControl when HTTPS requests are enabled and
 * through UDPControl otherwise. When the success tip is dismissed it calls getConfig again, so the
 * list always reflects what the device reports rather than local edits.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.network.UDPControl
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsTimerListBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class UpcsTimerListActivity : BaseActivity() {

    private lateinit var binding: ActivityUpcsTimerListBinding
    /**
     * Assigned at the end of initView; getConfig calls initView again if a response arrives while
     * this is still null.
     */
    private var adapter: QuickAdapter<HashMap<String, Any>>? = null

    private var deviceModel: String = CommonInsUtil.getCurrentDevModel()

    private var httpsHandler: Handler? = null

    var refreshCount = 0

    /**
     * The same list instance is handed to the adapter, so getConfig and formatResultMapData mutate
     * what the adapter is displaying.
     */
    private val dataList = ArrayList<HashMap<String, Any>>(1)
    private val TAG = "UPCSTimerListActivity"
    private val CMDHTTPS_GET_MINICONF = 19 //获取配置项信息
    private val CMDHTTPS_SET_MINICONF = 20 //修改配置项信息
    private val CMDHTTPS_GET_MINICONF_AGAIN = 21 //重新获取配置项信息

    /**
     * Sunday-first labels indexed 0..6, matching the day digits that parseWeekStr looks for in the
     * Week field.
     */
    private val days = arrayListOf("S","M","T","W","T","F","S")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsTimerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than only in onCreate reloads the list after returning from
        // UpcsAddTimerActivity.
        getConfig()
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener { getConfig() }
        binding.timerAddImgView.setOnClickListener {
            startActivity(Intent(this, UpcsAddTimerActivity::class.java))
        }

        binding.timerRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.timerRecyclerView.adapter = object : QuickAdapter<HashMap<String, Any>>(
            this,
            dataList,
            R.layout.view_upcs_timer_item
        ) {
            override fun convert(holder: QuickViewHolder?, item: HashMap<String, Any>?, position: Int) {
                // Negative power means discharge and is shown without the sign, so "-1500" renders
                // "Discharge at 1500W" and "800" renders "Charge at 800W".
                val powerCount = item?.get("Power").toString().toLong()
                if (powerCount < 0) {
                    holder?.setText(R.id.timer_power_tView, "Discharge at ${-powerCount}W")
                } else {
                    holder?.setText(R.id.timer_power_tView, "Charge at ${item?.get("Power")}W")
                }
                val start_time = item?.get("StartTime").toString().toLong()
                val end_time = item?.get("EndTime").toString().toLong()
                // Parsed through Double so that both 1 and 1.0 become 1; this var is captured and
                // flipped by the switch click handler below.
                var isValid = item?.get("Valid").toString().toDouble().toInt()
                var week = item?.get("Week").toString()
                holder?.setText(R.id.timer_time_tView, timeStampStringToTimeString(start_time.toString()) + "-" +
                        timeStampStringToTimeString(end_time.toString()))
                holder?.getView<Switch>(R.id.timer_sw_switch)?.isChecked = isValid == 1
                // parseWeekStr returns HTML with the active days wrapped in font tags, so it must
                // go through Html.fromHtml to show colours.
                holder?.setText(R.id.timer_daysOfWeek_tView, Html.fromHtml(parseWeekStr(week)))
                // A long press asks for confirmation and then sends a "Delete" for this row;
                // returning true consumes the long click.
                holder?.setOnLongClickListener { v ->
                    MessageDialog.show(
                        "Tips",
                        "The timer will be removed from your account. Are you sure you want to delete this timer?",
                        "Ok",
                        "Cancel"
                    )
                        .setOkButton { baseDialog, v ->
                            refreshCount = 0
                            item?.run {
                                saveConfigToDevice(this, "Delete")
                            }
                            false
                        }
                        .setCancelButton { baseDialog, v ->
                            false
                        }
                        .setCancelable(false)
                        .setMaxWidth(resources.displayMetrics.widthPixels - 80)
                    true
                }
                // Flips Valid in the row's own map before sending, so the map carries the new
                // state; the UDP failure path flips it back.
                holder?.setOnClickListener(R.id.timer_sw_clickBtn) { view ->
                    isValid = if (isValid == 1) 0 else 1
                    if (item != null) {
                        item["Valid"] = isValid
                    }
                    if (item != null) {
                        saveConfigToDevice(item, "Modify")
                    }
                }
                // The whole row map, including TimeId, is passed as the "timerInfo" extra so the
                // editor can prefill and identify the timer.
                holder?.setOnClickListener { view ->
                    val intent = Intent(this@UpcsTimerListActivity, UpcsAddTimerActivity::class.java)
                    intent.putExtra("timerInfo", item)
                    startActivity(intent)
                }
            }
        }
        adapter = binding.timerRecyclerView.adapter as QuickAdapter<HashMap<String, Any>>
    }

     fun getConfig() {

        binding.loadingView.show(this)
        // An IP address is needed only for the local UDP path; in HTTPS mode the request goes
        // ahead without one.
        if (CommonInsUtil.isIsUseHTTPSReq().not()) {
            if (TextUtils.isEmpty(CommonInsUtil.getDevIpStr())) {
                showToastShort(getString(R.string.fail_load_data_default))
                binding.refreshLayout.finishRefresh()
                binding.loadingView.hide()
                return
            }
        }
        FunctionApi.getDeviceTimer(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                Log.i(TAG, e.toString())
                binding.refreshLayout.finishRefresh()
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                binding.refreshLayout.finishRefresh()
                // The same JSON is parsed twice: once into JsonBase for the error code and once
                // into a map for the timer data.
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                val resultMap = GsonUtils.jsonStrToHashMap(result)
                val timerList = ArrayList<java.util.HashMap<String, Any>?>()
                // Only error 0 replaces the list; any other code leaves the old rows in place and
                // shows the server's message in the loading view.
                if (jsonBase.error == 0) {
                    val listData = formatResultMapData(resultMap)
                    dataList.clear()
                    dataList.addAll(listData)
                    if(adapter == null){
                        initView()
                    }
                    adapter?.replaceAll(dataList)
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.INVISIBLE
                } else {
                    binding.loadingView.setMsgStr(FunctionApi.getErrorString(jsonBase))
                    binding.loadingView.show(this@UpcsTimerListActivity)
                }
            }
        })
    }

    /**
     * Merges two shapes into one flat list: "List" is an object keyed by TimeId, and "Rept" is an
     * array of single-key objects. Each output map gains a "TimeId" entry. One-off timers (empty
     * Week) whose EndTime has already passed are rebuilt as disabled timers whose start and end
     * fall on today's date, or tomorrow's, in the device timezone. All other entries are copied
     * unchanged.
     */
    private fun formatResultMapData(resultMap: java.util.HashMap<String, Any>): MutableList<HashMap<String, Any>> {
        val currentTime: Long = System.currentTimeMillis()/1000
        val finalList: MutableList<HashMap<String, Any>> = mutableListOf<HashMap<String, Any>>()
        if (resultMap.containsKey("List")) {
            val obj = resultMap["List"] as Map<String, Map<String, Any>>
            for ((key, value) in obj) {
                val map: HashMap<String, Any> = hashMapOf("TimeId" to key)
                // Entries under "List" lacking EndTime or Week are skipped entirely; the "Rept"
                // loop below has no such check.
                if (value.containsKey("EndTime") && value.containsKey("Week")) {
                    // An empty Week marks a one-off timer, and a past EndTime means it has already
                    // run.
                    if (currentTime > value["EndTime"].toString().toLong() && (value["Week"].toString()).isEmpty()) {
                        var myStartTime: Long
                        var myEndTime: Long
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val offset = CommonInsUtil.getCurrDevTimezone()
                        // The offset is whole hours, so 8 gives the zone "GMT+8:00" and -5 gives
                        // "GMT-5:00".
                        val currenttime = if (offset >= 0) "+$offset" else "$offset"
                        sdf.timeZone = TimeZone.getTimeZone("GMT$currenttime:00")
                        val today = sdf.format(Date(System.currentTimeMillis()))
                        sdf.applyPattern("HH:mm")
                        // Only the clock time of the old timestamps is kept, as seen in the device
                        // timezone.
                        val startTime = sdf.format(value["StartTime"].toString().toLong() * 1000)
                        val endTime = sdf.format(value["EndTime"].toString().toLong() * 1000)
                        sdf.applyPattern("yyyy-MM-dd HH:mm:ss")
                        // Start is placed at second 15 and end at second 0 of today's date.
                        myStartTime = sdf.parse("$today ${startTime}:15").time / 1000
                        myEndTime = sdf.parse("$today ${endTime}:00").time / 1000
                        // An overnight window, e.g. 23:00-01:00, would end before it starts, so
                        // the end moves to the next day.
                        if (myStartTime > myEndTime) {
                            myEndTime += 24 * 60 * 60
                        }
                        // If today's window is already over, e.g. 08:00-10:00 when it is now
                        // 15:00, both ends move 86400 seconds forward to tomorrow.
                        if (currentTime > myEndTime) {
                            myStartTime += 24 * 60 * 60
                            myEndTime += 24 * 60 * 60
                        }
                        Log.i(TAG, "失效定时器赋值：startTime: $myStartTime  endTime:$myEndTime")
                        // The rebuilt entry is forced to Valid 0 and Power is normalised to an
                        // Int; the remaining fields from the device are not carried over.
                        map += mapOf(
                            "Valid" to 0,
                            "StartTime" to myStartTime,
                            "EndTime" to myEndTime,
                            "Power" to value["Power"].toString().toDouble().toInt(),
                            "Week" to "",
                            "Time" to value["Time"].toString()
                        )
                    } else {
                        map += value
                    }
                    finalList.add(map)
                }
            }
        }
        if (resultMap.containsKey("Rept")) {
            // Clears the shared adapter list; getConfig clears and refills it again right after
            // this method returns.
            dataList.clear()
            val objArray = resultMap["Rept"] as List<Map<String, Map<String, Any>>>
            for (objItem in objArray) {
                for ((key, value) in objItem) {
                    val map: HashMap<String, Any> = hashMapOf("TimeId" to key)
                    // Same expiry rewrite as the "List" branch, applied to each TimeId inside each
                    // array element.
                    if (currentTime > value["EndTime"].toString().toLong() && (value["Week"].toString()).isEmpty()) {
                        var myStartTime: Long
                        var myEndTime: Long
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val offset = CommonInsUtil.getCurrDevTimezone()
                        val currenttime = if (offset >= 0) "+$offset" else "$offset"
                        sdf.timeZone = TimeZone.getTimeZone("GMT$currenttime:00")
                        val today = sdf.format(Date(System.currentTimeMillis()))
                        sdf.applyPattern("HH:mm")
                        val startTime = sdf.format(value["StartTime"].toString().toLong() * 1000)
                        val endTime = sdf.format(value["EndTime"].toString().toLong() * 1000)
                        sdf.applyPattern("yyyy-MM-dd HH:mm:ss")
                        myStartTime = sdf.parse("$today ${startTime}:15").time / 1000
                        myEndTime = sdf.parse("$today ${endTime}:00").time / 1000
                        if (myStartTime > myEndTime) {
                            myEndTime += 24 * 60 * 60
                        }
                        if (currentTime > myEndTime) {
                            myStartTime += 24 * 60 * 60
                            myEndTime += 24 * 60 * 60
                        }
                        Log.i(TAG, "失效定时器赋值：startTime: $myStartTime  endTime:$myEndTime")
                        map += mapOf(
                            "Valid" to 0,
                            "StartTime" to myStartTime,
                            "EndTime" to myEndTime,
                            "Power" to value["Power"].toString().toDouble().toInt(),
                            "Week" to "",
                            "Time" to value["Time"].toString()
                        )
                    } else {
                        map += value
                    }
                    finalList.add(map)
                }
            }
        }
        return finalList
    }

     /**
      * Sends one timer change for the row map uiData, with action "Modify" or "Delete". Returns
      * silently if UDP mode has no device IP. Success shows a tip and reloads the list when the
      * tip closes. Failure shows an error tip.
      */
     fun saveConfigToDevice(uiData: java.util.HashMap<String, Any>, action: String) {
        if (CommonInsUtil.isIsUseHTTPSReq().not()) {
            if (TextUtils.isEmpty(CommonInsUtil.getDevIpStr())) {
                Log.e(TAG, "CommonInsUtil.getDevIpStr is null !")
                return
            }
        }

        WaitDialog.show("Setting...")

        if (CommonInsUtil.isIsUseHTTPSReq()) {
            // The HTTPS body carries ID and Action, plus the full row map under its own TimeId
            // key, then device serial, device code and the phone's WLAN IP.
            val requstMap = hashMapOf("ID" to uiData["TimeId"].toString(),
                "Action" to action,
                uiData["TimeId"].toString() to uiData)
            requstMap["DevSn"] = CommonInsUtil.getCurrentDevSN()
            requstMap["DevCode"] = CommonInsUtil.getCurrentDevId()
            requstMap["IP"] = HelperUtil.getWLANIPAddr(applicationContext)
            HttpControl.get().setDeviceTimerConfig(requstMap, object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        TipDialog.show(
                            getString(R.string.No_Internet),
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                    if (jsonBase.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                            .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                                override fun onDismiss(dialog: WaitDialog?) {
                                    getConfig()
                                }
                            })
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(jsonBase),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
            // Returning here keeps the UDP request below from also being sent.
            return
        }
        // A delete sends an empty "List"; a modify sends the row map keyed by its TimeId.
        val final_map: HashMap<String, Any> = if (action == "Delete") {
            HashMap()
        } else {
            hashMapOf(uiData["TimeId"].toString() to uiData)
        }
        // Example for TimeId "3" and Modify: {"Modify": ["3"], "List": {"3": {...row...}}}.
        val request: HashMap<String, Any> = hashMapOf (action to arrayOf(uiData["TimeId"].toString()), "List" to final_map)
        UDPControl.get().setDeviceTimerConfig(request, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    if (action == "Modify") {
                        // Undoes the optimistic Valid flip from the switch click and redraws, so
                        // the switch matches the device again.
                        uiData["Valid"] = if (uiData["Valid"].toString().toDouble().toInt() == 1) 0 else 1
                        adapter?.notifyDataSetChanged()
                    }
                    TipDialog.show(
                        getString(R.string.No_Internet),
                        WaitDialog.TYPE.ERROR
                    )
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                // resultMap is not read afterwards; only JsonBase.error decides the outcome.
                val resultMap = GsonUtils.jsonStrToHashMap(result)
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                if (jsonBase.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success),
                        WaitDialog.TYPE.SUCCESS
                    )
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                            // Reloading only after the success tip is dismissed keeps the reload
                            // from running while the tip is on screen.
                            override fun onDismiss(dialog: WaitDialog?) {
                                getConfig()
                            }
                        })
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(jsonBase),
                        WaitDialog.TYPE.WARNING
                    )
                }
            }
        })
    }



    /**
     * Built on first use, so the device timezone is read once; a later timezone change is not
     * picked up while this activity lives.
     */
    private val dateFormat by lazy {
        val format = SimpleDateFormat("HH:mm")
        val offset = CommonInsUtil.getCurrDevTimezone()
        val currenttime = if (offset >= 0) "+$offset" else "$offset"
        format.timeZone = TimeZone.getTimeZone("GMT$currenttime:00")
        format
    }

    fun timeStampStringToTimeString(timeStampStr: String?): String {
        // The value is a timestamp in seconds and may be fractional; it is multiplied to
        // milliseconds and formatted as HH:mm in the device zone. The !! throws on null.
        val stamp = timeStampStr!!.toDouble()
        val mTime = (stamp * 1000).toLong()
        val d = Date(mTime)
        return dateFormat.format(d)
    }

    private var offpeak_on_en: Int? = -1
    /**
     * Builds HTML for the seven day letters, colouring each day whose digit appears in the
     * comma-separated Week string. For example, "1,3" colours M and W. Matching is on exact
     * tokens, so a token with spaces such as " 1" does not match.
     */
    fun parseWeekStr(week: String): String {
        val sb = StringBuilder()
        val weekList = week.split(',')
        for (day in 0..6) {
            if (weekList.contains(day.toString())) {
                sb.append("<font color=\"#008B45\">${days[day]}</font>")
            } else {
                sb.append(days[day])
            }
        }
        return sb.toString()
    }
}
