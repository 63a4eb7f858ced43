/*
 * Collects free-text feedback and sends it through FunctionApi. A wait dialog shows while the
 * request runs, and a tip dialog then reports the outcome. The save button checks the text and
 * hands it to saveRequest. On success the screen closes once the confirmation tip is dismissed;
 * otherwise it shows a warning or a no-internet message.
 */
package com.dortevia.application.ui.more

import android.os.Bundle
import android.text.TextUtils
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityFeedbackBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView();
    }

    private fun initView() {
        // The back button is wired only when the top navigation has no click listener yet, so an
        // existing handler is left in place.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        binding.configSaveBtn.setOnClickListener{
            val msg = binding.etFeedback.text.toString();
            // Empty text is rejected here with a tip and no request is sent; text made only of
            // spaces is not empty and is still submitted.
            if (TextUtils.isEmpty(msg)) {
                TipDialog.show("Please enter your feedback")
            } else {
                saveRequest(msg)
            }

        }
    }

    private fun saveRequest(msg: String) {
        WaitDialog.show("Loading...");
        FunctionApi.submitFeedbackPom(msg, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // Dialogs are shown through runOnUiThread so they reach the main thread whatever
                // thread the callback runs on.
                runOnUiThread {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                 val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                 // Success needs a parsed body with error 0; a body that GsonUtils cannot turn
                 // into a JsonBase gives null and falls into the failure branch.
                 if (jsonBase!=null && jsonBase.error==0 ){
                     runOnUiThread {
                         TipDialog.show("Thanks for your feedback!", WaitDialog.TYPE.SUCCESS)
                             .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                                 override fun onDismiss(dialog: WaitDialog?) {
                                     // The screen closes only after the success tip is dismissed,
                                     // so the user sees the confirmation first.
                                     finish()
                                 }
                             })
                     }
                 } else {
                     // Example: error 5 is looked up under the key "5" in the error map; a missing
                     // key or a null body falls back to the generic message.
                     val tip = if (jsonBase != null && FunctionApi.getErrorMap().containsKey(jsonBase.error.toString())) {
                         FunctionApi.getErrorMap()[jsonBase.error.toString()] as String
                     } else {
                         "Operation failed"
                     }
                     runOnUiThread {
                         TipDialog.show(tip, WaitDialog.TYPE.WARNING)
                     }
                 }
            }
        })
    }
}
