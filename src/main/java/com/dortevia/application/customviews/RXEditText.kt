/*
 * An edit text that shows a clear icon in its right compound-drawable slot while it is focused and
 * has text, and empties itself when that icon is tapped. initViews registers the view as its own
 * focus listener and text watcher. Losing focus hides the icon, and edits show or hide it.
 * onTouchEvent decides whether a tap landed on the icon.
 */
package com.dortevia.application.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText

import com.dortevia.icannetzero.R

class RXEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    /**
     * Taken from the right compound drawable if the layout set one, otherwise the default close
     * icon.
     */
    private var mClearDrawable: Drawable? = null
    private var mHasFoucs: Boolean = false

    //定义构造函数
    constructor(context: Context) : super(context) {
        this.initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initViews()
    }

    //获取EditText的DrawableRight,没有则使用默认的清除图标
    private fun initViews() {
        //            获取清除按钮的图标
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            mClearDrawable = AppCompatResources.getDrawable(context, R.mipmap.nz_close)
        }
        // Bounds are needed because setCompoundDrawables draws each drawable with the bounds it
        // already has.
        mClearDrawable!!.setBounds(0, 0, mClearDrawable!!.intrinsicWidth, mClearDrawable!!.intrinsicHeight)
        // The icon starts hidden, while the left, top and bottom drawables are kept.
        this.setClearIconVisible(false)
        this.onFocusChangeListener = this
        this.addTextChangedListener(this)
    }


    //用户点击文字删除键
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            setCursorVisible(true)
            // Each press moves the cursor to the end of the text.
            setSelection(text.toString().length)
            if (text.toString().isNotEmpty()) this.setClearIconVisible(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // A tap hits the icon when x lies between the start of the right padding area
                // holding the drawable and the inner edge of the plain padding. For example, with
                // width 500, totalPaddingRight 60 and paddingRight 10, the hit range is x between
                // 440 and 490.
                val touchable = (event.x > width - totalPaddingRight && event.x < width - paddingRight)
                if (touchable) {
                    setText("")
                    this.setClearIconVisible(false)
                }
            }
        }
        // Default handling runs in every case, so focus and cursor placement still happen.
        return super.onTouchEvent(event)
    }

    //设置清除图标的显示与隐藏
    private fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        // Indices 0 to 3 are left, top, right and bottom; only the right one is swapped.
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1], right, compoundDrawables[3])
    }

    // 当输入框里面内容发生变化的时候回调的方法
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // This also runs for the clear tap's setText(""). The icon is shown here first, then
        // hidden by onTextChanged because the text ends up empty.
        if (this.hasFocus()) {
            setCursorVisible(true)
            this.setClearIconVisible(true)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (text.toString().isEmpty()) {
            this.setClearIconVisible(false)
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.mHasFoucs = hasFocus
        if (!mHasFoucs) {
            this.setClearIconVisible(false)

        }
    }

}
