/*
 * Shows one device's energy report as a line chart for a day or as a bar chart for a month, a year
 * or the total, and fills a list of totals beside it. A period change from the picker, a reload
 * tap or onCreate goes through loadChartDataWithType, which starts a chain of report requests:
 * Battery, Solar, Load, Generator, Grid, then Pv1, Pv2 and SOC for day views. Each reply is stored
 * in templeChartModel, and the next request starts from the previous one's success callback. The
 * last reply in the chain triggers updateChartUI, which redraws from templeChartModel and the
 * series switches. Toggle buttons only flip a switch and redraw; they never re-request data.
 */
package com.dortevia.application.ui.device

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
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
import com.dortevia.application.utils.UIHelp
import com.dortevia.application.utils.UdpBarChartManager
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityEnergyUsageUdpChartBinding

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Response

/**
 * Series switches, the time index and the date all live in fields here, so a redraw only reads
 * state the request chain has already stored.
 */
class EnergyUsageChartUpdActivity : BaseActivity() {
    private val tag = EnergyUsageChartUpdActivity::class.java.simpleName
    private lateinit var binding: ActivityEnergyUsageUdpChartBinding
    /**
     * Start of the shown period. onCreate stores milliseconds at local midnight; the picker stores
     * seconds for day views, a YYYYMM number for Month and a year for Year. formateChartParams
     * sends it as QueryTime, and the full-screen chart receives it as an extra.
     */
    private var currentDate: Long = 0L
    //1:昨天，0：今天，2：查询, 3:月,4年,5:总
    private var timeIndex: Int = 0
    private var xAxis : XAxis? = null
    private var leftYAxis : YAxis? = null
    private var rightsYAxis : YAxis? = null
    /**
     * Holds the latest reply for each series. Replies overwrite one slot each, so a redraw before
     * the chain ends mixes new and old series.
     */
    private var templeChartModel = JsonEnergyUsageChartUdpModel()
    /**
     * Running minimums raised by addLine. They are never reset here, so they carry over across
     * redraws.
     */
    private var minYValue = ChartsUtil.MaxMinTuple(0L, 0L, 0L, 0L)
    /**
     * Longest list of HH:mm labels seen by addLine. The x-axis formatter indexes into it, so the
     * longest series decides the labels.
     */
    private var maxXArray: List<String> = ArrayList()
    /**
     * Period type of the last load ("Day", "Query", "Month", "Year" or "Total"). It is passed down
     * the request chain as the value that picks the request parameters.
     */
    private var currentType = "Day"
    //15分钟(毫秒)
    private var timeMutiple = 1000*60*15L

    /**
     * Created on first use, after onCreate has inflated binding; an earlier access would hit the
     * uninitialised lateinit binding.
     */
    private val barCharManager by lazy {
        UdpBarChartManager(this, binding.energyUsageBarChart)
    }

    private val lineChartManager by lazy {
        LineChartManager(this, binding.energyUsageLineChart)
    }

    /**
     * Index order, as read by updateChartUI: 0 Load, 1 Solar, 2 Grid, 3 Battery, 4 Generator, 5
     * SOC, 6 PV1, 7 PV2. Battery, SOC, PV1 and PV2 start switched on. The array goes to the
     * full-screen chart as a BooleanArray.
     */
    private var energyUsageBtnSiwtchList = arrayListOf(false, false, false, true, false, true, true, true)
    /**
     * Both charts use this as Chart.PAINT_INFO, the paint MPAndroidChart uses for the "No report
     * data" text: white, centred, 20dp converted to pixels.
     */
    private var mInfoPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = DensityUtil.dip_to_px(NZApplication.getGlobalContext(), 20f)
    }

    /**
     * Left and right y extremes collected by addLine. Each updateChartUI resets them to zero, so
     * the range always includes 0.
     */
    private var extremumY = ChartsUtil.MaxMinTuple(0L, 0L, 0L, 0L)

    /**
     * Works out today's midnight in the device's time zone before the first load, so the first
     * request and the full-screen extras share one starting point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnergyUsageUdpChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val formate = SimpleDateFormat("yyyy-MM-dd")
        // Builds a zone id from the device's whole-hour offset, e.g. 8 gives "GMT+8:00" and -5
        // gives "GMT-5:00". The same expression is repeated wherever a date is formatted or parsed
        // here.
        formate.timeZone = TimeZone.getTimeZone("GMT"+(if (CommonInsUtil.getCurrDevTimezone()>=0) "+"+CommonInsUtil.getCurrDevTimezone() else "${CommonInsUtil.getCurrDevTimezone()}")+":00")
        var dateStr = formate.format(Date()) + " 00:00:00"
        formate.applyPattern("yyyy-MM-dd HH:mm:ss")
        // Formatting now as a date and parsing it back with 00:00:00 in the same zone gives that
        // zone's midnight in epoch milliseconds, whatever the phone's own zone is.
        var date = formate.parse(dateStr)!!
        currentDate = date.time
        // configView must run before the first load, because it sets up the chart styling and the
        // model-specific switches the first redraw reads.
        configView()
        loadChartDataWithType(currentType)
        // Reads cached device details, so it does not wait for the report chain.
        updateMidContenttWithData()
    }

    //region 配置
    private fun configView(){

        // Reload restarts the chain with the current period type and keeps the chosen date.
        binding!!.loadingView.loadingReloadView.setOnClickListener {
            binding!!.loadingView.show(this)
            initData()
        }

        // For these two models, Generator, PV1 and PV2 are forced off and their controls hidden.
        // Three total rows are removed and two rows are given shorter titles. The Generator click
        // handler below then ignores taps for the same models.
        if(CommonInsUtil.getCurrentDevModel()=="PBG-NA0" || CommonInsUtil.getCurrentDevModel()=="PNZ-NA0"){
            energyUsageBtnSiwtchList[4] = false
            binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)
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

        // Adds the back handler only when the nav view has no click listener of its own, so an
        // existing listener is not replaced.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener{
                finish()
            }
        }
        // Each series button flips its image and its switch, then redraws at once from the stored
        // replies; no new request is sent.
        binding.energyUsageChartLoadBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[0]) {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_normal)
                energyUsageBtnSiwtchList[0] = false

            } else {
                binding.energyUsageChartLoadBtn.setImageResource(R.mipmap.eu_home_selected)
                energyUsageBtnSiwtchList[0] = true

            }
            updateChartUI()
        }

        binding.energyUsageChartSolarBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[1]) {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_normal)
                energyUsageBtnSiwtchList[1] = false

            } else {
                binding.energyUsageChartSolarBtn.setImageResource(R.mipmap.eu_solar_selected)
                energyUsageBtnSiwtchList[1] = true

            }
            updateChartUI()
        }
        binding.energyUsageChartGridBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[2]) {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_normal)
                energyUsageBtnSiwtchList[2] = false
            } else {
                binding.energyUsageChartGridBtn.setImageResource(R.mipmap.eu_grid_selected)
                energyUsageBtnSiwtchList[2] = true
            }
            updateChartUI()
        }
        binding.energyUsageChartBatteryBtn.setOnClickListener {
            if (energyUsageBtnSiwtchList[3]) {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_normal)
                energyUsageBtnSiwtchList[3] = false

            } else {
                binding.energyUsageChartBatteryBtn.setImageResource(R.mipmap.eu_battery_selected)
                energyUsageBtnSiwtchList[3] = true
            }
            updateChartUI()
        }

        // The empty branch keeps Generator off and its icon unchanged on the two models whose
        // Generator switch configView cleared.
        binding.energyUsageChartGenBtn.setOnClickListener {
            if(CommonInsUtil.getCurrentDevModel()=="PBG-NA0" || CommonInsUtil.getCurrentDevModel()=="PNZ-NA0") {

            }else{
                if (energyUsageBtnSiwtchList[4]) {
                    binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_normal)
                    energyUsageBtnSiwtchList[4] = false
                } else {
                    binding.energyUsageChartGenBtn.setImageResource(R.mipmap.eu_gen_selected)
                    energyUsageBtnSiwtchList[4] = true
                }
                updateChartUI()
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
            updateChartUI()
        }

        // The branch reads the old state: a line that is on gets the grey text and grey icon. The
        // switch flips only afterwards, at the end of the handler.
        binding.energyUsageChartPv1Btn.setOnClickListener{
            if (energyUsageBtnSiwtchList[6]) {
                binding.energyUsageChartPv1Btn.setTextColor(Color.parseColor("#B1B0AB"))
                // setCompoundDrawables draws with the drawable's own bounds, so setBounds gives
                // the icon a 22 by 2 pixel size. Without bounds, the icon would have no size.
                binding.energyUsageChartPv1Btn.setCompoundDrawables(ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)?.apply{
                    this.setBounds(0,0,22,2)
                },null,null,null)
            } else {
                binding.energyUsageChartPv1Btn.setTextColor(ResourcesCompat.getColor(resources,R.color.charTtitleColor, null))
                binding.energyUsageChartPv1Btn.setCompoundDrawables(ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)?.apply{
                    this.setBounds(0,0,22,2)
                },null,null,null)
            }
            energyUsageBtnSiwtchList[6] = !energyUsageBtnSiwtchList[6]
            updateChartUI()
        }

        binding.energyUsageChartPv2Btn.setOnClickListener{
            if (energyUsageBtnSiwtchList[7]) {
                binding.energyUsageChartPv2Btn.setTextColor(Color.parseColor("#B1B0AB"))
                binding.energyUsageChartPv2Btn.setCompoundDrawables(ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line_gray, null)?.apply{
                    this.setBounds(0,0,22,2)
                },null,null,null)

            } else {
                binding.energyUsageChartPv2Btn.setTextColor(ResourcesCompat.getColor(resources,R.color.charTtitleColor, null))
                binding.energyUsageChartPv2Btn.setCompoundDrawables(ResourcesCompat.getDrawable(resources, R.drawable.icon_chart_pv_line, null)?.apply{
                    this.setBounds(0,0,22,2)
                },null,null,null)


            }
            energyUsageBtnSiwtchList[7] = !energyUsageBtnSiwtchList[7]
            updateChartUI()
        }

        // The picker reports back through the sure listener below.
        binding.energyUsagePickerBtn.setOnClickListener {
            //调起一个日期选择器
            binding.energyUsageDateChoose.show()
        }
        // Maps the picked type and label to timeIndex and currentDate, then reloads. SOC is shown
        // only for day views, because bar charts have no SOC series.
        binding.energyUsageDateChoose.setSureListener { label, type, dataFrom ->
            val formate = SimpleDateFormat("yyyy-MM-dd")
            formate.timeZone = TimeZone.getTimeZone("GMT"+(if (CommonInsUtil.getCurrDevTimezone()>=0) "+"+CommonInsUtil.getCurrDevTimezone() else "${CommonInsUtil.getCurrDevTimezone()}")+":00")
            binding.energyUsagePickerBtn.text  = label
            when(type){
                "Total"->{
                    timeIndex = 5
                    formate.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // Fixed start day for the Total view, kept in seconds. formateChartParams
                    // sends a fixed QueryTime for Total, so this value only reaches the
                    // full-screen chart's extras.
                    val timeStr = formate.parse("2014-01-01 00:00:00")
                    currentDate = timeStr.time / 1000
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
                "Query"->{
                    // Recomputes today's midnight in the device zone, in milliseconds, as the base
                    // for Today and Yesterday.
                    formate.applyPattern("yyyy-MM-dd")
                    var miDateStr = formate.format(Date()) + " 00:00:00"
                    //将当前时间换算成毫秒
                    formate.applyPattern("yyyy-MM-dd HH:mm:ss")
                    // Exactly one of the three label checks below applies. Any label other than
                    // Today or Yesterday is treated as a yyyy-MM-dd date.
                    val timeStrDate = formate.parse(miDateStr)
                    var todayTime = timeStrDate?.time
                    //将当前日历选中时间换算成毫秒
                    if((label == "Yesterday") || (label == "Today")){

                    }else{
                        timeIndex = 2
                        formate.applyPattern("yyyy-MM-dd HH:mm:ss")
                        // The label is parsed as local midnight of that date, and /1000 turns it
                        // into seconds.
                        var selectTimeValue = formate.parse("${label + " 00:00:00"}")?.time
                        currentDate = selectTimeValue!!/1000
                    }
                    //昨天
                    if(label == "Yesterday"){
                        timeIndex = 1
                        // One day is 24*60*60*1000 = 86,400,000 ms before today's midnight, then
                        // converted to seconds.
                        currentDate = (todayTime!! - 24*60*60*1000)/1000
                    }
                    //今天
                    if(label == "Today"){
                        timeIndex = 0
                        currentDate = todayTime!!/1000
                    }

                    loadChartDataWithType(type)

                    binding.energyUsageChartSocBtn.visibility = View.VISIBLE
                }

                "Month"->{
                    timeIndex = 3
                    // A year-month label with its dash removed, e.g. "YYYY-MM" becomes the
                    // six-digit number YYYYMM. A label that is not digits after this would throw
                    // NumberFormatException.
                    currentDate = label.replace("-","").toLong()
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
                "Year"->{
                    timeIndex = 4
                    // The Year label is used as a plain number.
                    currentDate = label.toLong()
                    loadChartDataWithType(type)
                    binding.energyUsageChartSocBtn.visibility = View.GONE
                }
                    else -> {
                }
            }
        }

        // Hands the full current state to the full-screen chart, including the label text and a
        // copy of all eight switches as a BooleanArray.
        binding.energyUsageFullscreenChartBtn.setOnClickListener {
            val intent = Intent(this, EnergyUsageFullChartUdpActivity::class.java)
            intent.putExtra("currentDate", currentDate)
            intent.putExtra("timeIndex", timeIndex)
            intent.putExtra("currentType", currentType)
            intent.putExtra("timeLabelTitle", binding.energyUsagePickerBtn.text.toString())
            intent.putExtra("selectedTitle", energyUsageBtnSiwtchList.toBooleanArray())
            startActivity(intent)
        }
        initLineChartView()
        initBarChartView()
    }

    //endregion

    private fun initData(){
        // Reloads with the last period type, so a reload keeps the current view.
        loadChartDataWithType(currentType)
    }

    //region 与服务器交互

    private fun loadChartDataWithType(type: String){
        // Shows the loading view with no timeout. Only updateChartUI or a request failure hides it
        // again.
        binding!!.loadingView.visibility = View.VISIBLE
        binding!!.loadingView.showWithoutTimeOut(this)
        // Stored before the chain starts, so a reload or the full-screen extras use this type even
        // if the chain fails partway.
        currentType = type
        getBatteryChartData(type)
    }

    //endregion

    fun initLineChartView() {

        // 是否显示网格背景
        binding.energyUsageLineChart.setDrawGridBackground(false)
        binding.energyUsageLineChart.setBackgroundColor(Color.parseColor("#181818"))
        // 是否画Border
        binding.energyUsageLineChart.setDrawBorders(false)
        // 禁止双击缩放
        binding.energyUsageLineChart.setDoubleTapToZoomEnabled(false)
        // 当数据为空时显示的文本
        binding.energyUsageLineChart.setNoDataText("No report data")

        // 表格的描述
        binding.energyUsageLineChart.description = null
        // Keeps at least 20 units of margin around the drawing area, so axis labels stay inside
        // the view.
        binding.energyUsageLineChart.setMinOffset(20f)
        binding.energyUsageLineChart.setPaint(mInfoPaint, Chart.PAINT_INFO)
        // 设置X轴
        xAxis = binding.energyUsageLineChart.xAxis
        // 设置左边Y轴
        leftYAxis = binding.energyUsageLineChart.axisLeft
        // 设置右边Y轴
        rightsYAxis = binding.energyUsageLineChart.axisRight

        // A granularity of 1 keeps x labels on whole indexes, which matches the index-based
        // entries and the label lookup in addLine.
        binding.energyUsageLineChart.xAxis
            .granularity = 1f
        binding.energyUsageLineChart.xAxis
            .labelCount = 10

        binding.energyUsageLineChart.xAxis
            .setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.energyUsageLineChart.xAxis
            .setDrawGridLines(false)
        binding.energyUsageLineChart.xAxis
            .setTextColor(ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null))
        // The x axis starts at index 0, the first sample.
        binding.energyUsageLineChart.xAxis.axisMinimum = 0f
        // The y range is recomputed from the entries visible after zooming or scrolling.
        binding.energyUsageLineChart.setAutoScaleMinMaxEnabled(true)

        //是否绘制网格线
        binding.energyUsageLineChart.axisLeft.setDrawGridLines(false)
        //设置左侧Y轴显示的值的颜色
        binding.energyUsageLineChart.axisLeft.setTextColor(ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null))
        //设置文字大小，把dimen的px转换为dp
        binding.energyUsageLineChart.axisLeft.setTextSize(DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12)))

        //是否启用Y轴的0基准线
        binding.energyUsageLineChart.axisLeft.setDrawZeroLine(false)
        //设置Y轴0基准线的颜色
        binding.energyUsageLineChart.axisLeft.setZeroLineColor(ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null))
        //设置Y轴0基准线的宽度
        binding.energyUsageLineChart.axisLeft.setZeroLineWidth(1f)

        //设置Y轴的颜色
        binding.energyUsageLineChart.axisLeft.axisLineColor = Color.GRAY
        //设置Y轴的宽度
        binding.energyUsageLineChart.axisLeft.setAxisLineWidth(1f)

        //隐藏右边 Y轴
        binding.energyUsageLineChart.axisRight.setEnabled(false)
        // 是否绘制网格线
        binding.energyUsageLineChart.axisRight.setDrawGridLines(false)
        //是否启用Y轴的0基准线
        binding.energyUsageLineChart.axisRight.setDrawZeroLine(false)
        //设置Y轴0基准线的宽度
        binding.energyUsageLineChart.axisRight.setZeroLineWidth(1f)
        //设置Y轴的宽度
        binding.energyUsageLineChart.axisRight.setAxisLineWidth(1f)

        binding.energyUsageLineChart.axisRight.setTextColor(ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null))
        // Right-axis labels come from the formatter in EnergyUsageChartActivity. The right axis
        // carries SOC lines, which addLine and updateChartUI assign to it.
        binding.energyUsageLineChart.axisRight.valueFormatter = EnergyUsageChartActivity.RightYAxisValueFormatter()
        binding.energyUsageLineChart.axisRight.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Moves the right-axis labels 11dp, converted to pixels, away from the chart edge.
        binding.energyUsageLineChart.axisRight.setLabelXOffset(DensityUtil.dp2px(this,11f).toFloat())
        binding.energyUsageLineChart.axisRight.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12))
        //设置图例
        val l: com.github.mikephil.charting.components.Legend = binding.energyUsageLineChart.legend
        //线型
        l.form = com.github.mikephil.charting.components.Legend.LegendForm.LINE
        // resources.getDimension returns pixels, and px2dp converts them back because
        // MPAndroidChart text sizes are given in dp.
        l.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12))
        //显示位置,左下方
        l.verticalAlignment =
            com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM

        l.horizontalAlignment =
            com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT
        l.orientation = com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL
        //是否绘制在图表里面
        l.setDrawInside(true)
        // The legend is styled above but kept hidden; series are told apart by the toggle buttons.
        l.isEnabled = false


    }

    /**
     * Styles the bar chart used for Month, Year and Total. Only the left axis is shown here.
     */
    private fun initBarChartView() {
        binding.energyUsageBarChart.setBackgroundColor(Color.parseColor("#181818"))
        binding.energyUsageBarChart.setDrawGridBackground(false)
        binding.energyUsageBarChart.setDrawBarShadow(false)
        binding.energyUsageBarChart.setHighlightFullBarEnabled(false)
        binding.energyUsageBarChart.setDoubleTapToZoomEnabled(false)

        // line图例显示否
        binding.energyUsageBarChart.legend.isEnabled = false

        // 是否画Border
        binding.energyUsageBarChart.setDrawBorders(false)

        // 当数据为空时显示的文本
        binding.energyUsageBarChart.setNoDataText("No report data")

        // 表格的描述
        binding.energyUsageBarChart.description = null
        binding.energyUsageBarChart.setMinOffset(20f)
        binding.energyUsageBarChart.setPaint(mInfoPaint, Chart.PAINT_INFO)

        val xAxis = binding.energyUsageBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.labelCount = 10
        xAxis.setTextColor(ResourcesCompat.getColor(binding.energyUsageBarChart.resources, R.color.charTtitleColor, null))
        xAxis.setTextSize(DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12)))
        // Bar x labels are turned off; setCenterLable in updateChartUI gets the period label
        // instead.
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 30f


        val leftAxis: YAxis = binding.energyUsageBarChart.axisLeft
        val rightsAxis: YAxis = binding.energyUsageBarChart.axisRight
        leftAxis.setTextColor(ResourcesCompat.getColor(binding.energyUsageLineChart.resources, R.color.charTtitleColor, null))
        leftAxis.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12))
        rightsAxis.setDrawAxisLine(false)
        rightsAxis.enableGridDashedLine(10f, 10f, 0f)
        rightsAxis.setDrawAxisLine(false)
        // The right axis is disabled after it is styled, so its dashed grid settings have no
        // visible effect while it stays off.
        rightsAxis.isEnabled = false

        binding.energyUsageBarChart.axisRight.setLabelXOffset(DensityUtil.dp2px(this,11f).toFloat())
        val l: com.github.mikephil.charting.components.Legend = binding.energyUsageBarChart.legend
        l.form = com.github.mikephil.charting.components.Legend.LegendForm.LINE
        l.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.dp_12))

        // 显示位置,左下方
        l.verticalAlignment =
            com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM

        l.horizontalAlignment =
            com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT
        l.orientation = com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL
        //是否绘制在图表里面
        l.setDrawInside(false)
        l.textColor = ResourcesCompat.getColor(binding.energyUsageBarChart.resources, R.color.charTtitleColor, null)
        binding.energyUsageBarChart.setPaint(mInfoPaint, Chart.PAINT_INFO)

    }


    /**
     * Rebuilds the visible chart from templeChartModel and the switches. It is called by every
     * toggle and at the end of the request chain. Views with timeIndex above 2 (Month, Year,
     * Total) draw bars from the first five switches; the rest draw lines.
     */
    private fun updateChartUI(){
        binding.loadingView.hide()
        binding.loadingView.visibility = View.GONE
        binding.energyUsageBarChart.clear()
        binding.energyUsageLineChart.clear()
        // Resets the extremes before any series is added, so values from the previous drawing do
        // not widen the new range.
        extremumY = ChartsUtil.MaxMinTuple(0L, 0L, 0L, 0L)

        // Both charts are reset to no zoom, so switching chart types never leaves a stale zoom on
        // the hidden one.
        if (timeIndex>2) {
            //柱状图
            binding.energyUsageBarChart.fitScreen()
            binding.energyUsageLineChart.fitScreen()
            binding.energyUsageBarChart.visibility = View.VISIBLE
            binding.energyUsageLineChart.visibility = View.GONE
            binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
            // The three lists are filled in step, so index i of dataList, colorList and legentList
            // all describe the same series.
            val dataList = ArrayList<List<List<Long>>>()
            val colorList = ArrayList<Int>()
            val legentList = ArrayList<String>()
            // Removing the old data first means the bar manager starts from an empty chart.
            binding.energyUsageBarChart.data = null
            if (energyUsageBtnSiwtchList[0]) {
                dataList.add(templeChartModel.loadChartModel.rept)
                colorList.add(Color.parseColor("#6b76ff"))
                legentList.add("Load")
            }
            if (energyUsageBtnSiwtchList[1]) {
                dataList.add(templeChartModel.solarChartModel.rept)
                colorList.add(Color.parseColor("#fce38a"))
                legentList.add("Solar")
            }
            if (energyUsageBtnSiwtchList[2]) {
                dataList.add(templeChartModel.gridChartModel.rept)
                colorList.add(Color.parseColor("#bae5d5"))
                legentList.add("Grid")
            }
            if (energyUsageBtnSiwtchList[3]) {
                dataList.add(templeChartModel.batteryChartModel.rept)
                colorList.add(Color.parseColor("#a6cb12"))
                legentList.add("Battery")
            }
            if (energyUsageBtnSiwtchList[4]) {
                dataList.add(templeChartModel.generatorModel.rept)
                colorList.add(Color.parseColor("#a5aeff"))
                legentList.add("Generator")
            }

            // The period label from the picker button is passed on as the bar chart's centre
            // label.
            barCharManager.setCenterLable(binding.energyUsagePickerBtn.text.toString())
            // timeMutiple is 15 minutes in milliseconds (1000*60*15 = 900,000), passed on as the
            // sample step.
            barCharManager.showBarChart(this, timeMutiple, dataList, colorList, legentList)
            binding!!.energyUsageBarChart.invalidate()
        }else {
            //折线图
            binding.energyUsageBarChart.fitScreen()
            binding.energyUsageLineChart.fitScreen()

            binding.energyUsageBarChart.visibility = View.GONE
            binding.energyUsageLineChart.visibility = View.VISIBLE
            binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
            binding.energyUsageChartPv2Btn.visibility = View.VISIBLE
            // PV1 and PV2 stay hidden on the two models configView treats differently, even though
            // the line chart shows them on other models.
            if(CommonInsUtil.getCurrentDevModel()=="PBG-NA0" || CommonInsUtil.getCurrentDevModel()=="PNZ-NA0"){
                binding.energyUsageChartPv1Btn.visibility = View.INVISIBLE
                binding.energyUsageChartPv2Btn.visibility = View.INVISIBLE
            }else{
                binding.energyUsageChartPv1Btn.visibility = View.VISIBLE
                binding.energyUsageChartPv2Btn.visibility = View.VISIBLE
            }
            // Clears old data before the base line is drawn, so added lines do not stack onto the
            // previous drawing.
            binding.energyUsageLineChart.data = null
            // The battery series is always passed as the base line, whatever its switch says. The
            // lines below are added only when their switch is on and their data is not empty.
            lineChartManager.showLineChart(templeChartModel.batteryChartModel.rept, Color.parseColor("#a6cb12"), timeMutiple,timeIndex,this)

            // Each series is checked for empty data before its switch, so an empty reply never
            // adds a line.
            if (!templeChartModel.loadChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[0]) {
                    lineChartManager.addLine(templeChartModel.loadChartModel.rept,Color.parseColor("#6b76ff"), timeMutiple,timeIndex,"Load")
                }
            }

            if (!templeChartModel.solarChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[1]) {
                    lineChartManager.addLine(templeChartModel.solarChartModel.rept,Color.parseColor("#fce38a"), timeMutiple,timeIndex,"Solar")
                }
            }

            if (!templeChartModel.gridChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[2]) {
                    lineChartManager.addLine(templeChartModel.gridChartModel.rept,Color.parseColor("#bae5d5"), timeMutiple,timeIndex,"Grid")
                }
            }

            if (!templeChartModel.batteryChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[3]) {
                    lineChartManager.addLine(templeChartModel.batteryChartModel.rept,Color.parseColor("#a6cb12"), timeMutiple,timeIndex,"Battery")
                }
            }

            if (!templeChartModel.generatorModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[4]) {
                    lineChartManager.addLine(templeChartModel.generatorModel.rept,Color.parseColor("#a5aeff"), timeMutiple,timeIndex,"Generator")
                }
            }

            if (!templeChartModel.socChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[5]) {
                    lineChartManager.addLine(templeChartModel.socChartModel.rept,Color.parseColor("#ff6701"), timeMutiple,timeIndex,"SOC")
                }
            }

            if (!templeChartModel.pv1ChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[6]) {
                    lineChartManager.addLine(templeChartModel.pv1ChartModel.rept,Color.parseColor("#fce38a"), timeMutiple,timeIndex,"PV1")
                }
            }

            if (!templeChartModel.pv2ChartModel.rept.isEmpty()) {
                if (energyUsageBtnSiwtchList[7]) {
                    lineChartManager.addLine(templeChartModel.pv2ChartModel.rept,Color.parseColor("#fce38a"), timeMutiple,timeIndex,"PV2")
                }
            }

            // The left-axis range is recalculated after all lines are in; the flag tells the
            // manager whether SOC is shown.
            lineChartManager.updataMaxMinLeftAxis(energyUsageBtnSiwtchList[5])
            val rightsYAxis: YAxis? = binding!!.energyUsageLineChart.axisRight
            // The right axis is shown only when the SOC switch is on, since only SOC lines use it.
            rightsYAxis!!.isEnabled = energyUsageBtnSiwtchList[5]
            binding!!.energyUsageLineChart.invalidate()
        }
    }


    /**
     * Builds one line data set from [timestamp in ms, value] pairs and adds it to the line chart,
     * or makes it the first set. X values are sample indexes, not times; time labels come from
     * maxXArray. SOC values are divided by 10 and put on the right axis.
     */
    private fun addLine(data: List<List<Long>>, color: Int, label:String =""): LineDataSet? {
        // Empty data gives null and leaves the chart unchanged, which also avoids reading data[0].
        if (data.isEmpty()) return null
        val values = ArrayList<Entry>()

        // The midnight from getZeroTime is computed but not kept here.
        val startTime = data[0][0]
        getZeroTime(startTime)
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT"+(if (CommonInsUtil.getCurrDevTimezone()>=0) "+"+CommonInsUtil.getCurrDevTimezone() else "${CommonInsUtil.getCurrDevTimezone()}")+":00")
        val timeX :ArrayList<String> = arrayListOf()
        for (list in data){
            val date = Date(list[0])
            val formateTime = simpleDateFormat.format(date)
            timeX.add(formateTime)
            if (label == "SOC") {
                // SOC arrives multiplied by 10: a raw 853 plots as 85.3. The extremes store the
                // result truncated, so 85.3 is kept as 85.
                val entry = Entry(values.size.toFloat(), (list[1] / 10f))
                if (entry.y > extremumY.rightMaxY) extremumY.rightMaxY =
                    entry.y.toLong()
                if (entry.y < extremumY.rightMinY) extremumY.rightMinY =
                    entry.y.toLong()
                values.add(entry)
                // Integer division on the Long, so 857/10 gives 85 here while the entry keeps
                // 85.7.
                minYValue.rightMinY = minOf(list[1] / 10, minYValue.rightMinY)
            } else {
                val entry = Entry(values.size.toFloat(), list[1].toFloat())
                values.add(entry)
                if (entry.y > extremumY.leftMaxY) extremumY.leftMaxY = entry.y.toLong()
                if (entry.y < extremumY.leftMinY) extremumY.leftMinY = entry.y.toLong()
                minYValue.leftMinY = minOf(list[1], minYValue.leftMinY)
            }
        }
        // Keeps the longest label list. A shorter series added later never replaces the labels of
        // a longer one.
        if (maxXArray.size< timeX.size) {
            maxXArray = timeX
        }
        // create a dataset and give it a type
        val set1 = LineDataSet(values, label) //데이터셋 초기화 하기
        set1.setColors(color) //해당 선의 색 정하기
        set1.setFillColor(color) //해당 채우기의 색 정하기
        set1.lineWidth = 1f //선 굵기
        set1.circleRadius = 3f //동그라미 점 사이즈
        set1.setDrawCircles(false) //동그라미 점을 없에려면 여기에 false
        set1.setDrawValues(false) //선 위의 데이터 텍스트값
        set1.setDrawCircleHole(false) //꼭지점의 점 구멍 없애기
        set1.valueTextSize = 10f //값 텍스트 크기 설정
        set1.setDrawFilled(true) //해당 선의 그래프 밑의 채우기 여부
        set1.formLineWidth = 1f //범례에 표시될 선의 굵기
        set1.formSize = 15f //범례에 표시될 선의 사이즈
        set1.mode = LineDataSet.Mode.LINEAR
        set1.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            var fVal = value.toString()
            return@IValueFormatter fVal
        }

        // Maps an x index to its HH:mm label. Index 0 and indexes past the list get an empty
        // label, e.g. 3 gives maxXArray[3] and 0 gives "".
        binding.energyUsageLineChart.xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                var xLabel: String
            xLabel  =""
            // The value > 0 check leaves the first sample's tick unlabelled.
            if (value>0){
                if (maxXArray.size > value.toInt()) {
                    xLabel  = maxXArray[value.toInt()]
                } else {

                }
            }
            xLabel
        }

        // Only a set labelled "SOC" goes on the right axis, and adding one also enables that axis.
        if (set1.label == "SOC") {
            set1.axisDependency = YAxis.AxisDependency.RIGHT;
            binding.energyUsageLineChart.axisRight.isEnabled = true
        } else {
            set1.axisDependency = YAxis.AxisDependency.LEFT;
        }

        // An existing LineData with at least one set gets the new set added; otherwise a new
        // LineData is created with this set alone.
        if (binding.energyUsageLineChart.data != null &&
            (binding.energyUsageLineChart.data as LineData).getDataSetCount() > 0
        ) {
            (binding.energyUsageLineChart.data as LineData).addDataSet(set1 as ILineDataSet) //데이터 집합 시작
        } else {
            val data = LineData(set1)
            binding.energyUsageLineChart.data = data //그래프에 데이터를 입힙니다.
        }

        // Copies the left axis's current range onto the right axis.
        val axisRight : YAxis? = binding.energyUsageLineChart.axisRight
        axisRight!!.mAxisRange = binding.energyUsageLineChart.axisLeft.mAxisRange

        return set1
    }

    /**
     * Fills the max demand and max daily fields from cached device details: maxLoad is formatted
     * as power and maxLoadDemand as energy.
     */
    private fun updateMidContenttWithData(){
        var model = CommonInsUtil.getDeviceDetailModel()
        //max demand
        binding.viewEnergyUsageReportTotalList.tvMaxdemand.text = UIHelp().parseW(model.maxLoad.toFloat())
        //max daily
        binding.viewEnergyUsageReportTotalList.tvMaxdaily.text = UIHelp().parseWh(model.maxLoadDemand.toFloat())
    }

    //region 与服务器交互

    private fun getChartData(type: String,dateSelected: String,callBack: RequestCallBack){
        // All series use the same request path; only the Data name and the period parameters
        // differ.
        UDPControl.get().getDeviceReport(formateChartParams(type,dateSelected),callBack)
    }

    /**
     * First step of the chain. The parameter holds the period type from loadChartDataWithType, and
     * it is passed unchanged to every later step.
     */
    private fun getBatteryChartData(dateSelected: String){
        getChartData("Battery",dateSelected,object : RequestCallBack {
            // A failure hides the loading view and ends the chain, because each next request is
            // started only from onSuccess.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            // The chain goes on only when the reply's data field echoes the requested name. The
            // next request is sent before this reply's totals are posted to the UI.
            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                // Each reply is parsed as one item model carrying its series data and its totals.
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Battery"){
                    templeChartModel.batteryChartModel = tempModel
                    getSolarChartData(dateSelected)
                    runOnUiThread {
                        // Battery totals are split into two rows: total1/subtotal1 go to one row
                        // and total/subtotal to the other. A missing value shows as "0".
                        binding.viewEnergyUsageReportTotalList.dtTbat.setTotal(UIHelp().parseWh(tempModel?.total1 ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtTbat.setToday(UIHelp().parseWh(tempModel?.subtotal1 ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtFbat.setTotal(UIHelp().parseWh(tempModel?.total ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtFbat.setToday(UIHelp().parseWh(tempModel?.subtotal ?: "0"))
                    }
                }
            }

        })
    }

    /**
     * Grid is the fork of the chain: bar views (timeIndex above 2) redraw here, and day views go
     * on to PV1, PV2 and SOC first.
     */
    private fun getGridChartData(dateSelected: String){
        getChartData("Grid",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Grid"){
                    templeChartModel.gridChartModel = tempModel
                    // timeIndex is read at reply time, so a picker change during the chain affects
                    // which branch is taken.
                    if (timeIndex > 2) {
                        updateChartUI()
                    } else {
                        getPv1ChartData(dateSelected)
                    }
                    runOnUiThread {
                        binding.viewEnergyUsageReportTotalList.itemDtFgrid.setTotal(UIHelp().parseWh(tempModel?.total ?: "0"))
                        binding.viewEnergyUsageReportTotalList.itemDtFgrid.setToday(UIHelp().parseWh(tempModel?.subtotal ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtTgrid.setTotal(UIHelp().parseWh(tempModel?.total1 ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtTgrid.setToday(UIHelp().parseWh(tempModel?.subtotal1 ?: "0"))
                    }
                }
            }

        })
    }

    /**
     * Solar stores its reply, starts Load and fills the PV row's totals.
     */
    private fun getSolarChartData(dateSelected: String){
        getChartData("Solar",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Solar"){
                    templeChartModel.solarChartModel = tempModel
                    getLoadChartData(dateSelected)
                    runOnUiThread {
                        binding.viewEnergyUsageReportTotalList.dtFpv.setToday(UIHelp().parseWh(tempModel?.subtotal ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtFpv.setTotal(UIHelp().parseWh(tempModel?.total ?: "0"))
                    }
                }
            }
        })
    }

    /**
     * Load stores its reply, starts Generator and fills two load rows from the total1/subtotal1
     * and total/subtotal pairs.
     */
    private fun getLoadChartData(dateSelected: String){
        getChartData("Load",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Load"){
                    templeChartModel.loadChartModel = tempModel
                    getGeneratorChartData(dateSelected)
                    runOnUiThread {
                        binding.viewEnergyUsageReportTotalList.dtFload.setTotal(UIHelp().parseWh(tempModel?.total1 ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtFload.setToday(UIHelp().parseWh(tempModel?.subtotal1 ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtTload.setTotal(UIHelp().parseWh(tempModel?.total ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtTload.setToday(UIHelp().parseWh(tempModel?.subtotal ?: "0"))
                    }
                }
            }

        })
    }

    /**
     * Generator stores its reply and starts Grid; its totals go to the generator row.
     */
    private fun getGeneratorChartData(dateSelected: String){
        getChartData("Generator",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Generator"){
                    templeChartModel.generatorModel = tempModel
                    getGridChartData(dateSelected)
                    runOnUiThread {
                        binding.viewEnergyUsageReportTotalList.dtFgen.setTotal(UIHelp().parseWh(tempModel?.total ?: "0"))
                        binding.viewEnergyUsageReportTotalList.dtFgen.setToday(UIHelp().parseWh(tempModel?.subtotal ?: "0"))
                    }
                }
            }

        })
    }

    /**
     * PV1 fills no totals row. It stores its reply and starts PV2.
     */
    private fun getPv1ChartData(dateSelected: String){
        getChartData("Pv1",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // The day-view steps (PV1, PV2, SOC) also show a "No Internet" tip on failure.
                TipDialog.show(getString(R.string.No_Internet),WaitDialog.TYPE.ERROR)
                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Pv1"){
                    templeChartModel.pv1ChartModel = tempModel
                    getPv2ChartData(dateSelected)
                }
            }

        })
    }

    /**
     * Starts SOC only when the reply is Pv2. A Pv1 or SOC reply arriving here is still stored in
     * its own slot, but the chain stops.
     */
    private fun getPv2ChartData(dateSelected: String){
        getChartData("Pv2",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                TipDialog.show(getString(R.string.No_Internet),WaitDialog.TYPE.ERROR)

                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "Pv1"){
                    templeChartModel.pv1ChartModel = tempModel
                }
                if(tempModel.data == "Pv2"){
                    templeChartModel.pv2ChartModel = tempModel
                    getSocChartData(dateSelected)
                }
                if(tempModel.data == "SOC"){
                    templeChartModel.socChartModel = tempModel
                }
            }

        })
    }

    /**
     * Last step of the day-view chain; its success triggers the line-chart redraw.
     */
    private fun getSocChartData(dateSelected: String){
        getChartData("SOC",dateSelected,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                TipDialog.show(getString(R.string.No_Internet),WaitDialog.TYPE.ERROR)

                runOnUiThread {
                    binding.loadingView.setMsgStr("")
                    binding.loadingView.hide()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                Log.e(tag,result)
                val tempModel = GsonUtils.toBean(JsonEnergyUsageChartUdpModel.JsonEnergyUsageChartUdpItemModel::class.java, result)
                if(tempModel.data == "SOC"){
                    templeChartModel.socChartModel = tempModel
                    updateChartUI()
                }
            }

        })
    }


    /**
     * Builds the request map: Data is the series name, Time is the current time in seconds. The
     * period keys depend on the type and, for day views, on timeIndex.
     */
    private fun formateChartParams(type: String, dateSelected: String):Map<String,Any>{
        val params = mutableMapOf<String,Any>()
        params["Data"] = type
        // Milliseconds are divided by 1000 and truncated, e.g. 5,432 ms becomes 5.
        params["Time"] = System.currentTimeMillis()/1000
        // Any other type adds no period keys at all.
        when(dateSelected){
            "Day", "Query" -> {
                // Index 0 requests "Day" and 1 requests "Yesterday", neither with a QueryTime.
                // Index 2 sends "Query" with currentDate in seconds.
                when(this.timeIndex){
                    0->{
                        params["Type"] = "Day"
                    }
                    1->{
                        params["Type"] = "Yesterday"
                    }
                    else->{
                        params["Type"] = "Query"
                        params["QueryTime"]=currentDate
                    }
                }
            }
            "Month" -> {
                // Month, Year and Total use the lowercase key "type", unlike the day branch's
                // "Type", and send values ending in "Gen".
                params["type"]="MonthGen"
                params["QueryTime"]=currentDate
            }
            "Year" -> {
                params["type"]="YearGen"
                params["QueryTime"]=currentDate
            }
            "Total" ->{
                params["type"]="TotalGen"
                // Total sends a fixed QueryTime instead of currentDate.
                params["QueryTime"]= 2099
            }
        }
        return params
    }

    //endregion

    //region 工具类
    private fun getZeroTime(time: Long): Long {
        val formate = SimpleDateFormat("yyyy-MM-dd")
        formate.timeZone = TimeZone.getTimeZone("GMT"+(if (CommonInsUtil.getCurrDevTimezone()>=0) "+"+CommonInsUtil.getCurrDevTimezone() else "${CommonInsUtil.getCurrDevTimezone()}")+":00")
        val date = Date(time)
        val dateStr = formate.format(date) + " 00:00:00"
        formate.applyPattern("yyyy-MM-dd HH:mm:ss")
        // Parses the date string back in the device zone, so the result is that zone's midnight in
        // epoch milliseconds for the given instant.
        return formate.parse(dateStr).time
    }



    //endregion


}
