/*
 * A chart marker that, for the highlighted x position, lists one "label ：value" line per data set
 * and a time line taken from the x-axis formatter. On a LineChart, values are scaled as power (W,
 * kW, MW), except a set labelled "SOC", which is divided by socMut and shown as a percent. On a
 * BarChart, values are scaled as energy (Wh, kWh, MWh). getOffset places the marker centered above
 * the highlighted point.
 */
package com.dortevia.application.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.dortevia.application.NZApplication
import com.dortevia.application.utils.DensityUtil
import com.dortevia.icannetzero.R
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Custom implementation of the MarkerView.
 */
class EnergyUsageMarkerView(context: Context?, xAxisValueFormatter: IAxisValueFormatter) :
    MarkerView(context, R.layout.layout_energy_usage_mark) {

    private var tvDate: TextView? = findViewById(R.id.tv_date)
    private var tvValue0: TextView? = findViewById(R.id.tv_value0)
    /**
     * Converts the highlighted x value into the text after "Time : ".
     */
    private var formatter: IAxisValueFormatter? = null
    /**
     * The sp_18 dimension converted to sp. It is applied to both text views on every refresh.
     */
    private var spDefaultSizeFont: Float? = null

    /**
     * The divisor for SOC values, set by setSOCMut. With socMut 10 and y 855, 85.5 is truncated by
     * toInt to "85%".
     */
    private var socMut: Int = 1

    init {
        formatter = xAxisValueFormatter
        val dimension = this.resources.getDimension(R.dimen.sp_18)
        spDefaultSizeFont =
            DensityUtil.px2sp(NZApplication.getGlobalContext(), dimension)
    }


    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The local copy lets the is-checks smart-cast the chart type.
        val chartView = chartView
        if (chartView is LineChart) {
            val lineDataSet = chartView.lineData.dataSets
            val lineDataString = StringBuilder()
            lineDataSet.forEachIndexed { index, iLineDataSet ->
                iLineDataSet as LineDataSet
                // The integer part of x is used as an index into each set's values. A set with too
                // few entries shows "--", and a set with an empty label adds no line.
                if (e!!.x.toInt() > iLineDataSet.values.size - 1) {
                    lineDataString.append(iLineDataSet.label + " ：" + "--" + "\n")
                    return@forEachIndexed
                }
                val entry = iLineDataSet.values[e.x.toInt()]
                val y = entry.y
                if (!TextUtils.isEmpty(iLineDataSet.label)) {
                    if(iLineDataSet.label == "SOC") {
                        lineDataString.append(iLineDataSet.label + " ：" + (y / socMut).toInt() + "%" + "\n")
                    }else{
                        lineDataString.append(iLineDataSet.label + " ：" + parseW(y.toLong()) + "\n")
                    }
                }

            }
            tvValue0!!.textSize = spDefaultSizeFont!!
            tvValue0!!.setText(lineDataString.toString())

            tvDate?.textSize  = spDefaultSizeFont!!
            // x is truncated to an int before formatting, so 3.7 is shown as the label for 3.
            tvDate?.text = "Time : "+ formatter?.getFormattedValue(e!!.x.toInt().toFloat(),null)
        } else if (chartView is BarChart) {
            val lineDataSet = chartView.barData.dataSets
            val barDataString = StringBuilder()
            lineDataSet.forEachIndexed { index, iLineDataSet ->

                iLineDataSet as BarDataSet
                // Follows the same indexing rule as the line branch. Every bar value is formatted
                // as energy.
                if (e!!.x.toInt() > iLineDataSet.values.size - 1) {
                    barDataString.append(iLineDataSet.label + " ：" + "--" + "\n")
                    return@forEachIndexed
                }
                val entry = iLineDataSet.values[e.x.toInt()]
                val y = entry.y
                if (!TextUtils.isEmpty(iLineDataSet.label)) {
                    barDataString.append(iLineDataSet.label + " ：" + parseWh(y.toLong()) + "\n")
                }

            }

            tvValue0!!.textSize = spDefaultSizeFont!!
            tvValue0!!.setText(barDataString.toString())

            tvDate?.textSize  = spDefaultSizeFont!!
            tvDate?.text = "Time : "+ formatter?.getFormattedValue(e!!.x.toInt().toFloat(),null)
        }

        // super.refreshContent re-measures and lays out the marker, so it must come after the new
        // text is set.
        super.refreshContent(e, highlight)


    }

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }


    // wh ->kwh
    fun parseWh(pw: Number): String {
        return when {
            pw.toLong() in -999..999 -> {
                pw.toString() + " Wh"
            }
            pw.toLong() > 999999 -> {
                getNoMoreThanTwoDigits(pw.toLong() / 1000000.0) + " MWh"
            }
            else -> {
                getNoMoreThanTwoDigits(pw.toLong() / 1000.0) + " kWh"
            }
        }
    }

    // W ->KW
    fun parseW(pw: Number): String {
        // Uses the same thresholds as parseWh with power units. For example, -1500 gives "-1.5 kW"
        // and 999 gives "999 W".
        return when {
            pw.toLong() in -999..999 -> {
                pw.toString() + " W"
            }
            pw.toLong() > 999999 -> {
                getNoMoreThanTwoDigits(pw.toLong() / 1000000.0) + " MW"
            }
            else -> {
                getNoMoreThanTwoDigits(pw.toLong() / 1000.0) + " kW"
            }
        }
    }
    //  最多保留2位小数，向上取整
    private fun getNoMoreThanTwoDigits(number: Double): String {
        // "0.##" drops trailing zeros, so 2.0 gives "2". CEILING rounds toward positive infinity,
        // so 1.231 gives "1.24" and -1.239 gives "-1.23".
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.CEILING
        return df.format(number)
    }

    /**
     * Affects only the data set labelled "SOC" on line charts.
     */
    fun setSOCMut(i: Int) {
        this.socMut = i
    }
}
