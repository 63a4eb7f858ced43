/*
 * Loads a device's generator-port settings, lets the user edit them and writes them back through
 * FunctionApi. onCreate wires every control in configView and then calls initData. When no device
 * detail is on hand, initData requests and stores it, then calls itself again; the second pass
 * requests the device config and, when isIsUseHTTPSReq is true, the electric plan lists. The
 * config reply fills the generator fields directly and is also kept as deviceConfigDic, which
 * updateNew100AUI reads to choose between the Generator and Appliance panels and to fill the
 * Appliance fields. Confirmation dialogs update genLoad_Type, genRelay_En, GenStart, GenType and
 * deviceConfigDic. saveData reads those fields and the views to build one parameter map for
 * setDeviceConfig, then calls setElectricPlan when a plan row is shown.
 */
package com.dortevia.application.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.DropMenuAdapter
import com.dortevia.application.customviews.DropMenuView
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsGeneratorBinding
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Response

/**
 * The activity is also the DropMenuAdapter for the Generator/Appliance drop menu, supplying its
 * item count and item views from dropItems.
 */
class UpcsGeneratorActivity : BaseActivity(), DropMenuAdapter {

    /**
     * Set in onCreate before configView and initData run; because it is lateinit, any earlier
     * access throws.
     */
    private lateinit var binding: ActivityUpcsGeneratorBinding

    /**
     * Position 0 is "Generator" and 1 is "Appliance", the same numbers as K_GenLoad_Type_Gen and
     * K_GenLoad_Type_Load, so a drop-menu position is stored directly as genLoad_Type and sent as
     * GenLoad_Type.
     */
    private val dropItems = arrayListOf("Generator", "Appliance")

    private val TAG = "UPCSGeneratorActivity"

    /**
     * GenLoad_Type as last read from the device config. It stays -1 until a config reply arrives,
     * and while it is -1 neither mode-switch check in saveData applies.
     */
    private var originalGenLoadType = -1

    /**
     * These two flags order the loading: device info must be loaded before the config request is
     * sent, and the reply handlers redraw the panels with updateNew100AUI only when the other flag
     * is already true.
     */
    var isGetDevConfigSuccess = false
    var isGetDevInfoSuccess = false


    /**
     * Both start at 1, so for a 100A unit the mode-change checks in saveData refuse the switch
     * until device info has set the relevant status to 0.
     */
    private var loadSwitchToGenStatus = 1
    private var genSwitchToLoadStatus = 1

    /**
     * Voltages from the inverter model. saveData refuses a mode switch when the relevant one is
     * 3000 or more.
     */
    private var loadSwitchToGenVolt = 0L
    private var genSwitchToLoadVolt = 0L

    /**
     * Company names, and each company's plan names keyed by company name, both filled from
     * getElectricPlan and passed together to gcLoadTimeofusebased.
     */
    private var ecList = ArrayList<String>()
    private var epList = hashMapOf<String, List<String>>()

    /**
     * Built once on first use and shown by updateNew100AUI when GenLoad_Type is 2. Its only button
     * closes the activity and the dialog cannot be cancelled, so the screen cannot be used in that
     * state.
     */
    private val acCoupledGeneratorDialog by lazy {
        MessageDialog
            .build()
            .setTitle("Tips")
            .setMessage("The Generator Port is enabled as AC Coupled on the page \"Settings > AC Coupled Inverter Control\". Please disable it before entering this page.")
            .setCancelButton("Ok") { dialog, v ->
                finish()
                false
            }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
    }

    /**
     * configView must run before initData so that the reply handlers find the listeners and the
     * field ranges already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsGeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView()
        initData()
    }

    private fun configView() {

        // The help page source follows isIsUseHTTPSReq: a bundled asset page when it is false, a
        // remote page when it is true. Both open in MineWebViewActivity with the title "Help".
        binding.topNav.rLeftBtn?.visibility = View.VISIBLE
        binding.topNav.rLeftBtn?.setOnClickListener {
            val url = if (!CommonInsUtil.isIsUseHTTPSReq()) {
                "file:///android_asset/generatorHelp/help.html"
            } else {
                "http://help.example:9091/device/generatorhelpedit_get.php"
            }
            Intent(this, MineWebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("titleName", "Help")
                startActivity(this)
            }
        }

        // Tapping the reload view shows the loading state again and reruns the whole load sequence
        // from initData.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this)
            initData()
        }
        binding.cvGenType.setOnClickListener {
            showGeneratorTypeTips()
        }
        // The picker reports the chosen index as valueToLow. It is kept as GenType, which saveData
        // sends, and the shown text becomes the field value.
        binding.genTypeChooseView.setSureListener { defaultValue, index, valueToLow ->
            this.GenType = valueToLow
            binding.cvGenType.setValue(defaultValue)
        }
        binding.tlDisturb.setOnClickListener {
            val intent = Intent(this, NoDisturbActivity::class.java)
            startActivity(intent)
        }

        // The start selector begins on its right option (GenStart 0). GenStart takes three values:
        // -1 (genSelectView left, start options hidden), 0 (right start option) and 1 (left start
        // option). The config reply applies the same mapping.
        binding.genstartSelectView.rightBtnSelectedAndViewChange()
        binding.genSelectView.leftTView.setOnClickListener {
            binding.genstartSelectView.visibility = View.GONE
            binding.genSelectView.leftBtnSelectedAndViewChange()
            this.GenStart = -1
        }
        binding.genSelectView.rightTView.setOnClickListener {
            binding.genstartSelectView.visibility = View.VISIBLE
            binding.genSelectView.rightBtnSelectedAndViewChange()
            binding.genstartSelectView.rightBtnSelectedAndViewChange()
            this.GenStart = 0
        }
        binding.genstartSelectView.leftTView.setOnClickListener {
            binding.genstartSelectView.leftBtnSelectedAndViewChange()
            this.GenStart = 1
        }
        binding.genstartSelectView.rightTView.setOnClickListener {
            binding.genstartSelectView.rightBtnSelectedAndViewChange()
            this.GenStart = 0
        }
        binding.genSubmitBtn.setOnClickListener {
            saveData()
        }
        // The no-disturb row shows only while the switch is on. saveData reads the same switch to
        // decide whether to send the alarm and safe-SOC values or zeros.
        binding.tlEnable.setOnSwitchClick {
            if (it) {
                binding.tlDisturb.visibility = View.VISIBLE
            } else {
                binding.tlDisturb.visibility = View.GONE
            }
        }

        binding.genControlGenOrLoadTypeView.setDropMenuAdapter(this)
        // With privilege value 1 only the selected-item callback is set. Tapping shows a refusal,
        // and no drop-item callback exists that could change the mode.
        if (CommonInsUtil.getPrivilege() == 1) {
            binding.genControlGenOrLoadTypeView.selectedItemClickedCallback = DropMenuView.SelectedItemClickedCallback { view ->
                MessageDialog
                    .show("Tips", "You are not authorized to perform this function.", "Ok")
                    .setOkButton { _, _ ->
                        false
                    }
                    .setCancelable(false)
                    .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            }
        } else {
            binding.genControlGenOrLoadTypeView.dropItemClickedCallback = DropMenuView.DropItemClickedCallback { position, view ->
                binding.genControlGenOrLoadTypeView.closeMenu()

                // Picking the current mode again does nothing. Any other position must be
                // confirmed in a dialog whose warning text depends on the target mode.
                if (binding.genControlGenOrLoadTypeView.currentValue != position) {
                    val tips = if (position == 0) {
                        "Are you sure you need to change the mode?" +
                                "The mode settings must match the actual installation," +
                                "or the device may be damaged." +
                                "Please switch off the grid input before switching to 'Generator' mode." +
                                "Reboot the system after the mode is set successfully."
                    } else {
                        "Are you sure you need to change the mode?" +
                                "The mode settings must match the actual installation," +
                                "or the device may be damaged." +
                                "Please make sure that there is no generator connected before switching to 'Appliance' mode." +
                                "Reboot the system after the mode is set successfully."
                    }
                    // The OK text is drawn red at px24Value pixels. Every confirm dialog below
                    // repeats this style.
                    MessageDialog
                        .show("Tips", tips, "Change", "Cancel")
                        .setOkTextInfo(
                            TextInfo().setFontSize(px24Value.toInt())
                                .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                                .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                        )
                        .setOkButton { _, v ->
                            binding.genControlGenOrLoadTypeView.setCurrentSelected(position)
                            // On confirm the mode is stored and deviceConfigDic is rebuilt. For
                            // Appliance it is a copy of the old map with six keys set to -1, so
                            // updateNew100AUI fills default values (90, 70, 0, always on, transfer
                            // off, automatic relay). For Generator the new map holds only
                            // GenLoad_Type.
                            genLoad_Type = position
                            var map = hashMapOf<String, Any>()
                            if (genLoad_Type == K_GenLoad_Type_Load) {
                                map = HashMap(deviceConfigDic)
                                map["BatOpenGenLoadSOC"] = -1
                                map["BatCloseGenLoadSOC"] = -1
                                map["PvOpenGenLoadPower"] = -1
                                map["Offpeak_On_En"] = -1
                                map["Offgrid_Off_En"] = -1
                                map["GenRelay_En"] = -1
                            }
                            map["GenLoad_Type"] = genLoad_Type
                            deviceConfigDic = map
                            updateNew100AUI()
                            false
                        }
                        .setCancelButton { _, _ ->
                            binding.genControlGenOrLoadTypeView.setCurrentSelected(genLoad_Type)
                            // Cancel puts the drop menu back on the stored genLoad_Type and
                            // redraws, so the panels match the mode that is still in force.
                            updateNew100AUI()
                            false
                        }
                        .setCancelable(false)
                        .setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }
        }
        // Keeps Switching Off below Switching On: end = max(start - 5, 5). For example, 30 gives
        // "1% - 25%", and 7 gives 5 because 2 is raised to 5. Empty text counts as 0, and any
        // start under 5 leaves the range unchanged.
        binding.gcSwitchOnSocTvView.setValueChangedCallback { editable ->
            val startSOC = if (editable.toString().isNotEmpty()) {
                val SOC = editable.toString().toDouble().toInt()
                SOC
            } else {
                0
            }
            if (startSOC < 5) {
                return@setValueChangedCallback
            }
            val endSOC = (startSOC - 5).coerceAtLeast(5)
            binding.gcSwitchOffSOCTvView.setConfigSubTitle("1% - ${endSOC}%")
            binding.gcSwitchOffSOCTvView.setConfigRange("[{start:1,end:${endSOC}}]")
        }

        /*         gc_load_onGrid Container Event         */
        // Only on during Offpeak / Always on
        binding.gcLoadOnGridSelectView.leftTView.setOnClickListener {
            // The left option is Always On. After confirmation it is stored as
            // K_Offpeak_On_En_AlwaysOn in a copy of deviceConfigDic, and the plan row is hidden
            // because no plan is needed.
            MessageDialog
                .show("Tips", "Are you sure you need to change the status?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    binding.gcLoadOnGridSelectView.leftBtnSelectedAndViewChange()
                    binding.gcLoadOnGridEcplanTitleView.visibility = View.GONE
                    val param = hashMapOf<String, Any?>()
                    // A new map is assigned rather than changed in place because deviceConfigDic
                    // is a read-only Map. Later updateNew100AUI calls draw from this value.
                    val map = HashMap(deviceConfigDic)
                    map["Offpeak_On_En"] = K_Offpeak_On_En_AlwaysOn
                    deviceConfigDic = map
                    false
                }
                .setCancelButton { _, _ ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        // Only on during Offpeak / Always on
        binding.gcLoadOnGridSelectView.rightTView.setOnClickListener {
            // The right option is Only On During Offpeak. The plan row appears only when
            // isIsUseHTTPSReq is true, the same condition under which saveData requires a plan.
            MessageDialog
                .show("Tips", "Are you sure you need to change the status?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    binding.gcLoadOnGridSelectView.rightBtnSelectedAndViewChange()
                    if (CommonInsUtil.isIsUseHTTPSReq()) {
                        binding.gcLoadOnGridEcplanTitleView.visibility = View.VISIBLE
                    } else {
                        binding.gcLoadOnGridEcplanTitleView.visibility = View.GONE
                    }
                    val map = HashMap(deviceConfigDic)
                    map["Offpeak_On_En"] = K_Offpeak_On_En_OnlyDuring
                    deviceConfigDic = map
                    false
                }
                .setCancelButton { _, _ ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        /*         gc_load_genRelay Container Event         */
        // Automatic / Manual
        binding.gcLoadAutoOrManualSelectView.leftBtnSelectedAndViewChange()
        // The left option means automatic relay (genRelay_En -1). It shows the SOC and PV fields
        // and the caution text, and hides the manual start/stop selector.
        binding.gcLoadAutoOrManualSelectView.leftTView.setOnClickListener {
            MessageDialog
                .show("Tips", "Are you sure you need to change the mode?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    binding.gcLoadAutoOrManualSelectView.leftBtnSelectedAndViewChange()
                    this.genRelay_En = K_GenRelay_Type_Automic
                    binding.gcLoadManualStartOrStopSelectView.visibility = View.GONE
                    binding.gcLoadAutomaticContainer.visibility = View.VISIBLE
                    binding.cautionMsg.visibility = View.VISIBLE
                    false
                }
                .setCancelButton { _, v ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        // The right option means manual relay. The start/stop selector appears set to stop, so
        // genRelay_En is K_GenRelay_Type_Manual_Stop (0) until the user picks start.
        binding.gcLoadAutoOrManualSelectView.rightTView.setOnClickListener {
            MessageDialog
                .show("Tips", "Are you sure you need to change the mode?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    binding.gcLoadManualStartOrStopSelectView.visibility = View.VISIBLE
                    binding.gcLoadAutoOrManualSelectView.rightBtnSelectedAndViewChange()
                    binding.gcLoadManualStartOrStopSelectView.leftBtnSelectedAndViewChange()
                    this.genRelay_En = K_GenRelay_Type_Manual_Stop
                    binding.gcLoadAutomaticContainer.visibility = View.GONE
                    binding.cautionMsg.visibility = View.GONE
                    false
                }
                .setCancelButton { _, v ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        // Hidden until manual mode is chosen. Its left option is stop (0) and its right option is
        // start (1), each applied only after confirmation.
        binding.gcLoadManualStartOrStopSelectView.visibility = View.GONE
        binding.gcLoadManualStartOrStopSelectView.leftTView.setOnClickListener {
            MessageDialog
                .show("Tips", "Are you sure you need to change the status?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    this.genRelay_En = K_GenRelay_Type_Manual_Stop
                    binding.gcLoadManualStartOrStopSelectView.leftBtnSelectedAndViewChange()
                    false
                }
                .setCancelButton { _, v ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        binding.gcLoadManualStartOrStopSelectView.rightTView.setOnClickListener {
            MessageDialog
                .show("Tips", "Are you sure you need to change the mode?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo().setFontSize(px24Value.toInt())
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(ContextCompat.getColor(this, R.color.app_red))
                )
                .setOkButton { _, v ->
                    this.genRelay_En = K_GenRelay_Type_Manual_Start
                    binding.gcLoadManualStartOrStopSelectView.rightBtnSelectedAndViewChange()
                    false
                }
                .setCancelButton { _, v ->
                    false
                }
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
        }
        binding.gcLoadOnGridEcplanTitleView.setOnClickListener {
            // Call the electric plan dialog here
            binding.gcLoadTimeofusebased.show()
        }
        // Choosing "No-Rate-Plan" is refused with a dialog and leaves the stored company and plan
        // unchanged. Any other choice replaces both and shows the plan name.
        binding.gcLoadTimeofusebased.setSureListener { company, plan ->
            if (plan == "No-Rate-Plan") {
                MessageDialog
                    .show(
                        "Tips",
                        "The “Time of Use Based” should not be set to the " +
                                "“No Rate Plan” option if the configuration of Settings in " +
                                "“Generator Port Control > Appliance Mode > On-Grid Settings” " +
                                "is switched to “Only On During Offpeak”. ",
                        "Ok"
                    )
                    .setOkButton { _, _ ->
                        false
                    }
                    .setCancelable(false)
                    .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            } else {
                gc_load_eCompanyName = company
                gc_load_ePlanName = plan
                binding.gcLoadOnGridEcplanTitleView.setValue(gc_load_ePlanName)
            }
        }
        // Start Tab
        binding.cvStartsoc.setValueChangedCallback {
            System.out.println("调试调试 -- 2222 it: ${it}")
            // Stopping SOC must begin 5 above Starting SOC: end = max(start + 5, 5). For example,
            // 30 gives "35% - 100%". Empty text counts as 0 and gives 5.
            val startSOC = if (it.toString().isNotEmpty()) it.toString().toDouble().toInt() else 0
            var endSOC = (startSOC + 5).coerceAtLeast(5)
            binding.cvEndsoc.setConfigSubTitle("${endSOC}% - 100%")
            binding.cvEndsoc.setConfigRange("[{start:${endSOC},end:100}]")
        }
    }

    /**
     * The confirm dialog comes first. The picker opens from onDismiss, so it is shown only after
     * the confirm dialog has closed.
     */
    private fun showGeneratorTypeTips() {
        MessageDialog
            .build()
            .setTitle("Tips")
            .setMessage(
                "Are you sure you want to change the generator type?"
            )
            .setOkTextInfo(
                TextInfo().setFontSize(px24Value.toInt())
                    .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                    .setFontColor(ContextCompat.getColor(this, R.color.app_red))
            )
            .setOkButton("Change") { dialog, v ->
                false
            }
            .setCancelButton("Cancel") { dialog, v ->
                false
            }
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
                override fun onDismiss(dialog: MessageDialog?) {
                    super.onDismiss(dialog)
                    // Both buttons end in onDismiss. Only an OK result reloads the picker with
                    // generatorTypeStrs at index 0 and shows it.
                    if (dialog?.getButtonSelectResult() == BaseDialog.BUTTON_SELECT_RESULT.BUTTON_OK) {
                        binding.genTypeChooseView.updateStr(generatorTypeStrs, 0)
                        binding.genTypeChooseView.show()
                    }
                }
            })
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            .show(this)
    }

    /**
     * Runs in two passes. With no device info yet, it requests device info, stores it, marks it
     * loaded and calls itself again. The second pass reads the stored model and sends the config
     * request and, when isIsUseHTTPSReq is true, the two plan requests.
     */
    private fun initData() {
        // Drawn first from the current state so the right panel shows before any reply. With an
        // empty deviceConfigDic, a 100A unit falls back to genLoad_Type.
        updateNew100AUI()
        val deviceDetailModel = CommonInsUtil.getDeviceDetailModel()
        // This branch requires the stored model's gridModel and genModel to be non-null, because
        // of the !! operators below.
        if (deviceDetailModel != null && this.isGetDevInfoSuccess) {
            this.loadSwitchToGenStatus =
                deviceDetailModel!!.gridModel!!.status
            this.genSwitchToLoadStatus =
                deviceDetailModel!!.genModel!!.status
            // A missing voltage counts as 0, which passes the 3000 test in saveData.
            this.loadSwitchToGenVolt =
                if (deviceDetailModel?.inverterModel?.totalGridVolt != null)
                    deviceDetailModel?.inverterModel?.totalGridVolt!!
                else
                    0
            this.genSwitchToLoadVolt =
                if (deviceDetailModel?.inverterModel?.totalGenVolt != null)
                    deviceDetailModel?.inverterModel?.totalGenVolt!!
                else
                    0
            // True only when the inverter model text contains "100A". It selects between the
            // Generator-only layout and the Generator/Appliance selector.
            this.isUniversalPCS100A =
                deviceDetailModel?.inverterModel?.model?.contains("100A")
                    ?: false
            // Sets the power ceiling for cvMaxpower: 24000 for 100A units, otherwise the model's
            // mochinePower, with 0 replaced by 24000 or 12500. For example, a non-100A unit
            // reporting 8000 gets the range 1500W–8000W.
            var mochinePower: Long? = null
            if (this.isUniversalPCS100A) {
                mochinePower = 24000
            } else {
                mochinePower = deviceDetailModel.inverterModel?.mochinePower
            }

            if (mochinePower == 0L) {
                if (this.isUniversalPCS100A) {
                    mochinePower = 24000
                } else {
                    mochinePower = 12500
                }
            }

            binding.cvMaxpower.setConfigSubTitle("1500W - ${mochinePower}W")
            binding.cvMaxpower.setConfigRange("[{start:1500,end:${mochinePower}}]")
            // inputMaxValue is set only when a power value exists.
            if (mochinePower != null)
                binding.cvMaxpower.inputMaxValue = mochinePower!!.toFloat()

            // The flag is set again here. On a reload both flags can already be true, so the
            // panels are redrawn before the new config arrives.
            this.isGetDevInfoSuccess = true
            if (this.isGetDevConfigSuccess) {
                updateNew100AUI()
            }
            FunctionApi.getDeviceConfig(object : RequestCallBack {
                // On failure the code only shows a toast and hides the loading view, so the screen
                // keeps any earlier values.
                override fun onFailure(call: Call, e: IOException) {
                    showToastLong(getString(R.string.No_Internet))
                    runOnUiThread {
                        binding.loadingView.setMsgStr("")
                        binding.loadingView.hide()
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val configModel = GsonUtils.toBean(
                        JsonEmsConfigModel::class.java,
                        result
                    )
                    // Only error 0 counts as success. Any other code shows the text from
                    // FunctionApi.getErrorString in the loading view.
                    if (configModel.error == 0) {
                        this@UpcsGeneratorActivity.isGetDevConfigSuccess = true
                        // The whole reply is also kept as a plain map so updateNew100AUI can test
                        // whether a key is present, which the typed model cannot show.
                        this@UpcsGeneratorActivity.deviceConfigDic =
                            GsonUtils.jsonStringToHashMap(result).toMap()
                        if (this@UpcsGeneratorActivity.isGetDevInfoSuccess) {
                            this@UpcsGeneratorActivity.updateNew100AUI()
                        }
                        // Values of backupReserved over 20 are mapped to (v - 20) / 10 with
                        // integer division. For example, 320 gives 30 and 325 also gives 30.
                        // Values of 20 or less stay unchanged.
                        this@UpcsGeneratorActivity.backupReserved =
                            configModel.forceGridStopChgSoc
                        if (this@UpcsGeneratorActivity.backupReserved > 20) {
                            this@UpcsGeneratorActivity.backupReserved =
                                (this@UpcsGeneratorActivity.backupReserved - 20) / 10
                        }

                        // Starting SOC upper bound = min(95, backupReserved - 2), and any result
                        // outside 1..94 is replaced by 95. For example, 30 gives 28, while 0 gives
                        // -2 and therefore 95.
                        var maxStartSoc =
                            95.coerceAtMost(this@UpcsGeneratorActivity.backupReserved - 2)
                        if (maxStartSoc <= 0 || maxStartSoc >= 95) {
                            maxStartSoc = 95
                        }
                        System.out.println("调试调试 -- maxStartSoc: $maxStartSoc backupReserved：${this@UpcsGeneratorActivity.backupReserved}")
                        binding.cvStartsoc.setConfigSubTitle("0% - $maxStartSoc%")
                        binding.cvStartsoc.setConfigRange("[{start:0,end:${maxStartSoc}}]")

                        // Kept in fields because saveData sends GenStart and GenType from these
                        // fields, not from the views.
                        this@UpcsGeneratorActivity.GenMaxPower = configModel.genMaxPower
                        this@UpcsGeneratorActivity.GenStart = configModel.genStart
                        this@UpcsGeneratorActivity.GenType = configModel.genType
                        // Applies configView's GenStart mapping: -1 selects genSelectView's left
                        // option and hides the start selector, 0 selects the start selector's
                        // right option, and any other value its left option.
                        if (this@UpcsGeneratorActivity.GenStart == -1) {
                            binding.genSelectView.leftBtnSelectedAndViewChange()
                            binding.genstartSelectView.visibility = View.GONE
                        } else {
                            binding.genSelectView.rightBtnSelectedAndViewChange()
                            binding.genstartSelectView.visibility = View.VISIBLE
                            if (this@UpcsGeneratorActivity.GenStart == 0) {
                                binding.genstartSelectView.rightBtnSelectedAndViewChange()
                            } else {
                                binding.genstartSelectView.leftBtnSelectedAndViewChange()
                            }
                        }
                        binding.cvMaxpower.setRightValue(
                            this@UpcsGeneratorActivity.GenMaxPower.toString()
                        )

                        // A GenType of -1, or an index past the end of generatorTypeStrs, shows
                        // "Default". GenType itself is not changed and is sent back as read.
                        if (this@UpcsGeneratorActivity.GenType == -1
                            || this@UpcsGeneratorActivity.GenType >= generatorTypeStrs.size
                        ) {
                            binding.cvGenType.setValue("Default")
                        } else {
                            binding.cvGenType.setValue(this@UpcsGeneratorActivity.generatorTypeStrs[this@UpcsGeneratorActivity.GenType])
                        }

                        val startSoc = configModel.alarmDsgSOC
                        val endSoc = configModel.alarmSOCtoDSG_Clear
                        val offGridSafeMinSoc_openGen = configModel.offGridSafeMinSoc
                        val offGridSafeMinSocOpenGen = configModel.offGridSafeMinSocOpenGen
                        val notDisturbStart = configModel.notDisturbStart
                        val notDisturbEnd = configModel.notDisturbEnd
                        // The no-disturb switch shows as off only when all four values are 0,
                        // which is what saveData sends when the switch is off.
                        if (notDisturbStart == 0
                            && notDisturbEnd == 0
                            && offGridSafeMinSoc_openGen == 0
                            && offGridSafeMinSocOpenGen == 0
                        ) {
                            binding.tlEnable.setClickSwitch(false)
                            binding.tlDisturb.visibility = View.GONE
                        } else {
                            binding.tlEnable.setClickSwitch(true)
                            binding.tlDisturb.visibility = View.VISIBLE
                        }

                        // Device SOC values are ten times the shown percent, and -1 means unset
                        // and shows as empty. For example, 305 shows 31, because roundToInt rounds
                        // 30.5 up.
                        binding.cvStartsoc.setRightValue(if (startSoc == -1) "" else (startSoc * 0.1).roundToInt().toString())
                        binding.cvEndsoc.setRightValue(if (endSoc == -1) "" else (endSoc * 0.1).roundToInt().toString())
                        originalGenLoadType = configModel.genLoadType
                        // Lower bound of Stopping SOC = start + 5, capped at maxStartSoc + 5. For
                        // example, maxStartSoc 95 and start 30 give 35–100. An empty start gives
                        // 100–100.
                        var currentSoc = maxStartSoc + 5
                        if (binding.cvStartsoc.getRightValue().isNotEmpty()) {
                            if (binding.cvStartsoc.getRightValue().toDouble().toInt() >= 0) {
                                currentSoc = (binding.cvStartsoc
                                    .getRightValue()
                                    .toDouble() + 5).toInt()
                                    .coerceAtMost(currentSoc)
                            }
                        }
                        // Once a positive start is set, Stopping SOC may no longer be left empty.
                        if (binding.cvStartsoc.getRightValue().isNotEmpty()) {
                            if (binding.cvStartsoc.getRightValue().toDouble().toInt() > 0) {
                                binding.cvEndsoc.setConfigCanEmpty(false)
                            }
                        }

                        binding.cvEndsoc.setConfigSubTitle("${currentSoc}% - 100%")
                        binding.cvEndsoc.setConfigRange("[{start:${currentSoc},end:100}]")

                        val startChgSoc: Int = configModel.acDcStarChgSOC
                        // Only bit 16 of acDcStarChgSOC is kept, giving 0 or 1. When this value is
                        // 1, saveData writes the start back with that bit set.
                        var bootingPartStartChgSoc = (startChgSoc shr 16) and 1
                        if (bootingPartStartChgSoc < 0 || bootingPartStartChgSoc > 2) {
                            bootingPartStartChgSoc = 0
                        }
                        this@UpcsGeneratorActivity.acDcPowerSourceValue =
                            bootingPartStartChgSoc
                        // acDcEnable is true only when acDcForceChgEN is -1. Together with
                        // acDcPowerSourceValue, it decides whether saveData adds the ACDC fields.
                        acDcEnable = if (configModel.acDcForceChgEN != -1) {
                            false
                        } else {
                            true
                        }
                        // On success the loading view is made invisible instead of calling hide().
                        // On an error code it shows the error text and then calls hide().
                        binding.loadingView.setMsgStr("")
                        binding.loadingView.visibility = View.INVISIBLE
                    } else {
                        binding.loadingView.setMsgStr(
                            FunctionApi.getErrorString(
                                configModel.error
                            )
                        )
                        binding.loadingView.hide()
                    }
                }
            })
            // Plan lists load only when isIsUseHTTPSReq is true, the same condition that shows the
            // plan row and makes saveData require a plan.
            if (!CommonInsUtil.isIsUseHTTPSReq()) return
            FunctionApi.getElectricPlan(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val resultParam = GsonUtils.jsonStringToHashMap(result).toMap()
                    if (resultParam.containsKey("data")) {
                        // Expected reply: data is a list of companies, each with an ECName and an
                        // EP list whose items carry an EPName.
                        val dataArr = resultParam["data"] as List<Map<String, Any>>
                        dataArr.forEach {
                            val ECNameStr = it["ECName"].toString()
                            val epArr = it["EP"] as List<Map<String, Any>>
                            val outArr = ArrayList<String>()
                            epArr.forEach {
                                val epNameStr = it["EPName"].toString()
                                outArr.add(epNameStr)
                            }
                            ecList.add(ECNameStr)
                            epList.put(ECNameStr, outArr)
                        }
                        binding.gcLoadTimeofusebased.updateList(ecList, epList)
                    }
                }
            })
            // Reads the plan currently set on the device. Either key may be missing; a missing key
            // leaves that stored name unchanged.
            FunctionApi.getCurrentElectricPlan(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val resultParam = GsonUtils.jsonStringToHashMap(result).toMap()
                    if (resultParam.containsKey("ECName")) {
                        gc_load_eCompanyName = resultParam["ECName"].toString()
                    }
                    if (resultParam.containsKey("EPName")) {
                        binding.gcLoadOnGridEcplanTitleView.setValue(resultParam["EPName"].toString())
                        gc_load_ePlanName = resultParam["EPName"].toString()
                    }
                }
            })
        } else {
            FunctionApi.getDeviceInfo(object : RequestCallBack {

                override fun onFailure(call: Call, e: IOException) {
                    showToastLong(getString(R.string.No_Internet))
                    runOnUiThread {
                        binding.loadingView.setMsgStr("")
                        binding.loadingView.hide()
                    }
                }

                // The model is stored through CommonInsUtil so the recursive initData call finds
                // it. The 100A flag is set here only when isIsUseHTTPSReq is false; the second
                // pass sets it again from the stored model in either case.
                override fun onSuccess(call: Call, response: Response, result: String) {
                    val model = GsonUtils.toBean(JsonDeviceDetailModel::class.java, result)
                    CommonInsUtil.setDeviceDetailModel(model)
                    if (!CommonInsUtil.isIsUseHTTPSReq()) {
                        this@UpcsGeneratorActivity.isUniversalPCS100A =
                            model?.inverterModel?.model?.contains("100A") ?: false
                    }
                    this@UpcsGeneratorActivity.isGetDevInfoSuccess = true
                    this@UpcsGeneratorActivity.initData()
                }
            })
        }
    }

    /**
     * Runs only after setDeviceConfig succeeds in Appliance mode with the plan row visible. Its
     * result tip is the one the user sees for the whole save.
     */
    private fun setElectricPlan() {
        FunctionApi.setCurrentElectricPlan(
            gc_load_eCompanyName,
            gc_load_ePlanName,
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val baseResult = GsonUtils.toBean(
                        JsonBase::class.java,
                        result
                    )
                    // Error 0 shows the success tip. Any other code shows FunctionApi's error text
                    // as a warning.
                    if (baseResult.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(baseResult),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
    }

    /**
     * Steps run in order: validate, build the parameters, check the plan rules, add the ACDC
     * fields, then send. Each early return shows a warning tip and sends nothing.
     */
    private fun saveData() {
        WaitDialog.show("Setting...")

        if (genLoad_Type == K_GenLoad_Type_Gen) {
            // Field checks apply only in Generator mode. Each check names the first field that is
            // out of range.
            if (binding.cvMaxpower.getError() == true) {

                TipDialog.show(
                    "'Maximum Power' must be in the range",
                    WaitDialog.TYPE.WARNING
                )
                return
            }
            if (binding.cvStartsoc.getError() == true) {
                TipDialog.show(
                    "'Starting SOC' must be in the range",
                    WaitDialog.TYPE.WARNING
                )
                return
            }
            if (binding.cvEndsoc.getError() == true) {
                TipDialog.show(
                    "'Stopping SOC' must be in the range and 'Starting SOC' less than Stopping SOC",
                    WaitDialog.TYPE.WARNING
                )
                return
            }

            // These repeat the checks with != false, so any getError value other than false, not
            // only true, stops the save with a general message.
            if (binding.cvMaxpower.getError() != false) {
                TipDialog.show("Settings must be in the range", WaitDialog.TYPE.WARNING)
                return
            }
            if (binding.cvStartsoc.getError() != false) {
                TipDialog.show("Settings must be in the range", WaitDialog.TYPE.WARNING)
                return
            }
            if (binding.cvEndsoc.getError() != false) {
                TipDialog.show("Settings must be in the range", WaitDialog.TYPE.WARNING)
                return
            }
        }
        val param = hashMapOf<String, Any>()
        // 100A units also send GenLoad_Type. A switch from Appliance to Generator needs
        // loadSwitchToGenVolt under 3000 and loadSwitchToGenStatus 0, and the reverse switch needs
        // the same of the gen values. For example, 2500 with status 0 passes, while 3000 stops the
        // save.
        if (this.isUniversalPCS100A) {
            if (this.originalGenLoadType == K_GenLoad_Type_Load
                && this.genLoad_Type == K_GenLoad_Type_Gen
            ) {
                val isU0 = this.loadSwitchToGenVolt >= 3000
                if (isU0 || loadSwitchToGenStatus != 0) {
                    TipDialog.show(
                        "Please switch off the grid input before switching to generator mode. ",
                        WaitDialog.TYPE.WARNING
                    )
                    return
                }
            } else if (this.originalGenLoadType == K_GenLoad_Type_Gen
                && this.genLoad_Type == K_GenLoad_Type_Load
            ) {
                val isUO = this.genSwitchToLoadVolt >= 3000
                if (isUO || genSwitchToLoadStatus != 0) {
                    TipDialog.show(
                        "Please make sure that there is no generator connected before switching to Load mode.",
                        WaitDialog.TYPE.WARNING
                    )
                    return
                }
            }
            param["GenLoad_Type"] = this.genLoad_Type
        }
        // In Appliance mode the SOC, PV, transfer and offpeak values are sent only with automatic
        // relay. With manual relay only GenRelay_En (0 or 1) is sent.
        if (this.genLoad_Type == K_GenLoad_Type_Load) {
            if (genRelay_En == K_GenRelay_Type_Automic) {
                if (binding.gcSwitchOnSocTvView.error == true) {
                    TipDialog.show(
                        "'Switching On SOC' must be in the range",
                        WaitDialog.TYPE.WARNING
                    )
                    return
                }
                if (binding.gcSwitchOffSOCTvView.error == true) {
                    TipDialog.show(
                        "'Switching Off SOC' must be in the range",
                        WaitDialog.TYPE.WARNING
                    )
                    return
                }
                if (binding.gcSwitchOnPVPowerTvView.error == true) {
                    if (binding.gcSwitchOnPVPowerTvView.rightValue.isNotEmpty()) {
                        TipDialog.show(
                            "'Switching On PV Power' must be in the range",
                            WaitDialog.TYPE.WARNING
                        )
                    } else {
                        TipDialog.show(
                            "'Switching On PV Power' can not be empty",
                            WaitDialog.TYPE.WARNING
                        )
                    }
                    return
                }
                param["BatOpenGenLoadSOC"] = binding.gcSwitchOnSocTvView.originalDataValue
                param["BatCloseGenLoadSOC"] = binding.gcSwitchOffSOCTvView.originalDataValue
                param["PvOpenGenLoadPower"] = binding.gcSwitchOnPVPowerTvView.originalDataValue
                param["Offgrid_Off_En"] = if (binding.genControlGridOffSwitchView.getSwitchIsCheck()) 1 else 0 // Switch Transfer Off
                // Offpeak_On_En is taken from the selector state (left gives 0, always on;
                // otherwise 1), not from deviceConfigDic.
                val isOffpeakOnDuring = binding.gcLoadOnGridSelectView.isLeftClicked
                param["Offpeak_On_En"] =
                    if (isOffpeakOnDuring == true) K_Offpeak_On_En_AlwaysOn else K_Offpeak_On_En_OnlyDuring
            }
            param["GenRelay_En"] = genRelay_En
        } else {
            param["GenRelay_En"] = -1
            param["Offgrid_Off_En"] = 0
            param["Offpeak_On_En"] = 0
            param["GenMaxPower"] = binding.cvMaxpower.getRightValue().toDouble().toInt()
            param["GenStart"] = this.GenStart
            param["GenType"] = this.GenType
            if (binding.tlEnable.getSwitchIsCheck()) {
                // With the switch on, SOC values are sent multiplied by 10, with an empty field
                // sent as -1. The off-grid floor is 5 points below Stopping SOC and never below 0.
                // For example, start 30 and stop 40 give 300, 400 and 350; an empty stop gives -1
                // and a floor of 0.
                val alarmDsgSoc =
                    if (binding.cvStartsoc.rightValue == "") -1 else (binding.cvStartsoc.rightValue.toDouble() * 10).toInt()
                val alarmSOCtoDSGClear =
                    if (binding.cvEndsoc.rightValue == "") -1 else (binding.cvEndsoc.rightValue.toDouble() * 10).toInt()
                var offGridSafeMinSOC = if (binding.cvEndsoc.rightValue == "") -1
                else ((binding.cvEndsoc.rightValue.toDouble() - 5) * 10).toInt()
                if (offGridSafeMinSOC < 0) {
                    offGridSafeMinSOC = 0
                }
                param["AlarmDSG_SOC"] = alarmDsgSoc
                param["AlarmSOCtoDSG_Clear"] = alarmSOCtoDSGClear
                param["OffGridSafeMinSOC_openGen"] = offGridSafeMinSOC
                // OffGridSafeMinSOC takes the Stopping SOC value itself, while the _openGen key
                // takes the value 5 points lower.
                param["OffGridSafeMinSOC"] = alarmSOCtoDSGClear
            } else {
                // With the switch off, the no-disturb and safe-SOC keys are sent as 0, which the
                // load code reads back as the switch being off.
                val alarmSOCtoDSGClear =
                    if (binding.cvEndsoc.rightValue == "") -1 else (binding.cvEndsoc.rightValue.toDouble() * 10).toInt()
                val alarmDsgSoc =
                    if (binding.cvStartsoc.rightValue == "") -1 else (binding.cvStartsoc.rightValue.toDouble() * 10).toInt()
                param["AlarmDSG_SOC"] = alarmDsgSoc
                param["AlarmSOCtoDSG_Clear"] = alarmSOCtoDSGClear
                param["OffGridSafeMinSOC_openGen"] = 0
                param["OffGridSafeMinSOC"] = 0
                param["NotDisturbStart"] = 0
                param["NotDisturbEnd"] = 0
            }
        }
        if (this.genLoad_Type == K_GenLoad_Type_Load) {
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                // With the plan row visible, a plan name is required, and "No-Rate-Plan" combined
                // with Only On During Offpeak (1) is refused. The dialog's button also closes the
                // wait dialog.
                if (binding.gcLoadOnGridEcplanTitleView.visibility == View.VISIBLE) {
                    // An electric plan must be chosen
                    if (gc_load_ePlanName.isEmpty()) {
                        TipDialog.show("Settings must be in the range", WaitDialog.TYPE.WARNING)
                        return
                    }
                    val isOffpeakOnDuring = binding.gcLoadOnGridSelectView.isLeftClicked
                    offPeakOnTag =
                        if (isOffpeakOnDuring == true) K_Offpeak_On_En_AlwaysOn else K_Offpeak_On_En_OnlyDuring
                    if (this.gc_load_ePlanName == "No-Rate-Plan"
                        && offPeakOnTag == 1 && this.genLoad_Type == K_GenLoad_Type_Load
                    ) {
                        MessageDialog.show(
                            "Tips", "The “Time of Use Based” should not be set to " +
                                    "the “No Rate Plan” option if the " +
                                    "“On-Grid Settings” is switched to " +
                                    "“Only On During Offpeak”. ", "Ok"
                        )
                            .setOkButton { _, _ ->
                                WaitDialog.dismiss()
                                false
                            }
                            .setCancelable(false)
                            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
                        return
                    }
                }
            }
        }

        if (this.genLoad_Type == K_GenLoad_Type_Gen) {
            // When acDcEnable is true and acDcPowerSourceValue is 1, the SOC pair is also sent as
            // ACDC values, with the start plus 65536 (1 shl 16). For example, start 30 and stop 40
            // send 65836 and 400. An empty start is sent as -1 without the bit.
            if (this.acDcEnable && this.acDcPowerSourceValue == 1) {
                val alarmSOCtoDSGClear =
                    if (binding.cvEndsoc.rightValue == "") -1 else (binding.cvEndsoc.rightValue.toDouble() * 10).toInt()
                // The start SOC is sent with bit 16 set
                val genWorkStart =
                    if (binding.cvStartsoc.rightValue == "") -1 else (binding.cvStartsoc.rightValue.toDouble() * 10).toInt() + 65536
                param["ACDCStarCHGSOC"] = genWorkStart
                param["ACDCStopCHGSOC"] = alarmSOCtoDSGClear
            }
        }
        Log.i(TAG, "saveConfig map:$param")
        FunctionApi.setDeviceConfig(param.toMap(), object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                WaitDialog.dismiss()
                showToastLong(getString(R.string.No_Internet))
            }

            // On success in Appliance mode, with isIsUseHTTPSReq true and the plan row visible,
            // the success tip is left to setElectricPlan, so the plan is saved only after the
            // config.
            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseResult = GsonUtils.toBean(
                    JsonBase::class.java,
                    result
                )
                if (baseResult.error == 0) {
                    if (this@UpcsGeneratorActivity.genLoad_Type == K_GenLoad_Type_Load) {
                        if (CommonInsUtil.isIsUseHTTPSReq()) {
                            if (binding.gcLoadOnGridEcplanTitleView.visibility == View.VISIBLE) {
                                // set electric plan
                                this@UpcsGeneratorActivity.setElectricPlan()
                                return
                            }
                        }
                    }
                    TipDialog.show(
                        getString(R.string.login_success),
                        WaitDialog.TYPE.SUCCESS
                    )
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(baseResult),
                        WaitDialog.TYPE.WARNING
                    )
                }
            }
        })
    }

    private var currentTypeChange = 0

    /**
     * Source of the Starting SOC ceiling, derived from forceGridStopChgSoc in the config reply.
     */
    private var backupReserved: Int = 0

    /**
     * Set from the inverter model text. When false, only the Generator panel is shown.
     */
    private var isUniversalPCS100A = false
    /**
     * Takes the values -1, 0 or 1, set by the genSelectView and genstartSelectView handlers and
     * sent as is.
     */
    private var GenStart = -1
    /**
     * GenType indexes this list. Values outside it are shown as "Default".
     */
    private val generatorTypeStrs = arrayListOf("GenType:0", "GenType:1", "GenType:2")
    private var GenType = -1
    private var GenMaxPower: Int = -1

    /**
     * Mode numbers shared with the drop-menu positions and the GenLoad_Type key. A value of 2 in
     * the config is handled separately in updateNew100AUI.
     */
    private var K_GenLoad_Type_Gen = 0 // generator
    private val K_GenLoad_Type_Load = 1 // load

    /**
     * GenRelay_En values: -1 automatic, 1 manual start, 0 manual stop. genRelay_En holds the
     * current choice and is sent as is.
     */
    private var K_GenRelay_Type_Automic = -1 // Automic Gen Relay
    private var K_GenRelay_Type_Manual_Start = 1 // Manual Starts Gen Relay
    private var K_GenRelay_Type_Manual_Stop = 0 // Manual Stops Gen Relay
    private var genRelay_En = -1
    /**
     * Starts as Generator. updateNew100AUI replaces it from GenLoad_Type when that key exists.
     */
    private var genLoad_Type = K_GenLoad_Type_Gen
    /**
     * Company and plan sent by setElectricPlan, set from the current-plan reply or from the
     * picker. An empty plan name blocks saving while the plan row is visible.
     */
    private var gc_load_eCompanyName = ""
    private var gc_load_ePlanName = ""

    /**
     * Offpeak_On_En values: 0 always on, 1 only during offpeak. A config value of -1 is shown as
     * always on.
     */
    private var K_Offpeak_On_En_AlwaysOn = 0
    private val K_Offpeak_On_En_OnlyDuring = 1

    private var acDcPowerSourceValue = 0
    private var acDcEnable = false

    /**
     * Last known config as a key/value map. The reply handler and the mode and on-grid dialogs
     * replace it as a whole rather than changing entries.
     */
    private var deviceConfigDic: Map<String, Any> = mapOf<String, Any>()

    override fun getCount(): Int {
        return dropItems.size
    }

    /**
     * parent must be non-null. The sp_24 dimension comes back in pixels and is converted to sp,
     * because the textSize property takes sp.
     */
    override fun getContentMenuView(position: Int, parent: ViewGroup?): View {
        val context = parent!!.context
        val textView = TextView(context).apply {
            this.setTextColor(Color.WHITE)
            this.text = dropItems[position]
            this.textSize = DensityUtil.px2sp(
                this@UpcsGeneratorActivity,
                this@UpcsGeneratorActivity.resources.getDimension(R.dimen.sp_24)
            )
            this.gravity = Gravity.CENTER
        }
        return textView
    }

    /**
     * Selection is handled by the callbacks set in configView; this method only logs.
     */
    override fun selectTabView(position: Int, titleParentView: TextView?, itemView: TextView?) {
        Log.i("DropView", "$position")
    }


    private var offPeakOnTag = -1

    /**
     * Draws the panels. A non-100A unit shows only the Generator panel. For 100A the mode comes
     * from GenLoad_Type when present (2 blocks the screen, -1 means Generator), otherwise from
     * genLoad_Type. Appliance mode then fills each field whose key exists and leaves the rest as
     * they are.
     */
    private fun updateNew100AUI() {
        if (!this.isUniversalPCS100A) {
            binding.gcGenOrLoadSelectContainer.visibility = View.GONE
            binding.gcGenContainer.visibility = View.VISIBLE
            binding.gcLoadContainer.visibility = View.GONE
            return
        }
        binding.gcGenOrLoadSelectContainer.visibility = View.VISIBLE
        val hasGenLoadType = this.deviceConfigDic.keys.contains("GenLoad_Type")
        if (hasGenLoadType) {
            val genLoadTypeStr = this.deviceConfigDic["GenLoad_Type"].toString()
            var genType =
                (if (genLoadTypeStr.isEmpty()) "0" else genLoadTypeStr).toDouble().toInt()
            if (genType == 2) {
                this.acCoupledGeneratorDialog.show()
                return
            }
            if (genType == -1) {
                genType = K_GenLoad_Type_Gen
            }
            binding.genControlGenOrLoadTypeView.setCurrentSelected(genType)
            this.genLoad_Type = genType
            System.out.println("调试 -- 100A ------------- genType： $genType")
        } else {
            System.out.println("调试 --  100A -------------  no Key")
            if (this.genLoad_Type == -1) {
                this.genLoad_Type = K_GenLoad_Type_Gen
            }
            binding.genControlGenOrLoadTypeView.setCurrentSelected(this.genLoad_Type)
        }
        if (this.genLoad_Type == K_GenLoad_Type_Gen) {
            binding.gcLoadContainer.visibility = View.GONE
            binding.gcGenContainer.visibility = View.VISIBLE
            binding.cautionMsg.visibility = View.GONE
            return
        }

        binding.gcLoadContainer.visibility = View.VISIBLE
        binding.gcGenContainer.visibility = View.GONE
        binding.cautionMsg.visibility = View.VISIBLE

        val hasBatOpenGenLoadSOC = this.deviceConfigDic.keys.contains("BatOpenGenLoadSOC")
        val hasBatCloseGenLoadSOC = this.deviceConfigDic.keys.contains("BatCloseGenLoadSOC")
        val hasPvOpenGenLoadPower = this.deviceConfigDic.keys.contains("PvOpenGenLoadPower")
        val hasOffgrid_Off_En = this.deviceConfigDic.keys.contains("Offgrid_Off_En")
        val hasOffpeak_On_En = this.deviceConfigDic.keys.contains("Offpeak_On_En")
        val hasOffGenRelay_En = this.deviceConfigDic.keys.contains("GenRelay_En")
        // -1 means unset and shows 90 (900 / 10). Other values are divided by 10 and truncated, so
        // 905 shows 90.
        if (hasBatOpenGenLoadSOC) {
            val batOpenGenLoadSOC =
                this.deviceConfigDic["BatOpenGenLoadSOC"].toString().toDouble().toInt()
            var startSoc = batOpenGenLoadSOC
            if (batOpenGenLoadSOC == -1) {
                startSoc = 900
            }
            binding.gcSwitchOnSocTvView.setRightValue((startSoc * 0.1).toInt().toString())
        }
        // Sets the end of the Switching Off range. With BatOpenGenLoadSOC above 0, values up to
        // 100 give end = value - 1, and larger values keep 100. For example, 60 gives 1–59 and 900
        // gives 1–100.
        if (hasBatCloseGenLoadSOC) {
            if (this.deviceConfigDic.keys.contains("BatOpenGenLoadSOC")) {
                val batOpenGenLoadSOC =
                    this.deviceConfigDic["BatOpenGenLoadSOC"].toString().toDouble().toInt()
                if (batOpenGenLoadSOC > 0) {
                    var endSoc = 100
                    if (batOpenGenLoadSOC <= 100) {
                        endSoc = batOpenGenLoadSOC - 1
                    }
                    binding.gcSwitchOffSOCTvView.setConfigRange("[{start:1,end:${endSoc}}]")
                }
            }
            val batCloseGenLoadSOC =
                this.deviceConfigDic["BatCloseGenLoadSOC"].toString().toDouble().toInt()
            var endSoc = batCloseGenLoadSOC
            // -1 shows 70. Other values are divided by 10 and truncated, as above.
            if (batCloseGenLoadSOC == -1) {
                endSoc = 700
            }
            binding.gcSwitchOffSOCTvView.setRightValue((endSoc * 0.1).toInt().toString())
        }
        if (hasPvOpenGenLoadPower) {
            val pvOpenGenLoadPower =
                this.deviceConfigDic["PvOpenGenLoadPower"].toString().toDouble().toInt()
            // -1 shows "0". Other values are shown without scaling.
            if (pvOpenGenLoadPower == -1) {
                binding.gcSwitchOnPVPowerTvView.setRightValue("0")
            } else {
                binding.gcSwitchOnPVPowerTvView.setRightValue(pvOpenGenLoadPower.toString())
            }
        }

        if (hasOffpeak_On_En) {
            val offpeak_on_en =
                this.deviceConfigDic["Offpeak_On_En"].toString().toDouble().toInt()
            // 0 or -1 selects Always On and hides the plan row. Any other value selects Only
            // During, and the plan row is shown when isIsUseHTTPSReq is true.
            if (offpeak_on_en == K_Offpeak_On_En_AlwaysOn || offpeak_on_en == -1) {
                binding.gcLoadOnGridSelectView.leftBtnSelectedAndViewChange()
                binding.gcLoadOnGridEcplanTitleView.visibility = View.GONE
            } else {
                binding.gcLoadOnGridSelectView.rightBtnSelectedAndViewChange()
                if (CommonInsUtil.isIsUseHTTPSReq()) {
                    binding.gcLoadOnGridEcplanTitleView.visibility = View.VISIBLE
                } else {
                    binding.gcLoadOnGridEcplanTitleView.visibility = View.GONE
                }
            }
        }
        if (hasOffgrid_Off_En) {
            val offgrid_off_en =
                this.deviceConfigDic["Offgrid_Off_En"].toString().toDouble().toInt()
            // Only 1 turns the transfer switch on; 0 and -1 leave it off.
            binding.genControlGridOffSwitchView.setClickSwitch(offgrid_off_en == 1)
        }
        if (hasOffGenRelay_En) {
            val offgenRelayEn =
                this.deviceConfigDic["GenRelay_En"].toString().toDouble().toInt()
            // -1 selects automatic and 1 selects manual start. Any other value is treated as
            // manual stop (0). genRelay_En is set to match, so saveData sends it back.
            if (offgenRelayEn == K_GenRelay_Type_Automic) {
                genRelay_En = K_GenRelay_Type_Automic
                binding.gcLoadAutoOrManualSelectView.leftBtnSelectedAndViewChange()
                binding.gcLoadManualStartOrStopSelectView.visibility = View.GONE
                binding.gcLoadAutomaticContainer.visibility = View.VISIBLE
                binding.cautionMsg.visibility = View.VISIBLE
            } else {
                binding.gcLoadAutoOrManualSelectView.rightBtnSelectedAndViewChange()
                binding.gcLoadAutomaticContainer.visibility = View.GONE
                binding.gcLoadManualStartOrStopSelectView.visibility = View.VISIBLE
                binding.cautionMsg.visibility = View.GONE
                if (offgenRelayEn == K_GenRelay_Type_Manual_Start) {
                    genRelay_En = K_GenRelay_Type_Manual_Start
                    binding.gcLoadManualStartOrStopSelectView.rightBtnSelectedAndViewChange()
                } else {
                    genRelay_En = K_GenRelay_Type_Manual_Stop
                    binding.gcLoadManualStartOrStopSelectView.leftBtnSelectedAndViewChange()
                }
            }
        }
    }

}
