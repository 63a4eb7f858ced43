/*
 * Shows one group's combined power readings and a horizontally paged set of per-device cards. On
 * every resume and every pull-to-refresh, initData requests the group detail over HTTP. The
 * response's "list.status" map goes to updateDataWithModel, which fills the summary text views,
 * rebuilds totalDeviceListArray for the pager adapter and fills the external meter fields.
 * "list.statistics", merged with two max-load values, is stored through CommonInsUtil and cleared
 * again in onDestroy. A card's info button looks its serial up in the local device database, and
 * startToDeviceInfoActivity records that device globally before opening a model-specific detail
 * screen.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Build
import android.text.Html
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.NZApplication
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.customviews.NavView
import com.dortevia.application.data.GroupDetailItemModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.DeviceManager
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.device.DeviceDetailActivity
import com.dortevia.application.ui.device.DeviceDetailTypeNA0Activity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.LinePageIndicatorDecoration
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewFragmentGroupDetailBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import kotlin.math.abs

/**
 * Fragment for the group detail screen. Its data is refetched on each onResume, so returning from
 * the settings or device screens reloads everything.
 */
class GroupDetailFragment : androidx.fragment.app.Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access goes through ?., so a
     * network callback that arrives after the view is gone skips its view writes.
     */
    private var binding: ViewFragmentGroupDetailBinding? = null
    private var groupDetailNav: NavView? = null
    private var groupRefreshView: SmartRefreshLayout? = null
    private var groupRecyclerView: RecyclerView? = null
    /**
     * Adapter position of the first attached card, updated by the scroll listener in
     * recyclerviewConfig.
     */
    private var currentPosition = 0
    /**
     * The same list instance is passed to the adapter at construction. updateDataWithModel and the
     * error branch of initData clear and refill it in place, and it is never reassigned in this
     * class.
     */
    private var totalDeviceListArray = arrayListOf<GroupDetailItemModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's context rather than the supplied inflater, and does not
        // attach to the container, as onCreateView requires.
        binding = ViewFragmentGroupDetailBinding.inflate(
            LayoutInflater.from(
                context
            ), container, false
        )
        // Caches the three views that are used most, so later code does not have to go through
        // binding for them.
        groupDetailNav = binding?.groupDetailTopNav
        groupRecyclerView = binding?.groupDeviceRecyclerview
        groupRefreshView = binding?.groupDetailRefreshLayout
        return binding?.root
    }

    /**
     * Listeners and the adapter are set up once per view. Data loading is left to onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addNavRightAction()
        recyclerviewConfig()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so no separate initial load is needed.
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, because the fragment can outlive its view.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared statistics map written by initData, so nothing from this group is left
        // in CommonInsUtil after the fragment is destroyed.
        CommonInsUtil.setGroupDetailMap(null)
    }


    /**
     * The navigation bar's right button opens the group settings screen. The call is a no-op if
     * the fragment is not attached to an activity.
     */
    private fun addNavRightAction() {
        groupDetailNav?.rightBtn?.setOnClickListener {
            val intent = Intent(
                activity,
                GroupSettingActivity::class.java
            )
            activity?.startActivity(intent)
        }
    }

    /**
     * Builds the device pager: a one-row horizontal grid, the card adapter, page snapping with an
     * indicator, position tracking and pull-to-refresh.
     */
    private fun recyclerviewConfig() {
        // A span count of 1 with horizontal orientation puts one card per column, so the grid
        // behaves like a horizontal list.
        val layoutManager = GridLayoutManager(activity, 1)
        layoutManager.orientation = GridLayoutManager.HORIZONTAL
        layoutManager.offsetChildrenVertical(15)
        groupRecyclerView?.layoutManager = layoutManager
        // The adapter is built over totalDeviceListArray and inflates one card layout per device.
        // convert fills a card from one GroupDetailItemModel.
        groupRecyclerView?.adapter = object :
            QuickAdapter<GroupDetailItemModel>(activity, totalDeviceListArray, R.layout.view_group_home_sub_device_item) {

            // Binds the serial, SOC and twelve label/value lines of one card. The values are shown
            // as they arrive, so an empty string leaves only the label visible.
            override fun convert(holder: QuickViewHolder?, item: GroupDetailItemModel, position: Int) {
                holder?.setText(R.id.group_device_name, item.deviceSn)
                holder?.setText(R.id.group_device_soc_code, "SOC: " + item.soc)
                // A safe cast: if the view is missing or is not a TextView, infoBtn is null and
                // the visibility and click steps below do nothing.
                val infoBtn = holder?.getView(R.id.device_info_action_button) as? TextView
                // Only cards with a non-empty serial get the info button. A model with an empty
                // serial shows the card without it.
                if (item.deviceSn.isNotEmpty()) {
                    infoBtn?.visibility = View.VISIBLE
                } else {
                    infoBtn?.visibility = View.GONE
                }
                // The database lookup happens on each tap, not at bind time, so it always uses the
                // current contents of the local device table.
                infoBtn?.setOnClickListener {
                    val dbHelper = HomeRootDeviceListDatabase()
                    // Looks the device up by serial in the local device table, using the
                    // application context. When several rows match, the first is opened; when none
                    // match, a warning tip is shown.
                    val db = dbHelper.selectDevice(NZApplication.getGlobalContext(), item.deviceSn)
                    if (db.isNotEmpty()) {
                        startToDeviceInfoActivity(db.first())
                    } else {
                        TipDialog.show("No Data", WaitDialog.TYPE.WARNING)
                    }
                }
                // On API 24 and later, Html.fromHtml takes FROM_HTML_MODE_LEGACY; older versions
                // only offer the single-argument form used in the else branch. Both branches give
                // each line a white label followed by a grey value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder?.setText(
                        R.id.pv1_voltage, Html.fromHtml("<font color=\"#ffffff\">PV1 Voltage: </font>" +
                                "<font color=\"#808080\">${item.pv1Voltage}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.pv2_voltage, Html.fromHtml("<font color=\"#ffffff\">PV2 Voltage: </font>" +
                                "<font color=\"#808080\">${item.pv2Voltage}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.pv1_power, Html.fromHtml("<font color=\"#ffffff\">PV1 Power: </font>" +
                                "<font color=\"#808080\">${item.pv1Power}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.pv2_power, Html.fromHtml("<font color=\"#ffffff\">PV2 Power: </font>" +
                                "<font color=\"#808080\">${item.pv2Power}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )

                    holder?.setText(
                        R.id.generator_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.genPower}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.generator_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.genFrequency}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.generator_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.genVoltage}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )

                    holder?.setText(
                        R.id.grid_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.gridPower}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.grid_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.gridVoltage}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.grid_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.gridFrequency}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )

                    holder?.setText(
                        R.id.home_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.loadPower}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.home_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.loadVoltage}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                    holder?.setText(
                        R.id.home_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.loadFrequency}</font>", Html.FROM_HTML_MODE_LEGACY)
                    )
                } else {
                    holder?.setText(
                        R.id.pv1_voltage, Html.fromHtml("<font color=\"#ffffff\">PV1 Voltage: </font>" +
                                "<font color=\"#808080\">${item.pv1Voltage}</font>")
                    )
                    holder?.setText(
                        R.id.pv2_voltage, Html.fromHtml("<font color=\"#ffffff\">PV2 Voltage: </font>" +
                                "<font color=\"#808080\">${item.pv2Voltage}</font>")
                    )
                    holder?.setText(
                        R.id.pv1_power, Html.fromHtml("<font color=\"#ffffff\">PV1 Power: </font>" +
                                "<font color=\"#808080\">${item.pv1Power}</font>")
                    )
                    holder?.setText(
                        R.id.pv2_power, Html.fromHtml("<font color=\"#ffffff\">PV2 Power: </font>" +
                                "<font color=\"#808080\">${item.pv2Power}</font>")
                    )

                    holder?.setText(
                        R.id.generator_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.genPower}</font>")
                    )
                    holder?.setText(
                        R.id.generator_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.genFrequency}</font>")
                    )
                    holder?.setText(
                        R.id.generator_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.genVoltage}</font>")
                    )

                    holder?.setText(
                        R.id.grid_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.gridPower}</font>")
                    )
                    holder?.setText(
                        R.id.grid_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.gridVoltage}</font>")
                    )
                    holder?.setText(
                        R.id.grid_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.gridFrequency}</font>")
                    )

                    holder?.setText(
                        R.id.home_power, Html.fromHtml("<font color=\"#ffffff\">Power: </font>" +
                                "<font color=\"#808080\">${item.loadPower}</font>")
                    )
                    holder?.setText(
                        R.id.home_frequency, Html.fromHtml("<font color=\"#ffffff\">Frequency: </font>" +
                                "<font color=\"#808080\">${item.loadFrequency}</font>")
                    )
                    holder?.setText(
                        R.id.home_voltage, Html.fromHtml("<font color=\"#ffffff\">Voltage: </font>" +
                                "<font color=\"#808080\">${item.loadVoltage}</font>")
                    )
                }

            }
        }

        //Setup recyclerview indicator
        val snapHelper = PagerSnapHelper()
        // Snapping stops each fling on a single card, and the decoration draws the page indicator
        // line.
        snapHelper.attachToRecyclerView(groupRecyclerView)
        groupRecyclerView?.addItemDecoration(LinePageIndicatorDecoration())

        // When the scroll state changes, records the adapter position of child 0, the first
        // attached card. Errors from the cast or the lookup are swallowed, leaving currentPosition
        // unchanged.
        groupRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.childCount > 0) {
                    try {
                        val layoutParams = recyclerView.getChildAt(0).layoutParams as RecyclerView.LayoutParams
                        currentPosition = layoutParams.viewAdapterPosition
                    } catch (ex: Exception) {
                    }
                }
            }
        })

        // A pull-to-refresh reruns the same request as onResume. Each path in initData's callback
        // ends the refresh animation except onFailure, which only shows a tip.
        groupRefreshView?.setOnRefreshListener {
            initData()
        }
    }

    /**
     * Stores the chosen device in CommonInsUtil and DeviceManager, then opens a detail screen
     * chosen by its exact model string.
     */
    fun startToDeviceInfoActivity(selectedDevice: JsonDeviceItem) {
        // The display name is the part after the last "-" of devSN, so "AB-12-X9" becomes "X9" and
        // a serial without a dash is used whole. It falls back to devName only when devSN is
        // empty.
        CommonInsUtil.setCurrentDevName(if(!TextUtils.isEmpty(selectedDevice.devSN)){
            selectedDevice.devSN.split("-").last()
        } else {
            selectedDevice.devName
        })
        CommonInsUtil.setCurrentDevSN(selectedDevice.devSN)
        // The device id falls back to devCode when devId is empty.
        CommonInsUtil.setCurrentDevId(if(TextUtils.isEmpty(selectedDevice.devId)){
            selectedDevice.devCode
        } else {
            selectedDevice.devId
        })
        CommonInsUtil.setCurrentDevModel(selectedDevice.model)
        // The model type is worked out from the model string by UIHelp and stored next to the raw
        // model.
        CommonInsUtil.setCurrDevModelType(UIHelp().getModelTypeForOld(selectedDevice.model))
        DeviceManager.get().setCurrentDevice(selectedDevice)
        // The shared state above is written for every model. Only "PBG-NA0" and "PNZ-UN0" start an
        // activity; for any other model the method returns without navigating.
        if (selectedDevice.model == "PBG-NA0") {
            val intent = Intent(activity, DeviceDetailTypeNA0Activity::class.java)
            startActivity(intent)
        } else if (selectedDevice.model == "PNZ-UN0") {
            val intent = Intent(activity, DeviceDetailActivity::class.java)
            startActivity(intent)
        }
    }


    /**
     * Sets the title, then requests group detail and handles its two callback outcomes. It is
     * called from onResume and from pull-to-refresh.
     */
    fun initData() {
        // The title comes from the group currently held in CommonInsUtil and is set before the
        // request, so it appears even if the request fails.
        groupDetailNav?.titleTextView?.text = CommonInsUtil.getCurrentGroup().Name

        HttpControl.get().getGroupDetailPom(object : RequestCallBack {
            // Only shows a "no internet" tip on the UI thread. The refresh indicator is not
            // finished here, and the views keep their earlier values.
            override fun onFailure(call: Call, e: IOException) {
                activity?.runOnUiThread {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                // The response is parsed twice: once into JsonBase for the error code, and once
                // into a generic map for the nested "list" data read below.
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                val responseResult = GsonUtils.jsonStrToHashMap(result)
                try {
                    // An error of 0 or -1 continues to parsing. Any other value, for example 1,
                    // ends the refresh as failed and shows placeholders.
                    if (jsonBase.error != 0 && jsonBase.error != -1) {
                        groupRefreshView?.finishRefresh(false)
                        showEmptyStatus()
                        totalDeviceListArray.clear()
                        // Replaces the cards with a single default item, so the pager shows one
                        // card instead of the previous group's devices.
                        totalDeviceListArray.add(GroupDetailItemModel())
                        updateDataWithRecycleView()
                        return
                    }
                    // showEmptyStatus hides the time text as INVISIBLE, so it is made visible
                    // again on each successful response.
                    binding?.groupDetailTimeText?.visibility = View.VISIBLE

                    // Without a "list" key nothing is parsed, but the refresh still finishes as
                    // successful and the earlier values stay on screen.
                    if (responseResult.keys.contains("list")) {
                        // An unchecked cast: if "list" is not a map, this throws, and the catch
                        // below ends the refresh as failed.
                        val list = responseResult["list"] as Map<String, Any>
                        val battery = hashMapOf<String, Any>()
                        if (list.keys.contains("status")) {
                            val status = list["status"]
                            val statusMap = status as Map<String, Any>
                            if (statusMap.containsKey("MaxLoad")) {
                                // The value's text is parsed whatever type it arrives as, then
                                // truncated, so 3500.0 becomes 3500 and 12.9 becomes 12.
                                battery["MaxLoad"] = statusMap["MaxLoad"].toString().toDouble().toInt()
                            }
                            if (statusMap.containsKey("MaxLoadDemand")) {
                                battery["MaxLoadDemand"] = statusMap["MaxLoadDemand"].toString().toDouble().toInt()
                            }
                            // The status map is rendered before the statistics are read. An
                            // exception thrown inside updateDataWithModel is caught there and does
                            // not stop this method.
                            updateDataWithModel(statusMap)
                        }

                        if (list.containsKey("statistics")) {
                            val statistics = list["statistics"]
                            // putAll runs after the two max-load entries are added, so a
                            // statistics entry with the same key replaces them.
                            battery.putAll(statistics as HashMap<String, Any>)
                            // Stored only when "statistics" is present. Otherwise CommonInsUtil
                            // keeps whatever map it held before.
                            CommonInsUtil.setGroupDetailMap(battery)
                    }
                }

                // Reached when parsing completes. A thrown exception goes to the catch instead,
                // which ends the refresh as failed.
                groupRefreshView?.finishRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
                groupRefreshView?.finishRefresh(false)
            }
        }
    })
 }

    /**
     * Resets the battery, power and meter text views to dash placeholders and hides the time text.
     * It does not touch the device list.
     */
    fun showEmptyStatus() {
        binding?.groupDetailSocText?.text = "--"
        binding?.groupDetailTimeText?.visibility = View.INVISIBLE
        binding?.groupDetailSocDetailText?.text = "-- V -- A"
        binding?.groupDetailSocStatus?.text = " -- "
        binding?.groupDetailGridValue?.text = " -- "
        binding?.groupDetailPvValue?.text = " -- "
        binding?.groupDetailGeneratorValue?.text = " -- "
        binding?.groupDetailLoadValue?.text = " -- "
        binding?.externalMeterDataL1PowerValueTextView?.text = " -- "
        binding?.externalMeterDataL2PowerValueTextView?.text = " -- "
        binding?.externalMeterDataTotalPowerValueTextView?.text = " -- "
        binding?.externalMeterDataV1VoltageValueTextView?.text = " -- "
        binding?.externalMeterDataV2VoltageValueTextView?.text = " -- "
        binding?.externalMeterDataFrequencyValueTextView?.text = " -- "
    }

    /**
     * Renders a status map. Each top-level section (Solar, Grid, Gen, Load, Battery, Bms) must
     * exist: a missing one makes its cast throw, and the catch at the end skips every update after
     * that point, including the device list and meter blocks.
     */
    fun updateDataWithModel(modelMap: Map<String, Any>) {
        try {
            val solar = modelMap["Solar"] as Map<String, Any>
            // Each power value is parsed as text, then truncated to an Int, so "1234.7" becomes
            // 1234.
            val solarPower = solar["P"].toString().toDouble().toInt()
            val grid = modelMap["Grid"] as Map<String, Any>
            val gridPowerMin = grid["P"].toString().toDouble().toInt()
            // values below 80 W are shown as zero
            val gridPower = if (abs(gridPowerMin) < 80) {
                0
            } else {
                gridPowerMin
            }
            val gen = modelMap["Gen"] as Map<String, Any>
            val genPowerRaw = gen["P"].toString().toDouble().toInt()
            // The generator and load below use the same 80 threshold as the grid: -79 becomes 0,
            // while -80 is kept.
            val genPower = if (abs(genPowerRaw) < 80) {
                0
            } else {
                genPowerRaw
            }
            val load = modelMap["Load"] as Map<String, Any>
            val loadPowerRaw = load["P"].toString().toDouble().toInt()
            val loadPower = if (abs(loadPowerRaw) < 80) {
                0
            } else {
                loadPowerRaw
            }
            val battery = modelMap["Battery"] as Map<String, Any>
            // Battery "C" is scaled by 0.1 and truncated twice, so 875 becomes 87.5 and then 87,
            // and the SOC text shows "87".
            val batterySoc = (battery["C"].toString().toDouble().toInt() * 0.1).toInt()
            val bms = modelMap["Bms"] as Map<String, Any>
            // The BMS voltage and current are scaled by 0.01 when displayed: 5230 shows as
            // "52.30V" and -1250 as "-12.50A".
            val bmsVolt = bms["TotalVolt"].toString().toDouble().toInt()
            val bmsCurrent = (modelMap["Bms"] as Map<String, Any>)["TotalCurr"].toString().toDouble().toInt()
            // The charge state comes from the Battery section, not from Bms. getBatStateStr maps
            // it to a label.
            val bmsState = battery["S"].toString().toDouble().toInt()
            // Without "LeftTime" the time text keeps its previous content. For example, 90 shows
            // as "1.5 h".
            if (modelMap.containsKey("LeftTime")) {
                val timeTitle = covertLeftTimeToDisplayString(modelMap["LeftTime"].toString().toDouble().toInt())
                binding?.groupDetailTimeText?.text = timeTitle
            }
            binding?.groupDetailSocText?.text = batterySoc.toString()
            binding?.groupDetailSocDetailText?.text = paresMultiple(bmsVolt, 0.01, "V") + "  " + paresMultiple(bmsCurrent, 0.01, "A")
            binding?.groupDetailSocStatus?.text = getBatStateStr(bmsState)
            // 电网值
            binding?.groupDetailGridValue?.text = paresMultiple(gridPower, 0.001, "")
            // PV
            binding?.groupDetailPvValue?.text = paresMultiple(solarPower, 0.001, "")
            // 发电机
            binding?.groupDetailGeneratorValue?.text = paresMultiple(genPower, 0.001, "")
            // 负载
            binding?.groupDetailLoadValue?.text = paresMultiple(loadPower, 0.001, "")
            // 设备列表
            if (modelMap.containsKey("ListDevice")) {
                // The device list is replaced only when "ListDevice" is present and non-empty.
                // Otherwise the earlier cards stay.
                val deviceArray = modelMap["ListDevice"] as ArrayList<HashMap<String, Any>>
                if (deviceArray.isNotEmpty()) {
                    totalDeviceListArray.clear()
                    for (deviceData in deviceArray) {
                        // These values are cast, not converted, so each present field must already
                        // be a string. Any other type throws, which ends this method in the catch
                        // before the meter block runs.
                        val deviceSn = if (deviceData.containsKey("SN")) {
                            deviceData["SN"] as String
                        } else {
                            "--"
                        }
                        // A missing SOC becomes an empty string, and a missing serial becomes
                        // "--". Because "--" is not empty, such a card still shows its info
                        // button.
                        val deviceSoc = if (deviceData.containsKey("Soc")) {
                            deviceData["Soc"] as String
                        } else {
                            ""
                        }
                        // PV
                        var pv1Voltage = ""
                        var pv2Voltage = ""
                        var pv1Power = ""
                        var pv2Power = ""
                        // The PV, Gen, Grid and Load sub-maps are optional. Any field that is
                        // missing, in the section or in the whole sub-map, stays an empty string.
                        if (deviceData.containsKey("PV")) {
                            val pvData = deviceData["PV"] as HashMap<String, String>
                            pv1Voltage = if (pvData.containsKey("PV1Volt")) {
                                pvData["PV1Volt"] as String
                            } else {
                                ""
                            }
                            pv2Voltage = if (pvData.containsKey("PV2Volt")) {
                                pvData["PV2Volt"] as String
                            } else {
                                ""
                            }
                            pv1Power = if (pvData.containsKey("Pv1Power")) {
                                pvData["Pv1Power"] as String
                            } else {
                                ""
                            }
                            pv2Power = if (pvData.containsKey("Pv2Power")) {
                                pvData["Pv2Power"] as String
                            } else {
                                ""
                            }
                        }
                        // Gen
                        var gen1Voltage = ""
                        var gen2Voltage = ""
                        var gen1Frequency = ""
                        if (deviceData.containsKey("Gen")) {
                            val genData = deviceData["Gen"] as HashMap<String, String>
                            gen1Voltage = if (genData.containsKey("Voltage")) {
                                genData["Voltage"] as String
                            } else {
                                ""
                            }
                            gen2Voltage = if (genData.containsKey("Power")) {
                                genData["Power"] as String
                            } else {
                                ""
                            }
                            gen1Frequency = if (genData.containsKey("Frequency")) {
                                genData["Frequency"] as String
                            } else {
                                ""
                            }
                        }
                        // Grid
                        var grid1Voltage = ""
                        var grid2Voltage = ""
                        var grid1Frequency = ""
                        if (deviceData.containsKey("Grid")) {
                            val gridData = deviceData["Grid"] as HashMap<String, String>
                            grid1Voltage = if (gridData.containsKey("Voltage")) {
                                gridData["Voltage"] as String
                            } else {
                                ""
                            }
                            grid2Voltage = if (gridData.containsKey("Power")) {
                                gridData["Power"] as String
                            } else {
                                ""
                            }
                            grid1Frequency = if (gridData.containsKey("Frequency")) {
                                gridData["Frequency"] as String
                            } else {
                                ""
                            }
                        }
                        // Load
                        var load1Voltage = ""
                        var load2Voltage = ""
                        if (deviceData.containsKey("Load")) {
                            val loadData = deviceData["Load"] as HashMap<String, String>
                            load1Voltage = if (loadData.containsKey("Voltage")) {
                                loadData["Voltage"] as String
                            } else {
                                ""
                            }
                            load2Voltage = if (loadData.containsKey("Power")) {
                                loadData["Power"] as String
                            } else {
                                ""
                            }
                        }
                        // The arguments are positional, so their order must match the parameter
                        // order of GroupDetailItemModel's constructor. That order decides which
                        // card line each value appears on in convert.
                        val deviceDetailModel = GroupDetailItemModel(
                            deviceSn,
                            deviceSoc,
                            pv1Power,
                            pv2Power,
                            pv1Voltage,
                            pv2Voltage,
                            gen1Voltage,
                            gen1Frequency,
                            gen2Voltage,
                            grid1Voltage,
                            grid1Frequency,
                            grid2Voltage,
                            load1Voltage,
                            load2Voltage
                        )
                        totalDeviceListArray.add(deviceDetailModel)
                    }
                    // Called once, after the whole list is rebuilt, so the adapter sees the
                    // complete set of devices.
                    updateDataWithRecycleView()
                }
            }

            // Meter
            if (modelMap.containsKey("Meter")) {
                // A safe cast: if "Meter" is not a map, meterData is null, every containsKey check
                // below is false, and no meter field changes.
                val meterData = modelMap["Meter"] as? Map<String, Any>
                if (meterData?.containsKey("PowerA") == true) {
                    // Meter powers are scaled by 0.001 with a "KW" suffix: 2350 becomes "2.35KW".
                    binding?.externalMeterDataL1PowerValueTextView?.text = paresMultiple(meterData["PowerA"].toString().toDouble().toInt(), 0.001, "KW")
                }
                if (meterData?.containsKey("PowerB") == true) {
                    binding?.externalMeterDataL2PowerValueTextView?.text = paresMultiple(meterData["PowerB"].toString().toDouble().toInt(), 0.001, "KW")
                }
                if (meterData?.containsKey("Power") == true) {
                    binding?.externalMeterDataTotalPowerValueTextView?.text = paresMultiple(meterData["Power"].toString().toDouble().toInt(), 0.001, "KW")
                }
                if (meterData?.containsKey("VoltA") == true) {
                    // Meter voltages are scaled by 0.1: 2401 becomes "240.10V".
                    binding?.externalMeterDataV1VoltageValueTextView?.text = paresMultiple(meterData["VoltA"].toString().toDouble().toInt(), 0.1, "V")
                }
                if (meterData?.containsKey("VoltB") == true) {
                    binding?.externalMeterDataV2VoltageValueTextView?.text = paresMultiple(meterData["VoltB"].toString().toDouble().toInt(), 0.1, "V")
                }
                if (meterData?.containsKey("Hz") == true) {
                    // Frequency is scaled by 0.01: 6001 becomes "60.01Hz".
                    binding?.externalMeterDataFrequencyValueTextView?.text = paresMultiple(meterData["Hz"].toString().toDouble().toInt(), 0.01, "Hz")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the current list to the adapter's replaceAll. If the view has already been destroyed,
     * binding is null and the non-null cast throws. Both callers run inside try blocks.
     */
    private fun updateDataWithRecycleView() {
        (binding?.groupDeviceRecyclerview?.adapter as QuickAdapter<GroupDetailItemModel>).replaceAll(totalDeviceListArray)
    }

    /**
     * Multiplies a raw integer by a scale factor and formats it with two decimals, then appends
     * the unit with no space. For example, 1234 with 0.001 and "" gives "1.23".
     */
    private fun paresMultiple(originValue: Int, multi: Double, unitStr: String): String {
        val afterMultiValue = originValue.toFloat() * multi
        // String.format without a locale uses the device's default locale, so the decimal
        // separator can be a comma.
        return "%.2f".format(afterMultiValue) + unitStr
    }

    /**
     * Chooses W, kW or MW by magnitude, using integer division that truncates. Bounds are strict,
     * so 1000 stays "1000 W", 2500 becomes "2 kW" and -1500 becomes "-1 kW".
     */
    fun paresUnit(value: Int): String {
        if (value > 1000000 || value < -1000000){
            return "${value / 1000000} MW"
        } else if (value > 1000 || value < -1000){
            return "${value / 1000} kW"
        }
        return "$value W"
    }

    /**
     * Values below 1440 are divided by 60 and shown in hours; values of 1440 and up are divided by
     * 1440 and shown in days. For example, 90 gives "1.5 h" and 2880 gives "2.0 d".
     */
    private fun covertLeftTimeToDisplayString(lTime: Int): String {
        var leftTime: String
        leftTime = if (lTime < 1440) {
            "%.1f h".format(lTime / 60.0)
        } else {
            "%.1f d".format(lTime / 1440.0)
        }
        return leftTime
    }

    /**
     * Maps 1 to "Charging" and 2 to "Discharging". Every other value, including 0 and negative
     * numbers, shows "Standby".
     */
    private fun getBatStateStr(status: Int): String {
        return when (status) {
            1 -> {
                return "Charging"
            }
            2 -> {
                return "Discharging"
            }
            else -> {
                return "Standby"
            }
        }
    }

}
