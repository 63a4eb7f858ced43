/*
 * Lets the user view and change a device's solar working window, kept as a whole start hour and
 * end hour. onCreate inflates the layout, starts requestData, and then runs initView to wire the
 * listeners. The fetched config reaches updateUI on the UI thread, and updateUI overwrites both
 * time fields. Tapping either field opens one shared number picker. The submit button takes the
 * hour before ":" from each field and passes both to saveConfig, which builds a request map keyed
 * by transport mode and device model and sends it through FunctionApi.setDeviceConfig.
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
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DevModelType
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivitySunLightBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class SunlightActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or network callback can read it.
     */
    private lateinit var binding: ActivitySunLightBinding

    // Life cycle


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySunLightBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        requestData() // call request
        initView()
    }

    private fun initView() {
        binding.loadingView.bringToFront()
        // The reload view hides the loader and fetches the config again from scratch.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.hide()
            requestData()
        }

        // Event handler
        binding.sunlightSTValueEditText.setText(getString(R.string.noDisturbActivity_time_default))
        // Both time fields share one picker, and the clicked field is passed to it along with its
        // current text.
        binding.sunlightSTValueEditText.setOnClickListener {
            binding.numberPickerView.visibility = View.VISIBLE
            binding.numberPickerView.setCurrentClickedEdit(binding.sunlightSTValueEditText)
            binding.numberPickerView.setNumberPickerWithString(binding.sunlightSTValueEditText.text.toString())
        }

        binding.sunlightETValueEditText.setText(getString(R.string.noDisturbActivity_time_default))
        binding.sunlightETValueEditText.setOnClickListener {
            binding.numberPickerView.visibility = View.VISIBLE
            binding.numberPickerView.setCurrentClickedEdit(binding.sunlightETValueEditText)
            binding.numberPickerView.setNumberPickerWithString(binding.sunlightETValueEditText.text.toString())
        }

        binding.sunlightSubmitTextView.setOnClickListener {
            val stStrSplit = binding.sunlightSTValueEditText.text.toString()
            val etStrSplit = binding.sunlightETValueEditText.text.toString()

            // A "-" means a field still shows the "-- : 00" placeholder, so saving is refused.
            // Otherwise "7 : 00" splits on ":" to "7 ", which is trimmed and parsed to 7. The
            // start field is checked first, so its message wins when both fields are unset.
            if(!stStrSplit.contains("-")) {
                if(!etStrSplit.contains("-")){
                    saveConfig(stStrSplit.split(":").first().trim().toInt(), etStrSplit.split(":").first().trim().toInt())
                }else{
                    showToastShort("Please set end time.")
                }
            }else{
                showToastShort("Please set start time.")
            }
        }
    }

    /**
     * Fetch Data from Device
     */
    private fun requestData() {
        // Failure hides the loader and shows a long error toast on the UI thread. Success parses
        // the body as a JsonEmsConfigModel and treats an error value of 0 as valid.
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val jsonData: JsonEmsConfigModel =
                    GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                if (jsonData.error == 0) {
                    binding.loadingView.visibility = View.INVISIBLE
                    binding.loadingView.hide()

                    runOnUiThread {
                        updateUI(jsonData)
                    }
                } else {
                    // A nonzero error code only hides the loader, shows no message and leaves the
                    // fields unchanged.
                    runOnUiThread {
                        binding.loadingView.hide()
                    }
                }
            }
        })
    }

    /**
     * Modify UI design
     */
    private fun updateUI(data: JsonEmsConfigModel) {
        // The hour is cut at the first literal ".", so a value like "7.0" shows as "7 : 00"; the
        // submit handler then splits on ":" and parses the hour as an integer.
        binding.sunlightSTValueEditText.setText(( "${data.solarStart.toString().split(".").first()} : 00"))
        binding.sunlightETValueEditText.setText(( "${data.solarEnd.toString().split(".").first()} : 00"))

        // When pvWorking is present, its st and et replace the solarStart and solarEnd values set
        // above. A null field shows "-- : 00", which the submit handler then rejects until the
        // user picks a time.
        val tmp = data.pvWorking
        if (tmp != null) {
            if (tmp.st != null) {
                binding.sunlightSTValueEditText.setText(( "${tmp.st.toString().split(".").first()} : 00"))
            }else{
                binding.sunlightSTValueEditText.setText(("-- : 00"))
            }

            if (tmp.et != null) {
                binding.sunlightETValueEditText.setText(("${tmp.et.toString().split(".").first()} : 00"))
            }else{
                binding.sunlightETValueEditText.setText(("-- : 00"))
            }
        }
    }


    /**
     * Save config
     */
    private fun saveConfig(st: Int, et: Int) {
        WaitDialog.show("Setting..")

        val params: MutableMap<String, Any> = HashMap()
        // The HTTPS form identifies the device by serial, code and WLAN IP. The other form also
        // adds a Cmd code chosen by device model. In that form, DevId and DevCode both hold
        // getCurrentDevId.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            // request over HTTPS
            val devSn = CommonInsUtil.getCurrentDevSN()
            params["DevSn"] = devSn
            val devCode = CommonInsUtil.getCurrentDevId()
            params["DevCode"] = devCode
            val wlanIPAddr = HelperUtil.getWLANIPAddr(applicationContext)
            params["IP"] = wlanIPAddr
            // NetZeroPlus models take the hours under SolarStart and SolarEnd, while other models
            // use ST and ET. Either way the values are the whole hours parsed from the fields.
            params[if (!DevModelType.isDevNetZeroPlus()) "ST" else "SolarStart"] = st
            params[if (!DevModelType.isDevNetZeroPlus()) "ET" else "SolarEnd"] = et
        } else {
            // request with a command code
            val devOT = if (DevModelType.isDevNetZeroPlus()) 0x82 else 0x69
            params["Cmd"] = devOT
            val devId = CommonInsUtil.getCurrentDevId()
            params["DevId"] = devId
            val devCode = CommonInsUtil.getCurrentDevId()
            params["DevCode"] = devCode
            params[if (!DevModelType.isDevNetZeroPlus()) "ST" else "SolarStart"] = st
            params[if (!DevModelType.isDevNetZeroPlus()) "ET" else "SolarEnd"] = et
            val wlanIPAddr = HelperUtil.getWLANIPAddr(applicationContext)
            params["IP"] = wlanIPAddr
        }
        // Replaces the waiting dialog with a tip dialog. A transport failure shows the no-internet
        // error. An error value of 0 shows a success tip, and any other value shows FunctionApi's
        // error string as a warning.
        FunctionApi.setDeviceConfig(params, object: RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    TipDialog.show(this@SunlightActivity.getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }

            }
            override fun onSuccess(call: Call, response: Response, result: String) {
                val jsonData: JsonBase =
                    GsonUtils.toBean(JsonBase::class.java, result)
                if (jsonData.error == 0 ) {
                    TipDialog.show(this@SunlightActivity.getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    TipDialog.show(FunctionApi.getErrorString(jsonData), WaitDialog.TYPE.WARNING)
                }
            }
        })
    }
}
