package com.dortevia.application.ui.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.EnergyUsageTotalItemBinding

/**
 * One cell of the energy totals panel: an icon, a title, today's value and the all-time total.
 * The layout attributes give the starting icon and texts.
 */
class EnergyUsageTotalItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Attached to this LinearLayout, so the item layout's views become its children.
     */
    private val binding = EnergyUsageTotalItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attributes the layout leaves out read as null, which leaves the icon or that text empty.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DayTotalView)
        binding.ivIcon.setImageDrawable(array.getDrawable(R.styleable.DayTotalView_iconDrawable))
        binding.tvTitle.text = array.getString(R.styleable.DayTotalView_titleValue)
        binding.tvToday.text = array.getString(R.styleable.DayTotalView_todayValue)
        binding.tvTotal.text = array.getString(R.styleable.DayTotalView_totalValue)
        // The array must not be read after recycle, so all four values are taken before it.
        array.recycle()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setToday(today: String?) {
        binding.tvToday.text = today
    }

    fun setTotal(total: String?) {
        binding.tvTotal.text = total
    }
}
