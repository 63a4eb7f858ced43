/*
 * Screen for creating or editing one charge/discharge timer. The user picks a start and end
 * hour:minute, a charge or discharge mode and repeat weekdays, and saving sends them to the
 * device. `initView` fills `timeInfo` with defaults, or with the map from the `timerInfo` extra
 * when editing. On save it reads the two time labels and turns them into Unix seconds in the
 * device's timezone. It writes Power, StartTime, EndTime and Week into that map and passes it to
 * `saveConfigToDevice`, which sends it over HTTP or UDP. `startCalendar` and `endCalendar` are
 * shared between the two pickers so that each one can hold the other back.
 */
package com.dortevia.application.ui.setting

import ando.widget.pickerview.builder.TimePickerBuilder
import ando.widget.pickerview.listener.OnTimeSelectChangeListener
import ando.widget.pickerview.listener.OnTimeSelectListener
import ando.widget.pickerview.view.TimePickerView
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.network.UDPControl
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsNa0AddTimerBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Response

class UpcsNA0AddTimerActivity : BaseActivity() {

    /**
     * Inflated in `onCreate` before `initView` runs, because every listener set up there reads
     * through it.
     */
    private lateinit var binding: ActivityUpcsNa0AddTimerBinding

    /**
     * Unix seconds. The defaults, `updateUI` and the pickers set these fields, but the save
     * handler rebuilds its timestamps from the label text instead.
     */
    private var startTimeDate: Long? = null
    private var endTimeDate: Long? = null
    /**
     * The save handler writes this to `timeInfo["Power"]` as 1 or -1. `updateUI` sets it back from
     * any Power value of 0 or more as charging.
     */
    private var isChargePower = true // true is charging & false is discharge
    private val TAG = "UPCSAddTimerActivity"
    private var power = ""
    /**
     * Replaced wholesale in `initView`, either by a fresh default map or by the intent's map. The
     * save handler then overwrites four keys and sends the same instance.
     */
    private var timeInfo = HashMap<String, Any>()
    private val CMDHTTPS_SET_MINICONF = 19
    private var powerMax = 12500
    private var powermin = -12500

    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null

    /**
     * These come from `Calendar.getInstance()`, so they use the phone's default zone. `initView`
     * moves them to today 00:00 and 23:00, and the pickers use them as mutual bounds.
     */
    private var  startCalendar: Calendar = Calendar.getInstance()
    private var  endCalendar: Calendar = Calendar.getInstance()

    /**
     * Builds the zone ID from the device hour offset. An offset of 8 gives "GMT+8:00" and -5 gives
     * "GMT-5:00", so the offset is always written with ":00" minutes.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        val date = SimpleDateFormat("HH:mm")
        val timeZoneString = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone().toString() else CommonInsUtil.getCurrDevTimezone().toString()
        date.timeZone = TimeZone.getTimeZone("GMT${timeZoneString}:00")
        date
    }

    /**
     * No timezone is set, so this formats and parses in the phone's own zone.
     * `parseTimeFromDatePick` depends on that difference.
     */
    private val dataFormatForPhone: SimpleDateFormat by lazy {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm")
        date
    }

    private val dataFormatForDev: SimpleDateFormat by lazy {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val timeZoneString = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone().toString() else CommonInsUtil.getCurrDevTimezone().toString()
        date.timeZone = TimeZone.getTimeZone("GMT${timeZoneString}:00")
        date
    }


    private val dateFormatForLog: SimpleDateFormat by lazy {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeZoneString = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone().toString() else CommonInsUtil.getCurrDevTimezone().toString()
        date.timeZone = TimeZone.getTimeZone("GMT${timeZoneString}:00")
        date
    }

    /**
     * Takes seconds, not milliseconds. For example, 0 with a device offset of +8 formats as
     * "08:00".
     */
    private fun timeStampStringToTimeString(timeStamp: Long): String {
        val date = dateFormat.format(Date(timeStamp * 1000))
        return date
    }

    /**
     * Parses the text as a Double, so "1700000000" works, but text that is not a number throws
     * `NumberFormatException`.
     */
    private fun timeStampLog(timeStampStr: String): String {
        val timeStamp = timeStampStr.toDouble()
        return dateFormatForLog.format(Date((timeStamp * 1000).toLong()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsNa0AddTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The order here matters. Calendars are reset before the pickers can read them, and defaults
     * are computed before `timeInfo` is built from them.
     */
    fun initView() {
        binding.selectType.visibility = View.VISIBLE
        // Highlights charging to match the default `isChargePower = true`.
        binding.selectType.leftBtnSelectedAndViewChange()

        binding.selectType.leftTView.setOnClickListener { view->
            binding.selectType.leftBtnSelectedAndViewChange()
            isChargePower = true
        }
        binding.selectType.rightTView.setOnClickListener { view->
            binding.selectType.rightBtnSelectedAndViewChange()
            isChargePower = false
        }

        // Today at 00:00 and 23:00 in the phone's zone. The seconds and milliseconds are left at
        // their current values.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 0)

        binding.llStarttime.setOnClickListener {
            System.out.println("调试 - 时间时间 -- ")
            // 初始化 startTimePicker，如果已经创建过一次就不用再创建了
            if (startTimePicker == null) {
                // The picker is built only once. If the selection is later than `endCalendar`, it
                // is clamped to that end, so the start can never pass the end.
                startTimePicker = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                    val calendarDate = Calendar.getInstance()
                    calendarDate.time = date
                    var sDate = date
                    // 选择的时间如果大于结束时间就将开始时间设置成跟结束时间一样
                    if (calendarDate.compareTo(endCalendar) > 0) {
                        sDate = endCalendar.time
                    }
                    // Converts the picked wall-clock time into device-zone seconds, not phone-zone
                    // seconds.
                    startTimeDate = parseTimeFromDatePick(sDate)

                    startCalendar.time = sDate
                    // The save handler parses this label as "HH:mm", so whatever is written here
                    // has to keep that shape.
                    binding.tvStarttime.text = HelperUtil.timeStampStringToHour_MinuteString((sDate.time/1000).toString())
                    })
                    .isDialog(true)//是否显示为对话框样式
                    .setSubmitText("Done")
                    .setCancelText("cancel")
                    .setType(booleanArrayOf(false, false, false, true, true, false))//年月日时分秒 的显示与否，不设置则默认全部显示
                    .setTimeSelectChangeListener(
                        OnTimeSelectChangeListener { date -> // 对选择的时间进行判断，如果结束日期小于开始日期，就将开始日期重新设置一遍
                            val calendarDate = Calendar.getInstance()
                            calendarDate.time = date
                            if (calendarDate.compareTo(endCalendar) > 0) {
                                // While the wheels are scrolling, snaps the picker back to the end
                                // time as soon as it moves past it.
                                startTimePicker!!.setDate(endCalendar)
                            }
                        }).setLabel("Y", "M", "D", " hours", " min", "s")
                    .setDate(startCalendar)//如果不设置的话，默认是系统时间
                    .build()
            }
            // 弹出控件
            startTimePicker?.show()
        }

        binding.llEndtime.setOnClickListener {

            // 初始化 endTimePicker，如果已经创建过一次就不用再创建了
            if (endTimePicker == null) {
                endTimePicker = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
                    val calendarDate = Calendar.getInstance()
                    calendarDate.time = date

                    // 对选择的时间进行判断，如果结束时间小于开始日期，就将结束时间重新设置一遍
                    var eDate = date
                    // If the picked end is earlier than the start, the previous `endCalendar`
                    // value is kept, not the start time.
                    if (calendarDate.compareTo(startCalendar) < 0) {
                        eDate = endCalendar.time
                    }

                    endTimeDate = parseTimeFromDatePick(eDate)

                    endCalendar.time = eDate
                    binding.tvEndtime.text = HelperUtil.timeStampStringToHour_MinuteString((eDate.time/1000).toString())
                    })
                    .isDialog(true)//是否显示为对话框样式
                    .setSubmitText("Done")
                    .setCancelText("cancel")
                    .setType(booleanArrayOf(false, false, false, true, true, false))//年月日时分秒 的显示与否，不设置则默认全部显示
                    .setTimeSelectChangeListener(
                        OnTimeSelectChangeListener { date ->
                            val calendarDate = Calendar.getInstance()
                            calendarDate.time = date
                            if (calendarDate.compareTo(startCalendar) < 0) {
                                // During scrolling, an end earlier than the start snaps back to
                                // `startCalendar`.
                                endTimePicker!!.setDate(startCalendar)
                            }
                        }).setLabel("Y", "M", "D", " hours", " min", "s")
                    .setDate(endCalendar)//如果不设置的话，默认是系统时间
                    .build()
            }
            endTimePicker?.show()
        }

        //设置默认时间
        startTimeDate = ((System.currentTimeMillis()/(1000 * 60 * 60 * 24))*(1000 * 60 * 60 * 24))/1000 - CommonInsUtil.getCurrDevTimezone()*60*60
        // Floors the current time to a UTC midnight T in seconds, then subtracts the device
        // offset. With an offset of +8, the start is T − 28800 (00:00 device time) and the end is
        // T + 82800 − 28800 = T + 54000 (23:00 device time).
        endTimeDate = ((System.currentTimeMillis()/(1000 * 60 * 60 * 24))*(1000 * 60 * 60 * 24))/1000 + 23*60*60 - CommonInsUtil.getCurrDevTimezone()*60*60

        // Sent as the Action of the request. It is "Create" for a new timer and "Modify" when a
        // `timerInfo` extra was passed in.
        var requestAction = "Create"
        if (intent.hasExtra("timerInfo") == false) {
            binding.topNav.setTitleString("Add Timer")

            // The same seconds value serves as both Time and TimeId. TimeId also becomes the key
            // under which the map is nested in the request.
            val currTimestamp = Date().getTime()/1000
            timeInfo = hashMapOf(
                "EndTime" to endTimeDate!!,
                "Power" to -1,
                "StartTime" to startTimeDate!!,
                "Time" to currTimestamp.toString(),
                "TimeId" to currTimestamp.toString(),
                "Valid" to 1,
                "Week" to "0,"
            )
            binding.repeatView.updateBtnWithWeekStr("0,")
        } else {
            requestAction = "Modify"
            // This is an unchecked cast. `updateUI` then expects a Long StartTime and EndTime, a
            // String Week, and a Power whose text parses as a number; anything else throws.
            timeInfo = intent.getSerializableExtra("timerInfo") as HashMap<String, Any>
            binding.topNav.setTitleString("Update Timer")
            updateUI(timeInfo)
        }
        binding.configSaveBtn.setOnClickListener {
            // This local formatter hides the lazy `dateFormat` property. It first gives today's
            // date in the device zone, then is reused with a seconds pattern.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            dateFormat.timeZone = TimeZone.getTimeZone("GMT"+(if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone().toString() else CommonInsUtil.getCurrDevTimezone().toString())+":00")
            val dateStr = dateFormat.format(Date(System.currentTimeMillis()))
            dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
            // The start gets 15 seconds and the end gets 00. So the same HH:mm for both, for
            // example 10:00:15 against 10:00:00, gives start > end and is rejected below.
            var startTimestamp = dateFormat.parse("${dateStr} ${binding.tvStarttime.text}:15").time/1000
            var endTimestamp = dateFormat.parse("${dateStr} ${binding.tvEndtime.text}:00").time/1000

            // If the end has already passed today and no repeat days are chosen, both times move
            // forward 86400 seconds to tomorrow. Because both shift, their order is unchanged.
            if ((System.currentTimeMillis()/1000) > endTimestamp) {
                if (binding.repeatView.getWeekStr().isEmpty()) {
                    startTimestamp += (24*60*60)
                    endTimestamp += (24*60*60)
                }
            }

            // Start equal to the end, or later than it, stops here with a toast, and nothing is
            // sent.
            if (startTimestamp > endTimestamp) {
                Toast.makeText(this, "Settings must be in the range", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            timeInfo["Power"] = if (isChargePower) 1 else -1
            timeInfo["StartTime"] = startTimestamp
            timeInfo["EndTime"] = endTimestamp
            val weekString = binding.repeatView.getWeekStr()
            timeInfo["Week"] = weekString

            // Logs the device time and both chosen times in the device zone, using the
            // seconds-to-string conversion.
            Log.e(TAG, "DevTime: ${timeStampLog((System.currentTimeMillis()/1000).toString())}")
            Log.e(TAG, "StartTime: ${timeStampLog(startTimestamp.toString())}")
            Log.e(TAG, "EndTime: ${timeStampLog(endTimestamp.toString())}")
            saveConfigToDevice(timeInfo, requestAction)
        }
    }

    /**
     * Fills the labels, repeat days and mode from an existing timer. It does not touch
     * `startCalendar` or `endCalendar`, so the pickers' bounds stay at 00:00 and 23:00.
     */
    private fun updateUI(timeInfo: HashMap<String, Any>) {
        startTimeDate = timeInfo["StartTime"] as Long
        endTimeDate = timeInfo["EndTime"] as Long

        binding.tvStarttime.text = timeStampStringToTimeString(startTimeDate!!)
        binding.tvEndtime.text = timeStampStringToTimeString(endTimeDate!!)

        binding.repeatView.updateBtnWithWeekStr(timeInfo["Week"] as String)

        if (timeInfo["Power"].toString().toDouble().toInt() >= 0) {
            isChargePower = true
            binding.selectType.leftBtnSelectedAndViewChange()
        } else {
            isChargePower = false
            binding.selectType.rightBtnSelectedAndViewChange()
        }
    }

    /**
     * Keeps the wall-clock reading but changes its zone. With the phone at GMT+0 and the device at
     * +8, a pick of 09:30 is parsed as 09:30 GMT+8, which is 01:30 UTC. Seconds are dropped by the
     * minute pattern.
     */
    private fun parseTimeFromDatePick(date: Date) : Long {
        // date 是选择的日期+时间，然后直接转成秒数并且转换成当前时区的时间
        val dateStr = dataFormatForPhone.format(date)
        val tempDate = dataFormatForDev.parse(dateStr)
        return tempDate!!.time / 1000
    }

    /**
     * This runs only when HTTPS requests are enabled or a device IP is known; otherwise it just
     * logs. The HTTP payload holds ID, Action, DevSn, DevCode, IP and the timer map keyed by its
     * TimeId. The UDP payload maps the action to a one-item TimeId array, plus "List".
     */
    private fun saveConfigToDevice(uiData: HashMap<String, Any>, requestAction: String) {
        if (CommonInsUtil.isIsUseHTTPSReq() || !TextUtils.isEmpty(CommonInsUtil.getDevIpStr())) {
            // Both network callbacks follow this wait dialog with a `TipDialog` on success,
            // failure or an error reply.
            WaitDialog.show("Setting...")
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                val resultHashMap = hashMapOf(
                    "ID" to uiData["TimeId"] as String,
                    "Action" to requestAction,
                    (uiData["TimeId"] as String) to uiData
                ) as HashMap<String, Any>
                val devSN = CommonInsUtil.getCurrentDevSN()
                resultHashMap["DevSn"] = devSN
                val devCode = CommonInsUtil.getCurrentDevId()
                resultHashMap["DevCode"] = devCode
                val ip = HelperUtil.getWLANIPAddr(applicationContext)
                resultHashMap["IP"] = ip

                // 利用 HTTP 下发定时配置
                HttpControl.get().setDeviceTimerConfig(resultHashMap, object: RequestCallBack {
                    override fun onFailure(call: Call, e: IOException) {
                        TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                    }

                    override fun onSuccess(call: Call, response: Response, result: String) {
                        val tempHashMap = GsonUtils.jsonStrToHashMap(result)
                        val jsonResult = GsonUtils.toBean(JsonBase::class.java, result)
                        // An `error` of 0 counts as success. Any other value shows the text that
                        // `FunctionApi` gives for the parsed reply.
                        if (jsonResult.error == 0) {
                            TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(object :
                                DialogLifecycleCallback<WaitDialog>() {
                                override fun onDismiss(dialog: WaitDialog?) {
                                    // Only a newly created timer closes the screen after the
                                    // success tip. An edited timer stays open.
                                    if (intent.hasExtra("timerInfo") == false) {
                                        finish()
                                    }
                                }
                            })
                        } else {
                            TipDialog.show(FunctionApi.getErrorString(jsonResult), WaitDialog.TYPE.WARNING)
                        }
                    }
                })
            } else {
                // 利用 UDP 下发定时配置
                val resultHashMap = hashMapOf(
                    requestAction to arrayOf(uiData["TimeId"] as String)
                ) as HashMap<String, Any>
                var tempHashMap: HashMap<String, Any>
                // A Delete sends an empty List, so only the TimeId in the action array identifies
                // the timer.
                if (requestAction == "Delete") {
                    tempHashMap = hashMapOf()
                } else {
                    tempHashMap = hashMapOf(
                        (uiData["TimeId"] as String) to uiData
                    ) as HashMap<String, Any>
                }
                resultHashMap["List"] = tempHashMap

                UDPControl.get().setDeviceTimerConfig(resultHashMap, object: RequestCallBack {
                    override fun onFailure(call: Call, e: IOException) {
                        TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                    }

                    override fun onSuccess(call: Call, response: Response, result: String) {
                        val tempHashMap = GsonUtils.jsonStrToHashMap(result)
                        val jsonResult = GsonUtils.toBean(JsonBase::class.java, result)
                        // A reply without a "Ret" key gets no dialog from this callback. Ret is
                        // compared as a number, so both 0 and 0.0 count as success.
                        if (tempHashMap.containsKey("Ret")) {
                            if (tempHashMap["Ret"].toString().toDouble() == 0.0) {
                                TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(object :
                                    DialogLifecycleCallback<WaitDialog>() {
                                    override fun onDismiss(dialog: WaitDialog?) {
                                        if (intent.hasExtra("timerInfo") == false) {
                                            finish()
                                        }
                                    }
                                })
                            } else {
                                TipDialog.show(FunctionApi.getErrorString(jsonResult), WaitDialog.TYPE.WARNING)
                            }
                        }
                    }
                })
            }
        } else {
            // No dialog is shown here, so a save with neither HTTPS nor a device IP does nothing
            // the user can see.
            Log.e(TAG, "CommonInsUtil.getDevIpStr is null !")
        }
    }
}
