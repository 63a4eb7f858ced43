/*
 * Shows the live status of one device. Each resume starts a repeating heartbeat request, and its
 * callback stores the parsed detail in CommonInsUtil and draws power flows, battery state,
 * temperatures, remaining time and device clock into the zeroview; onPause stops the animation,
 * any alarm sound and the heartbeat. In UDP mode the heartbeat chains a fill-up status query and
 * then a config query, while in HTTPS mode the same values come from the heartbeat payload. The
 * fill-up switch sends its new state through a confirmation dialog, and isChangeStatus keeps
 * polled values off the switch while a change is pending.
 */
package com.dortevia.application.ui.device

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.View
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.PopTip
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.data.NetZeroDataBean
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.setting.NewTimeZoneActivity
import com.dortevia.application.ui.setting.SettingRootViewActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceDetailBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Response

class DeviceDetailActivity : BaseActivity(), NetZeroView.ChildViewClickListener {
    private lateinit var binding: ActivityDeviceDetailBinding
    private var deviceInfoModel: JsonDeviceDetailModel? = null
    /**
     * True from the moment the user toggles the fill-up switch until the save request returns or
     * the dialog is cancelled; while true, polled fill-up values are not applied to the switch.
     */
    private var isChangeStatus = false
    /**
     * Built on the first call to warning() and kept afterwards; every stop call uses streamID,
     * which stays -1 until the looping beep has started.
     */
    private var soundPool: SoundPool? = null
    private var valueAnimator: ValueAnimator? = null
    private var LatDEC = -1.0
    private var LngDEC = -1.0
    private var streamID = -1
    /**
     * Limits the activation-fault tip and beep to one showing per activity instance; closing the
     * tip also clears it.
     */
    private var isFirstShowDescriptionView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView()
    }

    override fun onResume() {
        super.onResume()
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        binding.zeroview.startAnimator()
        // The heartbeat restarts on every resume, and initData ends any running one first so only
        // one poll is active.
        initData()
    }

    override fun onPause() {
        super.onPause()
        binding.zeroview.stopAnimatior()
        // Stops the looping beep so it does not keep sounding while the screen is not visible.
        soundPool?.stop(streamID)
        FunctionApi.endHeartBeat()
    }

    private fun configView() {
        // The back handler is attached only when the nav view itself has no click listener set.
        if (!binding.topNav.hasOnClickListeners()){
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        binding.topNav.setTitleString(CommonInsUtil.getCurrentDevName())
        binding.topNav.rightBtn?.setVisibility(View.VISIBLE)
        binding.topNav.rightBtn?.setOnClickListener {
            val intent = Intent(
                this@DeviceDetailActivity,
                SettingRootViewActivity::class.java
            )
            startActivity(intent)
        }
        binding.nzDes.imageButton.setOnClickListener {
            soundPool?.stop(streamID)
            binding.nzDes.visibility = View.GONE
            isFirstShowDescriptionView = false
        }

        // The callback receives the new switch state: turning on first asks for confirmation,
        // while turning off is sent at once.
        binding.tlFullup.setOnSwitchClick {
            isChangeStatus = true
            if (it){
                fillupDialog.value.show(this)
            }else{
                saveOnekeyFullupStatus(false)
            }
        }
        binding.zeroview.setGererListener(this)
        binding.zeroview.setGridListener(this)
        binding.zeroview.setHomeListener(this)
        binding.zeroview.setSolarListener(this)
        binding.zeroview.setZeroListener(this)
        binding.zeroview.setZeroTimeListener(this)
    }

    /**
     * Being Lazy, MessageDialog.show runs on the first .value access, and later accesses reuse
     * that instance and show it again. OK sends the "on" state; Cancel clears the pending flag and
     * puts the switch back to off.
     */
    var fillupDialog: Lazy<MessageDialog> = lazy{
        MessageDialog.show(
            getString(R.string.restor_tips_title),
            "Are you sure you want to fill up the battery?",
            getString(R.string.dialog_fillup), getString(R.string.dialog_cancel))
            .setOkButton(OnDialogButtonClickListener<MessageDialog> { _, _ ->
                saveOnekeyFullupStatus(true)
                false
            })
            .setCancelButton(OnDialogButtonClickListener<MessageDialog> { _, _ ->
                isChangeStatus = false
                binding.tlFullup.setClickSwitch(false)
                false
            })
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels -80)
            .setBackgroundColorRes(R.color.white)
    }

    private fun initData() {
        FunctionApi.endHeartBeat()
        FunctionApi.startHeartBeat(heartBeatRequestCallBack)
    }

    /**
     * Heartbeat responses are parsed here, and every view change is posted through runOnUiThread.
     */
    private var heartBeatRequestCallBack: RequestCallBack? = object : RequestCallBack {
        override fun onSuccess(call: Call, response: Response, result: String) {
            // The response is first read as JsonBase only for its error code; only a code of 0
            // leads to parsing the same string into the full detail model.
            val bean = GsonUtils.toBean(
                JsonBase::class.java, result
            )
            if (bean.error == 0) {
                deviceInfoModel =
                    GsonUtils.toBean(JsonDeviceDetailModel::class.java, result)
                if (deviceInfoModel != null) {
                    CommonInsUtil.setDeviceDetailModel(deviceInfoModel)
                }
                // A null model shows a short warning and skips the UI update for this beat.
                if (deviceInfoModel == null) {
                    PopTip.show("Json format failed,please try again").showShort().iconWarning()
                    return
                }
                // In UDP mode the fill-up state and the time zone come from separate requests,
                // chained fill-up first and then config.
                if (CommonInsUtil.isIsUseUDPReq()) getOneKeyFullupStatus()
                runOnUiThread {
                    binding.topNav.rightBtn?.setVisibility(View.VISIBLE)
                    updateUI(deviceInfoModel!!)
                }
            } else {
                runOnUiThread {
                    binding.detailOfflineTipTView.visibility = View.VISIBLE
                    binding.detailOfflineTipTView.text = bean.msg
                }
            }
        }

        override fun onFailure(call: Call, e: IOException) {

        }
    }

    private fun getOneKeyFullupStatus() {
        FunctionApi.getOnekeyfullStatus(object : RequestCallBack {
            override fun onSuccess(call: Call, response: Response, result: String) {
                val bean = GsonUtils.toBean(
                    JsonBase::class.java, result
                )
                Log.e("onekeyFullup", result)
                val map = GsonUtils.jsonStrToHashMap(result)
                // The value is read through Double because the map may hold it as a floating
                // number: 1.0 becomes "1.0", then 1.0, then 1. A missing key counts as 0 (off),
                // while non-numeric text would throw.
                val fillUp = if (map.containsKey("FillUp")) {
                    map["FillUp"].toString().toDouble().toInt()
                } else 0
                // The config request starts on every fill-up reply, so the clock and the switch
                // visibility refresh once per poll.
                getTimeZoneStatus()
                runOnUiThread {
                    if (!isChangeStatus) {
                        binding.tlFullup.setClickSwitch(fillUp == 1)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {

            }
        })
    }

    private fun getTimeZoneStatus(){
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onSuccess(call: Call, response: Response, result: String) {
                val emsConfigModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                CommonInsUtil.setCurrDevTimezone(emsConfigModel.timeZone)
                val format = SimpleDateFormat("HH:mm", Locale.US)
                // Builds an ID such as "GMT+8:00" or "GMT-5:00" by writing the offset and then
                // appending ":00"; an offset of 0 gives "GMT+0:00". An ID that TimeZone cannot
                // parse falls back to GMT.
                format.timeZone = TimeZone.getTimeZone("GMT" + (if (emsConfigModel.timeZone>=0) "+${emsConfigModel.timeZone}" else "${emsConfigModel.timeZone}") + ":00")
                runOnUiThread {
                    binding.zeroview.setZeroTime(format.format(Date()).toString())
                    // The switch is hidden when either the config reply or the current device
                    // model is "PES-ABA3-S1".
                    binding.tlFullup.visibility = if (emsConfigModel.model=="PES-ABA3-S1"|| CommonInsUtil.getCurrentDevModel()=="PES-ABA3-S1") View.GONE else View.VISIBLE

                }
            }

            override fun onFailure(call: Call, e: IOException) {

            }

        })
    }

    /**
     * Sends 1 for on and 0 for off. A network failure shows a no-internet toast and flips the
     * switch back to its previous state. isChangeStatus is cleared in every outcome, so polling
     * regains control of the switch.
     */
    private fun saveOnekeyFullupStatus(open: Boolean) {
        FunctionApi.getOnekeyfull(if (open)1 else 0,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                showToastLong(getString(R.string.No_Internet)).iconError()
                isChangeStatus = false
                runOnUiThread {
                    binding.tlFullup.setClickSwitch(!open)
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val bean = GsonUtils.toBean(
                    JsonEmsConfigModel::class.java, result)
                runOnUiThread{
                    isChangeStatus = false
                    if (bean.error == 0) {
                        binding.tlFullup.setClickSwitch(open)
                    } else {
                        val errorMap = FunctionApi.getErrorMap()
                        // The message is looked up by the error code as a string; with no entry,
                        // code 5 shows the unknown-code text followed by "5".
                        val errorInfo = when (errorMap[bean.error.toString()]) {
                            null -> getString(R.string.unknown_code_error) + bean.error
                            else -> errorMap[bean.error.toString()]
                        }
                        showToastLong(errorInfo.toString()).iconError()
                        binding.tlFullup.setClickSwitch(!open)
                    }
                }
            }

        })
    }

    private fun updateUI(deviceInfoModel: JsonDeviceDetailModel) {
        // Runs on the UI thread. A nonzero error shows the message in the offline tip and leaves
        // the other views as they were.
        if (deviceInfoModel.error == 0) {
            binding.detailOfflineTipTView.visibility = View.GONE
            CommonInsUtil.setDeviceDetailModel(deviceInfoModel)
            var gridPower = deviceInfoModel.gridModel.power
            var solarPower = deviceInfoModel.solarModel.power
            var loadPower = deviceInfoModel.loadModel.power
            var genPower = deviceInfoModel.genModel.power
            // Readings whose magnitude is under 80 are shown as 0 with the sign otherwise kept:
            // -45 becomes 0, while -120 stays -120.
            if(Math.abs(gridPower)<80) gridPower = 0
            if(Math.abs(solarPower)<80) solarPower = 0
            if(Math.abs(loadPower)<80) loadPower = 0
            if(Math.abs(genPower)<80) genPower = 0
            // Bit 0 of armStatus decides the banner. Grid status 0 with the bit set shows "Grid
            // Disrupted", and a clear bit shows "Inverter Off" whatever the grid status. A null
            // inverter model or armStatus matches neither case, so the banner is made INVISIBLE
            // and keeps its layout space.
            if(deviceInfoModel.gridModel.status == 0 && deviceInfoModel.inverterModel?.armStatus?.and(0x01) == 0x01){
                binding.detailGridDisruptedTipTView.text = "Grid Disrupted"
                binding.detailGridDisruptedTipTView.visibility = View.VISIBLE
            } else if (deviceInfoModel.inverterModel?.armStatus?.and(0x01) == 0x00){ //逆变器关闭
                binding.detailGridDisruptedTipTView.text = "Inverter Off"
                binding.detailGridDisruptedTipTView.visibility = View.VISIBLE
            } else {
                binding.detailGridDisruptedTipTView.text = "Grid Disrupted"
                binding.detailGridDisruptedTipTView.visibility = View.INVISIBLE
            }
            // SOC arrives in tenths: 853 becomes 85.3, then 85 after toInt truncates. A null soc
            // throws here.
            val batSoc = deviceInfoModel.batteryModel.soc!! * 0.1
            // Voltage and current arrive as text; anything that is not a whole number, such as
            // "52.3" or an empty string, becomes 0.
            val total_V = deviceInfoModel.bmsModel.totalVolt.toIntOrNull() ?: 0
            val total_C = deviceInfoModel.bmsModel.totalCurr.toIntOrNull() ?: 0
            val batStateStr = getBatStateStr(deviceInfoModel.batteryModel.status)
            val bean = NetZeroDataBean(
                solarPower,
                gridPower,
                genPower,
                loadPower,
                batSoc.toInt(),
                total_V,
                total_C,
                batStateStr
            )
            binding.zeroview.updateUIData(bean)
            // The centre turns red only when the low-battery alarm flag is exactly 1.
            binding.zeroview.setColorCenter(
                if (deviceInfoModel.bmsModel.lowBatteryAlarm == 1) "#FF0000"
                else "#259B24"
            )
            // The fault tip and beep appear once. When the fault clears, the tip is hidden and the
            // beep stopped; a later fault does not show them again because the flag stays false.
            if (deviceInfoModel.bmsModel.sleepActivationFault == 1){
                if (isFirstShowDescriptionView){
                    binding.nzDes.descriptionTitle = "Tips"
                    binding.nzDes.descriptionText = "Battery system activation fault.\nPlease make sure at least one of the external power sources is normal and reboot the system to charge the battery."
                    binding.nzDes.visibility = View.VISIBLE
                    binding.nzDes.bringToFront()
                    isFirstShowDescriptionView = false
                    warning()
                }
            }else{
                binding.nzDes.visibility = View.GONE
                soundPool?.stop(streamID)
            }
            CommonInsUtil.setFirmwareVersion(deviceInfoModel.firmware)
            // Remaining time is in minutes: under 1440 it is shown in hours (90 gives "1.5 h"),
            // otherwise in days (2880 gives "2.0 d").
            binding.zeroview.setZeroLeftTime(covertLeftTimeToDisplayString(deviceInfoModel.leftTime))
            // Cell temperatures arrive in tenths of a degree: 253 gives "25.3℃".
            binding.zeroview.setZeroTemperate("%.1f℃".format(deviceInfoModel.bmsModel.minCellTemp * 0.1))
            binding.zeroview.setMaxZeroTemperate("%.1f℃".format(deviceInfoModel.bmsModel.maxCellTemp * 0.1))

            // In HTTPS mode the clock, the fill-up state and the switch visibility come from the
            // heartbeat's emsConfigModel instead of separate requests.
            if (CommonInsUtil.isIsUseHTTPSReq()){
                CommonInsUtil.setCurrDevTimezone(deviceInfoModel.emsConfigModel.timeZone)
                val format = SimpleDateFormat("HH:mm")
                format.timeZone = TimeZone.getTimeZone("GMT" + (if (deviceInfoModel.emsConfigModel.timeZone>=0) "+${deviceInfoModel.emsConfigModel.timeZone}" else "${deviceInfoModel.emsConfigModel.timeZone}") +":00")
                binding.zeroview.setZeroTime(format.format(Date()).toString())
                if (!isChangeStatus){
                    if (deviceInfoModel.emsConfigModel.fillUp == 1){
                        binding.tlFullup.setClickSwitch(true)
                    }else{
                        binding.tlFullup.setClickSwitch(false)
                    }

                }
                binding.tlFullup.visibility = if (deviceInfoModel.inverterModel?.model=="PES-ABA3-S1" || CommonInsUtil.getCurrentDevModel()=="PES-ABA3-S1") View.GONE else View.VISIBLE
            }
        } else{
            binding.detailOfflineTipTView.visibility = View.VISIBLE
            binding.detailOfflineTipTView.text = deviceInfoModel.msg
        }
    }

    /**
     * Null or any code other than 1 or 2 is shown as "Standby".
     */
    private fun getBatStateStr(status: Int?): String {
        return when (status) {
            1 -> "Charging"
            2 -> "Discharging"
            else -> "Standby"
        }
    }

    private fun covertLeftTimeToDisplayString(lTime: Int): String {
        if (lTime < 1440) return "%.1f h".format(lTime / 60.0)
        return "%.1f d".format(lTime / 1440.0)
    }

    /**
     * "TIME_RECT" opens the time zone screen. Grid, Solar and Generator open the status detail
     * with a tag, and Generator's tag is "Gen". Load and Battery open a chart screen chosen by the
     * request mode; any other type does nothing.
     */
    override fun onclick(type: String) {
        if (type.equals("TIME_RECT")){
            val intent = Intent(this,NewTimeZoneActivity::class.java)
            startActivity(intent)
            return
        }
        val intent = Intent(
            this@DeviceDetailActivity,
            UpcsDeviceStatusDetailActivity::class.java
        )
        if (type.equals("Grid")) {
            intent.putExtra("typeInfoTag", "Grid")
            startActivity(intent)
        } else if (type.equals("Solar")) {
            intent.putExtra("typeInfoTag", "Solar")
            startActivity(intent)
        } else if (type.equals("Generator")) {
            intent.putExtra("typeInfoTag", "Gen")
            startActivity(intent)
        } else if (type.equals("Load") || type.equals("Battery")) {
            if (CommonInsUtil.isIsUseHTTPSReq()){
                startActivity(Intent(this@DeviceDetailActivity, EnergyUsageChartActivity::class.java))
            }else{
                startActivity(Intent(this@DeviceDetailActivity,EnergyUsageChartUpdActivity::class.java))
            }

        }
    }

    /**
     * The pool is built only once. Loading is asynchronous, so playback starts in the completion
     * listener. play uses sound ID 1 rather than the ID that load returns, and a loop count of -1
     * repeats the beep until stop(streamID).
     */
    private fun warning() {
        if (soundPool == null) {
            soundPool = SoundPool.Builder().setMaxStreams(2).build()
            //设置第一个参数为SoundPool最大支持播放音乐的个数，Builder()为默认设置，可以根据自己需求在Builder方法中追加参数
            soundPool?.load(this@DeviceDetailActivity, R.raw.beep, 1)
            soundPool?.setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener { soundPool, sampleID, status ->
                streamID = soundPool.play(1, 1F, 1F, 0, -1, 1F)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback field; the heartbeat itself is already ended in onPause.
        heartBeatRequestCallBack = null
    }
}
