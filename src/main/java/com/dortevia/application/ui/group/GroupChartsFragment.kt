/*
 * Shows a group's energy history as a line chart for day-level periods or a grouped bar chart for
 * longer ones, with headline totals read from the cached group detail map. The date chooser sets
 * timeIndex and currentDate. initData clears every series list, fills the totals and requests
 * history from HttpControl. The success callback refills the lists from the response's
 * list.itemList and list.dateList, then updataChartUI picks a chart by timeIndex. The icon and PV
 * toggles flip flags in dwData and pvData and redraw from the cached lists without a new request.
 * Both chart setups rebind the shared xAxis, leftYAxis and rightsYAxis fields, so those fields
 * point at the axes of whichever chart was set up last.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.AxisBase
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
import com.dortevia.application.NZApplication
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewFragmentGroupChartsBinding
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Call
import okhttp3.Response

/**
 * Acts as its own click listener for the six series icons and the two PV labels; onClick tells
 * them apart by view id.
 */
class GroupChartsFragment : Fragment(), View.OnClickListener {
    /**
     * 时间index
     */
    private var timeIndex = 1
    /**
     * Indexed by timeIndex. createReportData sends only the entries from index 3 up as the request
     * type, because indices below 3 are sent as a "day" query.
     */
    private val timeStr = arrayListOf("Yesterday", "Today", "Week", "month", "year", "total")

    /**
     * Holds the third value handed to the date chooser's sure listener.
     */
    private var currenExact: String = ""
    /**
     * Start of the selected period in epoch milliseconds. It is divided by 1000 for the request's
     * begin_time and passed unchanged to the full-screen activity.
     */
    private var currentDate: Long = 0

    // 历史数据日期索引
    private var dateList: List<String>? = ArrayList()

    //量合计
    private var socList: List<Long>? = ArrayList<Long>() //soc
    /**
     * initData sets these series to null before each request, and updataChartUI draws only once
     * battery, solar, grid, load and generator are all non-null again. The same fields hold either
     * line values (keys such as "Battery") or bar values (keys such as "FromBattery").
     */
    private var batList: List<Long>? = null // 电池
    private var solarList: List<Long>? = null //光伏
    private var gridList: List<Long>? = null //电网
    private var loadList: List<Long>? = null //负载
    private var genList: List<Long>? = null //发动机
    /**
     * The To* series are filled only from To* keys in the response and are read only by the bar
     * chart.
     */
    private var toLoadList: List<Long>? = null
    private var toGridList: List<Long>? = null
    private var toBatteryList: List<Long>? = null
    private var toGenList: List<Long>? = null
    /**
     * Starts as an empty list, but initData sets it to null; the line chart reads it through
     * orEmpty, so a response without PV keys draws no PV line.
     */
    private var pv1List: List<Long>? = ArrayList()
    private var pv2List: List<Long>? = ArrayList()

    // chart
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    private lateinit var xAxis: XAxis
    /**
     * Collects the axis extremes across addLine calls and is reset to zeros before each redraw.
     * Starting from 0 keeps 0 inside the range: load values of 5..120 leave leftMinY at 0 and
     * leftMaxY at 120.
     */
    private var extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)

    // Animation Duration
    private val K_Chart_AnimationDuration = 500

    /**
     * Non-null only between onCreateView and onDestroyView. The !! reads in the chart setups and
     * in imBt depend on running inside that window.
     */
    private var binding: ViewFragmentGroupChartsBinding? = null
    private var isTimeZoneOK = false
    /**
     * Lazy, so the binding already exists when initView first reads it. The order is load, solar,
     * grid, battery, generator, SoC, which matches the indices of dwNormal, dwSelect and dwData.
     */
    private val imBt = lazy {
        val imageViews = ArrayList<ImageView>()
        imageViews.add(binding!!.imLoad)
        imageViews.add(binding!!.imSolar)
        imageViews.add(binding!!.imGrid)
        imageViews.add(binding!!.imBat)
        imageViews.add(binding!!.imGem)
        imageViews.add(binding!!.imSoc)
        imageViews
    }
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
     * Visibility flag per series, in the same index order as imBt. All six start on. Index 5 also
     * switches the right axis on or off in line mode.
     */
    private val dwData = booleanArrayOf(true, true, true, true, true, true)
    /**
     * Visibility flags for the PV1 and PV2 lines. Only the line chart reads them.
     */
    private val pvData = booleanArrayOf(true, true)


    /**
     * date formatter
     */
    private val dateFormat = lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * Wires the listeners, draws the PV swatches to match pvData, installs the date chooser
     * callback, sets up the line chart and defaults the period to today's local midnight with
     * timeIndex 1. It does not fetch anything; onResume, which runs afterwards, calls initData.
     */
    private fun initView() {
        for (imageView in imBt.value) {
            imageView.setOnClickListener(this)
        }
        binding?.tvPv1?.setOnClickListener(this)
        binding?.tvPv2?.setOnClickListener(this)

        binding?.tvPv1?.apply {
            var drawable =
                if (pvData[0]) ResourcesCompat.getDrawable(
                    this@GroupChartsFragment.resources,
                    R.drawable.icon_chart_pv_line,
                    null
                ) else ResourcesCompat.getDrawable(
                    this@GroupChartsFragment.resources,
                    R.drawable.icon_chart_pv_line_gray,
                    null
                )
            // setCompoundDrawables draws with the drawable's own bounds, unlike the
            // intrinsic-bounds variant, so the bounds must be set first. 40 by 2 pixels gives a
            // thin line swatch.
            drawable?.setBounds(0, 0, 40, 2)
            setCompoundDrawables(drawable, null, null, null)
        }
        binding?.tvPv2?.apply {
            var drawable =
                if (pvData[1]) ResourcesCompat.getDrawable(
                    this@GroupChartsFragment.resources,
                    R.drawable.icon_chart_pv_line,
                    null
                ) else ResourcesCompat.getDrawable(
                    this@GroupChartsFragment.resources,
                    R.drawable.icon_chart_pv_line_gray,
                    null
                )
            drawable?.setBounds(0, 0, 40, 2)
            setCompoundDrawables(drawable, null, null, null)
        }

        binding?.tvDate?.setOnClickListener {
            binding?.dateChoose?.show()
        }
        binding?.ivFull?.setOnClickListener {
            // Passes the same period state, so the full-screen screen can repeat the query for the
            // period shown here.
            val intent = Intent(activity, GroupFullScreenChartsActivity::class.java)
            intent.putExtra("currentDate", currentDate)
            intent.putExtra("timeIndex", timeIndex)
            intent.putExtra("timeLabelTitle", binding?.tvDate?.text.toString())
            startActivity(Intent(intent))
        }


        // Maps the chooser's type to a timeIndex and a period start, and each branch ends in
        // initData. "Year" expects a yyyy label and "Month" a yyyy-MM label; the day of month and
        // the time are appended before parsing. A label in any other shape makes parse throw, and
        // this listener does not catch it.
        binding?.dateChoose?.setSureListener { lable, type, exact ->
            binding?.tvDate?.text = lable
            currenExact = exact
            when (type) {
                "Year" -> {
                    timeIndex = 4
                    // dateFormat is one shared instance whose pattern is switched with
                    // applyPattern. Every parse and format sets its pattern first, because the
                    // previous call may have left a different one.
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.value.parse("$lable-01-01 00:00:00").time
                    initData()
                }
                "Month" -> {
                    timeIndex = 3
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.value.parse("$lable-01 00:00:00").time
                    initData()
                }
                "Query" -> {
                    // Formats today's date, appends midnight and parses it back to get local
                    // midnight, then subtracts 86,400,000 ms. A midnight of T ms therefore gives T
                    // − 86,400,000.
                    if (lable == "Yesterday") {
                        dateFormat.value.applyPattern("yyyy-MM-dd")
                        var lable1 = dateFormat.value.format(Date())
                        lable1 += " 00:00:00"
                        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                        var currentDate1 = dateFormat.value.parse(lable1).time
                        timeIndex = 0
                        currentDate = currentDate1 - 24 * 60 * 60 * 1000
                    } else if (lable == "Today") {
                        dateFormat.value.applyPattern("yyyy-MM-dd")
                        var lable1 = dateFormat.value.format(Date())
                        lable1 += " 00:00:00"
                        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                        currentDate = dateFormat.value.parse(lable1).time
                        timeIndex = 1

                    } else {
                        // Any other Query label is taken as a yyyy-MM-dd day. timeIndex 2 is below
                        // 3, so it is still requested as a day query.
                        timeIndex = 2
                        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                        currentDate = dateFormat.value.parse("$lable 00:00:00").time
                    }

                    initData()
                }
                "Total" -> {
                    timeIndex = 5
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // Total starts from a fixed date string; the "total" type from timeStr tells
                    // the server which range to aggregate.
                    currentDate = dateFormat.value.parse("2014-01-01 00:00:00").time
                    initData()
                }

            }
        }

        initLinechart()

        // Same format-and-parse round trip as the Today branch, which yields the local midnight of
        // the current day.
        dateFormat.value.applyPattern("yyyy-MM-dd")
        var lable = dateFormat.value.format(Date())
        lable += " 00:00:00"
        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
        val currentDate1 = dateFormat.value.parse(lable).time
        timeIndex = 1
        currentDate = currentDate1

    }

    /**
     * Sets up lcChart and points the shared axis fields at its axes. updataChartUI calls this
     * again before every line redraw, so the fields are re-pointed after a bar redraw has taken
     * them over, and the entry animation replays each time.
     */
    private fun initLinechart() {

        binding!!.lcChart.apply {
            setDrawGridBackground(false)
            setBackgroundColor(Color.parseColor("#181818"))
            setDrawBorders(false)
            //不可双击缩放
            isDoubleTapToZoomEnabled = false

            extraBottomOffset = 5f

            // Inside apply, a plain xAxis resolves to the chart's own property, so the qualified
            // receiver is needed to store it in the fragment field.
            this@GroupChartsFragment.xAxis = this.xAxis

            // left y axis
            leftYAxis = this.axisLeft
            rightsYAxis = this.axisRight
            //是否显示网格线
            leftYAxis.setDrawGridLines(false)
            leftYAxis.enableAxisLineDashedLine(10f, 10f, 0f)
            leftYAxis.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            )
            leftYAxis.setDrawZeroLine(true)
            leftYAxis.setZeroLineColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            )
            leftYAxis.setZeroLineWidth(1f)
            leftYAxis.setAxisLineWidth(1f)
            leftYAxis.setAxisLineColor(Color.GRAY)
            // Values beyond ±1 are rounded to whole numbers, and the rest get one decimal in the
            // default locale: 37.6 shows as "38" and 0.4 as "0.4".
            leftYAxis.setValueFormatter(IAxisValueFormatter { value, axis ->
                if (value > 1f || value < -1f) {
                    return@IAxisValueFormatter Math.round(value).toString()
                }
                String.format("%.1f", value)
            })
            // Right yAxis
            rightsYAxis.setEnabled(true)
            rightsYAxis.setDrawGridLines(false)
            rightsYAxis.setDrawZeroLine(false)
            rightsYAxis.setZeroLineWidth(1f)
            rightsYAxis.setAxisLineWidth(1f)
            rightsYAxis.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            )
            // The right axis carries the SOC line, and this formatter leaves negative ticks blank.
            rightsYAxis.valueFormatter = RightYAxisValueFormatter()
            rightsYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            axisRight.labelXOffset = DensityUtil.dp2px(this@GroupChartsFragment.context, 11F)
            rightsYAxis.mAxisMinimum = 100f
            //最小值 0
            rightsYAxis.mAxisMinimum = 0f
            xAxis.setDrawGridLines(false)
            //最底下
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            //视觉数据  两个 间隔
            xAxis.setGranularity(1f)
            //标签颜色
            xAxis.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            )
            // Up to 8 x labels, not forced, so the library may place fewer.
            xAxis.setLabelCount(8, false)
            xAxis.setDrawAxisLine(false)
            // Line entries use their list position as x, so tick n shows dateList[n]. Ticks at or
            // past the end of dateList show blank.
            xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                if (value < dateList!!.size) {
                    return@IAxisValueFormatter dateList?.get(value.toInt()).orEmpty()
                }
                ""
            }


            var legend = legend
            legend.apply {
                form = Legend.LegendForm.LINE
                textSize = DensityUtil.px2dp(
                    activity,
                    this@GroupChartsFragment.resources.getDimension(R.dimen.dp_12)
                ).toFloat()
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                isEnabled = false
            }

            setNoDataText("")
            // mInfoPaint is declared further down, but property initializers run while the
            // fragment is constructed, well before onActivityCreated reaches this call, so it is
            // already set.
            setPaint(mInfoPaint, Chart.PAINT_INFO)
            setNoDataTextColor(Color.WHITE)
            invalidate()

            description = null
            minOffset = 20f
            // Both axes animate over 500 ms with linear easing each time this setup runs.
            animateY(K_Chart_AnimationDuration, Easing.Linear)
            animateX(K_Chart_AnimationDuration, Easing.Linear)
        }


    }

    /**
     * Sets up bcChart and points the shared axis fields at its axes; called on every bar redraw.
     * The right axis is disabled, so bar values are read only from the left axis.
     */
    private fun initBarChartView() {
        binding!!.bcChart.apply {
            setBackgroundColor(Color.parseColor("#181818"))
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setHighlightFullBarEnabled(false)
            isDoubleTapToZoomEnabled = false
            legend.isEnabled = false
            extraBottomOffset = 5f

            setDrawBorders(false)


            this@GroupChartsFragment.xAxis = this.xAxis

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f //标签间隔距离
                setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                setDrawLabels(true) // 是否绘制标签
                setDrawGridLines(false)//是否绘制网格
            }
            leftYAxis = this.axisLeft
            rightsYAxis = this.axisRight

            leftYAxis.apply {
                setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.charTtitleColor,
                        null
                    )
                )
            }
            rightsYAxis.apply {
                // Right yAxis
                setDrawAxisLine(false)
                isEnabled = false
            }


            xAxis.setDrawGridLines(false)
            // X labels are tilted 20 degrees, with up to 6 of them.
            xAxis.labelRotationAngle = 20F
            xAxis.setLabelCount(6, false)
            rightsYAxis.enableGridDashedLine(10f, 10f, 0f)
            rightsYAxis.setDrawGridLines(false)

            val legend = legend
            legend.form = Legend.LegendForm.LINE
            legend.textSize = this@GroupChartsFragment.resources.getDimension(R.dimen.sp_11)
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL

            legend.setDrawInside(false)
            legend.textColor =
                ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)

            setNoDataText("")
            setNoDataTextColor(Color.WHITE)
            invalidate()
            setPaint(mInfoPaint, Chart.PAINT_INFO)
            description = null
            minOffset = 20f

        }
    }


    /**
     * Runs after onCreateView, so binding is set when the settings button and initView are wired
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.groupChartTopNav?.rightBtn?.setOnClickListener {
            val intent = Intent(activity, GroupSettingActivity::class.java)
            activity?.startActivity(intent)
        }
        initView()
    }

    /**
     * Reloads on every resume while the fragment is visible, so coming back from the settings or
     * full-screen screens fetches fresh data. A hidden fragment skips the request.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            initData()
        }
    }

    /**
     * Clearing the lists first makes updataChartUI's null check refuse to draw until the new
     * response arrives, so a redraw in between cannot mix periods. fitScreen resets any zoom. The
     * totals are filled synchronously from the cached map; the chart data arrives through the
     * callback.
     */
    fun initData() {
        batList = null
        solarList = null
        gridList = null
        loadList = null
        genList = null
        socList = null
        pv1List = null
        pv2List = null
        toLoadList = null
        toGridList = null
        toBatteryList = null
        toGenList = null
        binding?.bcChart?.fitScreen()
        binding?.lcChart?.fitScreen()
        WaitDialog.show("Loading...")
        try {
            //解析头数据总的
            val currentGroupDetailMap =
                CommonInsUtil.getCurrentGroupDetailMap() as HashMap<String, Any>
            if (currentGroupDetailMap.containsKey("MaxLoad")) {
                binding?.reportTotlaList?.tvMaxdemand?.setText(
                    UIHelp().parseW(currentGroupDetailMap["MaxLoad"].toString().toDouble().toInt())
                )
            }
            if (currentGroupDetailMap.containsKey("MaxLoadDemand")) {
                binding?.reportTotlaList?.tvMaxdaily?.setText(
                    UIHelp().parseWh(
                        currentGroupDetailMap["MaxLoadDemand"].toString().toDouble().toInt()
                    )
                )
            }
            if (currentGroupDetailMap.containsKey("FromPv")) {
                // The rest of these values are cast straight to String. A value of any other type
                // throws ClassCastException, which is caught below.
                binding?.reportTotlaList?.dtFpv?.setToday(currentGroupDetailMap["FromPv"] as String)
            }
            if (currentGroupDetailMap.containsKey("FromPvTotal")) {
                binding?.reportTotlaList?.dtFpv?.setTotal(currentGroupDetailMap["FromPvTotal"] as String)
            }
            if (currentGroupDetailMap.containsKey("GridSum")) {
                binding?.reportTotlaList?.itemDtFgrid?.setTotal(currentGroupDetailMap["GridSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("GridT")) {
                binding?.reportTotlaList?.itemDtFgrid?.setToday(currentGroupDetailMap["GridT"] as String)
            }
            if (currentGroupDetailMap.containsKey("GridDisSum")) {
                binding?.reportTotlaList?.dtTgrid?.setTotal(currentGroupDetailMap["GridDisSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("GridDisT")) {
                binding?.reportTotlaList?.dtTgrid?.setToday(currentGroupDetailMap["GridDisT"] as String)
            }
            if (currentGroupDetailMap.containsKey("BatteryChargeSum")) {
                binding?.reportTotlaList?.dtTbat?.setTotal(currentGroupDetailMap["BatteryChargeSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("BatteryChargeT")) {
                binding?.reportTotlaList?.dtTbat?.setToday(currentGroupDetailMap["BatteryChargeT"] as String)
            }
            if (currentGroupDetailMap.containsKey("BatteryDischargeSum")) {
                binding?.reportTotlaList?.dtFbat?.setTotal(currentGroupDetailMap["BatteryDischargeSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("BatteryDischargeT")) {
                binding?.reportTotlaList?.dtFbat?.setToday(currentGroupDetailMap["BatteryDischargeT"] as String)
            }
            if (currentGroupDetailMap.containsKey("GeneratorSum")) {
                binding?.reportTotlaList?.dtFgen?.setTotal(currentGroupDetailMap["GeneratorSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("GeneratorT")) {
                binding?.reportTotlaList?.dtFgen?.setToday(currentGroupDetailMap["GeneratorT"] as String)
            }
            if (currentGroupDetailMap.containsKey("LoadChSum")) {
                binding?.reportTotlaList?.dtFload?.setTotal(currentGroupDetailMap["LoadChSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("LoadChT")) {
                binding?.reportTotlaList?.dtFload?.setToday(currentGroupDetailMap["LoadChT"] as String)
            }
            if (currentGroupDetailMap.containsKey("LoadSum")) {
                binding?.reportTotlaList?.dtTload?.setTotal(currentGroupDetailMap["LoadSum"] as String)
            }
            if (currentGroupDetailMap.containsKey("LoadT")) {
                binding?.reportTotlaList?.dtTload?.setToday(currentGroupDetailMap["LoadT"] as String)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding?.groupChartTopNav?.titleTextView?.setText(CommonInsUtil.getCurrentGroup().Name)
        // The request parameters come from the current timeIndex and currentDate; see
        // createReportData.
        HttpControl.get().getGroupDetailHistoryChartPom(
            createReportData(),
            object : RequestCallBack {
                // On a network failure only the error tip is shown. The lists stay null, so later
                // toggles redraw nothing until a request succeeds.
                override fun onFailure(call: Call, e: IOException) {
                    activity?.runOnUiThread {
                        TipDialog.show(
                            getString(R.string.No_Internet),
                            WaitDialog.TYPE.ERROR
                        )
                    }

                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    //比较是否有错误码
                    var base = GsonUtils.toBean(JsonBase::class.java, result)
                    var map = GsonUtils.jsonStrToHashMap(result);
                    try {
                        // Error codes 0 and −1 both count as success. Any other code shows the
                        // server's Msg, or a looked-up message, and empties both charts. Parsing
                        // still continues afterwards, so any list in the same body is read.
                        if (base.error != 0 && base.error != -1) {
                            var msg = ""
                            if (map.containsKey("Msg")) {
                                msg = map.get("Msg") as String
                            } else {
                                msg = FunctionApi.getErrorString(base)
                            }
                            // A message equal to the text "null" is replaced with readable
                            // wording.
                            if (msg.equals("null")) msg = "No Report Data"
                            PopTip.show(msg).showLong()
                            WaitDialog.dismiss()
                            binding?.lcChart?.visibility = View.VISIBLE
                            binding?.lcChart?.setNoDataText("No report data")
                            binding?.lcChart?.setNoDataTextColor(Color.WHITE)
                            binding?.lcChart?.setData(null)
                            binding?.lcChart?.invalidate()

                            binding?.bcChart?.setData(null)
                            binding?.bcChart?.setNoDataText("No report data")
                            binding?.bcChart?.invalidate()
                        }
                        WaitDialog.dismiss()
                        // Expected shape: list.itemList maps series names to value arrays, and
                        // list.dateList holds the x labels. Each nested map variable narrows the
                        // previous one by one level.
                        if (map.containsKey("list")) {
                            var map: Map<String, Any> = map.get("list") as Map<String, Any>
                            if (map.containsKey("itemList")) {
                                var map: Map<String, Any> = map.get("itemList") as Map<String, Any>;
                                //以下为折线图
                                if (map.containsKey("Battery")) batList = map["Battery"] as List<Long>
                                if (map.containsKey("Generator")) genList = map["Generator"] as List<Long>
                                if (map.containsKey("Grid")) gridList = map["Grid"] as List<Long>
                                if (map.containsKey("Load")) loadList = map["Load"] as List<Long>
                                if (map.containsKey("PV1")) pv1List = map["PV1"] as List<Long>
                                if (map.containsKey("PV2")) pv2List = map["PV2"] as List<Long>
                                if (map.containsKey("SoC")) socList = map["SoC"] as List<Long>
                                if (map.containsKey("Solar")) solarList = map["Solar"] as List<Long>
                                //以下数据为柱状图
                                if (map.containsKey("FromBattery")) batList =
                                    map["FromBattery"] as List<Long>
                                if (map.containsKey("FromGenerator")) genList =
                                    map["FromGenerator"] as List<Long>
                                if (map.containsKey("FromGrid")) gridList =
                                    map["FromGrid"] as List<Long>
                                if (map.containsKey("FromLoad")) loadList =
                                    map["FromLoad"] as List<Long>
                                if (map.containsKey("FromPV1")) pv1List =
                                    map["FromPV1"] as List<Long>
                                if (map.containsKey("FromPV2")) pv2List =
                                    map["FromPV2"] as List<Long>
                                if (map.containsKey("FromSolar")) solarList =
                                    map["FromSolar"] as List<Long>
                                if (map.containsKey("ToBattery")) toBatteryList =
                                    map["ToBattery"] as List<Long>
                                if (map.containsKey("ToGrid")) toGridList =
                                    map["ToGrid"] as List<Long>
                                if (map.containsKey("ToLoad")) toLoadList =
                                    map["ToLoad"] as List<Long>
                                if (map.containsKey("ToGenerator")) toGenList =
                                    map["ToGenerator"] as List<Long>
                            }
                            // dateList is replaced only when present. initData does not clear it,
                            // so without this key the previous period's labels stay.
                            if (map.containsKey("dateList")) {
                                dateList = map["dateList"] as List<String>
                            }
                        }

                        // Any cast or parse error on the way here is caught below: the dialog is
                        // dismissed and the charts are left untouched.
                        updataChartUI()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        WaitDialog.dismiss()
                    }
                }
            }
        )
    }

    /**
     * timeIndex 0 to 2 sends a day query with interval 15. Higher indices send the timeStr entry
     * as the type. begin_time is in seconds, so 86,400,000 ms is sent as 86,400. GroupId comes
     * from the current group's DevSn.
     */
    private fun createReportData(): HashMap<String, Any> {
        var map: HashMap<String, Any> = HashMap();
        when {
            timeIndex < 3 -> {
                //按天查询
                map.put("type", "day");
                map.put("interval", 15);
                map.put("begin_time", currentDate / 1000);
                map.put("GroupId", CommonInsUtil.getCurrentGroup().DevSn);
            }
            else -> {
                map.put("type", timeStr[timeIndex]);
                map.put("begin_time", currentDate / 1000);
                map.put("GroupId", CommonInsUtil.getCurrentGroup().DevSn);

            }
        }
        return map
    }

    /**
     * Shows non-negative values with as many decimals as the axis reports in mDecimals, and leaves
     * negative values blank. A null axis counts as 0 decimals.
     */
    class RightYAxisValueFormatter : IAxisValueFormatter {

        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val mDecimals = axis?.mDecimals ?: 0
            if (mDecimals > 0) {
                val buffer = StringBuffer()
                for (i in 0 until mDecimals) {
                    if (i == 0) {
                        buffer.append(".")
                    }
                    buffer.append("0")
                }
                // With mDecimals 2 the buffer is ".00", giving "###,###,###,##0.00", so 1234.5
                // shows as "1,234.50". Separators follow the default locale.
                val decimalFormat = DecimalFormat("###,###,###,##0$buffer")
                val result = decimalFormat.format(value)
                return if (value >= 0) result else ""
            }
            // With no decimals the value is truncated, not rounded: 12.9 shows as "12".
            val result = value.toInt().toString()
            return if (value >= 0) result else ""
        }

    }

    /**
     * Update ChartView UI
     *
     */
    private fun updataChartUI() {
        // Draws only once all five core series are non-null. Before a response arrives, or after a
        // failure, a toggle changes only its icon.
        if (batList != null && solarList != null && gridList != null && loadList != null && genList != null) {
            //柱状图更新
            if (timeIndex > 2) {
                // The SoC toggle is hidden in bar mode because no SoC bars are built.
                binding?.imSoc?.visibility = View.GONE
                initBarChartView()
                binding?.bcChart?.visibility = View.VISIBLE
                binding?.lcChart?.visibility = View.GONE

                // These three lists run in parallel: index i of each gives the values, color and
                // label of one bar data set, and showBarChart reads them by the same index.
                var values = ArrayList<List<Long>>()
                var colorList = ArrayList<Int>()
                var lableList = ArrayList<String>()
                extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)

                // Solar adds only a From set, while load, grid, battery and generator each add a
                // From and a To set in one color. With all five on there are 2+1+2+2+2 = 9 bars
                // per x slot.
                if (dwData[0]) {
                    values.add(loadList!!)
                    colorList.add(Color.parseColor("#6b76ff"))
                    lableList.add("FromLoad")
                    // The To lists are only assigned from the response and are cleared in
                    // initData, so a response without one draws its bars empty.
                    values.add(toLoadList.orEmpty())
                    colorList.add(Color.parseColor("#6b76ff"))
                    lableList.add("ToLoad")
                }
                if (dwData[1]) {
                    values.add(solarList!!)
                    colorList.add(Color.parseColor("#fce38a"))
                    lableList.add("FromSolar")

                }
                if (dwData[2]) {
                    values.add(gridList!!)
                    colorList.add(Color.parseColor("#bae5d5"))
                    lableList.add("FromGrid")

                    values.add(toGridList.orEmpty())
                    colorList.add(Color.parseColor("#bae5d5"))
                    lableList.add("ToGrid")
                }

                if (dwData[3]) {
                    values.add(batList!!)
                    colorList.add(Color.parseColor("#a6cb12"))
                    lableList.add("FromBattery")

                    values.add(toBatteryList.orEmpty())
                    colorList.add(Color.parseColor("#a6cb12"))
                    lableList.add("ToBattery")
                }
                if (dwData[4]) {
                    values.add(genList!!)
                    colorList.add(Color.parseColor("#a5aeff"))
                    lableList.add("FromGenerator")

                    values.add(toGenList.orEmpty())
                    colorList.add(Color.parseColor("#a5aeff"))
                    lableList.add("ToGenerator")
                }
                showBarChart(values, colorList, lableList)
                binding?.bcChart?.invalidate()

            } else {
                //折线图更新
                binding?.imSoc?.visibility = View.VISIBLE
                // Re-runs the line setup so the shared axis fields point back at lcChart's axes
                // after any bar redraw.
                initLinechart()
                binding?.lcChart?.visibility = View.VISIBLE
                binding?.bcChart?.visibility = View.GONE

                // Dropping the old data makes the first addLine below create a fresh LineData,
                // rather than appending to the previous draw.
                if (binding?.lcChart?.getData() != null) {
                    binding?.lcChart?.getData()?.clearValues()
                    binding?.lcChart?.clear()
                }


                // The right axis appears only while the SoC series is switched on.
                rightsYAxis.setEnabled(dwData[5])
                extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)


                if (dwData[0]) {
                    // The order of these calls sets the order of the data sets in the LineData.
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
                    // socList is null when the key was missing. orEmpty turns that into an empty
                    // list, which addLine skips.
                    addLine(socList.orEmpty(), Color.parseColor("#ff6701"), "SOC")
                }
                if (pvData[0]) {
                    addLine(pv1List.orEmpty(), Color.parseColor("#fce38a"), "PV1")
                }
                if (pvData[1]) {
                    addLine(pv2List.orEmpty(), Color.parseColor("#fce38a"), "PV2")
                }
                // The marker gets the current x formatter, so it shows the same date labels as the
                // axis.
                val mv = EnergyUsageMarkerView(activity, xAxis.valueFormatter)
                mv.chartView = binding?.lcChart
                binding?.lcChart?.marker = mv
                // y轴根据当前数据范围 更新范围值
                extremumY = ChartsUtil().handleMaxAndMinYWTuple(extremumY, dwData[5])
                leftYAxis.axisMaximum = extremumY.leftMaxY.toFloat()
                leftYAxis.axisMinimum = extremumY.leftMinY.toFloat()

                rightsYAxis.axisMaximum = extremumY.rightMaxY.toFloat()
                rightsYAxis.axisMinimum = extremumY.rightMinY.toFloat()

                binding?.lcChart?.invalidate()

            }
        }

    }

    /**
     * White, centred, 20 dp text used for the charts' info text. It uses the application context
     * because it is built when the fragment is constructed, before the fragment has a context of
     * its own.
     */
    private val mInfoPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.WHITE
            it.textAlign = Paint.Align.CENTER
            it.textSize = DensityUtil.dip_to_px(
                NZApplication.getGlobalContext(),
                20f
            ) // dp转化px

        }

    /**
     * Turns one series into entries with x equal to the list position, widens extremumY and
     * appends a data set to lcChart. SOC values are shown divided by 10 on the right axis: a raw
     * 875 is drawn at 87.5, while the Long division records 87 as the extreme.
     */
    private fun addLine(
        list: List<Long>,
        color: Int,
        label: String = ""
    ) {
        // An empty series adds no data set and leaves the extremes untouched.
        if (list.isEmpty()) {
            return
        }
        val values = ArrayList<Entry>()
        for (temp in list) {
            val value = temp
            if (label == "SOC") {
                values.add(Entry(values.size.toFloat(), value.toFloat() / 10))
                extremumY.rightMaxY = Math.max(extremumY.rightMaxY, value / 10)
                extremumY.rightMinY = Math.min(extremumY.rightMinY, value / 10)
                continue
            }
            values.add(Entry(values.size.toFloat(), value.toFloat()))
            extremumY.leftMaxY = Math.max(extremumY.leftMaxY, value)
            extremumY.leftMinY = Math.min(extremumY.leftMinY, value)
        }

        val set1: LineDataSet
        set1 = LineDataSet(values, label)
        set1.setColors(color)
        set1.setFillColor(color)
        set1.setLineWidth(1f)
        set1.setCircleRadius(3f)

        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.setDrawCircleHole(false)

        set1.setValueTextSize(10f)
        set1.setDrawFilled(true)
        set1.setFormLineWidth(1f)
        set1.setFormSize(15f)
        set1.setMode(LineDataSet.Mode.LINEAR)
        set1.valueFormatter =
            IValueFormatter { value, entry, dataSetIndex, viewPortHandler -> value.toString() }

        // SOC goes on the right axis, matching the right-side fields of extremumY that it fills.
        if (label == "SOC") {
            set1.axisDependency = YAxis.AxisDependency.RIGHT
        } else {
            set1.axisDependency = YAxis.AxisDependency.LEFT
        }

        // The first data set creates the LineData and later ones are appended. Both paths then
        // notify, so the chart recomputes its bounds.
        if (binding?.lcChart?.getData() == null) {
            val data = LineData(set1)
            binding?.lcChart?.setData(data)
            binding?.lcChart?.getData()?.notifyDataChanged()
            binding?.lcChart?.notifyDataSetChanged()
        } else {
            binding?.lcChart?.getData()?.addDataSet(set1)
            binding?.lcChart?.getData()?.notifyDataChanged()
            binding?.lcChart?.notifyDataSetChanged()
        }


    }

    /**
     * Builds one BarDataSet per list, with x equal to the position, and groups them so each x slot
     * shows every selected series side by side.
     */
    private fun showBarChart(
        dataList: List<List<Long>>,
        color: List<Int>,
        lable: List<String>
    ) {
        // Only the first list is checked, so an empty first series returns before any bars are
        // set.
        if (dataList.size == 0 || dataList[0].size == 0) {
            return
        }
        var barDataSets = ArrayList<IBarDataSet>()
        for (i in dataList.indices) {
            var entries = ArrayList<BarEntry>()
            for (j in dataList[i].indices) {
                val value = dataList[i][j].toFloat()
                entries.add(BarEntry(j.toFloat(), value))
            }
            val barDataSet: BarDataSet

            barDataSet = BarDataSet(entries, lable[i])
            initBarDataSet(barDataSet, color[i])
            barDataSets.add(barDataSet)
        }

        // Replaces the bar chart's x formatter with one that checks both bounds, so grouped ticks
        // outside dateList show blank.
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val index = value.toInt()
            if (index <= -1 || dateList!!.size <= index) {
                return@IAxisValueFormatter ""
            }
            dateList!![index]
        }

        // Left-axis labels pass the value, truncated to Long, through parseWh.
        leftYAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> UIHelp().parseWh(value.toLong()) }

        val barData = BarData(barDataSets)
        // groupBars needs groupSpace + n × (barWidth + barSpace) to equal 1 for each group to fill
        // one x unit: 0.3 + n × 0.7/n = 1. With 9 sets each bar is about 0.078 wide.
        val groupCount = dataList.size
        barData.barWidth = 0.7f / groupCount //设置柱状图占比的宽度
        barData.groupBars(0f, 0.3f, 0f);

        binding?.bcChart?.data = barData
        // Starting the axis at 0 lines it up with groupBars' fromX of 0. Each group then spans [i,
        // i+1], and centred labels put label i under group i.
        xAxis.axisMinimum = 0f
        xAxis.setCenterAxisLabels(true)

        val mv = EnergyUsageMarkerView(activity, xAxis.valueFormatter)
        mv.chartView = binding?.bcChart

        binding?.bcChart?.marker = mv
    }

    /**
     * Gives a bar set its color and legend form and turns off the value text over the bars.
     */
    private fun initBarDataSet(barDataSet: BarDataSet, color: Int) {
        barDataSet.apply {
            setColor(color)
            setFormLineWidth(1f)
            formSize = 15f
            setDrawValues(false)
        }
    }

    /**
     * Flips the flag for the tapped control, records which icon to refresh, and redraws from the
     * cached lists without a new request. For the PV labels index stays 0, so the load icon is
     * only re-applied from its unchanged flag.
     */
    override fun onClick(v: View?) {
        var index = 0;
        when (v?.id) {
            R.id.im_load -> {
                dwData[0] = !dwData[0]
                index = 0
            }
            R.id.im_solar -> {
                dwData[1] = !dwData[1]
                index = 1
            }
            R.id.im_grid -> {
                dwData[2] = !dwData[2]
                index = 2
            }
            R.id.im_bat -> {
                dwData[3] = !dwData[3]
                index = 3
            }
            R.id.im_gem -> {
                dwData[4] = !dwData[4]
                index = 4
            }
            R.id.im_soc -> {
                dwData[5] = !dwData[5]
                index = 5
            }
            R.id.tv_pv1 -> {
                pvData[0] = !pvData[0]
                binding?.tvPv1?.setTextColor(
                    if (pvData[0]) ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    ) else Color.parseColor("#B1B0AB")
                )
                binding?.tvPv1?.apply {
                    var drawable =
                        if (pvData[0]) ResourcesCompat.getDrawable(
                            this@GroupChartsFragment.resources,
                            R.drawable.icon_chart_pv_line,
                            null
                        ) else ResourcesCompat.getDrawable(
                            this@GroupChartsFragment.resources,
                            R.drawable.icon_chart_pv_line_gray,
                            null
                        )
                    drawable?.setBounds(0, 0, 40, 2)
                    setCompoundDrawables(drawable, null, null, null)
                }
            }
            R.id.tv_pv2 -> {
                pvData[1] = !pvData[1]
                binding?.tvPv2?.setTextColor(
                    if (pvData[1]) ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    ) else Color.parseColor("#B1B0AB")
                )
                binding?.tvPv2?.apply {
                    var drawable =
                        if (pvData[1]) ResourcesCompat.getDrawable(
                            this@GroupChartsFragment.resources,
                            R.drawable.icon_chart_pv_line,
                            null
                        ) else ResourcesCompat.getDrawable(
                            this@GroupChartsFragment.resources,
                            R.drawable.icon_chart_pv_line_gray,
                            null
                        )
                    drawable?.setBounds(0, 0, 40, 2)
                    setCompoundDrawables(drawable, null, null, null)
                }
            }
        }

        // Chooses the selected or normal image by the same index as the flag it reflects.
        imBt.value[index].setImageResource((if (dwData[index]) dwSelect else dwNormal)[index])
        updataChartUI()

    }

    /**
     * Inflates the binding without attaching it to the container; the fragment manager attaches
     * the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewFragmentGroupChartsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    /**
     * Clearing the binding makes the binding?. calls in late network callbacks do nothing once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
