/*
 * Loads a device's engineering settings, shows them in switches and value rows, and writes edits
 * back to the device. initData runs getConfig off the main thread. getConfig starts the
 * device-info, device-config and ARM-config requests in turn from awaited async blocks, then
 * starts a status request for the E-Stop state. The fields Int16Seamless and Int16wEnable_ARM keep
 * the raw words read from keys "53" and "60", so saving can flip single bits and keep the rest.
 * saveConfig needs the status request to have succeeded, checks ranges, then sends one combined
 * request, or sends E-Stop first and calls setMppt after it succeeds.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonDeviceInfoModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityEngineeringBinding
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response

class EngineeringActivity : BaseActivity() {

    private var tmpPlusValue = 0

    /**
     * Raw value of key "53" in group "73"; bit 1 drives the seamless switch, and saving sets or
     * clears only that bit, e.g. 5 with the switch on becomes 5 or 2 = 7, and 7 with it off
     * becomes 5.
     */
    private var Int16Seamless = 0
    /**
     * Raw value of key "60" in group "73": bit 0 is the RUN indicator switch and bit 1 the AFCI
     * switch. It stays 0 when the key is absent, so saving then builds the word from those two
     * bits alone.
     */
    private var Int16wEnable_ARM = 0
    /**
     * True when the inverter model text contains "100A". It selects the separate grid input and
     * output rows and keys "58", "59" and "60" instead of the single grid power key "54".
     */
    private var isUniversalPCS100A = false
    /**
     * Set only in the success callback of the status request; saveConfig refuses to save until
     * then.
     */
    private var isGetEStop = false

    /**
     * The list index is the MPPT mode shown in the UI. Index 3 ("All Off") is sent to the device
     * as 4, and device values of 4 or more are read back as 3.
     */
    val mpptModeStrs = arrayListOf("Two Channels", "MPPT #1 Only", "MPPT #2 Only", "All Off")

    /**
     * Assigned in onCreate before any listener or request touches it; reading it earlier throws.
     */
    lateinit var binding: ActivityEngineeringBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before initView wires listeners and
        // initData starts requests, since both use it.
        binding = ActivityEngineeringBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
        initData()
    }

    private fun initView() {

        // Keeps the loading overlay drawn above the form until the three config requests report
        // success.
        binding.loadingView.bringToFront()

        // Reload hides the overlay and repeats every request; the completion flags are locals of
        // each getConfig call, so they start again from false.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.visibility = View.GONE
            binding.loadingView.hide()
            initData()
        }

        binding.cvMPPTMode.setOnClickListener {
            this.showMpptModeTips()
        }

        // Rejects any position outside 0..3 with a toast; otherwise it stores the index, which
        // saveConfig and setMppt send as key "4" of group "72".
        binding.itemChooseView.setSureListener { title, item, position ->
            // 更新文本视图
            if (position < 0 || position >= mpptModeStrs.size) {
                Toast.makeText(this, "Settings must be in the range", Toast.LENGTH_SHORT).show()
            } else {
                mpptModeType = position
                binding.cvMPPTMode.setValue(title)
                binding.cvMPPTMode.showAsErrorTitle(false)
            }
        }


        // 保存
        binding.configSaveBtn.setOnClickListener {
            this.saveConfig()
        }

        // The listener gets the switch's new state. "Change" keeps it, and "Cancel" restores the
        // old state with !it. Nothing is sent here; the value is written only when Save is
        // pressed. The dialog width is the screen width minus 80 px.
        binding.tlSeamless.setOnSwitchClick {

            MessageDialog.show("Tips", "Grid ride-through time settings may become invalid when enabled. Are you sure you want to change this feature?", "Change", "Cancel")
                .setOkButton { baseDialog, v ->
                    false
                }
                .setCancelButton { baseDialog, v ->
                    binding.tlSeamless.setClickSwitch(!it)
                    false
                }
                .setCancelable(false)
                .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
        }

        // The same confirm-or-revert pattern as the seamless switch, with the "Change" text shown
        // in red at px24Value pixels. The switch state becomes bit 0 of the "60" word on save.
        binding.mARMEn.setOnSwitchClick {

            MessageDialog.show("Tips", "Are you sure you need to change the RUN Indicator setting?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo()
                        .setFontSize(
                            px24Value.toInt()
                        )
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_red
                            )
                        )
                )
                .setOkTextInfo(
                    TextInfo()
                        .setFontSize(
                            px24Value.toInt()
                        )
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_red
                            )
                        )
                )
                .setOkButton { baseDialog, v ->
                    false
                }
                .setCancelButton { baseDialog, v ->
                    binding.mARMEn.setClickSwitch(!it)
                    false
                }
                .setCancelable(false)
                .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
        }

        // Confirm-or-revert for the E-Stop switch; on save its state is sent as Emergency_En 2
        // when on and 0 when off.
        binding.tlEStopEnable.setOnSwitchClick {
            MessageDialog.show("Tips", "Are you sure you need to change the E-Stop setting?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo()
                        .setFontSize(
                            px24Value.toInt()
                        )
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_red
                            )
                        )
                )
                .setOkButton { baseDialog, v ->
                    false
                }
                .setCancelButton { baseDialog, v ->
                    binding.tlEStopEnable.setClickSwitch(!it)
                    false
                }
                .setCancelable(false)
                .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
        }

        // Confirm-or-revert for AFCI; on save its state sets or clears bit 1 of the "60" word.
        binding.cvAfciEn.setOnSwitchClick {
            MessageDialog.show("Tips", "Are you sure you need to change AFCI?", "Change", "Cancel")
                .setOkTextInfo(
                    TextInfo()
                    .setFontSize(
                        px24Value.toInt()
                    )
                        .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                        .setFontColor(
                            ContextCompat.getColor(
                                this,
                                R.color.app_red
                            )
                        )
                )
                .setOkButton { baseDialog, v ->
                    false
                }
                .setCancelButton { baseDialog, v ->
                    binding.cvAfciEn.setClickSwitch(!it)
                    false

                }
                .setCancelable(false)
                .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
        }

    }


    /**
     * MPP Mode 模式
     */
    private var mpptModeType = -1
    /**
     * Asks for confirmation first and opens the MPPT mode chooser only after the dialog closes.
     * The chosen mode then arrives through the chooser's sure listener set up in initView.
     */
    private fun showMpptModeTips() {
        MessageDialog.build()
            .setTitle("Tips")
            .setMessage("Are you sure you want to change the MPPT Mode?")
            .setOkTextInfo(
                TextInfo()
                    .setFontSize(px24Value.toInt())
                    .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                    .setFontColor(
                        ContextCompat.getColor(this, R.color.app_red)
                    )
            )
            .setOkButton("Change") { baseDialog, v ->
                false
            }
            .setCancelButton("Cancel") { baseDialog, v ->
                false
            }
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog?>() {
                override fun onDismiss(dialog: MessageDialog?) {
                    super.onDismiss(dialog)
                    // Only a dismissal caused by the OK button opens the chooser; Cancel or any
                    // other dismissal leaves the mode unchanged.
                    if (dialog?.buttonSelectResult == BaseDialog.BUTTON_SELECT_RESULT.BUTTON_OK) {
                        binding.itemChooseView.updateStr(mpptModeStrs, 0)
                        binding.itemChooseView.show()
                    }
                }
            })
            .setCancelable(false)
            .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
            .show(this)
    }


    /**
     * Runs getConfig in a coroutine so the activity's thread is not blocked while the requests are
     * started; the two logs bracket that call.
     */
    private fun initData() {
        GlobalScope.launch {
            Log.e("suspend使用", "开始同步请求1111111111")
            getConfig()
            Log.e("suspend使用", "结束同步请求222222222")
        }
    }


    /**
     * 请求设备配置等数据
     */
    private suspend fun getConfig() {
        // Each of the first three success callbacks sets its own flag and hides the overlay only
        // when the other two are already set, so whichever finishes last hides it. If any of the
        // three fails, the overlay stays and a toast is shown.
        var isGetDevStatus = false
        var isGetDevConfig = false
        var isGetUniversalArmConfig = false

        // Each request is started inside an async block on Dispatchers.Default that is awaited
        // before the next block starts.
        var scope = CoroutineScope(Dispatchers.Default)

        scope.async { // 开启一个异步任务
            FunctionApi.getDeviceInfo(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    showToastLong(R.string.No_Internet).iconError()
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    Log.e("suspend使用", "已经同步请求111好了")
                    val jsonModel = GsonUtils.toBean(
                        JsonDeviceInfoModel::class.java,
                        result
                    )

                    //三个都好了就关闭载入页面

                    if (jsonModel.error != -1) {
                        // Any error code other than -1 counts as success here.
                        isGetDevStatus = true
                        if (isGetDevConfig && isGetUniversalArmConfig) {
                            binding.loadingView.visibility = View.INVISIBLE
                            binding.loadingView.hide()
                        }
                    }

                    // A null inverter model or model name gives false. For a non-100A model the
                    // grid rows keep their layout visibility, and the device-config response may
                    // still override this flag.
                    isUniversalPCS100A = jsonModel.inverterModel?.model?.contains("100A") == true


                    if (isUniversalPCS100A) {
                        binding.cvGridPower.visibility = View.GONE
                        binding.cvGridInputPower.visibility = View.VISIBLE
                        binding.cvGridOutputPower.visibility = View.VISIBLE
                        binding.mARMEn.visibility = View.VISIBLE
                    }
                }
            })
        }.await()

        scope.async { // 开启一个异步任务

            FunctionApi.getDeviceConfig(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    showToastLong(R.string.No_Internet).iconError()
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    Log.e("suspend使用", "已经同步请求222好了")
                    val jsonModel = GsonUtils.toBean(
                        JsonEmsConfigModel::class.java,
                        result
                    )
                    // Parses the raw JSON as a map as well, so that a key with no field in the
                    // model class can be checked.
                    val map =
                        GsonUtils.jsonStringToHashMap(result).toMap()
                    if (jsonModel.error != -1) {
                        isGetDevConfig = true
                        if (isGetDevStatus && isGetUniversalArmConfig) {
                            binding.loadingView.visibility = View.INVISIBLE
                            binding.loadingView.hide()
                        }
                    }
                    // When the config response carries "IinverterModel", its text (e.g. any value
                    // containing "100A") sets the 100A flag and also counts as device status being
                    // received.
                    if (map.keys.contains("IinverterModel")) {
                        isUniversalPCS100A =
                            (map["IinverterModel"] as String).contains("100A")
                        isGetDevStatus = true
                        if (isGetDevConfig && isGetUniversalArmConfig) {
                            binding.loadingView.visibility = View.INVISIBLE
                            binding.loadingView.hide()
                        }

                        if (isUniversalPCS100A) {
                            binding.cvGridPower.visibility = View.GONE
                            binding.cvGridInputPower.visibility = View.VISIBLE
                            binding.cvGridOutputPower.visibility = View.VISIBLE
                            binding.mARMEn.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }.await()

        scope.async { // 开启一个异步任务
            FunctionApi.getUniversalArmConfig(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    showToastLong(R.string.No_Internet).iconError()
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    Log.e("suspend使用", "已经同步请求333好了")
                    // Unlike the other two responses, the ARM config counts as received without
                    // checking an error code.
                    isGetUniversalArmConfig = true
                    if (isGetDevConfig && isGetDevStatus) {
                        binding.loadingView.visibility = View.INVISIBLE
                        binding.loadingView.hide()
                    }


                    // The groups may be wrapped under "Config"; if they are, the inner map is
                    // used, otherwise the top level is read directly.
                    var configMap = GsonUtils.jsonStringToHashMap(result).toMap()
                    if (configMap.containsKey("Config")){
                        configMap = configMap["Config"] as Map<String,Any>
                    }

                    if (configMap.containsKey("72")){
                        val arm72 = configMap["72"] as Map<String,Any>
                        if (arm72.containsKey("4")) {
                            var type = arm72["4"].toString().toDouble().toInt()
                            if (type >= 4) type = 3
                            mpptModeType = if (type == -1) 0 else type
                            binding.cvMPPTMode.setValue(mpptModeStrs[mpptModeType])
                        }else{
                            // Without key "4" the mode stays -1, so the row shows the first label,
                            // but saving then sends -1 rather than 0.
                            mpptModeType = -1
                            binding.cvMPPTMode.setValue(mpptModeStrs[0])
                        }
                    }

                    if (configMap.containsKey("73")){
                        val arm73 = configMap["73"] as Map<String,Any>
                        // Whether group "73" has key "57" is kept in CommonInsUtil, outside this
                        // activity's own fields.
                        if (arm73.containsKey("57")){
                            CommonInsUtil.setTheArm73IsContain57Key(true)
                        }else{
                            CommonInsUtil.setTheArm73IsContain57Key(false)
                        }

                        if (arm73.containsKey("53")) {
                            // Bit 1 drives the switch: 6 (0b110) shifted right by one is 3, and 3
                            // and 1 = 1, so the switch is on; 5 gives 2 and 1 = 0, so it is off.
                            Int16Seamless = arm73["53"].toString().toDouble().toInt()
                            val bit1: Int = Int16Seamless shr 1 and 0x01
                            binding.tlSeamless.setClickSwitch(bit1 == 1)
                        }

                        if(arm73.containsKey("54")){
                            val val54 = arm73["54"].toString().toDouble().toInt()
                            // A -1 from the device is shown as "0". Key "54" is the single grid
                            // power row, and "58" and "59" are the 100A input and output rows.
                            val value = if (val54 == -1) "0" else val54.toString()
                            binding.cvGridPower.setRightValue(value)
                        }

                        if(arm73.containsKey("58")){
                            val val58 = arm73["58"].toString().toDouble().toInt()
                            val value = if (val58 == -1) "0" else val58.toString()
                            binding.cvGridInputPower.setRightValue(value)
                        }

                        if(arm73.containsKey("59")){
                            val val59 = arm73["59"].toString().toDouble().toInt()
                            val value = if (val59 == -1) "0" else val59.toString()
                            binding.cvGridOutputPower.setRightValue(value)
                        }



                        if (arm73.containsKey("60")) {
                            Int16wEnable_ARM = arm73["60"].toString().toDouble().toInt()
                            // For example, 2 gives bit 0 = 0 and bit 1 = 1, so AFCI is on and RUN
                            // is off. -1 has every bit set, so AFCI shows on while the RUN check
                            // treats -1 as off.
                            val bit0: Int = Int16wEnable_ARM shr 0 and 0x01
                            val bi1: Int = Int16wEnable_ARM shr 1 and 0x01
                            binding.cvAfciEn.setClickSwitch(bi1 == 1)
                            binding.mARMEn.setClickSwitch(
                                !(Int16wEnable_ARM == -1 || bit0 != 1)
                            )
                        }
                    }
                }
            })
        }.await()


        // This last request is not awaited. A failure here shows a toast and saving stays blocked.
        scope.async {
            // The flag is set before the body is parsed, so any successful response enables
            // saving.
            FunctionApi.getDeviceStatus(object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    showToastLong(R.string.No_Internet).iconError()
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    Log.e("suspend使用", "已经同步请求4444好了")
                    isGetEStop = true
                    val model = GsonUtils.toBean(
                        JsonDeviceDetailModel::class.java,
                        result
                    )

                    // Any value of at least 1 turns the E-Stop switch on; 0 and -1 leave it off.
                    val emergencyEn = model.emsConfigModel.emergencyEn
                    if (emergencyEn == -1) {
                        binding.tlEStopEnable.setClickSwitch(false)
                    }
                    runOnUiThread { binding.tlEStopEnable.setClickSwitch(emergencyEn >= 1) }
                }
            })
        }

    }

    /**
     * 点击保存
     */
    private fun saveConfig() {

        // Saving is blocked until the status request has succeeded, so E-Stop is never written
        // from a state that was not read.
        if (!isGetEStop) {
            showToastLong(R.string.No_Internet).iconError()
            return
        }

        // Only the rows visible for the detected model are validated. A null error flag passes,
        // because the check compares with true.
        if (isUniversalPCS100A){
            if (binding.cvGridInputPower.error == true) {
                showToastLong("Settings must be in the range")
                return
            }

            if (binding.cvGridOutputPower.error == true) {
                showToastLong("Settings must be in the range")
                return
            }
        }else {
            if (binding.cvGridPower.error == true) {
                showToastLong("Max. Grid Power settings must be in the range")
                return
            }
        }

        // The wait dialog stays up until a TipDialog from a request callback replaces it.
        WaitDialog.show("Setting...")

        // The UI index is converted to the device value: 0 to 2 pass through, 3 becomes 4, and -1
        // (mode never read) is sent as -1.
        var mpptType = mpptModeType
        if (mpptModeType == -1) {
            mpptType = -1
        }
        if (mpptType == 3) {
            mpptType = 4
        }

        // originalDataValue of -1 is sent as 0, so these three keys never carry -1.
        val gridPower = if (binding.cvGridPower.originalDataValue == -1) 0 else binding.cvGridPower.originalDataValue
        val gridInputPower = if (binding.cvGridInputPower.originalDataValue == -1) 0 else binding.cvGridInputPower.originalDataValue
        val gridOutputPower = if (binding.cvGridOutputPower.originalDataValue == -1) 0 else binding.cvGridOutputPower.originalDataValue

        // 73 保存的类型

        val thisInt16wEnable_ARM = if (binding.mARMEn.getSwitchIsCheck()) Int16wEnable_ARM or 0x01
        else Int16wEnable_ARM and 0xFFFE
        //更新bit : AFCI_EN
        val newInt16wEnable_ARM = if (binding.cvAfciEn.getSwitchIsCheck()) thisInt16wEnable_ARM or 0x02
        else thisInt16wEnable_ARM and 0xFFFD

        // The seamless word keeps its other low bits: 5 with the switch on gives 7, and 7 with it
        // off gives 5.
        var new2Int16Seamless = 0
        val thisSeamless = binding.tlSeamless.getSwitchIsCheck()
        new2Int16Seamless = if(thisSeamless) Int16Seamless or 0x02
        else Int16Seamless and 0xFD

        val paramsMap = mapOf("4" to mpptType)

        // For example, a "60" word of 4 with RUN on and AFCI off becomes 4 or 1 = 5, then 5 and
        // 0xFFFD = 5. Non-100A devices get only "53" and "54", so the ARM word is not sent for
        // them.
        val paramsMap73 : Map<String,Any> = if (isUniversalPCS100A) mapOf(
            "53" to new2Int16Seamless,
            "58" to gridInputPower,
            "59" to gridOutputPower,
            "60" to newInt16wEnable_ARM)
        else mapOf("53" to new2Int16Seamless,
            "54" to gridPower)



        // E-Stop on is sent as 2 and off as 0.
        var emergencyEn = 0
        if (binding.tlEStopEnable.getSwitchIsCheck()) {
            emergencyEn = 2
        }
        val emsConfig = mapOf("Emergency_En" to emergencyEn)
        // When CommonInsUtil reports the combined mode, groups "72" and "73" and ems_config go out
        // in one request and the method returns. Otherwise E-Stop and the ARM groups are sent in
        // two requests.
        if (CommonInsUtil.getBoolIsCompatibleEms_ConfigAndArm()) {
            FunctionApi.setCompatibleArmConfigAndDeviceConfig(
                mapOf(
                    "72" to paramsMap,
                    "73" to paramsMap73,
                    "ems_config" to emsConfig
                ),
                object : RequestCallBack {
                    override fun onFailure(call: Call, e: IOException?) {
                        val mess: String = e?.message ?: getString(R.string.unknown_code_error)
                        runOnUiThread {
                            TipDialog.show(
                                mess,
                                WaitDialog.TYPE.ERROR
                            )
                        }
                    }

                    override fun onSuccess(call: Call, response: Response, result: String) {
                        val jsonModel = GsonUtils.toBean(
                            JsonBase::class.java,
                            result
                        )
                        // Only error code 0 counts as success. The success text comes from the
                        // login_success string resource, and other codes show the text from
                        // FunctionApi.getErrorString.
                        if (jsonModel.error == 0) {
                            TipDialog.show(getString(
                                R.string.login_success),
                                WaitDialog.TYPE.SUCCESS
                            )
                        } else {
                            TipDialog.show(
                                FunctionApi.getErrorString(jsonModel),
                                WaitDialog.TYPE.WARNING
                            )
                        }
                    }
                })
            return
        }

        if (binding.tlEStopEnable.getSwitchIsCheck()) {
            emergencyEn = 2
        }
        // In the two-step path, E-Stop goes first on its own. The ARM groups follow only when that
        // request returns error 0, so a rejected E-Stop write leaves the ARM settings unsent.
        FunctionApi.setDeviceConfig(
            mapOf("Emergency_En" to emergencyEn),
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    val mess: String = e?.message ?: getString(R.string.unknown_code_error)

                    runOnUiThread {
                        TipDialog.show(
                            mess,
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val jsonModel = GsonUtils.toBean(
                        JsonBase::class.java,
                        result
                    )
                    if (jsonModel.error == 0) {
                        setMppt()
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(jsonModel),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
    }


    /**
     * Rebuilds the "72" and "73" values from the switches and rows as they are when the E-Stop
     * request succeeds. An unread mode of -1 passes through unchanged.
     */
    private fun setMppt() {
        var mpptType = mpptModeType
        if (mpptType == 3) {
            mpptType = 4
        }


        // Same -1 to 0 rule as saveConfig, so the two paths send identical grid values.
        val gridPower = if (binding.cvGridPower.originalDataValue == -1) 0 else binding.cvGridPower.originalDataValue
        val gridInputPower = if (binding.cvGridInputPower.originalDataValue == -1) 0 else binding.cvGridInputPower.originalDataValue
        val gridOutputPower = if (binding.cvGridOutputPower.originalDataValue == -1) 0 else binding.cvGridOutputPower.originalDataValue

        // This path updates bit 0 (RUN) and bit 1 (AFCI) of the value read from "60".
        val armEn = (if (binding.mARMEn.getSwitchIsCheck()) Int16wEnable_ARM or 0x01
        else Int16wEnable_ARM and 0xFFFE).let { if (binding.cvAfciEn.getSwitchIsCheck()) it or 0x02 else it and 0xFFFD }

        var new2Int16Seamless = 0
        val thisSeamless = binding.tlSeamless.getSwitchIsCheck()
        new2Int16Seamless = if(thisSeamless) Int16Seamless or 0x02
        else Int16Seamless and 0xFD

        val paramsMap = mapOf("4" to mpptType)
        val paramsMap73 : Map<String,Any> = if (isUniversalPCS100A) mapOf(
            "53" to new2Int16Seamless,
            "58" to gridInputPower,
            "59" to gridOutputPower,
            "60" to armEn)
        else mapOf("53" to new2Int16Seamless,
            "54" to gridPower)

        // The result dialog shown here replaces the wait dialog that saveConfig opened.
        FunctionApi.setUniversalArmConfig(
            mapOf(
                "72" to paramsMap,
                "73" to paramsMap73
            ),
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    val mess: String = e?.message ?: getString(R.string.unknown_code_error)
                    runOnUiThread {
                        TipDialog.show(
                            mess,
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val jsonModel = GsonUtils.toBean(
                        JsonBase::class.java,
                        result
                    )
                    if (jsonModel.error == 0) {
                        TipDialog.show(getString(
                            R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(jsonModel),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })

    }

    /**
     * Writes only the seamless word, key "53", setting bit 1 when open and clearing it otherwise.
     * For example, open with a stored 4 sends 6. It does not wait for isGetEStop.
     */
    private fun setSeamless(open: Boolean) {
        val new2Int16Seamless = if (open) Int16Seamless or 0x02
        else Int16Seamless and 0xFD
        WaitDialog.show("Setting...")
        FunctionApi.setUpcsConfig(
            mapOf("53" to new2Int16Seamless),
            object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException?) {
                    val mess: String = e?.message ?: getString(R.string.unknown_code_error)

                    runOnUiThread {
                        TipDialog.show(
                            mess,
                            WaitDialog.TYPE.ERROR
                        )
                    }
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val jsonModel = GsonUtils.toBean(
                        JsonBase::class.java,
                        result
                    )
                    if (jsonModel.error == 0) {
                        TipDialog.show(getString(
                            R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                    } else {
                        TipDialog.show(
                            FunctionApi.getErrorString(jsonModel),
                            WaitDialog.TYPE.WARNING
                        )
                    }
                }
            })
    }

}
