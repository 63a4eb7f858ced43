/*
 * A compound view that shows a name plus a voltage value and a reactive value, each editable
 * through a shared GridConfigView and convertible to and from integer entries of a config map.
 * init inflates the layout, reads every setting from XML attributes and wires the click listeners,
 * so the key, multiple, range, digits and input type of each field are fixed after construction.
 * The text of the two value TextViews is the only live state: confirming in the editor writes it,
 * getConfigMap scales it into integers, and setConfig scales map values back into it.
 * setGridConfigView must be called first, or clicks do nothing.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortevia.application.utils.UIHelp
import com.dortevia.application.utils.UtilsBigDecimal
import com.dortevia.icannetzero.R

class GridQVView : RelativeLayout {

    private var tv_qvname: TextView? = null
    private var tv_voltage: TextView? = null
    private var tv_reactive: TextView? = null

    /**
     * Digit count and input type for the voltage (left) and reactive (right) editors; by default
     * only the reactive editor accepts signed input.
     */
    private var leftInputDigitsNum: Int = 2
    private var rightInputDigitsNum: Int = 2
    private var leftEditTextInputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
    private var rightEditTextInputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER

    /**
     * Range strings passed unchanged to GridConfigView.setRange; "[]" applies when the attribute
     * is absent.
     */
    private var qvVoltageOrange: String = "[]"
    private var qvReactiveOrange: String = "[]"

    /**
     * Divisor applied in getConfigMap and multiplier applied in setConfig, so the map value stays
     * independent of the displayed unit.
     */
    private var qvVoltageMuptiple: Float = 1.0f
    private var qvReactiveMuptiple: Float = 1.0f

    /**
     * An empty key excludes that field from both getConfigMap and setConfig.
     */
    private var qvVoltageKey: String = ""
    private var qvReactiveKey: String = ""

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
     * Shared editor; every call on it is null-safe, so taps before setGridConfigView are ignored.
     */
    private var gridConfigView: GridConfigView? = null
    fun setGridConfigView(v: GridConfigView) {
        gridConfigView = v
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        RelativeLayout.inflate(context, R.layout.view_grid_qv, this)
        tv_qvname = findViewById(R.id.tv_qvname)
        tv_voltage = findViewById(R.id.tv_voltage)
        tv_reactive = findViewById(R.id.tv_reactive)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.GridQVView, defStyle, 0)


        // "--" is the placeholder shown until the XML attribute or setConfig supplies a value.
        tv_qvname?.text = if (ta.hasValue(R.styleable.GridQVView_qvname)) ta.getString(R.styleable.GridQVView_qvname) else "--"
        tv_voltage?.text = if (ta.hasValue(R.styleable.GridQVView_voltage)) ta.getString(R.styleable.GridQVView_voltage) else "--"
        tv_reactive?.text = if (ta.hasValue(R.styleable.GridQVView_reactive)) ta.getString(R.styleable.GridQVView_reactive) else "--"

        if (ta.hasValue(R.styleable.GridQVView_qvVoltageOrange))
            qvVoltageOrange = ta.getString(R.styleable.GridQVView_qvVoltageOrange) ?: ""

        if (ta.hasValue(R.styleable.GridQVView_qvReactiveOrange))
            qvReactiveOrange = ta.getString(R.styleable.GridQVView_qvReactiveOrange) ?: ""

        if (ta.hasValue(R.styleable.GridQVView_qvReactiveOrange))
            qvReactiveOrange = ta.getString(R.styleable.GridQVView_qvReactiveOrange) ?: ""


        if (ta.hasValue(R.styleable.GridQVView_qvVoltageMuptiple))
            qvVoltageMuptiple = ta.getFloat(R.styleable.GridQVView_qvVoltageMuptiple, 1.0f)

        if (ta.hasValue(R.styleable.GridQVView_qvReactiveMuptiple))
            qvReactiveMuptiple = ta.getFloat(R.styleable.GridQVView_qvReactiveMuptiple, 1.0f)

        // Captured by the click listeners below, so editability is decided once at inflation;
        // editable fields get an underline as a visual cue.
        val editVoltageEnable = if (ta.hasValue(R.styleable.GridQVView_editVoltageEnable)) ta.getBoolean(R.styleable.GridQVView_editVoltageEnable, true) else true
        val editReactiveEnable = if (ta.hasValue(R.styleable.GridQVView_editReactiveEnable)) ta.getBoolean(R.styleable.GridQVView_editReactiveEnable, true) else true

        if (editVoltageEnable) {
            tv_voltage?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        if (editReactiveEnable) {
            tv_reactive?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        qvVoltageKey = if (ta.hasValue(R.styleable.GridQVView_qvVoltageKey))
            ta.getString(R.styleable.GridQVView_qvVoltageKey) ?: "" else ""


        qvReactiveKey = if (ta.hasValue(R.styleable.GridQVView_qvReactiveKey))
            ta.getString(R.styleable.GridQVView_qvReactiveKey) ?: "" else ""

        if (ta.hasValue(R.styleable.GridQVView_leftInputDigitsNum)) {
            leftInputDigitsNum = ta.getInt(R.styleable.GridQVView_leftInputDigitsNum, 2)
        }
        if (ta.hasValue(R.styleable.GridQVView_rightInputDigitsNum)) {
            rightInputDigitsNum = ta.getInt(R.styleable.GridQVView_rightInputDigitsNum, 2)
        }
        if (ta.hasValue(R.styleable.GridQVView_leftEditTextInputType)) {
            leftEditTextInputType = ta.getInt(R.styleable.GridQVView_leftEditTextInputType, InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        }
        if (ta.hasValue(R.styleable.GridQVView_rightEditTextInputType)) {
            rightEditTextInputType = ta.getInt(R.styleable.GridQVView_rightEditTextInputType, InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER)
        }

        // Seeds the editor with the current text and this field's settings; confirming replaces
        // the text with the returned string, which getConfigMap reads later.
        tv_voltage?.setOnClickListener {
            run {
                if (editVoltageEnable) {
                    gridConfigView?.setTitle("${tv_qvname?.text}:V(%)")?.setValue("${tv_voltage?.text}")?.setMutiple(qvVoltageMuptiple)
                            ?.setRange(qvVoltageOrange)?.setDigitsZeroAfterNum(leftInputDigitsNum)
                            ?.setInputType(leftEditTextInputType)
                            ?.setSureListener {
                                tv_voltage?.text = it
                            }?.show()
                }
            }
        }

        tv_reactive?.setOnClickListener {
            run {
                if (editReactiveEnable) {
                    gridConfigView?.setTitle("${tv_qvname?.text}:Q(%)")?.setValue("${tv_reactive?.text}")?.setMutiple(qvReactiveMuptiple)
                            ?.setDigitsZeroAfterNum(rightInputDigitsNum)
                            ?.setInputType(rightEditTextInputType)
                            ?.setRange(qvReactiveOrange)
                            ?.setSureListener {
                                tv_reactive?.text = it
                            }?.show()
                }
            }
        }
    }

    /**
     * Only fields with a key and numeric text are included. Example: voltage text "50" with
     * multiple 2.0 gives 50 × 0.5 × 1.2 = 30.0, stored as 30; reactive text "10" with multiple 1.0
     * gives 625. toInt truncates toward zero.
     */
    fun getConfigMap(): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        if (!TextUtils.isEmpty(qvVoltageKey)) {
            if (UIHelp().isNumer("${tv_voltage?.text}")) {
                val str = "${tv_voltage?.text}".toDouble()
                val value = str * (1 / qvVoltageMuptiple) * 1.2
                map[qvVoltageKey] = value.toInt()
            }
        }
        if (!TextUtils.isEmpty(qvReactiveKey)) {
            if (UIHelp().isNumer("${tv_reactive?.text}")) {
                val str = "${tv_reactive?.text}".toDouble()
                val value = str * (1 / qvReactiveMuptiple) * 62.5
                map[qvReactiveKey] = value.toInt()
            }
        }
        return map
    }

    /**
     * Inverse of getConfigMap: the map value is parsed through its string form (a non-numeric
     * value throws NumberFormatException) and truncated to Int. Example: 30 with multiple 2.0
     * gives 60 / 1.2, so about 50.
     */
    fun setConfig(map: Map<String, *>) {
        if (!TextUtils.isEmpty(qvVoltageKey) && map.containsKey(qvVoltageKey)) {
            val values = "${map[qvVoltageKey]}".toDouble().toInt()
            tv_voltage?.text = "${UtilsBigDecimal.div((values * qvVoltageMuptiple).toDouble(), 1.2)}"

        }
        if (!TextUtils.isEmpty(qvReactiveKey) && map.containsKey(qvReactiveKey)) {
            val values = "${map[qvReactiveKey]}".toDouble().toInt()
            // Unlike the voltage text, the reactive result is truncated to an integer before
            // display: 625 with multiple 1.0 shows "10".
            tv_reactive?.text = "${UtilsBigDecimal.div((values * qvReactiveMuptiple).toDouble(), 62.5).toInt()}"
        }

    }
}
