/*
 * Shows a device's basic information as a scrollable list of title and detail rows and lets the
 * user open the name and time zone editors from it. The activity sets up the list once in
 * initView, then on each resume initData loads the time zone table from assets and requests the
 * device info. On success it builds the rows per device model, shows them, and only then requests
 * the device config to insert a Time Zone row. The lat/lng fields and the time zone list are
 * shared state, filled during these steps and read later by the right button and the two lookup
 * functions.
 */
package com.dortevia.application.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickMultiSupport
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.InfoBean
import com.dortevia.application.data.JsonDeviceInfoModel
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.data.SubCitysInfo
import com.dortevia.application.data.SubZonesModel
import com.dortevia.application.data.TZIndexTuple
import com.dortevia.application.data.TimeZoneModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceBaseInformationBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * Acts as its own multi-type provider for the QuickAdapter: title rows and detail rows get
 * different view types and layouts.
 */
class DeviceBaseInformationActivity : BaseActivity(), QuickMultiSupport<InfoBean> {

    private val TAG = "DeviceBaseInformationActivity"
    /**
     * Signed decimal coordinates taken from the GPS model while rows are built; they stay 0.0
     * until a model branch that reads GPS runs, and the right button sends them.
     */
    private var latDEC: Double = 0.0
    private var lngDEC: Double = 0.0

    /**
     * Rows from the last successful info response; the adapter is refilled from it after the error
     * code is checked.
     */
    private var list: List<InfoBean> = ArrayList()

    private lateinit var binding: ActivityDeviceBaseInformationBinding

    /**
     * Zone table parsed from the assets file in initData; parseZoneLocation and parseTimeZone
     * return indexes into this list, and getTimeZoneRequest dereferences them.
     */
    private var timezoneList: ArrayList<SubZonesModel>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceBaseInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        Log.d(
            "AppStatusManager",
            "AppStatusManager statue : onCreate" + (CommonInsUtil.getAppStatus()) + "CommonUtils: " + (CommonInsUtil.getCurrentDevSN())
        )
    }

    /**
     * Data is reloaded on every resume, not only at creation, so returning from the name or time
     * zone editor triggers a fresh request and rebuild.
     */
    override fun onResume() {
        super.onResume()
        initData()
        Log.d(
            "AppStatusManager",
            "AppStatusManager statue : onResume" + (CommonInsUtil.getAppStatus()) + "CommonUtils: " + (CommonInsUtil.getCurrentDevSN())
        )
    }

    private fun initView() {
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }

        // Tapping the reload area shows the loader again and repeats the full load sequence.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this)
            initData()
        }

        // Hidden until formateDeviceInfoWithModel reaches a branch that reads GPS data and makes
        // it visible.
        binding.topNav.rightBtn?.visibility = View.GONE
        binding.topNav.rightBtn?.setOnClickListener {

            // Passes the signed coordinates computed from the GPS model, not the degree strings
            // shown in the rows.
            val intent = Intent(this@DeviceBaseInformationActivity, BaseActivity::class.java)
            intent.putExtra(
                "latValue",
                latDEC
            )
            intent.putExtra(
                "lngValue",
                lngDEC
            )
            startActivity(intent)
        }
        // The adapter is created with the current list on first setup; later rebuilds go through
        // replaceAll in updateUIWithData.
        if (binding.devideinfoRecyclerView.adapter != null) {
            (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).replaceAll(list)
        } else {
            binding.devideinfoRecyclerView.layoutManager = LinearLayoutManager(this@DeviceBaseInformationActivity)
            binding.devideinfoRecyclerView.adapter =
                object : QuickAdapter<InfoBean>(this@DeviceBaseInformationActivity, list, this@DeviceBaseInformationActivity) {
                    // Binds one row; the view type comes from getItemViewType, so type 1 is a
                    // title row and type 2 is a name/value row.
                    override fun convert(holder: QuickViewHolder?, item: InfoBean?, position: Int) {
                        //根据具体类型填充数据
                        holder?.setText(R.id.dev_info_name_textView, item?.name)
                        // Title rows reuse the name as the section heading and make the heading
                        // view visible.
                        if (holder?.itemViewType == 1) {
                            holder.getView<TextView?>(R.id.dev_info_title)?.visibility = View.VISIBLE
                            holder.setText(R.id.dev_info_title, item?.name)
                        }
                        // Detail rows set every view's visibility on each bind, so a recycled
                        // holder does not keep the state of the row it last showed.
                        if (holder?.itemViewType == 2) {
                            // Null or empty values show "--", matching the placeholder used when
                            // the rows are built.
                            if (TextUtils.isEmpty(item?.value)) {
                                holder.setText(R.id.dev_info_value_textView, "--")
                            } else {
                                holder.setText(R.id.dev_info_value_textView, item?.value)
                            }
                            holder.getView<TextView?>(R.id.dev_info_title)?.visibility = View.GONE
                            holder.getView<TextView?>(R.id.dev_info_value_textView)?.visibility = View.VISIBLE
                            holder.getView<TextView?>(R.id.dev_info_name_textView)?.visibility = View.VISIBLE
                            holder.setText(R.id.dev_info_title, "")
                            // The arrow icon follows the row's showGo flag, which is true only for
                            // the Name and Time Zone rows built in this class.
                            holder.setVisible(R.id.iv_go, if (item!!.showGo) View.VISIBLE else View.GONE)
                            // Taps are routed by the row's display name, so renaming "Name" or
                            // "Time Zone" where rows are built would break navigation; any other
                            // row ignores taps.
                            holder.setOnClickListener {
                                when (item.name) {
                                    "Name" -> {
                                        startActivity(
                                            Intent(
                                                this@DeviceBaseInformationActivity, DeviceNameEditActivity::class.java
                                            )
                                        )
                                    }
                                    "Time Zone" -> {
                                        startActivity(
                                            Intent(
                                                this@DeviceBaseInformationActivity, NewTimeZoneActivity::class.java
                                            )
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }

                            // A long press on any detail row copies its value text, not only the
                            // SN row; returning true consumes the event so no tap follows.
                            holder.setOnLongClickListener {
                                val tvName: TextView? = holder.getView(R.id.dev_info_name_textView)
                                val tvValue: TextView? = holder.getView(R.id.dev_info_value_textView)
                                val cmb: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip label is "SN" for every row; only the copied text
                                // changes.
                                cmb.setPrimaryClip(ClipData.newPlainText("SN", tvValue?.text))
                                showToastLong("${tvName?.text} Copied successfully")
                                true
                            }
                        }
                    }
                }
        }
    }

    /**
     * Any null item is treated as a detail row (type 2), in step with getLayoutId choosing the
     * detail layout for null.
     */
    override fun getItemViewType(data: InfoBean?): Int {
        return if (data != null && data.isTitle) 1 else 2
    }

    override fun getLayoutId(data: InfoBean?): Int {
        return if (data != null && data.isTitle) {
            R.layout.upcs_device_status_title_item
        } else {
            R.layout.upcs_device_stataus_detail_item
        }
    }

    /**
     * Must match the two values getItemViewType can return.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun isSpan(data: InfoBean?): Boolean {
        return false
    }

    /**
     * Runs the load sequence: the loader is shown, the zone table is read, then device info is
     * requested; the time zone request follows only after a successful info response.
     */
    private fun initData() {
        binding.loadingView.setVisibility(View.VISIBLE)
        binding.loadingView.show(this)
        try {
            // If the asset read throws IOException it is only logged, and timezoneList keeps
            // whatever it held before.
            val json = JsonParseUtil().paresAssetsJson2String(this@DeviceBaseInformationActivity, "timezone_config.data")
            val timezoneModel = GsonUtils.toBean(TimeZoneModel::class.java, json)
            timezoneList = GsonUtils.toBean(TimeZoneModel::class.java, json).timeZoneList
        } catch (e: IOException) {
            Log.i(TAG, "timeList 获取失败" + e)
        }
        // The callback may arrive off the main thread, so each UI change inside it is wrapped in
        // runOnUiThread.
        FunctionApi.getDeviceInfo(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    // A non-null call shows the no-internet message; a null call shows the generic
                    // load failure message.
                    if (call != null) {
                        binding.loadingView.msgStr = getString(R.string.No_Internet)
                    } else {
                        binding.loadingView.msgStr = getString(R.string.fail_load_data_default)
                    }
                    binding.loadingView.hide()
                }
            }

            // JSON is parsed on the callback thread; only list building and view updates run on
            // the UI thread.
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                //更新设备基础信息数据
                val tempDeviceDataModel = GsonUtils.toBean(JsonDeviceInfoModel::class.java, result)
                runOnUiThread {
                    // The list is rebuilt on the UI thread because building it also changes the
                    // right button's visibility; on a nonzero error the field is updated but the
                    // adapter is not refilled.
                    list = formateDeviceInfoWithModel(tempDeviceDataModel)
                    // Error 0 means success: the rows are shown, then the time zone row is
                    // requested so it can be inserted into the filled adapter.
                    when (tempDeviceDataModel.error) {
                        0 -> {
                            binding.loadingView.hide()
                            binding.loadingView.setVisibility(View.INVISIBLE)
                            updateUIWithData(tempDeviceDataModel)
                            getTimeZoneRequest()
                        }
                        else -> {
                            // Nonzero errors are mapped to text by FunctionApi and shown as a
                            // warning tip, leaving the list unchanged on screen.
                            TipDialog.show(FunctionApi.getErrorString(tempDeviceDataModel.error), WaitDialog.TYPE.WARNING)
                            binding.loadingView.hide()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the device config, resolves its time zone to an entry in timezoneList, and inserts a
     * Time Zone row into the adapter.
     */
    fun getTimeZoneRequest() {
        FunctionApi.getDeviceConfig(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) { showToastLong(getString(R.string.No_Internet)) }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val tempEmslConfigData = GsonUtils.toBean(JsonEmsConfigModel::class.java, result)
                // The raw offset is stored globally before any lookup, so it is saved even if the
                // row cannot be resolved.
                CommonInsUtil.setCurrDevTimezone(tempEmslConfigData.timeZone)
                val tempTzIndexTuple: TZIndexTuple
                // A non-empty location name ("Zone/City") is preferred; otherwise the numeric
                // offset picks the first city with that offset.
                if (tempEmslConfigData.location.length > 0) {
                    tempTzIndexTuple = parseZoneLocation(tempEmslConfigData.location)
                } else {
                    tempTzIndexTuple = parseTimeZone(tempEmslConfigData.timeZone)
                }
                // Both lookups fall back to (0, 0), so an unmatched zone shows the first city of
                // the first zone.
                val tempCityInfo: SubCitysInfo = timezoneList!![tempTzIndexTuple.zoneIndex].citysInfoList[tempTzIndexTuple.cityIndex] as SubCitysInfo
                runOnUiThread {
                    // The Name row is always first in every built list, so inserting at 1 places
                    // the Time Zone row just after it; index 0 is used only when the adapter is
                    // empty.
                    if ((binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).data.isEmpty()) {
                        (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).add(
                            0, InfoBean("Time Zone", tempCityInfo.cityAndUTC, showGo = true)
                        )
                    } else {
                        (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).add(
                            1, InfoBean("Time Zone", tempCityInfo.cityAndUTC, showGo = true)
                        )
                    }
                    (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).notifyData()
                }
            }
        })
    }

    /**
     * Hides the loader and replaces the adapter's rows with the list just built; the passed model
     * itself is not read here.
     */
    fun updateUIWithData(deviceData: JsonDeviceInfoModel) {
        binding.loadingView.visibility = View.INVISIBLE
        binding.loadingView.hide()
        (binding.devideinfoRecyclerView.adapter as QuickAdapter<InfoBean>).replaceAll(list)
    }

    /**
     *  根据具体device 获取文案 展示隐藏
     */
    private fun formateDeviceInfoWithModel(deviceInfoModel: JsonDeviceInfoModel): ArrayList<InfoBean> {
        // 创建显示
        var theList = arrayListOf<InfoBean>()
        // Placeholder shown for missing or zero values, the same text the adapter uses for empty
        // values.
        val noDataString = "--"

        // Each branch returns its own row layout keyed by the model string; the first two branches
        // include GPS rows and show the right button, the third and the default do not.
        when (deviceInfoModel.model) {
            "PES-AAS1-KS", "PMN-ENS2-DF", "PMN-ENS2-HF" -> {
                //设备名称
                theList.add(InfoBean("Name", CommonInsUtil.getCurrentDevName(), showGo = true))
                if (deviceInfoModel.inverterModel?.model?.isEmpty() == true) deviceInfoModel.model else deviceInfoModel.inverterModel?.model
                // Firmware 软件版本号
                theList.add(InfoBean("Firmware", deviceInfoModel.fVer))
                // IP Address IP 地址
                theList.add(InfoBean("IP Address", deviceInfoModel.ip))
                // ID 设备CODE
                theList.add(InfoBean("ID", deviceInfoModel.devCode))
                // SN 设备SN号
                theList.add(InfoBean("SN", deviceInfoModel.devSn))
                // Model 设备model
                theList.add(InfoBean("Model", "Savant Power Storage"))
                // ARM 设备模式
                if (deviceInfoModel.inverterModel != null) {
                    // A null armStatus or -1 skips the row; otherwise only bit 0 decides the text,
                    // e.g. 3 and 1 = 1 gives "On", 2 and 1 = 0 gives "Off".
                    if (deviceInfoModel.inverterModel!!.armStatus != null && deviceInfoModel.inverterModel!!.armStatus != -1) {
                        if ((deviceInfoModel.inverterModel!!.armStatus!! and 1) == 0)
                            theList.add(InfoBean("ARMStatus", "Off"))
                        else theList.add(InfoBean("ARMStatus", "On"))
                    }
                }
                // Others
                theList.add(InfoBean("Others", "", true))
                // The ft value is passed as a string to the timestamp formatter; its format comes
                // from HelperUtil.
                theList.add(
                    InfoBean("Initial startup", HelperUtil.timeStampStringToTimeString(deviceInfoModel.ft.toString()).toString())
                )
                theList.add(InfoBean("Initial Served", pareseTotalTime(deviceInfoModel.hl)))
                // The DMS strings are asserted non-null; an empty string shows "--" instead of
                // being converted.
                theList.add(InfoBean("Latitude", if(deviceInfoModel.gpsModel.latDMS!!.length > 0) parseGpsInfo(deviceInfoModel.gpsModel.latDMS.toString()) else "--"))
                theList.add(InfoBean("Longitude",if(deviceInfoModel.gpsModel.lngDMS!!.length > 0) parseGpsInfo(deviceInfoModel.gpsModel.lngDMS.toString()) else "--"))

                // A missing decimal coordinate becomes 0.0 before any sign correction.
                latDEC = deviceInfoModel.gpsModel.latDEC ?: 0.0
                lngDEC = deviceInfoModel.gpsModel.lngDEC ?: 0.0
                // The sign is taken from the nsew letters when the decimal value is positive, e.g.
                // lngDEC 122.4 with "NW" becomes -122.4 while latDEC is unchanged.
                val tempNsew = deviceInfoModel.gpsModel.nsew
                if (tempNsew?.isEmpty() == false) {
                    if (tempNsew.contains("W") && lngDEC > 0) lngDEC = -lngDEC
                    if (tempNsew.contains("S") && latDEC > 0) latDEC = -latDEC
                }
                // Made visible only after the coordinates above are set, so the right button never
                // sends values from a branch that skipped GPS.
                binding.topNav.rightBtn?.visibility = View.VISIBLE
                // Both a missing and a zero satellite count show "--".
                theList.add(InfoBean("Satellites",if (deviceInfoModel.gpsModel.satNum == null) noDataString else if (deviceInfoModel.gpsModel.satNum == 0) noDataString else deviceInfoModel.gpsModel.satNum.toString()))
                return theList
            }
            "PNZ-UN0" -> {
                //设备名称
                theList.add(InfoBean("Name", CommonInsUtil.getCurrentDevName(), showGo = true))
                // Firmware 软件版本号
                theList.add(InfoBean("Firmware", deviceInfoModel.fVer))
                // IP Address IP 地址
                theList.add(InfoBean("IP Address", deviceInfoModel.ip))
                // ID 设备CODE
                theList.add(InfoBean("ID", deviceInfoModel.devCode))
                // SN 设备SN号
                theList.add(InfoBean("SN", deviceInfoModel.devSn))
                // Model 设备model
                theList.add(InfoBean("Model", "Savant Power Storage"))
                // ARM 设备模式
                if (deviceInfoModel.inverterModel != null) {
                    if (deviceInfoModel.inverterModel!!.armStatus != null && deviceInfoModel.inverterModel!!.armStatus != -1) {
                        if ((deviceInfoModel.inverterModel!!.armStatus!! and 1) == 0)
                            theList.add(InfoBean("ARMStatus", "Off"))
                        else theList.add(InfoBean("ARMStatus", "On"))
                    }
                }
                // Version Information 配置信息
                if (SharedPreferencesUtil.get().getPrivilege() > 1) {
                    // The version section depends on the privilege from SharedPreferencesUtil; the
                    // battery rows below check CommonInsUtil's privilege instead.
                    theList.add(InfoBean("Version Information", "", true))
                    theList.add(InfoBean("Mppt-SN", deviceInfoModel.mpptModel?.sn ?: noDataString))
                    theList.add(InfoBean("Mppt-Model", deviceInfoModel.mpptModel?.model ?: noDataString))
                    theList.add(InfoBean("PV Firmware", deviceInfoModel.mpptModel?.fVer ?: noDataString))
                    theList.add(InfoBean("PV Hardware", deviceInfoModel.mpptModel?.hVer ?: noDataString))
                    theList.add(InfoBean("Inverter Firmware", deviceInfoModel.inverterModel?.fVer ?: noDataString))
                    theList.add(InfoBean("Inverter Hardware", deviceInfoModel.inverterModel?.hver ?: noDataString))
                    theList.add(InfoBean("ARM Firmware", deviceInfoModel.inverterModel?.armSoftWare ?: noDataString))
                }
                // Battery
                theList.add(InfoBean("Battery System", "", true))
                // Model
                if (deviceInfoModel.bmsItemModel.cap != null) {
                    // Capacity is shown with an "AH" suffix, e.g. a cap of 100 shows "100AH".
                    theList.add(InfoBean("Model", deviceInfoModel.bmsItemModel.cap.toString() + "AH"))
                } else {
                    theList.add(InfoBean("Model", "--"))
                }
                // Cycles and battery firmware/hardware rows need privilege above 1, SOH needs
                // above 10, so a privilege of 5 sees the first three but not SOH.
                if (CommonInsUtil.getPrivilege() > 1) {
                    theList.add(InfoBean("Cycles", deviceInfoModel.bmsItemModel.cycles ?: noDataString))
                    theList.add(InfoBean("BCMS Firmware", deviceInfoModel.bmsItemModel.fVer ?: noDataString))
                    theList.add(InfoBean("BCMS Hardware", deviceInfoModel.bmsItemModel.hVer ?: noDataString))
                }
                if (CommonInsUtil.getPrivilege() > 10) {
                    // A positive soh is divided by ten before "%" is appended; zero or below shows
                    // "--".
                    theList.add(
                        InfoBean(
                            "SOH",
                            (if (deviceInfoModel.bmsItemModel.soh > 0) ((deviceInfoModel.bmsItemModel.soh / 10).toString() + "%") else noDataString)
                        )
                    )
                }
                // Others
                theList.add(InfoBean("Others", "", true))
                theList.add(
                    InfoBean("Initial Startup", HelperUtil.timeStampStringToTimeString(deviceInfoModel.ft.toString()).toString())
                )
                theList.add(InfoBean("Initial Served", pareseTotalTime(deviceInfoModel.hl)))
                theList.add(InfoBean("Latitude", if(deviceInfoModel.gpsModel.latDMS!!.length > 0) parseGpsInfo(deviceInfoModel.gpsModel.latDMS.toString()) else "--"))
                theList.add(InfoBean("Longitude",if(deviceInfoModel.gpsModel.lngDMS!!.length > 0) parseGpsInfo(deviceInfoModel.gpsModel.lngDMS.toString()) else "--"))

                latDEC = deviceInfoModel.gpsModel.latDEC ?: 0.0
                lngDEC = deviceInfoModel.gpsModel.lngDEC ?: 0.0
                val tempNsew = deviceInfoModel.gpsModel.nsew
                if (tempNsew?.isEmpty() == false) {
                    if (tempNsew.contains("W") && lngDEC > 0) lngDEC = -lngDEC
                    if (tempNsew.contains("S") && latDEC > 0) latDEC = -latDEC
                }
                binding.topNav.rightBtn?.visibility = View.VISIBLE
                theList.add(InfoBean("Satellites",if (deviceInfoModel.gpsModel.satNum == null) noDataString else if (deviceInfoModel.gpsModel.satNum == 0) noDataString else deviceInfoModel.gpsModel.satNum.toString()))
                return theList
            }
            "PNZ-BBS1-V1" -> {
                // Same header rows as the first branch but without GPS rows, so the right button
                // stays as it was.
                theList.add(InfoBean("Name", CommonInsUtil.getCurrentDevName(), showGo = true))
                if (deviceInfoModel.inverterModel?.model?.isEmpty() == true) deviceInfoModel.model else deviceInfoModel.inverterModel?.model
                theList.add(InfoBean("Firmware", deviceInfoModel.fVer))
                theList.add(InfoBean("IP Address", deviceInfoModel.ip))
                theList.add(InfoBean("ID", deviceInfoModel.devCode))
                theList.add(InfoBean("SN", deviceInfoModel.devSn))
                theList.add(InfoBean("Model", "Savant Power Storage"))
                if (deviceInfoModel.inverterModel != null) {
                    // Unlike the first two branches, -1 is not skipped here, and since -1 has bit
                    // 0 set it shows "On".
                    if (deviceInfoModel.inverterModel!!.armStatus != null) {
                        if ((deviceInfoModel.inverterModel!!.armStatus!! and 1) == 0) theList.add(InfoBean("ARMStatus", "Off"))
                        else theList.add(InfoBean("ARMStatus", "On"))
                    }
                }
                theList.add(InfoBean("Others", "", true))
                theList.add(
                    InfoBean("Initial Startup", HelperUtil.timeStampStringToTimeString(deviceInfoModel.ft.toString()).toString())
                )
                theList.add(InfoBean("Initial Served", pareseTotalTime(deviceInfoModel.hl)))
                return theList
            }
            else -> {
                // default
                theList.add(InfoBean("Name", CommonInsUtil.getCurrentDevName(), showGo = true))
                theList.add(InfoBean("Firmware", deviceInfoModel.fVer))
                theList.add(InfoBean("IP Address", deviceInfoModel.ip))
                theList.add(InfoBean("ID", deviceInfoModel.devCode))
                theList.add(InfoBean("SN", deviceInfoModel.devSn))
                theList.add(InfoBean("Model", "Savant Power Storage"))
                // The default branch has no ARM or GPS rows but adds the battery section with the
                // same privilege gates as above.
                theList.add(InfoBean("Battery System", "", true))
                // Model
                if (deviceInfoModel.bmsItemModel.cap != null) {
                    theList.add(InfoBean("Model", deviceInfoModel.bmsItemModel.cap.toString() + "AH"))
                } else {
                    theList.add(InfoBean("Model", "--"))
                }
                if (CommonInsUtil.getPrivilege() > 1) {
                    theList.add(InfoBean("Cycles", deviceInfoModel.bmsItemModel.cycles ?: noDataString))
                    theList.add(InfoBean("BCMS Firmware", deviceInfoModel.bmsItemModel.fVer ?: noDataString))
                    theList.add(InfoBean("BCMS Hardware", deviceInfoModel.bmsItemModel.hVer ?: noDataString))
                }
                if (CommonInsUtil.getPrivilege() > 10) {
                    theList.add(
                        InfoBean(
                            "SOH",
                            (if (deviceInfoModel.bmsItemModel.soh > 0) ((deviceInfoModel.bmsItemModel.soh / 10).toString() + "%") else noDataString)
                        )
                    )
                }
                theList.add(InfoBean("Others", "", true))
                theList.add(
                    InfoBean("Initial Startup", HelperUtil.timeStampStringToTimeString(deviceInfoModel.ft.toString()).toString())
                )
                theList.add(InfoBean("Initial Served", pareseTotalTime(deviceInfoModel.hl)))
                return theList
            }
        }
    }

    /**
     * Turns a value into thousands with a "K" suffix, e.g. 5000 gives "5.0K"; 0 gives "--".
     */
    private fun getModelName(pw: Number): String =
        if (pw.toInt() == 0) {
            "--"
        } else {
            "" + (pw.toInt() * 0.001) + "K"
        }

    /**
     * Replaces the d/m/s markers with degree, minute and second symbols.
     */
    private fun parseGpsInfo(gps: String): String {
        // Every 'd', 'm' and 's' in the string is replaced, not only the markers after the
        // numbers.
        var ad = gps.replace('d', 176.toChar())
        ad = ad.replace('m', 39.toChar())
        ad = ad.replace('s', 34.toChar())
        return ad
    }

    /**
     * 获取总时长
     *
     * @param minuteTime
     * @return String(xxxd xxh xxmin)
     */
    private fun pareseTotalTime(minuteTime: Long): String {
        // Splits a minute count into days, hours and minutes: 1500 gives 1d 1h 0min, 125 gives 2h
        // 5min, 59 gives 59min.
        val day = minuteTime / 1440
        val hour = (minuteTime % 1440) / 60
        val min = minuteTime % 60
        // Leading zero units are dropped, but inner zeros stay, so 1440 gives "1d 0h 0min".
        if (day > 0) {
            return "${day}d ${hour}h ${min}min"
        } else if (hour > 0) {
            return "${hour}h ${min}min"
        } else {
            return "${min}min"
        }
    }

    /**
     * @param locationStr : String  time zone name in "Zone/City" form
     * @return zone and city indexes, or (0, 0) when not found
     */
    fun parseZoneLocation(locationStr: String): TZIndexTuple {
        // latNum counts zones scanned and longNum counts cities inside the matching zone.
        var latNum: Int = 0
        var longNum: Int = 0
        if(timezoneList == null) {
            return TZIndexTuple(latNum, longNum)
        }
        // Only the part before the first "/" is used to find the zone; the full string is matched
        // against city names.
        var tempZone: String = locationStr.split("/").get(0)
        for (element in timezoneList!!) {
            // With zones [A, B] and B's cities [Y, X], "B/X" returns (1, 1).
            if (element.zone.equals(tempZone)) {
                for (ele in element.citysInfoList) {
                    if (ele.timezoneName.equals(locationStr)) return TZIndexTuple(latNum, longNum)
                    else longNum++
                }
                // Only the first zone with a matching name is searched; if no city in it matches,
                // the loop stops and (0, 0) is returned.
                break
            } else latNum++
        }
        // The not-found result equals the first city of the first zone, so callers cannot tell a
        // miss from a real match there.
        return TZIndexTuple(0, 0)
    }

    /**
     * Finds the first city whose UTC offset equals [tz]; returns (0, 0) when not found.
     */
    fun parseTimeZone(tz: Int): TZIndexTuple {
        var latNum: Int = 0

        if(timezoneList == null) {
            return TZIndexTuple(0, 0)
        }

        for (element in timezoneList!!) {
            // The city counter restarts for each zone, so the result is the position inside the
            // zone where the match was found.
            var longNum: Int = 0
            for (ele in element.citysInfoList) {
                // Cities are compared through numbUTC.toInt(), in list order; the first hit wins
                // even if later cities share the same offset.
                if (ele.numbUTC.toInt() == tz) {
                    return TZIndexTuple(latNum, longNum)
                } else longNum++
            }
            latNum++
        }
        // Reached when no city in any zone has the offset; the caller then shows the first city of
        // the first zone.
        return TZIndexTuple(0, 0)
    }
}
