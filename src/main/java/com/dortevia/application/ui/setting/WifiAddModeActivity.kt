/*
 * Collects a Wi-Fi name and password so a device can join a network, in either a local mode or a
 * remote mode. In local mode, submitting hands the values to WifiTipsConnectActivity. In remote
 * mode, getStatusInfos fetches the device's own list of access points into apDataList, and
 * configWithRemote sends SSID, password and encryption type through FunctionApi. The remote-mode
 * flag, the keyboard state, the SSID-editing flag and apDataList are shared state that
 * updateCyclerViewWithNewData reads to decide whether the suggestion list is shown. The fetch is
 * asynchronous, so new entries reach the list only on a later call to that method, such as a
 * click, a focus change or an inset change.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowInsets
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.dialogs.WaitDialog.TYPE
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.InfoBean
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityWifiAddModeBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class WifiAddModeActivity : BaseActivity() {

    /**
     * Inflated in onCreate before initView runs; because it is lateinit, touching it any earlier
     * throws.
     */
    private lateinit var binding: ActivityWifiAddModeBinding

    /**
     * These codes are the values of the encryption tab view's tabValue, which configWithRemote
     * sends as "AM".
     */
    private var K_Encryp_Type_OPEN_NONE = 0
    private val K_Encryp_Type_OPEN_WEP = 1
    private val K_Encryp_Type_WPA2PSK_AES = 2
    private val K_Encryp_Type_WPAPSK_TKIP = 3

    /**
     * Read from the launching intent; it selects the title and is forwarded to
     * WifiTipsConnectActivity.
     */
    private var isReconfigNetwork = false//是否是重新配网

    /**
     * Starts false and is changed only by the two mode tabs; it controls the SSID prefill, whether
     * the list may show, and which submit path runs.
     */
    private var isRemoteWifiConfig = false // 是否远程配置 wifi

    /**
     * Filled by getStatusInfos and cleared before each rebuild; updateCyclerViewWithNewData copies
     * it into the adapter.
     */
    private var apDataList: MutableList<InfoBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiAddModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Updated only by the inset listener, which exists on API 30 and above; below that it stays
     * true, so the suggestion list never becomes visible.
     */
    private var isKeyBoardHidden = true
    /**
     * Set true by a click on the SSID field, by its focus gain and by any text change in either
     * field; set false by a click on the password field or when the SSID field loses focus.
     */
    private var isSSIDTextViewEditNow = false

    /**
     * The SSID is refilled only when the field is empty, so text the user typed survives a pause
     * and resume.
     */
    override fun onResume() {
        super.onResume()
        if (isRemoteWifiConfig) {
            if (TextUtils.isEmpty(binding.wifiAddSsidEditText.text)) {
                binding.wifiAddSsidEditText.setText("")
            }
        } else {
            if (TextUtils.isEmpty(binding.wifiAddSsidEditText.text)) {
                binding.wifiAddSsidEditText.setText(HelperUtil.getWLANSSID(applicationContext))
            }
        }
    }

    private fun initView() {
        // The left navigation button opens the help screen rather than going back.
        binding.topNav.rLeftBtn?.setOnClickListener {
            startActivity(
                Intent(
                    this@WifiAddModeActivity, AddDeviceByWifiHelpActivity::class.java
                )
            )
        }
        val intent = intent
        // Defaults to false when the extra is absent.
        isReconfigNetwork = intent.getBooleanExtra("isReconfigNetwork", false)

        // The flag still holds its initial false here, so the field is prefilled with the phone's
        // current WLAN SSID.
        if (isRemoteWifiConfig) {
            binding.wifiAddSsidEditText.setText("") //默认常用号让它去获取吧
        } else {
            binding.wifiAddSsidEditText.setText(HelperUtil.getWLANSSID(applicationContext))
        }
        // The list starts hidden; only updateCyclerViewWithNewData makes it visible.
        binding.wifiAddRemoteWifisRecyclerView.visibility = View.GONE
        // The device's scanned networks; a tap takes the name into the SSID field.
        binding.wifiAddRemoteWifisRecyclerView.adapter = object : QuickAdapter<InfoBean>(this, ArrayList(), R.layout.recycle_menu_network_item) {
            override fun convert(holder: QuickViewHolder?, item: InfoBean?, position: Int) {
                holder?.setText(R.id.tv_title, item?.name)
                holder?.setText(R.id.tv_info, item?.value)
                holder?.setOnClickListener { binding.wifiAddSsidEditText.setText(item?.name) }
            }
        }
        // The encryption selector stays hidden until the remote tab is chosen; its default of 2
        // matches the fallback used in configWithRemote.
        binding.wifiAddEncrpyTypeConfigView.visibility = View.GONE
        binding.wifiAddEncrpyTypeConfigView.tabValue = K_Encryp_Type_WPA2PSK_AES.toDouble()

        // Marking the SSID as being edited lets the suggestion list appear if the other conditions
        // also hold.
        binding.wifiAddSsidEditText.setOnClickListener {
            binding.wifiAddSsidEditText.isCursorVisible = true
            binding.wifiAddPwdEditText.isCursorVisible = true
            isSSIDTextViewEditNow = true
            Log.d("WifiAddModeActivity", "点击了ssid")
            updateCyclerViewWithNewData()
        }
        binding.wifiAddSsidEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 编辑前
                Log.d("WifiAddModeActivity", "wifiAddSsidEditText beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //若要判断更新过程，可在此处进行判断
                Log.d("WifiAddModeActivity", "wifiAddSsidEditText onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                //编辑后
                isSSIDTextViewEditNow = true
                Log.d("WifiAddModeActivity", "wifiAddSsidEditText afterTextChanged")
            }
        })
        // Losing focus clears the flag, so the next update hides the list.
        binding.wifiAddSsidEditText.setOnFocusChangeListener { _, hasFocus ->
            isSSIDTextViewEditNow = hasFocus
            updateCyclerViewWithNewData()
        }
        // WindowInsets.isVisible with Type.ime() needs API 30. Returning v.onApplyWindowInsets
        // keeps the view's default inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.setOnApplyWindowInsetsListener { v, insets ->
                isKeyBoardHidden = !insets.isVisible(WindowInsets.Type.ime())
                updateCyclerViewWithNewData()
                v.onApplyWindowInsets(insets)
            }
        }


        // Choosing the password field clears the SSID-editing flag so the suggestion list hides.
        binding.wifiAddPwdEditText.setOnClickListener {
            binding.wifiAddPwdEditText.isCursorVisible = true
            binding.wifiAddSsidEditText.isCursorVisible = true
            isSSIDTextViewEditNow = false
            updateCyclerViewWithNewData()
        }
        binding.wifiAddPwdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 编辑前
                Log.d("WifiAddModeActivity", "wifiAddPwdEditText beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //若要判断更新过程，可在此处进行判断
                Log.d("WifiAddModeActivity", "wifiAddPwdEditText onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                //编辑后
                isSSIDTextViewEditNow = true
                Log.d("WifiAddModeActivity", "wifiAddPwdEditText afterTextChanged")
            }
        })


        // The mode selector is shown only when CommonInsUtil.isIsUseHTTPSReq() is true; otherwise
        // the screen stays in local mode, and the left tab is preselected to match.
        binding.wifiAddNetConfigSelectBtn.visibility =
            if (CommonInsUtil.isIsUseHTTPSReq()) View.VISIBLE else View.GONE
        binding.wifiAddNetConfigSelectBtn.leftBtnSelectedAndViewChange()
        // Local tab: this restores the phone's SSID, clears the password and hides the encryption
        // selector.
        binding.wifiAddNetConfigSelectBtn.leftTView.setOnClickListener {
            binding.wifiAddNetConfigSelectBtn.leftBtnSelectedAndViewChange()
            isRemoteWifiConfig = false
            binding.wifiAddSsidEditText.setText(HelperUtil.getWLANSSID(applicationContext))
            binding.wifiAddPwdEditText.setText("")
            binding.wifiAddEncrpyTypeConfigView.visibility = View.GONE

            binding.topTipText.setText(R.string.wifi_add_mode_activity_msview_tip_red)
            updateCyclerViewWithNewData()
        }

        // Remote tab: the fetch starts first and answers asynchronously, so the update at the end
        // of this block still sees the previous apDataList.
        binding.wifiAddNetConfigSelectBtn.rightTView.setOnClickListener {
            binding.wifiAddNetConfigSelectBtn.rightBtnSelectedAndViewChange()

            getStatusInfos() // 获取当前远端的wifi列表
            isRemoteWifiConfig = true
            binding.wifiAddPwdEditText.setText("")
            binding.wifiAddSsidEditText.setText("")
            binding.wifiAddEncrpyTypeConfigView.visibility = View.VISIBLE

            binding.topTipText.setText(R.string.wifi_add_mode_activity_msview_tip_green)
            updateCyclerViewWithNewData()
        }


        // Checks run in order (empty SSID; password empty or shorter than 8; SSID over 30;
        // password over 64) and stop at the first failure. For example, SSID "home" with password
        // "1234567" fails the second check, while an 8-character password passes.
        binding.loginSubmitTextView.setOnClickListener(View.OnClickListener {
            val wifiSSID: String = binding.wifiAddSsidEditText.getText().toString()
            val wifiPwd: String = binding.wifiAddPwdEditText.getText().toString()
            if (TextUtils.isEmpty(wifiSSID)) {
                binding.wifiAddSsidEditText.setError("Please enter the Wi-Fi name.")
                showToastShort("Please enter the Wi-Fi name.")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(wifiPwd) || wifiPwd.length < 8) {
                binding.wifiAddPwdEditText.setError("Your password must be more than 8 characters.")
                showToastShort("Your password must be more than 8 characters.")
                return@OnClickListener
            }
            if (wifiSSID.length > 30) {
                binding.wifiAddSsidEditText.setError("Wi-Fi name must be less than 30 characters.")
                showToastShort("Wi-Fi name must be less than 30 characters.")
                return@OnClickListener
            }
            if (wifiPwd.length > 64) {
                binding.wifiAddPwdEditText.setError("Your password must be less than 64 characters.")
                showToastShort("Your password must be less than 64 characters.")
                return@OnClickListener
            }
            // The remote path reads the fields again inside configWithRemote; the local path
            // forwards snString from this screen's own intent and sets ifTCPMode to true.
            if (isRemoteWifiConfig) {
                // 使用远程 api 配置 wifi
                configWithRemote()
            } else {
                val intent1 = Intent(this@WifiAddModeActivity, WifiTipsConnectActivity::class.java)
                intent1.putExtra("snString", getIntent().getStringExtra("snString"))
                intent1.putExtra("ifTCPMode", true)
                intent1.putExtra("wifiSSID", wifiSSID)
                intent1.putExtra("wifiPwd", wifiPwd)
                intent1.putExtra("isReconfigNetwork", isReconfigNetwork)
                startActivity(intent1)
            }
        })

        // This runs after isReconfigNetwork has been read, so the title reflects the launching
        // intent.
        binding.topNav.setTitleString(if (isReconfigNetwork) "Wi-Fi Configuration" else "Add Device")
    }


    /**
     * On Android 10 and above, it asks for a Wi-Fi network with location info included. Each
     * capabilities change reads the WifiInfo from transportInfo and writes its SSID into the field
     * with the quotes removed, so "\"Home\"" becomes Home.
     */
    private fun getWifiSSID() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 10.0 以上
            val cM: ConnectivityManager =
                this.getSystemService(ConnectivityManager::class.java)!!
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()

            val myNetworkCallback = object : ConnectivityManager.NetworkCallback(
                ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
            ) {

                override fun onCapabilitiesChanged(
                    network: Network, networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val wifiInfo = networkCapabilities.transportInfo as WifiInfo
                    var ssid = wifiInfo.ssid
                    ssid = ssid.replace("\"", "")
                    binding.wifiAddSsidEditText.setText(ssid)
                }
            }
            cM.requestNetwork(request, myNetworkCallback)
            cM.registerNetworkCallback(request, myNetworkCallback)
        }
    }

    /**
     * 根据apDataList更新recycleView
     */
    fun updateCyclerViewWithNewData() {
        // The list shows only when four conditions all hold: remote mode, keyboard open, SSID
        // being edited, and more than one access point, so a single entry stays hidden. The
        // adapter is refilled whenever there is at least one entry, even while hidden, and an
        // empty list leaves the earlier contents in place.
        println("调试调试 apDataList：$apDataList")
        if (isRemoteWifiConfig && !isKeyBoardHidden && isSSIDTextViewEditNow && apDataList.size > 1) {
            // 远程配置、键盘弹出、正在编辑ssid且有多个远端wifi时显示列表
            binding.wifiAddRemoteWifisRecyclerView.visibility = View.VISIBLE
        } else {
            binding.wifiAddRemoteWifisRecyclerView.visibility = View.GONE //默认不选择远端wifi
        }
        if (apDataList.size >= 1) {
            println("更新 recycleView ---------------------- ")
            val mQuickAdapter: QuickAdapter<InfoBean> =
                binding.wifiAddRemoteWifisRecyclerView.getAdapter() as QuickAdapter<InfoBean>
            mQuickAdapter.replaceAll(apDataList)
        }
    }

    /**
     * 获取远端自带的wifi状态列表
     */
    fun getStatusInfos() {
        // On failure, a non-null call shows the no-internet toast and a null call shows the
        // generic load-failure toast. On success, a response without an "AP" key leaves apDataList
        // unchanged.
        FunctionApi.getDeviceStatus(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                if (call != null) {
                    showToastLong(R.string.No_Internet).iconError()
                } else {
                    showToastLong(R.string.fail_load_data_default).iconError()
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val dataMap: HashMap<String, Any> =
                    GsonUtils.jsonStringToHashMap(result)
                if (dataMap.containsKey("AP")) {
                    apDataList.clear()
                    val apArr = dataMap["AP"] as ArrayList<*>
                    println("apArr : $apArr")
                    for (k in apArr.indices) {
                        val apState = apArr[k] as ArrayList<*>
                        // Each AP entry is read positionally: index 0 is the SSID and index 1 the
                        // signal value; an entry with fewer than two fields is skipped.
                        if (apState.size < 2) {
                            continue
                        } else {
                            val apSSId: String = apState[0] as String
                            // JSON numbers parsed into a map come back as Double, so a signal of
                            // -52 is read as -52.0 and stored as "-52"; a value that is not
                            // numeric throws NumberFormatException.
                            val apSignal: String =
                                apState[1].toString().toDouble().toInt().toString()
                            // Name and value become the title and info text in the adapter.
                            val infoBean = InfoBean(apSSId, apSignal, false, false)
                            apDataList.add(infoBean)
                        }
                    }
                    println("new apDataList: $apDataList")
                }
            }
        })
    }


    private fun configWithRemote() {
        // The wait dialog stays up until one of the TipDialog calls below.
        WaitDialog.show("Setting...")
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["SSID"] = binding.wifiAddSsidEditText.getText().toString()
        map["PWD"] = binding.wifiAddPwdEditText.getText().toString()
        // A null tabValue falls back to 2, the same default the selector is given in initView.
        map["AM"] = binding.wifiAddEncrpyTypeConfigView.tabValue?.toInt() ?: 2
        FunctionApi.setDeviceConfig(map, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                if (call != null) {
                    TipDialog.show(getString(R.string.No_Internet), TYPE.ERROR)
                } else {
                    TipDialog.show(getString(R.string.fail_load_data_default), TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                // An error of 0 means the device accepted the settings.
                if (jsonBase.error == 0) {
                    TipDialog.show(getString(R.string.login_success), TYPE.SUCCESS)
                } else {
                    val errorMap: Map<String, String> = FunctionApi.getErrorMap()
                    // A code missing from the error map falls back to the unknown-code text with
                    // the code appended; for example, code 7 yields that text followed by "7".
                    val errorMsg =
                        errorMap[jsonBase.error.toString()] ?: (getString(R.string.unknown_code_error) + jsonBase.error)
                    TipDialog.show(errorMsg.toString() + "", TYPE.WARNING)
                }
            }
        })
    }

}
