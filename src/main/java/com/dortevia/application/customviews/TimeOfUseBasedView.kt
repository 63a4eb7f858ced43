/*
 * A two-wheel picker panel: the first wheel lists the entries of ecList, and the second wheel
 * lists the epList values stored under the selected ecList entry. updateList must fill both wheels
 * before the user scrolls or confirms, because both the listeners and the confirm button index
 * into ecList. Scrolling the first wheel rebuilds the second wheel. tvSure hides the panel and
 * passes the selected pair to the listener, while tvCancel only hides it.
 */
package com.dortevia.application.customviews

import ando.widget.pickerview.adapter.ArrayWheelAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.dortevia.application.NZApplication
import com.dortevia.application.utils.DensityUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewChooseTimeOfUseBaseBinding

/// <summary>
/// 分时用电 的CycleV wheelview数据选择
/// </summary>
public class TimeOfUseBasedView : LinearLayout {

	/**
	 * Set inside init, which every constructor calls, so it is ready before any public method
	 * runs.
	 */
	lateinit var binding: ViewChooseTimeOfUseBaseBinding

	constructor(context: Context) : super(context) {
		init(null, 0)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init(attrs, 0)
	}

	constructor(
		context: Context,
		attrs: AttributeSet,
		defStyle: Int
	) : super(context, attrs, defStyle) {
		init(attrs, defStyle)
	}

	/**
	 * Positions in ecList and in epList[ecList[companySelect]]; tvSure reads both.
	 */
	private var companySelect: Int = 0
	private var planSelect: Int = 0
	/**
	 * The default does nothing, so confirming before setSureListener only hides the panel.
	 */
	private var lisenter: (ec: String, ep: String) -> Unit = { ec, ep -> }


	private var ecList: ArrayList<String> = arrayListOf()
	/**
	 * Keyed by the strings in ecList. An entry with no key gives the plan wheel a null list and
	 * makes the !! in tvSure throw.
	 */
	private var epList: HashMap<String, List<String>> = hashMapOf()

	private fun init(attrs: AttributeSet?, defStyle: Int) {
		val inflater = LayoutInflater.from(context)
		binding = ViewChooseTimeOfUseBaseBinding.inflate(inflater, this, true)
		binding.wvCompany.isCyclic = false
		// The dimension comes back in pixels and is passed through DensityUtil.px2sp before both
		// wheels use it.
		var textSize =
			NZApplication.getGlobalContext().resources.getDimension(R.dimen.sp_20)
		textSize = DensityUtil.px2sp(NZApplication.getGlobalContext(), textSize)
		binding.wvCompany.textSize = textSize
		// The plan index is reset and the plan adapter is swapped, so planSelect never points past
		// the end of the new, possibly shorter, list.
		binding.wvCompany.setOnItemSelectedListener {
			companySelect = it
			planSelect = 0
			binding.wvPlan.adapter = ArrayWheelAdapter<String>(epList[ecList[it]])
			binding.wvPlan.currentItem = 0
		}
		binding.wvPlan.isCyclic = false
		binding.wvPlan.textSize = textSize
		binding.wvPlan.setOnItemSelectedListener {
			planSelect = it
		}
		binding.tvCancel.setOnClickListener {
			visibility = View.GONE
		}
		binding.tvSure.setOnClickListener {
			visibility = View.GONE
			// This needs a non-empty ecList, or indexing by companySelect throws
			// IndexOutOfBoundsException.
			lisenter.invoke(ecList[companySelect], epList[ecList[companySelect]]!![planSelect])
		}
	}


	public fun setSureListener(l: (ec: String, ep: String) -> Unit) {
		lisenter = l
	}

	public fun show() {
		this.visibility = View.VISIBLE
	}


	/**
	 * The list and map references are stored as given, and both selections go back to the first
	 * item. For example, ecList ["A","B"] with epList {"A":["x","y"],"B":["z"]} shows A,B and x,y,
	 * and confirming without scrolling reports ("A","x"). ecList must not be empty.
	 */
	fun updateList(ecList: ArrayList<String>, epList: HashMap<String, List<String>>) {
		this.ecList = ecList
		this.epList = epList
		companySelect = 0
		planSelect = 0
		binding.wvCompany.adapter = ArrayWheelAdapter<String>(ecList)
		binding.wvCompany.currentItem = 0
		binding.wvPlan.adapter = ArrayWheelAdapter<String>(epList[ecList[0]])
		binding.wvPlan.currentItem = 0
	}
}
