/*
 * Inflates the energy-usage chart layout through view binding and makes its root the content view.
 * The remaining fields hold chart state with start values, and onCreate reads none of them.
 */
package com.dortevia.application.ui.device

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.databinding.ActivityEnergyUsageUdpChartBinding

class EnertyUsageUdpActivity : BaseActivity() {

    private lateinit var binding: ActivityEnergyUsageUdpChartBinding

    /**
     * Eight flags; only the entries at index 3 and index 5 start as true.
     */
    private var energyUsageBtnSiwtchList: ArrayList<Boolean> = arrayListOf(false, false, false, true, false, true, false, false)

    private var timeIndex: Int = -1
    /**
     * loadList, genList, solarList, batList and gridList start as null, so they need a null check
     * before use, while socList, pv1List and pv2List start as empty lists.
     */
    private var loadList: List<List<Long>>? = null
    private var socList: List<List<Long>> = arrayListOf()
    private var genList: List<List<Long>>? = null

    private var pv1List: List<List<Long>> = arrayListOf()
    private var pv2List: List<List<Long>> = arrayListOf()

    private var solarList: List<List<Long>>? = null
    private var batList: List<List<Long>>? = null
    private var gridList: List<List<Long>>? = null
    private var timeMutiple: Long = 900000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before any read, or Kotlin throws on
        // access.
        binding = ActivityEnergyUsageUdpChartBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }
}
