/*
 * Lets the user view and edit the AC-DC charging settings of a device, and shows live readings for
 * two chargers. On create, initView wires the widgets and getDeviceInfo loads the EMS config. Only
 * when that load succeeds does it fill the form through updateUI and start two more requests:
 * getAcDcInfo feeds the RecyclerView, and getArmStatus may replace the max charge voltage and
 * re-pick the model through updateData. Fields such as powerSourceType, backupReserved and
 * acdcMaxCHGVoltValue carry state between these steps and are read again by saveConfig when it
 * builds the key/value map sent to the device.
 */
package com.dortevia.application.ui.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.DropMenuAdapter
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickMultiSupport
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.InfoBean
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.DensityUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsAcdcBinding
import java.io.IOException
import kotlin.math.roundToInt
import okhttp3.Call
import okhttp3.Response

/**
 * The activity is its own dropdown adapter for the model picker (getCount, getContentMenuView,
 * selectTabView) and its own multi-type support for the device info list (isSpan,
 * getViewTypeCount, getItemViewType, getLayoutId).
 */
class UpcsAcdcActivity : BaseActivity(), DropMenuAdapter, QuickMultiSupport<InfoBean> {
    private lateinit var binding: ActivityUpcsAcdcBinding



    /**
     * -1 means no voltage is known yet. updateUI sets this field, getArmStatus may overwrite it,
     * and saveConfig substitutes a per-model default while it is still -1.
     */
    private var acdcMaxCHGVoltValue = -1

    /**
     * Rows shown by the device info RecyclerView. getAcDcInfo replaces the whole list with a fresh
     * one on each successful response.
     */
    private var list: List<InfoBean> = ArrayList()

    private var deviceCurrentConfigEnable = false
    /**
     * Index into powerSourceStrs (0 Grid, 1 Generator). It is also packed into bit 16 of the start
     * SOC value that gets saved.
     */
    private var powerSourceType = 0
    /**
     * Copied from genLoadType in updateUI. saveConfig writes the alarm SOC keys only when this is
     * 0 and the power source is Generator.
     */
    private var generatorPortControlMode = 0


    // 0 --> 3.3K    ,   1 --> 6.6K
    private val modeStrs = arrayListOf("3.3K", "6.6K")
    private val powerSourceStrs = arrayListOf("Grid", "Generator")


    /**
     * initView must run before getDeviceInfo, because the network callbacks later cast the
     * RecyclerView's adapter and expect initView to have created it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpcsAcdcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getDeviceInfo()
    }

    /**
     * Holds forceGridStopChgSoc after the conversion in updateUI. updateACDCStarCHGSOCInputRange
     * uses it as the start SOC ceiling when the power source is Generator.
     */
    private var backupReserved = 0 // 备用电源预留
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The switch starts in the off state. updateUI turns it on only when the config reports
        // acDcForceChgEN == -1.
        binding.tlEnable.setClickSwitch(false)
        // The user's toggle only shows or hides the settings block. Nothing is sent until
        // saveConfig runs.
        binding.tlEnable.setOnSwitchClick { isOpen ->
            binding.llAcsetting.visibility = if(isOpen) View.VISIBLE else View.GONE
        }
        binding.cvModel.setDropMenuAdapter(this)
        // Defaults to model 0 (3.3K) until updateData picks a model from the voltage.
        binding.cvModel.setCurrentSelected(0)



        binding.cvPowerSource.setOnClickListener {
            showPowerSourceOptionTips()
        }

        // The chooser reports the picked text, its value and its index. An index outside
        // powerSourceStrs is rejected with a toast and leaves powerSourceType unchanged.
        binding.itemChooseView.setSureListener {cont, value, index ->
            if (index >= 0 && index < powerSourceStrs.size){
                powerSourceType = index
                binding.cvPowerSource.setValue(cont)
                binding.cvPowerSource.showAsErrorTitle(false)
                // Changing the power source can change the start SOC ceiling, so the allowed range
                // is recomputed at once.
                updateACDCStarCHGSOCInputRange()
            }else{
                Toast.makeText(this, "Settings must be in the range", Toast.LENGTH_SHORT).show()
            }
        }

        // 同步stop和start的修改
        binding.cvACDCStarCHGSOC.setValueChangedCallback {
            // An empty field counts as 0. The text is parsed as a double first so that input like
            // "40.0" is accepted.
            val startSoc = if (it.toString().isEmpty())  0 else it.toString().toDouble().toInt()
            // The stop SOC floor is always 5 points above the start SOC and is capped at 100. For
            // example, a start of 40 gives "45% - 100%", a start of 98 gives 100, and an empty
            // start gives 5.
            var stopSoc = (startSoc + 5).coerceAtLeast(5)
            if (stopSoc > 100) stopSoc = 100
            binding.cvACDCStopCHGSOC.configSubTitle = "$stopSoc% - 100%"
            binding.cvACDCStopCHGSOC.configRange = "[{start:$stopSoc,end:100}]"
        }
        binding.configSaveBtn.setOnClickListener {
            saveConfig()
        }

        // On the first run the adapter is null, so the branch below creates it. The replaceAll
        // branch only refreshes rows if an adapter already exists.
        if (binding.devideinfoRecyclerView.adapter != null){
            (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).replaceAll(list)
        }else{
            binding.devideinfoRecyclerView.layoutManager = LinearLayoutManager(this)
            binding.devideinfoRecyclerView.adapter = object : QuickAdapter<InfoBean>(this, list, this) {
                @SuppressLint("SetTextI18n")
                override fun convert(holder: QuickViewHolder?, item: InfoBean?, position: Int) {
                    holder?.setText(R.id.dev_info_name_textView, item?.name)
                    if (holder?.itemViewType == 1) {
                        (holder.getView(R.id.dev_info_title) as TextView?)?.visibility = View.VISIBLE
                        holder.setText(R.id.dev_info_title, item?.name)
                    }
                    if (holder?.itemViewType == 2) {
                        if (TextUtils.isEmpty(item?.value)) {
                            holder.setText(R.id.dev_info_value_textView, "--")
                        }else {
                            holder.setText(R.id.dev_info_value_textView, item?.value)
                        }
                        (holder.getView(R.id.dev_info_title) as TextView?)?.visibility = View.GONE
                        (holder.getView(R.id.dev_info_value_textView) as TextView?)?.visibility = View.VISIBLE
                        (holder.getView(R.id.dev_info_name_textView) as TextView?)?.visibility = View.VISIBLE
                        holder.setText(R.id.dev_info_title, "")
                        holder.setVisible(R.id.iv_go, if (item!!.showGo) View.VISIBLE else View.GONE)
                    }
                }
            }
        }
    }

    private var powerSourceTipsisFirstShow = true
    // 提示
    private fun showPowerSourceOptionTips() {
        // The first tap asks for confirmation before opening the chooser. Every later tap opens
        // the chooser directly, preselected on the current power source.
        if (powerSourceTipsisFirstShow) {
            MessageDialog.build()
                .setTitle("Tips")
                .setMessage("Are you sure you want to change the Power Source?")
                .setOkTextInfo(TextInfo().setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX).setFontColor(ContextCompat.getColor(this, R.color.app_red)))
                .setOkButton("Change") { baseDialog, v ->
                    false
                }
                .setCancelButton("Cancel") { baseDialog, v ->
                    false
                }.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog?>() {
                    // The flag is cleared on any dismissal, so the prompt appears at most once per
                    // activity instance even if the user cancels. Only the OK result opens the
                    // chooser, and it is preselected on index 0 rather than on the current choice.
                    override fun onDismiss(dialog: MessageDialog?) {
                        super.onDismiss(dialog)
                        powerSourceTipsisFirstShow = false
                        if (dialog?.buttonSelectResult == BaseDialog.BUTTON_SELECT_RESULT.BUTTON_OK){
                            binding.itemChooseView.updateStr(powerSourceStrs, 0)
                            binding.itemChooseView.show()
                        }
                    }
                })
                .setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
                .show(this)
        } else {
            binding.itemChooseView.updateStr(powerSourceStrs, powerSourceType)
            binding.itemChooseView.show()
        }
    }


    /**
     * Sets the allowed start SOC range. The range is 0–95 for Grid. For Generator the ceiling is
     * backupReserved − 2, or 95 when that is not positive: backupReserved 30 gives 0–28, while
     * backupReserved 2 gives 0–95.
     */
    @SuppressLint("SetTextI18n")
    private fun updateACDCStarCHGSOCInputRange() {
        var maxRange = 95
        val reservedRange: Int

        // 备用电池预留
        if (backupReserved - 2 <= 0) reservedRange = 95
        else reservedRange = backupReserved - 2

        // 发电机作为电源时, 上限取备用电池预留
        if (powerSourceType == 1) {
           maxRange = reservedRange
        }
        binding.cvACDCStarCHGSOC.configSubTitle = "0% - $maxRange%"
        binding.cvACDCStarCHGSOC.configRange = "[{start:0,end:$maxRange}]"
    }

    /**
     * First request of the load chain. The charger readings and arm config are requested only
     * after the config call succeeds, so a failure leaves both of them unloaded.
     */
    private fun getDeviceInfo() {
        binding.loadingView.show(this)
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingView.hide()
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                // The UI work is posted to the main thread, while the two follow-up requests are
                // started right here from the callback thread.
                if (baseModel.error == 0) {
                    runOnUiThread {
                        binding.loadingView.hide()
                        binding.loadingView.visibility = View.INVISIBLE
                        updateUI(baseModel)
                    }
                    getAcDcInfo()
                    getArmStatus()
                } else {
                    TipDialog.show(FunctionApi.getErrorString(baseModel), WaitDialog.TYPE.WARNING)
                    runOnUiThread { binding.loadingView.hide() }
                }
            }
        })
    }

    /**
     * Failures are ignored here, so the rows stay as initView left them, which is empty.
     */
    private fun getAcDcInfo() {
        FunctionApi.getDeviceStatus(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel = GsonUtils.toBean(JsonBase::class.java, result)
                if (baseModel.error == 0) {
                    val deviceInfoModel = GsonUtils.toBean(
                        JsonDeviceDetailModel::class.java, result
                    )
                    // The response is parsed twice: first as JsonBase to check error, then as the
                    // full detail model.
                    list = formateDeviceInfoWithModel(deviceInfoModel)
                    runOnUiThread { (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).replaceAll(list) }
                }
            }
        })
    }


    /**
     * Always returns eight rows in a fixed order: title and Current/Voltage/Power for charger #1,
     * then the same for charger #2. Indexes 1–3 and 5–7 are overwritten in place, and rows stay
     * "--" when acDcModel is null or empty.
     */
    private fun formateDeviceInfoWithModel(deviceInfoModel: JsonDeviceDetailModel): ArrayList<InfoBean> {
        val list = arrayListOf<InfoBean>()

        list.add(InfoBean("Charger #1 Data", "", isTitle = true))
        list.add(InfoBean("Current", "--"))
        list.add(InfoBean("Voltage", "--"))
        list.add(InfoBean("Power", "--"))
        list.add(InfoBean("Charger #2 Data", "", isTitle = true))
        list.add(InfoBean("Current", "--"))
        list.add(InfoBean("Voltage", "--"))
        list.add(InfoBean("Power", "--"))


         if (!deviceInfoModel.acDcModel.isNullOrEmpty()) {
            // Charger #1 takes the first entry and charger #2 the last, so with a single entry
            // both sections show the same readings.
            var intentGenModel: JsonDeviceDetailModel.JsonACDCItemModel? = deviceInfoModel.acDcModel?.first()
            if (intentGenModel != null) {

                // Raw values are in tenths: outputCurr 125 gives "12.5A", outputVolt 2400 gives
                // "240.0V", and the power is 12.5 × 240 = 3000, shown as "3000W".
                val current = String.format("%.1f", intentGenModel.outputCurr * 0.1)
                val currentStr = "${current}A"
                list[1] = InfoBean("Current", currentStr)

                val voltage = String.format("%.1f", intentGenModel.outputVolt * 0.1)
                val voltageStr = "${voltage}V"
                list[2] = InfoBean("Voltage", voltageStr)

                val power = String.format("%d", (intentGenModel.outputCurr * 0.1 * intentGenModel.outputVolt * 0.1).roundToInt())
                val powerStr = "${power}W"
                list[3] =  InfoBean("Power", powerStr)
            }

            intentGenModel = deviceInfoModel.acDcModel?.last()
             if (intentGenModel != null) {

                 val current = String.format("%.1f", intentGenModel.outputCurr * 0.1)
                 val currentStr = "${current}A"
                 list[5] =  InfoBean("Current", currentStr)

                 val voltage = String.format("%.1f", intentGenModel.outputVolt * 0.1)
                 val voltageStr = "${voltage}V"
                 list[6] = InfoBean("Voltage", voltageStr)

                 val power = String.format("%d", (intentGenModel.outputCurr * 0.1 * intentGenModel.outputVolt * 0.1).roundToInt())
                 val powerStr = "${power}W"
                 list[7] = InfoBean("Power", powerStr)
             }
        }

        return list
    }

    /**
     * Reads field "5" of config group "72" as an output voltage upper limit. It scales that limit
     * into acdcMaxCHGVoltValue and re-selects the model.
     */
    private fun getArmStatus() {
        FunctionApi.getUniversalArmConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { binding.loadingView.hide() }
                runOnUiThread { showToastLong(R.string.No_Internet).iconError() }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                // The response may nest its groups under "Config" or carry them at top level. Both
                // shapes are accepted.
                var adMap: Map<String, Any> = GsonUtils.jsonStringToHashMap(result).toMap()

                if (adMap.containsKey("Config")){
                    adMap = adMap["Config"] as Map<String, Any>
                }

                if (adMap.containsKey("72")) {

                    val group = adMap["72"] as Map<String, Any>

                    println("调试调试 -- 获取到的通用配置信息: ${adMap["73"]}")


                    if(group["5"] != null && group["5"].toString().isNotEmpty()){
                        val outputVoltageUpLimit = group["5"].toString().toDouble().toInt()

                        // The value is 97.2% of the limit, rounded. For example, 43200 gives
                        // 41990, which updateData maps to model 0 because it is ≤ 42000.
                        acdcMaxCHGVoltValue = (outputVoltageUpLimit * 0.972).roundToInt()


                        runOnUiThread {
                            updateData()
                        }
                    }
                }
            }
        })
    }



    /**
     * Chooses the model and the current limits from acdcMaxCHGVoltValue. Values up to 42000 select
     * 3.3K with 5–10 A, and anything higher selects 6.6K with 10–20 A.
     */
    @SuppressLint("SetTextI18n")
    private fun updateData() {
        // 根据最大充电电压选择型号

        if (acdcMaxCHGVoltValue <= 42000) {
            binding.cvModel.setCurrentSelected(0)
            binding.cvPower.configSubTitle = "Limit 5-10 A"
            binding.cvPower.configRange = "[{start:5,end:10}]"
        } else {
            binding.cvModel.setCurrentSelected(1)
            binding.cvPower.configSubTitle = "Limit 10-20 A"
            binding.cvPower.configRange = "[{start:10.0,end:20.0}]"
        }
    }

    /**
     * Fills the form from the config. It runs on the main thread and ends by recomputing the start
     * SOC range, because both powerSourceType and backupReserved may have changed.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(baseModel: JsonEmsConfigModel) {
        binding.loadingView.visibility = View.INVISIBLE
        binding.loadingView.hide()

        // 0.1 设置当前的启用状态
        if (baseModel.acDcForceChgEN == -1){
            // -1 here is the enabled state, which matches the -1 that saveConfig sends for an
            // enabled switch.
            binding.llAcsetting.visibility = View.VISIBLE
            binding.tlEnable.setClickSwitch(true)
            binding.devideinfoRecyclerView.visibility = View.VISIBLE
        }else {
            binding.llAcsetting.visibility = View.GONE
            binding.tlEnable.setClickSwitch(false)
            binding.devideinfoRecyclerView.visibility = View.GONE
        }

        // 1. 最大充电电压
        acdcMaxCHGVoltValue = baseModel.acDcMaxChgVolt

        //  1.2 发电机端口控制模式
        generatorPortControlMode = baseModel.genLoadType


        // 2. 最大充电电流
        binding.cvPower.rightValue = if (baseModel.acDcMaxChgCurr == -1) {
            // With no stored current, the default follows the model currently selected. Otherwise
            // the value is in hundredths: 1000 gives "10".
            if (binding.cvModel.currentValue == 0) "10" else "20"
        } else (baseModel.acDcMaxChgCurr * 0.01).roundToInt().toString()

        // 3. 电源类型 (开始充电SOC的第16位)
        val mask = 0x01
        // Bit 16 carries the power source, and the low 16 bits carry the start SOC in tenths. For
        // example, 0x10190 gives Generator and 400 × 0.1 = 40.
        val bit = (baseModel.acDcStarChgSOC shr 16) and mask

        if (bit >= 0 && bit <= 2) powerSourceType = bit else powerSourceType = 0
        binding.cvPowerSource.setValue(powerSourceStrs[powerSourceType])

        // 4. 开始充电SOC
        binding.cvACDCStarCHGSOC.rightValue = if (baseModel.acDcStarChgSOC  == -1) {
            "0"
        } else {
            ((baseModel.acDcStarChgSOC and 0xFFFF) * 0.1).roundToInt().toString()
        }

        // 4.1 停止充电SOC
        binding.cvACDCStopCHGSOC.rightValue = if (baseModel.acDcStopChgSOC == -1) "30" else (baseModel.acDcStopChgSOC * 0.1).roundToInt().toString()

        // 4.2 备用电池预留
        backupReserved = baseModel.forceGridStopChgSoc
        // Values above 20 are converted: 320 becomes (320 − 20) / 10 = 30. Values of 20 or less
        // are kept unchanged.
        if(backupReserved > 20){
            backupReserved = (backupReserved - 20) / 10
        }
        updateACDCStarCHGSOCInputRange()
    }

    /**
     * When the switch is on, the range errors and the start/stop order are checked first. When it
     * is off, those checks are skipped and only ACDCForceCHGEN = 0 is sent.
     */
    private fun saveConfig() {
        if (binding.cvACDCStarCHGSOC.error != false || binding.cvACDCStopCHGSOC.error != false || binding.cvPower.error != false){

            if(binding.tlEnable.getSwitchIsCheck()){
                showToastLong("Settings must be in the range")
                return
            }
        }

        // 校验关闭充电SOC不能小于开启充电SOC
        val startSOC = binding.cvACDCStarCHGSOC.originalDataValue
        // This compares the fields' originalDataValue, not their displayed text.
        val stopSOC = binding.cvACDCStopCHGSOC.originalDataValue

        if(stopSOC < startSOC){
            if(binding.tlEnable.getSwitchIsCheck()){
                showToastLong("Starting SOC must be less than Stopping SOC ")
                return
            }
        }

        // Packs powerSourceType into bit 16 above the start SOC value, which is the same layout
        // updateUI decodes. Generator with a raw value of 400 gives 65936.
        val acdcStarCHGSOCValue = binding.cvACDCStarCHGSOC.originalDataValue + (powerSourceType shl 16)

        // When no voltage was ever loaded, a default is sent: 42000 for model 0, otherwise 45000.
        val acdcMaxCHGVoltValue = if (this.acdcMaxCHGVoltValue == -1) if (binding.cvModel.currentValue == 0) 420 * 100  else 450 * 100 else this.acdcMaxCHGVoltValue
        val acdcMaxCHGCurrValue = binding.cvPower.originalDataValue
        val isAcDcEnable = if (binding.tlEnable.getSwitchIsCheck()) -1 else 0

        var map = hashMapOf<String, Int>()

        if(binding.tlEnable.getSwitchIsCheck()){
            map["ACDCStarCHGSOC"] = acdcStarCHGSOCValue
            map["ACDCStopCHGSOC"] = stopSOC
            map["ACDCMaxCHGVolt"] = acdcMaxCHGVoltValue
            map["ACDCMaxCHGCurr"] = acdcMaxCHGCurrValue
            map["ACDCForceCHGEN"] = isAcDcEnable

        }else {
            map["ACDCForceCHGEN"] = isAcDcEnable
        }

        if (binding.tlEnable.getSwitchIsCheck()){
            // In Generator mode with genLoadType 0, the same start and stop values are also
            // written as the alarm SOC pair.
            if(powerSourceType == 1 && generatorPortControlMode == 0){
                map["AlarmDSG_SOC"] = binding.cvACDCStarCHGSOC.originalDataValue
                map["AlarmSOCtoDSG_Clear"] = binding.cvACDCStopCHGSOC.originalDataValue
            }
        }

        val mapString = map.toMap()
        WaitDialog.show("Setting...")

        // WaitDialog stays up until a TipDialog from this callback replaces it, on success,
        // failure or an error code.
        FunctionApi.setDeviceConfig(mapString, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                TipDialog.show(this@UpcsAcdcActivity.getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val baseModel = GsonUtils.toBean(JsonBase::class.java, result)
                if (baseModel.error == 0) {
                    // 保存成功
                    TipDialog.show(this@UpcsAcdcActivity.getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    TipDialog.show(FunctionApi.getErrorString(baseModel), WaitDialog.TYPE.WARNING)
                }
            }
        })
    }

    /**
     * 参数转化
     */
    private fun parsePw(pw: Int, multiple: Double): String {
        // Multiplies, then formats with two decimals. For example, pw 1234 with a multiple of 0.01
        // gives "12.34".
        return String.format("%.2f", pw * multiple)
    }

    // 下拉适配器
    override fun getCount(): Int {
        return modeStrs.size
    }

    /**
     * Builds one white, centered entry of the model dropdown from modeStrs. The text size is
     * converted from the sp_24 dimension.
     */
    override fun getContentMenuView(position: Int, parent: ViewGroup?): View {
        val tv = TextView(parent!!.context)
        tv.setTextColor(Color.WHITE)
        tv.text = modeStrs[position]
        tv.textSize = DensityUtil.px2sp(this, resources.getDimension(R.dimen.sp_24)).toFloat()
        tv.gravity = Gravity.CENTER
        return tv
    }

    /**
     * Picking a model by hand resets the current limits and value to that model's defaults, and
     * also resets start SOC to 0 and stop SOC to 30.
     */
    @SuppressLint("SetTextI18n")
    override fun selectTabView(position: Int, titleParentView: TextView?, itemView: TextView?) {
        if (position == 0){
            binding.cvPower.setConfigSubTitle("Limit 5-10 A")
            binding.cvPower.setConfigRange("[{start:5,end:10}]")
            binding.cvPower.setRightValue("10")
            binding.cvACDCStarCHGSOC.setRightValue("0")
            binding.cvACDCStopCHGSOC.setRightValue("30")
        }
        if (position == 1){
            binding.cvPower.setConfigSubTitle("Limit 10-20 A")
            binding.cvPower.setConfigRange("[{start:10.0,end:20.0}]")
            binding.cvPower.setRightValue("20")
            binding.cvACDCStarCHGSOC.setRightValue("0")
            binding.cvACDCStopCHGSOC.setRightValue("30")
        }
    }

    // 适配器 ( RecyclerView )
    override fun isSpan(data: InfoBean?): Boolean {
        return false
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Title rows are type 1 and all other rows are type 2. The convert method in initView branches
     * on these same numbers.
     */
    override fun getItemViewType(data: InfoBean?): Int {
        return if (data?.isTitle == true) 1 else 2
    }

    /**
     * The layout is chosen by the same isTitle test as getItemViewType, so the type and the layout
     * always agree.
     */
    override fun getLayoutId(data: InfoBean?): Int {
        return if (data?.isTitle == true) R.layout.upcs_device_status_title_item else R.layout.upcs_device_stataus_detail_item
    }
}
