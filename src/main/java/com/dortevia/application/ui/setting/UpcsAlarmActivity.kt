/*
 * Shows a device's alarms in one list with two tabs: current alarms and paged alarm history. It
 * first loads a table from an asset that maps alarm codes to display text, then sets up the list.
 * Next it fetches the device config to learn the device's time zone, and only after that does it
 * request both alarm lists. Each network callback adds the rows whose code is in the table to its
 * own list, sorts that list newest first, and calls updateUI on the main thread. updateUI puts
 * whichever list matches alarmType into the single shared adapter. The date formatters are lazy,
 * so they read the stored time zone only when a row is first bound.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.JsonDeviceAlarm
import com.dortevia.application.data.JsonDeviceAlarmModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsAlarmBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.io.IOException
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Response

class UpcsAlarmActivity : BaseActivity() {
    private  lateinit var binding: ActivityUpcsAlarmBinding
    /**
     * Current alarms. Pull-to-refresh on this tab clears the list before fetching again; otherwise
     * each response appends to it.
     */
    private val alarmNew = arrayListOf<JsonDeviceAlarm>()
    /**
     * History rows from every page loaded so far. The list is cleared, and the page reset to 1,
     * only when the history tab is pulled to refresh.
     */
    private val alarmHistory = arrayListOf<JsonDeviceAlarm>()
    /**
     * Maps an alarm code, as a string, to its display text. Its keys also act as the filter: rows
     * with any other code are dropped.
     */
    var alarmCodeMap = emptyMap<String, Any>()
    /**
     * 0 means the current tab and 1 means the history tab. This decides which list updateUI shows
     * and what pull-to-refresh reloads.
     */
    private var alarmType = 0
    /**
     * Page number, starting at 1, sent with history requests. Load-more compares it with maxPage
     * to know when to stop.
     */
    private var currentPage = 1
    private var maxPage = 1
    /**
     * Lets the reload button retry the config request first, since both alarm lists depend on its
     * time zone.
     */
    private var timeZoneLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsAlarmBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // The code table must be loaded before any response arrives, because both callbacks filter
        // rows by its keys.
        loadAlarmdata()
        initView()
        getCurrentTimeZone()
    }

    fun loadAlarmdata() {
        var path = "setting_alarm_code.data"
        // These two device models use a different code table.
        if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" ||
            CommonInsUtil.getCurrentDevModel() == "PNZ-UN0") {
            path = "setting_alarm_upcs_code.data"
        }
        val parseUtil = JsonParseUtil()
        val alarmString =
            parseUtil.paresAssetsJson2String(this, path)
        alarmCodeMap = GsonUtils.jsonStringToHashMap(alarmString)
    }

    private fun initView(): Unit {
        //禁止上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.refreshHeader
        binding.selectType.leftBtnSelectedAndViewChange()
        //点击事件
        binding.loadingView.loadingReloadView.setOnClickListener(View.OnClickListener {
            binding.loadingView.show(this)
            // Retries whichever step failed: the config request if the time zone is still missing,
            // otherwise the list for the selected tab.
            if (!timeZoneLoaded) {
                getCurrentTimeZone()
            } else if (binding.selectType.isLeftClicked) {
                getRealTimeAlarm()
            } else {
                getHistoryAlarm()
            }
        })

        binding.selectType.leftTView.setOnClickListener(View.OnClickListener {
            binding.selectType.leftBtnSelectedAndViewChange()
            //禁止上拉加载更多
            binding.refreshLayout.setEnableLoadMore(false)
            var mAdapter: QuickAdapter<JsonDeviceAlarm> =
                binding.recyleContentView.adapter as QuickAdapter<JsonDeviceAlarm>
            mAdapter.replaceAll(alarmNew)
            alarmType = 0
        })
        binding.selectType.rightTView.setOnClickListener(View.OnClickListener {
            binding.selectType.rightBtnSelectedAndViewChange()
            //打开上拉加载更多
            binding.refreshLayout.setEnableLoadMore(true)
            var mAdapter: QuickAdapter<JsonDeviceAlarm> =
                binding.recyleContentView.adapter as QuickAdapter<JsonDeviceAlarm>
            mAdapter.replaceAll(alarmHistory)
            alarmType = 1
        })
        //RecyclerView 的布局管理器(又分为 线性布局、网格布局 和 瀑布流布局3种)
        binding.recyleContentView.layoutManager = LinearLayoutManager(this)
        //设置适配器
        binding.recyleContentView.adapter = object : QuickAdapter<JsonDeviceAlarm>(this, alarmNew, R.layout.device_setting_upcs_alarm_item) {
            override fun convert(holder: QuickViewHolder?, item: JsonDeviceAlarm?, position: Int) {
                // An end time of 0 means the alarm has no end, so only the start time and date are
                // shown. With an end on the same day the text reads "start to end | date". Across
                // two days it reads "start | MM-dd to end | MM-dd-yyyy".
                if (item!!.endTime != 0L) {
                    if (timeStampStringToTimeString(item.time.toString(), dateFormat) == timeStampStringToTimeString(item.endTime.toString(), dateFormat)) {
                        holder?.setText(R.id.tv_time, timeStampStringToTimeString(item.time.toString(), timeFormat) + " to " + timeStampStringToTimeString(item.endTime.toString(), timeFormat) + " | " + timeStampStringToTimeString(item.endTime.toString(), dateFormat))
                    } else {
                        holder?.setText(R.id.tv_time, timeStampStringToTimeString(item.time.toString(), timeFormat) + " | " + timeStampStringToTimeString(item.time.toString(), dateDayAndMonthFormat) + " to " + timeStampStringToTimeString(item.endTime.toString(), timeFormat) + " | " + timeStampStringToTimeString(item.endTime.toString(), dateFormat))
                    }
                } else {
                    holder?.setText(R.id.tv_time, timeStampStringToTimeString(item.time.toString(), timeDateFormat))
                }
                holder?.setText(R.id.tv_num, item!!.num.toString())
                val key = item!!.num.toString()
                // An unmapped code falls back to its own number. The cast requires every map value
                // to be a String.
                val valueRes = if (alarmCodeMap.containsKey(key)) alarmCodeMap.get(key) else key
                holder?.setText(R.id.tv_content, valueRes as String)
            }
        }
        //设置 Footer 为 普通阻尼Footer
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener({
            // The spinner is closed at once; new data shows later through updateUI.
            binding.refreshLayout.finishRefresh()
            if (alarmType == 0) {
                alarmNew.clear()
                getRealTimeAlarm()
            } else {
                currentPage = 1
                alarmHistory.clear()
                getHistoryAlarm()
            }
        })
        binding.refreshLayout.setOnLoadMoreListener({
            // When currentPage reaches maxPage the footer shows that there is no more data.
            if (currentPage == maxPage) {
                //结束加载数据
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                //加载数据
                currentPage++
                getHistoryAlarm()
            }
        })
    }

    private fun getCurrentTimeZone() {
        // The loading view stays up until updateUI hides it.
        binding.loadingView.show(this)
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.hide()
                    // On failure the spinner stops but the loading view stays visible, so its
                    // reload control can still be tapped.
                    binding.loadingView.visibility = View.VISIBLE
                }
            }
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val deviceConfig: JsonEmsConfigModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                // Must be set before any formatter is first used, because each formatter reads the
                // time zone only once.
                CommonInsUtil.setCurrDevTimezone(deviceConfig.timeZone)
                timeZoneLoaded = true
                // Both lists are fetched. The selected tab decides which one appears.
                getRealTimeAlarm()
                getHistoryAlarm()
            }
        })
    }

    /**
     * Formatter offsets are whole hours: a zone of 8 gives "GMT+8:00" and -5 gives "GMT-5:00".
     * Being lazy, each formatter keeps the zone it read on first access.
     */
    val dateDayAndMonthFormat: SimpleDateFormat by lazy {
        val sdf = SimpleDateFormat("MM-dd", Locale.US)
        val str = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone() else CommonInsUtil.getCurrDevTimezone().toString()
        val timeZoneString = "GMT"+ str+":00"
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneString))
        sdf
    }
    val dateFormat: SimpleDateFormat by lazy {
        val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        val str = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone() else CommonInsUtil.getCurrDevTimezone().toString()
        val timeZoneString = "GMT"+ str+":00"
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneString))
        sdf
    }
    val timeDateFormat: SimpleDateFormat by lazy {
        val sdf = SimpleDateFormat("hh:mm:ss a | MM-dd-yyyy", Locale.US)
        // Replaces the am/pm markers with lowercase text.
        val dfs = DateFormatSymbols(Locale.getDefault());
        dfs.amPmStrings = arrayOf("am", "pm");
        sdf.setDateFormatSymbols(dfs);
        val str = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone() else CommonInsUtil.getCurrDevTimezone().toString()
        val timeZoneString = "GMT"+ str+":00"
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneString))
        sdf
    }
    val timeFormat: SimpleDateFormat by lazy {
        val sdf = SimpleDateFormat("hh:mm:ss a", Locale.US)
        val dfs = DateFormatSymbols(Locale.getDefault());
        dfs.amPmStrings = arrayOf("am", "pm");
        sdf.setDateFormatSymbols(dfs);
        val str = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+"+CommonInsUtil.getCurrDevTimezone() else CommonInsUtil.getCurrDevTimezone().toString()
        val timeZoneString = "GMT"+ str+":00"
        sdf.setTimeZone(TimeZone.getTimeZone(timeZoneString))
        sdf
    }

    fun getRealTimeAlarm() {
        val requestBody: Map<String, Any> = mapOf(
            "TimeFrame" to "All",
            "Type" to "All",
            "Time" to System.currentTimeMillis()/1000
        )
        FunctionApi.getAlarmList(requestBody, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.loadingView.hide()
                }
            }
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                System.out.print(result)
                val liveAlarm: JsonDeviceAlarmModel = GsonUtils.toBean(JsonDeviceAlarmModel::class.java, result)
                // A current-alarm row holds the start time at index 0, the code at index 1 and the
                // end time at index 2. Rows with fewer than three values, or with a code not in
                // the table, are skipped.
                liveAlarm.rept.forEach {
                    val noKeyList = alarmCodeMap.keys
                    if (it.size > 2  && noKeyList.contains(it[1].toString())) {
                        alarmNew.add(
                            JsonDeviceAlarm(
                                it[0], it[1].toInt(), it[2].toInt()
                            )
                        )
                    }
                }
                if (alarmNew.size > 1) {
                    // Sorting by the negated time puts the newest alarm first.
                    alarmNew.sortBy { -it.time }
                }
                runOnUiThread {
                    updateUI()
                }
            }
        })
    }

    fun getHistoryAlarm() {
        val requestBody: MutableMap<String, Any> = HashMap()
        requestBody["TimeFrame"] = "All"
        requestBody["Type"] = "All"
        requestBody["Time"] = System.currentTimeMillis()/1000
        // The page field is named differently for HTTPS and plain requests.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            requestBody["PageNumber"] = currentPage
        } else {
            requestBody["Page"] = currentPage
        }
        FunctionApi.getAlarmHistoryList(requestBody, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                var result = e.toString()
                System.out.print(result)
                runOnUiThread {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.loadingView.hide()
                }
            }
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                System.out.print(result)
                val liveAlarm: JsonDeviceAlarmModel = GsonUtils.toBean(JsonDeviceAlarmModel::class.java, result)
                // The total field is used as the number of pages for load-more.
                maxPage = liveAlarm.total.toInt()
                liveAlarm.rept.forEach {
                    val noKeyList = alarmCodeMap.keys
                    // History rows hold the code at index 2, not index 1. Index 1 is passed as the
                    // constructor's fourth argument.
                    if (it.size > 2  && noKeyList.contains(it[2].toString())) {
                        alarmHistory.add(
                            JsonDeviceAlarm(
                                it[0], it[2].toInt(), 0, it[1]
                            )
                        )
                    }
                }
                if (alarmHistory.size > 1) {
                    // Sorts everything loaded so far, so rows from later pages blend into the
                    // earlier ones by time.
                    alarmHistory.sortBy { -it.time }
                }
                runOnUiThread {
                    updateUI()
                }
            }
        })
    }

    fun updateUI () {
        // Shows the list for the selected tab, whichever request has just finished, so a finished
        // history fetch also refreshes the current tab.
        if (alarmType == 0) {
            binding.loadingView.hide()
            binding.loadingView.visibility = View.GONE
            var mAdapter: QuickAdapter<JsonDeviceAlarm> =
                binding.recyleContentView.adapter as QuickAdapter<JsonDeviceAlarm>
            mAdapter.replaceAll(alarmNew)
        } else {
            binding.loadingView.hide()
            binding.loadingView.visibility = View.GONE
            var mAdapter: QuickAdapter<JsonDeviceAlarm> =
                binding.recyleContentView.adapter as QuickAdapter<JsonDeviceAlarm>
            mAdapter.replaceAll(alarmHistory)
        }
        // A page-2 or later load is finishing, so the footer's loading state must be closed.
        if (currentPage > 1) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * The timestamp is in seconds and may be fractional. For example, "1700000000" becomes
     * 1700000000000 ms before formatting. A null string throws. The upper-case replace covers
     * formats that have no custom am/pm markers.
     */
    fun timeStampStringToTimeString(timeStampStr: String?, format: SimpleDateFormat): String {
        var timeStamp = timeStampStr!!.toDouble()
        var time = format.format(java.util.Date((timeStamp * 1000L).toLong())).replace("AM", "am").replace("PM","pm")
        return time
    }
}
