/*
 * Loads a device's parallel-operation settings through a chain of network calls, lets the user
 * edit them, and writes them back. onCreate wires the click and choice listeners, then getConfig
 * reads the firmware build, and getConfigInfo reads the role and ParallelWired code. getConfigInfo
 * then starts requestUniversalConfigInfo for address and quantity, and getMergeInfo for per-unit
 * status. Every step reads and writes the shared pModel, and updateViewsWithParallelModel redraws
 * from it. saveConfig turns pModel into a nested map for
 * FunctionApi.setCompatibleArmConfigAndDeviceConfig.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceInfoModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.data.ParallelModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityMergeDeviceBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class MergeDeviceActivity : BaseActivity() {

    lateinit var binding: ActivityMergeDeviceBinding
    /**
     * Set true only in getConfig when the firmware build is 7750 or higher. It gates the
     * shared-battery switch, the bit 4 and bit 5 parts of the ParallelWired code, and the halved
     * BMS power limits in saveConfig.
     */
    private var sharedBatteryModeEmsVersionSupport: Boolean = false
    /**
     * Primary and wire share the value 2, and secondary and wireless share the value 1. These
     * numbers are stored in pModel.controlModel and pModel.commMode and are written unchanged as
     * "Role" and as the low bits of "ParallelWired".
     */
    private val K_Primary_Control_Model_Numb = 2
    val K_Secondary_Control_Model_Numb = 1
    private val K_Wire_Model_Numb = 2
    val K_Wireless_Model_Numb = 1
    /**
     * Index order matters. updateViewsWithParallelModel maps controlModel 1 to index 0
     * ("Secondary") and 2 to index 1 ("Primary"), and the sure listener treats id 1 as Primary.
     */
    private val controlModeStrs = arrayListOf<String>("Secondary", "Primary")
    private var controlModeValue = -1

    private val commModeStrs = arrayListOf<String>("Wire", "Wireless")
    private var commModeValue = -1

    /**
     * Addresses offered to a secondary unit. A primary is only offered "1".
     */
    private val commAddressStrs =
        arrayListOf<String>("2", "3", "4", "5", "6", "7", "8", "9")
    private var commAddressValue = -1

    /**
     * Choices 2 to 9 match the range that requestUniversalConfigInfo clamps the loaded quantity
     * into.
     */
    private val totalQuantityStrs =
        arrayListOf<String>("2", "3", "4", "5", "6", "7", "8", "9")
    private var totalQuantityValue = -1
    /**
     * Shared state for the whole screen. The listeners, the load callbacks and saveConfig all read
     * and change this one instance, and the loads overwrite its starting values.
     */
    var pModel = ParallelModel(false, 1, 2, 2, 1, 0, 0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMergeDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners are attached before getConfig, so the load callbacks can redraw a screen that
        // is already wired.
        initView()


        getConfig()
    }

    private fun initView() {
        //点击重新获取
        binding.loadingView.loadingReloadView.setOnClickListener {
            // Retries the whole load chain from the firmware check onward.
            getConfig()
        }

        //点击 id=cv_control_model
        binding.cvControlModel.setOnClickListener {
            binding.controlModeChooseView.updateStr(controlModeStrs, 0)
            binding.controlModeChooseView.show()
        }

        //点击 id= cv_comm_model
        binding.cvCommModel.setOnClickListener {
            binding.commModeChooseView.updateStr(commModeStrs, 1)
            binding.commModeChooseView.show()
        }

        //点击 id=cv_comm_address
        binding.cvCommAddress.setOnClickListener {
            // A primary unit always holds address 1, so only that choice is listed.
            if (pModel.controlModel == K_Primary_Control_Model_Numb) {
                binding.commAddressChooseView.updateStr(arrayListOf<String>("1"), 2)
            } else {
                binding.commAddressChooseView.updateStr(commAddressStrs, 2)
            }
            binding.commAddressChooseView.show()
        }


        //点击 id=cv_total_quantity
        binding.cvTotalQuantity.setOnClickListener {
            binding.totalQuantityChooseView.updateStr(totalQuantityStrs, 3)
            binding.totalQuantityChooseView.show()
        }

        // Choosing Primary forces address 1. Choosing Secondary moves address 1 to 2 so the
        // secondary does not take the primary's address, and any other address is kept.
        binding.controlModeChooseView.setSureListener { title, index, id ->
            pModel.controlModel =
                if (id == 1) K_Primary_Control_Model_Numb else K_Secondary_Control_Model_Numb

            if (pModel.controlModel == K_Primary_Control_Model_Numb) {
                pModel.commAddr = 1
            } else {
                if (pModel.commAddr == 1) {
                    pModel.commAddr = 2
                } else {
                    pModel.commAddr = pModel.commAddr
                }
            }

            // Besides redrawing, this call can change pModel.commAddr again (primary to 1, below 2
            // raised to 2).
            updateViewsWithParallelModel()
            controlModeValue = id
            binding.cvControlModel.setValue(title)
        }

        //点击 id=cv_comm_model
        binding.commModeChooseView.setSureListener { title, index, id ->
            pModel.commMode = if (id == 1) K_Wireless_Model_Numb else K_Wire_Model_Numb
            updateViewsWithParallelModel()
            commModeValue = id
            binding.cvCommModel.setValue(title)
        }


        //点击 id=cv_comm_address
        binding.commAddressChooseView.setSureListener { title, index, id ->
            if (pModel.controlModel == K_Primary_Control_Model_Numb) {
                pModel.commAddr = 1
            } else {
                println("调试调试 -- 获取到的通用配置信息: ${pModel.commAddr}")
                // Titles come from digit-only lists, so toInt parses them.
                pModel.commAddr = title.toInt()

            }
            updateViewsWithParallelModel()
            commAddressValue = title.toInt()
            binding.cvCommAddress.setValue(title)
        }


        //点击 id=cv_total_quantity
        binding.totalQuantityChooseView.setSureListener { title, index, id ->
            totalQuantityValue = title.toInt()
            pModel.totalQuantity = totalQuantityValue
            binding.cvTotalQuantity.setValue(title)
            updateViewsWithParallelModel()
        }

        //点击 id=config_save_btn
        binding.configSaveBtn.setOnClickListener { saveConfig() }
        binding.tlEnable.setOnSwitchClick {
            // Turning the switch off hides every other setting in updateViewsWithParallelModel and
            // makes saveConfig send the reset values.
            pModel.isEnable = it
            updateViewsWithParallelModel()
        }

        binding.tlSharedBatteryModeEnable.setOnSwitchClick {
            // Only the model changes here with no redraw. saveConfig also reads the switch state
            // directly.
            pModel.sharedBatteryMode = if (it) 1 else 0
        }
    }


    private fun saveConfig() {
        // The check applies only when enabled and not wireless. For example, address 5 with total
        // quantity 4 is rejected before any request is made.
        if (pModel.isEnable && pModel.commMode != K_Wireless_Model_Numb
            && pModel.totalQuantity < pModel.commAddr
        ) {
            showToastLong("'total Quantity' must be greater than or equal to the set value of 'COMM Address'")
            return
        }

        var sets: Map<String, Any>
        var emsConfig: MutableMap<String, Any>
        var sharedBatteryModeCode: Int
        // The wired ParallelWired code is commMode, plus 16 when shared battery is on, plus 32 for
        // an even nonzero address with the switch checked. For example, wire (2) with shared
        // battery on and address 4 gives 2+16+32=50, and address 3 gives 18. Wireless always sends
        // 0x01, and older firmware sends just commMode. The bit layout matches what getConfigInfo
        // decodes.
        if (pModel.isEnable) {
            if (pModel.commMode == K_Wire_Model_Numb) {
                if (sharedBatteryModeEmsVersionSupport) {
                    if (pModel.commAddr == 0 || pModel.commAddr % 2 != 0) {
                        sharedBatteryModeCode = pModel.commMode + pModel.sharedBatteryMode * 16
                    } else {
                        if (binding.tlSharedBatteryModeEnable.getSwitchIsCheck()) {
                            sharedBatteryModeCode =
                                pModel.commMode + pModel.sharedBatteryMode * 16 + 32
                        } else {
                            sharedBatteryModeCode = pModel.commMode + pModel.sharedBatteryMode * 16
                        }
                    }
                } else {
                    sharedBatteryModeCode = pModel.commMode
                }
            } else {
                sharedBatteryModeCode = 0x01
            }
            emsConfig = mutableMapOf<String, Any>()
            emsConfig["Role"] = pModel.controlModel
            emsConfig["ParallelWired"] = sharedBatteryModeCode
            emsConfig["ACCoupledEn"] = 0
            emsConfig["Ac_Coupled"] = 0
        } else {
            // When disabled, Role 0 and ParallelWired 0 mark parallel mode off, and getConfigInfo
            // and requestUniversalConfigInfo read these back as disabled.
            emsConfig = mapOf<String, Any>(
                "Role" to 0,
                "ParallelWired" to 0
            ).toMutableMap()
        }

        // Shared-battery wired mode halves both BMS limits (3250/6250 instead of 6500/12500).
        // Every other case, including disabled, sends the full values.
        if (binding.tlSharedBatteryModeEnable.getSwitchIsCheck() && pModel.isEnable
            && sharedBatteryModeEmsVersionSupport && pModel.commMode != K_Wireless_Model_Numb
        ) {
            emsConfig["BMSMaxCHGPower"] = 3250
            emsConfig["BMSMaxDSGPower"] = 6250
        } else {

            emsConfig["BMSMaxCHGPower"] = 6500
            emsConfig["BMSMaxDSGPower"] = 12500
        }

        // Wireless sends only ems_config. Wired also sends section "73" with "56" = total quantity
        // and "57" = address. Disabled resets both to 1, and these are the same keys
        // requestUniversalConfigInfo reads.
        if (pModel.isEnable) {
            if (pModel.commMode == K_Wireless_Model_Numb) {
                sets = mapOf(
                    "ems_config" to emsConfig
                ).toMutableMap()
            } else {
                sets = mapOf(
                    "73" to mapOf(
                        "56" to pModel.totalQuantity,
                        "57" to pModel.commAddr
                    ), "ems_config" to emsConfig
                )
            }
        } else {
            sets = mapOf(
                "73" to mapOf(
                    "56" to 1,
                    "57" to 1
                ), "ems_config" to emsConfig
            )
        }

        // The wait dialog stays up until one of the callbacks replaces it with a TipDialog.
        WaitDialog.show("Setting...")
        FunctionApi.setCompatibleArmConfigAndDeviceConfig(sets, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // The failure callback posts the error dialog to the UI thread with runOnUiThread.
                runOnUiThread {
                    TipDialog.show(
                        getString(R.string.No_Internet),
                        WaitDialog.TYPE.ERROR
                    );
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                var mjsonBase: JsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                // error 0 means success. Any other code shows the message that
                // FunctionApi.getErrorString builds from the response.
                if (mjsonBase!!.error == 0) {
                    TipDialog.show(
                        this@MergeDeviceActivity.getString(R.string.login_success),
                        WaitDialog.TYPE.SUCCESS
                    );
                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(mjsonBase),
                        WaitDialog.TYPE.WARNING
                    )
                }
            }

        })

    }

    /**
     * Redraws everything from pModel and also normalizes pModel.commAddr: a primary is set to 1
     * and a secondary below 2 is raised to 2. It runs after every edit and after the universal
     * config loads.
     */
    private fun updateViewsWithParallelModel() {
        binding.tlEnable.setClickSwitch(pModel.isEnable)
        // This visibility is set again further down when enabled, where wireless mode also hides
        // the switch.
        if (sharedBatteryModeEmsVersionSupport) {
            binding.tlSharedBatteryModeEnable.visibility = View.VISIBLE
            binding.tlSharedBatteryModeEnable.setClickSwitch(pModel.sharedBatteryMode == 1)
        } else {
            binding.tlSharedBatteryModeEnable.visibility = View.GONE
        }

        if (pModel.isEnable) {
            binding.llAcsetting.visibility = View.VISIBLE
        } else {
            binding.llAcsetting.visibility = View.GONE
        }

        var controlIndex: Int = 0
        // controlModel 1 gives index 0 and 2 gives index 1. A value of 0 or less falls back to 0,
        // and the bounds check skips any value above 2.
        controlIndex = if (pModel.controlModel > 0) pModel.controlModel - 1 else 0
        if (controlIndex >= 0 && controlIndex < controlModeStrs.size) {
            binding.cvControlModel.setValue(controlModeStrs[controlIndex])
        }

        // Any commMode other than wireless is shown as "Wire".
        var commIndex: Int = if (pModel.commMode == K_Wireless_Model_Numb) 1 else 0
        binding.cvCommModel.setValue(commModeStrs[commIndex])

        binding.cvControlModel.visibility = if (pModel.isEnable) VISIBLE else GONE
        binding.cvCommModel.visibility = if (pModel.isEnable) VISIBLE else GONE

        if (pModel.isEnable) {
            binding.cvCommAddress.visibility =
                if (pModel.commMode == K_Wire_Model_Numb) VISIBLE else GONE
            binding.cvTotalQuantity.visibility =
                if (pModel.commMode == K_Wire_Model_Numb) VISIBLE else GONE
            binding.tlSharedBatteryModeEnable.visibility =
                if (pModel.commMode == K_Wire_Model_Numb) {
                    if (sharedBatteryModeEmsVersionSupport) {
                        VISIBLE
                    } else {
                        GONE
                    }
                } else {
                    GONE
                }
            // The subtitle shows the allowed address range for the current role.
            if (pModel.controlModel == K_Primary_Control_Model_Numb) {
                binding.cvCommAddress.setValue("1")
                binding.cvCommAddress.setSubTitle("1 - 1")
                pModel.commAddr = 1
            } else {
                var tempValue = pModel.commAddr
                if (tempValue < 2) {
                    tempValue = 2
                    pModel.commAddr = tempValue
                }
                binding.cvCommAddress.setSubTitle("2 - 9")
                binding.cvCommAddress.setValue(tempValue.toString())
            }
        } else {
            binding.cvCommAddress.visibility = GONE
            binding.cvTotalQuantity.visibility = GONE
        }
        binding.tvTip.visibility = if (pModel.isEnable) VISIBLE else GONE
        binding.tvMergeInfo.visibility = if (pModel.isEnable) VISIBLE else GONE
        // Written again after normalization, and also when disabled, so the hidden field still
        // holds the model value.
        binding.cvCommAddress.setValue(pModel.commAddr.toString())
        binding.cvTotalQuantity.setValue(pModel.totalQuantity.toString())


        // The wired text adds two cautions about distinct COMM addresses and the total quantity.
        var content =
            if (pModel.commMode == K_Wire_Model_Numb) "Cautions\nA. Wires from each Savant Power Storage to the load center and grid panel shall be of same length and size;\nB. Savant Power Storage in parallel operation mode cannot support AC coupling and Meter Zero currently;\nC. Fault from any Savant Power Storage in parallel may cause improper functioning of the whole system;\nD. The continuous load and overload/surging capability amounts to 80% of the summing capability of all the Savant Power Storage in parallel;\nE. Circuits can only be turned on once the paralleled system has been started successfully.\nF. No-load running is prohibited for a paralleled system. A minimum load of 500W is recommended.\nG. Special software is required.\nH. Only one Savant Power Storage among all the parallel units can be set as primary.\nI. Set different COMM Address for all Savant Power Storage\nJ. Total Quantity should be the total number of Savant Power Storage paralleled."
            else
                "Cautions\nA. Wires from each Savant Power Storage to the load center and grid panel shall be of same length and size;\nB. Savant Power Storage in parallel operation mode cannot support AC coupling and Meter Zero currently;\nC. Fault from any Savant Power Storage in parallel may cause improper functioning of the whole system;\nD. The continuous load and overload/surging capability amounts to 80% of the summing capability of all the Savant Power Storage in parallel;\nE. Circuits can only be turned on once the paralleled system has been started successfully.\nF. No-load running is prohibited for a paralleled system. A minimum load of 500W is recommended.\nG. Special software is required.\nH. Only one Savant Power Storage among all the parallel units can be set as primary."
        binding.tvTip.text = content;
    }

    /**
     * First link of the load chain. When the response has a nonzero error, nothing further runs
     * and the loading view stays. getConfigInfo runs even when fVer is empty or has fewer than
     * three segments, which leaves shared battery unsupported.
     */
    private fun getConfig() {

        FunctionApi.getDeviceInfo(object : RequestCallBack {
            //请求错误
            override fun onFailure(call: Call, e: IOException) {
                binding.loadingView.hide();
                this@MergeDeviceActivity.showToastLong(R.string.No_Internet)?.iconError();
            }

            //请求成功
            override fun onSuccess(call: Call, response: Response, result: String) {
                var model = GsonUtils.toBean(JsonDeviceInfoModel::class.java, result);
                if (model.error == 0) {
                    if (model.fVer.length > 0) {
                        // fVer is split on '-' and the third segment is taken as the firmware
                        // build. Builds of 7750 and above unlock the shared battery option. A
                        // non-numeric segment leaves the option hidden.
                        var arr = model.fVer.split("-")
                        if (arr.size > 2) {
                            var version = arr[2].toIntOrNull()
                            runOnUiThread {
                                if (version != null && version >= 7750) {
                                    sharedBatteryModeEmsVersionSupport = true
                                    binding.tlSharedBatteryModeEnable.visibility = View.VISIBLE
                                } else {
                                    binding.tlSharedBatteryModeEnable.visibility = View.GONE
                                }

                            }
                        }
                    }

                    this@MergeDeviceActivity.getConfigInfo();
                }
            }
        })

    }

    private fun getConfigInfo() {
        // Second link. It decodes role and ParallelWired and then starts the last two requests,
        // which run independently.
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            /**
             * 请求错误
             */
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    // The failure callback hides the loading view on the UI thread and shows the
                    // no-internet toast.
                    binding.loadingView.hide()
                    this@MergeDeviceActivity.showToastLong(R.string.No_Internet)?.iconError()
                }
            }

            /**
             * 请求成功
             */
            override fun onSuccess(call: Call, response: Response, result: String) {
                var model = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)!!
                if (model.error == 0) {
                    binding.loadingView.visibility = View.INVISIBLE
                    binding.loadingView.hide()

                    // Role 0 (parallel off) is shown as secondary, so the role choice always has a
                    // valid entry.
                    if (model.role == 0) {
                        pModel.controlModel = K_Secondary_Control_Model_Numb
                    } else {
                        pModel.controlModel = model.role
                    }

                    // ParallelWired: bit4 共享电池模式, bit5 RS485 端口使能, 低4位 通讯模式
                    val sharedBatteryMode = model.parallelWired.shr(4) and 0x01
                    pModel.sharedBatteryMode = sharedBatteryMode

                    val rs485portEnable = model.parallelWired.shr(5) and 0x01
                    pModel.rs485portEnable = rs485portEnable

                    // Shifting left 4, masking 0xF0 and shifting right 4 keeps the low four bits.
                    // For example, 50 decodes to comm mode 2, shared battery 1 and bit 5 set.
                    val commMode = (model.parallelWired.shl(4) and 0xF0).shr(4)

                    pModel.commMode = commMode;
                    // The display treats 0 as wire, but the raw 0 is passed on so the enable check
                    // in requestUniversalConfigInfo can tell parallel mode was off.
                    if (commMode == 0) {
                        pModel.commMode = K_Wire_Model_Numb
                    }

                    requestUniversalConfigInfo(model.role, commMode)
                    // controlModel is already set here, which getMergeInfo needs to decide whether
                    // to request status.
                    getMergeInfo()

                } else {
                    TipDialog.show(
                        FunctionApi.getErrorString(model as JsonBase),
                        WaitDialog.TYPE.WARNING
                    )
                    binding.loadingView.hide()
                }
            }

        })

    }

    /**
     * Reads the address and quantity from section "73" and then decides whether parallel mode
     * counts as enabled. The section may sit at the top level or inside "Config".
     */
    private fun requestUniversalConfigInfo(role: Int, wireOrWireless: Int) {
        FunctionApi.getUniversalArmConfig(object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                this@MergeDeviceActivity.showToastLong(R.string.No_Internet)?.iconError()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                var map = GsonUtils.jsonStringToHashMap(result)
                var content: Map<String, Any> = map.toMap()
                if (content.containsKey("Config")) {
                    content = map.toMap()["Config"] as Map<String, Any>
                }
                if (content.containsKey("73")) {
                    var modelMap = content["73"] as MutableMap<String, Any>
                    println(
                        "调试调试 -- 获取到的通用配置信息: ${
                            content.toMap().get("73")
                        }"
                    )

                    if (modelMap.containsKey("56")) {
                        var totalQuantity = modelMap["56"].toString().toDouble().toInt()
                        // The result is clamped to 2..9 to match totalQuantityStrs. For example, 1
                        // becomes 2 and 12 becomes 9.
                        pModel.totalQuantity = if (totalQuantity > 1) {
                            if (totalQuantity > 9) {
                                9
                            } else {
                                totalQuantity
                            }
                        } else {
                            2
                        }
                    }

                    if (modelMap.containsKey("57")) {
                        pModel.commAddr = modelMap["57"].toString().toDouble().toInt()
                    }
                    // Parallel mode counts as enabled if the role or raw comm mode is nonzero, or
                    // if the address and quantity pair is not (1,1), (1,2) or (0,0). A disabled
                    // save writes 1 and 1, the quantity reads back clamped to 2, so the pair is
                    // (1,2) and the mode stays disabled.
                    pModel.isEnable =  (role != 0
                            || wireOrWireless != 0
                            ||
                            !((pModel.commAddr == 1 && pModel.totalQuantity == 1) ||
                                    (pModel.commAddr == 1 && pModel.totalQuantity == 2) ||
                                    (pModel.commAddr == 0 && pModel.totalQuantity == 0)))

                    println("调试调试 -- 获取到的通用配置得到的model: ${pModel.totalQuantity} commAddr:${pModel.commAddr}")

                    // These two checks align the loaded address with the role before redrawing: a
                    // secondary gets at least 2 and a primary exactly 1.
                    if (pModel.controlModel == K_Secondary_Control_Model_Numb) {
                        if (pModel.commAddr < 2) {
                            pModel.commAddr = 2
                        }
                    }
                    if (pModel.controlModel == K_Primary_Control_Model_Numb) {
                        if (pModel.commAddr > 1) {
                            pModel.commAddr = 1
                        }
                    }
                    updateViewsWithParallelModel()
                }
            }
        })
    }

    /**
     * A secondary shows a fixed message and sends no request. For a primary, one block of text is
     * built per entry in the "Parallel" array of the device status.
     */
    private fun getMergeInfo() {
        if (pModel.controlModel == K_Secondary_Control_Model_Numb) {
            binding.tvMergeInfo.text = "Detailed Information:\nPlease check the Primary unit for the status update."
            return
        }
        var mergeInfo = ""
        FunctionApi.getDeviceStatus(object : RequestCallBack {
            // On failure the previous text is left unchanged.
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                var map = GsonUtils.jsonStringToHashMap(result)
                var content = map.toMap()
                if (content.containsKey("Parallel")) {
                        mergeInfo += "Detail Information："+"\n"
                        var arrays: Any? = content["Parallel"]
                        (arrays as ArrayList<Map<String, Any>>)?.forEach {
                            mergeInfo += "SN："+ (if (it.containsKey("Sn")) it["Sn"] as String else "") +'\n'
                            println("调试调试 -- pModel.commMode: ${pModel.commMode}")

                            // Wireless mode adds off-grid and on-grid requests, self check and
                            // parallel status. The load voltage and inverter status lines appear
                            // in both modes.
                            if (pModel.commMode == K_Wireless_Model_Numb) {
                                mergeInfo += "Off-Grid Request："

                                // A missing key leaves the value empty after its label rather than
                                // skipping the line.
                                mergeInfo += (if (it.containsKey("ReqOffGrid"))
                                    it["ReqOffGrid"].toString().toDouble().toInt()
                                else ""
                                        ).toString()+'\n'
                                mergeInfo += "On-Grid Request："
                                mergeInfo += (if (it.containsKey("ReqOnGrid"))
                                    it["ReqOnGrid"].toString().toDouble().toInt() else "").toString()+'\n'

                                println("调试调试 -- Detail resut: ${mergeInfo}")
                            }

                            mergeInfo += "Normal Load Voltage："
                            mergeInfo += (if (it.containsKey("LoadVoltSt"))
                                it["LoadVoltSt"].toString().toDouble().toInt() else "").toString()+'\n'

                            if (pModel.commMode == K_Wireless_Model_Numb) {
                                mergeInfo += "Self Check："
                                mergeInfo += (if (it.containsKey("SelfCheck"))
                                    it["SelfCheck"].toString().toDouble().toInt() else "").toString()+'\n'
                            }

                            mergeInfo += "Inverter Status："
                            // PcsOn 1 shows "On", any other number shows "Off", and a missing key
                            // shows nothing.
                            mergeInfo += (if (it.containsKey("PcsOn"))
                                (if (it["PcsOn"].toString().toDouble().toInt() == 1) "On" else "Off") else "")+'\n'


                            if (pModel.commMode == K_Wireless_Model_Numb) {
                                mergeInfo += "Parallel Status："
                                mergeInfo += (if (it.containsKey("Parallel"))
                                    (it["Parallel"].toString().toDouble().toInt()) else "").toString()+'\n'
                            }
                            mergeInfo += '\n'

                        }
                        if (pModel.controlModel == K_Secondary_Control_Model_Numb) {
                            mergeInfo = ""
                        }
                        // The text is replaced as a whole only when the response contains
                        // "Parallel".
                        binding.tvMergeInfo.text = mergeInfo
                }
            }
        })
    }
}
