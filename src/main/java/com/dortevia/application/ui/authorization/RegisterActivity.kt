/*
 * Collects a name, an e-mail and a password typed twice, checks them in a fixed order, and shows
 * the first rule that fails as a warning toast. When all checks pass, it sends the registration to
 * the cloud while a wait dialog covers the screen. A network failure or a non-zero error in the
 * reply shows an error tip and leaves the form open. On success the e-mail is stored in the shared
 * preferences, and the screen finishes once the success tip closes. The terms checkbox is only a
 * local flag that each tap flips.
 */
package com.dortevia.application.ui.authorization

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.EditText
import android.widget.ImageView
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.PolicyActivity
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.InputValidityUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityRegisterBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 注册页: name, e-mail and a password typed twice, after agreeing to the terms of service.
 */
class RegisterActivity : BaseActivity() {
    lateinit var binding: ActivityRegisterBinding
    /**
     * Starts false, so a fresh screen refuses to register until the checkbox has been tapped an
     * odd number of times.
     */
    private var isAgreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.topNav.backBtn?.setOnClickListener { finish() }
        switchPasswordShown(binding.registerPasswordFirstSwitchBtn, binding.registerPassworEditFirst)
        switchPasswordShown(binding.registerPasswordSecondSwitchBtn, binding.registerPassworEditSecond)
        binding.ckAgreed.setOnClickListener {
            isAgreed = !isAgreed
            binding.ckAgreed.setImageResource(if (isAgreed) R.mipmap.success else R.drawable.add_make_sure_bg)
        }
        binding.registerTermsOfServiceBtn.setOnClickListener {
            startActivity(Intent(this, PolicyActivity::class.java))
        }
        binding.registerSubmitTextView.setOnClickListener { register() }
    }

    private fun switchPasswordShown(button: ImageView, editText: EditText) {
        button.setOnClickListener {
            // Only the variation bits are compared. If they equal VISIBLE_PASSWORD the text is
            // showing and the tap hides it; any other variation, including the layout's starting
            // one, makes the tap show it.
            val shown = editText.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            editText.inputType = InputType.TYPE_CLASS_TEXT or
                    if (shown) InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }

    private fun register() {
        // Name and e-mail are trimmed but the passwords are not, so a space typed in a password
        // reaches isPwdValid as it is.
        val name = binding.registerNameEditText.text.toString().trim()
        val email = binding.registerEmailEditText.text.toString().trim()
        val password = binding.registerPassworEditFirst.text.toString()
        val confirm = binding.registerPassworEditSecond.text.toString()
        // The first failing rule wins: an empty name together with a bad e-mail shows only the
        // name warning, and the terms check runs last.
        val warning = when {
            name.isEmpty() -> "Please enter your name"
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> "Please enter a valid email"
            !InputValidityUtil.isPwdValid(password) -> "The password should be 6-16 digits long."
            password != confirm -> "The two passwords are different"
            !isAgreed -> "Please agree to the Terms of Service"
            else -> null
        }
        if (warning != null) {
            showToastShort(warning).iconWarning()
            return
        }
        WaitDialog.show("Loading...")
        // register fills the password from its second argument and the e-mail from its third.
        FunctionApi.register(name, password, email, password, 0, object : RequestCallBack {
            // Any IO failure shows the No_Internet error tip; nothing is stored, and the form
            // stays filled for another try.
            override fun onFailure(call: Call?, e: IOException?) {
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String?) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                // Error 0 means success. Any other value shows the message FunctionApi builds from
                // the reply and returns before anything is stored.
                if (jsonBase.error != 0) {
                    TipDialog.show(FunctionApi.getErrorString(jsonBase), WaitDialog.TYPE.ERROR)
                    return
                }
                // The e-mail is saved before the tip appears, and finish waits for the tip's
                // onDismiss, so the screen closes only after the success tip has gone.
                SharedPreferencesUtil.get().setUserEmail(email)
                TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                    .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                        override fun onDismiss(dialog: WaitDialog?) {
                            finish()
                        }
                    })
            }
        })
    }
}
