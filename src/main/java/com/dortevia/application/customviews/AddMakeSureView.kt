/*
 * A checkbox-like row that inflates its merged layout into itself and takes an optional title from
 * its styleable attribute. Each touch-down flips isMakeSureClicked and swaps the icon drawable and
 * text color to match. The touch listener never consumes the event, so the view's own touch
 * handling still runs.
 */
package com.dortevia.application.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortevia.icannetzero.R

@SuppressLint("ClickableViewAccessibility")
class AddMakeSureView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Read from styleable index 0 during init; when null, the text already in the layout is kept.
     */
    private var mTitleStr: String? = null

    private var iconImgView: ImageView? = null
    private var textView: TextView? = null

    /**
     * Flipped on every ACTION_DOWN; it starts false, so the first press shows the success icon.
     */
    var isMakeSureClicked = false

    init {
        val inflate = LayoutInflater.from(context)
        inflate.inflate(R.layout.add_make_sure_merge, this, true)

        // The title must be read here, before initViews, so it is available when the text view is
        // looked up.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AddMakeSureView)
        mTitleStr = attributes.getString(0)


        // Must run after inflate, because findViewById only finds the children added by the merge
        // layout.
        this.initViews(context)
    }

    private fun initViews(context: Context) {
        iconImgView = findViewById<View>(R.id.add_m_s_ImgView) as ImageView
        textView = findViewById<View>(R.id.add_m_s_textView) as TextView

        if (mTitleStr != null)
            textView!!.text = mTitleStr

        // Only ACTION_DOWN toggles the state, so one press flips it once even though move and up
        // events follow.
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMakeSureClicked = if (!isMakeSureClicked) {
                        iconImgView!!.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.success))
                        textView!!.setTextColor(0xFF1BB246.toInt())
                        true
                    } else {
                        iconImgView!!.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.add_make_sure_bg))
                        textView!!.setTextColor(0xFF686868.toInt())
                        false
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's onTouchEvent still
            // receives it.
            return@setOnTouchListener false
        }

    }


    /**
     * Passing null clears the label.
     */
    fun updateTextViewWithString(textString: String?) {
        textView?.text = textString
    }

}
