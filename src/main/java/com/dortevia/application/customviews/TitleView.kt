/*
 * A static settings row with a title, an info value, a subtitle, an optional arrow icon and an
 * optional switch, all set from XML attributes. After inflation, every setter and getter looks up
 * its child view by id on each call instead of keeping a reference. The switch reports only
 * changes made by the user's touch, so the state can be set from code without calling back into
 * the listener.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.dortevia.icannetzero.R

public class TitleView : RelativeLayout {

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
        View.inflate(context, R.layout.view_title, this)
        var title = ""
        var info = ""
        var subtitle = ""
        // Styled attributes for this view; any attribute not checked with hasValue keeps the empty
        // string.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyle, 0)

        if (a.hasValue(R.styleable.TitleView_view_title)) {
            title = a.getString(R.styleable.TitleView_view_title) ?: ""
        }

        if (a.hasValue(R.styleable.TitleView_view_info)) {
           info = a.getString(R.styleable.TitleView_view_info) ?: ""
        }
        if (a.hasValue(R.styleable.TitleView_view_subtitle)) {
            subtitle = a.getString(R.styleable.TitleView_view_subtitle) ?: ""
        }

        // An empty subtitle is hidden so the row leaves no blank line.
        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
        }

        // The arrow's visibility changes only when the attribute is present; otherwise the
        // layout's own setting stays.
        if (a.hasValue(R.styleable.TitleView_view_show_go)) {
            val state = a.getBoolean(R.styleable.TitleView_view_show_go, true)
            findViewById<ImageView>(R.id.iv_go).visibility = if (state) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The same rule applies to the switch container, ll_sw.
        if (a.hasValue(R.styleable.TitleView_view_show_switch)) {
            val state = a.getBoolean(R.styleable.TitleView_view_show_switch, true)
            findViewById<View>(R.id.ll_sw).visibility = if (state) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_info).text = info
        findViewById<TextView>(R.id.tv_subtitle).text = subtitle

        if (subtitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
        }
        requestLayout()
    }

    /**
     * Stored as given, untrimmed, while getValue trims: " 5 " is read back as "5".
     */
    fun setValue(v: String) {
        findViewById<TextView>(R.id.tv_info).text = v
    }

    fun getValue(): String {
        return findViewById<TextView>(R.id.tv_info).text.toString().trim()
    }

    /**
     * The isPressed check drops changes made while the switch is not being pressed, such as those
     * from setClickSwitch.
     */
    fun setOnSwitchClick(listener: (ischeck: Boolean) -> Unit) {
        findViewById<Switch>(R.id.ll_sw).setOnCheckedChangeListener { buttonView, isChecked ->
         if (buttonView.isPressed){
             listener.invoke(isChecked)
         }

        }
    }



    /**
     * The state change is not reported to the setOnSwitchClick listener because the switch is not
     * pressed.
     */
    fun setClickSwitch(check: Boolean) {
        findViewById<Switch>(R.id.ll_sw).setChecked(check)
    }

    fun setShowGo(show: Boolean) {
        findViewById<ImageView>(R.id.iv_go).visibility = if (show) View.VISIBLE else View.GONE
    }


    /// <summary>
    /// 开关 是否选中
    /// </summary>
    fun getSwitchIsCheck(): Boolean {

        return findViewById<Switch>(R.id.ll_sw).isChecked
    }

    /**
     * Only the title's text colour changes, white or grey; clicks and the switch stay active.
     */
    fun useAble(state: Boolean) {

        findViewById<TextView>(R.id.tv_title).setTextColor(if (state) Color.parseColor("#ffffff") else Color.parseColor("#868686"))
    }

    /**
     * This and useAble both set the same title colour, so the last call wins.
     */
    fun showAsErrorTitle(isErr:Boolean) {

        findViewById<TextView>(R.id.tv_title).setTextColor(if (isErr) Color.parseColor("#FF0000") else Color.parseColor("#ffffff"))
    }

    /**
     * Visibility is left alone, so a subtitle hidden in init because it was empty stays hidden
     * after this call.
     */
    fun setSubTitle(v: String) {
        findViewById<TextView>(R.id.tv_subtitle).text = v
    }

}
