/*
 * Builds one settings row inside a RelativeLayout. A type read from the XML attributes picks the
 * control it shows: a switch (1), a numeric edit field (2), a label stepped by left and right
 * arrows through an array of labels (3), or a three-button segment (4). Every control writes into
 * tabValue. Its setter draws the value on the control for the current type and stores it in
 * _editeTextValue, where -1.0 means no value. Numbers are checked against start/end ranges parsed
 * from JSON, which drives error and valueIslegitimate. Callers react through the callback setters
 * and clickInfoListener, all fired from listeners wired in init.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dortevia.application.utils.EditInputFilter
import com.dortevia.icannetzero.R
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class ConfigView : RelativeLayout {

    /**
     * Each entry is a two-element [start, end] pair taken from the configOrang JSON. checkValue
     * accepts a value that lies inside any pair, with both ends included. While the list is empty,
     * checkValue changes nothing.
     */
    private val _listOrang = ArrayList<Array<Number>>()
    private var _configType: Int? = null
    private var _configDescription: String? = null
    private var _configTitle: String? = null
    private var _configSubTitle: String? = null
    private var _configOrang: String? = null
    private var _configMark: String? = null
    private var tvConfigTitle: TextView? = null
    private var tvConfigSubtitle: CenterTextView? = null
    private var config_select_left_btn: Button? = null
    private var config_select_middle_btn: Button? = null
    private var config_select_right_btn: Button? = null
    private var tv_config_switch_lable: TextView? = null
    private var config_logl_switch_left_btn: ImageButton? = null
    private var config_logl_switch_right_btn: ImageButton? = null
    private var _configBtValue: Array<CharSequence>? = null
    private var _configisdecimals = false
    /**
     * Read only by the configisdecimals setter, which adds a decimal-length filter only while this
     * holds a positive number. It starts at -1, so no filter is added there. init reads the
     * max-decimals attribute directly instead.
     */
    private var _configisDecimalsNumberLength: Int? = -1
    private var _configCanEmpty = true
    private var tvConfigMark: TextView? = null
    private var edValue: EditText? = null
    var configKey: String = ""
    /**
     * In tabValue for type 2 with decimals on, exactly 0.1F selects the one-fraction-digit
     * pattern. Any other value keeps two fraction digits.
     */
    var configMuptiple: Float = 1F
    private var llSwitch: Switch? = null
    private var switchEnable: Boolean = true
    /**
     * Holds the current value for all four control types and is returned by the tabValue getter.
     * -1.0 stands for no value: empty edit text, the Default stepper position, or a switch turned
     * off through ib_enable.
     */
    private var _editeTextValue = -1.0
    /**
     * Kept in step by checkValue. It stays true while no ranges are configured.
     */
    var valueIslegitimate = true //是否有有效值
    /**
     * When false, type 3 leaves the label as it is for out-of-range values instead of writing
     * "Default", and the left arrow stops at 0 instead of -1.
     */
    private var configShowDefault = true

    /**
     * Called with the resulting index after either arrow click passes its checks.
     */
    private var modelChooseCallback: ((objValue: Int) -> Unit) = {}
    /**
     * Consulted before an arrow moves the value, with -1 for left and 1 for right. Returning false
     * blocks both the move and modelChooseCallback. The default allows every move.
     */
    private var tabChangeCallBack: ((isLeft: Int) -> Boolean) = { _ -> true }
    /**
     * Receives the edit text truncated to Int on each numeric change, or 0 when the text becomes
     * empty.
     */
    private var valueChangedCallback: ((objValue: Int) -> Unit) = { _ -> }
    /**
     * Once set, both arrows only invoke it with 0 and return. The built-in stepping,
     * tabChangeCallBack and modelChooseCallback are then skipped.
     */
    private var tabClickedCallback: ((objValue: Int) -> Boolean)? = null

    /**
     * Receives _configDescription, or "" when it is null, when the ib_descrip view is clicked.
     */
    var clickInfoListener: OnClickInfoListener? = null

    var configDescription: String?
        get() {
            return _configDescription
        }
        set(value) {
            _configDescription = value
        }

    var configTitle: String?
        get() {
            return _configTitle
        }
        set(value) {
            _configTitle = value
            tvConfigTitle?.text = _configTitle
            // Only ever hides the title. Setting a non-empty title later does not make it visible
            // again.
            if (value == null || value.length < 1) {
                tvConfigTitle?.visibility = View.GONE
            }
        }

    var configSubTitle: String?
        get() {
            return _configSubTitle
        }
        set(value) {
            _configSubTitle = value
            tvConfigSubtitle?.text = _configSubTitle
        }

    var configOrang: String?
        get() {
            return _configOrang
        }
        set(value) {
            _configOrang = value
            // Expects a JSON array of objects, each with numeric "start" and "end". Malformed text
            // makes JSONArray throw, and a non-numeric field fails the cast. For example,
            // [{"start":0,"end":100}] yields the single pair [0, 100].
            val arr = JSONArray(_configOrang)
            val len = arr.length()
            // Clearing first lets a new string replace the ranges rather than add to them.
            _listOrang.clear()
            for (i in 0..(len - 1)) {
                val obj = arr.get(i) as JSONObject
                // The lambda's own i is the slot index: 0 takes "start" and 1 takes "end".
                _listOrang.add(Array<Number>(2, { i ->
                    if (i == 0) obj.get(
                        "start"
                    ) as Number else obj.get("end") as Number
                }))
                // Runs after each pair is added, so once the loop ends, error and
                // valueIslegitimate reflect the current value against every parsed range.
                checkValue()
            }
        }

    var configMark: String?
        get() {
            return _configMark
        }
        set(value) {
            _configMark = value
            tvConfigMark?.text = _configMark
            tvConfigMark?.invalidate()
        }

    var configType: Int?
        get() {
            return _configType
        }
        set(value) {
            _configType = value
        }
    var configisdecimals: Boolean?
        get() {
            return _configisdecimals
        }
        set(value) {
            _configisdecimals = value ?: false
            if (_configisdecimals == true) {
                edValue?.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                if (_configisDecimalsNumberLength!! > 0) {
                    val filter = EditInputFilter()
                    filter.decimalLength = _configisDecimalsNumberLength!!
                    // This one-element array replaces every filter on edValue, including any
                    // filter set from XML.
                    val filters: Array<InputFilter?> = arrayOfNulls(1)
                    filters.set(0, filter)
                    edValue?.filters = filters
                }
            }
        }
    private var _error: Boolean = false
    var error: Boolean?
        get() {
            return _error
        }
        set(value) {
            _error = value ?: false
            // True paints the title red; false restores R.color.charTtitleColor. checkValue
            // assigns this after each range check.
            if (_error == true) {
                tvConfigTitle?.setTextColor(Color.parseColor("#FF0000"))
            } else {
                tvConfigTitle?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.charTtitleColor
                    )
                )
            }
        }

    var tabValue: Double?
        get() {
            return _editeTextValue
        }
        set(value) {
            // Renders the value on the control for the current type, then stores it. For type 1,
            // any value above 0 checks the switch, and a null value throws at !!.
            when (_configType) {
                1 -> {
                    llSwitch?.isChecked = value!! > 0
                }
                2 -> {
                    // For type 2, -1.0 clears the field.
                    if (value != -1.0) {
                        if (_configisdecimals) {
                            // With HALF_UP, 2.125 shows as "2.1" when configMuptiple is 0.1F and
                            // as "2.13" otherwise.
                            var format = if (configMuptiple == 0.1F) "0.#" else "0.##";
                            val mDf = DecimalFormat(format)
                            mDf.roundingMode = (RoundingMode.HALF_UP)
                            // setText fires the TextWatcher synchronously, so valueChangedCallback
                            // and checkValue run on the formatted text. The final assignment below
                            // then stores the unformatted argument.
                            edValue?.setText(mDf.format(value).toString())
                        } else {
                            // Non-decimal mode truncates, so 3.9 shows "3".
                            edValue?.setText(value?.toInt().toString())
                        }
                    } else {
                        edValue?.setText("")
                    }
                }
                3 -> {
                    // For type 3, an index inside _configBtValue shows that label; 2.0 with three
                    // labels shows the third. A value of -1.0, or one past the end, falls back to
                    // "Default" when configShowDefault is true.
                    if (value != -1.0 && (_configBtValue?.size ?: 0) > value!!) {
                        var count = value.toInt()
                        // Without the label view, the value is stored and the method returns
                        // before the shared assignment below.
                        if (tv_config_switch_lable == null) {
                            _editeTextValue = value ?: 0.toDouble()
                            return
                        }
                        tv_config_switch_lable?.text = _configBtValue?.get(count)
                    } else {
                        if (configShowDefault) {
                            tv_config_switch_lable?.text = "Default"
                        }
                    }
                }
                // For type 4, 0, 1 and 2 highlight the left, middle and right button. Any other
                // value leaves all three in the normal style.
                4 -> {
                    var count = value?.toInt()
                    changetabview(count)
                }
            }
            // A null value is stored as 0.0.
            _editeTextValue = value ?: 0.toDouble()
        }

    /**
     * Replaces the stepper labels. The label on screen changes only on the next tabValue
     * assignment.
     */
    fun setConfigTabValuesWithArray(arr: Array<CharSequence>) {
        this._configBtValue = arr
    }

    fun getConfigTabValues(): Array<CharSequence>? {
        return _configBtValue
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Inflates view_config_item into this layout, caches its children and reads the ConfigView
     * attributes. It then shows the section for the type and wires the listeners last. Values read
     * from attributes are assigned before any listener exists, so they fire no callbacks.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val view = RelativeLayout.inflate(getContext(), R.layout.view_config_item, this)
        llSwitch = view.findViewById<Switch>(R.id.ll_sw)
        val llEdittext = view.findViewById<View>(R.id.ll_edittext)
        val llChoose = view.findViewById<View>(R.id.ll_choose)
        val llSwitchLayout = view.findViewById<View>(R.id.ll_tab)

        tvConfigTitle = view!!.findViewById<TextView>(R.id.tvConfigTitle)
        tvConfigSubtitle = view.findViewById<CenterTextView>(R.id.tvConfigSubtitle)

        tvConfigMark = view.findViewById<TextView>(R.id.tvConfigMark)
        config_select_left_btn = view.findViewById<Button>(R.id.config_select_left_btn)
        config_select_middle_btn = view.findViewById<Button>(R.id.config_select_middle_btn)
        config_select_right_btn = view.findViewById<Button>(R.id.config_select_right_btn)
        tv_config_switch_lable = view.findViewById<TextView>(R.id.tv_config_switch_lable)
        config_logl_switch_left_btn = view.findViewById<ImageButton>(R.id.config_logl_switch_left_btn)
        config_logl_switch_right_btn = view.findViewById<ImageButton>(R.id.config_logl_switch_right_btn)

        edValue = view.findViewById<EditText>(R.id.ed_value)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ConfigView, defStyle, 0
        )

        // Without the attribute, the row is a switch (type 1).
        _configType = a.getInt(R.styleable.ConfigView_configType, 1)
        // Writes the backing field, so the setter's hiding is skipped here. Empty views are hidden
        // further down instead.
        _configTitle = a.getString(R.styleable.ConfigView_configTitle)
        configSubTitle = a.getString(R.styleable.ConfigView_configSubTitle)
        if (a.hasValue(R.styleable.ConfigView_configDecimals)) {
            _configisdecimals = a.getBoolean(R.styleable.ConfigView_configDecimals, false)
            if (_configisdecimals) {
                edValue?.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Unlike the configisdecimals setter, any value present here is passed to
                // EditInputFilter, including 0.
                if (a.hasValue(R.styleable.ConfigView_configMaxDecimalsNumber)) {
                    val decimalsLength =
                        a.getInt(R.styleable.ConfigView_configMaxDecimalsNumber, 0)

                    val filter = EditInputFilter()
                    filter.decimalLength = decimalsLength
                    val filters: Array<InputFilter?> = arrayOfNulls(1)
                    filters.set(0, filter)
                    edValue?.filters = filters
                }
            }
        }

        if (a.hasValue(R.styleable.ConfigView_configMark)) {
            _configMark = a.getString(R.styleable.ConfigView_configMark)
        }

        if (a.hasValue(R.styleable.ConfigView_configDescription)) {
            _configDescription = a.getString(R.styleable.ConfigView_configDescription)
        }


        // Same parsing as the configOrang setter, except that it appends without clearing and runs
        // no checkValue.
        if (a.hasValue(R.styleable.ConfigView_configOrang)) {
            _configOrang = a.getString(R.styleable.ConfigView_configOrang)
            val arr = JSONArray(_configOrang)
            val len = arr.length()
            for (i in 0..(len - 1)) {
                val obj = arr.get(i) as JSONObject
                _listOrang.add(Array<Number>(2, { i ->
                    if (i == 0) obj.get(
                        "start"
                    ) as Number else obj.get("end") as Number
                }))
            }
        }
        if (a.hasValue(R.styleable.ConfigView_configShowQue)) {
            val show = a.getBoolean(R.styleable.ConfigView_configShowQue, true)
            // INVISIBLE hides the info button but keeps its space in the layout.
            findViewById<View>(R.id.ib_descrip).visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        if (a.hasValue(R.styleable.ConfigView_configtabvalue)) {
            // Needs at least three entries, one per segment button, or indexing throws. This
            // lower-case attribute labels the type 4 buttons; configTabValue below sets the type 3
            // labels.
            val b = a.getTextArray(R.styleable.ConfigView_configtabvalue)
            config_select_left_btn?.text = b[0]
            config_select_middle_btn?.text = b[1]
            config_select_right_btn?.text = b[2]
        }

        if (a.hasValue(R.styleable.ConfigView_configTabValue)) {
            _configBtValue = a.getTextArray(R.styleable.ConfigView_configTabValue)
        }
        if (a.hasValue(R.styleable.ConfigView_configKey)) {
            configKey = a.getString(R.styleable.ConfigView_configKey) ?: ""
        }
        if (a.hasValue(R.styleable.ConfigView_configMupltiple)) {
            configMuptiple = a.getFloat(R.styleable.ConfigView_configMupltiple, 1F)
        }

        // Only type 1 uses this, to show the ib_enable toggle.
        var configEnable = false
        if (a.hasValue(R.styleable.ConfigView_configEnable)) {
            configEnable = a.getBoolean(R.styleable.ConfigView_configEnable, false)
        }

        if (a.hasValue(R.styleable.ConfigView_configSwitchEnable)) {
            switchEnable = a.getBoolean(R.styleable.ConfigView_configSwitchEnable, true)
        }

        if (a.hasValue(R.styleable.ConfigView_configShowDefaultValue)) {
            configShowDefault = a.getBoolean(R.styleable.ConfigView_configShowDefaultValue, true)
        }
        if (a.hasValue(R.styleable.ConfigView_configValueCanEmpty)) {
            _configCanEmpty = a.getBoolean(R.styleable.ConfigView_configValueCanEmpty, true)
        }
        // 黑色背景  透明 True:  False
        if (a.hasValue(R.styleable.ConfigView_isBlackStule) && a.getBoolean(
                R.styleable.ConfigView_isBlackStule,
                false
            )
        ) {
            view.findViewById<View>(R.id.bg).setBackgroundResource(android.R.color.black)
        }
        // Applied after the black style, so a static colour wins when both attributes are set.
        if (a.hasValue(R.styleable.ConfigView_configStaticBg)) {
            val staticColor = a.getColor(R.styleable.ConfigView_configStaticBg, 0)
            view.findViewById<View>(R.id.bg).setBackgroundColor(staticColor)
        }

        // Stays hidden for every type except a switch with configEnable set.
        val bbutton = findViewById<ImageButton>(R.id.ib_enable)
        bbutton.visibility = GONE
        when (_configType) {
            //Switch
            1 -> {
                llSwitch?.visibility = VISIBLE
                if (configEnable) {
                    bbutton.visibility = VISIBLE
                }
                llSwitch?.isEnabled = switchEnable
            }
            //Edittext
            2 -> {
                llEdittext.visibility = VISIBLE
            }
            //Button Select
            3 -> {
                llChoose.visibility = VISIBLE
            }
            //Tab
            4 -> {
                llSwitchLayout.visibility = VISIBLE
            }
        }

        // Flips the switch's enabled state. Enabling stores 0.0 and disabling stores -1.0. Through
        // the type 1 setter, both leave the switch unchecked, and the icon then shows the new
        // state.
        bbutton.setOnClickListener {
            val enable = !llSwitch?.isEnabled!!
            llSwitch?.isEnabled = enable
            val tValue = if (enable) 0.toDouble() else -1.toDouble()
            tabValue = tValue
            bbutton.setImageResource(
                if (enable) {
                    R.mipmap.icon_enable
                } else {
                    R.mipmap.icon_unenable
                }
            )
        }
        // Reads through the configSubTitle getter.
        tvConfigTitle?.text = _configTitle ?: ""
        tvConfigSubtitle?.text = configSubTitle ?: ""

        tvConfigMark?.text = _configMark ?: ""

        // Rows without a title, subtitle or mark drop those views completely rather than keep
        // blank space.
        if (tvConfigTitle?.text == null || tvConfigTitle?.text?.length == 0) {
            tvConfigTitle?.visibility = GONE
        }

        if (tvConfigSubtitle?.text == null || tvConfigSubtitle?.text?.length == 0) {
            tvConfigSubtitle?.visibility = GONE
        }

        if (tvConfigMark?.text == null || tvConfigMark?.text?.length == 0) {
            tvConfigMark?.visibility = GONE
        }

        // The checked state maps to 1.0 and unchecked to 0.0. When switchEnable is false, toggling
        // changes only the widget and leaves the stored value alone.
        llSwitch?.setOnCheckedChangeListener { compoundButton, b ->
            if (switchEnable) {
                val value = if (b) 1.toDouble() else 0.toDouble()
                tabValue = value
            }
        }

        edValue?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                println("stop 调试调试 -- textchanged listener：${edValue?.getText()}")
                var textValue = edValue?.getText().toString()
                // Partial entries such as "-" or "1." fail isNumeric. They reach neither callback
                // and leave the stored value as it was.
                if (valueChangedCallback != null && edValue?.getText() != null && edValue!!.getText().isNotEmpty() && isNumeric(
                        textValue
                    )
                ) {
                    var count = 0;
                    try {
                        // "12.7" is passed to the callback as 12.
                        count = edValue?.getText().toString().toDouble().toInt()
                    } catch (e: IOException) {

                    }
                    valueChangedCallback(count)
                } else if (valueChangedCallback != null && edValue?.getText() == null || edValue!!.getText().isEmpty()) {
                    valueChangedCallback(0)
                }
                // Stores the parsed number, or -1.0 for empty text, then runs the range check that
                // sets error and valueIslegitimate.
                if (isNumeric(textValue) || TextUtils.isEmpty(textValue)) {
                    _editeTextValue = if (TextUtils.isEmpty(textValue)) -1.0 else textValue.toDouble()
                    checkValue()
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

        // The right, middle and left buttons map to indexes 2, 1 and 0. Through the setter, type 4
        // then moves the highlight.
        config_select_right_btn?.setOnClickListener {
            tabValue = 2.0
        }
        config_select_middle_btn?.setOnClickListener {
            tabValue = 1.0
        }
        config_select_left_btn?.setOnClickListener {
            tabValue = 0.0
        }
        config_logl_switch_left_btn?.setOnClickListener {
            if (tabClickedCallback != null) {
                println("调试调试 -- 点击了左侧 -- ")
                tabClickedCallback?.invoke(0)
                return@setOnClickListener
            }
            // Steps down by 1 only while the value is above -1 and the veto passes. With
            // configShowDefault the floor is -1, which shows "Default"; otherwise it is 0. From
            // 0.0, the value goes to -1.0 with Default on, or stays at 0.0 with it off, and the
            // callback gets the result either way.
            val currentValue = tabValue ?: 0.toDouble()
            if (currentValue > -1 && tabChangeCallBack(-1)) {
                if (!configShowDefault) {
                    if (currentValue > 0.0) {
                        tabValue = currentValue - 1
                    }
                } else {
                    if (currentValue > -1) {
                        tabValue = currentValue - 1
                    }
                }
                modelChooseCallback(tabValue!!.toInt())
            }

        }
        config_logl_switch_right_btn?.setOnClickListener {
            if (tabClickedCallback != null) {
                println("调试调试 -- 点击了右侧 -- ")
                tabClickedCallback?.invoke(0)
                return@setOnClickListener
            }
            // Steps up while value + 1 is below the label count. With three labels, 1.0 becomes
            // 2.0, while 2.0 stays put and fires no callback. From -1.0 (Default), it moves to the
            // first label.
            var currentValue = tabValue ?: -1.toDouble()
            val array = _configBtValue ?: arrayOf<CharSequence>()
            if ((currentValue + 1.toDouble()) < array.size && tabChangeCallBack(1)) {
                if ((currentValue + 1.toDouble()) < array.size) {
                    tabValue = currentValue + 1
                }
                modelChooseCallback(tabValue!!.toInt())
            }
        }

        this.findViewById<View>(R.id.ib_descrip).setOnClickListener {
            if (clickInfoListener != null) {
                clickInfoListener?.onClick(_configDescription ?: "")
            }
        }
    }

    /**
     * Accepts an optional sign, an integer part without leading zeros and an optional fraction
     * with at least one digit. "-0.5", "+12" and "3.25" match; "007", ".5", "1." and "1e3" do not.
     */
    private fun isNumeric(str: String): Boolean {
        val pattern = Pattern.compile("^[-\\+]?(0|[1-9]\\d*)(\\.\\d+)?$")
        val matcher = pattern.matcher(str)
        return if (matcher.matches()) {
            true
        } else {
            false
        }
    }

    /**
     * With no ranges it returns at once, leaving error and valueIslegitimate as they were. An
     * empty value (-1.0) counts as valid while empty is allowed; otherwise -1.0 is range-checked
     * like any number.
     */
    private fun checkValue() {
        if (_listOrang.size == 0) {
            return
        }
        if (_editeTextValue == -1.toDouble() && _configCanEmpty) {
            valueIslegitimate = true
            error = false
        } else {
            var currentK = false
            // Inclusive on both ends. With ranges [0,10] and [20,30], 15 sets error and 20 is
            // valid.
            _listOrang.forEach { arr ->
                if (_editeTextValue >= (arr[0].toDouble())) {
                    if (_editeTextValue <= (arr[1].toDouble())) {
                        currentK = true
                    }
                }
            }

            error = !currentK

            valueIslegitimate = currentK
        }

    }

    /**
     * Resets all three buttons to the normal background and text colour, then restyles only the
     * chosen one, so at most one is highlighted.
     */
    private fun changetabview(value: Int?) {
        config_select_left_btn?.setBackgroundResource(R.drawable.left_circular_normal)
        config_select_middle_btn?.setBackgroundResource(R.drawable.conf_sel_middle_normal)
        config_select_right_btn?.setBackgroundResource(R.drawable.right_circular_normal)
        config_select_left_btn?.setTextColor(Color.parseColor("#686868"))
        config_select_middle_btn?.setTextColor(Color.parseColor("#686868"))
        config_select_right_btn?.setTextColor(Color.parseColor("#686868"))
        when (value) {
            0 -> {
                config_select_left_btn?.setBackgroundResource(R.drawable.left_circular_selected)
                config_select_left_btn?.setTextColor(Color.parseColor("#f3f3f3"))
            }
            1 -> {
                config_select_middle_btn?.setBackgroundResource(R.drawable.conf_sel_middle_selected)
                config_select_middle_btn?.setTextColor(Color.parseColor("#f3f3f3"))
            }
            2 -> {
                config_select_right_btn?.setBackgroundResource(R.drawable.right_circular_selected)
                config_select_right_btn?.setTextColor(Color.parseColor("#f3f3f3"))
            }
        }
    }

    fun setTabClickedCallback(clickedCallback: (objValue: Int) -> Boolean) {
        this.tabClickedCallback = clickedCallback
    }

    /**
     * Sets modelChooseCallback, which fires after an arrow click passes its checks, not after a
     * segment-button click.
     */
    fun setTabChageCallback(callback: (objValue: Int) -> Unit) {
        this.modelChooseCallback = callback
    }

    /**
     * Sets the veto hook that arrow clicks consult before moving.
     */
    fun setTabCallBack(callback: (objValue: Int) -> Boolean) {
        this.tabChangeCallBack = callback
    }

    fun setValueChagedCallback(callback: (objValue: Int) -> Unit) {
        this.valueChangedCallback = callback
    }

    /**
     * Takes effect at the next checkValue, which runs on a text change or a configOrang
     * assignment.
     */
    fun setIfTheValueCanEmpty(isCanEmpty: Boolean) {
        _configCanEmpty = isCanEmpty
    }

}
