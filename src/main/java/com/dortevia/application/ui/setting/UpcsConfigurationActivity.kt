/*
 * Shows a device's arm and device settings on one screen and writes back only the values the user
 * changed. On create, getAllConfig fetches the arm settings grouped by type ("72", "73", plus type
 * "71" key "0" from a separate on/off request). On success it chains to getDeviceConfig, whose
 * reply fills dataMapConfig and drives updateUI, which scales raw integers into the ConfigView
 * rows. saveConfig reverses the scaling, drops fields equal to the cached maps, checks a few
 * ranges and sends arm and device changes as separate requests; successful replies merge the sent
 * maps back into the caches so the next save compares against them. Switches and buttons send
 * single-field commands right after a confirmation dialog.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.customviews.ConfigView
import com.dortevia.application.customviews.OnClickInfoListener
import com.dortevia.application.customviews.TitleView
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsConfigurationBinding
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Response

/**
 * Acts as the info listener of every ConfigView in both row groups, so tapping a row's info shows
 * its text in the description view through onClick.
 */
class UpcsConfigurationActivity : BaseActivity(), OnClickInfoListener {
    /**
     * Last value read from type 73 key "60", used as a bitfield; requestAFCIControl sets or clears
     * bit 1 of it and keeps the rest. It stays 0 if that key never arrives.
     */
    private var Int16wEnable_ARM = 0
    private lateinit var binding: ActivityUpcsConfigurationBinding
    /**
     * Cached device values for arm type 72, keyed by each ConfigView's configKey. The fetched map
     * replaces it as a whole, and successful saves merge into it.
     */
    var dataMapArmType72: HashMap<String, Any> = HashMap()
    /**
     * Only key "0" is written, from the on/off request. It is used as a fallback when type 72 has
     * no key "0".
     */
    var dataMapArmType71: HashMap<String, Any> = HashMap()
    /**
     * Read for the AFCI enable bits (key "60") and the AFCI threshold (key "50").
     */
    var dataMapArmType73: HashMap<String, Any> = HashMap()
    /**
     * Cached device config. It is merged from the getDeviceConfig reply and from successful saves,
     * and saveConfig compares the UI against it.
     */
    var dataMapConfig: HashMap<String, Any> = HashMap()

    /**
     * Type 72 changes of the request in flight, merged into dataMapArmType72 only when the reply
     * reports no error.
     */
    var dataMapArmType72ToSend: HashMap<String, Any> = HashMap()
    /**
     * Device config changes of the request in flight, merged into dataMapConfig only on a
     * successful reply.
     */
    var dataMapConfigToSend: HashMap<String, Any> = HashMap()

    /**
     * Typed copy of the last device config reply; requestRs485Enable builds its ParallelWired
     * value from its parallelWired bits.
     */
    var devieConfigData: JsonEmsConfigModel = JsonEmsConfigModel()
    /**
     * The binding has to be inflated before initView wires listeners to its views, and
     * getAllConfig then starts the fetch chain that fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()

        getAllConfig()
    }

    private fun initView() {
        binding.apply {
            // Placeholder shown until updateUI replaces it with the stored offset plus 50.
            cvTransferTime.setRightValue("50")
            configSaveBtn.setOnClickListener { saveConfig() }
            // The reload view refetches everything from the start, including the on/off request.
            loadingView.loadingReloadView.setOnClickListener {
                loadingView.hide()
                getAllConfig()
            }

            // Only direct children that are ConfigView are wired; other child views are skipped.
            llArm.root.children.forEach {
                if (it is ConfigView) {
                    it.clickInfoListener = this@UpcsConfigurationActivity
                }
            }

            llConfig.root.children.forEach {
                if (it is ConfigView) {
                    it.clickInfoListener = this@UpcsConfigurationActivity
                }
            }

            // Asks for confirmation before setSleepControl sends its fixed command; Cancel sends
            // nothing.
            tlBmsSleep.setOnClickListener {
                MessageDialog.show(
                    "Tips", "Are you sure you want to BCMS wakeup?", "Enable", "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        setSleepControl()
                        false
                    }
                    setCancelButton { _, _ -> false }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }
            // Same confirmation pattern as above, leading to setDSCHGControl.
            tlDSGCHG.setOnClickListener {
                MessageDialog.show(
                    "Tips", "Are you sure you want to allow BCMS to close the relay?", "Enable",
                    "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        setDSCHGControl()
                        false
                    }
                    setCancelButton { _, _ -> false }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }

            // isCheck is the switch state after the tap: Cancel restores !isCheck, the state
            // before it, and OK sends the current state through requestSwitchControl, which flips
            // the switch back if the request fails.
            cvITCEn.setOnSwitchClick clk@{ isCheck ->
                MessageDialog.show(
                    "Tips", "Are you sure you need to change the ITC?", "Change", "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        val hMap = HashMap<String, Any>()
                        // A checked switch is sent as 1 and an unchecked one as 0.
                        hMap["ITC_En"] = if (binding.cvITCEn.getSwitchIsCheck()) 1 else 0
                        requestSwitchControl(hMap, cvITCEn)
                        false
                    }
                    setCancelButton { _, _ ->
                        cvITCEn.setClickSwitch(!isCheck)
                        false
                    }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }

            }

            // Same flow as the ITC switch, for the SGIP_En key.
            cvSGIPEn.setOnSwitchClick clk@{ isCheck ->
                MessageDialog.show(
                    "Tips", "Are you sure you need to change SGIP?", "Change", "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        val hMap = HashMap<String, Any>()
                        // As with ITC_En, the switch as it stands now is what gets sent.
                        hMap["SGIP_En"] = if (binding.cvSGIPEn.getSwitchIsCheck()) 1 else 0
                        requestSwitchControl(hMap, cvSGIPEn)
                        false
                    }
                    setCancelButton { _, _ ->
                        cvSGIPEn.setClickSwitch(!isCheck)
                        false
                    }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }

            }

            // OK hands over to requestAFCIControl, which reads the current switch state to decide
            // whether bit 1 is set or cleared.
            cvAfciEn.setOnSwitchClick clk@{ isCheck ->
                MessageDialog.show(
                    "Tips", "Are you sure you need to change AFCI?", "Change", "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        requestAFCIControl()
                        false
                    }
                    setCancelButton { _, _ ->
                        cvAfciEn.setClickSwitch(!isCheck)
                        false
                    }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }

            // A one-shot command with no switch to restore; Cancel simply sends nothing.
            cvAfciCheckSelf.setOnClickListener {
                MessageDialog.show(
                    "Tips",
                    "Are you sure you need to enable the AFCI module self-check?",
                    "OK",
                    "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        WaitDialog.show("Setting...")
                        // showBackTip true makes requestAFCIConfigSet show a success or error tip
                        // when the request completes.
                        requestAFCIConfigSet(mapOf("71" to mapOf("20" to 2)), true)
                        false
                    }
                    setCancelButton { _, _ ->
                        false
                    }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }

            // OK sends the current switch state through requestRs485Enable as bit 5 of
            // ParallelWired.
            cvRs485En.setOnSwitchClick clk@{ isCheck ->
                MessageDialog.show(
                    "Tips", "Are you sure you need to change the rs485 Port setting?", "OK",
                    "Cancel"
                ).apply {
                    setOkTextInfo(TextInfo().apply {
                        setFontSize(px24Value.toInt())
                        setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        setFontColor(
                            ContextCompat.getColor(
                                this@UpcsConfigurationActivity, R.color.app_red
                            )
                        )
                    })
                    setOkButton { _, _ ->
                        WaitDialog.show("Setting...")
                        requestRs485Enable()
                        false
                    }
                    setCancelButton { _, _ ->
                        false
                    }
                    setCancelable(false)
                    setMaxWidth(resources.displayMetrics.widthPixels - 80)
                }
            }
        }
    }

    /**
     * Starts two independent requests. The arm config request chains to getDeviceConfig on
     * success, and the on/off request runs only in HTTPS mode and fills type 71.
     */
    private fun getAllConfig() {
        //获取Arm全部配置
        FunctionApi.getUniversalArmConfig(object : RequestCallBack {
            // Views are touched only inside runOnUiThread here.
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                // The same reply is parsed twice: once for its error code and once as a generic
                // map of the type groups.
                val base = GsonUtils.toBean(JsonBase::class.java, result)
                val hMap: HashMap<String, Any> = GsonUtils.jsonStrToHashMap(result)

                var mapAll: Map<String, Any> = hMap
                // The type groups sit either under a "Config" object or at the top level; both
                // layouts are accepted.
                if (base.error == 0) {
                    if (mapAll.containsKey("Config")) {
                        mapAll = mapAll["Config"] as Map<String, Any>
                    }
                    if (mapAll.containsKey("72")) {
                        // A missing key "100" is set to 0, so updateUI shows a transfer time of
                        // 50.
                        dataMapArmType72 = mapAll["72"] as HashMap<String, Any>
                        if (!dataMapArmType72.keys.contains("100")) {
                            dataMapArmType72["100"] = 0
                        }
                    }
                    if (mapAll.containsKey("73")) {
                        dataMapArmType73 = mapAll["73"] as HashMap<String, Any>
                        // Records in a shared flag whether type 73 carries key "57".
                        if (dataMapArmType73.containsKey("57")) {
                            CommonInsUtil.setTheArm73IsContain57Key(true)
                        } else {
                            CommonInsUtil.setTheArm73IsContain57Key(false)
                        }
                    }
                    // The device config is fetched only after the arm config succeeded, so
                    // updateUI sees type 72 and 73 data.
                    getDeviceConfig()
                } else {
                    // An error reply only hides the loading view; no message is shown.
                    binding.loadingView.hide()
                }
            }
        })

        //获取OnOff Type
        if (CommonInsUtil.isIsUseHTTPSReq()) {
            // A value of -1 or a missing key leaves the on/off tab as it is.
            HttpControl.get().getDevicesCMDInfo("OnOffCmdSeting",
                object : RequestCallBack {
                    override fun onFailure(call: Call?, e: IOException?) {
                        showToastLong(R.string.No_Internet).iconError()
                    }

                    override fun onSuccess(call: Call?, response: Response?, result: String) {
                        val map = GsonUtils.jsonStringToHashMap(result)
                        if (map.containsKey("OnOffCmdSeting") && map["OnOffCmdSeting"].toString()
                                .toDouble().toInt() != -1
                        ) {
                            // Stored as an Int, so the comparisons with 5 in saveConfig and
                            // saveArmConfig can match it.
                            dataMapArmType71["0"] =
                                map["OnOffCmdSeting"].toString().toDouble().toInt()

                            val tmpRaw = dataMapArmType71["0"] as Number
                            // Device command 5 is shown as tab 4, the reverse of the mapping used
                            // in saveArmConfig. This writes only to type 71, which saveConfig
                            // compares against when type 72 has no key "0".
                            binding.cvOnOff.tabValue =
                                ((if (tmpRaw == 5) 4 else tmpRaw).toDouble())
                        }
                    }

                })
        }
    }

    //获取设备配置
    private fun getDeviceConfig() {
        // Failure shows an error tip; the loading view is left as it is.
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    TipDialog.show(
                        getString(R.string.No_Internet), WaitDialog.TYPE.ERROR
                    )
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                // Parsed once as a map, which keeps every raw key for comparing, and once as a
                // typed model for the switch flags.
                val hMapConfig: HashMap<String, Any> = GsonUtils.jsonStringToHashMap(result)
                val map: Map<String, Any> = hMapConfig
                val baseModel = GsonUtils.toBean(
                    JsonEmsConfigModel::class.java, result
                )

                devieConfigData = baseModel
                runOnUiThread {
                    // On an error reply the loading view is shown again, which gives access to its
                    // reload view.
                    if (baseModel.error == 0) {
                        binding.loadingView.hide()
                        binding.loadingView.visibility = View.INVISIBLE
                        // putAll merges rather than replaces, so keys from earlier fetches that
                        // are missing from this reply remain.
                        dataMapConfig.putAll(map)
                        updateUI(baseModel)
                    } else {
                        binding.loadingView.show(this@UpcsConfigurationActivity)

                        TipDialog.show(
                            FunctionApi.getErrorString(baseModel), WaitDialog.TYPE.WARNING
                        )
                    }
                }
            }

        })

    }

    /**
     * Each row shows its raw integer times its configMuptiple; for example raw 500 with factor 0.1
     * shows 50.0. Arm rows without a cached key show 0, while config rows without one keep their
     * current value.
     */
    private fun updateUI(baseModel: JsonEmsConfigModel) {
        binding.llArm.root.children.forEach {
            if (it is ConfigView) {
                val factor = it.configMuptiple.toString().toDouble()
                var value = 0
                if (dataMapArmType72.containsKey(it.configKey)) {
                    // Fractions in the raw value are truncated before scaling, so 12.7 gives 12.
                    value = dataMapArmType72[it.configKey].toString().toDouble().toInt()
                }
                it.tabValue = value * factor

            }
        }

        //common config
        binding.llConfig.root.children.forEach {
            if (it is ConfigView) {
                val factor = it.configMuptiple.toString().toDouble()
                if (dataMapConfig.containsKey(it.configKey)) {
                    val value: Int = dataMapConfig[it.configKey].toString().toDouble().toInt()
                    it.tabValue = value * factor
                }
            }
        }

        binding.apply {
            // Each switch is on only for a value of exactly 1.
            cvITCEn.setClickSwitch(baseModel.ITCEn != -1 && baseModel.ITCEn == 1)
            cvSGIPEn.setClickSwitch(baseModel.SGIPEn != -1 && baseModel.SGIPEn == 1)
            // Bit 5 of parallelWired drives the RS485 switch: 0x21 (33) shifted by 5 gives 1, so
            // it is on; 0x1F (31) gives 0, so it is off.
            cvRs485En.setClickSwitch(baseModel.parallelWired shr 5 and 1 == 1)

            // Type 72 key "100" stores the transfer time minus 50, so a stored 30 shows as 80. A
            // missing value shows 50.
            cvTransferTime.setRightValue(
                (((dataMapArmType72["100"] as? Number)?.toInt() ?: 0) + 50).toString()
            )

            // Bit 1 of key "60" sets the AFCI switch and shows or hides its threshold and
            // self-check rows; for example 6 (0b110) turns it on. Without the key, the switch and
            // rows keep their current state.
            if (dataMapArmType73.containsKey("60")) {
                Int16wEnable_ARM = dataMapArmType73["60"].toString().toDouble().toInt()
                val b = Int16wEnable_ARM shr 1 and 1
                cvAfciEn.setClickSwitch(b == 1)
                if (b == 1) {
                    cvAfciCheckSelf.visibility = View.VISIBLE
                    cvAfciThrSet.visibility = View.VISIBLE
                } else {
                    cvAfciCheckSelf.visibility = View.GONE
                    cvAfciThrSet.visibility = View.GONE
                }
            }

            // The threshold is rounded to a whole number and shows 60 when the key is missing.
            if (dataMapArmType73.containsKey("50")) {
                cvAfciThrSet.setRightValue(
                    dataMapArmType73["50"].toString().toDouble().roundToInt().toString()
                )
            } else {
                cvAfciThrSet.setRightValue("60")
            }


        }
    }

    //保存数据
    private fun saveConfig() {
        // Three outgoing maps are built: type 72 arm fields, type 73 fields, and device config
        // fields.
        val uiData = HashMap<String, Any>()
        val uiDataArm73 = HashMap<String, Any>()
        val uiDataConfig = HashMap<String, Any>()
        //common config
        binding.llConfig.root.children.forEach {
            if (it is ConfigView) {
                // A tabValue of -1.0 marks an unset field and is sent as -1 without scaling. Any
                // other value is divided by the display factor back to the raw integer; for
                // example 50.0 with factor 0.1 becomes 500. The result is rounded to the nearest
                // integer.
                uiDataConfig[it.configKey] = if (it.tabValue == -1.0) -1 else {
                    (it.tabValue!! * (1 / it.configMuptiple)).roundToInt()
                }
            }
        }
        // Drops every UI value equal to the cached one. The comparison is done as Double, so a
        // cached 500.0 and a UI value of 500 count as equal, and keys missing from the cache are
        // always kept.
        dataMapConfig.entries.forEach {
            var isSame = false
            if (uiDataConfig.containsKey(it.key)) {
                if ((it.value as Number).toDouble() == (uiDataConfig[it.key] as Number).toDouble()) {
                    isSame = true
                }
                if (isSame) {
                    uiDataConfig.remove(it.key)
                }
            }
        }
        // These two are added after the comparison, so they are never dropped as unchanged.
        uiDataConfig["ITC_En"] = if (binding.cvITCEn.getSwitchIsCheck()) 1 else 0
        uiDataConfig["SGIP_En"] = if (binding.cvSGIPEn.getSwitchIsCheck()) 1 else 0

        // Arm rows are converted back to raw integers the same way as the config rows above.
        binding.llArm.root.children.forEach {
            if (it is ConfigView) {
                uiData[it.configKey] = if (it.tabValue == -1.0) -1 else {
                    (it.tabValue!! * (1 / it.configMuptiple)).roundToInt()
                }
            }
        }
        // Same comparison for type 72: only values that differ from the cache, or are new to it,
        // stay in uiData.
        dataMapArmType72.entries.forEach {
            if (uiData.containsKey(it.key)) {
                val dataA = (it.value as Number).toDouble()
                val dataB = (uiData[it.key] as Number).toDouble()
                if (dataA == dataB) {
                    uiData.remove(it.key)
                }
            }
        }
        // The threshold goes to type 73 only while AFCI is switched on.
        if (binding.cvAfciEn.getSwitchIsCheck()) {
            uiDataArm73["50"] = binding.cvAfciThrSet.rightValue.toString().toInt()
        }

        // An out-of-range transfer time stops the whole save before any request is sent.
        if (binding.cvTransferTime.error == true) {
            showToastShort("Transfer Time settings must be in the range")
            return
        } else {
            // The stored offset is the shown value minus 50, never below 0: 80 becomes 30, and 40
            // becomes 0.
            val transferTimerecord =
                if (binding.cvTransferTime.originalDataValue - 50 < 0) 0 else {
                    (binding.cvTransferTime.originalDataValue - 50)
                }.toInt()
            // Written to both the cache and the outgoing map, so key "100" is sent with the arm
            // request.
            dataMapArmType72["100"] = transferTimerecord
            uiData["100"] = transferTimerecord

        }

        // Without a type 72 "0" key, the type 71 value the tab was read from counts, and without
        // either, -1 (no value). Command 5 is shown as tab 4, so the device value is mapped the
        // same way before comparing it with the UI. The check compares Number with Int, so only a
        // boxed Int 5 matches; a Double 5.0 is not remapped.
        val tmpRaw = (dataMapArmType72["0"] ?: dataMapArmType71["0"] ?: -1) as Number
        val nowUIOnOff = (if (tmpRaw == 5) 4 else tmpRaw).toDouble() != binding.cvOnOff.tabValue
        // When nothing differs, a success tip is shown and no request is made.
        if (uiData.isEmpty() && uiDataConfig.isEmpty() && !nowUIOnOff && uiDataArm73.isEmpty()) {
            TipDialog.show(
                getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
            )
            return
        }

        // Checked only when this field changed; the shown value must lie in 90..100, so 85 is
        // rejected and nothing is sent.
        if (uiDataConfig.containsKey("CutOffCHG_SOC")) {
            if ((binding.llConfig.cvCutOffCHGSOC.tabValue ?: -1.0) < 90) {
                showToastShort("CutOffCHG_SOC settings must be in the range")
                return
            } else if ((binding.llConfig.cvCutOffCHGSOC.tabValue ?: -1.0) > 100) {
                showToastShort("CutOffCHG_SOC settings must be in the range")
                return
            }
        }

        // Checked only when key "25" changed; the shown value must lie in 5000..12500.
        if (uiData.containsKey("25")) {// PCS rated power
            if ((binding.llArm.upcsOtherConfigPCSRatedPower.tabValue ?: -1.0) < 5000) {
                showToastShort("PCSRatedPower settings must be in the range")
                return
            } else if ((binding.llArm.upcsOtherConfigPCSRatedPower.tabValue ?: -1.0) > 12500) {
                showToastShort("PCSRatedPower settings must be in the range")
                return
            }
        }

        // Arm and device config are separate requests, so one can succeed while the other fails,
        // and each merges into its own cache only on success.
        if (uiData.isNotEmpty() || uiDataArm73.isNotEmpty() || nowUIOnOff) {
            //arm config save
            saveArmConfig(uiData, uiDataArm73)
        }

        if (uiDataConfig.isNotEmpty()) {
            saveConfig(uiDataConfig)
        }

    }

    /**
     * Builds one request with up to three type groups: "72" when arm fields changed, "73" for the
     * AFCI threshold, and "71" when the on/off tab changed.
     */
    private fun saveArmConfig(uiData: HashMap<String, Any>, uidataArm73: HashMap<String, Any>) {
        val hMap = HashMap<String, Any>()
        var offCmd = 0
        // Tab 4 is sent as command 5, and any other tab is sent as its own number; for example tab
        // 2 sends 2. tabValue must not be null here.
        offCmd = binding.cvOnOff.tabValue!!.toInt()
        if (offCmd == 4) {
            offCmd = 5
        }

        if (uiData.isNotEmpty()) {
            hMap["72"] = uiData
            // Kept so the reply handler can merge exactly what was sent.
            dataMapArmType72ToSend = uiData
        }

        if (uidataArm73.isNotEmpty()) {
            hMap["73"] = uidataArm73
        }

        // The on/off command goes under type 71 only when the selected tab differs from the cached
        // type 72 key "0" (or type 71's, without it).
        val tmpRaw = (dataMapArmType72["0"] ?: dataMapArmType71["0"] ?: -1) as Number
        val nowUIOnOff = (if (tmpRaw == 5) 4 else tmpRaw).toDouble() != binding.cvOnOff.tabValue
        if (nowUIOnOff) {
            hMap["71"] = hashMapOf("0" to offCmd)
        }

        WaitDialog.show("Setting...")
        FunctionApi.setUniversalArmConfig(hMap, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                WaitDialog.dismiss()
                showToastLong(getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val base = GsonUtils.toBean(JsonBase::class.java, result)

                // On success, key "0" takes the sent command, so a later save sees the current tab
                // as unchanged.
                if (base.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                    )

                    //同步最新数据
                    dataMapArmType72.putAll(dataMapArmType72ToSend)
                    dataMapArmType72ToSend.clear()
                    dataMapArmType72["0"] = offCmd
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                    )
                }
            }

        })
    }

    /**
     * Sends the changed device config fields and keeps them for merging into dataMapConfig on a
     * successful reply.
     */
    private fun saveConfig(uiData: HashMap<String, Any>) {
        dataMapConfigToSend = uiData
        FunctionApi.setDeviceConfig(uiData, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                showToastLong(getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val base = GsonUtils.toBean(JsonBase::class.java, result)

                if (base.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                    )

                    //同步最新数据
                    dataMapConfig.putAll(dataMapConfigToSend)
                    dataMapConfigToSend.clear()
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                    )
                }
            }

        })
    }

    /**
     * Sends arm and device changes in one request: "72" and "71" as in saveArmConfig, and the
     * device fields under "ems_config".
     */
    private fun saveCompatibleEmsConfigAndArmConfigs(
        emsConfigHMap: HashMap<String, Any>, armConfigHMap: HashMap<String, Any>
    ) {
        val hMap = HashMap<String, Any>()

        var offCmd = 0
        // Same tab-to-command mapping as saveArmConfig: tab 4 becomes 5.
        offCmd = binding.cvOnOff.tabValue!!.toInt()
        if (offCmd == 4) {
            offCmd = 5
        }

        if (armConfigHMap.isNotEmpty()) {
            hMap["72"] = armConfigHMap
            dataMapArmType72ToSend = armConfigHMap
        }

        val tmpRaw = (dataMapArmType72["0"] ?: dataMapArmType71["0"] ?: -1) as Number
        val nowUIOnOff = (if (tmpRaw == 5) 4 else tmpRaw).toDouble() != binding.cvOnOff.tabValue
        if (nowUIOnOff) {
            hMap["71"] = hashMapOf("0" to offCmd)
        }

        // "ems_config" is included even when the map is empty.
        hMap["ems_config"] = emsConfigHMap
        dataMapConfigToSend = emsConfigHMap

        // On success both caches are merged and key "0" of type 72 is updated, the same as the two
        // separate save paths together.
        FunctionApi.setCompatibleArmConfigAndDeviceConfig(hMap, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                showToastLong(getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val base = GsonUtils.toBean(JsonBase::class.java, result)

                if (base.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                    )

                    //同步最新数据
                    dataMapArmType72.putAll(dataMapArmType72ToSend)
                    dataMapArmType72ToSend.clear()
                    dataMapArmType72["0"] = offCmd

                    //同步最新数据
                    dataMapConfig.putAll(dataMapConfigToSend)
                    dataMapConfigToSend.clear()
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                    )
                }
            }

        })
    }


    //发送sleep指令
    private fun setSleepControl() {
        // Writes a fixed value under type 51 without touching any cache; the reply only chooses
        // between a success tip and an error tip.
        WaitDialog.show("Setting...")
        FunctionApi.setUniversalArmConfig(
            mapOf("51" to mapOf("0" to 0xaa)),
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val base = GsonUtils.toBean(JsonBase::class.java, result)

                    if (base.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                        )
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                        )
                    }
                }

            })
    }

    //发送DSCHG指令
    private fun setDSCHGControl() {
        // Same pattern as setSleepControl, with a different key and value under type 51.
        WaitDialog.show("Setting...")
        FunctionApi.setUniversalArmConfig(
            mapOf("51" to mapOf("2" to 1)),
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val base = GsonUtils.toBean(JsonBase::class.java, result)

                    if (base.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                        )
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                        )

                    }
                }

            })
    }

    //发送SwitchControl指令
    private fun requestSwitchControl(uiDataConfig: HashMap<String, Any>, switchView: TitleView) {
        // The switch already shows the new state when this runs. A network failure or an error
        // reply flips it back, and success shows no tip.
        FunctionApi.setDeviceConfig(uiDataConfig, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                switchView.setClickSwitch(!switchView.getSwitchIsCheck())
                showToastLong(getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val base = GsonUtils.toBean(JsonBase::class.java, result)

                if (base.error != 0) {
                    switchView.setClickSwitch(!switchView.getSwitchIsCheck())
                    TipDialog.show(
                        FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                    )
                }
            }

        })

    }


    //发送AFCICONTROLL指令
    private fun requestAFCIControl() {
        // Turning AFCI on sets bit 1 and keeps the other bits. Turning it off clears only bit 1
        // and keeps the other bits. For example, 0b0111 becomes 0b0101.
        val value =
            if (binding.cvAfciEn.getSwitchIsCheck()) Int16wEnable_ARM or 0x0002
            else Int16wEnable_ARM and 0x0002.inv()

        // The threshold and self-check rows follow the switch right away, before the reply
        // arrives.
        if (binding.cvAfciEn.getSwitchIsCheck()) {
            binding.cvAfciThrSet.visibility = View.VISIBLE
            binding.cvAfciCheckSelf.visibility = View.VISIBLE
        } else {
            binding.cvAfciThrSet.visibility = View.GONE
            binding.cvAfciCheckSelf.visibility = View.GONE
        }

        FunctionApi.setUniversalArmConfig(
            mapOf("73" to mapOf("60" to value)),
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    // Shows the exception text when a call object exists, otherwise the default
                    // failure string; the switch is then flipped back.
                    TipDialog.show(
                        call?.let { e.toString() } ?: getString(R.string.fail_load_data_default),
                        WaitDialog.TYPE.ERROR
                    )
                    binding.cvAfciEn.setClickSwitch(!binding.cvAfciEn.getSwitchIsCheck())
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val base = GsonUtils.toBean(JsonBase::class.java, result)

                    if (base.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                        )

                    } else {
                        binding.cvAfciEn.setClickSwitch(!binding.cvAfciEn.getSwitchIsCheck())
                        TipDialog.show(
                            FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                        )

                    }
                }

            })
    }

    /**
     * showBackTip controls only the success and failure tips. An error reply always flips the AFCI
     * switch back and shows a warning.
     */
    private fun requestAFCIConfigSet(
        paramMap: Map<String, Map<String, Int>>,
        showBackTip: Boolean
    ) {
        FunctionApi.setUniversalArmConfig(paramMap,
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    val errStr =
                        call?.let { e.toString() } ?: getString(R.string.fail_load_data_default)

                    if (showBackTip) {
                        TipDialog.show(
                            errStr, WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val base = GsonUtils.toBean(JsonBase::class.java, result)

                    if (base.error == 0) {
                        if (showBackTip) {
                            TipDialog.show(
                                getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                            )
                        }
                    } else {
                        binding.cvAfciEn.setClickSwitch(!binding.cvAfciEn.getSwitchIsCheck())
                        TipDialog.show(
                            FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                        )

                    }
                }

            })
    }

    /**
     * Sets or clears only bit 5 (0x20) of the cached parallelWired and keeps the other bits: 0x01
     * switched on sends 0x21, and 0x21 switched off sends 0x01.
     */
    private fun requestRs485Enable() {
        FunctionApi.setDeviceConfig(
            mapOf(
                "ParallelWired" to (if (binding.cvRs485En.getSwitchIsCheck()) {
                    (devieConfigData.parallelWired or 0x0020)
                } else {
                    (devieConfigData.parallelWired and 0x0020.inv())
                })
            ),
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    val errStr =
                        call?.let { e.toString() } ?: getString(R.string.fail_load_data_default)

                    TipDialog.show(
                        errStr, WaitDialog.TYPE.ERROR
                    )
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val base = GsonUtils.toBean(JsonBase::class.java, result)

                    if (base.error == 0) {
                        TipDialog.show(
                            getString(R.string.login_success), WaitDialog.TYPE.SUCCESS
                        )

                        //同步最新数据
                        dataMapConfig.putAll(dataMapConfigToSend)
                        dataMapConfigToSend.clear()
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(base), WaitDialog.TYPE.WARNING
                        )

                    }
                }

            })
    }

    /**
     * An empty info string leaves the description view unchanged.
     */
    override fun onClick(info: String) {
        if (!TextUtils.isEmpty(info)) {
            binding.confActNzDescriptionView.visibility = View.VISIBLE
            binding.confActNzDescriptionView.setDescriptionText(info)
        }
    }
}
