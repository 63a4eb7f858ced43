/*
 * Shows the bundled terms HTML asset in a WebView under a "Terms of Service" title. Back
 * navigation first steps back through the WebView's page history and closes the activity only when
 * no earlier page remains.
 */
package com.dortevia.application.ui

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.databinding.ActivityPolicyBinding

/* 
The acticity to show the policy html
 */
class PolicyActivity : BaseActivity() {

    private lateinit var binding: ActivityPolicyBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.policyWebview.loadUrl("file:///android_asset/terms.html")
        binding.topNav.setTitleString("Terms of Service")

        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Pages opened from links inside the terms are undone one at a time before back leaves the
        // screen.
        if (binding.policyWebview.canGoBack()) binding.policyWebview.goBack()
        else super.onBackPressed()
    }

}
