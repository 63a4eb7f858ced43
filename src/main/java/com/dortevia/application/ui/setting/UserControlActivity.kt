/*
 * Screen that reads a device's energy configuration, lets the user edit the backup SOC, the
 * low-battery SOC and one of three operating modes, and writes them back. onResume calls
 * getConfig, which scales the raw values by 0.1 for display, sets the allowed backup range and
 * restores the mode; saveConfig reverses that mapping into request parameters and passes them to
 * saveRequest. In HTTPS mode, getElectricPlan also fetches the time-of-use companies and plans and
 * the current choice. After a successful device save, setElectricPlan sends that choice. ecname
 * and epname are shared by the picker, the fetch and the save, and offpeak_on_en and
 * genOrLoadType, copied in getConfig, decide whether "No-Rate-Plan" is refused.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.DropMenuAdapter
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUserControlBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class UserControlActivity : BaseActivity(), DropMenuAdapter {
    private lateinit var binding: ActivityUserControlBinding
    /**
     * Both start at -1 and only take server values once getConfig succeeds, so until then the
     * "No-Rate-Plan" checks in the picker listener and saveRequest never block anything.
     */
    private var offpeak_on_en: Int? = -1
    private var genOrLoadType: Int? = -1
    /**
     * Selected company and plan names; the picker, getCurrentElectricPlan's response and the
     * empty-name fallbacks all overwrite them, and setElectricPlan sends whatever they hold.
     */
    private var ecname: String = ""
    private var epname: String = ""
    private var dataMap: Map<String, Any> = HashMap()
    /**
     * Filled by getElectricPlan: ecList gets one entry per company in response order, and epList
     * maps each company name to its plan names, so a repeated company name appears twice in ecList
     * while epList keeps the later plan list.
     */
    private var ecList = ArrayList<String>()
    private var epList = HashMap<String, List<String>>()

    /**
     * Menu positions 0, 1 and 2 index these labels and are the same values saveConfig switches on
     * and getConfig restores.
     */
    private val dropItems = arrayListOf(
        "Self Sufficiency",
        "Meter Zero",
        "Excess Solar to the Grid"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The time-of-use row is shown and filled only in HTTPS mode; otherwise it keeps its
        // layout visibility and no plan requests are made.
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            binding.tlEcplan.visibility = View.VISIBLE
            getElectricPlan()
        }
        binding.cvModel.setDropMenuAdapter(this)
        binding.configSaveBtn.setOnClickListener {
            saveConfig()
        }
        binding.tlTimer.setOnClickListener {
            startActivity(Intent(this, UpcsTimerListActivity::class.java))
        }
        // Raised above the sibling views so the loading overlay and its reload button draw on top
        // of the form.
        binding.loadingView.bringToFront()
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.hide()
            getConfig()
        }
        binding.tlEcplan.setOnClickListener {
            binding.viewTimeofusebased.show()
        }
        // A "No-Rate-Plan" choice is refused only when offpeak_on_en and genOrLoadType are both 1;
        // in that case a dialog appears and ecname, epname and the row text keep their previous
        // values. Every other choice is stored and shown.
        binding.viewTimeofusebased.setSureListener { company, plan ->
            if (offpeak_on_en == 1 && plan == "No-Rate-Plan") {
                if (genOrLoadType == 1) {
                    MessageDialog.show(
                        "Tips",
                        "The “Time of Use Based” should not be set to the “No Rate Plan” option if the configuration of Settings in “Generator Port Control > Appliance Mode > On-Grid Settings” is switched to “Only On During Offpeak”. ",
                        "Ok"
                    ).setOkButton { _, _ ->
                        false
                    }.setCancelable(false).maxWidth = resources.displayMetrics.widthPixels - 80
                } else {
                    ecname = company
                    epname = plan
                    binding.tlEcplan.setValue(epname)
                }
            } else {
                ecname = company
                epname = plan
                binding.tlEcplan.setValue(epname)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the front, for example after the timer list, so
        // the form is reloaded from the device each time.
        getConfig()
    }

    private fun getConfig() {
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonEmsConfigModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                if (jsonEmsConfigModel.error == 0) {
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.INVISIBLE
                    CommonInsUtil.setCurrDevTimezone(jsonEmsConfigModel.timeZone)

                    runOnUiThread {
                        // The backup field is set only when the raw stop value exceeds 20; for
                        // example 500 gives 50.0 - 2.0 = 48, shown as "48". At 20 or below the
                        // field keeps its previous text.
                        if (jsonEmsConfigModel.forceGridStopChgSoc * 0.1 > 2.0) {
                            binding.cvBackupSoc.setRightValue(
                                (jsonEmsConfigModel.forceGridStopChgSoc * 0.1 - 2.0).toInt()
                                    .toString()
                            )
                        }
                        // -1 from the server is shown as an empty field; other values are scaled
                        // and truncated, so 150 shows as "15".
                        binding.cvLowBatterySoc.setRightValue(if (jsonEmsConfigModel.lowBatterySoc == -1) "" else (jsonEmsConfigModel.lowBatterySoc * 0.1).toInt().toString())
                        // The ITC row is only ever hidden here, never made visible again by this
                        // screen.
                        if (jsonEmsConfigModel.ITCEn != 1) {
                            binding.tlItc.visibility = View.GONE
                        }

                        val pcsLoadTrace = jsonEmsConfigModel.pCSLoadTrace_En
                        val dumpEnergy = jsonEmsConfigModel.dumpEnergyEn
                        // The mode is restored only while the backup row is visible. When trace
                        // and dump are both 1 it picks index 2; otherwise meterEn is used directly
                        // as the index, mirroring the 0/1/2 table in saveConfig.
                        if (binding.cvBackupSoc.visibility == View.VISIBLE) {
                            if (pcsLoadTrace == 1 && dumpEnergy == 1) {
                                binding.cvModel.setCurrentSelected(2)
                            } else {
                                binding.cvModel.setCurrentSelected(jsonEmsConfigModel.meterEn)
                            }
                        }

                        // Lower bound of the backup SOC range, never below 5 %
                        var alarm = jsonEmsConfigModel.alarmDsgSOC
                        // Tracing the branches: alarmDsgSOC 100 gives 120, above 50, so alarm
                        // becomes 12 and the range reads "12-90 %". For 20, the sum is 40, so
                        // alarm stays 20. For 2, the sum is 22, so alarm stays 2 and is then
                        // raised to 5.
                        val raisedAlarm = alarm + 20
                        if (raisedAlarm > 50) {
                            alarm = raisedAlarm / 10
                        }
                        if (alarm < 5) {
                            alarm = 5
                        }
                        binding.cvBackupSoc.configSubTitle = "$alarm-90 %"
                        binding.cvBackupSoc.configRange = "[{start:$alarm, end:90}]"
                        // Without SGIP the range tops out at 90 and the SGIP row is hidden; with
                        // SGIP the row stays and the upper end drops to 75.
                        if (jsonEmsConfigModel.SGIPEn != 1) {
                            binding.tlSgip.visibility = View.GONE
                        } else {
                            binding.cvBackupSoc.configSubTitle = "$alarm-75 %"
                            binding.cvBackupSoc.configRange = "[{start:$alarm,end:75}]"
                        }
                        // Copied here so the plan picker and saveRequest can refuse "No-Rate-Plan"
                        // when the on-grid setting requires off-peak operation.
                        offpeak_on_en = jsonEmsConfigModel.offpeakOnEn
                        genOrLoadType = jsonEmsConfigModel.genLoadType
                    }

                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(jsonEmsConfigModel),
                        WaitDialog.TYPE.WARNING
                    )
                    binding.loadingView.hide()
                }
            }
        })
    }

    private fun saveConfig() {
        // Saving goes ahead only when the backup row reports error equal to false; anything else
        // shows the range toast and sends nothing.
        if (binding.cvBackupSoc.error == false) {
            val lowBatterySoc = binding.cvLowBatterySoc.getOriginalDataValue()
            // getOriginalDataValue gives tenths of a percent (the row's multiple is 0.1), so adding
            // 20 undoes the display step in getConfig. For example, an entry of 48 is sent as 500.
            val forceGridStopChgSoc = binding.cvBackupSoc.getOriginalDataValue() + 20
            // The grid charge start point is always 30 below the stop point. For example, a stop
            // value of 500 gives 470.
            var forceGridChgSoc = forceGridStopChgSoc - 30
            // A stop value of -1 is passed on as -1 for the start point too, instead of -31.
            if (forceGridStopChgSoc == -1) {
                forceGridChgSoc = -1
            }
            // These defaults are sent unchanged if the menu reports a value other than 0, 1 or 2.
            var pcsLoadTrace = -1
            var dumpEnergy = -1
            var model = 0

            // Index 0 sends trace 1, dump 0, meter 0. Index 1 sends trace 1, dump 0, meter 1.
            // Index 2 sends trace 1, dump 1, meter 1. getConfig reads the same flags back into
            // these indexes.
            when (binding.cvModel.getCurrentValue()) {
                0 -> {
                    pcsLoadTrace = 1
                    dumpEnergy = 0
                    model = 0
                }

                1 -> {
                    pcsLoadTrace = 1
                    dumpEnergy = 0
                    model = 1
                }

                2 -> {
                    pcsLoadTrace = 1
                    dumpEnergy = 1
                    model = 1
                }
            }
            val params = mapOf(
                Pair("ForceGridStopCHG_SOC", forceGridStopChgSoc),
                Pair("ForceGridCHG_SOC", forceGridChgSoc),
                Pair("DumpEnergy_En", dumpEnergy),
                Pair("PCSLoadTrace_En", pcsLoadTrace),
                Pair("LowBatterySoc", lowBatterySoc),
                Pair("Meter_En", model)
            )
            saveRequest(params)
        } else {
            showToastLong("'Backup Reserved SOC' can not be empty and should be in the range")
        }
    }

    private fun saveRequest(params: Map<String, Any>) {
        // The same "No-Rate-Plan" rule as the picker listener; returning here means neither the
        // device config nor the plan is sent.
        if (offpeak_on_en == 1 && epname == "No-Rate-Plan") {
            if (genOrLoadType == 1) {
                MessageDialog.show(
                    "Tips",
                    "The “Time of Use Based” should not be set to the “No Rate Plan” option if the configuration of Settings in “Generator Port Control > Appliance Mode > On-Grid Settings” is switched to “Only On During Offpeak”. ",
                    "Ok"
                ).setOkButton { _, _ ->
                    false
                }.setCancelable(false).maxWidth = resources.displayMetrics.widthPixels - 80
                return
            }
        }
        // In HTTPS mode a missing company or plan name is replaced by both defaults, so
        // setElectricPlan always sends non-empty names.
        if ((TextUtils.isEmpty(epname) || TextUtils.isEmpty(ecname)) && CommonInsUtil.isIsUseHTTPSReq()) {
            epname = "No-Rate-Plan"
            ecname = "0-NONE"
        }
        WaitDialog.show("Setting...")
        FunctionApi.setDeviceConfig(params, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                if (jsonBase.error == 0) {
                    // In HTTPS mode success is reported only after setElectricPlan finishes, so
                    // the device config may already be saved even if the plan request then fails.
                    if (CommonInsUtil.isIsUseHTTPSReq()) {
                        setElectricPlan()
                    } else {
                        TipDialog.show(
                            getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                    }
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(jsonBase),
                        WaitDialog.TYPE.WARNING
                    )
                }
            }
        })
    }

    private fun getElectricPlan() {
        // Returns without any request outside HTTPS mode, whatever the caller.
        if (!CommonInsUtil.isIsUseHTTPSReq()) {
            return
        }
        // The plan list and the current plan are requested independently, and neither waits for
        // the other.
        FunctionApi.getElectricPlan(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val hashMap = GsonUtils.jsonStringToHashMap(result)
                val map = hashMap.toMap()
                if (map.containsKey("data")) {
                    // The casts assume "data" is a list of objects, each with ECName and an EP
                    // list of objects holding EPName; any other shape throws ClassCastException
                    // inside this callback.
                    val data = map["data"] as List<Map<String, Any>>
                    data.forEach {
                        val ecName = it["ECName"].toString()
                        val arrayList = ArrayList<String>()
                        val ep = it["EP"] as List<Map<String, Any>>
                        ep.forEach { i ->
                            arrayList.add(i["EPName"].toString())
                        }
                        ecList.add(ecName)
                        epList[ecName] = arrayList
                    }
                    binding.viewTimeofusebased.updateList(ecList, epList)
                }
            }
        })

        FunctionApi.getCurrentElectricPlan(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val hashMap = GsonUtils.jsonStringToHashMap(result)
                val map = hashMap.toMap()
                // A key whose value is null turns into the text "null" through toString, which is
                // not empty, so the fallback below does not apply to it.
                if (map.containsKey("ECName")) {
                    ecname = map["ECName"].toString()
                }
                if (map.containsKey("EPName")) {
                    binding.tlEcplan.setValue(map["EPName"].toString())
                    epname = map["EPName"].toString()
                }
                // The defaults apply only when both names are still empty, including values left
                // from earlier selections.
                if (TextUtils.isEmpty(ecname) && TextUtils.isEmpty(epname)) {
                    epname = "No-Rate-Plan"
                    ecname = "0-NONE"
                }
                // Sets the row again so that a fallback plan name replaces the text set a few
                // lines earlier.
                binding.tlEcplan.setValue(epname)
            }
        })
    }

    private fun setElectricPlan() {
        // Sends the current ecname and epname, which saveRequest may have just filled with the
        // defaults.
        FunctionApi.setCurrentElectricPlan(ecname, epname, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                if (jsonBase.error == 0) {
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(jsonBase),
                        WaitDialog.TYPE.WARNING
                    )
                }
            }
        })
    }

    override fun getCount(): Int {
        return dropItems.size
    }

    override fun getContentMenuView(position: Int, parent: ViewGroup?): View {
        // parent must be non-null; the !! throws otherwise.
        val itemView = TextView(parent!!.context)
        itemView.setTextColor(Color.WHITE)
        itemView.text = dropItems[position]
        // The dimension is read in pixels and converted with px2sp, because textSize assigned this
        // way is read as sp.
        itemView.textSize = DensityUtil.px2sp(this, resources.getDimension(R.dimen.sp_24)).toFloat()
        itemView.gravity = Gravity.CENTER
        return itemView
    }


    override fun selectTabView(position: Int, titleParentView: TextView?, itemView: TextView?) {
        Log.i("DropView", "$position")
        // Position 3 hides the backup row, and any other position shows it; a hidden row also
        // stops getConfig from restoring the mode.
        when (position) {
            3 -> {
                binding.cvBackupSoc.visibility = View.GONE
            }

            else -> {
                binding.cvBackupSoc.visibility = View.VISIBLE
            }
        }
        binding.cvModel.setCurrentSelected(position)
    }
}
