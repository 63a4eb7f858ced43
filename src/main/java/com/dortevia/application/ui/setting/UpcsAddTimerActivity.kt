/*
 * Screen for creating or editing one charge/discharge timer on a device. Two hour-and-minute
 * pickers set the start and end, a toggle picks charging or discharging, a text field holds the
 * power and a repeat view holds the week days. Times are stored as epoch seconds read in the
 * device's timezone, which CommonInsUtil gives as an hour offset, rather than the phone's. On
 * save, the shown times are re-read for today's date and checked, then written with the power and
 * week into the timeInfo map, which goes to the device over HTTPS or UDP. A device-info request
 * started in initView may later raise the power limits and re-render the form.
 */
package com.dortevia.application.ui.setting

import ando.widget.pickerview.builder.TimePickerBuilder
import ando.widget.pickerview.view.TimePickerView
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.dortevia.icannetzero.databinding.ActivityUpcsAddTimerBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs
import okhttp3.Call
import okhttp3.Response

class UpcsAddTimerActivity : BaseActivity() {
    private lateinit var binding: ActivityUpcsAddTimerBinding

    /**
     * Each picker is built on its first tap and reused afterwards, so its callbacks keep reading
     * the shared calendars below.
     */
    private var startTimePicker: TimePickerView? = null
    private var endTimePicker: TimePickerView? = null
    /**
     * Epoch seconds of the chosen start and end in device time. updateUI and the pickers write
     * them, while the save handler reads the shown text instead.
     */
    private var startTimeDate: Long? = null
    private var endTimeDate: Long? = null

    private val K_Charge_Str = "Charge"
    private val K_Discharge_Str = "Discharge"
    /**
     * True for charge, where power is stored positive; false for discharge, where it is stored
     * negated.
     */
    private var isChargePower = true
    private val TAG = "UPCSAddTimerActivity"
    /**
     * Raw text of the power field, kept current by the TextWatcher and checked only on save.
     */
    private var power = ""
    /**
     * Timer record sent to the device, with keys Time, TimeId, Valid, StartTime, EndTime, Power
     * and Week. For an edit it comes from the "timerInfo" intent extra.
     */
    private var timeInfo = HashMap<String, Any>()

    private val CMDHTTPS_SET_MINICONF: Int = 0x13

    /**
     * Charge accepts 0..powerMax and discharge accepts 1..-powermin. Both bounds are replaced by
     * the device's MochinePower when that reply is positive.
     */
    private var powerMax: Int = 12500
    private var powermin: Int = -12500

    /**
     * Bounds the pickers use to keep start no later than end; Calendar.getInstance gives them the
     * phone's default timezone.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    /* 使用时区转换时间 */
    private val dateFormat = lazy {
        // Builds an id such as "GMT+8:00" for offset 8 or "GMT-5:00" for -5. The lazy value is
        // made once, so a later change of device timezone is not seen by this formatter.
        val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
            "+${CommonInsUtil.getCurrDevTimezone()}"
        } else {
            "${CommonInsUtil.getCurrDevTimezone()}"
        }
        SimpleDateFormat("HH:mm").apply {
            timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
        }
    }
    /**
     * Uses the phone's default timezone, so together with dataFormatForDev it moves a wall-clock
     * time from phone time to device time.
     */
    private val dataFormatForPhone = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    private val dataFormatForDev = lazy {
        val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
            "+${CommonInsUtil.getCurrDevTimezone()}"
        } else {
            "${CommonInsUtil.getCurrDevTimezone()}"
        }
        SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
            timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
        }
    }
    private val dateFormatForLog = lazy {
        val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
            "+${CommonInsUtil.getCurrDevTimezone()}"
        } else {
            "${CommonInsUtil.getCurrDevTimezone()}"
        }
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
        }
    }

    /**
     * Takes epoch seconds, scales them to milliseconds and shows the hour and minute in device
     * time.
     */
    private fun timeStampStringToTimeString(timeStamp: Long): String {
        /* 使用时区转换时间 */
        val time = dateFormat.value.format(Date(timeStamp * 1000))
        return time
    }
    /**
     * Parses the text as a double, so fractional seconds are accepted before scaling to
     * milliseconds.
     */
    private fun timeStampLog(timeStampStr: String):String {
        /* 使用时区转换时间 */
        val time = dateFormatForLog.value.format(Date((timeStampStr.toDouble() * 1000).toLong()))
        return time
    }
    private var deviceModel = CommonInsUtil.getCurrentDevModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsAddTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Wires the pickers, power field, mode toggle and save button, fills the form for add or edit,
     * then asks the device for its power limit.
     */
    fun initView() {
        //charge and discharge
        binding.llChargeDischarge.visibility = View.VISIBLE

        // Default picker range is 00:00 to 23:55 of today in phone time.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 55)

        val instance = this
        binding.llStarttime.setOnClickListener {
            println("调试 - 时间时间 -- ")
            if (startTimePicker == null) {
                startTimePicker = TimePickerBuilder(instance, { date, v ->

                    // 开始时间不能晚于结束时间
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val startDate: Date
                    // The calendar comparison uses the full instant, so a pick later than the end
                    // is clamped to the end; for example, with the end at 18:00, a pick of 20:00
                    // gives 18:00.
                    if (cal.compareTo(endCalendar) > 0) {
                        startDate = endCalendar.time
                    } else {
                        startDate = date
                    }
                    startTimeDate = parseTimeFromDatePick(startDate)
                    startCalendar.time = startDate
                    binding.tvStarttime.text = HelperUtil.timeStampStringToHour_MinuteString((startDate.time/1000).toString())
                })
                    .setLabel("Y", "M", "D", " hours", " min", "s")                       //默认设置为年月日时分秒
                    .setDate(startCalendar)
                    .setSubmitText("Done")
                    .setCancelText("cancel")
                    .setType(booleanArrayOf(false,false,false,true,true,false))
                    .setTimeSelectChangeListener {
                        // While the wheels turn, a time past the end is snapped back to the end.
                        val cal = Calendar.getInstance()
                        cal.time = it
                        if (cal.compareTo(endCalendar) > 0) {
                            startTimePicker!!.setDate(endCalendar)
                        }
                    }
                    .isDialog(true)
                    .build()
            }
            startTimePicker?.show()
        }

        binding.llEndtime.setOnClickListener {
            if (endTimePicker == null) {
                endTimePicker = TimePickerBuilder(instance, { date, v ->

                    // 结束时间早于开始时间时保留原结束时间
                    val cal = Calendar.getInstance()
                    cal.time = date
                    val endDate: Date
                    // A pick earlier than the start is dropped and the previous end kept, whereas
                    // the start picker clamps instead.
                    if (cal.compareTo(startCalendar) < 0) {
                        endDate = endCalendar.time
                    } else {
                        endDate = date
                    }
                    endTimeDate = parseTimeFromDatePick(endDate)
                    endCalendar.time = endDate
                    binding.tvEndtime.text = HelperUtil.timeStampStringToHour_MinuteString((endDate.time/1000).toString())
                })
                    .setLabel("Y", "M", "D", " hours", " min", "s")                       //默认设置为年月日时分秒
                    .setDate(endCalendar)
                    .setSubmitText("Done")
                    .setCancelText("cancel")
                    .setType(booleanArrayOf(false,false,false,true,true,false))
                    .setTimeSelectChangeListener {
                        val cal = Calendar.getInstance()
                        cal.time = it
                        // Snaps the wheel forward to the start while scrolling.
                        if (cal.compareTo(startCalendar) < 0) {
                            endTimePicker!!.setDate(startCalendar)
                        }
                    }
                    .isDialog(true)
                    .build()
            }
            endTimePicker?.show()
        }

        binding.edValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Stores the text as typed; blank or non-numeric input is rejected only on save.
                power = binding.edValue.text.toString()
            }

        })
        // 默认为今天的0点的时间戳,计算时区
        startTimeDate = System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) / 1000 - CommonInsUtil.getCurrDevTimezone() * 60 * 60
        // 默认为今天的23点55分的时间戳
        endTimeDate = System.currentTimeMillis() / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) / 1000 + 23 * 60 * 60 + 55 * 60 - CommonInsUtil.getCurrDevTimezone() * 60 * 60

        // The action sent with the save is Create for a new timer and Modify when a timerInfo
        // extra is passed.
        var action = "Create"
        if (!intent.hasExtra("timerInfo")) {
            binding.topNav.setTitleString("Add Timer")
            // Both ids use the current epoch seconds. StartTime and EndTime come from the defaults
            // above: current milliseconds are floored to a whole UTC day, turned into seconds, and
            // the offset in hours times 3600 is subtracted. With offset 8 the start is 16:00 UTC
            // the day before, which is 00:00 device time, and the end is 86100 seconds (23:55)
            // later.
            val time = Date().time /1000
            // 装置返回的 Time 的格式为纯数字,故这里作处理
            timeInfo = hashMapOf(
                "Time" to time.toString(),
                "TimeId" to time.toString(),
                "Valid" to 1,
                "StartTime" to startTimeDate!!,
                "EndTime" to endTimeDate!!,
                "Power" to 0,
                "Week" to "0," // 1- SUN, 2- MON, 3- TURE, 4- WEY, 5- THUR, 6- FRI, 7- SAT
            )

            // Week "0," is what a new timer passes to the repeat view.
            binding.repeatView.updateBtnWithWeekStr(timeInfo["Week"] as String)

        } else {
            action = "Modify"
            // The extra must be a HashMap whose StartTime and EndTime are Long, since updateUI
            // casts them.
            timeInfo = intent.getSerializableExtra("timerInfo") as HashMap<String, Any>
            binding.topNav.setTitleString("Update Timer")
            updateUI(timeInfo)
        }

        binding.upcsTimerChargeDischargeBtn.setOnClickListener {
            // The mode is decided from the button's label, and the subtitle shows the matching
            // limit.
            if (binding.upcsTimerChargeDischargeBtn.text == K_Discharge_Str) {
                binding.upcsTimerChargeDischargeBtn.setText(K_Charge_Str)
                binding.tvConfigSubtitle.text = "Limit: 0W ~ ${powerMax}W"
                isChargePower = true
            } else {
                binding.upcsTimerChargeDischargeBtn.setText(K_Discharge_Str)
                binding.tvConfigSubtitle.text = "Limit: 1W ~ ${-powermin}W"
                isChargePower = false
            }
        }

        binding.configSaveBtn.setOnClickListener {
            // Today's date in device time. The shown start and end text is placed on this date,
            // not on the dates held by the pickers.
            val curDate = SimpleDateFormat("yyyy-MM-dd").apply {
                /* 使用时区转换时间 */
                val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
                    "+${CommonInsUtil.getCurrDevTimezone()}"
                } else {
                    "${CommonInsUtil.getCurrDevTimezone()}"
                }

                timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
            }.format(Date(System.currentTimeMillis()))

            // 按时区格式
            val startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                /* 使用时区转换时间 */
                val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
                    "+${CommonInsUtil.getCurrDevTimezone()}"
                } else {
                    "${CommonInsUtil.getCurrDevTimezone()}"
                }

                timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
            }.parse(
                curDate + " " + binding.tvStarttime.text + ":15"
            ).time / 1000

            // Start is parsed with 15 seconds and end with 0, so equal times are refused below:
            // 08:30 to 08:30 gives a start 15 seconds after the end.
            val endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
                /* 使用时区转换时间 */
                val timeZoneStr: String = if (CommonInsUtil.getCurrDevTimezone() >= 0) {
                    "+${CommonInsUtil.getCurrDevTimezone()}"
                } else {
                    "${CommonInsUtil.getCurrDevTimezone()}"
                }

                timeZone = TimeZone.getTimeZone("GMT$timeZoneStr:00")
            }.parse(
                curDate + " " + binding.tvEndtime.text + ":00"
            ).time / 1000

            // 如果现在的时间已超过配置的时间,将开始及结束时间加一天,只有在单次模式时有此设置
            var startTs = startDate
            // A one-shot timer (empty week string) whose end has already passed today is moved one
            // day ahead by 86400 seconds; repeating timers keep today's date.
            var endTs = endDate
            val weekStr = binding.repeatView.getWeekStr()
            if (System.currentTimeMillis() / 1000 > endDate) {
                if (weekStr.length == 0) {
                    startTs += 24 * 60 * 60
                    endTs += 24 * 60 * 60
                }
            }

            // Equal start and end also land here because of the 15-second offset.
            if (startTs > endTs) {
                Toast.makeText(this, "Settings must be in the range", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            // The pattern also matches negatives and decimals, so a value that is not a whole
            // Int, such as "1.5", is refused here. An empty field fails the pattern and gets the
            // range message.
            if (!isNumeric(power) || power.toIntOrNull() == null) {
                // Builds the message from the current mode so it matches the limit shown in the
                // subtitle.
                var powerLimit = powerMax
                var powerLimitTemp = 0;
                if (!isChargePower) {
                    powerLimit = -powermin
                    powerLimitTemp = 1;
                }
                showToastLong("It must be between ${powerLimitTemp} and ${powerLimit}.")

                return@setOnClickListener
            }
            if (isChargePower) {
                if (power.toInt() < 0 || power.toInt() > powerMax) {
                    showToastLong("It must be between 0 and ${powerMax}.")
                    return@setOnClickListener
                }
            }
            if (!isChargePower) {
                if (power.toInt() < 1 || power.toInt() > -powermin) {
                    showToastLong("It must be between 1 and ${-powermin}.")
                    return@setOnClickListener
                }
            }

            // Discharge is stored negated; for example, discharge with 500 gives Power -500.
            timeInfo["Power"] = if (isChargePower) power.toInt() else -power.toInt()
            timeInfo["StartTime"] = startTs
            timeInfo["EndTime"] = endTs
            timeInfo["Week"] = weekStr//1-周日，...,7-周六

            // Logs now, start and end as device-time text for checking the conversion.
            Log.e(TAG,"DevTime: "+ timeStampLog((System.currentTimeMillis() / 1000).toString()) )
            Log.e(TAG,"StartTime: "+ timeStampLog(startTs.toString()))
            Log.e(TAG,"EndTime: "+ timeStampLog(endTs.toString()))


            // For an edit, the TimeId from the extra is reused with action Modify.
            saveConfigToDevice(timeInfo, action)
        }

        // The device-info reply may arrive after the form is already shown.
        FunctionApi.getDeviceInfo(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonMap = GsonUtils.jsonStrToHashMap(result)
                if (jsonMap.containsKey("Inverter")) {
                    // 获取已设定的最大功率
                    val inverter = jsonMap["Inverter"] as Map<String, Any?>
                    if (inverter.containsKey("MochinePower")) {
                        val mochinePower = inverter["MochinePower"].toString().toDouble().toInt()
                        if (mochinePower > 0) {
                            powerMax = mochinePower
                            powermin = -mochinePower
                            println("调试调试 -- 充放电：min: $powermin" + "max: $powerMax")
                            // updateUI rewrites the times, week and power field from timeInfo, so
                            // the subtitle shows the new limit and any text typed before the reply
                            // is replaced by the stored power.
                            updateUI(timeInfo)
                        }
                    }
                }
            }

        })
    }

    private fun isNumeric(str: String): Boolean {
        // Accepts an optional minus sign, a whole part without leading zeros and an optional
        // fraction: "12", "-3" and "0.5" match, while "012" and "" do not.
        val pattern: Pattern = Pattern.compile("^[-]?(0|[1-9]\\d*)(\\.\\d+)?\$")
        val isNum: Matcher = pattern.matcher(str)
        if (!isNum.matches()) {
            return false
        }
        return true
    }

    // 更新界面显示
    private fun updateUI(timeInfo: HashMap<String, Any>) {
        // The casts need Long values. The sign of Power picks the mode and its absolute value
        // fills the field, so -500 shows Discharge with 500.
        startTimeDate = timeInfo["StartTime"] as Long
        endTimeDate = timeInfo["EndTime"] as Long
        binding.tvStarttime.text = timeStampStringToTimeString(startTimeDate!!)
        binding.tvEndtime.text = timeStampStringToTimeString(endTimeDate!!)

        binding.repeatView.updateBtnWithWeekStr(timeInfo["Week"] as String)

        var powerValue = timeInfo["Power"].toString().toDouble().toInt()
        updatePowerUIWith(powerValue >= 0)

        binding.edValue.setText(abs(powerValue).toString())
    }

    /**
     * Also sets isChargePower, which the save handler reads to choose the range and the sign.
     */
    private fun updatePowerUIWith(isPowerCharge: Boolean) {
        if (isPowerCharge) {
            binding.upcsTimerChargeDischargeBtn.setText(K_Charge_Str)
            binding.tvConfigSubtitle.text = "Limit: 0W ～ ${powerMax}W"
            isChargePower = true
        } else {
            binding.upcsTimerChargeDischargeBtn.setText(K_Discharge_Str)
            binding.tvConfigSubtitle.text = "Limit: 1W ～ ${-powermin}W"
            isChargePower = false
        }
    }

    /**
     * Formats the date as phone wall time and reads that text back as device wall time, so a
     * picked 08:00 means 08:00 on the device clock. With device offset 8, the result is the
     * seconds of 00:00 UTC that day; seconds are dropped by the minute pattern.
     */
    private fun parseTimeFromDatePick(date: Date): Long {
        /* 使用时区转换时间 */

        val curDate = dataFormatForPhone.value.format(date)
        val convertDate = dataFormatForDev.value.parse(curDate)

        return convertDate.time / 1000
    }

    //http或者udp请求，保存定时信息
    private fun saveConfigToDevice(uiData: HashMap<String, Any>, action: String) {
        // UDP needs the device IP; without it the method returns before any dialog opens.
        if (!CommonInsUtil.isIsUseHTTPSReq() && TextUtils.isEmpty(CommonInsUtil.getDevIpStr())) {
            Log.e(TAG, "CommonInsUtil.getDevIpStr is null !")
            return
        }

        WaitDialog.show("Setting...")

        // HTTPS sends ID, Action and the whole record under its own TimeId key, plus the serial,
        // device code and the phone's WLAN address.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            var paramSetting = hashMapOf<String, Any>(
                "ID" to uiData["TimeId"] as String,
                "Action" to action,
                uiData["TimeId"] as String to uiData,
            )

            paramSetting["DevSn"] = CommonInsUtil.getCurrentDevSN()
            paramSetting["DevCode"] = CommonInsUtil.getCurrentDevId()
            paramSetting["IP"] = HelperUtil.getWLANIPAddr(applicationContext)

            HttpControl.get().setDeviceTimerConfig(paramSetting, object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val resultData = GsonUtils.jsonStrToHashMap(result)
                    val resultBase = GsonUtils.toBean(JsonBase::class.java, result)
                    // An error of 0 counts as success. After the success tip closes, the screen
                    // finishes only for a new timer, so an edit stays open.
                    if (resultBase.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                            override fun onDismiss(dialog: WaitDialog) {
                                if (!intent.hasExtra("timerInfo")) {
                                    finish()
                                }
                            }
                        })
                    } else {
                        TipDialog.show(FunctionApi.getErrorString(resultBase), WaitDialog.TYPE.WARNING)
                    }
                }

            })
        } else {
            var actionName = action
            // The UDP body uses the action name as the key for an array holding the TimeId, plus a
            // List map from TimeId to the record; Delete sends an empty List.
            var map = if (actionName == "Delete") HashMap<String, Any>() else
                hashMapOf(
                    uiData["TimeId"] as String to uiData
                )
            val param = hashMapOf<String, Any>(
                actionName to arrayOf(uiData["TimeId"] as String),
                "List" to map
            )

            UDPControl.get().setDeviceTimerConfig(param, object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val resultData = GsonUtils.jsonStrToHashMap(result)
                    val resultBase = GsonUtils.toBean(JsonBase::class.java, result)
                    // Only a reply containing Ret is handled. Ret 0 is success, with the same
                    // finish rule as HTTPS; other values show the error text from JsonBase.
                    if (resultData.containsKey("Ret")) {
                        if (resultData["Ret"].toString().toDouble() == 0.0) {
                            TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                                override fun onDismiss(dialog: WaitDialog) {
                                    if (!intent.hasExtra("timerInfo")) {
                                        finish()
                                    }
                                }
                            })
                        } else {
                            TipDialog.show(FunctionApi.getErrorString(resultBase), WaitDialog.TYPE.WARNING)
                        }
                    }
                }

            })
        }
    }
}
