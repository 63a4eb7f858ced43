/*
 * Account screen that shows the stored user name and email, and offers logout, password change and
 * a switch into local mode. Logout shows a wait dialog and calls FunctionApi.loginout; both the
 * success and failure callbacks run logoutAction. That method clears the HTTPS cookie and the
 * saved old cookie, deletes every locally stored device, and opens LoginActivity once its tip is
 * dismissed. callService turns the end of a string resource into a link. Tapping it switches
 * CommonInsUtil to UDP requests with HTTPS off, clears the same cookies, and opens
 * HomeRootViewActivity.
 */
package com.dortevia.application.ui.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpRequestUtil
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.HomeRootViewActivity
import com.dortevia.application.ui.authorization.LoginActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUserInfoBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class UserInfoActivity : BaseActivity() {
    lateinit var binding: ActivityUserInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        if (!binding.topNav.hasOnClickListeners()) {
            val navBackButton = binding.topNav.backBtn
            navBackButton?.setOnClickListener {
                finish()
            }
        }
        // The non-null assertion throws if no user info is stored, so this screen needs a prior
        // login that saved it.
        val userInfo = SharedPreferencesUtil.get().getUserInfo()
        binding.userInfoNickName.text = userInfo!!.userName
        binding.userInfoEmail.text = userInfo.userEmail

        binding.logoutBtn.setOnClickListener {
            WaitDialog.show("Loading...")
            FunctionApi.loginout(object : RequestCallBack {
                // Because the failure path also calls logoutAction, the local sign-out happens
                // even when the server cannot be reached.
                override fun onFailure(call: Call, e: IOException) {
                    //注销失败，兜底处理
                    logoutAction()
                }
                override fun onSuccess(call: Call, response: Response, str: String) {
                    logoutAction()
                }
            })
        }

        binding.changePasswordBtn.setOnClickListener {
            val intent = Intent(this, ChangePasswordActivity::class.java)
            startActivity(intent)
        }

        val text = getString(R.string.no_internet_enter_local_monitor_mode)
        callService(text,binding.localModeTips)
    }

    /**
     * The cookies and the device table are cleared before the tip appears, so the session data is
     * gone even if the user never dismisses it.
     */
    internal fun logoutAction(){
        HttpRequestUtil.GetObj().resetHTTPSCookie()
        SharedPreferencesUtil.get().saveCookieForOld("")
        // This removes all device rows, so the next account starts with an empty home device list.
        HomeRootDeviceListDatabase().deleteDeviceAll(this)
        TipDialog.show(
            getString(R.string.login_success),
            WaitDialog.TYPE.SUCCESS
        )
            .setDialogLifecycleCallback(
                object :
                    DialogLifecycleCallback<WaitDialog?>() {
                    override fun onDismiss(dialog: WaitDialog?) {
                        startActivity(
                            Intent(
                                this@UserInfoActivity,
                                LoginActivity::class.java
                            )
                        )
                        // Finishing after starting LoginActivity takes this screen off the back
                        // stack.
                        finish()
                    }
                })
    }

    private fun callService(content: String,tvCs: TextView){
        val style = SpannableStringBuilder(content)
        // The link starts two characters after the first "?". For "No internet? Enter local mode",
        // the "?" is at 11, so the span runs from 13 to the end and covers "Enter local mode". If
        // there is no "?", indexOf returns -1 and the span starts at 1.
        val index = content!!.indexOf("?")+2
        style.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击事件处理
                    CommonInsUtil.setIsUseUDPReq(true)
                    CommonInsUtil.setIsUseHTTPSReq(false)
                    HttpRequestUtil.GetObj().resetHTTPSCookie()
                    SharedPreferencesUtil.get().saveCookieForOld("")
                    startActivity(Intent(this@UserInfoActivity, HomeRootViewActivity::class.java))
                    finish()
                }

                // This draws the linked part with a fixed colour and an underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#056508")
                    ds.isUnderlineText = true
                }
            },
            index, content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight stops the tapped link from showing a coloured background.
        tvCs.highlightColor = Color.TRANSPARENT
        tvCs.text = style
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvCs.movementMethod = LinkMovementMethod.getInstance()
    }

}
