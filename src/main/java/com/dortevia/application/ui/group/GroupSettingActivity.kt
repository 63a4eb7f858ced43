/*
 * Shows a fixed list of three actions for the current group and routes each tapped row by its
 * label text. The name row opens GroupNameSettingActivity in rename mode. The member row opens
 * GroupMemberActivity with isFormCreatGroup 0. The delete row asks for confirmation and then calls
 * deleteRequest. That method sends the current group's DevSn as GroupId. On success it shows a
 * tip, and when the tip closes it opens HomeRootViewActivity and finishes this screen.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.HomeRootViewActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupSettingBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 群组设置
 */
class GroupSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityGroupSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * These strings are both the row labels and the keys the click handler compares against.
     * Changing one label means changing the matching if test too.
     */
    val groupSettingTitleArray = listOf("Group Name", "Group Member", "Delete Group")

    fun initView() {
        binding.groupSettingRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.groupSettingRecyclerView.adapter = object :
            QuickAdapter<String>(this, groupSettingTitleArray, R.layout.set_single_line_vh_item) {
            override fun convert(holder: QuickViewHolder?, item: String?, position: Int) {
                // Keeps each holder tied to its own row, so the click listener set below is never
                // reused for a different item.
                holder?.setIsRecyclable(false)

                holder?.setText(R.id.set_sigle_line_bottom_name_textView, item)
                // Compares the row's label with each action name, so a tap runs at most one of the
                // three branches.
                holder?.setOnClickListener {
                    if (item == "Group Name") {
                        val tempIntent = Intent(
                            this@GroupSettingActivity,
                            GroupNameSettingActivity::class.java
                        )
                        // 0 opens the name screen in rename mode, which prefills the current
                        // group's name.
                        tempIntent.putExtra("isCreatGroup", 0)
                        this@GroupSettingActivity.startActivity(tempIntent)
                    }

                    if (item == "Group Member") {
                        val tempIntent =
                            Intent(this@GroupSettingActivity, GroupMemberActivity::class.java)
                        tempIntent.putExtra("isFormCreatGroup", 0)
                        this@GroupSettingActivity.startActivity(tempIntent)
                    }

                    if (item == "Delete Group") {
                        // The delete runs only if the user presses Delete in this dialog, which
                        // cannot be cancelled. Both buttons return false, so the dialog closes
                        // either way.
                        MessageDialog.show(
                            this@GroupSettingActivity.getString(R.string.restor_tips_title),
                            "Are you sure you want to delete this group?",
                            "Delete",
                            "Cancel"
                        ).setOkButton(OnDialogButtonClickListener<MessageDialog?> { baseDialog, v ->
                            deleteRequest()
                            false
                        }).setCancelButton(OnDialogButtonClickListener<MessageDialog?> { baseDialog, v ->
                            false
                        }).setCancelable(false).setMaxWidth(
                            this@GroupSettingActivity.applicationContext.resources.displayMetrics.widthPixels - 80
                        )
                    }
                }
            }
        }
    }

    fun deleteRequest() {
        WaitDialog.show("Setting...")
        val paramsData = HashMap<String, Any>()
        // The key here is GroupId, while the rename request uses GroupID. Both are set from the
        // current group's DevSn.
        paramsData["GroupId"] = CommonInsUtil.getCurrentGroup().DevSn

        HttpControl.get().deleteGroupPom(paramsData, object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                // The wait dialog is dismissed on network failure, while the other screens
                // show a TipDialog.
                WaitDialog.dismiss()
                showToastLong(this@GroupSettingActivity.getString(R.string.No_Internet))
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val temp = GsonUtils.toBean(JsonBase::class.java, result)

                //先判断是否失败
                if (temp.error != 0) {
                    val mData = temp.msg
                    // As on the name screen, errS only chooses the branch, and the warning shows
                    // the server's msg.
                    val errS = FunctionApi.getErrorString(temp)
                    if (errS.isNotEmpty()) {
                        TipDialog.show(mData, WaitDialog.TYPE.WARNING)
                    } else {
                        // 处理失败
                        this@GroupSettingActivity.showToastLong("No Data Report")
                    }
                } else {
                    // Navigation waits until this success tip is dismissed, so the user sees the
                    // result before leaving.
                    TipDialog.show(
                        this@GroupSettingActivity.getString(R.string.login_success),
                        WaitDialog.TYPE.SUCCESS
                    ).setDialogLifecycleCallback(object :
                        DialogLifecycleCallback<WaitDialog?>() {
                        override fun onDismiss(dialog: WaitDialog?) {
                            val intent = Intent(
                                this@GroupSettingActivity,
                                HomeRootViewActivity::class.java
                            )

                            // Opens the home screen with a plain intent, because the deleted group
                            // can no longer be managed here.
                            startActivity(intent)
                            // Removes this settings screen, so going back does not return to the
                            // deleted group.
                            finish()
                        }
                    })
                }

            }
        })
    }


}
