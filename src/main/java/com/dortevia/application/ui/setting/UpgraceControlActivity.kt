/*
 * Lists the firmware entries configured for the current device model, shows each one's installed
 * version and the newest available version, and lets the user request a firmware upgrade. initView
 * reads an asset JSON config into settingArray and sets up the adapter. getDevStatus then fetches
 * device status into devstatusmap and, on success, calls getConfig, which fills imageArray with
 * available firmware keyed by ImageType. Each step refreshes the list, so a row shows values only
 * after the status response arrives, and shows newer versions only after the firmware response.
 * upgrace sends the upgrade request, and startDelayCountDown hides the resulting tip after a
 * delay.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.UpgraceModel.UpgraceBean
import com.dortevia.application.data.UpgraceModel.UpgraceImageBean
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.application.utils.JsonUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpgraceControlBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class UpgraceControlActivity : BaseActivity() {
    lateinit var binding: ActivityUpgraceControlBinding
    /**
     * Stays null until a status request succeeds; until then convert sets only each row's title.
     */
    var devstatusmap: HashMap<String, Any>? = null

    private val CMDHTTPS_GET_MINICONF = 19
    private val CMDHTTPS_GET_DEVSTATUS = 21
    private val CMDHTTPS_SET_MINICONF = 20


    /**
     * Built from the config's infolist for the current model and handed to the adapter as its row
     * list; it is cleared before refilling so rebuilding does not duplicate rows.
     */
    private val settingArray: ArrayList<UpgraceBean> = ArrayList()
    /**
     * Keyed by the firmware response's ImageType and looked up with a row's UVkey; a later
     * response item with the same ImageType replaces the earlier one.
     */
    val imageArray: HashMap<String, UpgraceImageBean> = HashMap()
    /**
     * Remaining milliseconds for the tip countdown, decreased by startDelayCountDown and never
     * reset in this class.
     */
    private var mTime = 3500
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgraceControlBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // initView runs before getDevStatus so the adapter exists when the status callback
        // notifies it; if initView returns early, the adapter is null and the safe-call
        // notifications do nothing.
        initView()
        getDevStatus()

    }

    private fun initView() {
        // The config's top level is a map keyed by device model, and each model's value holds an
        // infolist of row definitions.
        val jsonString: String = JsonParseUtil().paresAssetsJson2String(this, "device_upgrade_ui_config.json")
        val sitemsewtings_fromJson = JsonUtil.jsonStringToHashMap(jsonString)
        // An unsupported model gets a non-cancelable dialog whose OK button finishes the activity,
        // and no adapter is set.
        if (sitemsewtings_fromJson[CommonInsUtil.getCurrentDevModel()] == null) {
            MessageDialog.show("Tips", "The current device is not supported for parameter setting", "Ok").setOkButton { baseDialog, v ->
                finish()
                false
            }.setCancelable(false).setMaxWidth(resources.displayMetrics.widthPixels - 80)
            return
        }
        val objectElement = sitemsewtings_fromJson[CommonInsUtil.getCurrentDevModel()] as Map<String, Any>
        var settingArr: List<Map<String, Any>> = ArrayList()
        // A missing or non-list infolist makes the cast throw; the catch turns that into an empty
        // list after a toast, which the next check handles.
        settingArr = try {
            objectElement["infolist"] as ArrayList<Map<String, Any>>
        } catch (e: Exception) {
            showToastLong("Empty Data")
            ArrayList()
        }


        // With no rows, the loading view shows the empty message and hides, and neither the reload
        // listener nor the adapter is set up.
        if (settingArr.isEmpty()) {
            binding.loadingView.setMsgStr("Empty data")
            binding.loadingView.hide()
            return
        } else binding.loadingView.setMsgStr("")


        // Tapping reload shows the loading view again and repeats the whole status-then-firmware
        // request chain.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this@UpgraceControlActivity)
            getDevStatus()

        }
        settingArray.clear()
        // Because of toString, a missing key becomes the text "null" in the bean rather than
        // failing.
        for (settingObj in settingArr) {
            settingArray.add(
                UpgraceBean(
                    settingObj["FwName"].toString(), settingObj["CVkey"].toString(), settingObj["UVkey"].toString()
                )

            )
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : QuickAdapter<UpgraceBean>(this, settingArray, R.layout.view_item_upgrade) {
            override fun convert(holder: QuickViewHolder?, item: UpgraceBean?, position: Int) {
                holder?.setText(R.id.image_title, item?.FwName)

                if (devstatusmap != null) {
                    // CVkey is a "|"-separated key path into the device status map
                    val al = item!!.CVkey.split("|")
                    var tempmap = devstatusmap
                    var value: String? = "--"
                    var i = 0
                    // Only the last path segment produces the shown text: a present value is
                    // rendered with toString, and a missing one is shown as an empty string. For a
                    // one-segment key "A", the loop runs once with i = 0 and reads
                    // devstatusmap["A"].
                    while (i < al.size) {
                        if (i + 1 == al.size) {
                            value = ""
                            try {
                                value = if (tempmap!![al[i]] != null) tempmap!![al[i]].toString() else ""
                            } catch (e: IOException) {
                            }
                        } else {
                            tempmap = if (devstatusmap!![al[i]] != null) {
                                devstatusmap!![al[i]] as HashMap<String, Any>?
                            } else {
                                HashMap()
                            }
                        }
                        i++
                    }

                    holder?.setText(R.id.tv_cv, value)

                    // A row gets latest-version details and an upgrade button only when the
                    // firmware response had an ImageType equal to its UVkey. Otherwise it shows
                    // "--" and the button is hidden. The click listener is set again on every
                    // bind, so a recycled view always upgrades its current item.
                    if(imageArray.containsKey(item.UVkey)){
                        val upgraceImageBean = imageArray[item.UVkey]
                        holder?.setText(R.id.tv_lv,upgraceImageBean?.FwVer)
                        holder?.setText(R.id.tv_lt,upgraceImageBean?.ReleaseTime)
                        holder?.getView<ImageView>(R.id.iv_up)!!.setOnClickListener {
                            upgrace(item.UVkey,upgraceImageBean)
                        }
                        holder?.setVisible(R.id.iv_up,View.VISIBLE)
                    }else {

                        holder?.setText(R.id.tv_lv,"--")
                        holder?.setText(R.id.tv_lt,"--")
                        holder?.setVisible(R.id.iv_up,View.GONE)
                    }


                }
            }

        }


    }

    private fun getDevStatus() {
        binding.loadingView.setMsgStr("")

        // Without HTTPS, a device IP is required; with none, the user gets a toast and nothing is
        // requested.
        if (!CommonInsUtil.isIsUseHTTPSReq() && TextUtils.isEmpty(CommonInsUtil.getDevIpStr())) {
            showToastLong("Failed to read the current device IP," + "Please try again later."
            )
            return
        }
        // A request is sent only when the user is logged in and HTTPS mode is on; in any other
        // case the method ends without changing the loading view.
        if (CommonInsUtil.isIsLoginState() && CommonInsUtil.isIsUseHTTPSReq()) {
            val param = HashMap<String, String>()
            param["DevSn"] = CommonInsUtil.getCurrentDevSN()
            param["DevCode"] = CommonInsUtil.getCurrentDevId()
            param["IP"] = HelperUtil.getWLANIPAddr(applicationContext)
            HttpControl.get().setDeviceStatus(param.toMap(), object : RequestCallBack {
                // On a network failure, the message is cleared and the loading view is hidden,
                // leaving the rows without status values.
                override fun onFailure(call: Call, e: IOException) {

                    runOnUiThread {
                        binding.loadingView.setMsgStr("")
                        binding.loadingView.hide()
                    }

                }

                override fun onSuccess(call: Call, response: Response, result: String) {

                    val responseMsg: JsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                    val dataStrMap = GsonUtils.jsonStrToHashMap(result)
                    // A nonzero error code shows the mapped error text, and devstatusmap stays
                    // unchanged.
                    if (responseMsg.error != 0) {
                        binding.loadingView.setMsgStr(FunctionApi.getErrorString(responseMsg))
                        binding.loadingView.hide()
                    } else {
                        binding.loadingView.hide()
                        binding.loadingView.visibility = View.INVISIBLE
                        // The map is stored before notifying so convert can read it, and getConfig
                        // is called only here, so firmware data is requested only after a
                        // successful status response.
                        devstatusmap = dataStrMap
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        getConfig()
                    }
                }
            })
        }

    }

    private fun getConfig() {
        val param = HashMap<String, String>()
        param["DevSn"] = CommonInsUtil.getCurrentDevSN()
        param["DevCode"] = CommonInsUtil.getCurrentDevId()
        param["IP"] = HelperUtil.getWLANIPAddr(applicationContext)

        HttpControl.get()
            .getNewFirmware(param.toMap(), object : RequestCallBack {
                override fun onFailure(call: Call, e: IOException) {
                    runOnUiThread {
                        binding.loadingView.setMsgStr("")
                        binding.loadingView.hide()
                    }

                }

                // The result is parsed twice: once into JsonBase for the error code and once into
                // a map for the NewVersion list.
                override fun onSuccess(call: Call, response: Response, result: String) {

                    val responseMsg: JsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                    val dataStrMap = GsonUtils.jsonStrToHashMap(result)
                    if (responseMsg.error == 0) {
                        val NewVersion = dataStrMap["NewVersion"] as List<Map<String, Any>>
                        // Each NewVersion item becomes an UpgraceImageBean under its ImageType,
                        // with every field converted with toString.
                        for (item in NewVersion) {

                            imageArray[item["ImageType"].toString()] = UpgraceImageBean(
                                item["FwDesc"].toString(),
                                item["FwName"].toString(),
                                item["FwVer"].toString(),
                                item["ImageType"].toString(),
                                item["ReleaseTime"].toString(),
                            )
                        }

                        // The callback may arrive off the main thread, so the list refresh is
                        // posted to the UI thread.
                        runOnUiThread {

                            binding.recyclerView.adapter?.notifyDataSetChanged()
                        }
                    } else {
                        binding.loadingView.setMsgStr(FunctionApi.getErrorString(responseMsg))
                        binding.loadingView.hide()
                    }

                }
            })
    }
    /**
     * upgradetype is the row's UVkey and is sent as UpgradeType, while UpgradeFwVer comes from the
     * bean; the confirmation dialog shows the bean's ImageType and FwDesc.
     */
    fun upgrace(upgradetype:String,upgradeBean:UpgraceImageBean?) {
        MessageDialog.show("Do you want to upgrade ${upgradeBean?.ImageType} ?", "Description:${upgradeBean?.FwDesc}", "Sure", "Cancel").setOkButton { baseDialog, v ->
                var dialog = WaitDialog.show("Loading...")
                HttpControl.get().upgraceFirmware(mapOf("DevSn" to CommonInsUtil.getCurrentDevSN(), "UpgradeType" to upgradetype, "UpgradeFwVer" to upgradeBean?.FwVer!!), object : RequestCallBack {
                        // On a network failure, an error tip with the no-internet string is shown.
                        override fun onFailure(call: Call, e: IOException) {
                            TipDialog.show(
                                getString(R.string.No_Internet), WaitDialog.TYPE.ERROR
                            )
                        }

                        override fun onSuccess(call: Call, response: Response, result: String) {
                            val responseMsg: JsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                            dialog.doDismiss()
                            // Error 0 shows a fixed message, codes 3000 and 3001 show the server's
                            // own msg, and any other code shows the mapped error text. Every
                            // branch makes the tip visible before the countdown starts.
                            if (responseMsg.error == 0) {
                                binding.tip.text = "The firmware will be upgrade later"
                                binding.tip.visibility = View.VISIBLE
                            } else if (responseMsg.error == 3000 || responseMsg.error == 3001) {
                                binding.tip.text = responseMsg.msg
                                binding.tip.visibility = View.VISIBLE
                            }else{
                                binding.tip.text = FunctionApi.getErrorString(responseMsg)
                                binding.tip.visibility = View.VISIBLE
                            }

                            startDelayCountDown(3500)

                        }
                    })

                false
            }.setCancelButton { baseDialog, v -> false }.setCancelable(false).setMaxWidth(resources.displayMetrics.widthPixels - 80)

    }

    /**
     * Each run subtracts 1000 from mTime and either hides the tip or schedules itself again after
     * 1000 ms. Starting from mTime 3500 with a first delay of 3500 ms, the values go 2500, 1500,
     * 500 and then -500, so the tip hides about 6500 ms after the response.
     */
    fun startDelayCountDown(l:Long) {
        binding.tip.postDelayed({
            mTime -= 1000

            if (mTime <= 0) {
                binding.tip.visibility = View.GONE
            } else {
                startDelayCountDown(1000)
            }
        }, l)
    }

}
