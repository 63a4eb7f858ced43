/*
 * A navigation bar layout that inflates NavMergeBinding into itself and styles its back button,
 * title and two right-hand buttons from the NavView styled attributes during construction. The
 * init block runs initViews after inflation because initViews caches the binding's child views
 * into the nullable fields, which every later call dereferences with !!. The back button is wired
 * here to step back through the app's activity stack or finish the host activity. The other two
 * buttons get their listeners from callers through the public setters, and setTitleString can
 * replace the title afterwards.
 */
package com.dortevia.application.customviews

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dortevia.application.ActivityCollectorManager
import com.dortevia.application.NZApplication
import com.dortevia.application.utils.DensityUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.NavMergeBinding

class NavView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var backBtn: ImageButton? = null
        private set
    var titleTextView: TextView? = null
        private set
    private var titleString: String? = null
    private var navView: View?= null
    /**
     * Java callers see this getter as getrLeftBtn instead of the default generated name.
     */
    @get:JvmName("getrLeftBtn")
    var rLeftBtn: Button? = null
        private set
    var rightBtn: ImageButton? = null
        private set
    private var nextActivity: Activity? = null

    private lateinit var binding: NavMergeBinding

    init {
        binding = NavMergeBinding.inflate(LayoutInflater.from(context), this)
        initViews(context, attrs)
    }

    /**
     * titleTextView is non-null here only because construction already ran initViews.
     */
    fun setTitleString(titleString: String?) {
        titleTextView!!.text = titleString
        this.titleString = titleString
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        backBtn = binding.backBtn
        titleTextView = binding.navTitle
        rLeftBtn = binding.rightLeftBtn
        rightBtn = binding.rightBtn

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NavView)
        if (!styledAttrs.equals(null)) { //获取各种自定义属性值
            //全局背景颜色
            if (navView != null) {
                navView?.setBackgroundColor(ContextCompat.getColor(context, R.color.navbar_bgcolor))
            }

            //左侧返回按钮可见性
            val backButtonVisible = styledAttrs.getBoolean(3, true)
            // Hidden buttons use INVISIBLE rather than GONE, so they keep their space in the
            // layout.
            if (backButtonVisible) {
                backBtn!!.visibility = VISIBLE
            } else {
                backBtn!!.visibility = INVISIBLE
            }

            //左侧返回按钮图标
            val backButtonId = styledAttrs.getResourceId(2, R.mipmap.back)
            if (backButtonId != -1) {
                backBtn!!.setImageDrawable(ContextCompat.getDrawable(context, backButtonId))
            }

            //中间标题文字
            val navTitle = styledAttrs.getString(13)
            // A stored titleString takes priority over the attribute title. An empty or missing
            // result leaves the inflated title text unchanged.
            val title = if (titleString != null) titleString else navTitle
            if (!TextUtils.isEmpty(title)) {
                titleTextView!!.text = title
            }

            //标题文字颜色
            val textColor = styledAttrs.getColor(15, ContextCompat.getColor(context, R.color.navbar_titledefaultcolor))
            titleTextView!!.setTextColor(textColor)

            //标题文字大小
            var dimension = styledAttrs.getDimension(14, resources.getDimension(R.dimen.sp_24))
            dimension = DensityUtil.px2sp(NZApplication.getGlobalContext(), dimension).toFloat()
            titleTextView!!.textSize = dimension

            //右侧按钮可见性
            val rightBtnVisible = styledAttrs.getBoolean(5, false)
            if (rightBtnVisible) {
                rightBtn!!.visibility = VISIBLE
            } else {
                rightBtn!!.visibility = INVISIBLE
            }

            //右侧按钮图标
            val rightBtnId = styledAttrs.getResourceId(10, -1)
            // With the -1 default, the right icon changes only when the attribute names a
            // resource.
            if (rightBtnId != -1) {
                rightBtn!!.setImageDrawable(ContextCompat.getDrawable(context, rightBtnId))
            }

            //中右侧按钮可见性
            val rLeftBtnVisible = styledAttrs.getBoolean(4, false)
            if (rLeftBtnVisible) {
                rLeftBtn!!.visibility = VISIBLE
            } else {
                rLeftBtn!!.visibility = INVISIBLE
            }

            //中右侧按钮文字
            val leftText = styledAttrs.getString(8)
            if (!TextUtils.isEmpty(leftText)) {
                rLeftBtn!!.text = leftText
                // The text colour, white by default, is applied only when button text was given.
                val leftTextColor = styledAttrs.getColor(9, Color.WHITE)
                rLeftBtn!!.setTextColor(leftTextColor)
            }

            //中右侧按钮图标
            val leftDrawbleId = styledAttrs.getResourceId(7, -1)
            if (leftDrawbleId != -1) {
                // The drawable goes in the right-hand slot, so it appears after the button text.
                rLeftBtn!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, leftDrawbleId, 0)
            }

            //回收
            styledAttrs.recycle()
        }

        // Activities tracked by ActivityCollectorManager are unwound through it. Otherwise the
        // view's context is cast to Activity and finished, and the cast throws if the context is
        // not an Activity.
        backBtn!!.setOnClickListener { v ->
            val context1 = v.context
            val activities = ActivityCollectorManager.activities
            if (activities.contains(context1)) {
                ActivityCollectorManager.backToPreviousActivity()
            } else {
                (context1 as Activity).finish()
            }
        }
    }

    fun setOnRLeftBtnClickListener(onClickListener: OnClickListener?) {
        // A null listener is ignored, so any listener already set stays in place.
        onClickListener?.let {
            rLeftBtn!!.setOnClickListener(onClickListener)
        }
    }

    fun setOnRightBtnClickListener(onClickListener: OnClickListener?) {
        onClickListener?.let {
            rightBtn!!.setOnClickListener(onClickListener)
        }
    }
}
