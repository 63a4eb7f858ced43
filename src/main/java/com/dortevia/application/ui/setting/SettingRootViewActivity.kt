/*
 * Builds a settings menu for the device model reported by CommonInsUtil from the asset file
 * setting_ui_config.data, then opens the screen for the entry the user taps. onCreate inflates the
 * layout and calls configView. configView checks the model and the config, then fills settingArray
 * with entries filtered by the stored privilege and the connection mode. initView then binds that
 * list to a RecyclerView whose click handler picks the target screen. Restore Device is gated by
 * two confirmation dialogs.
 */
package com.dortevia.application.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.ui.device.EnergyUsageChartActivity
import com.dortevia.application.ui.device.EnergyUsageChartUpdActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivitySettingRootViewBinding

class SettingRootViewActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingRootViewBinding
    /**
     * Filled by configView and read by the adapter in initView, which is handed this same list
     * object, so it must be complete before initView runs.
     */
    var settingArray = ArrayList<SettingBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingRootViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView()
    }

    /**
     * Runs each check in turn, stopping at the first failure. The checks are: a model exists, the
     * asset text is not empty, and the model is a top-level key of the parsed config. Only after
     * every check passes does it build the list and call initView.
     */
    private fun configView(){
        if(!binding.topNav.hasOnClickListeners()){
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }
        // The return is needed because finish() does not stop this method; without it the config
        // lookups below would run with no model.
        if(CommonInsUtil.getCurrentDevModel() == null){
            finish()
            return
        }

        settingArray.clear()
        var setUiJsonString = JsonParseUtil().paresAssetsJson2String(this,"setting_ui_config.data")
        if (setUiJsonString.isEmpty()){
            // The dialog cannot be dismissed by back or outside touch, so the user must press Ok,
            // which closes the activity.
            MessageDialog.show("Tips","The current device is not supported for parameter setting", "Ok")
                .setOkButton { baseDialog, v ->
                    finish()
                    false
                }.setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)
            return
        }

        // Top-level keys are model names. Each model maps privilege strings to arrays of item
        // maps.
        var setHashMap = GsonUtils.jsonStringToHashMap(setUiJsonString)
        if(!setHashMap.containsKey(CommonInsUtil.getCurrentDevModel())){
            MessageDialog.show("Tips","The current device is not supported for parameter setting", "Ok")
                .setOkButton { baseDialog, v ->
                    finish()
                    false
                }.setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels-80)
            return
        }

        var currentDevkeyMap= setHashMap.get(CommonInsUtil.getCurrentDevModel()) as Map<String, ArrayList<Any>>
        var roleKeyArray = ArrayList<Any>()
        // The privilege is matched by its string form, so privilege 2 looks up key "2". When that
        // key is missing, the item list stored under "1" is used.
        if(currentDevkeyMap.containsKey(SharedPreferencesUtil.get().getPrivilege().toString())){
            roleKeyArray = currentDevkeyMap[SharedPreferencesUtil.get().getPrivilege().toString()] as ArrayList<Any>
            roleKeyArray = currentDevkeyMap[SharedPreferencesUtil.get().getPrivilege().toString()] as ArrayList<Any>
        }else{
            roleKeyArray = currentDevkeyMap["1"] as ArrayList<Any>
        }

        for (item in roleKeyArray){
            var itemHashMap = item as Map<*, *>
            // Hide entries that do not apply to the current connection mode
            if (CommonInsUtil.isIsUseHTTPSReq()) {
                // In HTTPS mode "Arm Erro" is dropped; otherwise "Upgrade" and "User Management"
                // are. "Charge/Discharge" is skipped in both branches, so it never appears.
                if (itemHashMap["title"] == "Arm Erro" || itemHashMap["title"] == "Charge/Discharge") {
                    continue
                }
            }else{
                if ((itemHashMap["title"] == "Upgrade" || itemHashMap["title"] == "Charge/Discharge" || itemHashMap["title"] == "User Management")) {
                    continue
                }

            }
            // Each item map must hold a String "title", a String "calssname" and a
            // string-to-string "parameter" map, because these casts are unchecked against the
            // config.
            settingArray.add(SettingBean(itemHashMap["title"] as String,
                                            itemHashMap["calssname"] as String,
                                            itemHashMap["parameter"] as Map<String, String>))
        }
        initView()
    }
    private fun initView(){
        binding.settingRecycleView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.settingRecycleView.adapter = object : QuickAdapter<SettingBean>(
            this,
            settingArray,
            R.layout.set_single_line_vh_item){
            override fun convert(helper: QuickViewHolder?, item: SettingBean?, position: Int) {
                helper?.setText(R.id.set_sigle_line_bottom_name_textView,item?.name)

                helper?.setOnClickListener({
                    // Routing goes by the displayed title. "Restore Device" and "Energy Usage" are
                    // handled here, and every other entry is opened by the class name from the
                    // config.
                    if(item?.name == "Restore Device"){
                        restorDevice()
                    }else if(item?.name == "Energy Usage"){
                        val intent = Intent()
                        // The same HTTPS flag that filters the list also picks which energy chart
                        // screen opens.
                        if(CommonInsUtil.isIsUseHTTPSReq()){
                            intent.setClass(this@SettingRootViewActivity, EnergyUsageChartActivity::class.java)
                        }else{
                            intent.setClass(this@SettingRootViewActivity, EnergyUsageChartUpdActivity::class.java)
                        }
                        startActivity(intent)
                    }
                    else{
                        val intent = Intent()
                        // The config's "calssname" must be a full class name inside this app's
                        // package, since ComponentName pairs it with packageName.
                        intent.component = ComponentName(packageName,item?.activity?:"")
                        // Every key and value of the item's parameter map is copied into the
                        // intent as a string extra, so the target screen reads its setup from
                        // these extras.
                        if (item?.parameter?.keys!!.isNotEmpty()){
                            for ((key, value) in item!!.parameter!!) {
                                intent.putExtra(key,value as String)
                            }
                        }
                        startActivity(intent)
                    }

                })
            }

        }
    }
    /**
     * Shows a two-step confirmation. Only OK on the second dialog starts RestoreDevActivity, and
     * Cancel at either step just closes that dialog.
     */
    internal fun restorDevice(){
        // The literal text backslash-u00A0 in the message resource is replaced with a plain space
        // before it is shown.
        MessageDialog.show(getString(R.string.restor_tips_title), getString(R.string.restor_tips_message).replace("\\u00A0", " "), getString(R.string.restor_tips_ok),getString(R.string.dialog_cancel))
            .setOkButton { baseDialog, v ->
                MessageDialog.show(getString(R.string.restor_tips_title), getString(R.string.restor_tips_message_ensure).replace(" ", " "), getString(R.string.restor_tips_ok),getString(R.string.dialog_cancel))
                    .setOkButton { baseDialog, v ->
                        startActivity(Intent(this,RestoreDevActivity::class.java))
                        false
                    }.setCancelButton { baseDialog, v ->
                        false
                    }.setCancelable(false)
                    .setMaxWidth(resources.displayMetrics.widthPixels - 80)
                false
            }.setCancelButton { baseDialog, v ->
                false
            }.setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels-80)
    }

}
