/*
 * Shows the page from the "url" extra in a WebView, titled from "titleName" or "Terms of Service"
 * if that is missing. The system back key steps through web history before leaving the screen.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import com.dortevia.application.BaseActivity
import com.dortevia.icannetzero.databinding.ActivityMineWebViewBinding

class MineWebViewActivity : BaseActivity() {
    private lateinit var binding:ActivityMineWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val urlStr = intent.getStringExtra("url")
        val title = intent.getStringExtra("titleName")
        val webView = binding.helpWebview
        // The url extra is required: if it is missing, !! throws a NullPointerException.
        webView.loadUrl(urlStr!!)
        // Wide viewport together with overview mode scales the page to the screen width.
        binding.helpWebview.settings.useWideViewPort = true
        binding.helpWebview.settings.loadWithOverviewMode = true
        binding.topNav.setTitleString(title?:"Terms of Service")
        if(!binding.topNav.hasOnClickListeners()){
            // The top back button finishes the screen at once and skips the web history that
            // onBackPressed walks through.
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        if (binding.helpWebview.canGoBack()) {
            binding.helpWebview.goBack()
        }else{
            super.onBackPressed()
        }
    }
}
