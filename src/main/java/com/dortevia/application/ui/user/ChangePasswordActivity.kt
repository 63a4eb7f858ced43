/*
 * Lets a signed-in user change their password. submitReq checks the two fields locally, then shows
 * a wait dialog and calls FunctionApi.changePassword. The callback parses the JSON reply: error
 * code 0 shows a success tip that closes the screen once dismissed, and any other code shows the
 * server's message as a warning. An IOException shows a no-internet error tip instead. onCreate
 * wires the submit button, and wires the back button only when the top navigation view has no
 * click listener of its own.
 */
package com.dortevia.application.ui.user

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.InputValidityUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityChangePasswordBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class ChangePasswordActivity : BaseActivity() {
    lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.changePasswordBtn.setOnClickListener(View.OnClickListener { submitReq() })

        // The check is made on the topNav view itself; when it already has a listener, backBtn is
        // left untouched.
        if (!binding.topNav.hasOnClickListeners()) {
            val navBackButton: ImageButton? = binding.topNav.backBtn
            if (navBackButton != null) {
                navBackButton.setOnClickListener(View.OnClickListener { finish() })
            }
        }
    }

    private fun submitReq() {
        val oldPassword = binding.editOldPassword.getText().toString()
        val newPassword = binding.editNewPassword.getText().toString()
        // If either field is empty, the same "Incorrect password" warning appears, and no request
        // is sent.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            showToastShort("Incorrect password").iconWarning()
            return
        } else if (!InputValidityUtil.isPwdValid(newPassword)) {
            showToastShort("The password should be 6-16 digits long.").iconWarning()
            return
        }

        // This wait dialog is not dismissed directly here; each callback path shows a TipDialog
        // next.
        WaitDialog.show("Loading...")
        // The arguments go new password first, then old password.
        FunctionApi.changePassword(
            newPassword,
            oldPassword,
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }

                override fun onSuccess(call: Call, response: Response, str: String) {
                    // The reply is parsed on the callback's thread before switching to the UI
                    // thread to show the result.
                    val jsonBase: JsonBase = GsonUtils.toBean<JsonBase>(
                        JsonBase::class.java, str
                    )
                    runOnUiThread(Runnable {
                        // Zero is the only error value treated as success; the tip reuses the
                        // login_success string resource.
                        if (jsonBase.error == 0) {
                            TipDialog.show(
                                getString(R.string.login_success),
                                WaitDialog.TYPE.SUCCESS
                            )
                                .setDialogLifecycleCallback(
                                    object :
                                        DialogLifecycleCallback<WaitDialog?>() {
                                        // Finishing in onDismiss keeps the screen open until the
                                        // success tip has gone.
                                        override fun onDismiss(dialog: WaitDialog?) {
                                            finish()
                                        }
                                    })
                        } else {
                            TipDialog.show(
                                jsonBase.msg,
                                WaitDialog.TYPE.WARNING
                            )
                        }
                    })
                }
            })
    }
}
