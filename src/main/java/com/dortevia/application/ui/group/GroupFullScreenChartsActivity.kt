/*
 * Shows a group's energy history full screen: a line chart for day ranges, and a grouped bar chart
 * for month, year and total ranges. A request built from timeIndex and currentDate goes to the
 * group history call. The response lists are parsed into fields, and updataChartUI draws the chart
 * that fits timeIndex from those fields and the series toggles. onClick flips the toggle arrays
 * dwData and pvData and redraws from the last response without a new request. The date picker
 * changes timeIndex and currentDate, then calls initData, which clears all lists and charts before
 * requesting again.
 */
package com.dortevia.application.ui.group

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.NZApplication
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.ChartsUtil.MaxMinTuple
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupFullScreenChartsBinding

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

import okhttp3.Call
import okhttp3.Response

/**
 * The activity handles clicks for the six series icons and the two PV labels itself; date picks
 * arrive through the picker's sure listener set in initView.
 */
class GroupFullScreenChartsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityGroupFullScreenChartsBinding
    /**
     * Start of the shown range in epoch milliseconds, local midnight for day ranges; it is divided
     * by 1000 when sent, so the request gets seconds.
     */
    private var currentDate: Long = 0
    /**
     * Range selector: 0 yesterday, 1 today, 2 a picked day, 3 month, 4 year, 5 total. Values below
     * 3 request 15-minute day data and draw the line chart; the others draw bars.
     */
    private var timeIndex = 1
    private var currenExact: String = ""
    /**
     * Response series, reset to null by initData on every request. updataChartUI draws nothing
     * while load, solar, grid, battery or generator is still null.
     */
    private var loadList: List<Long>? = null
    private var solarList: List<Long>? = null
    private var gridList: List<Long>? = null
    private var toGridList: List<Long>? = null
    private var toLoadList: List<Long>? = null
    private var toBatteryList: List<Long>? = null
    private var toGenList: List<Long>? = null
    private var batList: List<Long>? = null
    private var genList: List<Long>? = null
    /**
     * These point at the axes of whichever chart was configured last. initLinechart and
     * initBarChartView each reassign them, so one of them must run before any axis setting for its
     * chart.
     */
    private lateinit var xAxis: XAxis
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    private var socList: List<Long>? = ArrayList()
    private var pv1List: List<Long>? = ArrayList()
    private var pv2List: List<Long>? = ArrayList()
    private var dateList: List<String> = ArrayList()
    /**
     * Running extremes for the line chart. They are reset to zero before each draw, so the
     * collected left range always includes zero.
     */
    private var extremumY = MaxMinTuple(0, 0, 0, 0)
    private val K_Chart_AnimationDuration = 500

    /**
     * dwNormal, dwSelect, dwData and imBt share one index order: load, solar, grid, battery,
     * generator, SOC. onClick relies on this order to pick the icon for a toggled series.
     */
    private val dwNormal = arrayListOf(
        R.mipmap.eu_home_normal,
        R.mipmap.eu_solar_normal,
        R.mipmap.eu_grid_normal,
        R.mipmap.eu_battery_normal,
        R.mipmap.eu_gen_normal,
        R.mipmap.eu_soc_normal
    )
    private val dwSelect = arrayListOf(
        R.mipmap.eu_home_selected,
        R.mipmap.eu_solar_selected,
        R.mipmap.eu_grid_selected,
        R.mipmap.eu_battery_selected,
        R.mipmap.eu_gen_selected,
        R.mipmap.eu_soc_selected
    )
    /**
     * Visibility toggles per series, all on at start; index 5 (SOC) only affects the line chart.
     */
    private val dwData = booleanArrayOf(true, true, true, true, true, true)
    /**
     * Toggles for the PV1 and PV2 lines, which exist only in the line chart.
     */
    private val pvData = booleanArrayOf(true, true)
    /**
     * Indexed by timeIndex, but only entries 3 to 5 are sent, as the request type for month, year
     * and total.
     */
    private val timeStr = arrayListOf("Yesterday", "Today", "Week", "month", "year", "total")

    private val imBt by lazy {
        arrayListOf(binding.imLoad, binding.imSolar, binding.imGrid, binding.imBat, binding.imGem, binding.imSoc)
    }
    /**
     * One shared formatter whose pattern is switched between uses, so every format or parse
     * applies its own pattern first. It works in the device's default time zone.
     */
    private val dateFormat by lazy { SimpleDateFormat() }
    private var isTimeZoneOK = false
    /**
     * Paint for the charts' no-data text: white, centered, 20 dp converted to pixels.
     */
    private val mInfoPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = DensityUtil.dip_to_px(NZApplication.getGlobalContext(), 20f)
    }

    /**
     * initView must run before initData, because it reads the timeIndex and currentDate from the
     * intent that the first request uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupFullScreenChartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    /**
     * Wires the click listeners and the date picker, styles the PV labels, configures the line
     * chart and loads the starting range from the intent.
     */
    fun initView() {
        for (i in imBt) {
            i.setOnClickListener(this)
        }
        binding.tvPv1.setOnClickListener(this)
        binding.tvPv2.setOnClickListener(this)
        // setCompoundDrawables draws only within the bounds already set on a drawable, so each
        // icon gets a 40 by 2 pixel box first.
        var drawable: Drawable? = if (pvData[0]) ResourcesCompat.getDrawable(
            resources, R.drawable.icon_chart_pv_line, null
        ) else ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
        drawable?.setBounds(0, 0, 40, 2)
        binding.tvPv1.setCompoundDrawables(drawable, null, null, null)
        drawable = if (pvData[1]) ResourcesCompat.getDrawable(
            resources, R.drawable.icon_chart_pv_line, null
        ) else ResourcesCompat.getDrawable(
            resources, R.drawable.icon_chart_pv_line_gray, null
        )
        drawable?.setBounds(0, 0, 40, 2)
        binding.tvPv2.setCompoundDrawables(drawable, null, null, null)
        binding.tvDate.setOnClickListener {
            binding.dateChoose.show()
        }
        // Each picker type sets timeIndex and a start time, then reloads through initData. An
        // unknown type only updates the label and currenExact.
        binding.dateChoose.setSureListener { lable, type, exact ->
            binding.tvDate.text = lable
            currenExact = exact
            when (type) {
                "Year" -> {
                    timeIndex = 4
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // The year label is padded to the first second of that year's first day before
                    // parsing; the month branch below pads a year-month label the same way.
                    currentDate = dateFormat.parse("${lable}-01-01 00:00:00").time
                    initData()
                }

                "Month" -> {
                    timeIndex = 3
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.parse("${lable}-01 00:00:00").time
                    initData()
                }

                "Query" -> {
                    // Yesterday is today's local midnight minus 86400000 ms, one day. Today is
                    // that midnight itself, and any other label is parsed as a yyyy-MM-dd day with
                    // timeIndex 2.
                    if (lable == "Yesterday") {
                        dateFormat.applyPattern("yyyy-MM-dd")
                        val tt = dateFormat.format(Date()) + " 00:00:00"
                        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                        val time = dateFormat.parse(tt).time
                        timeIndex = 0
                        currentDate = time - 86400000L
                    } else if (lable == "Today") {
                        dateFormat.applyPattern("yyyy-MM-dd")
                        val tt = dateFormat.format(Date()) + " 00:00:00"
                        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                        val time = dateFormat.parse(tt).time
                        timeIndex = 1
                        currentDate = time
                    } else {
                        timeIndex = 2

                        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                        currentDate = dateFormat.parse("${lable} 00:00:00").time
                    }
                    initData()
                }

                "Total" -> {
                    timeIndex = 5
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // The total range always starts from the fixed start date written here.
                    currentDate = dateFormat.parse("2014-01-01 00:00:00").time
                    initData()
                }
            }
        }

        initLinechart()
        // Today's midnight is found by formatting the date alone, appending a zero time and
        // parsing with the full pattern. It is used only when the intent carries no currentDate.
        dateFormat.applyPattern("yyyy-MM-dd")
        val tt = dateFormat.format(Date()) + " 00:00:00"
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
        val time = dateFormat.parse(tt).time
        currentDate = intent.getLongExtra("currentDate", time)
        timeIndex = intent.getIntExtra("timeIndex", 1)
        val title = intent.getStringExtra("timeLabelTitle")
        // A missing or empty title falls back to "Today", which matches the default timeIndex of
        // 1.
        binding.tvDate.text = if (title.isNullOrEmpty()) "Today" else title

    }

    /**
     * 初始化折线图
     */
    private fun initLinechart() {
        // Runs at start and again before each line draw, and each run re-points the shared axis
        // fields at the line chart.
        binding.lcChart.setDrawGridBackground(false)
        binding.lcChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.lcChart.setDrawBorders(false)
        binding.lcChart.setDoubleTapToZoomEnabled(false)
        binding.lcChart.setExtraBottomOffset(5f)
        xAxis = binding.lcChart.xAxis
        leftYAxis = binding.lcChart.axisLeft
        rightsYAxis = binding.lcChart.axisRight
        leftYAxis.setDrawGridLines(false)
        leftYAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        leftYAxis.setTextColor(
            ResourcesCompat.getColor(
                binding.lcChart.resources, R.color.charTtitleColor, null
            )
        )
        leftYAxis.setDrawZeroLine(true)
        leftYAxis.zeroLineColor = ResourcesCompat.getColor(
            binding.lcChart.resources, R.color.charTtitleColor, null
        )
        leftYAxis.zeroLineWidth = 1f
        leftYAxis.axisLineWidth = 1f
        leftYAxis.axisLineColor = Color.GRAY
        // values between -1 and 1 keep one decimal, larger ones are rounded
        leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            if (value > 1f || value < -1f) {
                // Exactly 1 or -1 take the one-decimal branch and show as "1.0" or "-1.0"; 2.6
                // rounds to "3".
                Math.round(value).toString()
            } else {
                String.format("%.1f", value)
            }
        }
        rightsYAxis.isEnabled = true
        rightsYAxis.setDrawGridLines(false)
        rightsYAxis.setDrawZeroLine(false)
        rightsYAxis.zeroLineWidth = 1f
        rightsYAxis.axisLineWidth = 1f
        rightsYAxis.setTextColor(
            ResourcesCompat.getColor(
                binding.lcChart.resources, R.color.charTtitleColor, null
            )
        )
        // SOC is the only series on this axis, and addLine scales it to a tenth of its raw value.
        rightsYAxis.valueFormatter =
            GroupChartsFragment.RightYAxisValueFormatter()
        rightsYAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        rightsYAxis.labelXOffset = 20f
        rightsYAxis.mAxisMinimum = 100f
        rightsYAxis.mAxisMinimum = 0f

        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor = ResourcesCompat.getColor(binding.lcChart.resources, R.color.charTtitleColor, null)
        xAxis.setLabelCount(8, false)
        xAxis.setDrawAxisLine(false)
        // X values are list positions, so value 3 shows dateList[3]; positions past the end of the
        // list show an empty label.
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            var text = ""
            if (value < dateList.size) {
                text = dateList[value.toInt()]
            }
            text
        }
        val legend: Legend = binding.lcChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12))
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL

        legend.setDrawInside(false)
        // The legend is styled but hidden.
        legend.isEnabled = false
        binding.lcChart.setNoDataText("No report data")
        binding.lcChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
        binding.lcChart.setNoDataTextColor(Color.WHITE)
        binding.lcChart.invalidate()
        binding.lcChart.description = null
        binding.lcChart.minOffset = 20f
        // Both axes animate for 500 ms each time the chart is configured.
        binding.lcChart.animateY(K_Chart_AnimationDuration, Easing.Linear)
        binding.lcChart.animateX(K_Chart_AnimationDuration, Easing.Linear)
    }

    /**
     * 初始化条形图
     */
    private fun initBarChartView() {
        // Re-points xAxis, leftYAxis and rightsYAxis at the bar chart, so later axis changes
        // affect the bar chart until initLinechart runs again. The right axis is disabled below,
        // leaving one value scale.
        binding.bcChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.bcChart.setDrawGridBackground(false)
        binding.bcChart.setDrawBarShadow(false)
        binding.bcChart.setHighlightFullBarEnabled(false)
        binding.bcChart.setDoubleTapToZoomEnabled(false)
        binding.bcChart.legend.isEnabled = false
        binding.bcChart.setExtraBottomOffset(5f)
        binding.bcChart.setDrawBorders(false)
        xAxis = binding.bcChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor =
            ResourcesCompat.getColor(binding.bcChart.resources, R.color.white, null)
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false)

        leftYAxis = binding.bcChart.axisLeft

        rightsYAxis = binding.bcChart.axisRight
        leftYAxis.setTextColor(
            ResourcesCompat.getColor(
                binding.bcChart.resources,
                R.color.charTtitleColor,
                null
            )
        )
        rightsYAxis.setDrawAxisLine(false)
        rightsYAxis.isEnabled = false

        xAxis.setDrawGridLines(false)
        // X labels are tilted 20 degrees, with about six shown.
        xAxis.labelRotationAngle = 20f
        xAxis.setLabelCount(6, false)
        rightsYAxis.enableGridDashedLine(10f, 10f, 0f)
        rightsYAxis.setDrawGridLines(false)
        val legend = binding.bcChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = resources.getDimension(R.dimen.sp_11)
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL

        legend.setDrawInside(false)
        legend.textColor =
            ResourcesCompat.getColor(binding.bcChart.resources, R.color.charTtitleColor, null)
        binding.bcChart.setNoDataText("No report data")
        binding.bcChart.setNoDataTextColor(Color.WHITE)
        binding.bcChart.invalidate()
        binding.bcChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
        binding.bcChart.description = null
        binding.bcChart.minOffset = 20f
    }

    /**
     * Clears every series and both charts, then requests data for the current timeIndex and
     * currentDate. The response handler fills the fields and calls updataChartUI.
     */
    fun initData() {
        loadList = null
        solarList = null
        gridList = null
        batList = null
        genList = null
        socList = null
        pv1List = null
        pv2List = null
        toLoadList = null
        toGridList = null
        toBatteryList = null
        toGenList = null
        binding.bcChart.clear()
        binding.bcChart.fitScreen()
        binding.lcChart.clear()
        binding.lcChart.fitScreen()
        // The top bar shows the current group's Name.
        binding.topNav.titleTextView?.text = CommonInsUtil.getCurrentGroup().Name
        HttpControl.get().getGroupDetailHistoryChartPom(createReportData(), object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // On a network failure only an error tip is shown; the charts stay cleared.
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val base = GsonUtils.toBean(JsonBase::class.java, result)
                val dataMap = GsonUtils.jsonStrToHashMap(result)
                try {
                    // Codes 0 and -1 pass. Any other code shows the server's Msg, or the text from
                    // FunctionApi.getErrorString when Msg is absent, and blanks both charts.
                    // Parsing goes on afterwards, so a "list" in the same response still fills the
                    // series.
                    if (base.error != 0 && base.error != -1) {
                        val msg =
                            if (dataMap.containsKey("Msg")) dataMap["Msg"] as String else FunctionApi.getErrorString(
                                base
                            )
                        // A Msg holding the text "null" is shown as "No Report Data".
                        PopTip.show(if (msg == "null") "No Report Data" else msg).showLong()
                        WaitDialog.dismiss()
                        binding.lcChart.visibility = View.VISIBLE
                        binding.lcChart.setNoDataTextColor(Color.WHITE)
                        binding.lcChart.setData(null)
                        binding.lcChart.invalidate()

                        binding.bcChart.setData(null)
                        binding.bcChart.invalidate()
                    }

                    if (dataMap.containsKey("list")) {
                        // These casts throw if the response has another shape; the catch at the
                        // end logs the exception and skips the redraw.
                        val list = dataMap["list"] as Map<*, *>
                        if (list.containsKey("itemList")) {
                            val itemList = list["itemList"] as Map<*, *>
                            // Plain keys and "From…" keys fill the same fields. The From keys are
                            // checked later, so when both are present the From list is kept.
                            if (itemList.containsKey("Battery")) {
                                batList = itemList["Battery"] as List<Long>
                            }
                            if (itemList.containsKey("Generator")) {
                                genList = itemList["Generator"] as List<Long>
                            }
                            if (itemList.containsKey("Grid")) {
                                gridList = itemList["Grid"] as List<Long>
                            }
                            if (itemList.containsKey("Load")) {
                                loadList = itemList["Load"] as List<Long>
                            }
                            if (itemList.containsKey("PV1")) {
                                pv1List = itemList["PV1"] as List<Long>
                            }
                            if (itemList.containsKey("PV2")) {
                                pv2List = itemList["PV2"] as List<Long>
                            }
                            if (itemList.containsKey("SoC")) {
                                socList = itemList["SoC"] as List<Long>
                            }
                            if (itemList.containsKey("Solar")) {
                                solarList = itemList["Solar"] as List<Long>
                            }
                            if (itemList.containsKey("FromBattery")) {
                                batList = itemList["FromBattery"] as List<Long>
                            }
                            if (itemList.containsKey("FromGenerator")) {
                                genList = itemList["FromGenerator"] as List<Long>
                            }
                            if (itemList.containsKey("FromGrid")) {
                                gridList = itemList["FromGrid"] as List<Long>
                            }
                            if (itemList.containsKey("FromLoad")) {
                                loadList = itemList["FromLoad"] as List<Long>
                            }
                            if (itemList.containsKey("FromPV1")) {
                                pv1List = itemList["FromPV1"] as List<Long>
                            }
                            if (itemList.containsKey("FromPV2")) {
                                pv2List = itemList["FromPV2"] as List<Long>
                            }
                            if (itemList.containsKey("FromSolar")) {
                                solarList = itemList["FromSolar"] as List<Long>
                            }
                            // The "To…" lists are set only here. initData resets them, so a
                            // response without these keys draws those bars empty.
                            if (itemList.containsKey("ToBattery")) {
                                toBatteryList = itemList["ToBattery"] as List<Long>
                            }
                            if (itemList.containsKey("ToGrid")) {
                                toGridList = itemList["ToGrid"] as List<Long>
                            }
                            if (itemList.containsKey("ToLoad")) {
                                toLoadList = itemList["ToLoad"] as List<Long>
                            }
                            if (itemList.containsKey("ToGenerator")) {
                                toGenList = itemList["ToGenerator"] as List<Long>
                            }
                        }
                        if (list.containsKey("dateList")) {
                            // dateList keeps its earlier value when the response has no dateList.
                            dateList = list["dateList"] as List<String>
                        }
                    }
                    // Redraws only after all lists are assigned; updataChartUI returns early if a
                    // core series is missing.
                    updataChartUI()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })


    }

    /**
     * Builds the request parameters. For example, timeIndex 1 sends type "day", interval 15,
     * begin_time in seconds and GroupId, while timeIndex 4 sends type "year" with no interval.
     */
    private fun createReportData(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (timeIndex < 3) {
            params["type"] = "day"
            params["interval"] = 15
            params["begin_time"] = currentDate / 1000
            // GroupId is filled from the current group's DevSn.
            params["GroupId"] = CommonInsUtil.getCurrentGroup().DevSn
        } else {
            params["type"] = timeStr[timeIndex]
            params["begin_time"] = currentDate / 1000
            params["GroupId"] = CommonInsUtil.getCurrentGroup().DevSn
        }
        return params
    }

    /**
     * Draws from the stored lists and toggles without a network call, so onClick can call it at
     * any time. It returns at once until all five core series are present.
     */
    private fun updataChartUI() {
        if (batList == null
            || solarList == null
            || gridList == null
            || loadList == null
            || genList == null
        ) return
        if (timeIndex > 2) {
            // month, year, total
            binding.imSoc.visibility = View.GONE
            initBarChartView()
            binding.bcChart.visibility = View.VISIBLE
            binding.lcChart.visibility = View.GONE

            // dataList, color and lable are parallel lists filled in the same order, and
            // showBarChart reads them by index. Load, grid, battery and generator each add a From
            // set and a To set with one shared color, while solar adds only From, so with every
            // toggle on there are 9 sets.
            val dataList = ArrayList<List<Long>>()
            val color = ArrayList<Int>()
            val lable = ArrayList<String>()
            extremumY = MaxMinTuple(0, 0, 0, 0)

            if (dwData[0]) {
                dataList.add(loadList!!)
                color.add(Color.parseColor("#6b76ff"))
                lable.add("FromLoad")

                // orEmpty keeps the From and To sets paired when a To list is missing; that set is
                // then empty.
                dataList.add(toLoadList.orEmpty())
                color.add(Color.parseColor("#6b76ff"))
                lable.add("ToLoad")
            }
            if (dwData[1]) {
                dataList.add(solarList!!)
                color.add(Color.parseColor("#fce38a"))
                lable.add("FromSolar")
            }
            if (dwData[2]) {
                dataList.add(gridList!!)
                color.add(Color.parseColor("#bae5d5"))
                lable.add("FromGrid")

                dataList.add(toGridList.orEmpty())
                color.add(Color.parseColor("#bae5d5"))
                lable.add("ToGrid")
            }
            if (dwData[3]) {
                dataList.add(batList!!)
                color.add(Color.parseColor("#a6cb12"))
                lable.add("FromBattery")

                dataList.add(toBatteryList.orEmpty())
                color.add(Color.parseColor("#a6cb12"))
                lable.add("ToBattery")
            }
            if (dwData[4]) {
                dataList.add(genList!!)
                color.add(Color.parseColor("#a5aeff"))
                lable.add("FromGenerator")

                dataList.add(toGenList.orEmpty())
                color.add(Color.parseColor("#a5aeff"))
                lable.add("ToGenerator")
            }
            showBarChart(dataList, color, lable)
            binding.bcChart.invalidate()
        } else {
            binding.imSoc.visibility = View.VISIBLE
            initLinechart()
            binding.lcChart.visibility = View.VISIBLE
            binding.bcChart.visibility = View.GONE
            //查询前先清除掉之前的数据
            if (binding.lcChart.data != null) {
                binding.lcChart.data?.clearValues()
                binding.lcChart.clear()
            }
            // The right axis is shown only while SOC is toggled on.
            rightsYAxis.isEnabled = dwData[5]
            extremumY = MaxMinTuple(0, 0, 0, 0)
            if (dwData[0]) {
                addLine(loadList!!, Color.parseColor("#6b76ff"), "Load")
            }
            if (dwData[1]) {
                addLine(solarList!!, Color.parseColor("#fce38a"), "Solar")
            }
            if (dwData[2]) {
                addLine(gridList!!, Color.parseColor("#bae5d5"), "Grid")
            }
            if (dwData[3]) {
                addLine(batList!!, Color.parseColor("#a6cb12"), "Battery")
            }
            if (dwData[4]) {
                addLine(genList!!, Color.parseColor("#a5aeff"), "Generator")
            }
            if (dwData[5]) {
                // SOC and PV lists may be absent; orEmpty turns them into empty lists, which
                // addLine skips.
                addLine(socList.orEmpty(), Color.parseColor("#ff6701"), "SOC")
            }
            if (pvData[0]) {
                addLine(pv1List.orEmpty(), Color.parseColor("#fce38a"), "PV1")
            }
            if (pvData[1]) {
                addLine(pv2List.orEmpty(), Color.parseColor("#fce38a"), "PV2")
            }
            // The marker gets the x formatter so it can show the dateList label of the touched
            // point.
            val mv: EnergyUsageMarkerView = EnergyUsageMarkerView(this, xAxis.valueFormatter)
            mv.chartView = binding.lcChart
            binding.lcChart.marker = mv
            // The result of ChartsUtil.handleMaxAndMinYWTuple, given the collected extremes and
            // the SOC toggle, sets both axes' bounds. It must run after every addLine call so all
            // visible series are counted.
            extremumY = ChartsUtil().handleMaxAndMinYWTuple(extremumY, dwData[5])
            leftYAxis.axisMaximum = extremumY.leftMaxY.toFloat()
            leftYAxis.axisMinimum = extremumY.leftMinY.toFloat()
            rightsYAxis.axisMaximum = extremumY.rightMaxY.toFloat()
            rightsYAxis.axisMinimum = extremumY.rightMinY.toFloat()
            binding.lcChart.invalidate()
        }
    }

    /**
     * Turns one series into a filled line data set, with each value's list position as x, so the
     * i-th value lines up with dateList[i]. Empty lists add nothing. Each value also widens
     * extremumY: SOC values widen the right-axis extremes, all others the left.
     */
    private fun addLine(data: List<Long>, color: Int, lable: String = "") {
        if (data.isEmpty()) return
        val entruyDataList = ArrayList<Entry>()
        for (item: Long in data) {
            // A raw SOC value of 875 plots at 87.5, while the extremes below use integer division
            // and record 87.
            entruyDataList.add(
                Entry(
                    entruyDataList.size.toFloat(),
                    if (lable == "SOC") item.toFloat() / 10 else item.toFloat()
                )
            )
            if (lable == "SOC") {
                extremumY.rightMaxY = max(extremumY.rightMaxY, item / 10)
                extremumY.rightMinY = min(extremumY.rightMinY, item / 10)
            } else {
                extremumY.leftMaxY = max(extremumY.leftMaxY, item)
                extremumY.leftMinY = min(extremumY.leftMinY, item)
            }
        }
        val dataSet = LineDataSet(entruyDataList, lable)
        dataSet.setColors(color)
        dataSet.fillColor = color
        dataSet.lineWidth = 1f
        dataSet.circleRadius = 3f
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawCircleHole(false)
        dataSet.valueTextSize = 10f
        dataSet.setDrawFilled(true)
        dataSet.formLineWidth = 1f
        dataSet.formSize = 15f
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler -> value.toString() }
        // Only the label "SOC" puts a set on the right axis; every other label goes left.
        if (lable == "SOC") {
            dataSet.axisDependency = YAxis.AxisDependency.RIGHT
        } else {
            dataSet.axisDependency = YAxis.AxisDependency.LEFT
        }
        // The first set creates the LineData and later sets are appended. Both paths notify the
        // data and the chart so ranges are recomputed.
        if (binding.lcChart.data == null) {
            binding.lcChart.data = LineData(dataSet)
            binding.lcChart.data?.notifyDataChanged()
            binding.lcChart.notifyDataSetChanged()
        } else {
            binding.lcChart.data?.addDataSet(dataSet)
            binding.lcChart.data?.notifyDataChanged()
            binding.lcChart.notifyDataSetChanged()
        }
    }

    /**
     * Builds one BarDataSet per list, with x equal to the index, then groups the sets and installs
     * date labels, a left-axis formatter and a marker. When no sets are passed or the first set is
     * empty, it returns without touching the chart, which keeps whatever data it already has.
     */
    private fun showBarChart(dataList: List<List<Long>>, color: List<Int>, lable: List<String>) {
        //显示chart
        if (dataList.size == 0 || dataList[0].size == 0) return
        val dataSets = ArrayList<IBarDataSet>()
        for (i in dataList.indices) {
            val entries: MutableList<BarEntry> = ArrayList()
            for (x in 0 until dataList[i].size) {
                val f = dataList[i][x].toFloat()
                entries.add(BarEntry(x.toFloat(), f))
            }
            // The label and color come from the parallel lists at the same index i.
            val barDataSet = BarDataSet(entries, lable[i])
            initBarDataSet(barDataSet, color[i])
            dataSets.add(barDataSet)
        }
        // Negative or out-of-range positions map to an empty label.
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val position = value.toInt()
            if (position > -1 && dateList.size > position) {
                dateList[position]
            } else {
                ""
            }
        }
        // Left-axis labels go through UIHelp().parseWh after the value is truncated to a whole
        // number.
        leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            UIHelp().parseWh(
                value.toLong()
            )
        }
        val barData = BarData(dataSets)
        // Bar width shrinks with the set count so each group fills one x unit. With 9 sets each
        // bar is 0.7/9 ≈ 0.078 wide, and 9 × 0.078 + 0.3 group space = 1.0, which matches
        // granularity 1.
        barData.barWidth = 0.7f / dataList.size
//条形图的组间距
        val groupSpace = 0.3f
        // groupBars places the sets side by side from x 0, replacing the index x values set above;
        // centered labels then sit under each group.
        barData.groupBars(0f, groupSpace, 0f)
        binding.bcChart.setData(barData)
        xAxis.axisMinimum = 0f
        xAxis.setCenterAxisLabels(true)
        val mv: EnergyUsageMarkerView = EnergyUsageMarkerView(this, xAxis.valueFormatter)
        mv.chartView = binding.bcChart
        binding.bcChart.marker = mv
    }

    private fun initBarDataSet(barDataSet: BarDataSet, color: Int) {
        barDataSet.color = color
        barDataSet.formLineWidth = 1f
        barDataSet.formSize = 15f
        barDataSet.setDrawValues(false)
    }

    /**
     * Flips the toggle for the clicked control, then redraws from the stored data. Series icons
     * flip the dwData entry at their imBt index; the PV labels flip pvData and restyle their text
     * color and line icon.
     */
    override fun onClick(v: View?) {
        var drawable: Drawable?
        var i = 0
        // For the PV labels i stays 0, so the icon update below reapplies the load icon for its
        // current state.
        when (v?.id) {
            R.id.im_load -> {
                i = 0
                dwData[i] = !dwData[i]
            }

            R.id.im_solar -> {
                i = 1
                dwData[i] = !dwData[i]
            }

            R.id.im_grid -> {
                i = 2
                dwData[i] = !dwData[i]
            }

            R.id.im_bat -> {
                i = 3
                dwData[i] = !dwData[i]
            }

            R.id.im_gem -> {
                i = 4
                dwData[i] = !dwData[i]
            }

            R.id.im_soc -> {
                i = 5
                dwData[i] = !dwData[i]
            }

            R.id.tv_pv1 -> {
                pvData[0] = !pvData[0]
                binding.tvPv1.setTextColor(
                    if (pvData[0]) ResourcesCompat.getColor(
                        resources, R.color.white, null
                    ) else Color.parseColor("#B1B0AB")
                )
                drawable = if (pvData[0]) ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line, null
                ) else ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line_gray, null
                )
                drawable?.setBounds(0, 0, 40, 2)
                binding.tvPv1.setCompoundDrawables(drawable, null, null, null)
            }

            R.id.tv_pv2 -> {
                pvData[1] = !pvData[1]
                binding.tvPv2.setTextColor(
                    if (pvData[1]) ResourcesCompat.getColor(
                        resources, R.color.white, null
                    ) else Color.parseColor("#B1B0AB")
                )
                drawable = if (pvData[1]) ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line, null
                ) else ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line_gray, null
                )
                drawable?.setBounds(0, 0, 40, 2)
                binding.tvPv2.setCompoundDrawables(drawable, null, null, null)
            }

            else -> {}
        }
        // A shown series uses its dwSelect icon and a hidden one its dwNormal icon.
        imBt[i].setImageResource(
            (if (dwData[i]) dwSelect else dwNormal)[i]
        )
        // No new request is made; if no response has arrived yet, the redraw returns early.
        updataChartUI()
    }
}
