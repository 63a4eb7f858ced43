/*
 * Shows the current device's members in a one-column list, lets the user filter them by name or
 * email, pick one, and hand device ownership to that member. onCreate inflates the binding, wires
 * the views in initView, then loadData fetches the members. Its callback sorts them by email,
 * keeps them in totalUserListArray and pushes them to the adapter. The choice lives in tempHolder
 * and tempModel, which row binding and taps both update. submitAction needs a choice before it
 * opens changeOwnerDialog, whose confirm button runs saveConfig to send the chosen member's Id
 * with the device SN.
 */
package com.dortevia.application.ui.setting

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.ApolloUserGroupMember
import com.dortevia.application.data.JsonApolloUserManagementModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityApolloUserSubManagementBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class ApolloUserSubManagementActivity : BaseActivity() {
    /**
     * Row whose check mark currently shows the choice; submitAction treats null as nothing chosen,
     * and the next tap resets this row's icon.
     */
    var tempHolder : QuickViewHolder? = null
    /**
     * Member whose Id saveConfig sends as ToUserId.
     */
    var tempModel : ApolloUserGroupMember? = null

    private lateinit var binding : ActivityApolloUserSubManagementBinding

    /**
     * Full member list from the last successful load; the search filter always works from this,
     * never from the filtered rows.
     */
    private  var totalUserListArray : ArrayList<ApolloUserGroupMember> = ArrayList()

    /**
     * Built lazily on the first submit, then the same dialog is shown again on later submits.
     */
    private val changeOwnerDialog by lazy {
        MessageDialog.build()
            .setTitle("Tips")
            .setMessage("Are you sure you want to change the owner of the current device?")
            .setOkButton("Change") { _, _ ->
                saveConfig()
                false
            }
            .setOkTextInfo(TextInfo().setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX).setFontColor(ContextCompat.getColor(this@ApolloUserSubManagementActivity, R.color.app_red)) )
            .setCancelButton("Cancel") { _, _ ->
               false
            }
            .setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80)
    }

    /**
     * The binding must exist before initView, and the adapter must be attached before loadData's
     * callback casts and fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApolloUserSubManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        loadData(0)
    }

    private fun initView() {

        // Tapping the reload view retries the member request after showing the loading state
        // again.
        binding.userEditMemberLoadingView.loadingReloadView.setOnClickListener {
            binding.userEditMemberLoadingView.show(this)
            memberDataRequest()
        }

        binding.btSubmit.setOnClickListener {
            submitAction()
        }

        // Hides the keyboard for the search field so it does not open on entry.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.userMemberSearch.windowToken, 0)

        binding.userMemberSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val tempArray : ArrayList<ApolloUserGroupMember>
                if (TextUtils.isEmpty(s.toString())) {
                    tempArray = totalUserListArray
                }else{
                    tempArray = ArrayList()
                    for (item in totalUserListArray) {
                        if (item.name.contains(s.toString()) || item.email.contains(s.toString())) {
                            tempArray.add(item)
                        }
                    }
                }
                (binding.userEditMemberListRecyclerview.adapter as QuickAdapter<ApolloUserGroupMember>).replaceAll(tempArray)
            }

        })

        binding.userEditMemberListRecyclerview.layoutManager = GridLayoutManager(this,1)
        // The adapter starts on the empty list and is refilled by replaceAll once the load
        // returns.
        binding.userEditMemberListRecyclerview.adapter = object : QuickAdapter<ApolloUserGroupMember>(this,totalUserListArray,R.layout.view_sub_user_switch_item) {
            override fun convert(
                holder: QuickViewHolder?,
                item: ApolloUserGroupMember?,
                position: Int
            ) {
                holder?.setText(R.id.apollo_name,item?.name)
                holder?.setText(R.id.apollo_email,item?.email)
                // The check icon comes from the server's isOwner flag when a row binds: 1 shows
                // the success mark, anything else the empty circle.
                holder?.setImageResource(R.id.user_member_as_sure, if (item?.isOwner == 1) R.mipmap.success else R.drawable.add_make_sure_bg)

                // The row flagged as owner becomes the current selection as it binds, unless
                // another member has been chosen, so the server's owner starts out selected without a tap.
                if (item?.isOwner == 1 && (tempModel == null || tempModel == item)) {
                    tempHolder = holder
                    tempModel = item
                }

                // A tap clears the check on the previously chosen row, marks this row and makes
                // its member the choice.
                holder?.setOnClickListener {
                    tempHolder?.setImageResource(R.id.user_member_as_sure,R.drawable.add_make_sure_bg)
                    tempModel = item
                    holder.setImageResource(R.id.user_member_as_sure,R.mipmap.success)
                    tempHolder = holder
                };


            }
        }
    }

    private fun memberDataRequest() {
        loadData(0)
    }

    /**
     * requestType 0 shows the loading overlay and brings it to the front; other values load
     * without it, though only 0 is passed here.
     */
    private fun loadData(requestType: Int) {
        if (requestType == 0) {
            binding.userEditMemberLoadingView.show(this)
            binding.userEditMemberLoadingView.bringToFront()
        }

        FunctionApi.getDeviceOwnerMemberList(
            object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    // A non-null call reports no internet, a null call the default load failure,
                    // and either message is set before hide is called.
                    runOnUiThread {
                        call?.let {
                            binding.userEditMemberLoadingView.msgStr = getString(R.string.No_Internet)
                        }?: kotlin.run {
                            binding.userEditMemberLoadingView.msgStr = getString(R.string.fail_load_data_default)
                        }
                        binding.userEditMemberLoadingView.hide()
                    }
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    // An error of 0 means success; any other code is turned into a message below.
                    val bean = GsonUtils.toBean(JsonApolloUserManagementModel::class.java, result)

                    if (bean.error == 0) {
                        val list = ArrayList<ApolloUserGroupMember>()
                        if (bean.list != null && bean.list!!.user != null) {

                            // An empty user array sets "No Report Data" and returns early, leaving
                            // any earlier list on screen.
                            if (bean.list!!.user!!.isEmpty()) {
                                binding.userEditMemberLoadingView.setMsgStr(("No Report Data"))
                                binding.userEditMemberLoadingView.hide()
                                return
                            }

                            bean.list!!.user!!.forEach {
                                // auth is turned into a Boolean, true only when it equals 1.
                                val model = ApolloUserGroupMember(it.userName,it.email,it.isOwner,it.id,it.auth == 1)

                                list.add(model)
                            }

                            if (list.size > 1) {
                                list.sortBy { it.email }
                            }

                            // Replaced so later searches filter the fresh data rather than the
                            // previous load.
                            totalUserListArray = list
                            (binding.userEditMemberListRecyclerview.adapter as QuickAdapter<ApolloUserGroupMember>).replaceAll(list)

                        }

                        // Hidden on any success, including when list or user came back null and
                        // nothing was shown.
                        binding.userEditMemberLoadingView.visibility = View.INVISIBLE

                    }else{
                        // Code -1 takes its text from getErrorString; any other code is looked up
                        // in the error map, and a missing entry becomes the string "null" through
                        // toString.
                        val error = if (bean.error == -1) {
                            FunctionApi.getErrorString(bean)
                        }else{
                            FunctionApi.getErrorMap()[bean.error.toString()].toString()
                        }

                        // The "null" text from an unknown code is swapped for a generic message.
                        val msg = if (error == "null") {
                            "No Report Data"
                        }else {
                            error
                        }

                        TipDialog.show(msg,WaitDialog.TYPE.WARNING)
                        binding.userEditMemberLoadingView.msgStr = msg
                        binding.userEditMemberLoadingView.hide()
                    }

                    runOnUiThread {

                    }
                }

            }
        )
    }

    private fun submitAction() {

        // Null here means no row was bound as owner and none was tapped.
        if (tempHolder == null) {
            TipDialog.show("Please select the primary user that you want to transfer",WaitDialog.TYPE.WARNING)
            return
        }
        changeOwnerDialog.show()


    }

    /**
    保存相关配置
     */
    private fun saveConfig() {
        WaitDialog.show("Loading...")
        val map: MutableMap<String, Any> = HashMap()
        // Falls back to 0 when no member model is set.
        map["ToUserId"] = tempModel?.Id ?: 0
        val sn = CommonInsUtil.getCurrentDevSN()
        map["DeviceSN"] = sn

        // The request carries only the target user Id and the device SN.
        HttpControl.get().switchDeviceOwnerPom(map, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                // A network failure shows an error tip and leaves the activity open so the user
                // can try again.
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val bean = GsonUtils.toBean(JsonBase::class.java, result)
                if (bean.error == 0) {
                    // The activity closes only when the success tip is dismissed, so the message
                    // is seen before leaving.
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS).dialogLifecycleCallback = object : DialogLifecycleCallback<WaitDialog>() {
                        override fun onDismiss(dialog: WaitDialog?) {
                            super.onDismiss(dialog)
                            finish()
                        }
                    }
                } else {
                    // A code with no entry in the error map falls back to the unknown-code string.
                    var msg = FunctionApi.getErrorMap()[bean.error.toString()] as String?
                    if (null == msg) {
                        msg = getString(R.string.unknown_code_error)
                    }
                    TipDialog.show(msg, WaitDialog.TYPE.WARNING)
                }
            }
        })
    }
}
