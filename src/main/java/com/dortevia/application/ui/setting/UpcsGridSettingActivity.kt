/*
 * Shows and edits a device's grid settings. It loads the EMS device config first, then the
 * universal ARM config, and pushes both into a set of config views grouped into IEEE1547, RULE21
 * (California), PREPA and Customized panels. Shared index fields (grid type, phase, voltage,
 * frequency) are set by the drop menu, the item picker and the server responses, and saveConfig
 * reads them back. Saving validates the inputs and collects a keyed map from the visible panel. It
 * sends the map either in one combined request or as an ARM request followed by a device-config
 * request.
 */
package com.dortevia.application.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.dialogs.WaitDialog.TYPE.ERROR
import com.kongzue.dialogx.dialogs.WaitDialog.TYPE.SUCCESS
import com.kongzue.dialogx.dialogs.WaitDialog.TYPE.WARNING
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.DropMenuAdapter
import com.dortevia.application.customviews.GridCustomView
import com.dortevia.application.customviews.GridFwVwView
import com.dortevia.application.customviews.GridQVView
import com.dortevia.application.customviews.TitleValueView
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGridSettingBinding
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Response

/**
 * Acts as the grid-type drop menu's adapter. The drop menu uses getCount and getContentMenuView to
 * build its items and calls selectTabView when the user picks one.
 */
class UpcsGridSettingActivity : BaseActivity(), DropMenuAdapter {
    private lateinit var binding: ActivityGridSettingBinding
    /**
     * Grid type position as in dropItems, set only by changeGridView. The value 3 (Customized)
     * enables the phase and voltage pickers and the voltage matching and custom voltage values.
     */
    private var currentGridType = 0
    /**
     * Row index into phaseStrs and voltageList. It is set from the picker, from key "55" (minus
     * one) or to fixed values, and can be left outside the range when the server sends an unknown
     * phase.
     */
    private var phaseIndex = 0
    private var voltageIndex = 0
    /**
     * Index into frequencyStrs, sent as key "16": 0 gives 5000 and 1 gives 6000.
     */
    private var frequencyIndex = 0
    /**
     * Default maps, one per grid type. Each is captured in initView from the matching panel's
     * views as first laid out, then some keys are overridden, and showGridView applies it when
     * that type is shown.
     */
    private val hashMapCustomDefault = HashMap<String, Any>()
    private val hashMapPrepaDefault = HashMap<String, Any>()
    private val hashMapCaliforniaDefault = HashMap<String, Any>()
    private val hashMapSimpleCustomDefault = HashMap<String, Any>()
    /**
     * Drop menu labels. Each position is the grid type value used by showGridView, saveConfig and
     * the "GridType" field sent to the server.
     */
    private val dropItems = arrayListOf(
        "IEEE1547-240/120 Split Phase",
        "RULE21-240/120 Split Phase",
        "PREPA 2017",
        "Customized",
    )

    /**
     * Voltage labels per phase row, in the same order as phaseStrs. Group sizes differ (2, 3, 3),
     * so a voltage index is only valid inside its own row.
     */
    private val voltageList = arrayListOf(
        arrayListOf("230/115V", "220/110V"),
        arrayListOf("208/120V", "200/115V", "220/127V"),
        arrayListOf("220V", "230V", "240V"),
    )

    /**
     * Matches voltageList entry for entry: the same [phase][voltage] position gives the number
     * sent as key "13" and used to build keys "7" and "8".
     */
    private val voltageValueList = arrayListOf(
        arrayListOf(11500, 11000),
        arrayListOf(12000, 11500, 12700),
        arrayListOf(11000, 11500, 12000),
    )

    private val frequencyStrs = arrayListOf("50Hz", "60Hz")

    private val phaseStrs = arrayListOf("Split Phase 2L1N", "Three Phase 2L1N", "Single Phase 1L1N")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGridSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initData, because the default maps and listeners must exist
        // before the server responses call setArmConfig.
        initView()
        initData()
    }

    private fun initView() {
        binding.cvGridType.setDropMenuAdapter(this)
        // The reload button shows the loading view again and repeats the whole load chain (device
        // config, then ARM config).
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this)
            initData()
        }

        // Collects each GridCustomView's current config among the custom panel's direct children.
        // Nested views are not visited.
        for (llItem in binding.llCustom.root.children) {
            if (llItem is GridCustomView) {
                hashMapCustomDefault.putAll(llItem.getConfigMap())
            }
        }
        // Key "27" drives the island detection switch and "80" the reconnect time field in
        // setArmConfig, so these entries set each grid type's default for them.
        hashMapCustomDefault["27"] = 0
        hashMapCustomDefault["80"] = 100

        for (llItem in binding.llPrepa.root.children) {
            if (llItem is GridCustomView) {
                hashMapPrepaDefault.putAll(llItem.getConfigMap())
            }
        }
        // PREPA defaults to island detection on and a reconnect time of 300.
        hashMapPrepaDefault["27"] = 1
        hashMapPrepaDefault["80"] = 300
        // The California panel also holds QV, title/value and FW/VW views, so all four view types
        // are collected here.
        for (llItem in binding.llCalifornia.root.children) {
            if (llItem is GridCustomView) {
                hashMapCaliforniaDefault.putAll(llItem.getConfigMap())
            }
            if (llItem is GridQVView) {
                hashMapCaliforniaDefault.putAll(llItem.getConfigMap())
            }

            if (llItem is TitleValueView) {
                hashMapCaliforniaDefault.putAll(llItem.getConfigMap())
            }
            if (llItem is GridFwVwView) {
                hashMapCaliforniaDefault.putAll(llItem.getConfigMap())
            }
        }
        // Key "26" turns the over/under voltage cross switch on. Key "32" is a bit mask: 15
        // (binary 1111) turns on all four California enable switches in setArmConfig.
        hashMapCaliforniaDefault["26"] = 1
        hashMapCaliforniaDefault["32"] = 15
        hashMapCaliforniaDefault["27"] = 0
        hashMapCaliforniaDefault["80"] = 100


        // The Customized type has no panel of its own, so its defaults hold only the island
        // detection and reconnect time keys.
        hashMapSimpleCustomDefault["27"] = 0
        hashMapSimpleCustomDefault["80"] = 300


        Log.d("CustomDefault", JsonUtil.hashMapToJsonString(hashMapCustomDefault))
        Log.d("California", JsonUtil.hashMapToJsonString(hashMapCaliforniaDefault))
        Log.d("SimpleCustom", JsonUtil.hashMapToJsonString(hashMapSimpleCustomDefault))


        binding.apply {
            //更改 保存按钮
            gridSubmitBtn.setOnClickListener {
                // The change is saved only after the user confirms in this dialog. Cancel just
                // closes it.
                MessageDialog.show("Tips", "Are you sure you want to change the grid settings？", "Change", "Cancel")
                    .setOkButton { baseDialog, v ->
                        saveConfig()

                        false
                    }.setCancelButton { baseDialog, v ->

                        false
                    }.setCancelable(false)
                    .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            }
            //发送邮件
            gridSendemailBtn.setOnClickListener {
                binding.sendemailview.show()
            }
            // The email view returns the entered name and address, and sendEmailRequest checks
            // them.
            binding.sendemailview.setSureListener { uname, uaddress ->
                sendEmailRequest(uname, uaddress)
            }

            //选择相位
            gridPhase.setOnClickListener {
                // The phase picker opens only for the Customized type. Picker id 1 tells the
                // shared sure listener that a phase was chosen.
                if (currentGridType == 3) {
                    binding.itemChooseView.updateStr(phaseStrs, 1)
                    binding.itemChooseView.show()
                }
            }
            //选择电压
            gridVoltage.setOnClickListener {
                if (currentGridType == 3) {
                    // Guards against a phase index left out of range by a server value, since
                    // voltageList[phaseIndex] would otherwise throw.
                    if (phaseIndex >= 0 && phaseIndex < voltageList.size) {
                        binding.itemChooseView.updateStr(voltageList[phaseIndex], 2)
                        binding.itemChooseView.show()
                    } else {
                        Toast.makeText(this@UpcsGridSettingActivity, "Settings must be in the range", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

            }
            //选择频率
            gridFrequency.setOnClickListener {
                // The frequency picker is open for every grid type and uses picker id 3.
                binding.itemChooseView.updateStr(frequencyStrs, 3)
                binding.itemChooseView.show()
            }


            // One listener serves all three pickers: str is the chosen label, i is the picker id
            // and index is the chosen position. Every choice, frequency included, is checked
            // against voltageList.size (3) before it is applied.
            binding.itemChooseView.setSureListener { str, i, index ->
                if (index < 0 || index >= voltageList.size) {
                    Toast.makeText(this@UpcsGridSettingActivity, "Settings must be in the range", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    when (i) {
                        1 -> {
                            // A new phase resets the voltage to the first entry of its row. The
                            // old voltage index may not exist in the new row, for example index 2
                            // when moving to the two-entry split phase row.
                            phaseIndex = index
                            binding.gridPhase.setValue(str)
                            binding.gridVoltage.setValue(voltageList[phaseIndex][0])
                            binding.gridPhase.showAsErrorTitle(false)
                            binding.gridVoltage.showAsErrorTitle(false)
                            voltageIndex = 0
                        }

                        2 -> {
                            voltageIndex = index
                            binding.gridVoltage.setValue(str)
                            binding.gridVoltage.showAsErrorTitle(false)
                        }

                        3 -> {
                            frequencyIndex = index
                            binding.gridFrequency.setValue(str)
                        }
                    }
                }
            }
        }

    }

    /**
     * Resets the two ramp fields to "2" and "100" first. setArmConfig then keeps these only when
     * the default map lacks keys "31" and "30", and in that case it writes the same values.
     */
    private fun showGridView(positon: Int) {
        binding.tvvReconnect.setRightValue("2")
        binding.tvvNormal.setRightValue("100")
        binding.apply {
            gridPhase.showAsErrorTitle(false)
            gridVoltage.showAsErrorTitle(false)
            when (positon) {
                // IEEE1547
                0 -> {
                    llCalifornia.root.visibility = View.GONE
                    binding.llPrepa.root.visibility = View.GONE
                    llCustom.root.visibility = View.VISIBLE
                    setArmConfig(hashMapCustomDefault)
                    gridSendemailBtn.visibility = View.GONE
                    gridPhase.setShowGo(false)
                    gridVoltage.setShowGo(false)
                    llOtherSet.visibility =View.VISIBLE
                    phaseIndex = 0
                    binding.gridPhase.setValue(phaseStrs[phaseIndex])
                    voltageIndex = 0
                    binding.gridVoltage.setValue("240/120V")
                }
                // RULE21（加州）
                1 -> {
                    llCalifornia.root.visibility = View.VISIBLE
                    llCustom.root.visibility = View.GONE
                    binding.llPrepa.root.visibility = View.GONE
                    setArmConfig(hashMapCaliforniaDefault)
                    // Resets the FW/VW view after the California defaults have been applied.
                    llCalifornia.fwvwView.resetConfig()
                    gridSendemailBtn.visibility = View.GONE
                    gridPhase.setShowGo(false)
                    gridVoltage.setShowGo(false)
                    binding.llOtherSet.visibility =View.VISIBLE
                    phaseIndex = 0
                    binding.gridPhase.setValue(phaseStrs[phaseIndex])
                    voltageIndex = 0
                    binding.gridVoltage.setValue("240/120V")
                }
                // PREPA
                2 -> {
                    binding.llCalifornia.root.visibility = View.GONE
                    binding.llCustom.root.visibility = View.GONE
                    binding.llPrepa.root.visibility = View.VISIBLE
                    setArmConfig(hashMapPrepaDefault)
                    // Only PREPA shows the send-email button.
                    gridSendemailBtn.visibility = View.VISIBLE
                    gridPhase.setShowGo(false)
                    gridVoltage.setShowGo(false)
                    binding.llOtherSet.visibility =View.VISIBLE
                    phaseIndex = 0
                    binding.gridPhase.setValue(phaseStrs[phaseIndex])
                    voltageIndex = 0
                    binding.gridVoltage.setValue("240/120V")
                }
                // 自定义
                3 -> {
                    binding.llCalifornia.root.visibility = View.GONE
                    binding.llPrepa.root.visibility = View.GONE
                    binding.llCustom.root.visibility = View.GONE
                    gridSendemailBtn.visibility = View.GONE
                    setArmConfig(hashMapSimpleCustomDefault)
                    gridPhase.setShowGo(true)
                    gridVoltage.setShowGo(true)
                }
            }
        }

    }

    private fun setArmConfig(map: Map<String, Any>) {
        for (llItem in binding.llCalifornia.root.children) {
            if (llItem is GridCustomView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
            if (llItem is GridQVView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
            if (llItem is TitleValueView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
            if (llItem is GridFwVwView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
        }

        // The custom and PREPA panels are only checked for GridCustomView and TitleValueView
        // children. The QV and FW/VW types are handled in the California loop only.
        for (llItem in binding.llCustom.root.children) {
            if (llItem is GridCustomView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
            if (llItem is TitleValueView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
        }

        for (llItem in binding.llPrepa.root.children) {
            if (llItem is GridCustomView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
            if (llItem is TitleValueView) {
                llItem.setGridConfigView(binding.gcview)
                llItem.setConfig(map)
            }
        }

        if (map.containsKey("26")) {
            val bit26 = map["26"].toString().toDouble().toInt()
            binding.apply {
                llCalifornia.tvOverUnderVoltCrossCmd.setClickSwitch(bit26 == 1)
            }

        }
        if (map.containsKey("27")) {
            val bit27 = map["27"].toString().toDouble().toInt()
            binding.apply {
                tvIslandDetectionCmd.setClickSwitch(bit27 == 1)
            }
        }
        // Key "80" is shown rounded, for example 300.0 becomes "300". Without the key the field
        // shows "100".
        if (map.containsKey("80")) {
            binding.apply {
                tvvReconnectTime.setRightValue(map["80"].toString().toDouble().roundToInt().toString())
            }
        } else {
            binding.apply {
                tvvReconnectTime.setRightValue("100")

            }
        }

        if (map.containsKey("31")) {
            binding.apply {
                // Key "31" is divided by 100 and rounded, for example 200 becomes "2". Without it
                // the field shows "2".
                tvvReconnect.setRightValue((map["31"].toString().toDouble().toInt() * 0.01).roundToInt().toString())
            }
        } else {
            binding.apply {
                tvvReconnect.setRightValue("2")
            }
        }

        if (map.containsKey("30")) {
            binding.apply {
                tvvNormal.setRightValue(map["30"].toString().toDouble().toInt().toString())
            }
        } else {
            binding.apply {
                tvvNormal.setRightValue("100")
            }
        }

        // Bit 0 drives over-frequency, bit 1 QV and bit 2 FW. VW is on only when the value shifted
        // right by three equals exactly 1, that is for 8 to 15. So 15 turns all four on, and 5
        // turns on over-frequency and FW.
        if (map.containsKey("32")) {
            val bit32 = map["32"].toString().toDouble().toInt()
            binding.apply {
                llCalifornia.tvOverFreqEnable.setClickSwitch((bit32 and 1) == 1)
                llCalifornia.tvQvEnable.setClickSwitch(((bit32 shr 1) and 1) == 1)

                llCalifornia.tvFWEnable.setClickSwitch(((bit32 shr 2) and 1) == 1)
                llCalifornia.tvVWEnable.setClickSwitch((bit32 shr 3) == 1)
            }

        }

        if (map.containsKey("16")) {
            val bit16 = map["16"].toString().toDouble().toInt()
            // Only 6000 selects 60Hz. Any other value, 5000 included, selects 50Hz.
            frequencyIndex = if (bit16 == 6000) {
                1
            } else {
                0
            }
            binding.gridFrequency.setValue(frequencyStrs[frequencyIndex])
        }

        // Finds the voltage label whose number equals key "13" in the current phase row, but only
        // for the Customized type. For example, phase row 1 with 12700 gives "220/127V". If
        // nothing matches, voltageIndex and the label stay as they were.
        if (map.containsKey("13") && currentGridType == 3) {
            val bit13 = map["13"].toString().toDouble().toInt()
            if (phaseIndex >= 0 && phaseIndex < voltageList.size) {
                for (index in voltageList[phaseIndex].indices) {
                    val voltageValue = voltageValueList[phaseIndex][index]
                    if (bit13 == voltageValue) {
                        voltageIndex = index
                        binding.gridVoltage.setValue(voltageList[phaseIndex][voltageIndex])
                    }
                }
            }
        }

    }

    /**
     * Sends the grid settings email for the current device to the signed-in user's email. The name
     * and address come from the email view, and neither may be empty.
     */
    private fun sendEmailRequest(name: String, address: String) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            TipDialog.show("Please enter Name/Address", WARNING)
            return
        }
        WaitDialog.show("Setting...")
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["DevSn"] = CommonInsUtil.getCurrentDevSN()
        map["UserName"] = name
        map["Address"] = address
        map["UserEmail"] = SharedPreferencesUtil.get().getUserEmail()
        FunctionApi.sendGridSettingEmailToUser(map, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    TipDialog.show(
                        getString(R.string.No_Internet),
                        ERROR
                    )
                }
            }

            override fun onSuccess(call: Call, response: Response, resultString: String) {
                val result = GsonUtils.toBean(JsonBase::class.java, resultString)
                if (result.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success),
                        SUCCESS
                    )
                } else {
                    // Maps the server's numeric error code, as a string, to a message. Unknown
                    // codes fall back to a generic text.
                    var errorStr = FunctionApi.getErrorMap()[result.error.toString()]
                    if (null == errorStr) {
                        errorStr = getString(R.string.unknown_code_error)
                    }
                    TipDialog.show(errorStr as CharSequence?, WARNING)
                }
            }

        })

    }

    /**
     * First step of loading. It fetches the device config and, on success, applies the power
     * factor and grid type, then starts the ARM config request. On a failed request it shows a
     * network error, and on a non-zero error code it only hides the loading view.
     */
    private fun initData() {
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val emsConfig = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                GsonUtils.jsonStrToHashMap(result)
                val error = emsConfig.error
                if (error == 0) {
                    binding.apply {
                        // A power factor of -1 shows "1.00". Other values are scaled by 0.01, so
                        // 100 shows 1.0.
                        tvvPowerFactorSet.setRightValue(
                            if (emsConfig.powerFactorSet == -1) {
                                "1.00"
                            } else {
                                (emsConfig.powerFactorSet.times(0.01)).toString()
                            }
                        )
                        loadingView.hide()
                        loadingView.visibility = View.INVISIBLE
                        // A grid type of -1 falls back to 0 (IEEE1547).
                        val gridTypeValue = if (emsConfig.gridType == -1) {
                            0
                        } else {
                            emsConfig.gridType
                        }
                        // The grid type must be set before getArmDataReq runs, because the ARM
                        // response handler and setArmConfig act on "55" and "13" only when
                        // currentGridType is 3.
                        changeGridView(gridTypeValue)
                        getArmDataReq()
                    }
                } else {
                    binding.loadingView.hide()

                }

            }
        })
    }

    /**
     * The grid type is stored before showGridView runs, so setArmConfig can check it for the
     * Customized voltage match.
     */
    private fun changeGridView(value: Int) {
        currentGridType = value
        binding.cvGridType.setCurrentSelected(value)
        showGridView(value)
    }

    /**
     * Second step of loading. It reads the ARM config, which may be wrapped in a "Config" object.
     * Section "73" holds grid info and section "72" holds the control values passed to
     * setArmConfig. "73" is handled first so that phaseIndex from "55" is already set when
     * setArmConfig matches key "13" against the phase row.
     */
    private fun getArmDataReq() {
        FunctionApi.getUniversalArmConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                showToastLong(R.string.No_Internet).iconError()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                var data: Map<String, Any> = GsonUtils.jsonStringToHashMap(result).toMap()
                if (data.containsKey("Config")) {
                    data = data["Config"] as Map<String, Any>
                }
                if (data.containsKey("73")) {
                    val gridConfigMap: Map<String, Any> =
                        data["73"] as Map<String, Any>
                    if (gridConfigMap.containsKey("57")) {
                        // Stores globally whether section "73" has key "57", for other code that
                        // reads CommonInsUtil.
                        CommonInsUtil.setTheArm73IsContain57Key(true)
                    } else {
                        CommonInsUtil.setTheArm73IsContain57Key(false)
                    }
                    if (currentGridType == 3 && gridConfigMap.containsKey("55")) {
                        // Key "55" is 1-based: 3 gives phaseIndex 2, "Single Phase 1L1N". An
                        // out-of-range value marks both rows as errors and clears them, and
                        // saveConfig then refuses to save until a phase is picked.
                        phaseIndex = (gridConfigMap["55"].toString().toDouble().toInt() - 1)
                        if (phaseIndex in 0..<phaseStrs.size) {
                            binding.apply {
                                gridPhase.showAsErrorTitle(false)
                                gridVoltage.showAsErrorTitle(false)
                                gridPhase.setValue(phaseStrs[phaseIndex])
                            }
                        } else {
                            binding.apply {
                                gridPhase.showAsErrorTitle(true)
                                gridVoltage.showAsErrorTitle(true)
                                gridPhase.setValue("")
                                gridVoltage.setValue("")
                            }
                        }
                    }

                }
                if (data.containsKey("72")) {
                    val control: Map<String, Any> =
                        data["72"] as Map<String, Any>
                    setArmConfig(control)
                }
            }

        })
    }

    /**
     * Checks the inputs in a fixed order and stops at the first error with a toast, before any
     * wait dialog is shown. It then builds the ARM control map ("72"), the phase ("73" key "55")
     * and the EMS fields, and sends them in one or two requests.
     */
    private fun saveConfig() {
        if (currentGridType == 3) {
            if (phaseIndex < 0 || phaseIndex >= phaseStrs.size) {
                Toast.makeText(this@UpcsGridSettingActivity, "Settings must be in the range", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }

        binding.apply {
            // Each field's error flag is compared with true, so the check only fails when the flag
            // is actually true.
            if (tvvPowerFactorSet.error == true) {
                Toast.makeText(
                    this@UpcsGridSettingActivity,
                    "Power Factor can not be empty and should be setting in the range",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            if (tvvReconnectTime.error == true) {
                Toast.makeText(
                    this@UpcsGridSettingActivity,
                    "Reconnect Time can not be empty and should be setting in the range",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }


            if (tvvNormal.error == true) {
                Toast.makeText(
                    this@UpcsGridSettingActivity,
                    "Normal Ramp Rate can not be empty and should be setting in the range",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (tvvReconnect.error == true) {
                Toast.makeText(
                    this@UpcsGridSettingActivity,
                    "Reconnect Ramp Rate can not be empty and should be setting in the range",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }

        WaitDialog.show("Setting...")
        // 收集配置数据
        val dataMap: HashMap<String, Any> = HashMap()
        // Panel values are collected by the drop menu's current value. The phase and voltage
        // handling below uses currentGridType instead.
        if (binding.cvGridType.currentValue == 0) {
            for (llItem in binding.llCustom.root.children) {
                if (llItem is GridCustomView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
            }
            // Only the California type sends real values for "32" and "26". Every other type sends
            // both as 0.
            dataMap["32"] = 0
            dataMap["26"] = 0

        } else if (binding.cvGridType.currentValue == 1) {
            for (llItem in binding.llCalifornia.root.children) {
                if (llItem is GridCustomView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
                if (llItem is GridQVView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
                if (llItem is TitleValueView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
                if (llItem is GridFwVwView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
            }


            // Packs the four enable switches into key "32" as bits 1, 2, 4 and 8. For example,
            // over-frequency and FW on give 1 + 4 = 5, which setArmConfig reads back as those two
            // switches.
            val bit32Value = 0 +
                    (if (binding.llCalifornia.tvOverFreqEnable.getSwitchIsCheck()) 1 else 0) +
                    (if (binding.llCalifornia.tvQvEnable.getSwitchIsCheck()) 2 else 0) +
                    (if (binding.llCalifornia.tvFWEnable.getSwitchIsCheck()) 4 else 0) +
                    (if (binding.llCalifornia.tvVWEnable.getSwitchIsCheck()) 8 else 0)
            dataMap["32"] = bit32Value
            dataMap["26"] = if (binding.llCalifornia.tvOverUnderVoltCrossCmd.getSwitchIsCheck()) 1 else 0
        } else if (binding.cvGridType.currentValue == 2) {
            for (llItem in binding.llPrepa.root.children) {
                if (llItem is GridCustomView) {
                    dataMap.putAll(llItem.getConfigMap())
                }
            }
            dataMap["32"] = 0
            dataMap["26"] = 0
        } else {
            dataMap["32"] = 0
            dataMap["26"] = 0
        }

        dataMap["16"] = if (frequencyIndex == 0) {
            5000
        } else {
            6000
        }


        // Customized derives "7" and "8" as the selected voltage number plus and minus 2500. For
        // example 12000 gives 14500 and 9500, the same numbers the preset types always send.
        // phaseIndex was range-checked above, and voltageIndex follows from the pickers or the
        // "13" match.
        if (currentGridType == 3) {
            dataMap["13"] = voltageValueList[phaseIndex][voltageIndex]
            dataMap["7"] = voltageValueList[phaseIndex][voltageIndex] + 2500
            dataMap["8"] = voltageValueList[phaseIndex][voltageIndex] - 2500
        } else {
            dataMap["13"] = 12000
            dataMap["7"] = 14500
            dataMap["8"] = 9500
        }

        dataMap["27"] = if (binding.tvIslandDetectionCmd.getSwitchIsCheck()) 1 else 0


        // Each field's own configKey is used when set. Otherwise the key falls back to the one
        // setArmConfig reads for that field.
        val reconnectTimeKey = binding.tvvReconnectTime.configKey ?: "80"
        // Sends the field's original value rather than the displayed text, which setArmConfig may
        // show rescaled (key "31" is shown divided by 100).
        dataMap[reconnectTimeKey] = binding.tvvReconnectTime.getOriginalDataValue()

        val normalRampRateKey = binding.tvvNormal.configKey ?: "30"
        dataMap[normalRampRateKey] = binding.tvvNormal.getOriginalDataValue()

        val networkKey = binding.tvvReconnect.configKey ?: "31"
        dataMap[networkKey] = binding.tvvReconnect.getOriginalDataValue()

        Log.i("grid saveconfig", JsonUtil.hashMapToJsonString(dataMap))

        val dataMapEms = hashMapOf<String, Any>(
            "GridType" to binding.cvGridType.currentValue,
            "PowerFactorSet" to binding.tvvPowerFactorSet.getOriginalDataValue(),
        )

        // When the device supports it, the ARM config and the EMS fields go in one request.
        // Otherwise the ARM config is sent first, and the EMS fields are sent by saveEmsConfig
        // only after that request succeeds.
        if (CommonInsUtil.getBoolIsCompatibleEms_ConfigAndArm()) {
            // 调用 API 更新配置


            FunctionApi.setCompatibleArmConfigAndDeviceConfig(
                mapOf(
                    "72" to dataMap,
                    "73" to mapOf("55" to phaseIndex + 1),
                    "ems_config" to dataMapEms
                ), object : RequestCallBack {
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread {
                            TipDialog.show(
                                getString(R.string.No_Internet),
                                ERROR
                            )
                        }
                    }

                    override fun onSuccess(call: Call, response: Response, resultString: String) {
                        val result = GsonUtils.toBean(JsonBase::class.java, resultString)
                        if (result.error == 0) {
                            TipDialog.show(
                                getString(R.string.login_success),
                                SUCCESS
                            )
                        } else {
                            var errorStr = FunctionApi.getErrorMap()[result.error.toString()]
                            if (null == errorStr) {
                                errorStr = getString(R.string.unknown_code_error)
                            }
                            TipDialog.show(errorStr as CharSequence?, WARNING)
                        }
                    }

                })
        } else {
            FunctionApi.setUniversalArmConfig(
                mapOf(
                    "72" to dataMap,
                    "73" to mapOf("55" to phaseIndex + 1)
                ), object : RequestCallBack {
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread {
                            TipDialog.show(
                                getString(R.string.No_Internet),
                                ERROR
                            )
                        }
                    }

                    override fun onSuccess(call: Call, response: Response, resultString: String) {
                        GsonUtils.jsonStringToHashMap(resultString).toMap()
                        val result = GsonUtils.toBean(JsonBase::class.java, resultString)
                        if (result.error == 0) {
                            // The EMS fields are read from the views again when the ARM request
                            // succeeds, so they reflect the views at that moment.
                            val dataMapEmsCurrent = hashMapOf<String, Any>(
                                "GridType" to binding.cvGridType.currentValue,
                                "PowerFactorSet" to binding.tvvPowerFactorSet.getOriginalDataValue(),
                            )
                            saveEmsConfig(dataMapEmsCurrent)
                        } else {
                            var errorStr = FunctionApi.getErrorMap()[result.error.toString()]
                            if (null == errorStr) {
                                errorStr = getString(R.string.unknown_code_error)
                            }
                            TipDialog.show(errorStr as CharSequence?, WARNING)
                        }

                    }

                })
        }

    }

    /**
     * Second request of the non-combined save path. It writes the grid type and power factor to
     * the device config and reports success or the mapped error message.
     */
    private fun saveEmsConfig(
        dataMap: HashMap<String, Any>
    ) {
        FunctionApi.setDeviceConfig(dataMap, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    TipDialog.show(
                        getString(R.string.No_Internet),
                        WaitDialog.TYPE.ERROR
                    )
                }
            }

            override fun onSuccess(call: Call, response: Response, resultString: String) {
                val result = GsonUtils.toBean(JsonBase::class.java, resultString)
                if (result.error == 0) {
                    TipDialog.show(
                        getString(R.string.login_success),
                        SUCCESS
                    )
                } else {
                    var errorStr = FunctionApi.getErrorMap()[result.error.toString()]
                    if (null == errorStr) {
                        errorStr = getString(R.string.unknown_code_error)
                    }
                    TipDialog.show(errorStr as CharSequence?, WARNING)
                }
            }
        })
    }

    override fun getCount(): Int {
        return dropItems.size
    }

    /**
     * Builds one drop menu item as a centered white TextView. The parent must not be null.
     */
    override fun getContentMenuView(position: Int, parent: ViewGroup?): View {
        val itemView = TextView(parent!!.context)
        itemView.setTextColor(Color.WHITE)
        itemView.text = dropItems[position]
        // The dimension resource is in pixels and is converted to sp, the unit the textSize setter
        // expects.
        itemView.textSize = DensityUtil.px2sp(
            this,
            resources.getDimension(R.dimen.sp_24)
        ).toFloat()
        itemView.gravity = Gravity.CENTER
        return itemView
    }

    /**
     * Handles a grid type chosen from the drop menu. changeGridView first applies that type's
     * defaults, then the lines below override phase, voltage, reconnect time and frequency, so
     * they win over the defaults.
     */
    override fun selectTabView(position: Int, titleParentView: TextView, itemView: TextView) {

        changeGridView(position)
        if (position == 3) {
            // Customized starts as "Single Phase 1L1N" at "240V" (row 2, entry 2).
            phaseIndex = 2
            voltageIndex = 2
            binding.gridPhase.setValue(phaseStrs[phaseIndex])
            binding.gridVoltage.setValue(voltageList[phaseIndex][voltageIndex])
        }
        if (position == 2) {
            // PREPA gets a reconnect time of 300 and every other type 100, matching each type's
            // "80" default.
            binding.tvvReconnectTime.setRightValue("300")
        }
        else {
            binding.tvvReconnectTime.setRightValue("100")
        }
        //切换模式后Frequency需要重置为默认值
        frequencyIndex =1
        binding.gridFrequency.setValue(frequencyStrs[frequencyIndex])

    }


}
