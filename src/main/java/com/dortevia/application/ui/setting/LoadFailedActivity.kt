/*
 * Shows a failure screen after a device network setup fails. initView reads four intent extras,
 * picks the main message from isReconfigNetwork and replaces the tip text when one is supplied.
 * All navigation goes through ActivityCollectorManager: the top back button and the system back
 * key unwind to the root activity. The fail button returns to a stack position chosen by
 * isTCPMode.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import com.dortevia.application.ActivityCollectorManager
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityLoadFailedBinding

class LoadFailedActivity : BaseActivity() {
    /**
     * Each flag stays false when its extra is missing from the intent.
     */
    private var isTCPMode: Boolean = false
    private var isSNWrong: Boolean = false
    private var failTipStr: String? = null
    private var isReconfigNetwork: Boolean = false
    lateinit var binding :ActivityLoadFailedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoadFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        isTCPMode = intent.getBooleanExtra("isTCPMode", false)
        isSNWrong = intent.getBooleanExtra("isSNWrong", false)
        failTipStr = intent.getStringExtra("failTipStr")
        isReconfigNetwork = intent.getBooleanExtra("isReconfigNetwork", false)
        binding.topNav.backBtn?.setOnClickListener{
            ActivityCollectorManager.backToRootActivity()
        }
        if(isReconfigNetwork){
            binding.failTextView.setText(getString(R.string.reconfig_network_fail))
        }else{
            binding.failTextView.setText(getString(R.string.adddevice_network_fail))
        }
        // If the extra is null or empty, the tip view keeps its layout text.
        if (!failTipStr.isNullOrEmpty()) {
            binding.failTipTextView.text = failTipStr
        }
        binding.failBtn.setOnClickListener {
            // TCP mode and the default mode return to different activities in the stack
            try {
                if (isTCPMode) {
                    ActivityCollectorManager.backToDesignatedActivity(4)
                } else {
                    ActivityCollectorManager.backToDesignatedActivity(2)
                }
            } catch (e: Exception) {
                System.out.print("返回无效")
            }
        }
    }

    override fun onBackPressed() {
        // super finishes this activity first, then the stack is unwound to the root.
        super.onBackPressed()
        ActivityCollectorManager.backToRootActivity()
    }
}
