/*
 * Shows a device's energy report full-screen. Day ranges (timeIndex 0 to 2) are drawn as a line
 * chart, and month, year and total ranges (timeIndex above 2) as a grouped bar chart. onCreate
 * reads the start time, range index, series flags and button label from the intent, then requests
 * the report; the success callback stores the parsed model in chartModel and draws it.
 * energyUsageBtnSiwtchList holds one on/off flag per series and is shared by the toggle buttons
 * and both chart builders, which rebuild or extend the chart from the stored chartModel. Line
 * series feed extremumY through addLine, and updateLineChartWithData turns those extremes into
 * fixed axis limits, so the tuple is reset before each rebuild.
 */
package com.dortevia.application.ui.device

import android.app.AlarmManager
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
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.NZApplication
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.application.data.JsonEnergyUsageChartModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpRequestUtil
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.ChartsUtil.MaxMinTuple
import com.dortevia.application.utils.CommonInsUtil.getCurrentDevModel
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.DensityUtil.px2dp
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityEnergyUsageFullChartBinding
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Response

class EnergyUsageFullChartActivity : BaseActivity() {
    private lateinit var binding: ActivityEnergyUsageFullChartBinding
    /**
     * Assigned from the line chart in initLineChartView, so these three axes can only be used
     * after the first line-chart rebuild; the bar chart reads its own axes directly each time.
     */
    private lateinit var xAxis: XAxis//x轴
    private lateinit var leftYAxis: YAxis//左边Y轴
    private lateinit var rightsYAxis: YAxis//右边Y轴
    private lateinit var chartModel: JsonEnergyUsageChartModel
    /**
     * Start of the requested range in epoch milliseconds; formateChartParams divides it by 1000 to
     * send begin_time in seconds.
     */
    private var currentDate = 0L
    /**
     * Series flags by index, as read by updateLineChartWithData: 0 Load, 1 Solar, 2 Grid, 3
     * Battery, 4 Generator, 5 SOC, 6 PV1, 7 PV2. By default Battery, SOC, PV1 and PV2 are on. The
     * "selectedTitle" extra can replace the whole array, and indices up to 7 are read, so a
     * replacement needs at least eight entries.
     */
    private var energyUsageBtnSiwtchList = booleanArrayOf(
        false,
        false,
        false,
        true,
        false,
        true,
        true,
        true
    )
    /**
     * Running extremes for the left axis (every non-SOC line) and the right axis (SOC). They start
     * at zero, so the axis range always includes 0: values between 3 and 12 give a left minimum of
     * 0 and a left maximum of 12.
     */
    private var extremumY = MaxMinTuple(0, 0, 0, 0)
    /**
     * Passed to both charts as Chart.PAINT_INFO, which styles the "No report data" text. The size
     * is 20 dp converted to pixels.
     */
    private var mInfoPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = DensityUtil.dip_to_px(NZApplication.getGlobalContext(), 20f)
    }
    /**
     * Range index set by the picker: 0 Yesterday, 1 Today, 2 a picked day, 3 Month, 4 Year, 5
     * Total. Any value above 2 sends a line redraw to the bar chart instead.
     */
    private var timeIndex = 1
    private val tag: String = "EnergyUsageChartActivity"
    /**
     * A single formatter whose pattern is switched with applyPattern. Every parse below first sets
     * the full date-time pattern again, because the same instance is also used with the date-only
     * pattern to format today.
     */
    private val dateFormat = lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnergyUsageFullChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Local midnight is found by formatting now with the date-only pattern, appending "
        // 00:00:00" and parsing with the full pattern. Any time of day maps to that day's 00:00:00
        // in the default time zone.
        dateFormat.value.applyPattern("yyyy-MM-dd")
        val today00 = dateFormat.value.format(Date(System.currentTimeMillis()))+" 00:00:00"
        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
        currentDate = dateFormat.value.parse(today00).time
        // The midnight value is only a fallback; a "currentDate" extra replaces it.
        currentDate = intent.getLongExtra("currentDate", currentDate)
        timeIndex = intent.getIntExtra("timeIndex", 1)
        // When the extra is missing, the default flag array above is kept.
        energyUsageBtnSiwtchList= intent.getBooleanArrayExtra("selectedTitle")?: energyUsageBtnSiwtchList
        binding.apply {
            val labelTitle= intent.getStringExtra("timeLabelTitle")
            energyUsagePickerBtn.apply {
                // A null or empty "timeLabelTitle" shows "Today".
                text= if (labelTitle.isNullOrEmpty()) "Today" else labelTitle
            }
        }
        // Only the exact value "Day" is drawn as a line chart in onSuccess; any other value is
        // drawn as bars.
        val selectedType= intent.getStringExtra("currentType") ?: "Day"
        // The order matters. updateDefault paints icons from the flags, then configView may force
        // the generator and PV flags off and attaches the listeners, and only then is data
        // requested.
        updateDefault()
        configView()
        getChartData("Battery", selectedType)
    }

    /**
     * Only the battery button gets an icon in both states. The other image buttons are changed
     * only when their flag is on, and SOC only when it is off, so in the other state they keep the
     * image they already have.
     */
    private fun updateDefault() {
        if(energyUsageBtnSiwtchList[0]) binding.energyUsageChartLoadBtn.setImageResource(
            R.mipmap.eu_home_selected
        )
        if(energyUsageBtnSiwtchList[1]) binding.energyUsageChartSolarBtn.setImageResource(
            R.mipmap.eu_solar_selected
        )
        if(energyUsageBtnSiwtchList[2]) binding.energyUsageChartGridBtn.setImageResource(
            R.mipmap.eu_grid_selected
        )
        if(energyUsageBtnSiwtchList[3]) binding.energyUsageChartBatteryBtn.setImageResource(
            R.mipmap.eu_battery_selected
        ) else  binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_normal)
        if(energyUsageBtnSiwtchList[4]) binding.energyUsageChartGenBtn.setImageResource(
            R.mipmap.eu_gen_selected
        )
        // SOC is the one series whose icon is changed only when its flag is off.
        if(!energyUsageBtnSiwtchList[5]) binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_normal)
        // PV1 and PV2 are text buttons. Their text colour and a small line drawable show the state
        // instead of an image swap.
        binding.energyUsageChartPv1Btn.setTextColor(
            if (energyUsageBtnSiwtchList[6]) ResourcesCompat.getColor(
                resources,
                R.color.charTtitleColor,
                null
            ) else Color.parseColor("#B1B0AB")
        )
        val pv1Drawable = if (energyUsageBtnSiwtchList[6]) {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
        }
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so a 22x2
        // pixel rectangle is set first.
        pv1Drawable?.setBounds(0, 0, 22, 2)
        binding.energyUsageChartPv1Btn.setCompoundDrawables(pv1Drawable, null, null, null)
        binding.energyUsageChartPv2Btn.setTextColor(
            if (energyUsageBtnSiwtchList[7]) ResourcesCompat.getColor(
                resources,
                R.color.charTtitleColor,
                null
            ) else Color.parseColor("#B1B0AB")
        )
        val pv2Drawable = if (energyUsageBtnSiwtchList[7]) {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
        }
        // Same bounds as the PV1 drawable, for the same reason.
        pv2Drawable?.setBounds(0, 0, 22, 2)
        binding.energyUsageChartPv2Btn.setCompoundDrawables(pv2Drawable, null, null, null)
    }

    private fun configView() {
        // For the two listed models the generator, PV1 and PV2 flags are forced off, even if the
        // intent turned them on. The generator icon is reset here because updateDefault may
        // already have shown it as selected.
        if (getCurrentDevModel() == "PBG-NA0" || getCurrentDevModel() == "PNZ-NA0") {//generator and PV lines off for these models
            energyUsageBtnSiwtchList[4] = false
            binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)
            energyUsageBtnSiwtchList[6] = false
            energyUsageBtnSiwtchList[7] = false
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
        }
        // The back button listener is attached only when the topNav root view has no click
        // listener of its own.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }
        // Each series toggle swaps the icon, flips its flag and calls updateLineChartWithData.
        // That method hands over to the bar builder when timeIndex is above 2, so the same toggle
        // works in both chart modes.
        binding.energyUsageChartLoadBtn.setOnClickListener {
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
        // For the two listed models a tap is ignored, so the generator flag stays false as set
        // above.
        binding.energyUsageChartGenBtn.setOnClickListener {
            when (getCurrentDevModel()) {
                "PBG-NA0", "PNZ-NA0" -> {
                    // Do nothing
                }
                else -> {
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
            }
        }
        // The SOC flag only affects the line chart. There is no SOC bar series, and the button is
        // hidden for month, year and total ranges.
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
        binding.energyUsagePickerBtn.setOnClickListener {
            binding.energyUsageDateChoose.show()
        }
        // labelTitle must have the form the later parse expects: "yyyy" for Year, "yyyy-MM" for
        // Month and "yyyy-MM-dd" for a picked day, so that the appended text matches "yyyy-MM-dd
        // HH:mm:ss". A picked day may also arrive as "Yesterday" or "Today".
        binding.energyUsageDateChoose.setSureListener { labelTitle, dateSelected, dateTime ->
            binding.energyUsagePickerBtn.text = labelTitle
            when (dateSelected) {
                "Year"-> {
                    // Index 4 is above 2, so later toggles redraw bars; SOC is hidden because bars
                    // have no SOC series.
                    timeIndex = 4
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.value.parse("$labelTitle-01-01 00:00:00").time
                    getChartData("Battery", dateSelected)
                    binding.energyUsageChartSocBtn.visibility=View.GONE
                }
                "Month"-> {
                    // Index 3 also routes later redraws to the bar chart.
                    timeIndex = 3
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    currentDate = dateFormat.value.parse("$labelTitle-01 00:00:00").time
                    getChartData("Battery", dateSelected)
                    binding.energyUsageChartSocBtn.visibility=View.GONE
                }
                "Query"-> {
                    dateFormat.value.applyPattern("yyyy-MM-dd")
                    val today00 = dateFormat.value.format(Date(System.currentTimeMillis()))+" 00:00:00"
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // Today's local midnight is recomputed here with the same format-then-parse
                    // round trip used in onCreate.
                    var today0Time: Long? = dateFormat.value.parse(today00)?.time
                    if(labelTitle!="Yesterday"&&labelTitle!="Today") {
                        timeIndex = 2
                        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                        currentDate = dateFormat.value.parse("$labelTitle 00:00:00").time
                    }
                    if (labelTitle=="Yesterday") {
                        timeIndex = 0
                        // Yesterday starts exactly one AlarmManager.INTERVAL_DAY (86,400,000 ms)
                        // before today's midnight.
                        currentDate = today0Time!!- AlarmManager.INTERVAL_DAY
                    }
                    if (labelTitle=="Today") {
                        timeIndex = 1
                        currentDate = today0Time!!
                    }
                    // Every Query pick, including a picked past day, is fetched as "Day", so its
                    // result is drawn as a line chart and the SOC button comes back.
                    getChartData("Battery", "Day")
                    binding.energyUsageChartSocBtn.visibility= View.VISIBLE
                }
                "Total"-> {
                    timeIndex = 5
                    dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // Total always starts from this fixed timestamp, whatever the label says.
                    currentDate = dateFormat.value.parse("2014-01-01 00:00:00").time
                    getChartData("Battery", dateSelected)
                    binding.energyUsageChartSocBtn.visibility=View.GONE
                }
                else -> {

                }
            }
        }
        // The colour and drawable use the state before the flip. Turning PV1 on only appends its
        // line to the current chart, while turning it off rebuilds the chart. The flag flips first,
        // so the rebuild runs without PV1.
        binding.energyUsageChartPv1Btn.setOnClickListener {
            val selectedStatus = energyUsageBtnSiwtchList[6]
            binding.energyUsageChartPv1Btn.setTextColor(
                if (selectedStatus) Color.parseColor("#B1B0AB") else ResourcesCompat.getColor(
                    resources, R.color.charTtitleColor, null
                )
            )
            val drawableResource = if (selectedStatus) {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line_gray, null
                )
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
            }
            drawableResource?.setBounds(0, 0, 22, 2)
            binding.energyUsageChartPv1Btn.setCompoundDrawables(
                drawableResource, null, null, null
            )
            energyUsageBtnSiwtchList[6] = selectedStatus.not()
            if (selectedStatus) {
                updateLineChartWithData(chartModel)
            } else {
                // Turning a PV line on only appends a data set. addLine does widen extremumY, but
                // the axis limits are only applied in updateLineChartWithData, so the new line is
                // drawn within the current axis limits.
                addLine(chartModel.itemList.pv1List, Color.parseColor("#fce38a"), "PV1")
            }
        }
        binding.energyUsageChartPv2Btn.setOnClickListener {
            val selectedStatus = energyUsageBtnSiwtchList[7]
            binding.energyUsageChartPv2Btn.setTextColor(
                if (selectedStatus) Color.parseColor("#B1B0AB") else ResourcesCompat.getColor(
                    resources, R.color.charTtitleColor, null
                )
            )
            val drawableResource = if (selectedStatus) {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_chart_pv_line_gray, null
                )
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
            }
            drawableResource?.setBounds(0, 0, 22, 2)
            binding.energyUsageChartPv2Btn.setCompoundDrawables(
                drawableResource, null, null, null
            )
            // Same flow as PV1: when the flag turns off the chart is rebuilt without PV2, and when
            // it turns on PV2 is appended.
            energyUsageBtnSiwtchList[7] = selectedStatus.not()
            if (selectedStatus) {
                updateLineChartWithData(chartModel)
            } else {
                addLine(chartModel.itemList.pv2List, Color.parseColor("#fce38a"), "PV2")
            }
        }
    }

    /**
     * A null dateSelected falls back to lowercase "day", which matches no branch in
     * formateChartParams, so only "data" is sent. On failure the wait dialog is dismissed and a
     * toast is shown.
     */
    private fun getChartData(type: String, dateSelected: String?)  {
        // The dialog is dismissed in both callbacks, so every request leaves it closed.
        WaitDialog.show("Loading...")
        FunctionApi.getDeviceReport(
            formateChartParams(type, dateSelected ?: "day"),
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    WaitDialog.dismiss()
                    val t = e.toString()
                    print(t)
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, result: String?) {
                    WaitDialog.dismiss()
                    // Each success replaces the stored model, and all later toggles redraw from it
                    // until the next fetch.
                    chartModel = GsonUtils.toBean(JsonEnergyUsageChartModel::class.java, result)
                    print(result)
                    // The exact string "Day", sent by onCreate's default and by Query picks, picks
                    // the line chart. Year, Month and Total go to bars.
                    if ("Day" == dateSelected) {
                        updateLineChartWithData(chartModel)
                    } else {
                        updateBarChartWithData(chartModel)
                    }
                }
            })
    }

    /**
     * Runs on every line-chart rebuild. It restyles the chart and rebinds xAxis, leftYAxis and
     * rightsYAxis, so it must run before addLine and before the axis limits are set.
     */
    fun initLineChartView() {
        binding.energyUsageLineChart.setDrawGridBackground(false)
        binding.energyUsageLineChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.energyUsageLineChart.setDrawBorders(false)
        binding.energyUsageLineChart.isDoubleTapToZoomEnabled = false //设置双击是否可以放大
        binding.energyUsageLineChart.setNoDataText("No report data")
        binding.energyUsageLineChart.description = null
        // Keeps at least 20 px between the chart edges and the plotting area.
        binding.energyUsageLineChart.minOffset = 20f
        binding.energyUsageLineChart.setPaint(mInfoPaint, Chart.PAINT_INFO)

        xAxis = binding.energyUsageLineChart.xAxis
        leftYAxis = binding.energyUsageLineChart.axisLeft
        rightsYAxis = binding.energyUsageLineChart.axisRight
        //左侧 y 轴
        leftYAxis.setDrawGridLines(false)
        // Dash length 10, gap 10, phase 0 for the left axis line.
        leftYAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        leftYAxis.setTextColor(
            ResourcesCompat.getColor(
                binding.energyUsageLineChart.resources, R.color.charTtitleColor, null
            )
        )
        leftYAxis.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        leftYAxis.zeroLineColor = ResourcesCompat.getColor(
            binding.energyUsageLineChart.resources, R.color.charTtitleColor, null
        )
        leftYAxis.zeroLineWidth = 1f
        leftYAxis.axisLineColor = Color.GRAY
        leftYAxis.axisLineWidth = 1f
        leftYAxis.setDrawZeroLine(false)
        // Magnitudes above 1 are rounded to whole numbers and the rest keep one decimal: 12.6
        // shows "13", -0.3 shows "-0.3", and exactly 1 shows "1.0".
        leftYAxis.valueFormatter =
            IAxisValueFormatter { value, axis ->
                if (value > 1 || value < -1) "${value.roundToInt()}" else "%.1f".format(value)
            }
        //右边 Y 轴
        rightsYAxis.isEnabled = false
        rightsYAxis.setDrawGridLines(false)
        rightsYAxis.setDrawZeroLine(false)
        rightsYAxis.zeroLineWidth = 1f
        rightsYAxis.axisLineWidth = 1f
        rightsYAxis.setTextColor(
            ResourcesCompat.getColor(
                binding.energyUsageLineChart.resources, R.color.charTtitleColor, null
            )
        )
        rightsYAxis.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        // Right-axis labels are rounded to whole numbers, for example 57.6 shows "58".
        rightsYAxis.valueFormatter =
            IAxisValueFormatter { value, axis -> "%.0f".format(value) }
        rightsYAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        rightsYAxis.labelXOffset = 20f

        //x轴
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor = ResourcesCompat.getColor(
            binding.energyUsageLineChart.resources, R.color.charTtitleColor, null
        )
        xAxis.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        // Passing false asks for about 8 labels without forcing that exact count.
        xAxis.setLabelCount(8, false)
        xAxis.setDrawAxisLine(false)
        // x values are the entry positions assigned in addLine, so label i is dateList[i].
        // Positions at or past the end of the list get an empty label.
        xAxis.valueFormatter =
            IAxisValueFormatter { value, axis ->
                if (value < chartModel.dateList.size) {
                    chartModel.dateList[value.toInt()]
                } else ""
            }

        val legend: Legend = binding.energyUsageLineChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(true)
        // The legend is styled, then hidden; the series buttons act as the legend.
        legend.isEnabled = false
    }

    /**
     * Runs on every bar redraw. It restyles the chart and axes before any BarDataSet is added.
     */
    fun initBarChartView() {
        binding.energyUsageBarChart.setBackgroundColor(Color.parseColor("#181818"))

        //设置在绘图区域后面的背景矩形 启用/禁用绘图区域背景。
        binding.energyUsageBarChart.setDrawGridBackground(false)
        binding.energyUsageBarChart.setDrawBarShadow(false) //阴影
        binding.energyUsageBarChart.setHighlightFullBarEnabled(false) //启用/禁用此图表是否每个条形突出显示。
        binding.energyUsageBarChart.isDoubleTapToZoomEnabled = false //设置双击是否可以放大
        //统计说明 legend
        binding.energyUsageBarChart.legend.setEnabled(false)

        binding.energyUsageBarChart.setDrawBorders(false) //是否添加边框
        //X轴
        val xAxis = binding.energyUsageBarChart.xAxis

        //设置X轴位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor = ResourcesCompat.getColor(
            binding.energyUsageBarChart.resources, R.color.charTtitleColor, null
        )
        xAxis.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false) //不绘制网格线
        // Has no visible effect while grid lines are off on the line above.
        xAxis.setGridColor(Color.GREEN)
        // Tilts the date labels by 20 degrees.
        xAxis.setLabelRotationAngle(20f)
        //设置X轴显示标签的个数
        xAxis.setLabelCount(6, false)

        val axisLeft = binding.energyUsageBarChart.axisLeft
        val axisRight = binding.energyUsageBarChart.axisRight

        axisLeft.setDrawZeroLine(true) // draw a zero line
        axisLeft.setDrawAxisLine(true)
        axisLeft.setTextColor(
            ResourcesCompat.getColor(
                binding.energyUsageLineChart.resources, R.color.charTtitleColor, null
            )
        )
        axisLeft.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        //右边 Y 轴
        axisRight.isEnabled = false

        val legend: Legend = binding.energyUsageBarChart.legend

        //修改说明
        legend.form = Legend.LegendForm.LINE
        legend.setTextSize(
            px2dp(this, resources.getDimension(R.dimen.dp_12))
        )
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)

        legend.textColor = ResourcesCompat.getColor(
            binding.energyUsageBarChart.resources, R.color.charTtitleColor, null
        )
        binding.energyUsageBarChart.setNoDataText("No report data")
        binding.energyUsageBarChart.description = null
        binding.energyUsageBarChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
    }

    private fun addLine(data: List<String>, color: Int, label: String = "") {
        // An empty series adds no data set and leaves extremumY unchanged.
        if (data.size == 0) return

        val values = ArrayList<Entry>()

        // Each string becomes one point whose x is its position in the list. A string that is not
        // a number makes toFloat throw a NumberFormatException.
        data.forEach {
            //Entry(float x, float y)
            values.add(
                Entry(
                    values.size.toFloat(),
                    it.toFloat()
                )
            )
            if (label == "SOC") {
                // Decimal values such as "3.5" are rounded outwards, so the extremes still cover
                // every point.
                extremumY.rightMaxY = max(extremumY.rightMaxY, ceil(it.toDouble()).toLong())
                extremumY.rightMinY = min(extremumY.rightMinY, floor(it.toDouble()).toLong())
            } else {
                // The left extremes are shared by every non-SOC line. Load [-2.4, 5.1] and Grid
                // [7] give leftMinY -3 (floor of -2.4) and leftMaxY 7 (ceil of 5.1 is 6, then 7).
                extremumY.leftMaxY = max(extremumY.leftMaxY, ceil(it.toDouble()).toLong())
                extremumY.leftMinY = min(extremumY.leftMinY, floor(it.toDouble()).toLong())
            }
        }
        val set1: LineDataSet
        set1 = LineDataSet(values, label)
        set1.setColors(color)
        set1.setFillColor(color)
        set1.setLineWidth(1f) // 线的宽度
        set1.setCircleRadius(3f) // 圈的宽度
        set1.setDrawCircles(false) //是否画圆圈
        // Values are never drawn, so the value text size and value formatter below only matter if
        // this flag changes.
        set1.setDrawValues(false) // 不显示数值
        // 这个就是圆圈的样式，背景中心是否加黑点
        set1.setDrawCircleHole(false)
        // 这个设置都是 是点 上面加的测试值得，
        set1.setValueTextSize(10f)
        // 是否可以填充,这里是填充在下面，一半透明的样式
        set1.setDrawFilled(true)
        set1.setFormLineWidth(1f)
        set1.setFormSize(15f)

        set1.setMode(LineDataSet.Mode.LINEAR)
        set1.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                return value.toString()
            }
        }
        // SOC is the only series on the right axis, matching the rightMaxY and rightMinY tracking
        // above.
        if (label == "SOC") {
            set1.axisDependency = YAxis.AxisDependency.RIGHT
        } else {
            set1.axisDependency = YAxis.AxisDependency.LEFT
        }
        // The first series creates the LineData and later series are appended to it. A rebuild
        // starts from no data because updateLineChartWithData calls clear() first.
        if (binding.energyUsageLineChart.data != null && binding.energyUsageLineChart.data.dataSetCount > 0) {
            binding.energyUsageLineChart.data.addDataSet(set1)
        } else {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            binding.energyUsageLineChart.data = data
        }

        // Notifying both the data and the chart recomputes the bounds before the redraw.
        binding.energyUsageLineChart.data.notifyDataChanged()
        binding.energyUsageLineChart.notifyDataSetChanged()
        binding.energyUsageLineChart.invalidate()
    }

    /**
     * Unlike addLine, bars do not update extremumY; the left axis range comes from the chart's own
     * bounds.
     */
    private fun addBarLine(data: List<String>, color: Int, label: String = "") {
        if (data.isEmpty()) return
        val values = ArrayList<BarEntry>()
        //Entry(float x, float y)
        data.forEach {
            values.add(
                BarEntry(
                    values.size.toFloat(),
                    it.toFloat()
                )
            )
        }

        val set1: BarDataSet
        set1 = BarDataSet(values, label)
        set1.setColors(color)
        set1.setFormLineWidth(0.3f)
        set1.setFormSize(15f)
        set1.setDrawValues(false)
        // The x formatter is replaced on every call. The bounds check uses the size of the list
        // being added, while the label comes from chartModel.dateList at the same index.
        binding.energyUsageBarChart.xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                return if (index > -1 && data.size > index) {
                    chartModel.dateList[index]
                } else ""
            }
        }
        // Left-axis labels go through UIHelp().parseWh, after the value is truncated to a Long.
        binding.energyUsageBarChart.axisLeft.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                return UIHelp().parseWh(value.toLong())
            }
        }
        // The first set creates the BarData with width 0.3, and later sets are appended to it.
        if (binding.energyUsageBarChart.barData != null && binding.energyUsageBarChart.barData.dataSetCount > 0) {
            binding.energyUsageBarChart.barData.addDataSet(set1)
        } else {
            set1.setFormLineWidth(0.3f)
            val dataSet = ArrayList<IBarDataSet>()
            dataSet.add(set1)

            binding.energyUsageBarChart.data = BarData(dataSet)
            binding.energyUsageBarChart.barData.barWidth = 0.3f
        }
        val dataSetCount = binding.energyUsageBarChart.barData.dataSetCount
        val groupSpace = 0.3f // x轴上的每个点之间的间隔
        val groupCount = 0f
        val barWidthPercent = 0.7f
        // The 0.7 share of each x unit is split between the sets. With 2 sets each bar is 0.35
        // wide, and groupBars(0, 0.3, 0) makes each group 2 × 0.35 + 0.3 = 1.0, so each group
        // fills exactly one x step of granularity 1.
        val barWidth = barWidthPercent / dataSetCount // 每条bar的宽度
        // Grouping is redone on every call, so the final layout comes from the last set added. A
        // single set is left ungrouped with a narrower width of 0.2.
        if (dataSetCount > 1) {
            binding.energyUsageBarChart.barData.barWidth = barWidth
            binding.energyUsageBarChart.barData
                .groupBars(groupCount, groupSpace, 0f) //设置从第0个 开始画 则第一个间隔不显示
        } else {
            binding.energyUsageBarChart.barData.barWidth = 0.2f
        }
        binding.energyUsageBarChart.xAxis.axisMinimum = groupCount
        // With axisMinimum at 0, centred labels sit under the middle of each group.
        binding.energyUsageBarChart.xAxis.setCenterAxisLabels(true)
    }

    private fun updateLineChartWithData(lineData: JsonEnergyUsageChartModel?) {
        // Nothing is drawn until a model has arrived.
        lineData ?: return
        // Month, year and total ranges always draw bars, even when the call comes from a series
        // toggle.
        if (timeIndex>2) {
            updateBarChartWithData(lineData)
            return
        }
        // 清空数据
        if (binding.energyUsageLineChart.data != null) {
            (binding.energyUsageLineChart.data as LineData).clearValues()
            binding.energyUsageLineChart.clear()
        }
        // Reset before any addLine call, so only the series added in this pass set the axis
        // limits.
        extremumY = MaxMinTuple(0, 0, 0, 0)
        binding.energyUsageBarChart.visibility=View.GONE
        binding.energyUsageLineChart.visibility=View.VISIBLE
        if (getCurrentDevModel() == "PBG-NA0" || getCurrentDevModel() == "PNZ-NA0") {
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
        } else {
            binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.VISIBLE
        }
        // Must run before addLine and before the axis limits below, because it rebinds the axis
        // fields and resets the right axis.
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
        // The right axis is shown only when SOC is on, because SOC is its only series.
        rightsYAxis.isEnabled = energyUsageBtnSiwtchList[5]
        if (energyUsageBtnSiwtchList[5]) {
            addLine(lineData.itemList.socList, Color.parseColor("#ff6701"), "SOC")
        }
        if (energyUsageBtnSiwtchList[6]) {
            addLine(lineData.itemList.pv1List, Color.parseColor("#fce38a"), "PV1")
        }
        if (energyUsageBtnSiwtchList[7]) {
            addLine(lineData.itemList.pv2List, Color.parseColor("#fce38a"), "PV2")
        }
        // ChartsUtil adjusts the collected extremes, with the SOC flag passed in, and the result
        // becomes fixed axis limits, so the chart does not choose its own Y range.
        extremumY = ChartsUtil().handleMaxAndMinYWTuple(extremumY, energyUsageBtnSiwtchList[5])
        leftYAxis.axisMaximum = extremumY.leftMaxY.toFloat()
        leftYAxis.axisMinimum = extremumY.leftMinY.toFloat()
        rightsYAxis.axisMaximum = extremumY.rightMaxY.toFloat()
        rightsYAxis.axisMinimum = extremumY.rightMinY.toFloat()
        // The marker uses the x formatter, so a tapped point shows the same date text as the axis.
        val mv = EnergyUsageMarkerView(this,xAxis.valueFormatter)
        mv.chartView = binding.energyUsageLineChart // For bounds control
        binding.energyUsageLineChart.marker = mv // Set the marker to the chart

        binding.energyUsageLineChart.invalidate()
    }

    private fun updateBarChartWithData(barData: JsonEnergyUsageChartModel?) {
        // Flags 5 to 7 (SOC, PV1, PV2) have no bar series and are ignored here; Load, Grid,
        // Battery and Generator each add an incoming and an outgoing set.
        barData ?: return
        // 清空数据
        if (binding.energyUsageBarChart.data != null) {
            (binding.energyUsageBarChart.data as BarData).clearValues()
            binding.energyUsageBarChart.clear()
        }
        // Reset so that a later line rebuild starts from zero; the bar code itself never reads
        // these extremes.
        extremumY = MaxMinTuple(0, 0, 0, 0)
        initBarChartView()
        binding.energyUsageBarChart.visibility=View.VISIBLE
        binding.energyUsageLineChart.visibility=View.GONE
        binding.energyUsageChartPv1Btn.visibility=View.INVISIBLE
        binding.energyUsageChartPv2Btn.visibility=View.INVISIBLE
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

        // If no set was added, because every flag is off or every selected list is empty, Battery
        // is switched on and its bars are added. If those lists are empty as well, barData stays
        // null.
        if (binding.energyUsageBarChart.barData == null) {
            energyUsageBtnSiwtchList[3] = true
            binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
            addBarLine(barData.itemList.fromBattery, Color.parseColor("#a6cb12"), "FromBattery")
            addBarLine(barData.itemList.toBattery, Color.parseColor("#a6cb12"), "ToBattery")
        }

        val mv = EnergyUsageMarkerView(this,binding.energyUsageBarChart.xAxis.valueFormatter)
        mv.chartView = binding.energyUsageBarChart // For bounds control
        binding.energyUsageBarChart.marker = mv // Set the marker to the chart

        // With no bar data the chart shows its no-data text, and the notify calls below are
        // skipped because they read barData.
        if (binding.energyUsageBarChart.barData==null){
            binding.energyUsageBarChart.invalidate()
            return
        }
        binding.energyUsageBarChart.barData.notifyDataChanged()
        binding.energyUsageBarChart.notifyDataSetChanged()
        binding.energyUsageBarChart.invalidate()
    }

    /**
     * Every request sends "data". For example, Day sends type "Day", interval 15 and begin_time
     * equal to currentDate in seconds. Year, Month and Total send their names in lower case with
     * begin_time and no interval. Any other value sends only "data".
     */
    private fun formateChartParams(type: String, dateSelected: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["data"] = type

        when (dateSelected) {
            "Day" -> {
                params["type"] = dateSelected
                params["interval"] = 15
                params["begin_time"] = currentDate /1000
            }
            "Year" -> {
                params["type"] = "year"
                params["begin_time"] = currentDate /1000
            }
            "Month"-> {
                params["type"] = "month"
                params["begin_time"] = currentDate /1000
            }
            "Total" -> {
                params["type"] = "total"
                params["begin_time"] = currentDate /1000
            }
        }
        return params
    }

    /**
     * Builds a pattern with as many decimal places as the axis reports: mDecimals 2 gives
     * "###,###,###,##0.00", so 1234.5 shows "1,234.50". Without decimals the value is truncated,
     * so 7.9 shows "7". Negative values show an empty label in both cases. The grouping and
     * decimal symbols follow the default locale.
     */
    class RightYAxisValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val mDecimals = axis?.mDecimals ?: 0
            if (mDecimals > 0) {
                val stringBuffer = StringBuffer()
                for (i in 0 until mDecimals) {
                    if (i == 0) {
                        stringBuffer.append(".")
                    }
                    stringBuffer.append("0")
                }
                val decimalFormat = DecimalFormat("###,###,###,##0$stringBuffer")
                val labelStr: String = decimalFormat.format(value)
                return if (value >= 0f) labelStr else ""
            }
            return if (value >= 0f) value.toInt().toString() else ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the superclass teardown, passes 100 to HttpRequestUtil's cancelRequest.
        HttpRequestUtil.GetObj().cancelRequest(100)
    }
}
