/*
 * Shows a named row with two tappable values and hands the tapped value to a shared
 * GridConfigView, writing the confirmed text back into that label. Display text, JSON ranges,
 * multipliers, map keys, decimal counts and editor titles come from XML attributes read once in
 * init. Input types can still be changed later through the setters. getConfigMap turns each label
 * into an integer by dividing it by its multiplier, and setConfig reverses this by multiplying and
 * formatting to the configured decimals, so a value survives a round trip up to rounding. Taps do
 * nothing until setGridConfigView has been called.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dortevia.application.utils.UIHelp
import com.dortevia.application.utils.UtilsBigDecimal
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewGridCustomBinding
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class GridCustomView : RelativeLayout {
    /**
     * Shared editor supplied by the host; while it is null, every call in the click listeners is
     * skipped through ?., so taps have no effect.
     */
    private var gridConfigView: GridConfigView? = null
    private var leftKeyboardIntegerOnly = false// 键盘只输入正整数
    private var rightKeyboardIntegerOnly =  false

    lateinit var binding: ViewGridCustomBinding

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * The click listeners read the input type fields at tap time, so a change here applies from
     * the next opening of the editor.
     */
    fun setLeftInputType(leftInputType : Int){
        leftEditTextInputType = leftInputType
    }
    fun setRightInputType(rightInputType : Int){
        rightEditTextInputType = rightInputType
    }
    fun setInputType(leftInputType : Int,rightInputType : Int){
        leftEditTextInputType = leftInputType
        rightEditTextInputType = rightInputType
    }

    fun setGridConfigView(v: GridConfigView) {
        gridConfigView = v
    }

    fun setOnlyIntegers(left: Boolean, right: Boolean) {
        leftKeyboardIntegerOnly = left
        rightKeyboardIntegerOnly = right
    }



    /**
     * JSON array of start/end objects handed to GridConfigView.setRange; "[]" yields no ranges,
     * and then the editor cannot confirm.
     */
    private var customVoltageOrange = "[]"//范围
    private var customReactiveOrange = "[]"
    /**
     * getConfigMap divides the shown value by this, and setConfig multiplies the stored value by
     * it: with 0.01, shown 50.00 corresponds to stored 5000.
     */
    private var customVoltageMuptiple = 1f //乘数
    private var customReactiveMuptiple = 1f
    /**
     * An empty key leaves that value out of getConfigMap and makes setConfig ignore it.
     */
    private var customVoltageKey = "" //key
    private var customReactiveKey = ""
    private var firstInputViewDialogTitle = ""
    private var secondInputViewDialogTitle = ""
    /**
     * Sent to the editor as its count of digits after the decimal point, and used as the
     * BigDecimal scale in setConfig.
     */
    private var leftInputDigitsNum = 2
    private var rightInputDigitsNum = 2
    private var leftEditTextInputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    private var rightEditTextInputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        binding = ViewGridCustomBinding.inflate(LayoutInflater.from(context),this,true)

        // defStyle is passed as the default style attribute, and 0 means no default style
        // resource.
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.GridCustomView, defStyle, 0
        )
        // "--" stands in when the attribute is absent; getConfigMap skips a label unless
        // UIHelp.isNumer accepts its text.
        binding.tvQvname.text =if (typedArray.hasValue(R.styleable.GridCustomView_qvname))  typedArray.getString(R.styleable.GridCustomView_qvname) else "--"
        binding.tvVoltage.text =if (typedArray.hasValue(R.styleable.GridCustomView_defaultVoltageValue))  typedArray.getString(R.styleable.GridCustomView_defaultVoltageValue) else "--"
        leftKeyboardIntegerOnly =if (typedArray.hasValue(R.styleable.GridCustomView_leftKeyboardIntegerOnly)) typedArray.getBoolean(R.styleable.GridCustomView_leftKeyboardIntegerOnly,false) else false
        rightKeyboardIntegerOnly =if (typedArray.hasValue(R.styleable.GridCustomView_rightKeyboardIntegerOnly)) typedArray.getBoolean(R.styleable.GridCustomView_rightKeyboardIntegerOnly,false) else false

        binding.tvReactive.text =if (typedArray.hasValue(R.styleable.GridCustomView_defaultReactiveValue))  typedArray.getString(R.styleable.GridCustomView_defaultReactiveValue) else "--"
        // The leading space keeps the unit from touching the value before it; with no attribute,
        // the unit is empty.
        binding.tvUnit.text =if (typedArray.hasValue(R.styleable.GridCustomView_defaultUnitText))  " ${typedArray.getString(R.styleable.GridCustomView_defaultUnitText)}" else ""

        if (typedArray.hasValue(R.styleable.GridCustomView_leftInputDigitsNum)){
            leftInputDigitsNum = typedArray.getInt(R.styleable.GridCustomView_leftInputDigitsNum,2)
        }
        if (typedArray.hasValue(R.styleable.GridCustomView_rightInputDigitsNum)){
            rightInputDigitsNum = typedArray.getInt(R.styleable.GridCustomView_rightInputDigitsNum,2)
        }

        if (typedArray.hasValue(R.styleable.GridCustomView_customVoltageOrange))
            customVoltageOrange = typedArray.getString(R.styleable.GridCustomView_customVoltageOrange)?:""
        if (typedArray.hasValue(R.styleable.GridCustomView_customReactiveOrange))
            customReactiveOrange =typedArray.getString(R.styleable.GridCustomView_customReactiveOrange)?:""
        if (typedArray.hasValue(R.styleable.GridCustomView_customVoltageMuptiple))
            customVoltageMuptiple = typedArray.getFloat(R.styleable.GridCustomView_customVoltageMuptiple,1f)
        if (typedArray.hasValue(R.styleable.GridCustomView_customReactiveMuptiple))
            customReactiveMuptiple = typedArray.getFloat(R.styleable.GridCustomView_customReactiveMuptiple,1f)


        // Both flags default to true and are captured by the click listeners, so they cannot
        // change after init; the underline marks a value as tappable.
        val left:Boolean = if (typedArray.hasValue(R.styleable.GridCustomView_isClickEdit)) typedArray.getBoolean(R.styleable.GridCustomView_isClickEdit,true) else true
        val right:Boolean =if (typedArray.hasValue(R.styleable.GridCustomView_isClickReactive))  typedArray.getBoolean(R.styleable.GridCustomView_isClickReactive,true) else true

        if (left)
        binding.tvVoltage.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        if (right){
            binding.tvReactive.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        customVoltageKey = if (typedArray.hasValue(R.styleable.GridCustomView_customVoltageKey))  typedArray.getString(R.styleable.GridCustomView_customVoltageKey)?:"" else ""
        customReactiveKey = if (typedArray.hasValue(R.styleable.GridCustomView_customReactiveKey))  typedArray.getString(R.styleable.GridCustomView_customReactiveKey)?:"" else ""
        // "Frequency" and "Time" apply only when the attribute is absent; an attribute that
        // resolves to null gives an empty title.
        firstInputViewDialogTitle = if (typedArray.hasValue(R.styleable.GridCustomView_firstInputViewDialogTitle))  typedArray.getString(R.styleable.GridCustomView_firstInputViewDialogTitle)?:"" else "Frequency"
        secondInputViewDialogTitle = if (typedArray.hasValue(R.styleable.GridCustomView_secondInputViewDialogTitle))  typedArray.getString(R.styleable.GridCustomView_secondInputViewDialogTitle)?:"" else "Time"


        // Every tap reconfigures the whole shared editor because the other value's tap may have
        // left its own range, multiplier, digits and listener there. setSureListener replaces the
        // earlier listener, so the confirmed text goes back to the label that was tapped.
        binding.tvVoltage.setOnClickListener {
            if (left){
                gridConfigView?.setTitle(binding.tvQvname.text.toString() + ":"+firstInputViewDialogTitle)
                    ?.setValue(binding.tvVoltage.text.toString())
                    ?.setMutiple(customVoltageMuptiple)
                    ?.setRange(customVoltageOrange)
                    ?.setInputType(leftEditTextInputType)
                    ?.setDigitsZeroAfterNum(leftInputDigitsNum)
                    ?.setSureListener { str ->
                        binding.tvVoltage.text = str
                    }?.show()
            }

        }

        binding.llReactive.setOnClickListener {
            if (right)
                // Same sequence for the second value, using the reactive range, multiplier, input
                // type and digit count.
                gridConfigView?.setTitle(binding.tvQvname.text.toString()+secondInputViewDialogTitle)
                    ?.setValue(binding.tvReactive.text.toString())
                    ?.setMutiple(customReactiveMuptiple)
                    ?.setRange(customReactiveOrange)
                    ?.setInputType(rightEditTextInputType)
                    ?.setDigitsZeroAfterNum(rightInputDigitsNum)
                    ?.setSureListener { str ->
                        binding.tvReactive.text = str
                    }?.show()

        }
    }


    /**
     * 获取配置
     */
    fun getConfigMap(): Map<String, Any> {
        // For a label "50.00" with multiplier 0.01, div gives 5000.0 and roundToInt stores 5000.
        // An empty key or non-numeric text leaves that entry out, so the map can be empty.
        val map = HashMap<String,Any>()
        if (!TextUtils.isEmpty(customVoltageKey) && UIHelp().isNumer(binding.tvVoltage.text.toString())){
            val div = UtilsBigDecimal.div(binding.tvVoltage.text.toString().toDouble(), customVoltageMuptiple.toDouble())
            map[customVoltageKey] = div.roundToInt()

        }
        if (!TextUtils.isEmpty(customReactiveKey) && UIHelp().isNumer(binding.tvReactive.text.toString())){
            val div = UtilsBigDecimal.div(binding.tvReactive.text.toString().toDouble(), customReactiveMuptiple.toDouble())
            map[customReactiveKey] = div.roundToInt()
        }
        return map
    }

    /**
     * 设置配置
     */

    fun setConfig(map : Map<String,Any>){
        if (!TextUtils.isEmpty(customVoltageKey) && map.containsKey(customVoltageKey)){
            val mul = UtilsBigDecimal.mul(map[customVoltageKey].toString().toDouble(), customVoltageMuptiple.toDouble(), 3)
            // The stored value 5000 times 0.01 gives 50.0, and setScale(2, HALF_UP) turns it into
            // "50.00", matching what the editor shows.
            val str =BigDecimal(mul).setScale(leftInputDigitsNum, RoundingMode.HALF_UP).toString()
            binding.tvVoltage.text = str
        }
        if (!TextUtils.isEmpty(customReactiveKey) && map.containsKey(customReactiveKey)){
            val mul = UtilsBigDecimal.mul(map[customReactiveKey].toString().toDouble(), customReactiveMuptiple.toDouble(),3)
            val str = BigDecimal(mul).setScale(rightInputDigitsNum, RoundingMode.HALF_UP).toString()
            binding.tvReactive.text = str
        }
    }


}
