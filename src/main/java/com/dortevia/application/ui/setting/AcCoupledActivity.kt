/*
 * Activity screen for viewing and editing AC-coupled battery settings in two panels, Load and
 * Generator, switched by a two-button selector. On creation it wires every listener, then requests
 * the device's current settings. The settings response sets each panel's enable switch, SOC fields
 * and allowed ranges, and opens the Generator panel when generator mode is active. Each panel's
 * save button checks its fields only while that panel's switch is on, builds a key/value map, and
 * sends it through FunctionApi.setDeviceConfig behind a wait dialog. SOC values from the device
 * are divided by ten for display, and the coupled value is shifted by 61.
 */
package com.dortevia.application.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.DropMenuAdapter
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceInfoModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityAcCoupledBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import kotlin.math.max

/**
 * Also acts as a DropMenuAdapter over the fixed labels in dropItems.
 */
class AcCoupledActivity : BaseActivity(), DropMenuAdapter {
    private lateinit var binding: ActivityAcCoupledBinding

    /**
     * Positions 0 and 1 map to "Load" and "Generator" in getCount and getContentMenuView.
     */
    private val dropItems = arrayListOf("Load", "Generator")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcCoupledBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Listeners, including the reload tap on the loading view, are attached before
        // getDeviceInfo shows that loading view.
        initView()
        getDeviceInfo()
    }

    private fun initView() {
        // The Load button starts selected; only the tap handlers below and a generator-mode
        // response change the selection.
        binding.selectType.leftBtnSelectedAndViewChange()
        binding.selectType.leftTView.setOnClickListener {
            binding.selectType.leftBtnSelectedAndViewChange()
            binding.generatorTypePortContent.visibility=View.GONE
            binding.loadTypePortContent.visibility=View.VISIBLE
        }
        binding.selectType.rightTView.setOnClickListener {
            binding.selectType.rightBtnSelectedAndViewChange()
            binding.generatorTypePortContent.visibility=View.VISIBLE
            binding.loadTypePortContent.visibility=View.GONE
        }

        // Turning the Load switch on shows its panel and overwrites whatever was shown with
        // defaults of 65, 90 and 95. Turning it off only hides the panel and keeps the field
        // values.
        binding.loadTlEnable.setOnSwitchClick{
            binding.loadLlAcsetting.visibility = if (it) View.VISIBLE else View.GONE
            if (it){
                binding.loadCvCoupled.setRightValue("65")
                binding.loadCvACCoupledStartCHGSOC.setRightValue("90")
                binding.loadCvACCoupledStopCHGSOC.setRightValue("95")
            }
        }

        binding.generatorTlEnable.setOnSwitchClick{
            binding.generatorLlAcsetting.visibility = if (it) View.VISIBLE else View.GONE
            if (it){
                binding.generatorCvACCoupledStartCHGSOC.setRightValue("90")
                binding.generatorCvACCoupledStopCHGSOC.setRightValue("95")
            }
        }

        binding.loadCvACCoupledStopCHGSOC.setValueChangedCallback{
            // An empty field counts as 95, and any other text is parsed as a decimal, truncated
            // and raised to at least 95. For example, "96.7" becomes 96 and "90" becomes 95.
            val value = if (it.toString().isEmpty()) 95 else max(95,it.toString().toDouble().toInt())
            // For 95 and 96 the start limit is five below the stop value, so 96 gives a range of
            // 85–91.
            if (value in 95  until 97){
                binding.loadCvACCoupledStartCHGSOC.setConfigSubTitle("85% - "+ (value-5) + "%")
                binding.loadCvACCoupledStartCHGSOC.setConfigRange("[{start:85,end:${value-5}}]")
            }
            // For 97 and 98 the start limit stays at 95. A value of 99 or more matches neither
            // branch and leaves the previous range in place.
            if (value in 97  .. 98){
                binding.loadCvACCoupledStartCHGSOC.setConfigSubTitle("85% - "+ (95) + "%")
                binding.loadCvACCoupledStartCHGSOC.setConfigRange("[{start:85,end:95}]")
            }
        }

        binding.generatorCvACCoupledStopCHGSOC.setValueChangedCallback {
            // An empty field counts as 10, and other input is truncated and raised to at least 10.
            // The start range therefore ends at 5 or more, e.g. 50 gives 1–45. A value of 99 or
            // more keeps the old range.
            val value = if (it.toString().isEmpty()) 10 else max(10,it.toString().toDouble().toInt())
            if (value < 99){
                binding.generatorCvACCoupledStartCHGSOC.setConfigSubTitle("1% - "+ (value-5) + "%")
                binding.generatorCvACCoupledStartCHGSOC.setConfigRange("[{start:1,end:${value-5}}]")
            }
        }

        binding.loadConfigSaveBtn.setOnClickListener {
            saveLoadConfig()
        }

        binding.generatorConfigSaveBtn.setOnClickListener {
            saveGeneratorConfig()
        }
        binding.loadingView.loadingReloadView.setOnClickListener{
            getDeviceInfo()
        }
    }

    private fun saveLoadConfig() {
        // The empty branch is the passing case. If any field's error is anything other than false,
        // saving stops only while the switch is on. With the switch off, the SOC fields are not
        // sent, so their errors do not matter.
        if (binding.loadCvACCoupledStartCHGSOC.error == false && binding.loadCvACCoupledStopCHGSOC.error == false && binding.loadCvCoupled.error == false){

        }else{
            if (binding.loadTlEnable.getSwitchIsCheck()){
                showToastLong("Settings must be in the range")
                return
            }
        }
        var coupledStartCHGValue = -1
        // An empty field is sent as -1, the same marker getDeviceInfo turns back into an empty
        // field.
        coupledStartCHGValue = if(binding.loadCvACCoupledStartCHGSOC.rightValue.isEmpty()) -1 else { binding.loadCvACCoupledStartCHGSOC.originalDataValue}
        var coupledStopCHGValue = -1
        coupledStopCHGValue = if (binding.loadCvACCoupledStopCHGSOC.rightValue.isEmpty()) -1 else { binding.loadCvACCoupledStopCHGSOC.originalDataValue}
        // The device stores this setting offset by 61, so a shown 65 is sent as 4. This matches
        // the +61 applied when loading.
        val coupledValue = binding.loadCvCoupled.originalDataValue

        // Disabling sends only ACCoupledEn=0 and Ac_Coupled=0, so the SOC keys are not included in
        // that request.
        val config = if (binding.loadTlEnable.getSwitchIsCheck()){
            mapOf(
                "ACCoupledStartCHGSOC" to coupledStartCHGValue,
                "ACCoupledStopCHGSOC" to coupledStopCHGValue,
                "ACCoupledEn" to 1 ,
                "Ac_Coupled" to coupledValue-61
            )
        }else{
            mapOf(
                "ACCoupledEn" to 0 ,
                "Ac_Coupled" to 0
            )
        }
        WaitDialog.show("Setting...")
        FunctionApi.setDeviceConfig(
            config,
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    // The failure path dismisses the wait dialog itself before showing the
                    // no-connection toast.
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, results: String) {
                    val model =
                        GsonUtils.toBean(JsonBase::class.java, results)
                    // An error of 0 is success; any other code is turned into a message by
                    // FunctionApi.getErrorString.
                    if (model.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)

                    } else {
                        TipDialog.show(FunctionApi.getErrorString(model), WaitDialog.TYPE.WARNING)
                    }
                }
            })
    }

    private fun saveGeneratorConfig() {
        // Same check as the Load panel, with only two fields and the generator switch deciding
        // whether errors block saving.
        if (binding.generatorCvACCoupledStartCHGSOC.error == false && binding.generatorCvACCoupledStopCHGSOC.error == false){

        }else{
            if (binding.generatorTlEnable.getSwitchIsCheck()){
                showToastLong("Settings must be in the range")
                return
            }
        }
        var coupledStartCHGValue = -1
        coupledStartCHGValue = if(binding.generatorCvACCoupledStartCHGSOC.rightValue.isEmpty()) -1 else { binding.generatorCvACCoupledStartCHGSOC.originalDataValue}
        var coupledStopCHGValue = -1
        coupledStopCHGValue = if (binding.generatorCvACCoupledStopCHGSOC.rightValue.isEmpty()) -1 else { binding.generatorCvACCoupledStopCHGSOC.originalDataValue}

        val config = if (binding.generatorTlEnable.getSwitchIsCheck()){
            // GenLoad_Type 2 marks generator mode. This is the same value getDeviceInfo tests to
            // turn the generator switch on.
            mapOf(
                "GenLoad_Type" to 2 ,
                "BatOpenGenLoadSOC" to coupledStartCHGValue,
                "BatCloseGenLoadSOC" to coupledStopCHGValue,
            )
        }else{
            // Disabling sends GenLoad_Type 0 and leaves the SOC keys out of the request.
            mapOf(
                "GenLoad_Type" to 0
            )
        }
        WaitDialog.show("Setting...")
        FunctionApi.setDeviceConfig(
            config,
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, results: String) {
                    val model =
                        GsonUtils.toBean(JsonBase::class.java, results)
                    if (model.error == 0) {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)

                    } else {
                        TipDialog.show(FunctionApi.getErrorString(model), WaitDialog.TYPE.WARNING)
                    }
                }
            })
    }

    /**
     * Starts up to two requests. The legacy device-info request runs only when HTTPS requests are
     * off and only decides whether the Load/Generator selector shows. The config request always
     * runs and fills every field. Over HTTPS, the inverter model comes from the config response
     * instead.
     */
    private fun getDeviceInfo(){
        binding.loadingView.show(this)
        // 非https 请求使用旧接口获取
        if (!CommonInsUtil.isIsUseHTTPSReq()) {
            FunctionApi.getDeviceInfo(object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    // This failure only shows a toast; the loading view is hidden by the config
                    // request's handlers.
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, results: String) {

                    val model =
                        GsonUtils.toBean(
                            JsonDeviceInfoModel::class.java,
                            results
                        )

                    if (model.error == 0) {
                        // The view changes are posted to the UI thread from the network callback.
                        runOnUiThread {
                            // The Load/Generator selector is shown only for models whose name
                            // contains "100A"; a missing model name hides it.
                            if (model.inverterModel?.model?.contains("100A") == true){
                                binding.selectType.visibility=View.VISIBLE
                                binding.selectTypeTitle.visibility=View.VISIBLE
                            }else{
                                binding.selectType.visibility=View.GONE
                                binding.selectTypeTitle.visibility=View.GONE
                            }

                        }

                    } else {

                        TipDialog.show(FunctionApi.getErrorString(model.error), WaitDialog.TYPE.WARNING)
                        binding.loadingView.hide()
                    }
                }
            })
        }

        FunctionApi.getDeviceConfig( object :RequestCallBack{
            override fun onFailure(call: Call?, e: IOException?) {
                this@AcCoupledActivity.runOnUiThread {
                    // The shown message depends on whether a Call object was passed in.
                    binding.loadingView.setMsgStr(if (call != null) getString(R.string.No_Internet) else getString(R.string.fail_load_data_default))
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet)
                }
            }

            override fun onSuccess(call: Call?, response: Response?, results: String) {
                val resultJson = GsonUtils.toBean(JsonEmsConfigModel::class.java, results)
                if (resultJson.error == 0){

                    this@AcCoupledActivity.runOnUiThread {
                        binding.loadingView.hide()
                        // After hide(), the view is also set INVISIBLE so the panels beneath are
                        // not covered.
                        binding.loadingView.visibility = View.INVISIBLE
                        // 如果是https 获取
                        if (CommonInsUtil.isIsUseHTTPSReq()) {
                            val inverterModel=resultJson.inverterModel;
                            if (inverterModel!=null&&inverterModel.contains("100A")){
                                binding.selectType.visibility=View.VISIBLE
                                binding.selectTypeTitle.visibility=View.VISIBLE
                            }else{
                                binding.selectType.visibility=View.GONE
                                binding.selectTypeTitle.visibility=View.GONE
                            }
                        }
                        // Only 0 turns the Load switch off; any other value turns it on and shows
                        // the panel.
                        if (resultJson.acCoupledEn == 0){
                            binding.loadLlAcsetting.visibility = View.GONE
                            binding.loadTlEnable.setClickSwitch(false)
                        }else{
                            binding.loadLlAcsetting.visibility = View.VISIBLE
                            binding.loadTlEnable.setClickSwitch(true)
                        }
                        // The range is derived from the stored stop SOC: 950 becomes 95, so the
                        // range is 1–90. The load stop-SOC listener later replaces this with an
                        // 85-based range whenever that value changes.
                        binding.loadCvACCoupledStartCHGSOC.setConfigSubTitle("1% - "+(resultJson.acCoupledStopCHGSOC*0.1).toInt().minus(5) + "%")
                        binding.loadCvACCoupledStartCHGSOC.setConfigRange("[{start:1,end:${(resultJson.acCoupledStopCHGSOC*0.1).toInt().minus(5)}}]")
                        // -1 shows as empty; otherwise tenths are truncated to whole percent, so
                        // 905 shows "90".
                        binding.loadCvACCoupledStartCHGSOC.setRightValue(
                            if (resultJson.acCoupledStartCHGSOC==-1) "" else (resultJson.acCoupledStartCHGSOC*0.1).toInt().toString())
                        binding.loadCvACCoupledStopCHGSOC.setRightValue(
                            if (resultJson.acCoupledStopCHGSOC==-1) "" else (resultJson.acCoupledStopCHGSOC*0.1).toInt().toString())
                        // Generator mode (2) also switches the selector and visible content to the
                        // Generator panel, overriding the Load default set in initView.
                        if (resultJson.genLoadType != 2){
                            binding.generatorLlAcsetting.visibility = View.GONE
                            binding.generatorTlEnable.setClickSwitch(false)
                        }else{
                            binding.selectType.rightBtnSelectedAndViewChange()
                            binding.generatorTypePortContent.visibility=View.VISIBLE
                            binding.loadTypePortContent.visibility=View.GONE
                            binding.generatorLlAcsetting.visibility = View.VISIBLE
                            binding.generatorTlEnable.setClickSwitch(true)
                        }
                        // The generator range is built the same way from BatCloseGenLoadSOC, e.g.
                        // 800 gives 1–75.
                        binding.generatorCvACCoupledStartCHGSOC.setConfigSubTitle("1% - " + (resultJson.batCloseGenLoadSOC*0.1).toInt().minus(5) + "%")
                        binding.generatorCvACCoupledStartCHGSOC.setConfigRange("[{start:1,end:${(resultJson.batCloseGenLoadSOC*0.1).toInt().minus(5)}}]")
                        binding.generatorCvACCoupledStartCHGSOC.setRightValue(
                            if (resultJson.batOpenGenLoadSOC==-1) "" else (resultJson.batOpenGenLoadSOC*0.1).toInt().toString()
                        )
                        binding.generatorCvACCoupledStopCHGSOC.setRightValue(
                            if (resultJson.batCloseGenLoadSOC==-1) "" else (resultJson.batCloseGenLoadSOC*0.1).toInt().toString())
                        // A stored 4 shows as 65. Zero or negative values fall back to the default
                        // 65, which is then saved as 4.
                        if (resultJson.acCoupled > 0){
                            binding.loadCvCoupled.setRightValue((resultJson.acCoupled + 61).toString())
                        }else{
                            binding.loadCvCoupled.setRightValue("65")
                        }
                    }
                }
                else {
                    TipDialog.show(FunctionApi.getErrorString(resultJson), WaitDialog.TYPE.WARNING)
                    binding.loadingView.hide()
                }


            }

        })
    }

    /**
     * Always 2, the size of the fixed label list.
     */
    override fun getCount(): Int {
        return dropItems.size
    }

    /**
     * Builds a new TextView on each call. The dimension is converted from pixels to sp because the
     * textSize setter takes sp.
     */
    override fun getContentMenuView(position: Int, container: ViewGroup?): View {
        val mTViewCache = TextView(container!!.context)
        mTViewCache.setTextColor(Color.WHITE)
        mTViewCache.text = dropItems[position]
        mTViewCache.textSize = DensityUtil.px2sp(this, resources.getDimension(R.dimen.sp_24))
        mTViewCache.gravity = Gravity.CENTER
        return mTViewCache
    }

    /**
     * Selecting a tab only logs its position; no panel or stored value changes.
     */
    override fun selectTabView(position: Int, titleParentView: TextView?, selectTabView: TextView?) {
        Log.i("DropView", "" + position)
    }
}
