/*
 * Resets a forgotten password in two steps that share one e-mail field: the send button requests a
 * code for the address, and the save button sends the address, code and new password. Both steps
 * check the address first and report through a callback from resultCallBack, which varies only in
 * its success message and in whether the screen closes afterwards.
 */
package com.dortevia.application.ui.authorization

import android.os.Bundle
import android.text.InputType
import android.util.Patterns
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
import com.dortevia.icannetzero.databinding.ActivityForgetPasswordBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 忘记密码: a code is e-mailed to the account, then the code and a new password reset it.
 */
class ForgetPasswordActivity : BaseActivity() {
    lateinit var binding: ActivityForgetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.topNav.backBtn?.setOnClickListener { finish() }
        // The check box flips its state on touch, before this click runs.
        binding.forgetPasswordPasswordSwitchBtn.setOnClickListener {
            // The text class combined with a password variation: the visible variation shows the
            // characters, and the other masks them.
            binding.forgetPasswordNewpasswordEditText.inputType = InputType.TYPE_CLASS_TEXT or
                    if (binding.forgetPasswordPasswordSwitchBtn.isMakeSureClicked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    else InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.forgetPasswordCodeSendBtn.setOnClickListener {
            val email = checkedEmail() ?: return@setOnClickListener
            WaitDialog.show("Loading...")
            // The screen stays open after this step so the code can be entered.
            FunctionApi.forgetPasswordCode(email, resultCallBack("The verification code has been sent to your email.", false))
        }
        binding.forgetPasswordSaveBtn.setOnClickListener {
            val email = checkedEmail() ?: return@setOnClickListener
            // The code is trimmed, but the password is taken as typed, so spaces count towards its
            // length.
            val code = binding.forgetPasswordCodeEditText.text.toString().trim()
            val password = binding.forgetPasswordNewpasswordEditText.text.toString()
            if (code.isEmpty()) {
                showToastShort("Please enter the verification code").iconWarning()
                return@setOnClickListener
            }
            if (!InputValidityUtil.isPwdValid(password)) {
                showToastShort("The password should be 6-16 digits long.").iconWarning()
                return@setOnClickListener
            }
            WaitDialog.show("Loading...")
            // The address is read again here, so the one in the field at save time is used, even
            // if it was changed after the code was sent.
            FunctionApi.forgetPasswordSubmit(email, password, code, resultCallBack(getString(R.string.login_success), true))
        }
    }

    private fun checkedEmail(): String? {
        val email = binding.forgetPasswordEmailEditText.text.toString().trim()
        // Patterns.EMAIL_ADDRESS must match the whole trimmed text; otherwise a warning is shown
        // and null is returned.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToastShort("Please enter a valid email").iconWarning()
            return null
        }
        return email
    }

    private fun resultCallBack(successTip: String, finishAfter: Boolean) = object : RequestCallBack {
        override fun onFailure(call: Call?, e: IOException?) {
            TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
        }

        override fun onSuccess(call: Call?, response: Response?, result: String?) {
            val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
            // Any non-zero error code is shown as the server's error text, and the screen stays
            // open.
            if (jsonBase.error != 0) {
                TipDialog.show(FunctionApi.getErrorString(jsonBase), WaitDialog.TYPE.ERROR)
                return
            }
            val tip = TipDialog.show(successTip, WaitDialog.TYPE.SUCCESS)
            // Closing waits until the success tip is dismissed, so the message is seen before the
            // screen goes.
            if (finishAfter) {
                tip.setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                    override fun onDismiss(dialog: WaitDialog?) {
                        finish()
                    }
                })
            }
        }
    }
}
