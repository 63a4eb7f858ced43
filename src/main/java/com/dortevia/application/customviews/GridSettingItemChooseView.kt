/*
 * A hideable wheel picker that lets the user choose one string from a list and reports it together
 * with an integer tag. updateStr loads the list and tag and resets the selection to the first
 * item, show makes the view visible, and the wheel's selection listener keeps typeSelect current.
 * The confirm button hides the view and passes the selected string, tag and index to the listener
 * set by setSureListener, while cancel only hides it.
 */
package com.dortevia.application.customviews

import ando.widget.pickerview.adapter.ArrayWheelAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dortevia.icannetzero.databinding.ViewGridSettingItemChooseBinding

class GridSettingItemChooseView : LinearLayout {

    private lateinit var binding: ViewGridSettingItemChooseBinding


    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)

    }

    private var tag = 0;
    private var dataList = ArrayList<String>()
    /**
     * Reset by updateStr together with the wheel position, so it always indexes the current list.
     */
    private var typeSelect = 0

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        binding = ViewGridSettingItemChooseBinding.inflate(LayoutInflater.from(context), this, true)
        binding.wvType.isCyclic = false
        binding.wvType.setOnItemSelectedListener {
            this.typeSelect = it
        }
        binding.tvCancel.setOnClickListener { visibility = GONE }
        binding.tvSure.setOnClickListener {
            visibility = GONE
            // Throws IndexOutOfBoundsException if confirmed before updateStr has supplied a
            // non-empty list, since dataList starts empty.
            lisenter(dataList[typeSelect], tag, typeSelect)
        }
    }

    /**
     * No-op default, so confirming without setSureListener only hides the view.
     */
    private var lisenter: ((title: String, value: Int, select: Int) -> Unit) = { title, i, i1 ->

    }

    fun setSureListener(l: (title: String, tag: Int, select: Int) -> Unit) {
        lisenter = l
    }

    fun show() {
        visibility = VISIBLE
    }

    fun updateStr(data: ArrayList<String>, tag: Int) {
        this.dataList = data
        this.tag = tag
        binding.wvType.adapter = ArrayWheelAdapter(dataList)
        this.typeSelect = 0
        binding.wvType.setCurrentItem(0)
    }

}
