/*
 * Hosts a detail fragment and a charts fragment that are found by ID in the layout, and switches
 * which one is visible when either tab in the bottom bar is tapped. onCreate inflates the binding,
 * and setupView then pads the tab bar for a system navigation bar, wires both tab clicks and opens
 * on the detail tab. Each switch looks both fragments up again in the fragment manager, hides one
 * and shows the other in a single transaction, and restyles the tab text and icons. Choosing the
 * chart tab also calls initData on the chart fragment.
 */
package com.dortevia.application.ui.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupMainBinding

class GroupMainActivity : BaseActivity() {

    /**
     * Both fields are reassigned from the fragment manager on every tab switch, so they hold
     * whatever the manager returned last, which may be null.
     */
    var fragmentGroupDetail: GroupDetailFragment? = null
    var fragmentGroupChart: GroupChartsFragment? = null
    private lateinit var binding: ActivityGroupMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }


    private fun setupView() {
        addNavigationBarPadding(this, binding.linearMainChoose)
        // The nullable casts turn a missing fragment into null instead of throwing; a fragment of
        // another type would still throw.
        fragmentGroupDetail = supportFragmentManager.findFragmentById(R.id.navigation_home) as GroupDetailFragment?
        fragmentGroupChart = supportFragmentManager.findFragmentById(R.id.navigation_dashboard) as GroupChartsFragment?

        binding.tabGroupChart.setOnClickListener {
            groupChartChoose()
        }

        binding.tabGroupDetail.setOnClickListener {
            groupDetailChoose()
        }

        // Starts on the detail tab. That switch only takes effect if the chart fragment already
        // exists.
        groupDetailChoose()
    }

    /**
     * Does nothing, tab styling included, unless the chart fragment is found and not detached. The
     * !! on the detail fragment means it must also be present at that point.
     */
    private fun groupDetailChoose() {
        fragmentGroupDetail =
            supportFragmentManager.findFragmentById(R.id.navigation_home) as GroupDetailFragment?
        fragmentGroupChart =
            supportFragmentManager.findFragmentById(R.id.navigation_dashboard) as GroupChartsFragment?
        if (fragmentGroupChart != null && !fragmentGroupChart!!.isDetached) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // Hiding and showing in one transaction applies both visibility changes together once
            // the asynchronous commit runs.
            transaction
                .hide(fragmentGroupChart!!)
                .show(fragmentGroupDetail!!)
                .commit()
            // The active tab gets white text and its selected icon, and the other tab gets the
            // normal text color and its unselected icon. Passing the icon in the second slot draws
            // it above the text.
            binding.tabTextMainGroupDetail.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tabTextMainGroupDetail.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this,R.mipmap.detail_group_bar),
                null,
                null
            )

            binding.tabTextMainGroupChart.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.rxselect_button_text_normal
                )
            )
            binding.tabTextMainGroupChart.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this,R.mipmap.chart_bar_disselected),
                null,
                null
            )
        }
    }

    /**
     * Mirrors groupDetailChoose with the roles swapped, gated on the detail fragment being present
     * and attached.
     */
    private fun groupChartChoose() {
        fragmentGroupDetail =
            supportFragmentManager.findFragmentById(R.id.navigation_home) as GroupDetailFragment?
        fragmentGroupChart =
            supportFragmentManager.findFragmentById(R.id.navigation_dashboard) as GroupChartsFragment?
        if (fragmentGroupDetail != null && !fragmentGroupDetail!!.isDetached) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction
                .hide(fragmentGroupDetail!!)
                .show(fragmentGroupChart!!)
                .commit()
            binding.tabTextMainGroupChart.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tabTextMainGroupChart.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this,R.mipmap.chart_bar_group),
                null,
                null
            )

            binding.tabTextMainGroupDetail.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.rxselect_button_text_normal
                )
            )
            binding.tabTextMainGroupDetail.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.mipmap.detail_group_dissellected),
                null,
                null
            )
        }

        // This call sits outside the if, so it runs on every chart-tab tap even when the
        // transaction was skipped. It throws if no chart fragment was found.
        fragmentGroupChart!!.initData()
    }


    /**
     * Only delegates to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }


    /**
     * 根据是否存在虚拟按键栏而增加边距
     * @param context
     */
    private fun addNavigationBarPadding(context: Activity, v: View) {
        // Padding is added on top of the view's existing padding, so calling this twice would add
        // the bar size twice.
        val resources = context.resources
        if (hasNavigationBar(resources)) {
            val screenOrientation = resources.configuration.orientation
            //获取虚拟按键栏高度
            val navigationBarSize = getNavigationBarSize(resources)

            // In portrait the bar sits at the bottom, so bottom padding grows: 16 px plus a 126 px
            // bar gives 142 px. In landscape right padding grows instead, and any other
            // orientation value leaves the view unchanged.
            when (screenOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    v.setPadding(
                        v.paddingLeft, v.paddingTop, v.paddingRight,
                        v.paddingBottom + navigationBarSize
                    )

                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // isInMultiWindowMode exists only from API 24, so on older devices landscape
                    // always gets the padding.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (context.isInMultiWindowMode) {
                            //分屏模式下不增加边距
                            return
                        }
                    }
                    v.setPadding(
                        v.paddingLeft, v.paddingTop, v.paddingRight + navigationBarSize,
                        v.paddingBottom
                    )

                }
            }
        }
    }

    /**
     * 通过系统资源反射，获取底部NavigationBar的高度
     */
    @SuppressLint("InternalInsetResource")
    private fun getNavigationBarSize(resources: Resources): Int {
        // Looks up the framework dimension by name at runtime. getIdentifier returns 0 when the
        // name is unknown, which yields 0 and therefore no extra padding.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }


    /**
     * 检查虚拟按键栏是否显示
     */
    private fun hasNavigationBar(resources: Resources): Boolean {
        // Reads the framework boolean by name. If it is missing the result is false, and
        // addNavigationBarPadding then leaves the view as it is.
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return if (id > 0) {
            resources.getBoolean(id)
        } else false
    }
}
