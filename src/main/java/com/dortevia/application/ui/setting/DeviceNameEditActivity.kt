/*
 * Lets the user rename the current device. The edit field is prefilled with the stored name. On
 * submit, saveAction locks the field and rejects empty input. reNameDev then sends the name with
 * FunctionApi.changeDeviceName. On error code 0 it saves the name in CommonInsUtil and in the
 * local device database, then closes the screen once the success tip is dismissed. A network
 * failure or a nonzero code shows a message and calls unlockNameField, so the user can edit and
 * try again.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.text.TextUtils
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.JsonBase
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityDeviceNameEditBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class DeviceNameEditActivity : BaseActivity() {

    private lateinit var binding: ActivityDeviceNameEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceNameEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * The top back button is wired only when topNav has no click listener of its own.
     */
    fun initView(){
        if (!binding.topNav.hasOnClickListeners()){
            binding.topNav.backBtn?.setOnClickListener {
                this.finish()
            }
        }
        binding.tvSubmit.setOnClickListener {
            saveAction()
        }
        binding.nameEditText.setText(CommonInsUtil.getCurrentDevName())
    }

    fun saveAction(){
        // The field is locked before validation so it cannot change while a request is in flight.
        // Every path that does not close the screen calls unlockNameField to reverse this.
        binding.nameEditText.clearFocus()
        binding.nameEditText.setCursorVisible(false)
        binding.nameEditText.setFocusable(false)
        // This only rejects a zero-length string, so a name of only spaces, such as " ", passes
        // and is sent.
        if (TextUtils.isEmpty(binding.nameEditText.getText().toString())) {
            binding.nameEditText.error = "Please enter name"
            TipDialog.show("Please enter Name.", WaitDialog.TYPE.WARNING)
            unlockNameField()
            return
        }

        reNameDev()
    }

    fun reNameDev(){
        // The name is read once here, so the value stored in onSuccess is exactly the value that
        // was sent.
        val newNameStr = binding.nameEditText.text.toString()
        FunctionApi.changeDeviceName(newNameStr,object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                // unlockNameField posts its view changes through runOnUiThread, so it can be
                // called from inside this network callback.
                unlockNameField()
            }

            override fun onSuccess(call: Call, response: Response, result: String) {
                val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                // Code 0 means the rename succeeded; any other code is shown to the user as a
                // warning.
                if (jsonBase.error == 0) {
                    CommonInsUtil.setCurrentDevName(newNameStr)
                    var hrd = HomeRootDeviceListDatabase()
                    // Updates the locally stored entry for the current device serial with the new
                    // name; the remaining arguments are passed as null or 0.
                    hrd.updateDevice(this@DeviceNameEditActivity,null,null,newNameStr,CommonInsUtil.getCurrentDevSN(),null, 0)
                    // The activity finishes only after this tip is dismissed, so the user sees the
                    // success message first.
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>() {
                            override fun onDismiss(dialog: WaitDialog) {
                               this@DeviceNameEditActivity.finish()
                            }
                        })
                } else {
                    // Error codes are looked up by their string form, so error 3 uses the key "3".
                    // A code with no entry falls back to unknown_code_error.
                    val errorStr = FunctionApi.getErrorMap()[jsonBase.error.toString()] ?: getString(R.string.unknown_code_error)
                    TipDialog.show(errorStr, WaitDialog.TYPE.WARNING)
                    unlockNameField()
                }
            }
        })
    }

    /**
     * Reverses the locking done in saveAction, but does not request focus again.
     */
    private fun unlockNameField() {
        runOnUiThread {
            binding.nameEditText.setFocusable(true)
            binding.nameEditText.setFocusableInTouchMode(true)
            binding.nameEditText.setCursorVisible(true)
        }
    }

}
