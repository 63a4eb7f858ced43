/*
 * Shows the device's timers as a list and lets the user add, open, enable or disable, and delete
 * them. onResume and pull-to-refresh call getConfig, which fetches the timers through FunctionApi,
 * flattens the response with formatResultMapData and puts the rows into dataList, the list the
 * adapter binds. Each row is a HashMap holding the device's timer fields plus a "TimeId" key.
 * Toggle and delete go through saveConfigToDevice, which sends over HttpControl when HTTPS mode is
 * on and over UDPControl otherwise. A successful save calls getConfig again once its tip dialog
 * closes.
 */
package com.dortevia.application.ui.setting

import android.annotation.SuppressLint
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
import com.dortevia.icannetzero.databinding.ActivityUpcsNa0TimerListBinding
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Response

class UpcsNA0TimerListActivity : BaseActivity() {

    private val TAG = "UPCSTimerListActivity"

    private lateinit var binding: ActivityUpcsNa0TimerListBinding

    /**
     * Assigned at the end of initView. getConfig calls initView again if this is still null before
     * it refreshes the rows.
     */
    private var adapter: QuickAdapter<HashMap<String, Any>>? = null

    private var deviceModel: String = CommonInsUtil.getCurrentDevModel()

    /**
     * The same list object is handed to the adapter's constructor, so getConfig clears and refills
     * it in place rather than replacing it.
     */
    private var dataList = ArrayList<HashMap<String, Any>>(1)

    private var httpsHandler: Handler? = null

    private val CMDHTTPS_GET_MINICONF: Int = 19
    private val CMDHTTPS_SET_MINICONF: Int = 20
    private val CMDHTTPS_GET_MINICONF_AGAIN: Int = 21

    /**
     * The binding must be inflated before initView, because initView wires listeners on the
     * binding's views.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityUpcsNa0TimerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }


    /**
     * Index i is the day number the device uses in "Week", with 0 = Sunday through 6 = Saturday.
     * The letters repeat (S, T), so only the position tells days apart.
     */
    private val days: ArrayList<String> = arrayListOf("S", "M", "T", "W", "T", "F", "S")

    /**
     * Reloads each time the screen comes back to the front, so a timer saved on the add/detail
     * screen shows up on return.
     */
    override fun onResume() {
        super.onResume()
        getConfig()
    }


    /**
     * Built on first use and then kept, so the device timezone is read once per activity instance.
     * An offset of 8 gives "GMT+8:00". An offset of -5 gives "GMT-5:00" because the negative
     * number already carries its sign.
     */
    private var dateFormat : Lazy<SimpleDateFormat> = lazy {
        SimpleDateFormat("HH:mm").apply {
            timeZone = TimeZone.getTimeZone(
                "GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + CommonInsUtil.getCurrDevTimezone()
                else CommonInsUtil.getCurrDevTimezone()) + ":00"
            )
        }
    }

    private fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            getConfig()
        }

        binding.timerAddImgView.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    this@UpcsNA0TimerListActivity,
                    UpcsNA0AddTimerActivity::class.java
                )
            )
        })
        // Vertical, non-reversed list.
        binding.timerRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // convert runs for each visible row and sets its texts and its three listeners from that
        // row's map.
        binding.timerRecyclerView.adapter =
            object : QuickAdapter<HashMap<String, Any>>(
                this@UpcsNA0TimerListActivity,
                dataList,
                R.layout.view_upcs_timer_item
            ) {
                override fun convert(
                    holder: QuickViewHolder?,
                    item: HashMap<String, Any>,
                    position: Int
                ) {

                    // A negative Power is labelled Discharge. Zero or positive is labelled Charge.
                    if ("${item["Power"]}".toLong() < 0) {
                        holder?.setText(R.id.timer_power_tView, "Discharge")
                    } else {
                        holder?.setText(R.id.timer_power_tView, "Charge")
                    }

                    // Start and end are Unix seconds and must already be stored as Long in the
                    // map.
                    val startTime: Long = item["StartTime"] as Long
                    val endTime: Long = item["EndTime"] as Long
                    // Going through String and Double lets both 1 and 1.0 count as enabled.
                    var valid: Int = "${item["Valid"]}".toDouble().toInt()
                    val weekStringFormat: String = "${item["Week"]}"

                    holder?.setText(
                        R.id.timer_time_tView,
                        timeStampStringToTimeString(startTime.toString()) + "-" +
                                timeStampStringToTimeString(endTime.toString())
                    )
                    // The switch only shows the state. Taps are handled by the separate
                    // timer_sw_clickBtn view below.
                    val swichBtn: Switch? = holder?.getView(R.id.timer_sw_switch) as Switch?
                    swichBtn?.setChecked(valid == 1)

                    //$ 设置与天相关的字样
                    holder?.setText(
                        R.id.timer_daysOfWeek_tView,
                        Html.fromHtml(parseWeekStr(weekStringFormat))
                    )

                    // Returning true consumes the long press, so the row's click listener that
                    // opens the details does not fire as well.
                    holder?.setOnLongClickListener(View.OnLongClickListener {
                        val activity =
                            this@UpcsNA0TimerListActivity
                        MessageDialog.show(
                            "Tips",
                            "The timer will be removed from your account. " +
                                    "Are you sure you want to delete this timer?", "Ok", "Cancel"
                        )
                            .setOkButton { baseDialog, v ->
                                refreshCount = 0
                                // A delete needs only the row's TimeId. The payload is built in
                                // saveConfigToDevice.
                                saveConfigToDevice(item, "Delete")
                                // In DialogX, returning false from a button listener lets the
                                // dialog close.
                                false
                            }
                            .setCancelButton { baseDialog, v ->
                                false
                            }
                            .setCancelable(false)
                            .setMaxWidth(activity.getResources().getDisplayMetrics().widthPixels - 80)
                        true
                    })

                    //$ 设置处理定时器启用功能的事件监听处理
                    holder?.setOnClickListener(
                        R.id.timer_sw_clickBtn,
                        View.OnClickListener {

                            // valid is captured per bind. Flipping it and writing it into item
                            // changes the shared map in dataList before the device answers. A
                            // successful save then reloads the list from the device.
                            valid = if (valid == 1) 0 else 1
                            item.put("Valid", valid)
                            saveConfigToDevice(item, "Modify")

                        })
                    //$ 设置 查看定时器详情 的事件监听处理
                    holder?.setOnClickListener(View.OnClickListener {
                        val intent = Intent(
                            this@UpcsNA0TimerListActivity,
                            UpcsNA0AddTimerActivity::class.java
                        )
                        // The whole row, including TimeId, is passed so the add/detail screen can
                        // edit the existing timer instead of creating one.
                        intent.putExtra("timerInfo", item as Serializable)
                        startActivity(intent)
                    })
                }
            } as QuickAdapter<HashMap<String, Any>>?
        adapter = binding.timerRecyclerView.adapter as QuickAdapter<HashMap<String, Any>>
    }

    /**
     * Turns a comma-separated list of day indices into HTML with the selected days in green.
     * Example: "1,3,5" gives S, green M, T, green W, T, green F, S. An empty string splits to
     * [""], the trailing empty item is dropped, and all seven letters stay plain. Matching is by
     * exact string, so only "0" to "6" match.
     */
    internal fun parseWeekStr(week: String): String {
        val sb = StringBuilder()
        val split: List<String> =
            week.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
        for (i in 0 until days.size) {
            if (split.contains((i).toString())) {
                sb.append("<font color=\"#008B45\">" + days[i] + "</font>")
            } else {
                sb.append(days[i])
            }
        }
        return sb.toString()
    }

    internal var refreshCount = 0

    /**
     * In local (non-HTTPS) mode the device IP is needed. Without it the method shows a toast and
     * stops the refresh and loading indicators at once.
     */
    internal fun getConfig() {
        binding.loadingView.show(this)
        if (!CommonInsUtil.isIsUseHTTPSReq() &&
            TextUtils.isEmpty(CommonInsUtil.getDevIpStr())
        ) {
            showToastShort(getString(R.string.fail_load_data_default))
            binding.refreshLayout.finishRefresh()
            binding.loadingView.hide()
            return
        }
        // On success the list is rebuilt only when error is 0. Otherwise the loading view stays
        // visible and shows the device's error text.
        FunctionApi.getDeviceTimer(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                Log.i(TAG, e.toString())
                binding.refreshLayout.finishRefresh()
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                binding.refreshLayout.finishRefresh()
                // The same body is parsed twice: as JsonBase for the error code, and as a raw map
                // for the timer data.
                val resultBean: JsonBase? = GsonUtils.toBean(JsonBase::class.java, result)
                val resultMap = GsonUtils.jsonStrToHashMap(result) as HashMap<String, Any>
                val resultData: MutableList<HashMap<String, Any>> = ArrayList()
                // The bean is non-null asserted, so a body that does not parse into JsonBase
                // throws here.
                if (resultBean!!.error == 0) {
                    val resultList = formatResultMapData(resultMap)
                    dataList.clear()
                    dataList.addAll(resultList)
                    if (adapter == null) {
                        initView()
                    }
                    adapter?.replaceAll(dataList)
                    binding.loadingView.hide()
                    // hide() alone is followed by forcing INVISIBLE so the loading view cannot
                    // cover the list.
                    binding.loadingView.visibility = View.INVISIBLE
                } else {
                    binding.loadingView
                        .setMsgStr(FunctionApi.getErrorString(resultBean))
                    binding.loadingView.show(this@UpcsNA0TimerListActivity)
                }
            }
        })
    }

    /**
     * 对返回的数据进行处理，使得本地显示的定时器数据和当前设备同步
     */
    private fun formatResultMapData(resultMap: HashMap<String, Any>): List<HashMap<String, Any>> {

        // Now in Unix seconds, the same unit as the device's StartTime and EndTime.
        val currTimeUnixTimeStamp = System.currentTimeMillis() / 1000

        var hashMap: MutableMap<String, Any>
        val timeList: MutableList<HashMap<String, Any>> = ArrayList()
        // "List" is a map from TimeId to that timer's field map.
        if (resultMap.containsKey("List")) {
            val listMap: MutableMap<String, Any> = resultMap["List"] as MutableMap<String, Any>//一维数组
            run {
                var entryValue: Any
                val entryIterator: Iterator<*>? = listMap.entries.iterator()
                var e: Map.Entry<String?, Any>?
                var key: String
                while (entryIterator!!.hasNext()) {
                    e = entryIterator.next() as Map.Entry<String?, Any>?
                    hashMap = HashMap()
                    // The entry key becomes the row's TimeId. A skipped entry adds nothing, even
                    // though TimeId is already set.
                    key = e!!.key!!
                    hashMap["TimeId"] = key
                    entryValue = e!!.value
                    val timerHashMap = entryValue as Map<String, Any>

                    // skip entries without "EndTime" or "Week"
                    if (!timerHashMap.containsKey("EndTime") || !timerHashMap.containsKey("Week")) {
                        continue
                    }

                    val endTimeSecond = entryValue["EndTime"] as Long

                    // A one-off timer (empty Week) whose EndTime has passed is moved to its next
                    // occurrence and shown disabled. Repeating timers and unexpired ones are
                    // copied unchanged.
                    if (currTimeUnixTimeStamp > endTimeSecond && (entryValue["Week"] as String).isEmpty()) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        sdf.timeZone = TimeZone.getTimeZone(
                            "GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + CommonInsUtil.getCurrDevTimezone()
                            else CommonInsUtil.getCurrDevTimezone()) + ":00"
                        )
                        // Today's date in the device timezone, which all the following formatting
                        // and parsing also use.
                        val currTimeDate = sdf.format(Date(System.currentTimeMillis()))

                        sdf.applyPattern("HH:mm")
                        // Keeps only the clock times of the old start and end and drops their
                        // original date.
                        val startTimeSecondFormat = sdf.format(entryValue["StartTime"] as Long * 1000L)
                        val endTimeSecondFormat = sdf.format(entryValue["EndTime"] as Long * 1000L)

                        sdf.applyPattern("yyyy-MM-dd HH:mm:ss")
                        // Puts both clock times on today's date, with start at :15 seconds and end
                        // at :00. Example: a 22:00-02:00 timer gives 22:00:15 today and 02:00:00
                        // today. Start is later, so end moves to 02:00 tomorrow.
                        var startTimeSecond = sdf.parse("$currTimeDate $startTimeSecondFormat:15").time / 1000L
                        var endTimeSecond1 = sdf.parse("$currTimeDate $endTimeSecondFormat:00").time / 1000L

                        if (startTimeSecond > endTimeSecond1) {
                            endTimeSecond1 += 86400L
                        }

                        // If today's window has already ended, both ends move one day ahead.
                        // Example: at 23:00 an 08:00-09:00 timer becomes tomorrow
                        // 08:00:15-09:00:00.
                        if (currTimeUnixTimeStamp > endTimeSecond1) {
                            startTimeSecond += 86400L
                            endTimeSecond1 += 86400L
                        }

                        Log.i(TAG, "失效定时器赋值：startTime: ${startTimeSecond}  endTime:${endTimeSecond1}")

                        // Rebuilt rows keep only these six fields and get Valid 0 and an empty
                        // Week. Power becomes an Int and Time becomes a string.
                        hashMap.putAll(
                            mapOf(
                            "EndTime" to endTimeSecond1,
                            "Power" to "${entryValue["Power"]}".toDouble().toInt(),
                            "StartTime" to startTimeSecond,
                            "Time" to "${entryValue["Time"]}",
                            "Valid" to 0,
                            "Week" to ""
                            )
                        )
                    } else{
                        // Non-expired rows copy every device field on top of TimeId. A "TimeId"
                        // key inside the device map would overwrite it.
                        hashMap.putAll((e.value as Map<out String, Any>?)!!)
                    }
                    timeList.add(hashMap as HashMap<String, Any>)
                }
            }
        }
        // "Rept" is a list of maps, each again keyed by TimeId. Entries get the same expiry
        // handling, but only EndTime is required.
        if (resultMap.containsKey("Rept")) {
            // getConfig clears dataList again before refilling it, so this clear does not change
            // the final contents.
            dataList.clear()
            val arrayList = resultMap["Rept"] as List<*> //二维数组
            val reptIterator = arrayList.iterator()

            while (reptIterator.hasNext()) {
                val listMap = reptIterator.next() as MutableMap<String?, Any?>?
                val entryIterator = listMap!!.entries.iterator()
                while (entryIterator.hasNext()) {
                    val e = entryIterator.next()!!
                    hashMap = HashMap()
                    hashMap["TimeId"] = e.key!!
                    val timerMap: MutableMap<String, Any> = e.value as MutableMap<String, Any>

                    // skip entries without "EndTime"
                    if (!timerMap.containsKey("EndTime")) {
                        continue
                    }

                    val endTimeSecond = timerMap["EndTime"] as Long

                    if (currTimeUnixTimeStamp > endTimeSecond && (timerMap["Week"] as String).isEmpty()) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        sdf.timeZone = TimeZone.getTimeZone(
                            "GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + CommonInsUtil.getCurrDevTimezone()
                            else CommonInsUtil.getCurrDevTimezone()) + ":00"
                        )
                        val currTimeDate = sdf.format(Date(System.currentTimeMillis()))

                        sdf.applyPattern("HH:mm")
                        val startTimeSecondFormat = sdf.format(timerMap["StartTime"] as Long * 1000L)
                        val endTimeSecondFormat = sdf.format(timerMap["EndTime"] as Long * 1000L)

                        sdf.applyPattern("yyyy-MM-dd HH:mm:ss")
                        var startTimeSecond = sdf.parse("$currTimeDate $startTimeSecondFormat:15").time / 1000L
                        var endTimeSecond1 = sdf.parse("$currTimeDate $endTimeSecondFormat:00").time / 1000L

                        if (startTimeSecond > endTimeSecond1) {
                            endTimeSecond1 += 86400L
                        }

                        if (currTimeUnixTimeStamp > endTimeSecond1) {
                            startTimeSecond += 86400L
                            endTimeSecond1 += 86400L
                        }

                        Log.i(TAG, "失效定时器赋值：startTime: ${startTimeSecond}  endTime:${endTimeSecond1}")

                        hashMap.putAll(
                            mapOf(
                            "EndTime" to endTimeSecond1,
                            "Power" to "${timerMap["Power"]}".toDouble().toInt(),
                            "StartTime" to startTimeSecond,
                            "Time" to "${timerMap["Time"]}",
                            "Valid" to 0,
                            "Week" to ""
                            )
                        )
                    } else{
                        hashMap.putAll(e.value as Map<out String, Any>)
                    }
                    timeList.add(hashMap as HashMap<String, Any>)
                }
            }
        }
        // Rows from "List" come first, then rows from "Rept", each in the order their maps
        // iterate.
        return timeList
    }

    /**
     * 将定时器配置发送到设备
     */
    @SuppressLint("NewApi")
    internal fun saveConfigToDevice(uiData: HashMap<String, Any>, action: String) {
        // Sends one timer change to the device. action is "Modify" or "Delete". With neither HTTPS
        // mode nor a device IP, it only logs and returns, and no dialog is shown.
        if (!CommonInsUtil.isIsUseHTTPSReq() &&
            TextUtils.isEmpty(CommonInsUtil.getDevIpStr())
        ) {
            Log.e(TAG, "CommonInsUtil.getDevIpStr is null !")
            return
        }
        // The wait dialog is replaced by a TipDialog when the request succeeds or fails.
        WaitDialog.show("Setting...")
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            // The HTTPS payload holds the id, the action and the timer map under its own TimeId.
            // For TimeId "3" this is {"ID":"3","Action":"Modify","3":{...}} plus DevSn, DevCode
            // and the phone's WLAN IP.
            val reqParams = hashMapOf<String, Any>(
                "ID" to uiData["TimeId"] as String,
                "Action" to action,
                (uiData["TimeId"] as String) to uiData
            )
            reqParams["DevSn"] = CommonInsUtil.getCurrentDevSN()
            reqParams["DevCode"] = CommonInsUtil.getCurrentDevId()
            reqParams["IP"] = HelperUtil.getWLANIPAddr(applicationContext)
            HttpControl.get()!!.setDeviceTimerConfig(reqParams, object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        TipDialog.show(
                            getString(R.string.No_Internet),
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val resultBean: JsonBase? =
                        GsonUtils.toBean(JsonBase::class.java, result)
                    if (resultBean!!.error == 0) {
                        // Reloading on dismiss lets the user see the success tip before the list
                        // is refreshed from the device.
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                            .setDialogLifecycleCallback(object :
                                DialogLifecycleCallback<WaitDialog?>() {
                                override fun onDismiss(dialog: WaitDialog?) {
                                    getConfig()
                                }
                            })
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(resultBean),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
        }
        else{
            val dataMap: HashMap<String, Any>
            // The UDP payload maps the action to an array holding the one TimeId, plus "List".
            // Delete of "3" sends {"Delete":["3"],"List":{}}. Modify sends the row under "List"
            // keyed by its TimeId.
            if ("Delete" == action) {
                dataMap = HashMap<String, Any>()
            } else {
                dataMap = hashMapOf<String, Any>(
                    (uiData["TimeId"] as String) to uiData
                )
            }
            val idArray: Array<String> = arrayOf(uiData["TimeId"] as String)
            val netData = hashMapOf<String, Any>(
                action to idArray,
                "List" to dataMap
            )
            UDPControl.get()!!.setDeviceTimerConfig(netData, object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        TipDialog.show(
                            getString(R.string.No_Internet),
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    GsonUtils.jsonStrToHashMap(result)
                    val resultBean: JsonBase? =
                        GsonUtils.toBean(JsonBase::class.java, result)
                    // Same result handling as the HTTPS branch: on success reload after the tip
                    // closes, otherwise show the device's error text.
                    if (resultBean!!.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                            .setDialogLifecycleCallback(object :
                                DialogLifecycleCallback<WaitDialog?>() {
                                override fun onDismiss(dialog: WaitDialog?) {
                                    getConfig()
                                }
                            })
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(resultBean),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
        }
    }

    /**
     * Converts Unix seconds given as text to HH:mm in the device timezone. Parsing through Double
     * also accepts "3600.0". "3600" is 01:00 UTC, so it shows as 09:00 when the device offset is
     * +8.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun timeStampStringToTimeString(timeStampStr: String): String {
        val d = timeStampStr.toDouble()
        val date = Date((d * 1000).toLong())
        return dateFormat.value.format(date)
    }
}
