/*
 * Walks the user through joining the device's own Wi-Fi before setup continues. initView reads the
 * reconfiguration flag and serial from the launching intent, sets the title and derives the
 * expected network name from the serial. On submit it reads the phone's current SSID through
 * HelperUtil: a name containing "iCAN-", or a second tap with no readable SSID, leads to
 * toLoading. Otherwise it shows a toast and opens the system Wi-Fi settings. toLoading forwards
 * the intent's serial, SSID and password, together with fixed extras, to LoadingActivity.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import com.dortevia.application.BaseActivity
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.databinding.ActivityWifiTipsConnectBinding

class WifiTipsConnectActivity : BaseActivity() {
    lateinit var binding: ActivityWifiTipsConnectBinding
    private var isReconfigNetwork: Boolean = false
    private val tag: String  = "ActivityWifiTipsConnectBinding"
    /**
     * This is set on the first tap where no SSID can be read; after that, taps with no SSID go
     * straight to toLoading instead of reopening the settings.
     */
    private var isOpenWifiSetting: Boolean = false
    /**
     * This placeholder name stays in the prompts when the serial matches neither pattern below.
     */
    private var icanWifiName: String = "iCAN-xxxx-xxx"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiTipsConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }


    private fun initView() {
        isReconfigNetwork = intent.getBooleanExtra("isReconfigNetwork", false)
        if(isReconfigNetwork){
            binding.topNav.setTitleString("Wi-Fi Configuration")
        } else {
            binding.topNav.setTitleString("Add Device")
        }

        val snString = intent.getStringExtra("snString")
        if (TextUtils.isEmpty(snString)) {
            return
        }

        // The first pattern takes any second group from 7-9 or A-Z followed by one character; the
        // second pattern only allows the literal "60-2004" in the middle.
        val pattern1 = Regex("^[A-Z]{2}-[7-9A-Z][0-9A-Z]-[0-9]{4}-[0-9]{2}-[0-9]{4}-[0-9]{3}$")
        val pattern2 = Regex("^[A-Z]{2}-60-2004-[0-9]{2}-[0-9]{4}-[0-9]{3}$")
        val result1 = pattern1.matches(snString!!)
        val result2 = pattern2.matches(snString!!)
        if (result1 || result2) {
            // Split on "-", the serial "AB-7C-1234-56-7890-123" gives parts 4 and 5 as "7890" and
            // "123", so the name becomes "iCAN-7890-123".
            icanWifiName = "iCAN-" + snString.split("-")[4] + "-" + snString.split("-")[5]
            binding.tvWifitip.text = "Please connect your phone to the Wi-Fi named as \""+ (icanWifiName) +"\", and then back to the app."
        }

        binding.wifiTipsSubmitBtn.setOnClickListener {
            val ssid = HelperUtil.getWLANSSID(applicationContext)
            if(ssid.equals("")||ssid==null){
                if(!isOpenWifiSetting){
                    isOpenWifiSetting = true
                    showToastLong("Please connect your phone to the Wi-Fi named as \""+ (icanWifiName) +"\", and then back to the app.")
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                } else {
                    toLoading()
                }

            } else  {
                // Only the "iCAN-" prefix is checked here, not the full derived name.
                if(ssid.contains("iCAN-")){
                    toLoading()
                } else {
                    showToastLong("Please connect your phone to the Wi-Fi named as \""+ (icanWifiName) +"\", and then back to the app.")
                    //跳轉手機到系統設置頁面
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

            }
        }
    }

    private fun toLoading(){
        val intent = Intent(this, LoadingActivity::class.java)
        intent.putExtra("snString", this.intent.getStringExtra("snString"))
        // These two extras are constants; the reconfiguration flag is passed through unchanged
        // from this screen's own intent.
        intent.putExtra("ifTCPMode", true)
        intent.putExtra("addReqType", 0x01)

        intent.putExtra("wifiSSID", this.intent.getStringExtra("wifiSSID"))
        intent.putExtra("wifiPwd", this.intent.getStringExtra("wifiPwd"))
        intent.putExtra("isReconfigNetwork", isReconfigNetwork)
        startActivity(intent)
    }


}
