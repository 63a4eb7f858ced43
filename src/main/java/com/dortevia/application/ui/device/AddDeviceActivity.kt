package com.dortevia.application.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.client.android.Intents
import com.dortevia.application.BaseActivity
import com.dortevia.application.ui.setting.LoadingActivity
import com.dortevia.application.ui.setting.WifiAddModeActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityAddDeviceBinding

/**
 * 添加设备: picks how a device is added once its serial number is known (scanned, picked from an
 * album picture, or typed in EnterSnActivity). Wi-Fi gives the device the home Wi-Fi over its
 * hotspot; Network binds a device that is already on the network (the cloud, or the phone's
 * Wi-Fi in local mode).
 */
class AddDeviceActivity : BaseActivity() {
    lateinit var binding: ActivityAddDeviceBinding
    /**
     * Null until the scanner or the starting intent gives a serial; next() does nothing while it
     * is null.
     */
    private var snString: String? = null

    /** QRScanActivity answers 99 with "qrScanStr" for an album picture, RESULT_OK for the camera. */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val scanned = when (result.resultCode) {
            99 -> result.data?.getStringExtra("qrScanStr")
            Activity.RESULT_OK -> result.data?.getStringExtra(Intents.Scan.RESULT)
            else -> null
        }
        // A cancelled scan, or any other result code, leaves this screen, since there is no serial
        // to add.
        if (scanned == null) {
            finish()
        } else {
            showSn(scanned.trim())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // EnterSnActivity starts this screen with the typed serial; any other start opens the
        // scanner first.
        if (intent.getBooleanExtra("isEnterSNManual", false)) {
            showSn(intent.getStringExtra("snString"))
        } else {
            scanLauncher.launch(Intent(this, QRScanActivity::class.java))
        }
    }

    private fun initView() {
        binding.connectedModeTopNav.backBtn?.setOnClickListener { finish() }
        binding.connectedModeTopNav.rLeftBtn?.visibility = View.VISIBLE
        binding.connectedModeTopNav.rLeftBtn?.text = "Next"
        binding.connectedModeTopNav.rLeftBtn?.setOnClickListener { next() }
        binding.comModel.leftTView.setOnClickListener { chooseWifi(true) }
        binding.comModel.rightTView.setOnClickListener { chooseWifi(false) }
        // Wi-Fi is the mode chosen when the screen opens.
        chooseWifi(true)
    }

    private fun showSn(sn: String?) {
        snString = sn
        // Redraws the text of the mode already chosen, so the new serial shows without switching
        // modes.
        chooseWifi(binding.comModel.isLeftClicked)
    }

    private fun chooseWifi(isWifi: Boolean) {
        if (isWifi) {
            binding.comModel.leftBtnSelectedAndViewChange()
            binding.conModeIconImgeView.setImageResource(R.mipmap.zero_home)
            // An empty serial is shown while none is known yet.
            binding.addDevDescripeTextView.text = "Device SN: ${snString ?: ""}\n\nGive the device your home Wi-Fi: the phone joins the device's hotspot \"iCAN-...\" and hands it the Wi-Fi name and password."
        } else {
            binding.comModel.rightBtnSelectedAndViewChange()
            binding.conModeIconImgeView.setImageResource(R.mipmap.zero_grid)
            binding.addDevDescripeTextView.text = "Device SN: ${snString ?: ""}\n\nThe device is already online: bind it to your account, or find it on this Wi-Fi in local mode."
        }
    }

    private fun next() {
        val sn = snString ?: return
        // LoadingActivity's local (UDP) search looks for the current device.
        CommonInsUtil.setCurrentDevSN(sn)
        val intent = if (binding.comModel.isLeftClicked) {
            Intent(this, WifiAddModeActivity::class.java)
                .putExtra("ifTCPMode", true)
        } else {
            Intent(this, LoadingActivity::class.java)
                .putExtra("addReqType", if (CommonInsUtil.isIsUseHTTPSReq()) 2 else 0)
        }
        // Both target screens get the serial, whichever mode is chosen.
        intent.putExtra("snString", sn)
        startActivity(intent)
    }
}
