/*
 * Demo screen that animates SolarSystemView. A main-thread loop raises a battery fraction on each
 * tick, derives solar and load fractions from it, and passes all three fractions to the view's
 * setters.
 */
package com.dortevia.application.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.R

class TestActivity : BaseActivity() {

    // 定义SolarSystemView变量
    lateinit var solarSystemView: SolarSystemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // 初始化SolarSystemView
        solarSystemView = findViewById(R.id.solarSystemView)

        // 动态更新电池、太阳能和负载的状态
        var batteryPercent = 0f
        var solarPower = 0f
        var loadPower = 0f

        // The handler uses the main looper, so each run, and every view setter it calls, happens
        // on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        // The runnable re-posts itself every 50 ms and stops once the activity is destroyed.
        handler.post(object : Runnable {
            override fun run() {
                // 更新电池状态
                batteryPercent += 0.01f
                // The value rises by 0.01 per tick and wraps to 0 once it passes 1, a cycle of
                // about 100 ticks.
                if (batteryPercent > 1f) batteryPercent = 0f

                // 更新太阳能和负载状态
                solarPower = (batteryPercent / 2 + 0.1f) * (1 - loadPower)
                loadPower = if (solarPower > 0.1f) (solarPower - 0.1f) / 2 else 0f

                // 重绘SolarSystemView
                solarSystemView.setBatteryPercent(batteryPercent)
                solarSystemView.setSolarPower(solarPower)
                solarSystemView.setLoadPower(loadPower)

                // 每隔50ms重新调度一次
                if (!isDestroyed) handler.postDelayed(this, 50)
            }
        })
    }
}
