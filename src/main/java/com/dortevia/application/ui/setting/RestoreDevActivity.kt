/*
 * Sends a restore command for the current device and, once the response counts as success, removes
 * that device before returning to the root activity. onCreate sets up the binding and the loading
 * view with its reload button, and onResume sends the request. Network callbacks switch to the UI
 * thread before touching the shared binding. Every success path ends in restoreDevSuccessAction.
 * It is reached either from the reload button or when a success tip dialog is dismissed.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.ActivityCollectorManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.HelperUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityRestoreDevBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class RestoreDevActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onResume, the reload listener and every network callback read it, so
     * they rely on onCreate having run first.
     */
    private lateinit var binding: ActivityRestoreDevBinding

    val TAG: String = "RestoreDevActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRestoreDevBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val mThis = this

        // The loading view is shown before any request, so it is already visible when onResume
        // sends the first one.
        binding.restorLoadingView.visibility = View.VISIBLE
        binding.restorLoadingView.show(this)
        binding.restorLoadingView.loadingReloadView.setOnClickListener {
            // A message of "OK" makes the reload button skip the request and go straight to the
            // removal step. Any other message shows the loading view again and resends the restore
            // command.
            if (mThis.binding.restorLoadingView.msgStr == "OK") {
                mThis.restoreDevSuccessAction()
            } else {
                mThis.binding.restorLoadingView.visibility = View.VISIBLE
                mThis.binding.restorLoadingView.show(mThis)
                reqRestoreDevice()
            }
        }

        // The back handler is attached only when the nav bar has no click listener of its own.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                mThis.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only on first launch, so coming back to this screen sends
        // the restore command again.
        reqRestoreDevice()
    }

    private fun reqRestoreDevice() {
        // DevId and DevCode both carry the current device id, and Cmd is stored as a Double rather
        // than an Int.
        val params = HashMap<String, Any>()
        params["Cmd"] = 102.0
        params["DevId"] = CommonInsUtil.getCurrentDevId()
        params["DevCode"] = CommonInsUtil.getCurrentDevId()
        params["IP"] = HelperUtil.getWLANIPAddr(applicationContext)

        FunctionApi.restoreDevice(params, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                val mThis = this@RestoreDevActivity
                mThis.runOnUiThread {
                    // Clearing the message means a later reload tap resends the request instead of
                    // moving on to removal.
                    mThis.binding.restorLoadingView.setMsgStr("")
                    mThis.binding.restorLoadingView.hide()
                }
                print(e.toString())
            }

            override fun onSuccess(call: Call, response: okhttp3.Response, result: String) {
                print(result)

                val jsonMap: HashMap<String, Any> = GsonUtils.jsonStringToHashMap(result)

                val mThis = this@RestoreDevActivity
                mThis.runOnUiThread {
                    // Branches are checked in order, and both an empty body and Msg "OK" count as
                    // success. A response that matches no branch changes nothing, so the loading
                    // view stays as it was.
                    if (jsonMap.isEmpty()) {
                        mThis.binding.restorLoadingView.visibility = View.INVISIBLE
                        TipDialog.show(
                            mThis.getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        ).setDialogLifecycleCallback(object :
                            DialogLifecycleCallback<WaitDialog>() {
                            override fun onDismiss(dialog: WaitDialog) {
                                mThis.restoreDevSuccessAction()
                            }
                        })
                    } else if (jsonMap.containsKey("Msg") && jsonMap["Msg"] == "OK") {
                        TipDialog.show(
                            mThis.getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        ).setDialogLifecycleCallback(object :
                            DialogLifecycleCallback<WaitDialog>() {
                            override fun onDismiss(dialog: WaitDialog) {
                                mThis.restoreDevSuccessAction()
                            }
                        })
                    } else if (jsonMap.containsKey("Error") && "${jsonMap["Error"]}".toDoubleOrNull() != 0.0) {
                        mThis.binding.restorLoadingView.setMsgStr("${jsonMap["Msg"]}")
                        mThis.binding.restorLoadingView.visibility = View.VISIBLE
                        mThis.binding.restorLoadingView.hide()
                    } else if (jsonMap.containsKey("Ret")) {
                        // Ret is compared by numeric value, so both "0" and a number parsed as 0.0
                        // match.
                        if ("${jsonMap["Ret"]}".toDoubleOrNull() == 0.0) {
                            mThis.binding.restorLoadingView.visibility = View.INVISIBLE
                            TipDialog.show(
                                mThis.getString(R.string.login_success),
                                WaitDialog.TYPE.SUCCESS
                            ).setDialogLifecycleCallback(object :
                                DialogLifecycleCallback<WaitDialog>() {
                                override fun onDismiss(dialog: WaitDialog) {
                                    mThis.restoreDevSuccessAction()
                                }
                            })
                        } else {
                            // A nonzero Ret clears the message, so a reload tap sends the request
                            // again.
                            mThis.binding.restorLoadingView.setMsgStr("")
                            mThis.binding.restorLoadingView.visibility = View.VISIBLE
                            mThis.binding.restorLoadingView.hide()
                        }
                    }
                }
            }

        })
    }

    /**
     * In plain HTTP mode the device is only deleted locally, by serial number. In HTTPS mode the
     * server removal must succeed before the local record is deleted and navigation happens.
     */
    fun restoreDevSuccessAction() {
        if (!CommonInsUtil.isIsUseHTTPSReq()) {
            val home: HomeRootDeviceListDatabase = HomeRootDeviceListDatabase()
            home.deleteDevice(this, CommonInsUtil.getCurrentDevSN())
            ActivityCollectorManager.backToRootActivity()
        } else {
            FunctionApi.removeDevice(CommonInsUtil.getCurrentDevSN(), object : RequestCallBack {
                override fun onSuccess(call: Call, response: okhttp3.Response, result: String) {
                    val home: HomeRootDeviceListDatabase = HomeRootDeviceListDatabase()
                    home.deleteDevice(this@RestoreDevActivity,
                        CommonInsUtil.getCurrentDevSN())
                    ActivityCollectorManager.backToRootActivity()
                }

                // On failure nothing is deleted and the user stays on this screen. The cleared
                // message makes a reload tap resend the restore command rather than retry the
                // removal.
                override fun onFailure(call: Call, e: IOException) {
                    val mThis = this@RestoreDevActivity
                    mThis.runOnUiThread {
                        mThis.binding.restorLoadingView.setMsgStr("")
                        mThis.binding.restorLoadingView.visibility = View.VISIBLE
                        mThis.binding.restorLoadingView.hide()
                    }
                }

            })
        }
    }
}
