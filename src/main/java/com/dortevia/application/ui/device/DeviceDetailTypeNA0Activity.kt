/*
 * Shows the live power-flow screen for one device and drives its one-key fill-up switch. onResume
 * starts the zeroview animation and hands heartBeatCallBack to FunctionApi.startHeartBeat; onPause
 * and onDestroy end the heartbeat. Each successful reply is parsed into a JsonDeviceDetailModel
 * and passed to updateUI on the UI thread. Fill-up state comes from the reply itself in HTTPS
 * mode, or from a separate UDPControl config request in UDP mode. isChangeStatus is shared across
 * these paths so that a poll cannot overwrite the switch while the user's change is still pending.
 */
package com.dortevia.application.ui.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.UDPControl
import com.dortevia.application.ui.setting.NewTimeZoneActivity
import com.dortevia.application.ui.setting.SettingRootViewActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceDetailTypeNa0Binding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

/**
 * Also receives the tap callbacks from the NA0NetZeroView regions through onclick.
 */
class DeviceDetailTypeNA0Activity : BaseActivity(), NA0NetZeroView.ChildViewClickListener {
    private lateinit var binding: ActivityDeviceDetailTypeNa0Binding

    /**
     * Holds the most recent successful heartbeat reply, or null until the first one parses.
     */
    private var deviceInfoModel: JsonDeviceDetailModel? = null

    /**
     * Stays true from the moment the user taps the fill-up switch until the save completes, fails
     * or the dialog is cancelled. While it is true, both refresh paths leave the switch position
     * alone.
     */
    private var isChangeStatus = false

    private var soundPool: SoundPool? = null
    private var LatDEC = -1.0
    private var LngDEC = -1.0

    private var streamID = -1;

    /**
     * Lets the activation-fault tip and beep appear at most once per activity instance. Showing
     * the tip or closing it clears the flag, and nothing sets it back to true.
     */
    private var isFirstShowDescriptionView = true

    /**
     * The dialog is built on the first access to fillupDialog.value, and later switch taps reuse
     * that same instance.
     */
    var fillupDialog = kotlin.lazy {
        MessageDialog.show(
            getString(R.string.restor_tips_title),
            "Are you sure you want to fill up the battery?",
            getString(R.string.dialog_fillup),
            getString(R.string.dialog_cancel)
        )
            .setOkButton { _, _ ->
                isChangeStatus = false
                // Confirming is the only place the enable request is sent, so turning the switch
                // on has no effect on the device until the user confirms.
                saveOnekeyFullupStatus(true)
                false
            }.setCancelButton { _, _ ->
                isChangeStatus = false
                // On cancel, turns the switch back off, because the tap has already moved it on.
                binding.tlFullup.setClickSwitch(false)
                false
            }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
    }


    @SuppressLint("CanIgnoreReturnValueTester")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDetailTypeNa0Binding.inflate(this.layoutInflater)
        setContentView(binding.getRoot())
        this.configView()
    }

    override fun onResume() {
        super.onResume()
        // The animation runs only while the screen is in the foreground, which mirrors
        // stopAnimatior in onPause.
        binding.zeroview.startAnimator()
        this.initData()
    }

    override fun onPause() {
        super.onPause()
        binding.zeroview.stopAnimatior()
        // Silences a looping fault beep when the screen leaves the foreground.
        soundPool?.stop(streamID)
        FunctionApi.endHeartBeat()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so that this activity is no longer referenced by the field the
        // heartbeat was started with.
        this.heartBeatCallBack = null

        FunctionApi.endHeartBeat()
    }

    private fun configView() {

        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener(View.OnClickListener {
                this.finish()
            })
        }
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        binding.topNav.rightBtn?.setOnClickListener(View.OnClickListener {
            val context: Context = this
            val intent1 = Intent(context, SettingRootViewActivity::class.java)
            startActivity(intent1)
        })

        // Closing the fault tip stops the beep and clears the once-only flag, so the tip stays
        // hidden even if the fault is still reported.
        binding.nzDes.imageButton.setOnClickListener {
            soundPool?.stop(streamID)
            binding.nzDes.visibility = View.GONE;
            isFirstShowDescriptionView = false
        }

        // Turning the switch on only opens the confirmation dialog. Turning it off sends the
        // disable request straight away. Both branches raise isChangeStatus first so that pending
        // polls do not flip the switch back.
        binding.tlFullup.setOnSwitchClick {
            isChangeStatus = true
            if (it) {
                isChangeStatus = true
                fillupDialog.value.show(this);
            } else {
                saveOnekeyFullupStatus(false);
            }
        }
        binding.zeroview.setGridListener(this);
        binding.zeroview.setHomeListener(this);
        binding.zeroview.setSolarListener(this);
        binding.zeroview.setZeroListener(this);
        binding.zeroview.setZeroTimeListener(this);

    }

    /**
     * Ends any running heartbeat before starting a new one with this screen's callback, because
     * onResume runs again each time the user returns from another screen.
     */
    private fun initData() {
        FunctionApi.endHeartBeat()
        FunctionApi.startHeartBeat(this.heartBeatCallBack)
    }

    /**
     * onFailure does nothing, so a failed poll leaves the last shown data and tips unchanged.
     */
    private var heartBeatCallBack: com.dortevia.application.network.RequestCallBack? =
        object : com.dortevia.application.network.RequestCallBack {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(
                call: okhttp3.Call,
                response: okhttp3.Response,
                result: String,
            ) {
                val baseModel =
                    GsonUtils.toBean<JsonBase>(JsonBase::class.java, result)

                // A non-zero error skips the detail parse and shows the server's msg in the
                // offline tip.
                if (baseModel.error == 0) {
                    deviceInfoModel = GsonUtils.toBean<JsonDeviceDetailModel>(
                        JsonDeviceDetailModel::class.java,
                        result
                    )

                    deviceInfoModel?.let {
                        com.dortevia.application.utils.CommonInsUtil.setDeviceDetailModel(
                            it
                        )
                    }

                    // Stops here if the detail parse returned null. Everything below reads the
                    // model with !!, which relies on this check.
                    if (deviceInfoModel == null) {
                        PopTip.show("Json format failed,please try again")
                            .showShort().iconWarning()
                        return
                    }
                    // In UDP mode the reply carries no usable fill-up or time-zone data, so a
                    // separate config request fetches them.
                    if (com.dortevia.application.utils.CommonInsUtil.isIsUseUDPReq()) {
                        oneKeyFullupStatus()
                    }

                    // The view updates are posted to the UI thread because this callback runs
                    // outside it.
                    runOnUiThread {
                        binding.topNav.rightBtn?.visibility = (View.VISIBLE)
                        updateUI(deviceInfoModel!!)
                    }

                } else {
                    runOnUiThread {
                        binding.detailOfflineTipTView.visibility = View.VISIBLE
                        binding.detailOfflineTipTView.setText(baseModel.msg)
                    }
                }
            }
        }

    @SuppressLint("SimpleDateFormat")
    private fun oneKeyFullupStatus() {
        // The reply is parsed into JsonEmsConfigModel. Its timeZone is stored globally and also
        // drives the clock, fillUp drives the switch, and model decides whether the switch is
        // shown at all.
        UDPControl.get().getDeviceConfig(object : com.dortevia.application.network.RequestCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(call: okhttp3.Call, response: okhttp3.Response, result: String) {
                val emsConfigModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                com.dortevia.application.utils.CommonInsUtil.setCurrDevTimezone(emsConfigModel.timeZone)

                // device time zone as an id of the form "GMT+8:00"
                val simpleDateFormat1 = SimpleDateFormat("HH:mm")
                // For a negative offset the sign is already part of the number. For example, -5
                // gives "GMT-5:00", while 8 gets an added plus and gives "GMT+8:00".
                simpleDateFormat1.timeZone =
                    TimeZone.getTimeZone("GMT" + (if (emsConfigModel.timeZone >= 0) "+" + emsConfigModel.timeZone else emsConfigModel.timeZone) + ":00")
                runOnUiThread {
                    binding.zeroview.setZeroTime(simpleDateFormat1.format(Date()))
                    // Skipped while the user's own change is in flight. Otherwise fillUp 1 turns
                    // the switch on, and any other value turns it off.
                    if (!isChangeStatus) {
                        if (emsConfigModel.fillUp == 1) {
                            binding.tlFullup.setClickSwitch(true)
                        } else {
                            binding.tlFullup.setClickSwitch(false)
                        }
                    }
                    // The switch is hidden when either the reported model or the stored current
                    // model is PES-ABA3-S1.
                    binding.tlFullup.setVisibility(if (emsConfigModel.model == "PES-ABA3-S1" || com.dortevia.application.utils.CommonInsUtil.getCurrentDevModel() == "PES-ABA3-S1") View.GONE else View.VISIBLE)

                }
            }

            override fun onFailure(call: okhttp3.Call, e: IOException) {

            }
        })
    }

    /**
     * 启用or停用一键全充
     * fillUP 1 true  0 false
     */
    private fun saveOnekeyFullupStatus(boolean: Boolean) {
        // Sends 1 to enable and 0 to disable. Every outcome clears isChangeStatus so that polling
        // can control the switch again.
        FunctionApi.getOnekeyfull(
            (if (boolean) 1 else 0),
            object : com.dortevia.application.network.RequestCallBack {
                // On a network failure the switch returns to the position it had before the tap.
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    showToastLong(getString(R.string.No_Internet))
                    isChangeStatus =false
                    runOnUiThread {
                        binding.tlFullup.setClickSwitch(!boolean)
                    }
                }

                override fun onSuccess(
                    call: okhttp3.Call,
                    response: okhttp3.Response,
                    result: String,
                ) {
                    val jsonEmsConfigModel =
                        GsonUtils.toBean(JsonEmsConfigModel::class.java, result)

                    runOnUiThread {
                        isChangeStatus = false
                        // The switch is set to the requested state only once the server confirms
                        // it with error 0.
                        if (jsonEmsConfigModel.error == 0) {
                            binding.tlFullup.setClickSwitch(boolean)
                        } else {
                            // Looks the error code up as a string key in
                            // FunctionApi.getErrorMap(). If the key is missing, for example code
                            // 5, the message is the unknown_code_error text with "5" appended.
                            // Either way the switch then reverts.
                            showToastLong(
                                (FunctionApi.getErrorMap()[jsonEmsConfigModel.error.toString()]
                                    ?: (getString(R.string.unknown_code_error) + jsonEmsConfigModel.error)
                                        ).toString()
                            ).iconError()
                            binding.tlFullup.setClickSwitch(!boolean)
                        }
                    }
                }
            })
    }


    @SuppressLint("SetTextI18n")
    private fun updateUI(deviceInfoModel: JsonDeviceDetailModel) {
        if (deviceInfoModel.error == 0) {
            binding.detailOfflineTipTView.visibility = View.GONE
            com.dortevia.application.utils.CommonInsUtil.setDeviceDetailModel(deviceInfoModel)
            // Readings with a magnitude below 80 are shown as 0, while larger values keep their
            // sign. For example, -45 becomes 0, 120 stays 120 and -150 stays -150. The same rule
            // applies to the solar, load and generator values.
            val gridpower =
                if (abs(deviceInfoModel.gridModel.power) < 80) 0 else deviceInfoModel.gridModel
                    .power
            val pvpower = if (abs(deviceInfoModel.solarModel
                    .power) < 80
            ) 0 else deviceInfoModel.solarModel.power
            val loadpower = if (abs(deviceInfoModel.loadModel.power) < 80) {
                0
            } else {
                deviceInfoModel.loadModel.power
            }
            val genpower = if (abs(deviceInfoModel.genModel.power) < 80) {
                0
            } else {
                deviceInfoModel.genModel.power
            }

            // The SOC is scaled by 0.1 and truncated, so 873 becomes 87. Voltage and current
            // strings that do not parse as whole numbers, such as "52.3", fall back to 0.
            binding.zeroview.updateUIData(
                binding.zeroview.NetZeroDataBean(
                    pvpower,
                    gridpower,
                    genpower,
                    loadpower,
                    (deviceInfoModel.batteryModel.soc!! * 0.1).toInt(),
                    deviceInfoModel.bmsModel.totalVolt.toIntOrNull() ?: 0,
                    deviceInfoModel.bmsModel.totalCurr.toIntOrNull() ?: 0,
                    getBatStateStr(deviceInfoModel.batteryModel.status)
                )
            )


            // A grid status of 0 shows the grid-disrupted banner, and any other value hides it.
            if (deviceInfoModel.gridModel.status == 0){
                binding.detailGridDisruptedTipTView.visibility = View.VISIBLE
            }else{
                binding.detailGridDisruptedTipTView.visibility = View.GONE
            }

            // The center is drawn red when lowBatteryAlarm is 1 and green otherwise.
            binding.zeroview.setColorCenter(if (deviceInfoModel.bmsModel.lowBatteryAlarm == 1) "#FF0000" else "#259B24");
            // The first time a fault is reported, this shows the tip on top of the other views and
            // starts the looping beep. Later reports of the same fault change nothing.
            if (deviceInfoModel.bmsModel.sleepActivationFault == 1) {
                if (isFirstShowDescriptionView){
                    binding.nzDes.setDescriptionTitle("Tips")
                    binding.nzDes.setDescriptionText("Battery system activation fault.\nPlease make sure at least one of the external power sources is normal and reboot the system to charge the battery.")
                    binding.nzDes.visibility = View.VISIBLE;
                    binding.nzDes.bringToFront()
                    isFirstShowDescriptionView = false
                    warning()
                }

            } else {
                // Once the fault clears, the tip is hidden and the beep stops. The once-only flag
                // stays false, so a later fault shows no tip.
                binding.nzDes.visibility = View.GONE;
                soundPool?.stop(streamID)
            }

            com.dortevia.application.utils.CommonInsUtil.setFirmwareVersion(deviceInfoModel.firmware)
            binding.zeroview.setZeroLeftTime(covertLeftTimeToDisplayString(deviceInfoModel.leftTime));
            // Cell temperatures are scaled by 0.1, so 253 becomes "25.3℃". String.format uses the
            // default locale, so the decimal separator can be a comma.
            binding.zeroview.setZeroTemperate(
                String.format(
                    "%.1f℃",
                    deviceInfoModel.bmsModel.minCellTemp * 0.1
                )
            )
            binding.zeroview.setMaxZeroTemperate(
                String.format(
                    "%.1f℃",
                    deviceInfoModel.bmsModel.maxCellTemp * 0.1
                )
            )

            // The HTTPS path takes the time zone and fill-up state from the config nested in the
            // detail reply. It applies the same rules as oneKeyFullupStatus, but reads the model
            // name from inverterModel.
            if (com.dortevia.application.utils.CommonInsUtil.isIsUseHTTPSReq()) {
                com.dortevia.application.utils.CommonInsUtil.setCurrDevTimezone(deviceInfoModel.emsConfigModel.timeZone)

                // device time zone as an id of the form "GMT+8:00"
                val simpleDateFormat1 = SimpleDateFormat("HH:mm")
                simpleDateFormat1.timeZone =
                    TimeZone.getTimeZone(
                        "GMT" + (if (deviceInfoModel.emsConfigModel
                                .timeZone >= 0
                        ) "+" + deviceInfoModel.emsConfigModel
                            .timeZone else deviceInfoModel.emsConfigModel.timeZone) + ":00"
                    )
                binding.zeroview.setZeroTime(simpleDateFormat1.format(Date()))
                if (!isChangeStatus) {
                    if (deviceInfoModel.emsConfigModel.fillUp == 1) {
                        binding.tlFullup.setClickSwitch(true)
                    } else {
                        binding.tlFullup.setClickSwitch(false)
                    }
                }

                binding.tlFullup.setVisibility(if (deviceInfoModel.inverterModel?.model == "PES-ABA3-S1" || com.dortevia.application.utils.CommonInsUtil.getCurrentDevModel() == "PES-ABA3-S1") View.GONE else View.VISIBLE)
            }
        } else {
            binding.detailOfflineTipTView.visibility = View.VISIBLE
            binding.detailOfflineTipTView.setText(deviceInfoModel.msg)
        }
    }

    /**
     * Status 1 maps to "Charging" and 2 to "Discharging". Any other value, including null, maps to
     * "Standby".
     */
    private fun getBatStateStr(status: Int?): String {
        return if (status == 1) {
            "Charging"
        } else if (status == 2) {
            "Discharging"
        } else {
            "Standby"
        }
    }

    /**
     * lTime is in minutes. Values under one day are shown in hours, and larger values in days with
     * one decimal. For example, 90 gives "1.5 h", 1439 rounds to "24.0 h", and 2000 gives "1.4 d".
     */
    private fun covertLeftTimeToDisplayString(lTime: Int): String {
        if (lTime < 24 * 60) {
            return String.format("%.1f h", lTime / 60.0)
        }
        return String.format("%.1f d", lTime / (24 * 60.0))
    }

    /**
     * TIME_RECT opens the time-zone screen, while Grid and Solar open the status detail with a
     * typeInfoTag extra. Load and Battery open the energy chart that matches the request mode. Any
     * other type starts nothing.
     */
    override fun onclick(type: String) {
        if (type == "TIME_RECT") {
            startActivity(Intent(this, NewTimeZoneActivity::class.java))

        } else {
            val context: Context = this
            val intent = Intent(context, UpcsDeviceStatusDetailActivity::class.java)
            if (type == "Grid") {
                intent.putExtra("typeInfoTag", "Grid")
                startActivity(intent)
            } else if (type == "Solar") {
                intent.putExtra("typeInfoTag", "Solar")
                startActivity(intent)
            } else if (type == "Load" || type == "Battery") {
                // The chart screen chosen depends on whether HTTPS requests are in use.
                if (com.dortevia.application.utils.CommonInsUtil.isIsUseHTTPSReq()) {
                    startActivity(
                        Intent(
                            context,
                            EnergyUsageChartActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            context,
                            EnergyUsageChartUpdActivity::class.java
                        )
                    )
                }
            }
        }

    }

    /**
     * Builds the SoundPool only on the first call, so later calls do nothing while the pool
     * exists.
     */
    private fun warning() {
        if (soundPool == null) {
            // Allows up to two streams to play at once.
            soundPool = SoundPool.Builder().setMaxStreams(2).build()
            soundPool?.load(this, R.raw.beep, 1)
            // The beep starts after loading completes, with loop -1 so it repeats until stopped
            // through streamID.
            soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                streamID = soundPool.play(1, 1f, 1f, 0, -1, 1f)
            }
        }

    }
}
