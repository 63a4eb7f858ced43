/*
 * Signs in with e-mail and password. On success it keeps the session cookie, the user's details
 * and privilege, and switches the app's request mode to HTTPS before opening the home screen. The
 * other way in, local monitor mode, clears any cookie and switches to UDP requests without an
 * account. The e-mail field starts with the address of the last successful sign in.
 */
package com.dortevia.application.ui.authorization

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonUserInfo
import com.dortevia.application.firebase.MyFirebaseManager
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpRequestUtil
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.HomeRootViewActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.InputValidityUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityLoginBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Cookie
import okhttp3.Response

/**
 * 登录页: e-mail and password sign in to the cloud; links to register, forgotten password and the
 * local monitor mode.
 */
class LoginActivity : BaseActivity() {
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.topNav.backBtn?.visibility = View.GONE
        // Prefilled with the address saved by setUserEmail after the last successful sign in.
        binding.loginAccountEditText.setText(SharedPreferencesUtil.get().getUserEmail())
        // The check box shows or hides the password; it flips its state on touch, before the click.
        binding.loginAddMsView.setOnClickListener {
            binding.loginPwdEditText.inputType = if (binding.loginAddMsView.isMakeSureClicked)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.loginForgetTView.setOnClickListener {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }
        binding.loginRegisterTView.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        // Local monitor mode works without an account, as the user page's link does.
        binding.loginNotnet.setOnClickListener {
            CommonInsUtil.setIsUseUDPReq(true)
            CommonInsUtil.setIsUseHTTPSReq(false)
            // The cookie is cleared both in the HTTP client and in stored preferences.
            HttpRequestUtil.GetObj().resetHTTPSCookie()
            SharedPreferencesUtil.get().saveCookieForOld("")
            startActivity(Intent(this, HomeRootViewActivity::class.java))
            // Finished so that Back from the home screen does not return here.
            finish()
        }
        binding.loginSubmitTextView.setOnClickListener { login() }
    }

    private fun login() {
        val email = binding.loginAccountEditText.text.toString().trim()
        val password = binding.loginPwdEditText.text.toString()
        // The address is checked first, then the password length; the first failure shows a
        // warning and stops before any request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToastShort("Please enter a valid email").iconWarning()
            return
        }
        if (!InputValidityUtil.isPwdValid(password)) {
            showToastShort("The password should be 6-16 digits long.").iconWarning()
            return
        }
        WaitDialog.show("Loading...")
        FunctionApi.login(email, password, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String?) {
                val userInfo = GsonUtils.toBean(JsonUserInfo::class.java, result)
                // A failed parse is shown as a server error; a non-zero error code shows the
                // server's own message.
                if (userInfo == null || userInfo.error != 0) {
                    TipDialog.show(if (userInfo == null) getString(R.string.server_error) else FunctionApi.getErrorString(userInfo), WaitDialog.TYPE.ERROR)
                    return
                }
                // The session is the cookie the server sets; only its value is kept.
                response?.headers("Set-Cookie")?.forEach { header ->
                    Cookie.parse(response.request.url, header)?.let {
                        SharedPreferencesUtil.get().saveCookie(response.request.url.toString(), it)
                    }
                }
                // Stored in preferences for later launches and set in CommonInsUtil for the
                // running app; HTTPS on and UDP off is the reverse of local mode.
                SharedPreferencesUtil.get().saveUserInfo(userInfo)
                SharedPreferencesUtil.get().savePrivilege(userInfo.privilege)
                SharedPreferencesUtil.get().setUserEmail(email)
                CommonInsUtil.setPrivilege(userInfo.privilege)
                CommonInsUtil.setUserAccountStr(email)
                CommonInsUtil.setIsLoginState(true)
                CommonInsUtil.setIsUseHTTPSReq(true)
                CommonInsUtil.setIsUseUDPReq(false)
                // Runs only after the account state above has been stored.
                MyFirebaseManager.getInstance().init(this@LoginActivity)
                TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                    .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                        override fun onDismiss(dialog: WaitDialog?) {
                            // The home screen opens when the success tip is dismissed, and this
                            // screen finishes so Back does not return to it.
                            startActivity(Intent(this@LoginActivity, HomeRootViewActivity::class.java))
                            finish()
                        }
                    })
            }
        })
    }
}
