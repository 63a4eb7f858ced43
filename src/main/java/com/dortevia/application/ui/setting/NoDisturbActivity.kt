/*
 * Loads the current device's do-not-disturb hours, shows them in two fields and saves hours the
 * user picks. onCreate sets up the fields and then calls requestData, whose callback passes the
 * config to updateUI. The submit button reads both fields back as hours and hands them to
 * saveConfig. saveConfig builds a request map whose keys depend on the transport and the device
 * model. It reports the outcome through TipDialog.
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
import com.dortevia.icannetzero.databinding.ActivityNoDisturbBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class NoDisturbActivity : BaseActivity() {
    private lateinit var binding: ActivityNoDisturbBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoDisturbBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs first, so the default text is in place before the asynchronous response
        // can overwrite it.
        initView()
        requestData()

    }

    private fun initView() {
        binding.noDisturbSTValueEditText.setText(getString(R.string.noDisturbActivity_time_default))
        // Both fields share one numberPickerView. setCurrentClickedEdit tells it which field to
        // write into, and the field's current text seeds its position.
        binding.noDisturbSTValueEditText.setOnClickListener {
            binding.numberPickerView.visibility = View.VISIBLE
            binding.numberPickerView.setCurrentClickedEdit(binding.noDisturbSTValueEditText)
            binding.numberPickerView.setNumberPickerWithString(binding.noDisturbSTValueEditText.text.toString())
        }

        binding.noDisturbETValueEditText.setText(getString(R.string.noDisturbActivity_time_default))
        binding.noDisturbETValueEditText.setOnClickListener {
            binding.numberPickerView.visibility = View.VISIBLE
            binding.numberPickerView.setCurrentClickedEdit(binding.noDisturbETValueEditText)
            binding.numberPickerView.setNumberPickerWithString(binding.noDisturbETValueEditText.text.toString())
        }

        binding.noDisturbSubmitTextView.setOnClickListener {

            val startTime = binding.noDisturbSTValueEditText.text.toString()
            val endTime = binding.noDisturbETValueEditText.text.toString()

            // Text containing "-" is treated as not yet chosen. The start time is checked first,
            // so a tap shows at most one toast.
            if (startTime.contains("-")) {
                showToastShort("Please set start time.")
                return@setOnClickListener
            }

            if (endTime.contains("-")) {
                showToastShort("Please set end time.")
                return@setOnClickListener
            }

            // Only the part before the first ":" is kept, so "8 : 00" becomes "8 " and then 8.
            // toInt throws if that part is not an integer.
            val stHour = startTime.split(":").first().trim().toInt()
            val etHour = endTime.split(":").first().trim().toInt()
            saveConfig(stHour, etHour)

        }


    }

    private fun requestData() {
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            // A failed fetch only shows a toast, and the fields keep their defaults.
            override fun onFailure(call: Call?, e: IOException?) {
                val err = e.toString()
                print(err)
                showToastLong(R.string.No_Internet)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val model = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                // Any error value other than 0 is ignored silently. The view update is posted to
                // the UI thread.
                if (model.error==0){
                    runOnUiThread {
                        updateUI(model)
                    }
                }
            }

        })

    }

    /**
     * Both fields are filled as "<hour> : 00", the shape the submit handler parses back by
     * splitting on ":".
     */
    private fun updateUI(model: JsonEmsConfigModel) {
        // The Kotlin split(String) takes "." literally, not as a regex, so a value like "8.0" is
        // cut at the dot and the field shows "8 : 00".
        binding.noDisturbSTValueEditText.text ="${model.notDisturbStart}".split(".").first() + " : 00"
        binding.noDisturbETValueEditText.text ="${model.notDisturbEnd}".split(".").first() + " : 00"
    }

    private fun saveConfig(st:Int, et: Int) {
        // The wait dialog shows before the map is built and the request is sent. Each callback
        // path then shows a TipDialog.
        WaitDialog.show("Setting..")
        //1. generate map data
        val map = HashMap<String, Any>()
        // The HTTPS path identifies the device by DevSn and DevCode. The other path sends a Cmd
        // number and uses getCurrentDevId for both DevId and DevCode.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            map["DevSn"] = CommonInsUtil.getCurrentDevSN()
            map["DevCode"] = CommonInsUtil.getCurrentDevId()
            map["IP"] = HelperUtil.getWLANIPAddr(applicationContext)
            // The key names depend on the model: NetZeroPlus devices use NotDisturbStart and
            // NotDisturbEnd, and others use ST and ET. The non-HTTPS branch makes the same choice.
            map[if (!DevModelType.isDevNetZeroPlus()) "ST" else "NotDisturbStart"] = st
            map[if (!DevModelType.isDevNetZeroPlus()) "ET" else "NotDisturbEnd"] = et
        } else {
            // The Cmd value also depends on the model: 130 for NetZeroPlus devices and 104 for
            // others.
            val cmd = if (DevModelType.isDevNetZeroPlus()) 130 else 104
            map["Cmd"] = cmd
            map["DevId"] = CommonInsUtil.getCurrentDevId()
            map["DevCode"] = CommonInsUtil.getCurrentDevId()
            map[if (!DevModelType.isDevNetZeroPlus()) "ST" else "NotDisturbStart"] = st
            map[if (!DevModelType.isDevNetZeroPlus()) "ET" else "NotDisturbEnd"] = et
            map["IP"] = HelperUtil.getWLANIPAddr(applicationContext)
        }


        //2. send request
        FunctionApi.setDeviceConfig(map, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                // A network failure shows the No_Internet text as an error tip.
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                // An error value of 0 shows the login_success string as a success tip. Any other
                // value shows FunctionApi's message for the response as a warning.
                if (jsonBase.error == 0) {
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                }else{
                    TipDialog.show(FunctionApi.getErrorString(jsonBase), WaitDialog.TYPE.WARNING)
                }
            }

        })


    }
}
