/*
 * Lets the user pick a device time zone in two steps, first a zone group and then a city inside
 * it, and shows a device clock that follows the chosen offset. Zone and city lists come from a
 * bundled asset, and the device's current setting is then fetched to preselect a zone and city.
 * selectedZoneIndex and selectedCityIndex index into timeZoneList and are shared by the picker
 * buttons, the picker's confirm listener and saveConfig. Saving sends the chosen city's whole-hour
 * offset, DST flag and zone name to the device. On success, the clock label is recomputed from the
 * offset in the reply.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.customviews.NewTimeZoneView
import com.dortevia.application.data.JsonEmsConfigModel
import com.dortevia.application.data.JsonTimezoneBase
import com.dortevia.application.data.SubZonesModel
import com.dortevia.application.data.TZIndexTuple
import com.dortevia.application.data.TimeZoneModel
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityNewTimeZoneBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Call
import okhttp3.Response

class NewTimeZoneActivity: BaseActivity() {
    /**
     * Message code for the clock-refresh loop; onPause removes only messages with this code.
     */
    private val TimeMsgCode = 1001
    private lateinit var binding: ActivityNewTimeZoneBinding
    /**
     * A city index of -1 means no city is confirmed for the current zone, and saveConfig refuses
     * to send in that state.
     */
    private var selectedZoneIndex = 0
    private var selectedCityIndex = 0
    private var timeZoneList: ArrayList<SubZonesModel>? = arrayListOf()
    /**
     * Built on first use from the stored device offset, so it reflects whatever CommonInsUtil held
     * when configView first ran. For example, 8 becomes "GMT+8:00" and -5 becomes "GMT-5:00".
     * updateTime later replaces its timeZone in place.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
            val iStr = if (CommonInsUtil.getCurrDevTimezone() >= 0) "+${CommonInsUtil.getCurrDevTimezone()}" else CommonInsUtil.getCurrDevTimezone().toString()
            timeZone = TimeZone.getTimeZone("GMT${iStr}:00")
        }
    }
    /**
     * Re-posts itself every 60 seconds, so the minute-resolution label stays current. The loop
     * starts in onResume and stops in onPause.
     */
    private val timeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TimeMsgCode) {
                binding.newTimeZoneTitleTextview.text = "Device time："+dateFormat.format(Date())
                sendEmptyMessageDelayed(TimeMsgCode, 60000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewTimeZoneBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        configView()
        initData()
    }

    /**
     * Wires the zone and city buttons to one shared picker view. The type tag on each
     * NTZInputTuple tells the confirm listener which index to update.
     */
    private fun configView() {

        if(!binding.topNav.hasOnClickListeners()){
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        binding.newTimeZoneTitleTextview.text = "Device time: " + dateFormat.format(Date())
        binding.tzZoneValueBtn.setOnClickListener {
            if(timeZoneList==null || timeZoneList?.isEmpty() == true)
                return@setOnClickListener
            val zoneStrList= arrayListOf<String>()
            timeZoneList?.forEach { tzModel ->
                zoneStrList.add(tzModel.zone)
            }
            binding.timezonePickerView.updateLoactionlist(
                NewTimeZoneView.NTZInputTuple(
                zoneStrList, NewTimeZoneView.ZoneType.zone, selectedZoneIndex)
            )
            binding.timezonePickerView.show()
        }
        // The city list always comes from the currently selected zone, so a zone change must
        // happen before the city choice.
        binding.tzCityValueBtn.setOnClickListener {
            if(timeZoneList==null || timeZoneList?.isEmpty() == true)
                return@setOnClickListener
            val cityList = timeZoneList?.get(selectedZoneIndex)?.citysInfoList
            val citysStjList= arrayListOf<String>()
            cityList?.forEach{ city ->
                citysStjList.add(city.cityAndUTC) }

            binding.timezonePickerView.updateLoactionlist(
                NewTimeZoneView.NTZInputTuple(citysStjList, NewTimeZoneView.ZoneType.citys,
                    if(selectedCityIndex > 0) selectedCityIndex else 0)
            )
            binding.timezonePickerView.show()
        }

        binding.timezonePickerView.setSureListener { tuple ->
            if(tuple.type == NewTimeZoneView.ZoneType.zone){
                selectedZoneIndex = tuple.index
                // Picking a new zone invalidates the old city index because it belongs to another
                // zone's list, so the city is cleared and must be chosen again.
                selectedCityIndex = -1
                binding.tzZoneValueBtn.text = tuple.value
                binding.tzCityValueBtn.text = ""
            }else{
                selectedCityIndex = tuple.index
                binding.tzCityValueBtn.text = tuple.value
            }
        }

        binding.tvSubmit.setOnClickListener {
            saveConfig()
        }
    }
    override fun onResume() {
        super.onResume()
        timeHandler.sendEmptyMessage(TimeMsgCode)
    }

    override fun onPause() {
        super.onPause()
        timeHandler.removeMessages(TimeMsgCode)
        
    }

    /**
     * The asset list must be in timeZoneList before the device config arrives, because both parse
     * helpers search it.
     */
    private fun initData(){
        val localJsonString = JsonParseUtil().paresAssetsJson2String(this, "timezone_config.data")
        // 使用Gson解析器获取对象
        val timeZoneModel = GsonUtils.toBean(TimeZoneModel::class.java,localJsonString)
        timeZoneList = timeZoneModel.timeZoneList

        //load current timezone information.
        FunctionApi.getDeviceConfig(object: RequestCallBack{
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.requestStatusView.setmFailStr("load data failed,please try again")
                    binding.requestStatusView.visibility = View.VISIBLE
                }
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                //更新时区信息
                val config = GsonUtils.toBean(JsonEmsConfigModel::class.java,result)
                CommonInsUtil.setCurrDevTimezone(config.timeZone)
                //update location texts
                val cTuple = if(config.location.isNotEmpty()) parseZoneLocation(config.location)
                    else
                parseTimeZone(config.timeZone)
                selectedZoneIndex = cTuple.zoneIndex
                selectedCityIndex = cTuple.cityIndex
                timeZoneList?.let{list ->
                    if(selectedZoneIndex >= list.size) return@let
                    val zoneModel = list.get(selectedZoneIndex)
                    runOnUiThread {
                        binding.tzZoneValueBtn.text = zoneModel.zone
                        binding.tzCityValueBtn.text = zoneModel.citysInfoList[selectedCityIndex].cityAndUTC
                        // An empty location makes updateTime build a GMT offset ID from the
                        // integer hours.
                        updateTime(config.timeZone, "")
                    }
                }
            }

        })

    }

    /**
     * Either uses a named zone ID or builds "GMT+h:00" / "GMT-h:00" from whole hours. For example,
     * 3 gives "GMT+3:00". The formatter is shared, so the minute refresh then keeps this zone.
     */
    private fun updateTime(timezone: Int, location: String){
        if(location.isNotEmpty())
            dateFormat.timeZone = TimeZone.getTimeZone(location)
        else{
            val iStr = if (timezone > 0) "GMT+${timezone}" else "GMT${timezone}"
            dateFormat.timeZone = TimeZone.getTimeZone("$iStr:00")
        }
        binding.newTimeZoneTitleTextview.text = "Device time："+dateFormat.format(Date())
    }
    /**
     * Sends the selected city to the device. The wait dialog stays up until a network callback
     * dismisses or replaces it.
     */
    private fun saveConfig(){
        if(selectedCityIndex<0){
            showToastShort("Please confirm your city").iconWarning()
            return
        }
        if(timeZoneList == null){
            showToastLong("Failed to load the timeZone data.").iconWarning()
            return
        }
        WaitDialog.show("Setting...")
        try{
            val city = timeZoneList!![selectedZoneIndex].citysInfoList[selectedCityIndex]
            // The zone name from the asset resolves to the platform's zone rules, which supply
            // both the offset and the DST flag.
            val xTz = TimeZone.getTimeZone(city.timezoneName)
            // rawOffset is in milliseconds: a zone at UTC+8 gives 28800000 / 3600000 = 8, sent as
            // "TimeZone".
            val hours = xTz.rawOffset / 3600000
            // Reports whether the zone has daylight time in its rules at all, not whether DST is
            // in effect now.
            val isDST = xTz.useDaylightTime()
            val keys = hashMapOf<String, Any>("TimeZone" to hours,"DST" to if(isDST) 1 else 0,
                "Location" to city.timezoneName)
            FunctionApi.setLocation(keys,city.timezoneName,object : RequestCallBack{
                override fun onFailure(call: Call, e: IOException) {
                    print(e.toString())
                    WaitDialog.dismiss()
                    showToastLong(getString(R.string.No_Internet))
                }

                override fun onSuccess(call: Call, response: Response, result: String) {
                    val obj = GsonUtils.toBean(JsonTimezoneBase::class.java,result)

                    if(obj.error == 0){
                        TipDialog.show(getString(R.string.login_success),WaitDialog.TYPE.SUCCESS)
                        // A reply timezone of -999 leaves the clock untouched. Any other value
                        // redraws it with that offset.
                        if(obj.timezone != -999){
                           runOnUiThread {
                               updateTime(obj.timezone, "")
                           }
                        }
                    }else{
                        // Known error codes map to messages. Unknown ones show the generic text
                        // with the numeric code appended.
                        TipDialog.show(FunctionApi.getErrorMap()[obj.error.toString()]
                            ?: getString(R.string.unknown_code_error)+obj.error, WaitDialog.TYPE.WARNING)
                    }

                }
            })


        }catch (e: IOException){
            TipDialog.show("Failed to load the timeZone data.",WaitDialog.TYPE.ERROR)
        }
    }
    /**
     * The text before the first "/" names the zone group. For example, "Europe/Paris" gives
     * "Europe", and a string with no slash is used whole. Only the first matching group is
     * searched for an exact timezoneName match, and any miss yields (0, 0).
     */
    fun parseZoneLocation(locationStr: String): TZIndexTuple{
        if(timeZoneList==null) return TZIndexTuple(0,0)
        val zoneName =locationStr.split("/").first()
        for (index in 0.until(timeZoneList!!.size)) {
            val zone= timeZoneList!![index]
            if(zone.zone != zoneName){
                continue
            }
            for (cIndex in 0.until(zone.citysInfoList!!.size)) {
                val city= zone.citysInfoList!![cIndex]
                if (city.timezoneName == locationStr) {
                    return TZIndexTuple(index, cIndex)
                }
            }
            break
        }
        return TZIndexTuple(0,0)
    }
    /**
     * Scans groups and cities in list order and returns the first city whose numbUTC equals tz.
     * Later cities with the same offset are never chosen, and no match yields (0, 0).
     */
    fun parseTimeZone(tz: Int): TZIndexTuple{
        if(timeZoneList==null) return TZIndexTuple(0,0)
        for (index in 0.until(timeZoneList!!.size)) {
            val zone= timeZoneList!![index]
            for (cIndex in 0.until(zone.citysInfoList!!.size)) {
                val city= zone.citysInfoList!![cIndex]
                if (city.numbUTC.toInt() == tz) {
                    return TZIndexTuple(index, cIndex)
                }
            }
        }
        return TZIndexTuple(0,0)
    }

}
