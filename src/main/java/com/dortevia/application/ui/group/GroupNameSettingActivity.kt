/*
 * Lets the user rename the current group or create a new one, depending on the "isCreatGroup"
 * extra that initView reads. The save button checks the text field, and only a valid name reaches
 * updateGroupName. That method shows a wait dialog and sends one of two requests through
 * HttpControl: an update carrying the current group's DevSn and Target 1, or a create request.
 * Both callbacks parse the reply into JsonBase, where a nonzero error means failure. On success
 * the shared current group in CommonInsUtil is changed. After a create, a dialog that cannot be
 * cancelled offers member editing, and both of its buttons finish this screen.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.GroupItemModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.InputValidityUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupNameSettingBinding
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Response

/**
 * 群组名称设置
 * [Target=1修改]
 */
class GroupNameSettingActivity : BaseActivity() {

    /**
     * Set in onCreate before initView runs, so any use before onCreate throws.
     */
    private lateinit var binding: ActivityGroupNameSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupNameSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, because initView reads and wires views through binding.
        initView()
    }

    /**
     * [isCreatGroup 0修改（Target=1）1增加]
     */
    private var isCreatGroup: Int = 0

    fun initView() {
        // A missing extra gives 0, which means rename mode. initView treats any nonzero value as
        // create mode, but updateGroupName sends a request only for 0 or 1.
        isCreatGroup = intent.getIntExtra("isCreatGroup", 0)

        if (isCreatGroup == 0) {
            // Rename mode starts from the cached current group's Name, so saving without edits
            // resends the same name.
            binding.groupNameDevEditText.setText(CommonInsUtil.getCurrentGroup().Name)
        } else {
            binding.groupNameDevEditText.setText("")
            binding.groupNameDevEditText.requestFocus()
            // Together with requestFocus, this asks for the keyboard to appear so a new name can
            // be typed at once.
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        binding.groupNameSaveTextView.setOnClickListener {
            //获取输入框内容
            val tempStr = binding.groupNameDevEditText.text.toString()
            //判断其内容是否合法
            val isGood = InputValidityUtil.isGroupName(tempStr)

            // Checks run in this order, and only the first failing one reports. Empty input gets
            // its own message, then isGroupName is checked, then length. For example, a
            // 13-character name that passes isGroupName stops at the third branch.
            if (tempStr.isEmpty()) {
                this.showToastShort("Please enter name")
                binding.groupNameDevEditText.error = "Please enter name"
            } else if (!isGood) {
                this.showToastShort("Please enter 2~12 digits group name(0-9,a~z,A-Z,.)")
                binding.groupNameDevEditText.error =
                    "Please enter 2~12 digits group name(0-9,a~z,A-Z,.)"
            } else if (tempStr.length > 12) {
                this.showToastShort("Group name should be less than 12 characters.")
                binding.groupNameDevEditText.error =
                    "Group name should be less than 12 characters."
            } else {
                // Only reached for non-empty text that passes isGroupName and is at most 12
                // characters long.
                updateGroupName(tempStr)
            }
        }
    }


    fun updateGroupName(groupStr: String) {
        // Each callback path ends this wait state with a TipDialog or WaitDialog.dismiss.
        WaitDialog.show("Setting...")
        // GroupName is common to both requests. Only the rename branch adds GroupID and Target.
        val paramsData = HashMap<String, Any>()
        paramsData["GroupName"] = groupStr

        if (isCreatGroup == 0) {
            // The current group's DevSn is used as its id. The create branch below also stores the
            // server's GroupId into DevSn.
            paramsData["GroupID"] = CommonInsUtil.getCurrentGroup().DevSn
            paramsData["Target"] = 1
            HttpControl.get().updateGroupPom(paramsData, object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    TipDialog.show(
                        this@GroupNameSettingActivity.getString(R.string.No_Internet),
                        WaitDialog.TYPE.ERROR
                    )
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val temp = GsonUtils.toBean(JsonBase::class.java, result)
                    //先判断是否失败
                    if (temp.error != 0) {
                        val mData = temp.msg
                        // errS only decides which branch runs. The text shown to the user is the
                        // server's msg.
                        val errS = FunctionApi.getErrorString(temp)
                        if (errS.isNotEmpty()) {
                            TipDialog.show(mData, WaitDialog.TYPE.WARNING)
                        } else {
                            // 处理失败
                            WaitDialog.dismiss()
                            this@GroupNameSettingActivity.showToastLong("No Data Report")
                        }
                    } else {
                        // 修改成功
                        CommonInsUtil.getCurrentGroup().Name = groupStr
                        // By the time this tip appears, the cached current group already has the
                        // new name. The screen stays open, so the user leaves by going back.
                        TipDialog.show(
                            this@GroupNameSettingActivity.getString(R.string.login_success),
                            WaitDialog.TYPE.SUCCESS
                        )
                    }
                }
            })
        }

        if (isCreatGroup == 1) {
            // The current group is replaced with a model built from the name alone before the
            // request is sent. It stays replaced even if creation fails.
            CommonInsUtil.setCurrentGroup(GroupItemModel(groupStr))
            HttpControl.get().creatGroupPom(paramsData, object : RequestCallBack {
                override fun onFailure(call: Call?, e: IOException?) {
                    TipDialog.show(
                        this@GroupNameSettingActivity.getString(R.string.No_Internet),
                        WaitDialog.TYPE.ERROR
                    )
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val temp = GsonUtils.toBean(JsonBase::class.java, result)
                    // The reply is parsed a second time into a map so the new GroupId can be read.
                    val tempHashMap = GsonUtils.jsonStrToHashMap(result)

                    //先判断是否失败
                    if (temp.error != 0) {
                        val mData = temp.msg
                        val errS = FunctionApi.getErrorString(temp)
                        if (errS.isNotEmpty()) {
                            TipDialog.show(mData, WaitDialog.TYPE.WARNING)
                        } else {
                            // 处理失败
                            WaitDialog.dismiss()
                            this@GroupNameSettingActivity.showToastLong("Failed to create")
                        }
                    } else {
                        // 添加成功
                        if (tempHashMap.containsKey("GroupId")) {
                            // Replaces the name-only model with one built from the id alone.
                            // Converting through Double handles both forms: "57.0" becomes 57.0
                            // and then 57, and "57" also becomes 57.
                            CommonInsUtil.setCurrentGroup(GroupItemModel(DevSn = tempHashMap["GroupId"].toString().toDouble().toInt()))
                        }
                        //关闭等待框
                        WaitDialog.dismiss()

                        // Because the dialog cannot be cancelled, the user must choose Add or
                        // Cancel, and both choices finish this screen.
                        MessageDialog.show(
                            this@GroupNameSettingActivity.getString(R.string.restor_tips_title),
                            "Group added successfully. Please select member(s) for this group.",
                            "Add",
                            "Cancel"
                        ).setOkButton(OnDialogButtonClickListener<MessageDialog?> { baseDialog, v ->
                            // 跳转到成员编辑
                            val addintent = Intent(
                                this@GroupNameSettingActivity,
                                GroupEditMemberActivity::class.java
                            )
                            // A value of 1 tells the member editor it was opened right after
                            // creating the group. GroupSettingActivity passes 0 to
                            // GroupMemberActivity.
                            addintent.putExtra("isFormCreatGroup", 1)
                            startActivity(addintent)
                            finish()
                            // Returning false lets the dialog close after the click.
                            false
                        }).setCancelButton(OnDialogButtonClickListener<MessageDialog?> { baseDialog, v ->
                            finish()
                            false
                        }).setCancelable(false).setMaxWidth(
                            this@GroupNameSettingActivity.resources.displayMetrics.widthPixels - 80
                        )
                    }

                }

            })
        }

    }

}
