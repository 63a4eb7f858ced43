/*
 * Shows a device's energy history as a line chart for one day, or as grouped bars for a month, a
 * year or the whole lifetime, above a panel of today and total figures. onCreate stores local
 * midnight in currentDate, wires the buttons in configView and requests the Day report. Each
 * period picked in the date dialog sets currentDate and timeIndex and fetches again through
 * getChartData. The response is kept in chartModel, and the flags in energyUsageBtnSiwtchList pick
 * which of its lists updateLineChartWithData or updateBarChartWithData turn into data sets through
 * addLine and addBarLine. onResume separately fetches the totals for updateMidContenttWithData.
 */
package com.dortevia.application.ui.device

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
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
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.NZApplication
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.application.data.JsonEnergyUsageChartModel
import com.dortevia.application.data.JsonReportInfoModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.HttpRequestUtil
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityEnergyUsageChartBinding
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import okhttp3.Call
import okhttp3.Response

/**
 * The click handlers and the network callbacks share the fields below. chartModel is replaced on
 * every successful fetch, and every toggle redraws from it, so switching a series on or off never
 * starts a new request.
 */
class EnergyUsageChartActivity : BaseActivity() {

    private lateinit var binding: ActivityEnergyUsageChartBinding
    /**
     * Assigned only in initLineChartView from the line chart's own axes, so they stay
     * uninitialized until the first line redraw; the bar chart reads its axes as locals instead.
     */
    private lateinit var xAxis: XAxis
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    /**
     * One flag per series, in the order used by updateLineChartWithData: 0 Load, 1 Solar, 2 Grid,
     * 3 Battery, 4 Generator, 5 SOC, 6 PV1, 7 PV2. Battery, SOC, PV1 and PV2 start on. The array
     * is also passed whole to the full-screen chart.
     */
    private var energyUsageBtnSiwtchList = booleanArrayOf(false, false, false, true, false, true,true,true)
    /**
     * The last parsed report. Toggles redraw from it rather than fetching again.
     */
    private var chartModel = JsonEnergyUsageChartModel()

    /**
     * Epoch milliseconds of the local midnight that starts the chosen period. formateChartParams
     * sends it divided by 1000, as seconds.
     */
    private var currentDate: Long = 0L
    /**
     * Running extremes for the left and right Y axes. They are reset to zero before each redraw,
     * and addLine only widens them, so both ranges always include 0.
     */
    private var extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)
    /**
     * Paint for the chart's info text, such as "No report data": white, centred and 20dp. It needs
     * the global context to be non-null when the activity is built.
     */
    private var mInfoPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.textAlign = Paint.Align.CENTER
        it.textSize = DensityUtil.dip_to_px(NZApplication.getGlobalContext()!!, 20f).toFloat()
    }
    /**
     * Period code: 0 yesterday, 1 today, 2 a picked day, 3 month, 4 year, 5 total. Codes above 2
     * make updateLineChartWithData hand over to the bar chart.
     */
    private var timeIndex = 1
    /**
     * The period string last requested. It is passed to the full-screen chart.
     */
    private var currentType = "Day"
    private val tag: String = "EnergyUsageChartActivity"
    /**
     * A single formatter whose pattern is switched before each format or parse, so every use must
     * apply its pattern first.
     */
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnergyUsageChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The day is formatted on its own and a midnight time is appended. The result is then
        // parsed back with the full pattern, which gives the epoch millis of today's local
        // midnight.
        dateFormat.applyPattern("yyyy-MM-dd")
        var currentDateStr = dateFormat.format(Date())
        currentDateStr += " 00:00:00"
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
        currentDate = (dateFormat.parse(currentDateStr))?.time!!
        // configView runs before the first fetch, so the model-specific flags are already cleared
        // when the first response is drawn.
        configView()
        //默认拉取电池图表
        getChartData("Battery","Day")
    }

    private fun configView() {
        // PBG/PNZ隐藏地电树选项
        if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") {
            // For these two models the generator, PV1 and PV2 flags are cleared and their buttons
            // are greyed or hidden, so no redraw adds those series. The totals panel also drops
            // three rows and renames the grid and load rows.
            energyUsageBtnSiwtchList[4] = false
            binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal) // 按键样式不可用
            energyUsageBtnSiwtchList[6] = false
            energyUsageBtnSiwtchList[7] = false
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
            binding.viewEnergyUsageReportTotalList.dtTgrid.visibility = View.GONE
            binding.viewEnergyUsageReportTotalList.dtFgen.visibility = View.GONE
            binding.viewEnergyUsageReportTotalList.dtFload.visibility = View.GONE
            binding.viewEnergyUsageReportTotalList.itemDtFgrid.setTitle("Grid")
            binding.viewEnergyUsageReportTotalList.dtTload.setTitle("Load")
        }

        // 返回
        if (!binding.topNav.hasOnClickListeners()){
            // The listener is attached only when topNav has none of its own yet.
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }

        // 负载
        binding.energyUsageChartLoadBtn.setOnClickListener {
            // Every series button follows the same steps: flip its flag, swap the icon, then
            // redraw from chartModel. The redraw checks timeIndex and picks lines or bars, so
            // toggling works in every period.
            if (energyUsageBtnSiwtchList[0]) {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_normal)
                energyUsageBtnSiwtchList[0] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_selected)
                energyUsageBtnSiwtchList[0] = true
                updateLineChartWithData(chartModel)
            }
        }
        // 太阳能
        binding.energyUsageChartSolarBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[1]) {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_normal)
                energyUsageBtnSiwtchList[1] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_selected)
                energyUsageBtnSiwtchList[1] = true
                updateLineChartWithData(chartModel)
            }
        }
        // 电网
        binding.energyUsageChartGridBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[2]) {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_normal)
                energyUsageBtnSiwtchList[2] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_selected)
                energyUsageBtnSiwtchList[2] = true
                updateLineChartWithData(chartModel)
            }
        }
        // 电池
        binding.energyUsageChartBatteryBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[3]) {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_normal)
                energyUsageBtnSiwtchList[3] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
                energyUsageBtnSiwtchList[3] = true
                updateLineChartWithData(chartModel)
            }
        }
        // 地电树
        binding.energyUsageChartGenBtn.setOnClickListener {
            // The button stays clickable for these models. This guard keeps flag 4 off, so
            // generator data is never added for them.
            if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") return@setOnClickListener
            if (energyUsageBtnSiwtchList[4]) {
                binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)
                energyUsageBtnSiwtchList[4] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_selected)
                energyUsageBtnSiwtchList[4] = true
                updateLineChartWithData(chartModel)
            }
        }
        // SOC
        binding.energyUsageChartSocBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[5]) {
                binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_normal)
                energyUsageBtnSiwtchList[5] = false
                updateLineChartWithData(chartModel)
            } else {
                binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_selected)
                energyUsageBtnSiwtchList[5] = true
                updateLineChartWithData(chartModel)
            }
        }

        // 日期选择器
        binding.energyUsagePickerBtn.setOnClickListener {
            binding.energyUsageDateChoose.show()
        }

        // text is what the picker shows and type is the period. Each branch sets timeIndex and
        // currentDate before calling getChartData, because formateChartParams reads currentDate
        // when it builds the request.
        binding.energyUsageDateChoose.setSureListener { text, type, _ ->
            binding.energyUsagePickerBtn.setText(text)
            when(type) {
                "Year" -> {
                    timeIndex = 4
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // For Year, text holds only the year, so the suffix turns it into the first
                    // day of that year at local midnight.
                    currentDate = dateFormat.parse(text + "-01-01 00:00:00")?.time!!
                    getChartData("Battery",type)
                    // SOC exists only as a line series, so its button is hidden for the bar
                    // periods. The Query branch shows it again.
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
                "Month" -> {
                    timeIndex = 3
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // For Month, text holds the year and month, and the suffix picks the first day
                    // of that month at midnight.
                    currentDate = dateFormat.parse(text + "-01 00:00:00")?.time!!
                    getChartData("Battery",type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
                "Query" -> {
                    // Query covers single days. Today's midnight is worked out again here, because
                    // the stored currentDate may still belong to an earlier month or year.
                    dateFormat.applyPattern("yyyy-MM-dd")
                    var currentDateStr = dateFormat.format(Date())
                    currentDateStr += " 00:00:00"
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    var date = dateFormat.parse(currentDateStr)?.time
                    // A picked calendar day is parsed straight from text and gets code 2. That
                    // code still draws lines, since only codes above 2 switch to bars.
                    if (text != "Yesterday" && text != "Today") {
                        timeIndex = 2
                        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                        currentDate = dateFormat.parse(text + " 00:00:00")?.time!!
                    }
                    if (text == "Yesterday") {
                        timeIndex = 0
                        // 24*60*60*1000 is 86,400,000 ms, which is subtracted from today's
                        // midnight to step one day back.
                        currentDate = date!! - 24*60*60*1000
                    }

                    if (text == "Today") {
                        timeIndex = 1
                        currentDate = date!!
                    }
                    // All three day choices request the Day type, so the response is drawn as
                    // lines.
                    getChartData("Battery","Day")
                    binding.energyUsageChartSocBtn.visibility = View.VISIBLE
                }
                "Total" -> {
                    // Total starts from a fixed start date, uses code 5 and is drawn as bars.
                    timeIndex = 5
                    dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.parse("2014-01-01 00:00:00")?.time!!
                    getChartData("Battery",type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
            }
        }

        // fullscreen chart
        binding.energyUsageFullscreenChartBtn.setOnClickListener {
            // Hands the period, its code and type, the picker label and the series flags to the
            // full-screen chart, so it can request and draw the same view.
            val intent = Intent(this@EnergyUsageChartActivity, EnergyUsageFullChartActivity::class.java)
            intent.putExtra("currentDate", currentDate)
            intent.putExtra("timeIndex", timeIndex)
            intent.putExtra("currentType", currentType)
            intent.putExtra("timeLabelTitle",binding.energyUsagePickerBtn.text.toString())
            intent.putExtra("selectedTitle",energyUsageBtnSiwtchList)
            startActivity(intent)
        }

        // pv1
        binding.energyUsageChartPv1Btn.setOnClickListener {
            // The PV buttons show text with a small line drawable instead of icons. The text
            // colour and the 22x2 px drawable switch between the chart title colour and grey.
            val pv1Selected = energyUsageBtnSiwtchList[6]
            binding.energyUsageChartPv1Btn.setTextColor(if (!pv1Selected)  ResourcesCompat.getColor(
                resources, R.color.charTtitleColor, null
            ) else Color.parseColor("#B1B0AB") )
            val pvLine = if (!pv1Selected) ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null).apply { this?.setBounds(0, 0, 22, 2) } else ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null).apply { this?.setBounds(0, 0, 22, 2) }
            binding.energyUsageChartPv1Btn.setCompoundDrawables(pvLine,null,null,null)
            // Switching off rebuilds the whole chart. The flag at index 6 is cleared first, so
            // the rebuild leaves PV1 out.
            if (pv1Selected) {
                energyUsageBtnSiwtchList[6] = false
                updateLineChartWithData(chartModel)
            } else {
                // Switching on appends only the PV1 set to whatever the line chart already holds,
                // without a rebuild. The flag is set true afterwards, at the end of the handler.
                addLine(chartModel.itemList.pv1List, Color.parseColor("#fce38a"), "PV1")
            }
            // In the off branch this stores the false that is already there. In the on branch it
            // records the new line, so later rebuilds keep it.
            energyUsageBtnSiwtchList[6] = !pv1Selected
        }
        // pv2
        binding.energyUsageChartPv2Btn.setOnClickListener {
            val pv2Selected = energyUsageBtnSiwtchList[7]
            binding.energyUsageChartPv2Btn.setTextColor(if (!pv2Selected)  ResourcesCompat.getColor(
                resources, R.color.charTtitleColor, null
            ) else Color.parseColor("#B1B0AB") )
            val pvLine = if (!pv2Selected) ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null).apply { this?.setBounds(0, 0, 22, 2) } else ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null).apply { this?.setBounds(0, 0, 22, 2) }
            binding.energyUsageChartPv2Btn.setCompoundDrawables(pvLine,null,null,null)
            if (pv2Selected) {
                // Same as PV1: the flag is cleared before the redraw, so the rebuild leaves PV2 out.
                energyUsageBtnSiwtchList[7] = false
                updateLineChartWithData(chartModel)
            } else {
                // PV2 uses the same colour as PV1 and is appended the same way, without rebuilding
                // the chart.
                addLine(chartModel.itemList.pv2List, Color.parseColor("#fce38a"), "PV2")
            }
            energyUsageBtnSiwtchList[7] = !pv2Selected
        }
    }

    /**
     * The totals are fetched on every resume, apart from the chart data fetched once in onCreate
     * and again on each period change.
     */
    override fun onResume() {
        super.onResume()
        //拉取总控数据
        getDeviceStatus()
    }

    /**
     * Fetches the report totals. A failed request or a body that does not parse shows a short
     * warning tip and leaves the panel unchanged.
     */
    private fun getDeviceStatus() {
        HttpControl.get().getDeviceReportInfo(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                PopTip.show(getString(R.string.No_Internet)).showShort().iconWarning()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val data = GsonUtils.toBean(JsonReportInfoModel::class.java, result)
                if (data == null) {
                    PopTip.show(getString(R.string.error_json_valid)).showShort().iconWarning()
                    return
                }
                updateMidContenttWithData(data)
            }
        })
    }

    /**
     * Shows a wait dialog that both callbacks dismiss, then requests the report for currentDate.
     * type is always "Battery" at the shown call sites.
     */
    private fun getChartData(type:String,dateSelected:String?) {
        WaitDialog.show("Loading...")
        // A null period falls back to "day". Only the exact strings listed in formateChartParams
        // add a type and a start time to the request.
        currentType = dateSelected ?: "day"
        FunctionApi.getDeviceReport(formateChartParams(type,currentType), object : RequestCallBack{
            override fun onFailure(call: Call, e: IOException) {
                e.toString().let { System.out.print(it) }
                WaitDialog.dismiss()
                showToastLong(getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                WaitDialog.dismiss()
                // The parsed report is stored before it is drawn, so later toggles redraw this
                // response.
                chartModel = GsonUtils.toBean(JsonEnergyUsageChartModel::class.java, result)
                System.out.print(result)
                // Only the Day type is drawn as lines; Year, Month and Total go to the bar chart.
                if (dateSelected == "Day"){
                    updateLineChartWithData(chartModel)
                }else{
                    updateBarChartWithData(chartModel)
                }
            }
        })
    }

    /**
     * Configures the line chart and stores its axes in the fields. updateLineChartWithData calls
     * it on every redraw, after clearing the old data.
     */
    fun initLineChartView() {
        binding.energyUsageLineChart.setDrawGridBackground(false)
        binding.energyUsageLineChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.energyUsageLineChart.setDrawBorders(false)
        binding.energyUsageLineChart.isDoubleTapToZoomEnabled = false
        binding.energyUsageLineChart.setNoDataText("No report data")
        binding.energyUsageBarChart.invalidate()
        binding.energyUsageLineChart.description = null
        binding.energyUsageLineChart.minOffset = 20f
        binding.energyUsageLineChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
        xAxis = binding.energyUsageLineChart.xAxis
        leftYAxis = binding.energyUsageLineChart.axisLeft
        rightsYAxis = binding.energyUsageLineChart.axisRight
        leftYAxis.setDrawGridLines(false)
        leftYAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        leftYAxis.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        leftYAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))
        leftYAxis.zeroLineColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        leftYAxis.zeroLineWidth = 1f
        leftYAxis.setAxisLineColor(Color.GRAY)
        leftYAxis.setAxisLineWidth(1f)
        leftYAxis.setDrawZeroLine(false)
        // Values beyond ±1 show as rounded integers and smaller ones with one decimal, for example
        // 12.6 shows "13" and 0.37 shows "0.4".
        leftYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            if (value > 1 || value < -1){
                return@IAxisValueFormatter Math.round(value).toString()
            }
            String.format("%.1f", value)
        }
        rightsYAxis.isEnabled = false
        rightsYAxis.setDrawGridLines(false)
        rightsYAxis.setDrawZeroLine(false)
        rightsYAxis.zeroLineWidth = 1f
        rightsYAxis.setAxisLineWidth(1f)
        rightsYAxis.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        rightsYAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))
        // The right axis carries SOC and shows no decimals, for example 87.6 shows "88".
        rightsYAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            String.format("%.0f", value)
        }
        binding.energyUsageLineChart.getAxisRight().setLabelXOffset(DensityUtil.dp2px(this,11f).toFloat())

        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))
        xAxis.granularity = 1f
        xAxis.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        xAxis.setLabelCount(8, false)
        xAxis.setDrawAxisLine(false)
        // Each X value is a sample's position in its series, so it indexes dateList directly.
        // Positions past the end of the list get no label.
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            if (value < chartModel.dateList.size) {
                chartModel.dateList[value.toInt()]
            }else{
                ""
            }
        }

        val legend = binding.energyUsageLineChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(true)
        legend.isEnabled = false
    }

    /**
     * Configures the bar chart's look. Axis formatters are not set here; addBarLine attaches them
     * for each data set.
     */
    fun initBarChartView() {
        binding.energyUsageBarChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.energyUsageBarChart.setDrawGridBackground(false)
        binding.energyUsageBarChart.setDrawBarShadow(false)
        binding.energyUsageBarChart.setHighlightFullBarEnabled(false)
        binding.energyUsageBarChart.isDoubleTapToZoomEnabled = false
        binding.energyUsageBarChart.legend.isEnabled = false
        binding.energyUsageBarChart.setDrawBorders(false)
        val xAxis: XAxis = binding.energyUsageBarChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.gridColor = Color.GREEN
        xAxis.labelRotationAngle = 20f
        xAxis.setLabelCount(6, false)
        xAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))


        val leftAxis: YAxis = binding.energyUsageBarChart.getAxisLeft()
        val rightAxis: YAxis = binding.energyUsageBarChart.getAxisRight()
        leftAxis.setDrawZeroLine(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)
        leftAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))
        rightAxis.isEnabled = false
        rightAxis.textSize = DensityUtil.px2dp(this,resources.getDimension(R.dimen.dp_12))


        val legend = binding.energyUsageBarChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 11f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.textColor = ResourcesCompat.getColor(resources, R.color.charTtitleColor, null)

        binding.energyUsageBarChart.setNoDataText("No report data")
        binding.energyUsageBarChart.description = null
        binding.energyUsageBarChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
    }

    /**
     * Turns one series of numeric strings into a line data set and appends it to the line chart.
     * While doing so it widens extremumY, with SOC on the right axis and every other series on the
     * left. An empty list adds nothing.
     */
    private fun addLine(data: List<String>, color: Int, label: String = "") {
        if (data.isEmpty()) {
            return
        }
        val values: ArrayList<Entry> = ArrayList()

        for (item in data) {
            // The X value is the sample's position in the list, which lines up with the date list
            // used by the axis formatter. Every item must be numeric: toFloat throws on other
            // text. Decimals such as "1.5" are rounded outwards for the extremes, so they still
            // cover every point.
            values.add(Entry(values.size.toFloat(), item.toFloat()))
            // For example, a sample of "-2.3" pulls the minimum down to -3, and "7.2" raises the
            // maximum to 8.
            if (label == "SOC") {
                extremumY.rightMaxY = max(extremumY.rightMaxY, ceil(item.toDouble()).toLong())
                extremumY.rightMinY = min(extremumY.rightMinY, floor(item.toDouble()).toLong())
            }else{
                extremumY.leftMaxY = max(extremumY.leftMaxY, ceil(item.toDouble()).toLong())
                extremumY.leftMinY = min(extremumY.leftMinY, floor(item.toDouble()).toLong())
            }
        }
        val set: LineDataSet = LineDataSet(values, label)
        set.setColors(color)
        set.fillColor = color
        set.lineWidth = 1f
        set.circleRadius = 3f
        set.setDrawCircles(false)
        set.setDrawValues(false)
        set.setDrawCircleHole(false)
        set.valueTextSize = 10f
        set.setDrawFilled(true)
        set.formLineWidth = 1f
        set.formSize = 15f
        set.setMode(LineDataSet.Mode.LINEAR)
        set.setValueFormatter { value, entry, dataSetIndex, viewPortHandler  ->
            value.toString()
        }
        if (label == "SOC") {
            set.axisDependency = YAxis.AxisDependency.RIGHT
        } else {
            set.axisDependency = YAxis.AxisDependency.LEFT
        }
        // The first set creates the LineData. Later sets are added to it, so the order of addLine
        // calls decides the drawing order.
        if (binding.energyUsageLineChart.data != null && (binding.energyUsageLineChart.data as LineData).dataSetCount > 0) {
            (binding.energyUsageLineChart.data as LineData).addDataSet(set)
        } else {
            val data = LineData(set)
            binding.energyUsageLineChart.data = data
        }
        (binding.energyUsageLineChart.data as LineData).notifyDataChanged()

        // The chart is told about the change and redrawn after each set, which lets the PV
        // handlers append a single line on their own.
        binding.energyUsageLineChart.notifyDataSetChanged()
        binding.energyUsageLineChart.invalidate()
    }

    /**
     * Turns one series into a bar data set and adds it to the bar chart. The sets are regrouped
     * every time, so bars with the same index sit side by side in one group per date.
     */
    private fun addBarLine(data: List<String>, color: Int, label: String = "") {
        if (data.isEmpty()) {
            return
        }
        val values: ArrayList<BarEntry> = ArrayList()

        for (item in data) {
            values.add(BarEntry(values.size.toFloat(), item.toFloat()))
        }
        val set: BarDataSet = BarDataSet(values, label)
        set.setColors(color)
        set.formLineWidth = 0.3f
        set.formSize = 15f

        set.setDrawValues(false)

        // The label formatter is replaced on every call and bounds its index by this set's size,
        // so the last set added decides which positions get a date.
        binding.energyUsageBarChart.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            if(value.toInt() > -1 && data.size > value.toInt()){
                chartModel.dateList[value.toInt()]
            }else{
                ""
            }
        }

        // Left axis values are truncated to whole numbers and passed to UIHelp's Wh formatting.
        binding.energyUsageBarChart.axisLeft.valueFormatter = IAxisValueFormatter { value, axis ->
            UIHelp().parseWh(value.toLong())
        }

        // The first set creates the BarData with a 0.3 width. Later sets are added to it.
        if (binding.energyUsageBarChart.barData != null && binding.energyUsageBarChart.barData.dataSetCount > 0) {
            binding.energyUsageBarChart.barData.addDataSet(set)
        } else {
            val barWidth = 0.3f
            set.formLineWidth = 0.3f
            binding.energyUsageBarChart.data = BarData(set)
            binding.energyUsageBarChart.barData.barWidth = barWidth
        }
        // Each group must fill exactly one X unit: n bars of 0.7/n plus a 0.3 gap. With two sets
        // that is 2 × 0.35 + 0.3 = 1.0, which matches the axis granularity of 1.
        val groupSpace = 0.7f / binding.energyUsageBarChart.barData.dataSetCount
        if (binding.energyUsageBarChart.barData.dataSetCount > 1) {
            binding.energyUsageBarChart.barData.barWidth = groupSpace
            binding.energyUsageBarChart.barData.groupBars(0f, 0.3f, 0f)
        }else{
            // A single set is not grouped and is drawn with a narrow 0.2 bar.
            binding.energyUsageBarChart.barData.barWidth = 0.2f
        }
        // Groups start at X 0, and the labels are centred under each group rather than under each
        // bar.
        binding.energyUsageBarChart.xAxis.axisMinimum = 0f
        binding.energyUsageBarChart.xAxis.setCenterAxisLabels(true)
    }

    /**
     * Rebuilds the line chart from scratch with every enabled series, or hands over to the bar
     * chart when timeIndex is above 2. A null model leaves the current chart as it is.
     */
    private fun updateLineChartWithData(lineData: JsonEnergyUsageChartModel?) {
        if (lineData == null) {
            return
        }
        if (timeIndex > 2) {
            updateBarChartWithData(lineData)
            return
        }
        // Old data sets are removed first, so addLine starts a new LineData instead of appending
        // to the previous response.
        if (binding.energyUsageLineChart.data != null) {
            (binding.energyUsageLineChart.data as LineData).clearValues()
            binding.energyUsageLineChart.clear()
        }

        // The extremes are reset before the series are added, because addLine only ever widens
        // them.
        extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)
        binding.energyUsageBarChart.visibility = View.GONE
        binding.energyUsageLineChart.visibility = View.VISIBLE

        // PBG/PNZ隐藏PV
        if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") {
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
        }else{
            binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.VISIBLE
        }

        // The axis setup runs again after clear(), so that the axis fields refer to the line chart
        // before the ranges are written to them.
        initLineChartView()
        if (energyUsageBtnSiwtchList[0]) {
            addLine(lineData.itemList.loadList, Color.parseColor("#6b76ff"), "Load")
        }
        if (energyUsageBtnSiwtchList[1]) {
            addLine(lineData.itemList.solarList, Color.parseColor("#fce38a"), "Solar")
        }
        if (energyUsageBtnSiwtchList[2]) {
            addLine(lineData.itemList.gridList, Color.parseColor("#bae5d5"), "Grid")
        }
        if (energyUsageBtnSiwtchList[3]) {
            addLine(lineData.itemList.batteryList, Color.parseColor("#a6cb12"), "Battery")
        }
        if (energyUsageBtnSiwtchList[4]) {
            addLine(lineData.itemList.generatorList, Color.parseColor("#a5aeff"), "Generator")
        }

        // The right axis shows only when SOC is drawn, because SOC is the only series bound to it.
        rightsYAxis.isEnabled = energyUsageBtnSiwtchList[5]
        if (energyUsageBtnSiwtchList[5]) {
            addLine(lineData.itemList.socList, Color.parseColor("#ff6701"), "SOC")
        }
        if (energyUsageBtnSiwtchList[6] ) {
            addLine(lineData.itemList.pv1List, Color.parseColor("#fce38a"), "PV1")
        }
        if (energyUsageBtnSiwtchList[7] ) {
            addLine(lineData.itemList.pv2List, Color.parseColor("#fce38a"), "PV2")
        }

        // y轴最大、最小值处理
        extremumY = ChartsUtil().handleMaxAndMinYWTuple(extremumY, energyUsageBtnSiwtchList[5])
        // The raw extremes and the SOC flag go through ChartsUtil, and its result fixes both axis
        // ranges instead of letting the chart scale them itself.
        leftYAxis.axisMaximum = extremumY.leftMaxY.toFloat()
        leftYAxis.axisMinimum = extremumY.leftMinY.toFloat()
        rightsYAxis.axisMaximum = extremumY.rightMaxY.toFloat()
        rightsYAxis.axisMinimum = extremumY.rightMinY.toFloat()

        // mark view
        val mv = EnergyUsageMarkerView(this@EnergyUsageChartActivity, xAxis.valueFormatter)
        // The marker is built with the X label formatter, so a tapped point can be labelled with
        // its date.
        mv.setChartView(binding.energyUsageLineChart)
        binding.energyUsageLineChart.marker = mv
        binding.energyUsageLineChart.invalidate()

    }

    /**
     * Rebuilds the bar chart from the From and To lists of each enabled category. SOC and PV have
     * no bars, so the PV buttons are hidden here. A null model changes nothing.
     */
    private fun updateBarChartWithData(barData: JsonEnergyUsageChartModel?) {
        if (barData == null) {
            return
        }
        if (binding.energyUsageBarChart.data != null) {
            (binding.energyUsageBarChart.data as BarData).clearValues()
            binding.energyUsageBarChart.clear()
        }

        extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)
        initBarChartView()

        binding.energyUsageBarChart.visibility = View.VISIBLE
        binding.energyUsageLineChart.visibility = View.GONE

        binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
        binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE

        // Categories with both directions add two sets, so with Load, Grid and Battery on, each
        // date gets up to five bars.
        if (energyUsageBtnSiwtchList[0]) {
            addBarLine(barData.itemList.fromLoad, Color.parseColor("#6b76ff"), "FromLoad")
            addBarLine(barData.itemList.toLoad, Color.parseColor("#6b76ff"), "ToLoad")
        }
        if (energyUsageBtnSiwtchList[1]) {
            addBarLine(barData.itemList.fromSolar, Color.parseColor("#fce38a"), "FromSolar")
        }
        if (energyUsageBtnSiwtchList[2]) {
            addBarLine(barData.itemList.fromGrid, Color.parseColor("#bae5d5"), "FromGrid")
            addBarLine(barData.itemList.toGrid, Color.parseColor("#bae5d5"), "ToGrid")
        }
        if (energyUsageBtnSiwtchList[3]) {
            addBarLine(barData.itemList.fromBattery, Color.parseColor("#a6cb12"), "FromBattery")
            addBarLine(barData.itemList.toBattery, Color.parseColor("#a6cb12"), "ToBattery")
        }
        if (energyUsageBtnSiwtchList[4]) {
            addBarLine(barData.itemList.fromGenerator, Color.parseColor("#a5aeff"), "FromGenerator")
            addBarLine(barData.itemList.toGenerator, Color.parseColor("#a5aeff"), "ToGenerator")
        }
        if (binding.energyUsageBarChart.barData == null) {
            // When no enabled category produced a set, Battery is switched on and its icon
            // updated, so bars can still be drawn. If its lists are empty too, the chart stays
            // empty.
            energyUsageBtnSiwtchList[3] = true
            binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
            addBarLine(barData.itemList.fromBattery, Color.parseColor("#a6cb12"), "FromBattery")
            addBarLine(barData.itemList.toBattery, Color.parseColor("#a6cb12"), "ToBattery")
        }

        // mark view
        val mv = EnergyUsageMarkerView(this@EnergyUsageChartActivity, binding.energyUsageBarChart.xAxis.valueFormatter)
        mv.setChartView(binding.energyUsageBarChart)
        binding.energyUsageBarChart.marker = mv
        // With no data at all, the chart is only invalidated, so it shows its "No report data"
        // text.
        if (binding.energyUsageBarChart.barData != null) {
            binding.energyUsageBarChart.barData.notifyDataChanged()
            binding.energyUsageBarChart.notifyDataSetChanged()
        }else{
            binding.energyUsageBarChart.invalidate()
            return
        }
        binding.energyUsageBarChart.invalidate()
    }

    /**
     * Fills the totals panel: the peak demand and the daily maximum come from the stored device
     * details, and each row gets today's value and the lifetime total from the report.
     */
    private fun updateMidContenttWithData(reportInfoModel: JsonReportInfoModel) {
        val deviceDetailModel = CommonInsUtil.getDeviceDetailModel()
        binding.viewEnergyUsageReportTotalList.tvMaxdemand.setText(UIHelp().parseW(deviceDetailModel.maxLoad.toFloat()))
        binding.viewEnergyUsageReportTotalList.tvMaxdaily.setText(UIHelp().parseWh(deviceDetailModel.maxLoadDemand.toFloat()))
        binding.viewEnergyUsageReportTotalList.dtFpv.setToday(reportInfoModel.fromPv)
        binding.viewEnergyUsageReportTotalList.dtFpv.setTotal(reportInfoModel.fromPvTotal)
        binding.viewEnergyUsageReportTotalList.itemDtFgrid.setTotal(reportInfoModel.gridSum)
        binding.viewEnergyUsageReportTotalList.itemDtFgrid.setToday(reportInfoModel.gridT)
        binding.viewEnergyUsageReportTotalList.dtTgrid.setTotal(reportInfoModel.gridDisSum)
        binding.viewEnergyUsageReportTotalList.dtTgrid.setToday(reportInfoModel.gridDisT)
        binding.viewEnergyUsageReportTotalList.dtTbat.setTotal(reportInfoModel.batteryChargeSum)
        binding.viewEnergyUsageReportTotalList.dtTbat.setToday(reportInfoModel.batteryChargeT)
        binding.viewEnergyUsageReportTotalList.dtFbat.setTotal(reportInfoModel.batteryDischargeSum)
        binding.viewEnergyUsageReportTotalList.dtFbat.setToday(reportInfoModel.batteryDischargeT)
        binding.viewEnergyUsageReportTotalList.dtFgen.setTotal(reportInfoModel.generatorSum)
        binding.viewEnergyUsageReportTotalList.dtFgen.setToday(reportInfoModel.generatorT)
        binding.viewEnergyUsageReportTotalList.dtFload.setTotal(reportInfoModel.loadChSum)
        binding.viewEnergyUsageReportTotalList.dtFload.setToday(reportInfoModel.loadChT)
        binding.viewEnergyUsageReportTotalList.dtTload.setTotal(reportInfoModel.loadSum)
        binding.viewEnergyUsageReportTotalList.dtTload.setToday(reportInfoModel.loadT)
    }

    /**
     * Builds the request map. Day sends its type unchanged with a 15 interval, while Year, Month
     * and Total send lowercase types. All of them send begin_time in seconds, and any other period
     * string sends only "data".
     */
    private fun formateChartParams(type: String,dateSelected: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["data"] = type
        when (dateSelected) {
            "Day" -> {
                params["type"] = dateSelected
                params["interval"] = 15
                params["begin_time"] = currentDate / 1000
            }
            "Year" -> {
                params["type"] = "year"
                params["begin_time"] = currentDate / 1000
            }
            "Month" -> {
                params["type"] = "month"
                params["begin_time"] = currentDate / 1000
            }
            "Total" -> {
                params["type"] = "total"
                params["begin_time"] = currentDate / 1000
            }
        }
        return params
    }

    override fun onDestroy() {
        super.onDestroy()
        HttpRequestUtil.GetObj().cancelRequest(100)
    }

    enum class ChartDataType {
        GridData, LoadData,BatteryData,GenData,SocData,SolarData,Pv1Data,Pv2Data
    }

    /**
     * Formats axis values with as many decimals as the axis reports in mDecimals, with thousands
     * grouping. For example, 2 decimals give the pattern "###,###,###,##0.00", so 1234.5 shows
     * "1,234.50". Negative values return an empty label.
     */
    class RightYAxisValueFormatter() : IAxisValueFormatter {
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
                var df = DecimalFormat("###,###,###,##0$buffer")
                val result = df.format(value.toDouble())
                return if (value >= 0) {
                    result
                } else ""
            }
            // With no decimals the value is truncated, so 3.9 shows "3".
            return if (value >= 0) {
                value.toInt().toString()
            } else ""
        }
    }
}
