/*
 * Sets up an MPAndroidChart bar chart once in the constructor (dark background, animations, axis
 * colours and sizes, legend, blank no-data text), then fills it with grouped bars through
 * showBarChart. Each inner series is a list of rows: element 0 is the x label number, element 1
 * the "From" value and element 2 the "To" value. A series labelled "Solar" yields only a "From"
 * dataset. The x-axis formatter reads centerLable whenever labels are drawn, and without data the
 * chart shows "No report data" drawn with mInfoPaint.
 */
package com.dortevia.application.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.dortevia.application.NZApplication
import com.dortevia.application.customviews.EnergyUsageMarkerView
import com.dortevia.icannetzero.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UdpBarChartManager(context: Context, barChart: BarChart) {


    /**
     * White, centred, anti-aliased 20dp text, installed as the chart's info paint (index 7) in the
     * no-data branch so that the message is drawn with it.
     */
    private val mInfoPaint: Paint = run {
        val renderPaint_Info = Paint()
        renderPaint_Info.setAntiAlias(true)             //设置画笔为抗锯齿
        renderPaint_Info.setColor(Color.WHITE)
        renderPaint_Info.setTextAlign(Paint.Align.CENTER)
        renderPaint_Info.setTextSize(DensityUtil.dip_to_px(NZApplication.getGlobalContext(), 20f).toFloat())
        renderPaint_Info
    }
    private var mContext: Context
    private lateinit var leftYAxis: YAxis
    private lateinit var rightsYAxis: YAxis
    private lateinit var xAxis: XAxis
    private var barChart: BarChart = barChart
    private var centerLable: String = ""
    init {
        this.barChart?.setBackgroundColor(Color.parseColor("#181818"))
        barChart?.setDrawGridBackground(false)                  //设置图表不绘制网格背景
        barChart?.setDrawBarShadow(false)                       //设置图表不绘制条条阴影
        barChart?.setHighlightFullBarEnabled(false)             //设置图表不高亮整条堆叠柱

        barChart?.setDoubleTapToZoomEnabled(false)              //双击不缩放

        barChart?.getLegend()!!.setEnabled(false)
        barChart?.setDrawBorders(false)
        // //设置动画
        barChart?.animateY(2000, Easing.Linear)
        barChart?.animateX(2000, Easing.Linear)

        mContext = context

        xAxis = barChart.getXAxis()
        xAxis!!.position = XAxis.XAxisPosition.BOTTOM          //设置X轴在底部显示
        xAxis?.setTextColor(
            ResourcesCompat.getColor(
                barChart.getResources(),
                R.color.charTtitleColor,
                null
            )
        )
        xAxis!!.setDrawLabels(true)
        // The dimension is read in pixels and converted back to dp because the library's
        // setTextSize takes density pixels and scales them itself.
        xAxis?.setTextSize(
            DensityUtil.px2dp(
                NZApplication.getGlobalContext(),
                NZApplication.getGlobalContext().getResources().getDimension(R.dimen.dp_12)
            ).toFloat()
        )
        xAxis!!.setLabelRotationAngle(30f)
        leftYAxis = barChart.getAxisLeft()
        rightsYAxis = barChart.getAxisRight()
        leftYAxis?.setTextColor(
            ResourcesCompat.getColor(
                barChart.getResources(),
                R.color.charTtitleColor,
                null
            )
        )
        rightsYAxis?.setDrawAxisLine(false)
        xAxis!!.setDrawGridLines(false)
        // The right axis keeps only its grid: it has no axis line, and its grid lines are dashed
        // with pieces 10 long and gaps 10 long.
        rightsYAxis!!.enableGridDashedLine(10f, 10f, 0f)
        //设置图例
        val legend: Legend = barChart.getLegend()
        legend.form = Legend.LegendForm.LINE
        legend.textSize = DensityUtil.px2dp(context, context.getResources().getDimension(R.dimen.sp_11))
            .toFloat()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.textColor = ResourcesCompat.getColor(barChart.getResources(), R.color.charTtitleColor, null)
        // A single space keeps the default no-data text from showing until data arrives.
        barChart.setNoDataText(" ")
        barChart.setExtraBottomOffset(5f)
    }

    /**
     * @timeMutiple 时长查询
     * @lable       图表标签
     * @dataList    数据
     * @color       颜色
     */
    fun showBarChart(
        context: Context,
        timeMutiple: Long,
        dataList: List<List<List<Long>>>,
        color: List<Int>,
        lable: List<String>
    ) {
        val barDataSets = java.util.ArrayList<IBarDataSet>()
        // Bars are built only when the first series has rows. color and lable need an entry for
        // every series, and each row of a non-Solar series needs three elements, or the index
        // lookups throw.
        if (!dataList.isNullOrEmpty() && !dataList?.get(0)!!.isNullOrEmpty()) {
            for (i in dataList.indices) {
                val yValues = java.util.ArrayList<BarEntry>()
                for (j in dataList[i].indices) {
                    // Bars sit at the row index; the row's element 0 is used only for labels.
                    val x: Int = j
                    val y = dataList.get(i).get(j)[1]
                    yValues.add(BarEntry(x.toFloat(), y.toFloat()))
                }
                val barDataSelar = BarDataSet(yValues, "From${lable[i]}")
                initBarDataSet(barDataSelar, color[i])
                barDataSets.add(barDataSelar)
                // Solar has no "To" values, so it adds one dataset and every other series adds
                // two; the order in which datasets are added fixes the order of bars inside each
                // group.
                if (lable[i] != "Solar") {
                    val yValuesin = java.util.ArrayList<BarEntry>()
                    for (j in dataList[i].indices) {
                        val x: Int = j
                        val y = dataList.get(i).get(j)[2]
                        yValuesin.add(BarEntry(x.toFloat(), y.toFloat()))
                    }
                    val barDataSelarIn = BarDataSet(yValuesin, "To${lable[i]}")
                    initBarDataSet(barDataSelarIn, color[i])
                    barDataSets.add(barDataSelarIn)
                }
            }
            //为X轴设置自定义的显示范围
            val ls = dataList.get(0)
            // value.toInt() truncates the centred label position back to the row index. Labels
            // come from the first series only: with centerLable "03", an element 0 of 5 gives
            // "03-05" and 12 gives "03-12", while with "Total" the number stands alone. Positions
            // outside the first series get an empty label.
            xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                val index: Int = value.toInt()
                if ((index) > -1 && dataList.get(0).size > index) {
                    if (centerLable == "Total") {
                        ls[index][0].toString() + ""
                    } else {
                        if (ls[index][0] > 9)
                            centerLable + "-" + ls[index][0]
                        else
                            centerLable + "-0" + ls[index][0]
                    }
                } else {
                    ""
                }
            }
            ///为y轴设置Label格式
            leftYAxis.valueFormatter = IAxisValueFormatter{ value, axis ->
                UIHelp().parseWh(value.toLong())
            }
            val barData = BarData(barDataSets)
            // All datasets share the 0.7 bar width, so with 3 datasets each bar is about 0.233
            // wide and, with the 0.3 group space, one group spans exactly 1 x unit. The width must
            // be set before the grouping call, which in this library needs at least two datasets;
            // a single non-Solar series already supplies two.
            barData.barWidth = 0.7f / barDataSets.size//柱图宽度
            //刻度宽度+bar数*bar宽度+label的宽度=1
            barData.groupBars(0f, 0.3f, 0f)//柱图组间距
            barChart.data = barData

            // Group i spans x from i to i+1, so with a minimum of 0 and centred labels each label
            // sits at i+0.5, which the formatter truncates to i.
            xAxis.setAxisMinimum(0f)
            //设置居中
            xAxis.centerAxisLabels = true
            // The marker gets the same x formatter as the axis and is bound to this chart through
            // chartView before it is installed.
            val mv = EnergyUsageMarkerView(context, xAxis.valueFormatter)
            mv.chartView = barChart
            barChart.marker = mv
        } else {
            // no data
            if (barChart?.getData() != null) {
                barChart?.getData()?.clearValues()
            }
            // Replaces the blank placeholder from the constructor with a visible message drawn by
            // mInfoPaint.
            barChart?.setNoDataText("No report data")//没有数据时显示的文字
            barChart?.setDescription(null)
            barChart?.setMinOffset(20f)
            barChart?.setPaint(mInfoPaint, 7)
        }
    }
    /**
     * Common styling for every dataset: its colour, the legend form line width and size, and no
     * value text above the bars. A series' From and To datasets get the same colour.
     */
    private fun initBarDataSet(barDataSet: BarDataSet, color: Int) {
        barDataSet.color = color//图像颜色
        barDataSet.formLineWidth = 1f
        barDataSet.formSize = 15f
        barDataSet.setDrawValues(false)
    }

    private val dateFormat: SimpleDateFormat by lazy {
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + "${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}") + ":00")
        simpleDateFormat
    }
    private val dateFormatMonth: SimpleDateFormat by lazy {
        val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + "${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}") + ":00")
        simpleDateFormat
    }
    private val dateFormatYear: SimpleDateFormat by lazy {
        val simpleDateFormat = SimpleDateFormat("yyyy", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT" + (if (CommonInsUtil.getCurrDevTimezone() >= 0) "+" + "${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}") + ":00")
        simpleDateFormat
    }
    //时间戳转化为时间
    private fun timeStampStringToTimeString(timeStamp: Long): String {
        return dateFormat.format(Date(timeStamp))
    }
    private fun timeStampStringToMonthTimeString(timeStamp: Long): String {
        return dateFormatMonth.format(Date(timeStamp))
    }
    private fun timeStampStringToYearTimeString(timeStamp: Long): String {
        return dateFormatYear.format(Date(timeStamp+86400000L))
    }
    /**
     * The x-axis formatter reads this value each time labels are drawn, so a new value takes
     * effect on the next redraw without calling showBarChart again.
     */
    fun setCenterLable(lable: String) {
        centerLable = lable
    }
}
