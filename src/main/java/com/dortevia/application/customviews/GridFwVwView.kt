/*
 * Provides a panel that edits four grid-setting values, a frequency start and stop and a voltage
 * start and stop, and shows rates derived from them. Tapping a value opens the shared
 * GridConfigView editor, and confirming writes the entered text back into that field and
 * recalculates the rates. The displayed TextView texts are the only state, and getConfigMap and
 * setConfig convert them to and from integer values under keys "41" to "44". setGridConfigView
 * must be called before taps have any effect.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Paint
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.dortevia.application.utils.UtilsBigDecimal
import com.dortevia.icannetzero.databinding.ViewGridFwVwBinding

/**
 * 描述: 调频量Fw和感压量Vw的设置界面
 */
class GridFwVwView : RelativeLayout {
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
     * Assigned in init, which every constructor calls, so it is ready once construction finishes.
     */
    lateinit var binding: ViewGridFwVwBinding
    /**
     * Stays null until setGridConfigView runs, so the safe-call chains in the click handlers do
     * nothing before then.
     */
    private var gridConfigView: GridConfigView? = null

    fun setGridConfigView(v: GridConfigView) {
        gridConfigView = v
    }

    //region init
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // attachToRoot is true, so the inflated layout becomes this view's child.
        binding = ViewGridFwVwBinding.inflate(LayoutInflater.from(context), this, true)
        //设置下划线
        binding.tvFw1start.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags replaces every existing paint flag, leaving only the underline flag.
        binding.tvFw1end.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvVw1start.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvVw1end.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Each of the four handlers sets up the same editor for its own field, passing the current
        // text as the starting value, and refreshes the rates on confirm. Frequency takes decimal
        // input with 2 digits in range 50 to 70, and voltage takes integer input in range 84 to
        // 156.
        binding.tvFw1start.setOnClickListener {
            gridConfigView?.setTitle("Frequency Start")
                    ?.setValue(binding.tvFw1start.text.toString())
                    ?.setMutiple(0.01f)
                    ?.setDigitsZeroAfterNum(2)
                    ?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    ?.setRange("[{start:50,end:70}]")
                    ?.setSureListener { text ->
                        binding.tvFw1start.text = text
                        updateRate()
                    }
                    ?.show()
        }
        binding.tvFw1end.setOnClickListener {
            gridConfigView?.setTitle("Frequency Stop")
                    ?.setValue(binding.tvFw1end.text.toString())
                    ?.setMutiple(0.01f)
                    ?.setDigitsZeroAfterNum(2)
                    ?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    ?.setRange("[{start:50,end:70}]")
                    ?.setSureListener { text ->
                        binding.tvFw1end.text = text
                        updateRate()
                    }
                    ?.show()
        }
        binding.tvVw1start.setOnClickListener {
            gridConfigView?.setTitle("Voltage Start")
                    ?.setValue(binding.tvVw1start.text.toString())
                    ?.setMutiple(0.01f)
                    ?.setDigitsZeroAfterNum(0)
                    ?.setInputType(InputType.TYPE_CLASS_NUMBER)
                    ?.setRange("[{start:84,end:156}]")
                    ?.setSureListener { text ->
                        binding.tvVw1start.text = text
                        updateRate()
                    }
                    ?.show()
        }
        binding.tvVw1end.setOnClickListener {
            gridConfigView?.setTitle("Voltage Stop")
                    ?.setValue(binding.tvVw1end.text.toString())
                    ?.setMutiple(0.01f)
                    ?.setDigitsZeroAfterNum(0)
                    ?.setInputType(InputType.TYPE_CLASS_NUMBER)
                    ?.setRange("[{start:84,end:156}]")
                    ?.setSureListener { text ->
                        binding.tvVw1end.text = text
                        updateRate()
                    }
                    ?.show()
        }
    }

    //endregion
    //region 更新rate
    internal fun updateRate() {
        val fw1start: Double = binding.tvFw1start.text.toString().toDouble()
        val fw1end: Double = binding.tvFw1end.text.toString().toDouble()
        val vw1start: Double = binding.tvVw1start.text.toString().toDouble()
        val vw1end: Double = binding.tvVw1end.text.toString().toDouble()
        // The rate is 100 divided by the span. With the reset values, 100 / (62.03 - 60.03) gives
        // 50 and 100 / (110 - 106) gives 25, which match the numbers resetConfig shows. Equal
        // start and stop values give a zero span, shown as "--".
        val rateF = if (fw1end == fw1start) "--" else UtilsBigDecimal.div(100.0, fw1end - fw1start)
        val rateV = if (vw1end == vw1start) "--" else UtilsBigDecimal.div(100.0, vw1end - vw1start)
        // Both frequency rate views show the same value.
        binding.tvFw1rate.text = "$rateF"
        binding.tvFw2rate.text = "$rateF"
        // Only this view shows the voltage rate.
        binding.tvVw2rate.text = "$rateV"
    }

    //endregion
    fun getConfigMap(): Map<String, Any> {
        // Frequency is stored as an integer in hundredths: 60.03 becomes 6003. The product is
        // rounded to the nearest integer, so a double product such as 6002.9999 becomes 6003.
        val fw1startD: Double = binding.tvFw1start.text.toString().toDouble() * 100
        val fw1endD: Double = binding.tvFw1end.text.toString().toDouble() * 100
        // Voltage is scaled by 120 instead of 100, so 106 becomes 12720 and 110 becomes 13200.
        val vw1startD: Double = binding.tvVw1start.text.toString().toDouble() * 120
        val vw1endD: Double = binding.tvVw1end.text.toString().toDouble() * 120
        // Frequency products are rounded, but voltage products go through toInt, which truncates
        // toward zero, so 12719.9 would become 12719.
        return mapOf(
                "41" to Math.round(fw1startD).toInt(),
                "42" to Math.round(fw1endD).toInt(),
                "43" to vw1startD.toInt(),
                "44" to vw1endD.toInt()
        )
    }

    fun resetConfig() {
        // These texts must agree with the field values set below, because updateRate only runs
        // after an edit.
        binding.tvFw1rate.text = "50"
        binding.tvFw2rate.text = "50"
        binding.tvVw2rate.text = "25"
        binding.tvFw1start.text = "60.03"
        binding.tvFw1end.text = "62.03"
        binding.tvVw1start.text = "106"
        binding.tvVw1end.text = "110"
    }

    fun setConfig(map: Map<String, Any>) {
        // Building a string first lets stored Int or String values both parse. For example, 6003
        // divided by 100 gives 60.03. A missing key falls back to the default text.
        binding.tvFw1start.text = if (map.containsKey("41")) {
            UtilsBigDecimal.div("${map["41"]}".toDouble(), 100.0).toString()
        } else {
            "60.03"
        }
        binding.tvFw1end.text = if (map.containsKey("42")) {
            UtilsBigDecimal.div("${map["42"]}".toDouble(), 100.0).toString()
        } else {
            "62.03"
        }
        // Divides by the same 120 factor used in getConfigMap, so 12720 gives 106.
        binding.tvVw1start.text = if (map.containsKey("43")) {
            UtilsBigDecimal.div("${map["43"]}".toDouble(), 120.0).toString()
        } else {
            "105"
        }
        // setConfig does not call updateRate, so the rate views keep their previous text until a
        // field is edited.
        binding.tvVw1end.text = if (map.containsKey("44")) {
            UtilsBigDecimal.div("${map["44"]}".toDouble(), 120.0).toString()
        } else {
            "110"
        }
    }
}
