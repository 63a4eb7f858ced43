/*
 * Shows the network settings list for the current device. It has rows that open the Wi-Fi or 4G
 * setup screens, plus read-only rows with the device's Wi-Fi name and IP address taken from the
 * device status request. initData rebuilds the shared titleConfigArray, the adapter built in
 * initView renders it, and pull-to-refresh runs initData again. Tapping the Wi-Fi setup row walks
 * a chain of permissions, one step per tap: nearby Wi-Fi devices on Android 13 and later, then
 * coarse location, then fine location. The setup screen starts, with the device serial and mode
 * extras, only once all of them are granted; a denial leads to a dialog that opens system
 * settings.
 */
package com.dortevia.application.ui.setting

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityNetworkConfigBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class NetworkConfigActivity : BaseActivity() {
    private lateinit var binding: ActivityNetworkConfigBinding
    /**
     * Rows in display order; the adapter is built over this list, and initData clears and refills
     * it on every load and refresh.
     */
    private var titleConfigArray :ArrayList<NetworkConfigBean> = ArrayList()

    //for location permission
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ){ isGranted ->
            if (!isGranted) {
                // Shown only when the request is denied; a grant shows nothing, so the user taps
                // the row again to move on in the chain. The dialog can't be dismissed from
                // outside, and its width is capped at the screen width minus 80 pixels, e.g. 1000
                // on a 1080-pixel screen.
                MessageDialog.show(
                    getString(R.string.restor_tips_title),
                    "\"Northwind Battery\" needs location permission to get Wi-Fi SSID, " +
                            "Please go to \"Settings > Location > NWB > Location permission\" to enable the location permission " +
                            "and User precise location.then try again",
                    "Setting"
                ).setOkButton { baseDialog, v ->
                    run {
                        val locationSettingsIntent =
                            Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(locationSettingsIntent)
                        //touch ok button,close the dialog!
                        false
                    }
                }.setCancelButton("Cancel").setCancelable(false)
                    .setMaxWidth(applicationContext.resources.displayMetrics.widthPixels - 80)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts loading rows before the list view is set up; initView then attaches the adapter
        // over the same list.
        initData()
        initView()
    }

    private fun initView() {
        // The loading view stays until one of the status request callbacks hides it.
        binding.loadingView.show(this)
        // Pull-to-refresh reloads the rows, and each callback calls finishRefresh to end the
        // refresh state.
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.recyleContentView.layoutManager =LinearLayoutManager(this)
        // The adapter is given titleConfigArray itself; onSuccess later casts the adapter back to
        // QuickAdapter to push the rebuilt list.
        binding.recyleContentView.adapter = object :QuickAdapter<NetworkConfigBean>(this,titleConfigArray,R.layout.recycle_menu_network_item){
            override fun convert(
                holder: QuickViewHolder?,
                item: NetworkConfigBean?,
                position: Int
            ) {
                holder?.setText(R.id.tv_title,item?.title)
                holder?.setText(R.id.tv_info,item?.info)
                // The arrow icon appears only on rows whose isConfig is true, marking them as the
                // rows that open another screen.
                val goView = holder?.getView(R.id.iv_go) as ImageView?
                goView?.visibility = if(item!!.isConfig) View.VISIBLE else View.GONE
                // Rows with isConfig false, such as Wi-Fi Name and IP Address, do nothing on tap;
                // config rows without a target activity show a toast instead.
                holder?.setOnClickListener {
                    if(item!!.isConfig){
                        if(item.activity!=null){
                            val targetActivity:Class<*> = item.activity!!
                            val targetIntent = Intent(this@NetworkConfigActivity,targetActivity)
                            // Only the Wi-Fi setup screen goes through the permission chain; any
                            // other target, such as the APN screen, opens directly.
                            if(targetIntent.component!!.className.equals(WifiAddModeActivity::class.java.name)){
                                // On Android 13 (TIRAMISU) and later, NEARBY_WIFI_DEVICES is
                                // checked first; older versions go straight to the location
                                // checks.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                    val permissionCheck: Int = ContextCompat.checkSelfPermission(
                                        this@NetworkConfigActivity,
                                        Manifest.permission.NEARBY_WIFI_DEVICES
                                    )
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                        // Each tap asks for at most one missing permission, coarse
                                        // location before fine; the target opens only on a tap
                                        // where all are already granted.
                                        if (ActivityCompat.checkSelfPermission(
                                                this@NetworkConfigActivity,
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                            ) != PackageManager.PERMISSION_GRANTED
                                        ) {
                                            requestPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        } else {
                                            if (ActivityCompat.checkSelfPermission(
                                                    this@NetworkConfigActivity,
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                                ) !=
                                                PackageManager.PERMISSION_GRANTED
                                            ) {
                                                // Request code 1 sends the result to
                                                // onRequestPermissionsResult, which shows a settings
                                                // dialog on denial; after a grant the user must tap
                                                // again.
                                                ActivityCompat.requestPermissions(
                                                    this@NetworkConfigActivity,
                                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                                    1
                                                )
                                            } else {
                                                // The extras tell the target which device serial to
                                                // configure and that TCP mode is used.
                                                targetIntent.putExtra("snString", CommonInsUtil.getCurrentDevSN())
                                                targetIntent.putExtra("ifTCPMode", true)
                                                // isReconfigNetwork is the inverse of the HTTPS
                                                // request flag: HTTPS gives false, otherwise true.
                                                if (CommonInsUtil.isIsUseHTTPSReq()) {
                                                    targetIntent.putExtra("isReconfigNetwork", false)
                                                } else {
                                                    targetIntent.putExtra("isReconfigNetwork", true)
                                                }
                                                startActivity(targetIntent)
                                            }
                                        }
                                    } else {
                                        // When a rationale is due, a dialog sends the user to
                                        // settings instead of asking again. Otherwise the system
                                        // prompt opens, and a denial there comes back through
                                        // requestPermissionLauncher's dialog.
                                        if (shouldShowRequestPermissionRationale(Manifest.permission.NEARBY_WIFI_DEVICES)) {
                                            MessageDialog.show(
                                                getString(R.string.restor_tips_title),
                                                "\"Northwind Battery\" needs location permission to get Wi-Fi SSID, " +
                                                        "Please go to \"Settings > Privacy & Security > Location Services\" to enable the location permission " +
                                                        "and try again.",
                                                "Setting"
                                            ).setOkButton { baseDialog, v ->
                                                run {
                                                    // Opens the system's application settings screen.
                                                    val locationSettingsIntent =
                                                        Intent(Settings.ACTION_APPLICATION_SETTINGS)
                                                    startActivity(locationSettingsIntent)
                                                    //touch ok button,close the dialog!
                                                    false
                                                }
                                            }.setCancelButton("Cancel").setCancelable(false)
                                                .setMaxWidth(applicationContext.resources.displayMetrics.widthPixels - 80)
                                        } else {
                                            requestPermissionLauncher.launch(Manifest.permission.NEARBY_WIFI_DEVICES)
                                        }
                                    }
                                }else{
                                    // Same coarse-then-fine chain and same extras as the Android
                                    // 13 branch, just without the nearby Wi-Fi devices check.
                                    if (ActivityCompat.checkSelfPermission(
                                            this@NetworkConfigActivity,
                                            Manifest.permission.ACCESS_COARSE_LOCATION
                                        ) != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        requestPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    } else {
                                        if (ActivityCompat.checkSelfPermission(
                                                this@NetworkConfigActivity,
                                                Manifest.permission.ACCESS_FINE_LOCATION
                                            ) != PackageManager.PERMISSION_GRANTED){
                                            ActivityCompat.requestPermissions(this@NetworkConfigActivity, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),1)
                                        }else{
                                            targetIntent.putExtra("snString",CommonInsUtil.getCurrentDevSN())
                                            targetIntent.putExtra("ifTCPMode",true)
                                            if(CommonInsUtil.isIsUseHTTPSReq()){
                                                targetIntent.putExtra("isReconfigNetwork",false)
                                            }else{
                                                targetIntent.putExtra("isReconfigNetwork",true)
                                            }
                                            startActivity(targetIntent)
                                        }
                                    }
                                }
                            }else{
                                startActivity(targetIntent)
                            }
                        }else{
                            showToastLong("this function is not compelete !")
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        // Clearing first keeps repeated refreshes from stacking duplicate rows; the Wi-Fi setup
        // row is added whether or not the request succeeds.
        titleConfigArray.clear()
        titleConfigArray.add(NetworkConfigBean("Wi-Fi Configuration", true, "", WifiAddModeActivity::class.java))
        // Every row other than Wi-Fi setup is added only from a successful status reply.
        FunctionApi.getDeviceStatus(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                // On failure titleConfigArray holds only the Wi-Fi setup row, and the loading view
                // is hidden.
                System.out.print("Error log$e")
                binding.refreshLayout.finishRefresh()
                runOnUiThread {
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.GONE
                }
            }
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                run {
                    val jsonJavaBean: JsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                    // 更新UI
                    binding.refreshLayout.finishRefresh()
                    binding.loadingView.hide()
                    binding.loadingView.visibility = View.GONE
                    // error 0 marks a good reply; any other value keeps only the Wi-Fi setup row
                    // in titleConfigArray while still hiding the loading view.
                    if (jsonJavaBean.error == 0) {
                        // The same reply text is parsed again as a map to read the WifiName and IP
                        // keys.
                        val jsonMap: HashMap<String, Any?> = GsonUtils.jsonStringToHashMap(result)
                        titleConfigArray.add(NetworkConfigBean("4G Configuration", true, "", ApnConfigActivity::class.java))
                        var wifiName =""
                        // A missing key leaves an empty string; a key that is present with a null
                        // or non-string value makes the cast throw.
                        if (jsonMap.containsKey("WifiName")){
                            wifiName = jsonMap["WifiName"] as String
                        }
                        var ipAddress =""
                        if (jsonMap.containsKey("IP")){
                            ipAddress = jsonMap["IP"] as String
                        }

                        val ipAddressBean = NetworkConfigBean("IP Address",false,ipAddress,null)
                        val wifiBean = NetworkConfigBean("Wi-Fi Name",false,wifiName,null)
                        // Inserting at index 0 twice puts the info rows on top, Wi-Fi name first:
                        // [Wi-Fi Configuration, 4G Configuration] becomes [IP Address, Wi-Fi
                        // Configuration, 4G Configuration], then [Wi-Fi Name, IP Address, Wi-Fi
                        // Configuration, 4G Configuration].
                        titleConfigArray.add(0,ipAddressBean)
                        titleConfigArray.add(0,wifiBean)
                        val recycleAdapter = binding.recyleContentView.adapter as QuickAdapter<NetworkConfigBean>
                        // Pushes the rebuilt list to the adapter so the new rows are drawn.
                        recycleAdapter.replaceAll(titleConfigArray)
                    }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1, used for the fine location request, is handled; other codes fall
        // through with nothing done.
        when (requestCode) {
            1 -> {
                // A cancelled request delivers empty arrays; treat it as not granted
                if (permissions.isEmpty() || grantResults.isEmpty() || permissions[0].isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A grant shows nothing here; the user taps the Wi-Fi setup row again to open
                    // it.
                    MessageDialog.show(
                        getString(R.string.restor_tips_title),
                        "\"Northwind Battery\" needs location permission to get Wi-Fi SSID, " +
                                "Please go to \"Settings > Location > NWB > Location permission\" to enable the User precise location " +
                                "and try again",
                        "Setting"
                    ).setOkButton { baseDialog, v ->
                        run {
                            val locationSettingsIntent =
                                Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(locationSettingsIntent)
                            //touch ok button,close the dialog!
                            false
                        }
                    }.setCancelButton("Cancel").setCancelable(false)
                        .setMaxWidth(applicationContext.resources.displayMetrics.widthPixels - 80)
                }
            }
        }
    }
}
