/*
 * A row that shows a title, a value, a subtitle and a unit, all set from XML attributes. Tapping
 * the row sets up the shared GridConfigView editor with this row's title, current value, input
 * type, multiple, digit count and range, then opens it. Confirming in the editor writes the text
 * back, recolours the title by the range check and calls lisenter. setConfig and getConfigMap move
 * the value in and out of a map under key, multiplying by muptiple for display and dividing it
 * back out. range is a JSON array of objects, each with numeric start and end fields.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R

import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONObject

/**
 * 带标题 ， 值 可输入编辑  的View，
 *
 */
public class TitleValueView : RelativeLayout {

    /**
     * The displayed value: it seeds the editor, and it is what getConfigMap and getIsValueInRange
     * read.
     */
    internal var tv_info: TextView? = null
    private var tv_title: TextView? = null
    private var tv_subtitle: TextView? = null
    private var _keyboardIntegerOnly: Boolean = false
    /**
     * The default allows decimals; setInputType replaces it before the next tap.
     */
    private var editTextInputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    //小数位
    private var inputDigitsAfterZero = 2

    /// <summary>
    /// 显示时值乘以的倍数，取值时再除回
    /// </summary>
    private var muptiple: Float = 1f

    /// <summary>
    /// 上限范围，可输入的最大最小值。 透传时如果超出这个范围，则认为数据有误
    /// </summary>
    private var range: String = "[]"

    /// <summary>
    /// 返回的map中的key ，根据各屏幕网关，返回不同key。
    /// </summary>
    private var key: String = ""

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
     * Runs after tv_info has been updated and the title recoloured, and receives the confirmed
     * text.
     */
    internal var lisenter: (String) -> Unit = {}

    /**
     * Every call on this is made with ?., so taps do nothing until setGridConfigView has been
     * called.
     */
    private var gridConfigView: GridConfigView? = null

    fun setGridConfigView(v: GridConfigView) {
        gridConfigView = v
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        View.inflate(context, R.layout.view_value_title, this)
        var title = ""
        var info = ""
        var subtitle = ""
        var unit = ""
        // Each hasValue check keeps the field's default when the attribute is missing from the
        // XML.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleValueView, defStyle, 0)

        if (a.hasValue(R.styleable.TitleValueView_view_title)) {
            title = a.getString(R.styleable.TitleValueView_view_title) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_info)) {
            info = a.getString(R.styleable.TitleValueView_view_info) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_use_muptiple)) {
            muptiple = a.getFloat(R.styleable.TitleValueView_view_use_muptiple, 1f)
        }

        if (a.hasValue(R.styleable.TitleValueView_view_limit_range)) {
            range = a.getString(R.styleable.TitleValueView_view_limit_range) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_key_config)) {
            key = a.getString(R.styleable.TitleValueView_view_key_config) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_subtitle)) {
            subtitle = a.getString(R.styleable.TitleValueView_view_subtitle) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_unit)) {
            unit = a.getString(R.styleable.TitleValueView_view_unit) ?: ""
        }

        if (a.hasValue(R.styleable.TitleValueView_view_input_digits_after_zero)) {
            inputDigitsAfterZero = a.getInt(R.styleable.TitleValueView_view_input_digits_after_zero, 2)
        }

        tv_title = findViewById(R.id.tv_title)
        tv_title?.text = title

        tv_info = findViewById(R.id.tv_info)
        tv_info?.text = info

        tv_subtitle = findViewById(R.id.tv_subtitle)
        tv_subtitle?.text = subtitle
        findViewById<TextView>(R.id.tv_unit)?.text = unit

        // Read here but used only in the click handler, to switch the editor to integers.
        if (a.hasValue(R.styleable.TitleValueView_keyboard_integer_only)) {
            _keyboardIntegerOnly = a.getBoolean(R.styleable.TitleValueView_keyboard_integer_only, false)
        }
        // title is the XML value captured at init, while the value is whatever tv_info shows at
        // the moment of the tap.
        setOnClickListener {
            if (_keyboardIntegerOnly) {
                gridConfigView?.setOnlyIntegers()
            }
            gridConfigView?.setTitle(title)
                    ?.setValue(tv_info?.text.toString())
                    ?.setInputType(editTextInputType)
                    ?.setMutiple(muptiple)
                    ?.setDigitsZeroAfterNum(inputDigitsAfterZero)
                    ?.setRange(range)
                    ?.setSureListener {
                        tv_info?.text = it
                        System.out.println("调试调试 -- 是否范围内 11111 ：")
                        // The Boolean result is dropped; the call is made only for its title
                        // colouring.
                        getIsValueInRange()
                        lisenter.invoke(it)
                    }?.show()
        }
    }

    fun setInputType(inputType: Int) {
        editTextInputType = inputType
    }

    fun setConfig(map: Map<String, Any?>) {
        if (!TextUtils.isEmpty(key) && map.containsKey(key)) {
            if (!_keyboardIntegerOnly) {
                val result = (map[key].toString().toDouble().toInt() * muptiple).toDouble()
                val dis = UIHelp().parseDigits(result, muptiple)
                tv_info?.text = dis
            } else {
                val result = (map[key].toString().toDouble().toInt() * muptiple).toDouble()
                // -1.0 is shown as an empty field. The check comes after the multiplication, so -1
                // with muptiple 10 becomes -10.0 and is shown as "-10".
                if (result != -1.0) {
                    tv_info?.text = result.toInt().toString()
                } else {
                    tv_info?.text = ""
                }


            }
        }
    }

    /**
     * The map stays empty when key is empty or the text fails UIHelp.isNumer. Otherwise the text
     * is divided by muptiple and rounded, with ties going up: "120" with muptiple 10 gives 12, and
     * "12.5" with muptiple 1 gives 13.
     */
    fun getConfigMap(): Map<String, Any> {
        val map = HashMap<String, Any>()
        if (!TextUtils.isEmpty(key)) {
            val uihelp = UIHelp()
            if (uihelp.isNumer(tv_info?.text.toString())) {
                val result = tv_info?.text.toString().toDouble() * (1 / muptiple)
                map.put(key, result.roundToInt())
            }
        }
        return map
    }

    // 更新数据点位可输入值的范围
    fun updateLimitRange(limitRangeStr: String) {
        range = limitRangeStr
        // The editor is updated too, so an editor that is already open uses the new range; the
        // next tap passes range again anyway.
        gridConfigView?.setRange(limitRangeStr)
    }

    /**
     * Returns this so calls can be chained.
     */
    public fun setSureListener(l: (value: String) -> Unit): TitleValueView {
        lisenter = l
        return this
    }

    /// <summary>
    /// 判断当前输入框的 值 是否在范围内，不在范围内时标题变红
    /// </summary>
    public fun getIsValueInRange(): Boolean {
        // An empty value counts as out of range and turns the title red.
        if (tv_info?.text == null || tv_info?.text?.length == 0) {
            tv_title?.setTextColor(Color.parseColor("#FF0000"))
            System.out.println("调试调试 -- 是否范围内 222222 ：")
            return false;
        }
        else {
            val currValue = tv_info?.text.toString().toDouble()
            val rangeArrayJs = JSONArray(range)
            for (i in 0 until rangeArrayJs.length()) {
                val rangeJs = rangeArrayJs.get(i) as JSONObject
                val tmp = (rangeJs.get("start") as Number).toString();
                System.out.println("调试调试 -- 是否范围内 55555 ：" + tmp + " -- " + (rangeJs.get("end") as Number) + " -- currValue: " + currValue);

                // Both bounds are inclusive, and the first matching interval wins. With
                // [{"start":0,"end":100}], 100 turns the title white and returns true, while 100.5
                // turns it red and returns false. An empty array fails every value.
                if (currValue >= (rangeJs.get("start") as Number).toDouble() &&
                    currValue <= (rangeJs.get("end") as Number).toDouble()) {
                    tv_title?.setTextColor(Color.parseColor("#FFFFFF"))
                    return true;
                }
            }
            System.out.println("调试调试 -- 是否范围内 33333 ：")
            tv_title?.setTextColor(Color.parseColor("#FF0000"))
            return false;
        }
    }

}
