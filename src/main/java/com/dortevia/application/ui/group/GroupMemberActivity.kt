/*
 * Shows which devices belong to the current group. It requests the group's device list on every
 * resume, parses each entry into a GroupMemberModel, and keeps every device plus the subset marked
 * Checked. Only the checked subset is shown, in a single-column grid. When nothing is checked an
 * add prompt is shown in place of the top-right button, and both controls open
 * GroupEditMemberActivity. The loading view's reload control shows the loader and repeats the
 * request.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.data.GroupMemberModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupMemberBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class GroupMemberActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupMemberBinding
    private var isFormCreatGroup = 0

    /**
     * Holds every device from the last successful response and is rebuilt from scratch on each
     * one.
     */
    private var totalDeviceListArray: ArrayList<GroupMemberModel>  = ArrayList<GroupMemberModel>()

    /**
     * Holds the devices whose Checked equals 1. This same list instance is handed to the adapter.
     */
    private var didSelectedListArray: ArrayList<GroupMemberModel> =ArrayList<GroupMemberModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Requesting on resume rather than only in onCreate lets changes made in
        // GroupEditMemberActivity show up when the user returns.
        memberDataRequest()
    }

    private fun initView() {
        binding.groupMemberTopNav.rightBtn?.setOnClickListener{
            startActivity(Intent(this,GroupEditMemberActivity::class.java))
        }
        binding.groupMemberAddMain.setOnClickListener{
            startActivity(Intent(this,GroupEditMemberActivity::class.java))
        }

        binding.groupMemberLoadingView.loadingReloadView.setOnClickListener {
            binding.groupMemberLoadingView.show(this)
            memberDataRequest()
        }
    }


    private fun recyclerViewConfig() {
        // A span count of 1 makes the grid a plain one-column list.
        binding.groupMemberListRecyclerview.layoutManager = GridLayoutManager(this,1)

        // A new adapter is built after every successful response, wrapping didSelectedListArray as
        // it stands then.
        binding.groupMemberListRecyclerview.adapter = object :
           QuickAdapter<GroupMemberModel>(this, didSelectedListArray, R.layout.view_group_menber_list_config_item) {
            override fun convert(holder: QuickViewHolder?, item: GroupMemberModel?, position: Int) {
                holder?.setIsRecyclable(false)
                holder?.setText(R.id.device_name, item?.deviceSn)
                // Checked equal to 1 shows the success icon. Any other value, or a null item,
                // shows the add background instead. Since only checked devices are listed, rows
                // normally show the success icon.
                holder?.setImageResource(R.id.group_member_as_sure,if (item != null) {
                    if (item.Checked == 1){
                        R.mipmap.success
                    }else {
                        R.drawable.add_make_sure_bg}
                } else {
                    R.drawable.add_make_sure_bg})
            }
        }
    }


    private fun memberDataRequest() {
        // The group is identified by the DevSn of the current group.
        HttpControl.get().getGroupMemberDeviceListPom(
            hashMapOf("GroupId" to CommonInsUtil.getCurrentGroup().DevSn),
            object : RequestCallBack {
                // On failure only the loader is hidden, and the lists and visible rows keep their
                // previous state.
                override fun onFailure(call: Call?, e: IOException?) {
                    runOnUiThread {
                        binding.groupMemberLoadingView.hide()
                    }
                }

                override fun onSuccess(call: Call?, response: Response?, result: String) {
                    val deviceInfoResponse = GsonUtils.toBean(JsonBase::class.java, result)
                    val params = GsonUtils.jsonStrToHashMap(result)

                    val error = deviceInfoResponse.error

                    // Error codes 0 and -1 both count as success. Any other code shows the
                    // server's message, or "No Report Data" when that message is empty. For error
                    // 5 the message is shown and the next block is skipped, so the list is not
                    // rebuilt.
                    if (error != 0 && deviceInfoResponse.error != -1) {
                        val message = FunctionApi.getErrorString(deviceInfoResponse)
                        if (message.isEmpty()) {
                            binding.groupMemberLoadingView.setMsgStr("No Report Data")
                            binding.groupMemberLoadingView.hide()
                        } else {
                            binding.groupMemberLoadingView.setMsgStr(FunctionApi.getErrorString(deviceInfoResponse))
                            binding.groupMemberLoadingView.hide()
                        }
                    }

                    if (deviceInfoResponse.error == 0 || deviceInfoResponse.error == -1) {
                        // If the response has no "list" key, both arrays keep their old contents,
                        // but recyclerViewConfig below still rebuilds the adapter from them.
                        if (params.containsKey("list")) {
                                val list =
                                    params["list"] as List<HashMap<String, Any>>
                                // Clearing both arrays first keeps repeated resumes from
                                // duplicating entries.
                                totalDeviceListArray.clear()
                                didSelectedListArray.clear()
                                for (li in list) {
                                    val deviceCode =
                                        li["DeviceCode"] as String
                                    val deviceSn =
                                        li["deviceSn"] as String
                                    val deviceModel =
                                        li["DeviceModel"] as String
                                    val checked =
                                        li["Checked"].toString().toDouble()
                                            .toInt()
                                    val groupId =
                                        li["GroupId"].toString().toDouble()
                                            .toInt()

                                    val groupMemberModel = GroupMemberModel(
                                        deviceCode,
                                        deviceSn,
                                        deviceModel,
                                        checked,
                                        groupId
                                    )
                                    totalDeviceListArray.add(
                                        groupMemberModel
                                    )
                                    //选择过的放入数组里
                                    if (groupMemberModel.Checked == 1) {
                                        didSelectedListArray.add(
                                            groupMemberModel
                                        )
                                    }
                                }

                                //设备列表为空时候逻辑
                            if (totalDeviceListArray.size == 0 ) {
                                binding.groupMemberTopNav.rightBtn?.setVisibility(View.GONE)
                                binding.groupMemberLoadingView.setMsgStr("No Report Data")
                                binding.groupMemberLoadingView.hide()
                                // Returning here skips recyclerViewConfig, so the previous adapter
                                // and rows stay in place while the empty message is set.
                                return
                            } else {
                                // With no checked device the add prompt is shown and the top
                                // button hidden, and with at least one checked device it is the
                                // other way round.
                                if (didSelectedListArray.size == 0){
                                    binding.clAdd.setVisibility(View.VISIBLE)
                                binding.groupMemberTopNav.rightBtn?.setVisibility(View.GONE)
                                } else {
                                    binding.clAdd.setVisibility(View.GONE)
                                    binding.groupMemberTopNav.rightBtn?.setVisibility(View.VISIBLE)
                                }

                                binding.groupMemberLoadingView.setMsgStr("");
                                // INVISIBLE rather than GONE keeps the loading view's space in the
                                // layout.
                                binding.groupMemberLoadingView.setVisibility(View.INVISIBLE)
                            }
                        }

                                // Runs for every success code, whether or not a list was present.
                                recyclerViewConfig()
                    }
                }

            }
        )
    }

}
