/*
 * Shows a device's low battery alarm SOC and backup reserved SOC as percentages and writes the
 * user's edits back to the device, together with an optional time-of-use rate plan. onCreate wires
 * the listeners in initView and then calls getConfig, whose response updateWithModel turns from
 * the device's tenths into percent values and allowed ranges. saveConfig checks the values, turns
 * them back into device units and posts them. Only when that post succeeds, and HTTPS requests are
 * in use, does it call setElectricPlan. ecname and epname are shared by the plan picker,
 * getElectricPlan and setElectricPlan, and offpeak_on_en from the config decides whether
 * "No-Rate-Plan" may be saved.
 */
package com.dortevia.application.ui.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsNa0CustomizedControlBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class UpcsNA0CustomizedControlActivity: BaseActivity() {
    private lateinit var binding: ActivityUpcsNa0CustomizedControlBinding

    /**
     * Selected rate class and plan names. They stay empty until the current-plan response or the
     * picker's sure listener sets them, and setElectricPlan sends them as they stand.
     */
    private var ecname = "";
    private var epname = "";
    private var dataMap: Map<String,Any> = HashMap();
    /**
     * Class names in the order the plan list response gives them, paired with epList, which maps
     * each class to its plan names.
     */
    private var ecList = ArrayList<String>()
    private var epList = HashMap<String, List<String>>()
    val TAG = "NA0CustomizedControl"
    /**
     * Stays -1 until getConfig succeeds, so the No-Rate-Plan check in saveConfig only blocks
     * saving once the config reports 1.
     */
    private var offpeak_on_en: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpcsNa0CustomizedControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners and default tab values are set before the config request, so a response always
        // finds them in place.
        initView()
        getConfig()
    }

    private fun initView() {
        binding.configSaveBtn.setOnClickListener{ saveConfig() }
        binding.tlTimer.setOnClickListener { startActivity(Intent(this, UpcsNA0TimerListActivity::class.java)) }
        // Tapping reload after a failure runs the whole config fetch again.
        binding.loadingView.loadingReloadView.setOnClickListener { getConfig() }
        // The rate-plan row is only shown and its data only fetched when HTTPS requests are in
        // use.
        if(CommonInsUtil.isIsUseHTTPSReq()) {
            binding.tlEcplan.visibility = View.VISIBLE
            getElectricPlan()
        }
        binding.tlEcplan.setOnClickListener {
            binding.viewTimeofusebased.show()
        }
        // The picker hands back both names, but only the plan name is displayed.
        binding.viewTimeofusebased.setSureListener { ec, ep ->
            ecname = ec; epname = ep;
            binding.tlEcplan.setValue(epname)
        }

        // Both SOC controls read 0.0 until updateWithModel overwrites them.
        binding.cvLowBatterySoc.tabValue = 0.0
        binding.cvBackupSoc.tabValue = 0.0
    }

    private fun getConfig() {
        binding.loadingView.show(this)
        FunctionApi.getDeviceConfig(object :RequestCallBack{
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel: JsonEmsConfigModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                if (baseModel.error == 0) {
                    CommonInsUtil.setCurrDevTimezone(baseModel.timeZone)
                    updateWithModel(baseModel)
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.INVISIBLE
                } else {
                    TipDialog.show(FunctionApi.getErrorString(baseModel), WaitDialog.TYPE.WARNING);
                    binding.loadingView.hide()
                }
            }
        })
    }


    /**
     * The whole body is wrapped in runOnUiThread, so it can be called from the network callback.
     */
    @SuppressLint("SetTextI18n")
    private fun updateWithModel(baseModel: JsonEmsConfigModel) = runOnUiThread {
        val reserved_generator_soc = 20;
        val forceGridStopChgSOC = baseModel.forceGridStopChgSoc
        val percentGrid_dt = 0.1
        // reserved_generator_soc/10 is integer division, giving 2. For example, a raw value of 520
        // becomes 52.0 - 2 = 50.0. At 20 or below the backup control keeps its previous value,
        // which is 0.0 on first load.
        if(forceGridStopChgSOC*percentGrid_dt > reserved_generator_soc/10) {
            binding.cvBackupSoc.tabValue = forceGridStopChgSOC*percentGrid_dt- (reserved_generator_soc/10)
        }

        // Raw tenths to percent, so 150 becomes 15.0. saveConfig multiplies by 10 to reverse this.
        binding.cvLowBatterySoc.tabValue = baseModel.lowBatterySoc*percentGrid_dt

        val pcsv = baseModel.pCSLoadTrace_En
        val dumpEnable = baseModel.dumpEnergyEn

        val alarmDsgSOC = baseModel.alarmDsgSOC
        // For example, alarmDsgSOC 100 gives 120, which is above 50, so the result is 12 + 2 = 14.
        // alarmDsgSOC 30 gives 50, not above 50, so the result is 30 + 2 = 32. alarmDsgSOC 0 gives
        // 0 + 2 = 2, which is raised to 5.
        var dischargeMinSOC = alarmDsgSOC + 20
        // Above 50 the value is scaled down, otherwise the raw alarm SOC is used
        dischargeMinSOC = if(dischargeMinSOC > 50) dischargeMinSOC/10 else alarmDsgSOC
        dischargeMinSOC += 2
        if(dischargeMinSOC < 5) dischargeMinSOC = 5;
        // The lower limit is the derived minimum and the upper limit is 90. The SGIPEn == 1 branch
        // below lowers the upper limit to 75.
        binding.cvBackupSoc.configSubTitle = "Limit ${dischargeMinSOC}-90 %"
        binding.cvBackupSoc.configOrang = "[{start:$dischargeMinSOC, end:90}]"
        if(baseModel.SGIPEn == 1){
            binding.cvBackupSoc.configSubTitle = "Limit ${dischargeMinSOC}-75 %"
            binding.cvBackupSoc.configOrang = "[{start:$dischargeMinSOC,end:75}]"
        }
        // Kept for the plan check in saveConfig.
        offpeak_on_en = baseModel.offpeakOnEn
    }

    /**
     * Each failed check shows a message and returns before anything is sent.
     */
    private fun saveConfig(){
        if(!binding.cvLowBatterySoc.valueIslegitimate){
            showToastLong("The set value of 'Low Battery Alarm SOC' must be in range")
            return
        }
        if(!binding.cvBackupSoc.valueIslegitimate){
            showToastLong("The set value of 'Backup Reserved SOC' must be in range")
            return
        }
        //valid ecplan
        if(offpeak_on_en == 1 && epname == "No-Rate-Plan"){
            MessageDialog.show(
                "Tips", "The “Time of Use Based” should not be set to the " +
                        "“No Rate Plan” option if the “Generator Port Control --> On-Grid " +
                        "Settings” is switched to “Only On During Offpeak”. ", "Ok"
            )
                .setOkButton { baseDialog: MessageDialog, v: View? -> false }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            return
        }

        // A tab value of -1.0 is passed on as -1. Otherwise percent goes back to tenths, so 15.0
        // becomes 150, with toInt truncating any fraction.
        val lowBatterySoc = if(binding.cvLowBatterySoc.tabValue == -1.0) -1 else (binding.cvLowBatterySoc.tabValue!!*10).toInt()

        // Reverses the offset from updateWithModel, so 50.0 becomes 500 + 20 = 520.
        val ChargeStartSOC = if(binding.cvBackupSoc.tabValue== -1.0) -1  else ((binding.cvBackupSoc.tabValue!!*10).toInt()+20)
        // The grid charge threshold is set 30 raw units below the stop threshold, so 520 gives
        // 490. A -1 stays -1.
        val GridDischargeSOC = if(ChargeStartSOC == -1) -1 else ChargeStartSOC-30
        val configSettings: Map<String, Any> = mapOf(
            "LowBatterySoc" to lowBatterySoc,
            "ForceGridStopCHG_SOC" to ChargeStartSOC,
            "ForceGridCHG_SOC"  to GridDischargeSOC
        )
        // Every path through the config callback, and through setElectricPlan when it is called,
        // ends with a TipDialog.
        WaitDialog.show("Setting...")
        FunctionApi.setDeviceConfig(configSettings, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR) }
            }
            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel = GsonUtils.toBean(JsonBase::class.java, result)
                if (baseModel.error == 0) {
                    // The rate plan is written only after the device config is accepted. A config
                    // error leaves the plan untouched. Locally there is no plan to write.
                    if (CommonInsUtil.isIsUseHTTPSReq()) {
                        setElectricPlan()
                    } else {
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                    }
                }else{
                    TipDialog.show(
                        FunctionApi.getErrorString(
                            baseModel
                        ), WaitDialog.TYPE.WARNING
                    )
                }
            }
        })
    }

    /**
     * The plan list request and the current-plan request are issued together, and their responses
     * may arrive in either order.
     */
    private fun getElectricPlan(){
        if(!CommonInsUtil.isIsUseHTTPSReq()){
            return
        }
        FunctionApi.getElectricPlan(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                showToastLong(R.string.No_Internet).iconError()
            }
            override fun onSuccess(call: Call, response: Response, result: String) {
                // Each entry in "data" carries an ECName and an EP list of EPName values. A
                // repeated ECName adds a second list entry, while the map keeps only the last plan
                // list for it.
                val jsonObject = GsonUtils.jsonStringToHashMap(result)
                val map = jsonObject.toMap()
                if (map!!.contains("data")) {
                    val data = map["data"] as List<Map<String, Any>>;
                    data.forEach {item: Map<String, Any> ->
                        val ecname = item["ECName"].toString();
                        val ep = item["EP"] as List<Map<String, Any>>;
                        var plans = ArrayList<String>()
                        ep.forEach {ep_item->
                            plans.add(ep_item["EPName"].toString())
                        };
                        ecList.add(ecname);
                        epList[ecname] = plans;
                    }
                    // The picker gets the complete lists only after the whole response has been
                    // parsed.
                    binding.viewTimeofusebased.updateList(ecList, epList);
                }
            }
        })
        FunctionApi.getCurrentElectricPlan(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                showToastLong(R.string.No_Internet).iconError()
            }
            override fun onSuccess(call: Call, response: Response, result: String) {
                val jsonObject = GsonUtils.jsonStringToHashMap(result);
                val map = jsonObject.toMap();
                // Server values replace whatever names were held before. When neither name is set
                // afterwards, both fall back to the No-Rate-Plan defaults, which saveConfig
                // refuses while offpeak_on_en is 1.
                if(map!!.containsKey("ECName"))
                    ecname = map["ECName"].toString();
                if(map!!.containsKey("EPName")) {
                    binding.tlEcplan.setValue(map["EPName"].toString())
                    epname = map["EPName"].toString();
                }
                if(TextUtils.isEmpty(ecname) && TextUtils.isEmpty(epname)){
                    epname = "No-Rate-Plan";
                    ecname = "0-NONE";
                }
                binding.tlEcplan.setValue(epname)
            }
        })
    }

    /**
     * Sends the names currently held, whether they came from the server or from the picker. On
     * success it shows the same success tip as the non-HTTPS save path.
     */
    private fun setElectricPlan(){
        FunctionApi.setCurrentElectricPlan(ecname, epname,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    TipDialog.show(getString(
                        R.string.No_Internet
                    ), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel = GsonUtils.toBean(JsonBase::class.java, result)
                if (baseModel.error == 0) {
                    TipDialog.show(getString(
                        R.string.login_success
                    ), WaitDialog.TYPE.SUCCESS)
                }else{
                    TipDialog.show(FunctionApi.getErrorString(
                        baseModel
                    ), WaitDialog.TYPE.WARNING)
                }
            }
        })
    }
}
