/*
 * Edits a single numeric value in an inline panel that a host fills in through chained setters and
 * then reveals with show(). setRange parses a JSON array of start/end objects into listOrang. The
 * text watcher keeps _editeTextValue in step with the editor, so checkValue can test it against
 * those inclusive bounds and colour the subtitle. Confirm hides the panel and hands the raw text
 * to the listener only when UIHelp.isNumer accepts it (or it is empty) and checkValue passes;
 * cancel just hides it. One instance is reused by several callers, so each opening must set title,
 * value, range and listener again before show().
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dortevia.application.utils.DecimalDigitsInputFilterUtil
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import org.json.JSONArray
import org.json.JSONObject

class GridConfigView : LinearLayout {
    private var tv_title: TextView? = null
    private var tv_subtitle: TextView? = null
    private var ed_value: EditText? = null
    private var range: String = "[]"
    private var muptiple: Float = 1f
    private var keyboardIntegerOnly = false
    private val listOrang = mutableListOf<Array<String>>()
    /**
     * -1.0 marks an empty editor: the watcher writes it whenever the text is cleared, so an empty
     * value passes checkValue only if some range contains -1.
     */
    private var _editeTextValue = -1.0
    /**
     * Passed to DecimalDigitsInputFilterUtil as its second and first arguments; each digit setter
     * rebuilds the filter so a change applies at once.
     */
    private var digitsZeroAfterNum= 2
    private var digitsZeroBeforeNum= 10

    /**
     * Replaced by every setSureListener call, so only the most recent caller receives the
     * confirmed text.
     */
    private var lisenter: (String) -> Unit = {}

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

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        inflate(context, R.layout.view_configeditdialog, this)
        tv_title = findViewById<View>(R.id.tv_title) as TextView
        tv_subtitle = findViewById<View>(R.id.tv_subtitle) as TextView
        ed_value = findViewById<View>(R.id.ed_value) as EditText
        // Cancel neither calls the listener nor restores the text; the next opening overwrites it
        // through setValue.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            visibility = GONE
            UIHelp().hideInput(context, this)
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {

            // Both checks must pass: text like "abc" fails the first, and a number outside every
            // range fails the second, leaving the panel open with a red subtitle.
            if ((UIHelp().isNumer(ed_value?.text.toString()) || TextUtils.isEmpty(ed_value?.text.toString())) && checkValue()) {
                visibility = GONE
                lisenter(ed_value?.text.toString())
                UIHelp().hideInput(context, this)
            }

        }

        ed_value?.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilterUtil(digitsZeroBeforeNum,digitsZeroAfterNum)))
        ed_value?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val text = ed_value?.text.toString()
                // Non-numeric text leaves _editeTextValue at its last numeric value, so the colour
                // keeps reflecting that earlier number.
                if (UIHelp().isNumer(text) || TextUtils.isEmpty(text)){
                    _editeTextValue = if (TextUtils.isEmpty(text)) {
                        -1.0
                    } else {
                        text.toDouble()
                    }
                    checkValue()
                }
            }

        })
    }

    // Colours the subtitle red when the value lies outside every allowed range
    private fun checkValue(): Boolean {

        // With no ranges parsed, this returns false and the subtitle colour is not touched, so
        // confirm does nothing.
        if (listOrang.size == 0) {
            return false
        }
        var isContain = false

        for (ss in listOrang) {
            if (_editeTextValue >= ss[0].toDouble() && _editeTextValue <= ss[1].toDouble()) {
                isContain = true
            }
        }
        if (!isContain) {
            tv_subtitle?.setTextColor(Color.parseColor("#FF0000"))
        } else {
            tv_subtitle?.setTextColor(Color.parseColor("#464646"))
        }

        return isContain
    }

    fun setDigitsZeroAfterNum(zeroAfterNum: Int): GridConfigView {
        this.digitsZeroAfterNum = zeroAfterNum
        ed_value?.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilterUtil(digitsZeroBeforeNum,digitsZeroAfterNum)))
        return this
    }
    fun setDigitsZeroBeforeNum(zeroBeforeNum: Int): GridConfigView {
        this.digitsZeroBeforeNum = zeroBeforeNum
        ed_value?.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilterUtil(digitsZeroBeforeNum,digitsZeroAfterNum)))
        return this
    }
    fun setTitle(str: String): GridConfigView {
        tv_title?.text = str
        return this
    }

    fun setSubTitle(str: String): GridConfigView {
        tv_subtitle?.text = str
        return this

    }

    fun setValue(str: String): GridConfigView {
        // The digit filter checks what the user types; the value handed in here is shown as it
        // is, whatever digit counts the previous field left on the shared editor.
        ed_value?.apply {
            val digitsFilters = filters
            filters = arrayOf()
            setText(str)
            filters = digitsFilters
        }
        return this

    }



    fun setRange(str: String): GridConfigView {

        // Malformed JSON throws JSONException. Each element must be an object holding "start" and
        // "end", or the cast or get throws.
        val myarray = JSONArray(str)
        listOrang.clear()
        for (i in 0 until myarray.length()) {
            val obj =  myarray[i] as JSONObject
            listOrang.add(arrayOf(obj.get("start").toString(), obj.get("end").toString()))

        }

        // For [{"start":45,"end":55},{"start":58,"end":60}] the subtitle becomes "Limit  45~55
        // 58~60". An empty array leaves the previous subtitle in place.
        if (listOrang.size > 0) {
            var text = "Limit "
            for (ss in listOrang) {
                text += " ${ss[0]}~${ss[1]}"
            }
            setSubTitle(text)
        }

        range = str

        return this
    }

    fun setInputType(type: Int): GridConfigView {
        ed_value?.inputType = type
        return this
    }




    fun setMutiple(i: Float): GridConfigView {
        muptiple = i
        return this
    }

    fun setSureListener(l: (String) -> Unit): GridConfigView {
        lisenter = l
        return this
    }

    fun show() {
        visibility = VISIBLE
        // Checked again here because setValue's watcher ran before setRange, against the previous
        // caller's ranges.
        checkValue()
    }

    fun setOnlyIntegers() {
        keyboardIntegerOnly = true

    }

}
