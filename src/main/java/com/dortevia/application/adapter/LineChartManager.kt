/*
 * Builds and updates an MPAndroidChart line chart of time series whose points are [timestamp in
 * ms, value] pairs. The constructor styles the chart, axes and legend once. showLineChart must run
 * first: it installs a flat zero series, the time-of-day x-axis labels and the marker, and it
 * resets the shared Y extremes. addLine then appends each real series, and SOC goes to the right
 * axis. updataMaxMinLeftAxis should come last, because parseDataListToChartData widens extremumY
 * while it converts each series. Each x value is a slot index counted from local midnight in the
 * device's timezone.
 */
package com.dortevia.application.adapter

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.application.ui.device.EnergyUsageChartActivity
import com.dortevia.application.utils.ChartsUtil
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LineChartManager(context: Context, lc_chart: LineChart ) {
    /**
     * Running Y extremes shared by every parsed series. It starts at all zeros, so both axis
     * ranges always include zero.
     */
    private var extremumY = ChartsUtil.MaxMinTuple(0,0,0,0)
    private val mContext = context
    private lateinit var xAxis: XAxis
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    private lateinit var lc_chart:LineChart

    /**
     * The zone ID is built from the device's hour offset, so 8 gives "GMT+8:00" and -5 gives
     * "GMT-5:00". Because the value is lazy, the offset is read once, on the first use.
     * getZeroTime reads it again on every call.
     */
    private val dateFormat = lazy {
        SimpleDateFormat("HH:mm").apply {
            timeZone = TimeZone.getTimeZone("GMT" +  "${if (CommonInsUtil.getCurrDevTimezone() >= 0){"+${CommonInsUtil.getCurrDevTimezone()}"}
            else {CommonInsUtil.getCurrDevTimezone().toString()}}"+":00")

        }
    }

    init {
        lc_chart.setDrawGridBackground(false)
        lc_chart.setBackgroundColor(Color.parseColor("#181818"))
        lc_chart.setDrawBorders(true)
        lc_chart.setDoubleTapToZoomEnabled(false)

        // Only the styling that stays fixed is set here. showLineChart sets the formatters, the
        // zero lines and the right axis on each call.
        xAxis = lc_chart.xAxis
        leftYAxis = lc_chart.axisLeft
        rightsYAxis = lc_chart.axisRight
        // 左Y轴格式设置  不画网格线，轴线画虚线
        leftYAxis.setDrawGridLines(false)
        leftYAxis.enableAxisLineDashedLine(10f, 10f, 0f)
        leftYAxis.textColor  = lc_chart.resources.getColor(R.color.charTtitleColor)
        rightsYAxis.textColor  = lc_chart.resources.getColor(R.color.charTtitleColor)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor  =lc_chart.resources.getColor(R.color.charTtitleColor)

        // 图例的设置
        val mLegend = lc_chart.legend

        mLegend.form = Legend.LegendForm.LINE
        mLegend.textSize = 12f
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        mLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        mLegend.setDrawInside(false)
        // The legend is configured but then hidden.
        mLegend.isEnabled = false

        lc_chart.setNoDataText(" ")
        // 显示动画
        lc_chart.animateY(500, Easing.Linear)
        lc_chart.animateX(500, Easing.Linear)
        lc_chart.extraBottomOffset = 5f
        // Until this assignment, the init body uses the constructor parameter, which shadows the
        // property.
        this.lc_chart =lc_chart
    }

    /**
     * timeMutiple: 一次增长代表多少毫秒
     */
    fun showLineChart(
        data: List<List<Long>>,
        color: Int,
        timeMutiple: Long,
        timeIndex: Int,
        context: Context
    ) {
        // Empty input returns early and leaves the chart's previous data and axis settings
        // unchanged.
        if (data.size == 0) {
            return
        }
        // The extremes are cleared so that ranges from an earlier dataset do not carry over.
        extremumY = ChartsUtil.MaxMinTuple(0,0,0,0)

        xAxis.setLabelCount(8, false)
        xAxis.setDrawAxisLine(false)
        val zeroTime = getZeroTime(data[0][0])
        // An x index is turned back into clock time. With timeMutiple 900000, index 4 maps to
        // zeroTime plus 3600000, which shows as "01:00".
        xAxis.valueFormatter  = IAxisValueFormatter { value, _ ->
            val timeStamp = zeroTime + (value.toInt()*timeMutiple)
            val axisValue = timeStampStringToTimeString(timeStamp)
            axisValue
        }

        leftYAxis.setDrawZeroLine(true)
        leftYAxis.zeroLineColor = lc_chart.resources.getColor(R.color.charTtitleColor)
        leftYAxis.zeroLineWidth = 1f

        leftYAxis.axisLineWidth = 1f
        leftYAxis.axisLineColor = Color.GRAY
        // Values outside -1..1 are rounded to whole numbers, so 12.6 shows as "13". Smaller values
        // keep one decimal, so 0.46 shows as "0.5" and exactly 1 shows as "1.0".
        leftYAxis.valueFormatter  = IAxisValueFormatter { value, _ ->
            val dataValue = if (value > 1 || value < -1) {
                Math.round(value).toString()
            }else{
                "%.1f".format(value)}
            dataValue
        }

        rightsYAxis.isEnabled = true
        rightsYAxis.setDrawZeroLine(false)
        rightsYAxis.zeroLineWidth = 1f
        rightsYAxis.axisLineWidth = 1f
        rightsYAxis.textColor  = lc_chart.resources.getColor(R.color.charTtitleColor)

        rightsYAxis.valueFormatter = EnergyUsageChartActivity.RightYAxisValueFormatter()

        // This base series uses the same timestamps with value 0, so its x range is padded the
        // same way as the real lines. It also gives the chart the LineData that addLine casts and
        // appends to.
        var zeroData = arrayListOf<ArrayList<Long>>()
        for (item in data) {
            zeroData.add(arrayListOf(item[0], 0L))
        }
        var list = parseDataListToChartData(zeroData, timeMutiple,timeIndex)
        val lineDataSet = LineDataSet(list, "")
        initLineDataSet(lineDataSet, color)
        lineDataSet.valueFormatter = IValueFormatter { value, _, _, _ ->
            value.toString()
        }
        val lineData = LineData(lineDataSet)
        lc_chart.data = lineData
        val formatter = xAxis.valueFormatter
        // The marker gets the same x formatter, so its times match the axis labels.
        val mv  =  EnergyUsageMarkerView(context, formatter)
        mv.setChartView(lc_chart)
        lc_chart.marker = mv
    }

    fun addLine(data: List<List<Long>>, color: Int, timeMutiple: Long, timeIndex: Int,lable: String = "") {
        if (data.size == 0) {
            return
        }
        val list = parseDataListToChartData(data, timeMutiple,timeIndex,lable)
        val lineDataSet = LineDataSet(list, lable)
        initLineDataSet(lineDataSet, color)
        lineDataSet.valueFormatter = IValueFormatter { value, _, _, _ ->
            value.toString()
        }
        // Only the label "SOC" goes to the right axis. Its values were already divided by 10
        // during parsing.
        if (lable ==  "SOC")
            lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        else
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)

        (lc_chart.data as LineData).addDataSet(lineDataSet)
        (lc_chart.data as LineData).notifyDataChanged()
        // Both the data object and the chart must be told about the new set before the chart
        // redraws it.
        lc_chart.notifyDataSetChanged()
    }

    // 更新左右Y轴值域
    fun updataMaxMinLeftAxis(isRightYShow: Boolean){
        // Call this after every addLine, because the extremes are gathered while each series is
        // parsed.
        extremumY = ChartsUtil().handleMaxAndMinYWTuple(extremumY,isRightYShow)
        leftYAxis.axisMaximum = extremumY.leftMaxY.toFloat()
        leftYAxis.axisMinimum = extremumY.leftMinY.toFloat()

        rightsYAxis.axisMaximum = extremumY.rightMaxY.toFloat()
        rightsYAxis.axisMinimum = extremumY.rightMinY.toFloat()

    }

    // 不足部分补0
    private fun parseDataListToChartData(
        data: List<List<Long>>,
        timeMutiple: Long,
        timeIndex: Int,
        lable: String = "") : ArrayList<Entry> {
        val list = ArrayList<Entry>()
        if (data.size == 0) {
            return list
        }
        var startTime = data[0][0]
        val zeroTime = getZeroTime(data[0][0])
        // Zero entries are added for each whole slot before the first sample. A first sample at
        // 00:45 with 15-minute slots adds 3 zeros, so that sample lands at index 3.
        if (startTime > zeroTime) {
            val number = (startTime-zeroTime)/ timeMutiple
            for (item in 0 until number) {
                list.add(Entry(list.size.toFloat(), 0f))
            }

        }

        for (key in data.indices) {
            // Only a timestamp that repeats the one just before it is dropped. Repeats that are
            // not adjacent are kept.
            if (key > 0 && data[key][0] == data[key-1][0])  continue
            // A gap of n slots adds n-1 copies of the current sample's value before the sample
            // itself. For example, a 45-minute jump with 15-minute slots adds 2 copies, so the
            // sample still lands on its correct index.
            if (key > 0 && data[key][0] - data[key-1][0] > timeMutiple) {
                val number = (data[key][0]-data[key-1][0])/ timeMutiple
                for (item in 1 until number) {
                    val aa = Entry(list.size.toFloat(), data[key][1].toFloat())
                    if(lable == "SOC"){
                        list.add(aa)
                    }else{
                        list.add(aa)
                    }
                }
            }
            if(lable == "SOC"){
                // The extremes are stored with toLong, which drops the fraction toward zero. An
                // SOC raw value of 855 plots as 85.5 but raises rightMaxY only to 85.
                val data =Entry(list.size.toFloat(), (data[key][1].toFloat()) /10)
                if (data.y > extremumY.rightMaxY) extremumY.rightMaxY = data.y.toLong()
                if (data.y < extremumY.rightMinY) extremumY.rightMinY = data.y.toLong()
                list.add(data)
            }else {
                val data =Entry(list.size.toFloat(), (data[key][1].toFloat()) )
                if (data.y > extremumY.leftMaxY) extremumY.leftMaxY = data.y.toLong()
                if (data.y < extremumY.leftMinY) extremumY.leftMinY = data.y.toLong()
                list.add(data)
            }

        }
        // When timeIndex is below 2, the series is padded with zeros up to 96 entries. A longer
        // series is left as it is.
        if(timeIndex < 2){
            if(list.size < 96){
                for(item in list.size until 96){
                    list.add(Entry(list.size.toFloat(), 0.toFloat()))
                }
            }
        }

        return list
    }



    private fun initLineDataSet(lineDataSet: LineDataSet, color: Int,
                                mode: LineDataSet.Mode = LineDataSet.Mode.LINEAR  ) {
        lineDataSet.color = color
        lineDataSet.fillColor = color
        lineDataSet.lineWidth = 1f
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.valueTextSize = 10f

        lineDataSet.setDrawFilled(true)

        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f

        lineDataSet.mode = LineDataSet.Mode.LINEAR
    }

    private fun timeStampStringToTimeString(timeStamp: Long): String {
         return  dateFormat.value.format(Date(timeStamp))
    }

    /**
     * Returns the timestamp of midnight at the start of the day that contains time, in the device
     * timezone.
     */
    private fun getZeroTime(time: Long): Long {
        val format = SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT" +  "${if (CommonInsUtil.getCurrDevTimezone() >= 0){"+${CommonInsUtil.getCurrDevTimezone()}"}
            else {CommonInsUtil.getCurrDevTimezone().toString()}}"+":00")

        }
        // One formatter formats and then parses the text in the same zone. The day is kept and the
        // clock is replaced with 00:00:00, so a time of 13:20 local returns 00:00 local on that
        // same date.
        val date = format.format(Date(time)) + " 00:00:00"
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        val date2 = format.parse(date).time
        return date2
    }
}
