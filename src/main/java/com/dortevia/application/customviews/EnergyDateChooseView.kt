/*
 * A three-wheel picker for choosing an energy reporting period. The first wheel picks Day, Month,
 * Year or Total, and its listener refills the middle and end wheels from lists that updateDate
 * builds once during init. Confirm hides the view and passes three strings to the callback from
 * setSureListener; cancel only hides it, and show makes it visible again. setSureListener must be
 * called before confirm is tapped, because the callback is lateinit.
 */
package com.dortevia.application.customviews

import ando.widget.pickerview.adapter.ArrayWheelAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dortevia.application.NZApplication
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewEnergyDateChooseBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class EnergyDateChooseView : LinearLayout {

    private lateinit var lisenter: (String, String, String) -> Unit
    private lateinit var binding: ViewEnergyDateChooseBinding


    /**
     * One formatter is shared and its pattern is switched as needed. The zone string is built from
     * the device offset, so 8 gives "GMT+8:00" and -5 gives "GMT-5:00".
     */
    private var dateFormat: Lazy<SimpleDateFormat> = lazy {
        SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT${if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else "${CommonInsUtil.getCurrDevTimezone()}"}:00")
        }
    }

    //属性
    private var dateListFist: ArrayList<String> = arrayListOf("Day","Month","Year","Total")
    /**
     * The backing lists for the middle and end wheel adapters. They are cleared and refilled on
     * every first-wheel change.
     */
    private var dateListMid: ArrayList<String> = arrayListOf()
    private var dateListEnd: ArrayList<String> = arrayListOf()

    /**
     * Starts with two labels. updateDate appends 29 dates, so index k ≥ 2 is k days before today.
     */
    private var dateListDay: ArrayList<String> = arrayListOf("Today","Yesterday")
    private var dateListMoth: ArrayList<String> = arrayListOf()
    /**
     * Filled newest first, so index 0 is the current year, which is why the wheels preselect item
     * 0.
     */
    private var dateListYear: ArrayList<String> = arrayListOf()

    /**
     * A 1-based month, so the month wheel preselects index currentMoth - 1.
     */
    private var currentMoth: Int = 1

    constructor(context: Context) : super(context) {
        // The binding is inflated before init in every constructor, because init reads the wheels
        // and buttons from it.
        binding = ViewEnergyDateChooseBinding.inflate(LayoutInflater.from(context), this, true)
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewEnergyDateChooseBinding.inflate(LayoutInflater.from(context), this, true)
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ViewEnergyDateChooseBinding.inflate(LayoutInflater.from(context), this, true)
        init(attrs, defStyle)
    }


    /**
     * updateDate runs first so that the lists exist before any adapter wraps them.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        updateDate()

        val dimension = this.resources.getDimension(R.dimen.sp_20)

        // The pixel dimension is converted with DensityUtil.px2sp before it is given to each
        // wheel's setTextSize.
        val spDefaultSizeFont = DensityUtil.px2sp(NZApplication.getGlobalContext(),dimension)

        binding.wvFirst.setCyclic(false)
        binding.wvFirst.setTextSize(spDefaultSizeFont)
        binding.wvMid.setCyclic(false)
        binding.wvMid.setTextSize(spDefaultSizeFont)
        binding.wvEnd.setCyclic(false)
        binding.wvEnd.setTextSize(spDefaultSizeFont)
        binding.wvFirst.setAdapter(ArrayWheelAdapter(dateListFist))
        binding.wvMid.setAdapter(ArrayWheelAdapter(dateListDay))
        // A single blank item leaves the end wheel empty while Day, the initial mode, is selected.
        binding.wvEnd.setAdapter(ArrayWheelAdapter(arrayListOf<String>(" ")))


        // Index 3 (Total) matches no branch, so both wheels get empty lists. Month puts years in
        // the middle wheel and months in the end wheel, then preselects the current year and the
        // current month.
        binding.wvFirst.setOnItemSelectedListener {
            dateListMid.clear()
            dateListEnd.clear()
            when (it) {
                0 -> {
                    dateListMid.addAll(dateListDay)
                    dateListEnd.add(" ")
                }

                1 -> {
                    dateListEnd.addAll(dateListMoth)
                    dateListMid.addAll(dateListYear)
                }

                2 -> {
                    dateListMid.addAll(dateListYear)
                    dateListEnd.add(" ")
                }
            }

            binding.wvMid.setAdapter(ArrayWheelAdapter(dateListMid))
            binding.wvEnd.setAdapter(ArrayWheelAdapter(dateListEnd))

            if (it == 1) {
                binding.wvMid.setCurrentItem(0)
                binding.wvEnd.setCurrentItem(currentMoth - 1)
            }

            if (it == 2) {
                binding.wvMid.setCurrentItem(0)
            }
        }

        //取消
        binding.tvCancel.setOnClickListener {
            visibility = View.GONE
        }
        //确定
        binding.tvSure.setOnClickListener {
            visibility = View.GONE
            when (binding.wvFirst.getCurrentItem()) {
                0 -> {
                    lisenter.invoke(dateListDay[binding.wvMid.getCurrentItem()],"Query","")
                }
                1 -> {
                    lisenter.invoke(dateListYear[binding.wvMid.getCurrentItem()]+"-"+dateListMoth[binding.wvEnd.getCurrentItem()],"Month",dateListYear[binding.wvMid.getCurrentItem()]+"-"+dateListMoth[binding.wvEnd.getCurrentItem()])
                }
                2 -> {
                    lisenter.invoke(dateListYear[binding.wvMid.getCurrentItem()],"Year",dateListYear[binding.wvMid.getCurrentItem()])
                }
                3 ->{
                    //一个固定日期
                    lisenter.invoke("Total","Total","2021")
                }
            }
        }
    }

    fun show(){
        this.visibility = View.VISIBLE
    }

    /**
     * Formats today, appends midnight and parses the result to get the millisecond time of today's
     * midnight in the formatter's zone. It then subtracts whole days: i=2 gives time - 2*86400000
     * ms.
     */
    fun updateDate(){
        dateFormat.value.applyPattern("yyyy-MM-dd")
        var currentDateString = dateFormat.value.format(Date())
        currentDateString = "$currentDateString 00:00:00"
        dateFormat.value.applyPattern("yyyy-MM-dd HH:mm:ss")
        val time = dateFormat.value.parse(currentDateString).time
        dateFormat.value.applyPattern("yyyy-MM-dd")
        for (i in 2 until  31){
            dateListDay.add(dateFormat.value.format(time - i*24*3600*1000L))
        }

        //月
        for (i in 0 until 12){
            // Zero-pads the first nine months: i=0 → "01", i=8 → "09", i=9 → "10".
            dateListMoth.add(if (i<9) "0${i+1}" else "${i+1}")
        }
        //年
        dateFormat.value.applyPattern("yyyy")
        var parseInt = dateFormat.value.format(Date()).toInt()
        // Adds years from the current one downward, stopping when the year is no longer greater
        // than 2013.
        while (2013 < parseInt){
            dateListYear.add(parseInt.toString())
            parseInt--
        }
        //当前 月
        dateFormat.value.applyPattern("MM")
        // Parses "MM" to an int, so "03" becomes 3.
        currentMoth = dateFormat.value.format(Date()).toInt()
    }

    //确定按钮监听
    fun setSureListener(l: (String, String, String) -> Unit){
        this.lisenter = l
    }
}
