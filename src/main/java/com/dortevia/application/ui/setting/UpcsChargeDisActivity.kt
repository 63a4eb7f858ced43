/*
 * Shows a device's charge/discharge power setting and lets the user change or delete it. On
 * creation, initData fetches the device config and puts the stored power into the edit field. The
 * submit button sends the field's value through submit. The delete button asks for confirmation,
 * then calls submit with Int.MAX_VALUE, which also sets the force flag to 1. Network callbacks may
 * arrive off the main thread, so some UI updates are wrapped in runOnUiThread.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsChargeDisBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class UpcsChargeDisActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and initData run; any earlier access throws because it
     * is lateinit.
     */
    private lateinit var binding: ActivityUpcsChargeDisBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsChargeDisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()

    }

    private fun initView() {
        binding.chargeDisSubmitTextView.setOnClickListener {
            val power = binding.chargeDisValueEditText.tabValue
            // A null field value is sent as 0, and toInt drops the fraction, so 1500.7 is sent as
            // 1500.
            submit(power?.toInt() ?:0)
        }

        binding.chargeDisDeleteTextView.setOnClickListener {
            deleteSubmit()
        }
    }

    private fun initData() {
        binding.loadingView.show(this@UpcsChargeDisActivity)
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            // An error value of 0 means success. Any other value is turned into a warning through
            // FunctionApi.getErrorString.
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val dataBeans = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                if (dataBeans.error == 0) {
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.INVISIBLE
                    runOnUiThread{
                        binding.chargeDisValueEditText.tabValue = if (dataBeans.pCSChgDSGPower == "2147483647") 0.0 else dataBeans.pCSChgDSGPower.toDouble()
                    }
                } else {
                    val errorString = FunctionApi.getErrorString(dataBeans)
                    TipDialog.show(errorString, WaitDialog.TYPE.WARNING)
                    binding.loadingView.hide()
                }
            }


        })
    }

    /**
     * Checks run in order: field validation, then device model, then the request.
     */
    private fun submit(value:Int) {
        WaitDialog.show("Setting...")
        // The wait dialog is already shown before these checks, so an early return must dismiss or replace it.
        if (binding.chargeDisValueEditText.error == true) {
            WaitDialog.dismiss()
            showToastLong("It must be between -70000 and 70000. ")
            return
        }
        // Only these two model strings reach the request; every other model stops at the warning
        // below.
        if (CommonInsUtil.getCurrentDevModel() == "PNZ-UN0" || CommonInsUtil.getCurrentDevModel() == "PBG-NA0") {

        } else {
            TipDialog.show("This function can not set by remote model", WaitDialog.TYPE.WARNING)
            return
        }


        // Only the delete value sets the flag. For example, 3000 sends CHG_DSGForce_En 0 and
        // PCSChg_DSGPower 3000, while Int.MAX_VALUE sends 1 and 2147483647.
        val forceEn:Int = if (value == Int.MAX_VALUE) 1 else 0
        // LinkedHashMap keeps the two keys in insertion order in the map passed to
        // setDeviceConfig.
        val tab = LinkedHashMap<String, Any>()
        tab["CHG_DSGForce_En"] = forceEn
        tab["PCSChg_DSGPower"] = value
        FunctionApi.setDeviceConfig(tab as Map<String, Any>, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val dataBeans = GsonUtils.toBean(JsonBase::class.java, result)
                // The outcome replaces the "Setting..." wait dialog with a success or warning tip,
                // based on the response's error value.
                if (dataBeans.error == 0) {
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    val errorString = FunctionApi.getErrorString(dataBeans)
                    TipDialog.show(errorString, WaitDialog.TYPE.WARNING)
                }
            }

        })
    }

    private fun deleteSubmit() {
        MessageDialog.show("Tips", "Are you sure you want to delete this instruction?", "Delete", "Cancel")
            .setOkTextInfo(
                TextInfo().setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                    .setFontColor(ContextCompat.getColor(this, R.color.app_red))
            )
            .setOkButton { _, _ ->
                // Int.MAX_VALUE is sent as the "delete" marker value
                submit(Int.MAX_VALUE)
                false
            }
            .setCancelButton { _, _ -> false }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
    }

}
