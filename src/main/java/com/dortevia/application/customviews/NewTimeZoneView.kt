/*
 * A picker that lets the user choose one entry from a list of zones or cities on a wheel and
 * reports the choice through a callback. updateLoactionlist loads the entries and the starting
 * position, and show makes the view visible. The sure button hides the view and passes the chosen
 * value, its index in the full list and the type to the listener from setSureListener; cancel only
 * hides it. In city mode a text box filters the wheel, and each row keeps its full-list index so
 * the selection can be mapped back. valueIndex is the state that all these paths read and write.
 */
package com.dortevia.application.customviews

import ando.widget.pickerview.adapter.ArrayWheelAdapter
import ando.widget.wheelview.WheelView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dortevia.application.NZApplication
import com.dortevia.application.utils.DensityUtil
import com.dortevia.icannetzero.R

class NewTimeZoneView : LinearLayout {
    private var timeZoneEditText: EditText? =null //时区城市过滤框
    private var wvTimeZonePicker: WheelView? = null //选择列表

    /**
     * Run by the sure button; it does nothing until setSureListener replaces it.
     */
    private var lisenter: (NTZOutputTuple)->Unit = {}

    private var tvCancelBtn: TextView? = null //取消按钮
    private var tvSureBtn: TextView? = null     //确定按钮

    private var tvTitle: TextView? = null     // 标题 **Zone** or **City**

    /**
     * Pairs an entry's text with its position in the full list, so a filtered row can be traced
     * back to valueList.
     */
    private data class ItemModel(var index: Int, var value: String)

    private var valueList = arrayListOf<String>()       // 全部值列表，与 itemList 一一对应
    /**
     * Position in valueList of the current choice, read by the sure button and by getSelectedInfo.
     */
    private var valueIndex: Int = 0                 //全部列表的下标
    private var itemList = arrayListOf<ItemModel>()
    private var displayItemList = arrayListOf<ItemModel>()        //过滤之后的
    private var displayValueList = arrayListOf<String>()
    private var cityListAdapter = ArrayWheelAdapter(displayValueList)

    private var zoneType = ZoneType.zone

    enum class ZoneType {zone, citys}

    data class NTZInputTuple(var locations: ArrayList<String>, var type: ZoneType, var currentIndex: Int)
    data class NTZOutputTuple(var value: String, var index: Int, var type: ZoneType)

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // The findViewById lookups below only find their views after this inflate has run.
        RelativeLayout.inflate(context, R.layout.view_timezone_choose, this)
        timeZoneEditText = findViewById(R.id.et_timezone_editText)
        wvTimeZonePicker = findViewById(R.id.wv_timezone_picker)
        tvCancelBtn = findViewById(R.id.tv_cancel)
        tvSureBtn = findViewById(R.id.tv_sure)

        timeZoneEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit re-filters the wheel.
                filterOptions(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val textSize = resources.getDimension(R.dimen.sp_20)
        // getDimension returns pixels, so the value is converted back to sp before it is passed to
        // setTextSize.
        val dimen = DensityUtil.px2sp(NZApplication.getGlobalContext(), textSize)

        wvTimeZonePicker?.apply {
            setCyclic(false) // 禁用循环滚动
            setTextSize(dimen)
            adapter = cityListAdapter
            setOnItemSelectedListener {
                // In zone mode the wheel row is used directly as the index into the full list; in
                // city mode it goes through displayItemList. For example, with Paris, Lisbon and
                // Perth filtered by "p", the rows are Paris and Perth, and picking row 1 sets
                // valueIndex to 2. A row past the end of displayItemList leaves valueIndex
                // unchanged.
                if (zoneType == ZoneType.zone) valueIndex = it else
                    if (it < displayItemList.size) valueIndex = displayItemList[it].index
                println("调试调试 -- 时区 it：$it vIndex: $valueIndex displayItemList: $displayItemList")
            }
        }

        /*点击确定更新城市*/
        tvSureBtn?.setOnClickListener {
            visibility = View.GONE // 隐藏时区选择器
            println("调试调试 -- 时区 vIndex：$valueIndex zoneType: ${zoneType}valueList: $valueList")
            // valueIndex must be a valid index into valueList here.
            lisenter(NTZOutputTuple(valueList[valueIndex],valueIndex,zoneType))
            println("调试调试 -- 时区 222 vIndex：$valueIndex zoneType: ${zoneType}valueList: $valueList")
        }

        tvCancelBtn?.setOnClickListener { visibility = View.GONE }
    }

    fun setSureListener(  l:   (NTZOutputTuple)->Unit  ) {
        lisenter = l
        println("调试调试 -- 时区 selectedInfo：$l")
    }

    fun show(){
        visibility = View.VISIBLE
    }

    fun getSelectedInfo(): NTZOutputTuple{
        // Gives the same value the sure button would report, without hiding the view or calling
        // the listener.
        return NTZOutputTuple(valueList[valueIndex],valueIndex,zoneType)
    }

    fun updateLoactionlist(inputTuple: NTZInputTuple){

        // Fresh lists are made for itemList, displayItemList and displayValueList because
        // filterOptions may have aliased them; valueList is only cleared.
        itemList.clear()
        displayItemList.clear()
        itemList = arrayListOf()
        displayItemList = arrayListOf()
        displayValueList = arrayListOf()

        displayValueList.clear()
        valueList.clear()

        valueList.addAll(inputTuple.locations)
        inputTuple.locations.forEachIndexed { index, value ->
            ItemModel(0,"").apply {
                this.index = index
                this.value = value
                itemList.add(this)
                displayItemList.add(this)
                displayValueList.add(value)
            }
        }

        // The filter box is shown only for city lists.
        timeZoneEditText?.visibility = if (inputTuple.type == ZoneType.zone) GONE else VISIBLE
        // Clearing the text runs filterOptions with an empty string through the watcher. That
        // points the display lists at the full lists and sets valueIndex to 0, which the lines
        // below then override.
        timeZoneEditText?.setText("")

        // This is set after the clear above, so the starting index is not replaced by
        // filterOptions' first match.
        valueIndex = inputTuple.currentIndex
        valueList = inputTuple.locations
        zoneType = inputTuple.type
        if (inputTuple.type == ZoneType.zone) tvTitle?.setText("Zone") else tvTitle?.setText("City")
        // A new adapter is needed because displayValueList now refers to a new list that the old
        // adapter does not hold.
        cityListAdapter = ArrayWheelAdapter(displayValueList)
        wvTimeZonePicker?.apply {
            adapter = cityListAdapter
            currentItem = inputTuple.currentIndex
        }

    }


    fun filterOptions(str: String) {
        if (str.isEmpty()) {
            // With empty text, the display lists become the full lists themselves rather than
            // copies.
            displayItemList = itemList
            displayValueList = valueList
        } else {
            // This is a case-insensitive substring match. Both lists use the same test, so their
            // positions line up row for row.
            displayItemList = ArrayList( itemList.filter { it.value.contains(str, ignoreCase = true)} )
            displayValueList = ArrayList(  valueList.filter { it.contains(str, ignoreCase = true) } )
        }
        if (displayItemList.isNotEmpty()) {
            // The wheel is reset to row 0 below, so valueIndex follows the first match; when
            // nothing matches, it keeps its previous value.
            valueIndex = displayItemList[0].index
        }
        cityListAdapter = ArrayWheelAdapter(displayValueList)
        wvTimeZonePicker?.apply {
            adapter = cityListAdapter
            setCurrentItem(0)
        }
    }

}
