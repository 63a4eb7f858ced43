/*
 * Shows a static help screen about adding a device over Wi-Fi; its one button just calls finish()
 * to close the screen and return to the previous activity.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.databinding.ActivityAddDeviceByWifiHelpBinding

class AddDeviceByWifiHelpActivity : BaseActivity() {

    lateinit var binding: ActivityAddDeviceByWifiHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceByWifiHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.configSaveBtn.setOnClickListener { finish() }
    }
}
