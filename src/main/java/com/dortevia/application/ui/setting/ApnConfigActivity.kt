/*
 * Loads the device's IMSI, APN, user and password settings from the server into four input views,
 * and lets the user send edited values back. onCreate wires the listeners and then calls
 * getDeviceInfo, which drives the loading view and fills the inputs only when the response error
 * code is 0. saveConfig checks the IMSI and APN inputs, copies all four values into a map and
 * posts it through FunctionApi.setDeviceConfig while a wait dialog is shown. Both requests show a
 * non-zero error code as a warning tip, with text from FunctionApi.getErrorString.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityApnConfigBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class ApnConfigActivity : BaseActivity() {

    private lateinit var binding: ActivityApnConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApnConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs first so the save and reload listeners exist before the first fetch can
        // finish or fail.
        initView()
        getDeviceInfo()
    }

    private fun initView() {
        binding.configSaveBtn.setOnClickListener { saveConfig() }
        binding.loadingView.loadingReloadView.setOnClickListener { getDeviceInfo() }
    }

    private fun getDeviceInfo() {
        binding.loadingView.show(this)
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            // A non-null call sets the no-internet message and a null call sets the generic
            // load-failure message, but the toast uses the no-internet string in both cases.
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    if (call != null) {
                        binding.loadingView.setMsgStr(getString(R.string.No_Internet))
                    } else binding.loadingView.setMsgStr(getString(R.string.fail_load_data_default))
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                // The JSON is parsed before posting to the UI thread, so only the view updates run
                // inside runOnUiThread.
                val jm = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                runOnUiThread {
                    if (jm.error == 0) {
                        binding.loadingView.hide()
                        // Only this success branch also sets the loading view to INVISIBLE; the
                        // failure and error branches just call hide().
                        binding.loadingView.visibility = View.INVISIBLE
                        binding.icImis.config = jm.imsi
                        binding.icApn.config = jm.apn
                        binding.icUser.config = jm.user
                        binding.icPassword.config = jm.password
                    } else {
                        TipDialog.show(FunctionApi.getErrorString(jm), WaitDialog.TYPE.WARNING)
                        binding.loadingView.hide()
                    }
                }
            }
        })
    }

    private fun saveConfig() {
        // Only an error value equal to true blocks saving. User and password are never checked, so
        // they can be sent empty.
        if (binding.icImis.error == true) {
            showToastLong("Please enter the Imsi")
            return
        }
        if (binding.icApn.error == true) {
            showToastLong("Please enter the Apn")
            return
        }
        // A null input is sent as an empty string, so the map always holds all four keys.
        val imis = binding.icImis.config ?: ""
        val apn = binding.icApn.config ?: ""
        val user = binding.icUser.config ?: ""
        val password = binding.icPassword.config ?: ""
        WaitDialog.show("Loading...")
        val t: MutableMap<String, Any> = mutableMapOf()
        t["imsi"] = imis
        t["apn"] = apn
        t["user"] = user
        t["password"] = password
        FunctionApi.setDeviceConfig(t, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                System.out.print(e.toString())
                WaitDialog.dismiss()
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jj = GsonUtils.toBean(JsonBase::class.java, result)
                if (jj.error == 0) {
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    TipDialog.show(FunctionApi.getErrorString(jj), WaitDialog.TYPE.WARNING)
                }
            }
        })
    }
}
