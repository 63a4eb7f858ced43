/*
 * Draws three stacked, horizontally centred bars: a battery slot around the vertical centre, a
 * solar bar directly below it, and a load bar below that. Each bar has a gray rectangle and a
 * coloured fill rectangle whose height is a fraction of the bar. The three setters store a
 * fraction and call invalidate, and the next onDraw repaints all three bars from the sizes that
 * onMeasure recorded.
 */
package com.dortevia.application.ui.device

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SolarSystemView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // 用于屏幕的宽和高
    private var mWidth = 0
    /**
     * Both stay 0 until onMeasure runs, so the bars are centred on the view only after the first
     * measure pass.
     */
    private var mHeight = 0

    // 定义电池槽、太阳能、负载的大小、画笔和比例
    private val batteryWidth = 100f
    private val batteryHeight = 200f
    private val batteryBackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val batteryFrontPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * None of the three fractions is clamped, so a value above 1 or below 0 places the fill top
     * outside its bar.
     */
    private var batteryPercent = 0f

    private val solarWidth = 200f
    private val solarHeight = 150f
    private val solarBackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val solarFrontPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var solarPower = 0f

    private val loadWidth = 200f
    private val loadHeight = 100f
    private val loadBackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val loadFrontPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var loadPower = 0f

    init {

        // 初始化电池槽、太阳能、负载的画笔
        batteryBackPaint.color = Color.GRAY
        batteryFrontPaint.color = Color.GREEN
        solarBackPaint.color = Color.GRAY
        solarFrontPaint.color = Color.YELLOW
        loadBackPaint.color = Color.GRAY
        loadFrontPaint.color = Color.RED
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // getSize ignores the spec mode, so with wrap_content the view takes the full size the
        // parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Passes the mWidth and mHeight just read from the specs.
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws the battery, solar and load bars in turn.
        drawBattery(canvas)
        drawSolar(canvas)
        drawLoad(canvas)
    }

    private fun drawBattery(canvas: Canvas?) {
        // Example: mWidth 1080, mHeight 1920, batteryPercent 0.25 gives left 490, top 860 + 0.75 *
        // 200 = 1010 and bottom 1060, so the fill is 50 of the 200 px slot.
        val batteryLeft = (mWidth - batteryWidth) / 2
        val batteryTop = (mHeight / 2 - batteryHeight / 2) + (1 - batteryPercent) * batteryHeight
        canvas?.drawRect(
            batteryLeft,
            batteryTop,
            batteryLeft + batteryWidth,
            (mHeight / 2 - batteryHeight / 2 + batteryHeight),
            batteryBackPaint
        )
        // The bottom edge stays at the slot bottom, so the green rectangle covers the lower
        // batteryPercent of the slot.
        canvas?.drawRect(
            batteryLeft,
            batteryTop,
            batteryLeft + batteryWidth,
            (mHeight / 2 - batteryHeight / 2 + batteryHeight),
            batteryFrontPaint
        )
    }

    private fun drawSolar(canvas: Canvas?) {
        val solarLeft = (mWidth - solarWidth) / 2
        // The solar bar starts where the battery slot ends, at its bottom edge.
        val solarTop = mHeight / 2 + batteryHeight / 2

        canvas?.drawRect(
            solarLeft,
            solarTop,
            solarLeft + solarWidth,
            solarTop + solarHeight,
            solarBackPaint
        )

        canvas?.drawRect(
            solarLeft,
            solarTop + solarHeight * (1 - solarPower),
            solarLeft + solarWidth,
            solarTop + solarHeight,
            solarFrontPaint
        )
    }

    private fun drawLoad(canvas: Canvas?) {
        val loadLeft = (mWidth - loadWidth) / 2
        // The load bar starts after half the battery height plus the full solar height below the
        // centre.
        val loadTop = mHeight / 2 + batteryHeight / 2 + solarHeight

        canvas?.drawRect(
            loadLeft,
            loadTop,
            loadLeft + loadWidth,
            loadTop + loadHeight,
            loadBackPaint
        )

        canvas?.drawRect(
            loadLeft,
            loadTop + loadHeight * (1 - loadPower),
            loadLeft + loadWidth,
            loadTop + loadHeight,
            loadFrontPaint
        )
    }

    /**
     * invalidate only schedules a redraw, so it must be called on the UI thread.
     */
    fun setBatteryPercent(percent: Float) {
        batteryPercent = percent
        invalidate()
    }

    fun setSolarPower(power: Float) {
        solarPower = power
        invalidate()
    }

    fun setLoadPower(power: Float) {
        loadPower = power
        invalidate()
    }
}
