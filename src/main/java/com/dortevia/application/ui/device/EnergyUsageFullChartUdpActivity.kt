/*
 * Draws a full-screen energy usage chart for the current device: a line chart for day-level ranges
 * and a bar chart for month, year and total ranges. onCreate reads the start date, range index,
 * series toggles and picker label from the intent. configView then wires the toggle buttons and
 * the date picker, and loadChartDataWithType starts a chain of UDPControl requests, one per energy
 * category. Each request callback stores its series in templeChartModel and starts the next
 * request. The last callback calls updateChartUI, which rebuilds the chart that matches timeIndex
 * from the stored series and the eight-flag switch array. timeIndex, currentDate and currentType
 * are shared state that formateChartParams reads each time it builds a request.
 */
package com.dortevia.application.ui.device

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.dortevia.application.BaseActivity
import com.dortevia.application.NZApplication
import com.dortevia.application.adapter.LineChartManager
import com.dortevia.application.data.JsonEnergyUsageChartUdpModel
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.network.UDPControl
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.UdpBarChartManager
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityEnergyUsageFullUdpChartBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

class EnergyUsageFullChartUdpActivity : BaseActivity() {

    /**
     * Assigned in onCreate. The lazy chart managers below read it, so they must not be touched
     * before onCreate runs.
     */
    private lateinit var binding: ActivityEnergyUsageFullUdpChartBinding
    private val tag = "EnergyUsageFullChartUdpActivity"
    /**
     * Holds the latest fetched series for each category. Each request callback replaces one field
     * and updateChartUI reads all of them, so a category the current chain has not reached still
     * carries whatever it held before.
     */
    private var templeChartModel = JsonEnergyUsageChartUdpModel()
    /**
     * Only addLine updates it, lowering leftMinY or rightMinY as smaller values are seen.
     */
    private var minYValue = ChartsUtil.MaxMinTuple(0, 0, 0, 0)
    /**
     * X-axis labels for the line chart. addLine keeps the longest label list it has built, and the
     * axis formatter looks it up by entry index.
     */
    private var maxXArray = mutableListOf<String>()

    /**
     * Sent as QueryTime. From the intent it is epoch milliseconds, defaulting to today's midnight.
     * The picker sets it to epoch seconds for Query and Total, and to a plain digits-only number
     * for Year and Month.
     */
    private var currentDate: Long = 0 //date picker

    // use Time filter type (ie. day yesterday)
    private var timeIndex = 0

    /**
     * 1000 * 60 * 15 = 900,000 ms. Passed unchanged to both chart managers on every redraw.
     */
    private var timeMutiple: Long = 1000 * 60 * 15 // 15 minute

    /**
     * This field and the two axis fields below are assigned in initLineChartView, which must run
     * before they are read.
     */
    private lateinit var xAxis: XAxis
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    /**
     * Remembered so the reload button can repeat the last request type.
     */
    private var currentType = "Day"
    /**
     * Lazy so that binding exists when the manager is built. The first access is in updateChartUI,
     * after onCreate.
     */
    private val barCharManager: Lazy<UdpBarChartManager> = lazy { UdpBarChartManager(this, binding.energyUsageBarChart) }
    private val lineChartManager: Lazy<LineChartManager> = lazy { LineChartManager(this, binding.energyUsageLineChart) }

    /**
     * Index order, as read by updateChartUI: 0 Load, 1 Solar, 2 Grid, 3 Battery, 4 Generator, 5
     * SOC, 6 PV1, 7 PV2. Battery, SOC, PV1 and PV2 start on. Any array passed in through the
     * intent must have at least 8 entries.
     */
    private var energyUsageBtnSiwtchList = booleanArrayOf(false, false, false, true, false, true, true, true)

    /**
     * Used for the charts' info text, such as the no-data message, through setPaint with
     * PAINT_INFO. The size is 20dp converted to pixels with the application context, so the paint
     * can be built as a field before onCreate.
     */
    private var mInfoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            color = 0xffffffff.toInt()
            textAlign = Paint.Align.CENTER
            textSize = DensityUtil.dip_to_px(NZApplication.getGlobalContext(), 20f).toFloat()
        }

    /**
     * Reset to zeros in updateChartUI and widened by addLine. Because it starts at 0, the max
     * values never go below 0 and the min values never go above 0.
     */
    private var extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnergyUsageFullUdpChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // get data
        val sdfFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US);
        val timeZone = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}"
        sdfFormat.timeZone = TimeZone.getTimeZone("GMT${timeZone}:00");
        val dateString = sdfFormat.format(Date()) + " 00:00:00";
        sdfFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        val startTime = sdfFormat.parse(dateString).time
        // startTime is used only when the extra is absent, and it is in milliseconds.
        this.currentDate = intent.getLongExtra("currentDate", startTime)
        this.timeIndex = intent.getIntExtra("timeIndex", 1)

        // init switch
        val selectedTitles = intent.getBooleanArrayExtra("selectedTitle")
        // Replaces the whole array rather than copying values into it.
        if (selectedTitles != null) {
            this.energyUsageBtnSiwtchList = selectedTitles
        }

        // A missing or empty label falls back to "Today".
        binding.energyUsagePickerBtn.text = intent.getStringExtra("timeLabelTitle")?.takeIf { it.isNotEmpty() } ?: "Today"


        // formateChartParams maps "Day" and "Query" the same way, so either default selects by
        // timeIndex.
        val selectCurrentType = intent.getStringExtra("currentType") ?: "Day"
        // Order matters. updateDefault sets icons from the intent flags, then configView may force
        // Generator and PV flags off for certain models and reset the Generator icon. Reversing
        // the two calls would re-show the Generator icon as selected.
        updateDefault()
        configView()
        loadChartDataWithType(selectCurrentType)

    }

    /**
     * Syncs button visuals with the incoming flags. Load, Solar, Grid and Generator only get their
     * selected icon when on. SOC only gets its normal icon when off. For the other state each
     * keeps the image the layout gave it.
     */
    private fun updateDefault() {
        if (energyUsageBtnSiwtchList[0]) {
            binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_selected)
        }

        if (energyUsageBtnSiwtchList[1]) {
            binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_selected)
        }

        if (energyUsageBtnSiwtchList[2]) {
            binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_selected)
        }

        if (energyUsageBtnSiwtchList[3]) {
            binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
        } else {
            binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_normal)
        }

        if (energyUsageBtnSiwtchList[4]) {
            binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_selected)
        }

        if (!energyUsageBtnSiwtchList[5]) {
            binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_normal)
        }

        binding.energyUsageChartPv1Btn.setTextColor(if (!energyUsageBtnSiwtchList[6]) {
            ResourcesCompat.getColor(
                resources,
                R.color.charTtitleColor,
                null
            )
        } else {
            "#B1B0AB".toColorInt()
        })

        // setCompoundDrawables draws with the bounds already on the drawable, so setBounds gives
        // the line icon a 22×2 px size. Without bounds the icon would not appear.
        binding.energyUsageChartPv1Btn.setCompoundDrawables(if (energyUsageBtnSiwtchList[6]) {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
        }?.apply { // width, height
            this.setBounds(0, 0, 22, 2)
        }, null, null, null)

        binding.energyUsageChartPv2Btn.setTextColor(if (!energyUsageBtnSiwtchList[7]) {
            ResourcesCompat.getColor(
                resources,
                R.color.charTtitleColor,
                null
            )
        } else {
            "#B1B0AB".toColorInt()
        })

        binding.energyUsageChartPv2Btn.setCompoundDrawables(if (energyUsageBtnSiwtchList[7]) {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
        }?.apply { // width, height
            this.setBounds(0, 0, 22, 2)
        }, null, null, null)
    }

    /**
     * Shows the loading view, records the type and starts the request chain at Battery. The chart
     * is redrawn only when the chain reaches updateChartUI.
     */
    private fun loadChartDataWithType(type: String) {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.show(this)
        this.currentType = type
        getBatteryChartData(this.currentType)
    }

    private fun configView() {
        // Reload repeats the last requested type with the current timeIndex and currentDate.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this@EnergyUsageFullChartUdpActivity)
            loadChartDataWithType(this@EnergyUsageFullChartUdpActivity.currentType)
        }

        // For these two model strings, Generator, PV1 and PV2 are forced off and the PV buttons
        // hidden. This overrides whatever the intent passed in.
        if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") {
            energyUsageBtnSiwtchList[4] = false
            binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)

            energyUsageBtnSiwtchList[6] = false
            energyUsageBtnSiwtchList[7] = false
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
        }

        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        // Each series toggle flips one flag, swaps the icon and redraws from the cached data. No
        // new request is made.
        binding.energyUsageChartLoadBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[0]) {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_normal)
                energyUsageBtnSiwtchList[0] = false
            } else {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_selected)
                energyUsageBtnSiwtchList[0] = true
            }

            this.updateChartUI()
        }

        binding.energyUsageChartSolarBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[1]) {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_normal)
                energyUsageBtnSiwtchList[1] = false
            } else {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_selected)
                energyUsageBtnSiwtchList[1] = true
            }

            this.updateChartUI()
        }
        binding.energyUsageChartGridBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[2]) {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_normal)
                energyUsageBtnSiwtchList[2] = false
            } else {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_selected)
                energyUsageBtnSiwtchList[2] = true
            }

            this.updateChartUI()
        }
        binding.energyUsageChartBatteryBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[3]) {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_normal)
                energyUsageBtnSiwtchList[3] = false
            } else {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
                energyUsageBtnSiwtchList[3] = true
            }

            this.updateChartUI()
        }
        binding.energyUsageChartGenBtn.setOnClickListener {
            // For those models the click is ignored, so flag 4 stays false as set above.
            if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") {
                // ignore the click for these models
            } else {
                if (energyUsageBtnSiwtchList[4]) {
                    binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)
                    energyUsageBtnSiwtchList[4] = false
                } else {
                    binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_selected)
                    energyUsageBtnSiwtchList[4] = true
                }

                this.updateChartUI()
            }
        }
        binding.energyUsageChartSocBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[5]) {
                binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_normal)
                energyUsageBtnSiwtchList[5] = false
            } else {
                binding.energyUsageChartSocBtn.setImageResource(R.mipmap.eu_soc_selected)
                energyUsageBtnSiwtchList[5] = true
            }

            this.updateChartUI()
        }

        binding.energyUsagePickerBtn.setOnClickListener {
            binding.energyUsageDateChoose.show()
        }
        // Runs when the picker is confirmed. type selects the branch, and label is both the button
        // text and the source of currentDate.
        binding.energyUsageDateChoose.setSureListener { label, type, _ ->

            var sdfFormat = SimpleDateFormat("yyyy-MM-dd");
            val timeZone = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}"
            sdfFormat.timeZone = TimeZone.getTimeZone("GMT${timeZone}:00");

            binding.energyUsagePickerBtn.text = label
            when (type) {
                "Year" -> {
                    this.timeIndex = 4
                    // The label is parsed straight to a number, so a Year label must be digits
                    // only.
                    this.currentDate = label.toLong()
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }


                "Month" -> {
                    this.timeIndex = 3
                    // The dashes are removed before parsing, so a "yyyy-MM" label becomes a yyyyMM
                    // number.
                    this.currentDate = label.replace("-", "").toLong()
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }


                "Query" -> {
                    // startTime is today's midnight in device time, in milliseconds. The three
                    // label checks below are mutually exclusive.
                    sdfFormat.applyPattern("yyyy-MM-dd");
                    val dateString = sdfFormat.format(Date()) + " 00:00:00";
                    sdfFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                    val startTime = sdfFormat.parse(dateString).time
                    if (label != "Yesterday" && label != "Today") {
                        this.timeIndex = 2
                        sdfFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                        // A picked day label in yyyy-MM-dd form becomes that day's midnight in
                        // device time, in epoch seconds.
                        this.currentDate = sdfFormat.parse(label + " 00:00:00").time / 1000
                    }
                    if (label == "Yesterday") {
                        this.timeIndex = 1
                        // Subtracts 24*60*60*1000 = 86,400,000 ms from today's midnight, then
                        // converts to seconds.
                        currentDate = (startTime - 24 * 60 * 60 * 1000) / 1000
                    }
                    if (label == "Today") {
                        this.timeIndex = 0
                        currentDate = startTime / 1000
                    }
                    loadChartDataWithType(type)
                    // The SOC button is shown only for day-level ranges, because the bar chart
                    // path never reads flag 5.
                    binding.energyUsageChartSocBtn.visibility = View.VISIBLE
                }


                "Total" -> {
                    this.timeIndex = 5
                    sdfFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
                    val startTime = sdfFormat.parse("2014-01-01 00:00:00").time
                    // Stored in seconds. formateChartParams sends a fixed QueryTime for Total, so
                    // this value does not reach the request.
                    this.currentDate = startTime / 1000
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }


            }
        }


        //pv1
        binding.energyUsageChartPv1Btn.setOnClickListener {
            // Reads the old flag first, derives the text color and icon from it, then stores the
            // inverse. The visuals must be computed before the flag flips.
            val selectClick = this.energyUsageBtnSiwtchList[6]
            binding.energyUsageChartPv1Btn.setTextColor(if (!selectClick) {
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            } else {
                "#B1B0AB".toColorInt()
            })

            binding.energyUsageChartPv1Btn.setCompoundDrawables(if (!selectClick) {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
            }?.apply {
                this.setBounds(0, 0, 22, 2)
            }, null, null, null)


            energyUsageBtnSiwtchList[6] = !selectClick
            this.updateChartUI()
        }

        //pv2
        binding.energyUsageChartPv2Btn.setOnClickListener {
            val selectClick = this.energyUsageBtnSiwtchList[7]
            binding.energyUsageChartPv2Btn.setTextColor(if (!selectClick) {
                ResourcesCompat.getColor(
                    resources,
                    R.color.charTtitleColor,
                    null
                )
            } else {
                "#B1B0AB".toColorInt()
            })

            binding.energyUsageChartPv2Btn.setCompoundDrawables(if (!selectClick) {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)
            } else {
                ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)
            }?.apply {
                this.setBounds(0, 0, 22, 2)
            }, null, null, null)

            energyUsageBtnSiwtchList[7] = !selectClick
            this.updateChartUI()
        }

        // Both charts are configured once here. Later redraws only change data and visibility.
        initLineChartView()
        initBarChartView()
    }

    /**
     * Applies one-time styling to the line chart and stores its axes in the xAxis, leftYAxis and
     * rightsYAxis fields.
     */
    fun initLineChartView() {
        binding.energyUsageLineChart.setDrawGridBackground(false)
        binding.energyUsageLineChart.setBackgroundColor(Color.parseColor("#181818"))

        binding.energyUsageLineChart.setDrawBorders(false)
        binding.energyUsageLineChart.setDoubleTapToZoomEnabled(false)
        binding.energyUsageLineChart.setNoDataText("No report data")
        binding.energyUsageLineChart.description = null

        // Keeps at least 20dp of padding around the plot so axis labels are not clipped.
        binding.energyUsageLineChart.minOffset = 20f
        binding.energyUsageLineChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
        xAxis = binding.energyUsageLineChart.xAxis
        leftYAxis = binding.energyUsageLineChart.axisLeft
        rightsYAxis = binding.energyUsageLineChart.axisRight
        binding.energyUsageLineChart.xAxis.granularity = 1f
        binding.energyUsageLineChart.xAxis.position =
            XAxis.XAxisPosition.BOTTOM // 设置X轴的位置 上下
        binding.energyUsageLineChart.xAxis.setDrawGridLines(false)
        binding.energyUsageLineChart.xAxis.textColor = ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null)

        // Entry x values are list indices starting at 0, so the axis starts there.
        binding.energyUsageLineChart.xAxis.axisMinimum = 0f
        // px2dp turns the dp_12 dimension back into dp. MPAndroidChart's setTextSize takes dp and
        // converts it to pixels itself.
        xAxis.textSize = DensityUtil.px2dp(
            this,
            resources.getDimension(R.dimen.dp_12)
        ).toFloat()
        binding.energyUsageLineChart.setAutoScaleMinMaxEnabled(true)

        leftYAxis = binding.energyUsageLineChart.axisLeft
        leftYAxis.setDrawGridLines(false)
        leftYAxis.textColor = ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null)
        leftYAxis.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            ).toFloat() //这里是字体大小
        leftYAxis.zeroLineColor =
            ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null)

        leftYAxis.zeroLineWidth = 1f //0x线的宽度
        leftYAxis.axisLineColor = Color.GRAY
        leftYAxis.axisLineWidth = 1f
        leftYAxis.setDrawZeroLine(false)


        //right Y value
        rightsYAxis = binding.energyUsageLineChart.axisRight
        // Hidden by default. updateChartUI enables it only when the SOC flag is on, and addLine
        // enables it when it adds an SOC set.
        rightsYAxis.isEnabled = false // hide right Y value
        rightsYAxis.setDrawGridLines(false)
        rightsYAxis.setDrawZeroLine(false)

        rightsYAxis.zeroLineWidth = 1f //0x线的宽度
        rightsYAxis.axisLineWidth = 1f
        rightsYAxis.textColor =
            ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null)
        rightsYAxis.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            ).toFloat() //这里是字体大小
        rightsYAxis.valueFormatter = EnergyUsageChartActivity.RightYAxisValueFormatter()
        rightsYAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Shifts right-axis labels by 11dp converted to pixels.
        rightsYAxis.labelXOffset = DensityUtil.dp2px(this, 11f).toFloat()

        val mLegend = binding.energyUsageLineChart.legend
        mLegend.form = Legend.LegendForm.LINE
        mLegend.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            )
                .toFloat()
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        mLegend.setDrawInside(true)
        // The legend is styled but disabled, so these settings only take effect if it is enabled
        // again.
        mLegend.isEnabled = false
    }

    /**
     * Applies one-time styling to the bar chart. The bar data comes later from UdpBarChartManager.
     */
    fun initBarChartView() {
        binding.energyUsageBarChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.energyUsageBarChart.setDrawGridBackground(false)
        binding.energyUsageBarChart.setDrawBarShadow(false)

        binding.energyUsageBarChart.setHighlightFullBarEnabled(false)
        binding.energyUsageBarChart.setDoubleTapToZoomEnabled(false)
        binding.energyUsageBarChart.legend.isEnabled = false

        binding.energyUsageBarChart.setDrawBorders(false)

        val xAxis = binding.energyUsageBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.granularity = 1f // Minimum interval between each item, to prevent duplication when zooming in
        xAxis.textColor = ResourcesCompat.getColor(binding.energyUsageBarChart.resources, R.color.charTtitleColor, null)
        xAxis.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            ).toFloat()
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false) // 是否绘制X轴的每个坐标轴网格线
        // Rotates x labels 30 degrees so longer labels fit side by side.
        xAxis.labelRotationAngle = 30f // X axis character rotation

        //设置左侧Y轴
        val axisLeft = binding.energyUsageBarChart.axisLeft
        //设置右侧Y轴
        val axisRight = binding.energyUsageBarChart.axisRight
        //设置柱状柱体左侧Y刻度字体属性
        axisLeft.textColor =
            ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null)
        axisLeft.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            ).toFloat() //这里是字体大小
        axisRight.setDrawAxisLine(false)
        //设置右侧柱体Y轴网格线
        axisRight.enableGridDashedLine(10f, 10f, 0f)
        axisRight.setDrawAxisLine(false)
        // The right axis is disabled, so the dashed grid set above does not draw unless the axis
        // is enabled.
        axisRight.isEnabled = false

        // get the legend
        val mLegend = binding.energyUsageBarChart.legend
        // draw legend entries as lines
        mLegend.form = Legend.LegendForm.LINE
        // modify the legend ...
        mLegend.textSize =
            DensityUtil.px2dp(
                this,
                resources.getDimension(R.dimen.dp_12)
            ).toFloat()
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        mLegend.setDrawInside(false)
        mLegend.textColor = ResourcesCompat.getColor(binding.energyUsageBarChart.resources, R.color.charTtitleColor, null)

        binding.energyUsageBarChart.setNoDataText("No report data")
        binding.energyUsageBarChart.description = null

        binding.energyUsageBarChart.minOffset = 20f // take some offset.
        binding.energyUsageBarChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
    }


    /**
     * Builds a LineDataSet from [timestamp ms, value] pairs and adds it to the line chart. Each
     * inner list needs at least two elements. The x of each entry is its position in the list, not
     * its time, and the HH:mm label for that position goes into tList. Returns null without
     * touching the chart when data is empty.
     */
    @SuppressLint("SimpleDateFormat")
    private fun addLine(
        data: List<List<Long>>,
        color: Int,
        label: String = ""
    ): LineDataSet? {
        if (data.isEmpty()) return null

        val yVals1 = ArrayList<Entry>()
        getZeroTime(data[0][0])


        // Labels use the device's timezone, built the same way as in onCreate.
        var sdfFormat = SimpleDateFormat("HH:mm", Locale.US);
        val timeZone = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}"
        sdfFormat.timeZone = TimeZone.getTimeZone("GMT${timeZone}:00");
        val tList: MutableList<String> = ArrayList()

        for (item in data) {
            val dateTime = sdfFormat.format(Date(item[0]));
            tList.add(dateTime)
            if (label == "SOC") {
                // SOC values are divided by 10. A raw 875 becomes 87.5 on the chart; extremumY
                // stores 87 because of toLong, and minYValue stores 87 from integer division.
                val sentity = Entry(yVals1.size.toFloat(), item[1].toFloat() / 10)

                yVals1.add(sentity)

                if (sentity.y > extremumY.rightMaxY) {
                    extremumY.rightMaxY = sentity.y.toLong()
                }

                if (sentity.y < extremumY.rightMinY) {
                    extremumY.rightMinY = sentity.y.toLong()
                }

                minYValue.rightMinY = min(item[1] / 10, minYValue.rightMinY)
            } else {
                // Non-SOC values are plotted as received and tracked against the left-axis
                // extremes.
                val sentity = Entry(yVals1.size.toFloat(), item[1].toFloat())

                yVals1.add(sentity)

                if (sentity.y > extremumY.leftMaxY) {
                    extremumY.leftMaxY = sentity.y.toLong()
                }

                if (sentity.y < extremumY.leftMinY) {
                    extremumY.leftMinY = sentity.y.toLong()
                }

                minYValue.leftMinY = min(item[1], minYValue.leftMinY)
            }
        }

        // keep the longest list of x-axis labels
        if (maxXArray.size < tList.size) {
            // The list is taken by reference and replaced only when strictly longer, so of two
            // equal-length lists the first one is kept.
            maxXArray = tList
        }

        val set1 = LineDataSet(yVals1, label) // yVals1 is a display dataSet (a group of data) object

        set1.setColors(intArrayOf(color))
        set1.fillColor = color
        set1.lineWidth = 1f // line width
        set1.circleRadius = 3f // size of the solid small dot
        set1.setDrawCircles(false)
        set1.setDrawValues(false) //  whether to display the set data value above the line dot (value = 1.2333)
        set1.setDrawCircleHole(false)
        set1.valueTextSize = 10f // set data value font size
        set1.setDrawFilled(true) // draw a shadow

        // the width and height of format (refers to which shape is represented by the smallest unit of the plurality of data objects)
        set1.formLineWidth = 1f
        set1.formSize = 15f // format size
        set1.mode = LineDataSet.Mode.LINEAR

        // Returns the raw float as text. setDrawValues(false) above means these labels are not
        // drawn.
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
        // Maps an axis value to a label by truncating it to an index. 3.0 and 3.7 both give
        // maxXArray[3]. An index past the end gives an empty label.
        binding.energyUsageLineChart.xAxis.valueFormatter = (IAxisValueFormatter { value, _ ->
            if (maxXArray.size > value.toInt()) {
                maxXArray[value.toInt()]
            } else {
                ""
            }
        })

        // SOC is plotted against the right axis, which is enabled here. Every other series uses
        // the left axis.
        if (set1.label == "SOC") {
            set1.axisDependency = YAxis.AxisDependency.RIGHT
            binding.energyUsageLineChart.axisRight.isEnabled = true
        } else {
            set1.axisDependency = YAxis.AxisDependency.LEFT
        }


        //check if exist chart data
        if (binding.energyUsageLineChart.data == null || binding.energyUsageLineChart.data.dataSetCount <= 0) {
            binding.energyUsageLineChart.data = LineData(set1 as ILineDataSet?)
        } else {
            (binding.energyUsageLineChart.data as LineData).addDataSet(set1)
        }

        // Copies the left axis range onto the right axis.
        binding.energyUsageLineChart.axisRight.mAxisRange = binding.energyUsageLineChart.axisLeft.mAxisRange


        (binding.energyUsageLineChart.data as LineData).notifyDataChanged()
        binding.energyUsageLineChart.notifyDataSetChanged()
        binding.energyUsageLineChart.invalidate()
        return set1
    }


    /**
     * Rebuilds the visible chart from templeChartModel and the switch flags. It hides the loading
     * view, clears both charts and resets extremumY, then picks the bar chart for timeIndex above
     * 2 and the line chart otherwise.
     */
    private fun updateChartUI() {
        binding.loadingView.hide()
        binding.loadingView.visibility = View.GONE

        binding.energyUsageBarChart.clear()
        binding.energyUsageLineChart.clear()
        extremumY = ChartsUtil.MaxMinTuple(0, 0, 0, 0)
        // Bar path. The data, colors and labels lists are filled in parallel, so entry i of each
        // belongs to the same series. SOC, PV1 and PV2 are never added here.
        if (this.timeIndex > 2) {
            binding.energyUsageBarChart.fitScreen()
            binding.energyUsageLineChart.fitScreen()
            binding.energyUsageBarChart.visibility = View.VISIBLE
            binding.energyUsageLineChart.visibility = View.GONE

            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE

            val data: MutableList<List<List<Long>>> = mutableListOf()
            val colors: MutableList<Int> = mutableListOf()
            val labelTitles: MutableList<String> = mutableListOf()

            if (energyUsageBtnSiwtchList[0]) {
                data.add(this.templeChartModel.loadChartModel.rept)
                colors.add("#6b76ff".toColorInt())
                labelTitles.add("Load")
            }

            if (energyUsageBtnSiwtchList[1]) {
                data.add(this.templeChartModel.solarChartModel.rept)
                colors.add("#fce38a".toColorInt())
                labelTitles.add("Solar")
            }

            if (energyUsageBtnSiwtchList[2]) {
                data.add(this.templeChartModel.gridChartModel.rept)
                colors.add("#bae5d5".toColorInt())
                labelTitles.add("Grid")
            }

            if (energyUsageBtnSiwtchList[3]) {
                data.add(this.templeChartModel.batteryChartModel.rept)
                colors.add("#a6cb12".toColorInt())
                labelTitles.add("Battery")
            }

            if (energyUsageBtnSiwtchList[4]) {
                data.add(this.templeChartModel.generatorModel.rept)
                colors.add("#a5aeff".toColorInt())
                labelTitles.add("Generator")
            }


            // The bar chart's center label repeats the picker button text.
            barCharManager.value.setCenterLable(binding.energyUsagePickerBtn.text.toString())
            barCharManager.value.showBarChart(this, timeMutiple, data, colors, labelTitles)
            binding.energyUsageBarChart.invalidate()
        } else {
            binding.energyUsageBarChart.fitScreen()
            binding.energyUsageLineChart.fitScreen()
            binding.energyUsageBarChart.visibility = View.GONE
            binding.energyUsageLineChart.visibility = View.VISIBLE

            binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.VISIBLE

            // For these two models the PV buttons stay hidden, which overrides the VISIBLE just
            // set above.
            if (CommonInsUtil.getCurrentDevModel() == "PBG-NA0" || CommonInsUtil.getCurrentDevModel() == "PNZ-NA0") {
                binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
                binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
            } else {
                binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
                binding.energyUsageChartPv2Btn.visibility = View.VISIBLE
            }

            // Dropping the data first means the manager starts from an empty chart.
            binding.energyUsageLineChart.data = null

            // The battery series is passed to showLineChart whether or not flag 3 is on. The
            // flag-checked addLine calls below follow it.
            lineChartManager.value.showLineChart(this.templeChartModel.batteryChartModel.rept, "#a6cb12".toColorInt(), timeMutiple, timeIndex, this)


            // Each series is added only if it is non-empty and its flag is on. The order of these
            // calls is the order the data sets are added.
            if (this.templeChartModel.loadChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[0]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.loadChartModel.rept,
                    "#6b76ff".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "Load"
                )
            }

            if (this.templeChartModel.solarChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[1]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.solarChartModel.rept,
                    "#fce38a".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "Solar"
                )
            }

            if (this.templeChartModel.gridChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[2]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.gridChartModel.rept,
                    "#bae5d5".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "Grid"
                )
            }

            if (this.templeChartModel.batteryChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[3]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.batteryChartModel.rept,
                    "#a6cb12".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "Battery"
                )
            }

            if (this.templeChartModel.generatorModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[4]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.generatorModel.rept,
                    "#a5aeff".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "Generator"
                )
            }

            if (this.templeChartModel.socChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[5]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.socChartModel.rept,
                    "#ff6701".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "SOC"
                )
            }

            if (this.templeChartModel.pv1ChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[6]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.pv1ChartModel.rept,
                    "#fce38a".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "PV1"
                )
            }

            if (this.templeChartModel.pv2ChartModel.rept.isNotEmpty() && energyUsageBtnSiwtchList[7]) {
                lineChartManager.value.addLine(
                    this.templeChartModel.pv2ChartModel.rept,
                    "#fce38a".toColorInt(),
                    timeMutiple,
                    timeIndex,
                    "PV2"
                )
            }

            // Passes the SOC flag to the manager's left-axis update, and shows the right axis only
            // when SOC is on.
            lineChartManager.value.updataMaxMinLeftAxis(energyUsageBtnSiwtchList[5])
            binding.energyUsageLineChart.axisRight.isEnabled = energyUsageBtnSiwtchList[5]
            binding.energyUsageLineChart.invalidate()
        }
    }


    /**
     * Builds the request map for one category and range, then hands it to UDPControl. The reply
     * comes back through callBack.
     */
    private fun getChartData(type: String, dateSelected: String, callBack: RequestCallBack) {
        val chartParams = this.formateChartParams(type, dateSelected)
        UDPControl.get().getDeviceReport(chartParams, callBack)
    }

    /**
     * First link of the chain: Battery, Solar, Load, Generator, Grid, then either updateChartUI
     * (timeIndex above 2) or Pv1, Pv2, SOC, updateChartUI. Each step continues only if the reply's
     * data field names the requested category. Otherwise the chain stops without a redraw.
     */
    private fun getBatteryChartData(dateSelected: String) {
        this.getChartData("Battery", dateSelected, object : RequestCallBack {
            // A failure hides the loading view on the UI thread and ends the chain. Series fetched
            // earlier stay in templeChartModel.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                // Logs the raw reply before parsing it.
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //BatteryChart
                        result
                )
                if (model.data == "Battery") {
                    templeChartModel.batteryChartModel = model
                    getSolarChartData(dateSelected)
                }
            }
        })
    }

    private fun getGridChartData(dateSelected: String) {
        this.getChartData("Grid", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //GridChart
                        result
                )
                // Grid is the branch point. Bar ranges skip the PV and SOC requests and redraw
                // now; day ranges go on to Pv1.
                if (model.data == "Grid") {
                    templeChartModel.gridChartModel = model
                    if (timeIndex > 2) {
                        updateChartUI()
                    } else {
                        getPv1ChartData(dateSelected)
                    }
                }
            }
        })
    }

    private fun getSolarChartData(dateSelected: String) {
        this.getChartData("Solar", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //SolarChart
                        result
                )
                if (model.data == "Solar") {
                    templeChartModel.solarChartModel = model
                    this@EnergyUsageFullChartUdpActivity.getLoadChartData(dateSelected)
                }
            }
        })
    }

    private fun getLoadChartData(dateSelected: String) {
        this.getChartData("Load", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //LoadChart
                        result
                )
                if (model.data == "Load") {
                    templeChartModel.loadChartModel = model
                    this@EnergyUsageFullChartUdpActivity.getGeneratorChartData(dateSelected)
                }
            }
        })


    }

    private fun getGeneratorChartData(dateSelected: String) {
        this.getChartData("Generator", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)

                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //GeneratorChart
                        result
                )
                if (model.data == "Generator") {
                    templeChartModel.generatorModel = model
                    this@EnergyUsageFullChartUdpActivity.getGridChartData(dateSelected)
                }
            }
        })
    }

    private fun getPv1ChartData(dateSelected: String) {
        this.getChartData("Pv1", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //Pv1Chart
                        result
                )
                if (model.data == "Pv1") {
                    templeChartModel.pv1ChartModel = model
                    getPv2ChartData(dateSelected)
                }
            }
        })
    }

    private fun getPv2ChartData(dateSelected: String) {
        this.getChartData("Pv2", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)
                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //Pv2Chart
                        result
                )
                // Besides Pv2, this callback also stores a Pv1 or SOC reply. Only a Pv2 reply
                // continues the chain to SOC.
                if (model.data == "Pv1") {
                    templeChartModel.pv1ChartModel = model
                }

                if (model.data == "Pv2") {
                    templeChartModel.pv2ChartModel = model
                    getSocChartData(dateSelected)
                }

                if (model.data == "SOC") {
                    templeChartModel.socChartModel = model
                }
            }
        })
    }

    private fun getSocChartData(dateSelected: String) {
        this.getChartData("SOC", dateSelected, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.msgStr = ""
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag, result)

                val model = GsonUtils.toBean(
                        JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, //SocChart
                        result
                )
                // SOC is the last request for day ranges, so a matching reply triggers the redraw.
                if (model.data == "SOC") {
                    templeChartModel.socChartModel = model
                    this@EnergyUsageFullChartUdpActivity.updateChartUI()
                }
            }
        })
    }


    /**
     * Returns the request map: Data is the category, Time is the current epoch seconds, and the
     * other keys depend on the range. For example, "Solar" with "Month" gives Data=Solar,
     * Time=now, type=MonthGen, QueryTime=currentDate. An unknown range adds nothing beyond Data
     * and Time.
     */
    private fun formateChartParams(type: String, dateSelected: String): Map<String, Any> {
        var map = mutableMapOf<String, Any>()
        map["Data"] = type
        map["Time"] = (System.currentTimeMillis() / 1000)

        when (dateSelected) {
            "Day" -> {
                // timeIndex 0 sends Type=Day, 1 sends Type=Yesterday, and any other value sends
                // Type=Query with currentDate as QueryTime. The "Query" branch below uses the same
                // mapping.
                when (timeIndex) {
                    // Today
                    0 -> {
                        map["Type"] = "Day"
                    }
                    // yesterday
                    1 -> {
                        map["Type"] = "Yesterday"
                    }
                    else -> {
                        map["Type"] = "Query"
                        map["QueryTime"] = currentDate
                    }
                }
            }

            "Year" -> {
                map["type"] = "YearGen"
                map["QueryTime"] = currentDate
            }

            "Month" -> {
                map["type"] = "MonthGen"
                map["QueryTime"] = currentDate
            }

            "Query" -> {
                when (timeIndex) {
                    // Today
                    0 -> {
                        map["Type"] = "Day"
                    }
                    // yesterday
                    1 -> {
                        map["Type"] = "Yesterday"
                    }
                    else -> {
                        map["Type"] = "Query"
                        map["QueryTime"] = currentDate
                    }
                }
            }

            "Total" -> {
                map["type"] = "TotalGen"
                map["QueryTime"] = 2099 // total
            }
        }
        return map;
    }


    /**
     * Returns epoch milliseconds for midnight of the day containing time, in the device's
     * timezone. A time at 15:30 local gives 00:00 of that same local day. It works by formatting
     * the date, appending 00:00:00 and parsing the result under the same zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getZeroTime(time: Long): Long {
        var sdfFormat = SimpleDateFormat("yyyy-MM-dd");
        val timeZone = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}"
        sdfFormat.timeZone = TimeZone.getTimeZone("GMT${timeZone}:00");
        val dateString = sdfFormat.format(Date(time)) + " 00:00:00";
        sdfFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
        val startTime = sdfFormat.parse(dateString).time

        return startTime
    }
}
