/*
 * Screen for choosing which devices belong to the current group. On creation it wires the views
 * and then fetches the group's device list. The response fills totalDeviceListArray and seeds
 * didSelectedListArray with every entry whose Checked flag is 1. Tapping a row flips that flag and
 * adds the item to, or removes it from, the selection, and the search box narrows the shown rows
 * by device serial. Submit sends the selected serials with the group id, and after a successful
 * save it opens the home screen when the screen was started with isFormCreatGroup set to 1.
 */
package com.dortevia.application.ui.group

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager

import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.GroupMemberModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.HomeRootViewActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityGroupEditMemberBinding

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

class GroupEditMemberActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupEditMemberBinding

    /**
     * Read from the intent extra of the same name, defaulting to 0; only the value 1 makes a
     * successful save go on to HomeRootViewActivity.
     */
    private var isFormCreatGroup: Int = 0

    /**
     * Holds the full list from the last fetch. The adapter is built on this same list object, and
     * the search filter reads from it.
     */
    private val totalDeviceListArray: ArrayList<GroupMemberModel> = ArrayList()

    /**
     * Holds the items currently ticked; saveConfig submits their serials. It is cleared and
     * rebuilt on each fetch.
     */
    val didSelectedListArray: ArrayList<GroupMemberModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupEditMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        memberDataRequest()
    }

    private fun initView() {

        isFormCreatGroup = intent.getIntExtra("isFormCreatGroup", 0)

        // Retry shows the loading view again and repeats the whole fetch.
        binding.groupEditMemberLoadingView.loadingReloadView.setOnClickListener {
            binding.groupEditMemberLoadingView.show(this@GroupEditMemberActivity)

            memberDataRequest()
        }

        binding.btSubmit.setOnClickListener {
            saveConfig()
        }

        val managerInputMethod = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        managerInputMethod.hideSoftInputFromWindow(binding.groupEditetSearch.windowToken, 0)

        binding.groupEditetSearch.addTextChangedListener(object : TextWatcher { //搜索过滤输入框
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Empty text restores the full list. Otherwise only rows whose deviceSn contains the
            // text are kept, and the match is case-sensitive, so "A1" matches "XA12" but not
            // "xa12".
            override fun afterTextChanged(s: Editable) {
                val spdList: ArrayList<GroupMemberModel>

                if (TextUtils.isEmpty(s.toString())) {
                    spdList = totalDeviceListArray
                } else {
                    spdList = ArrayList()

                    val deviceNameStr: String = s.toString()

                    for (spd in totalDeviceListArray) {
                        if (spd.deviceSn.toString().contains(deviceNameStr)) {
                            spdList.add(spd)
                        }
                    }
                }

                val adapterGroup = binding.groupEditMemberListRecyclerview.adapter as QuickAdapter<GroupMemberModel>
                adapterGroup.replaceAll(spdList)
            }
        })

        binding.groupEditMemberListRecyclerview.layoutManager = GridLayoutManager(this, 1)
        binding.groupEditMemberListRecyclerview.adapter = object : QuickAdapter<GroupMemberModel>(
            this,
            totalDeviceListArray,
            R.layout.view_group_menber_list_config_item
        ) {
            override fun convert(
                holder: QuickViewHolder?,
                item: GroupMemberModel?,
                position: Int
            ) {
                holder?.setText(R.id.device_name, item?.deviceSn)

                // The tick icon comes from the model's Checked flag, so rows rebound after
                // filtering keep their selection state.
                holder?.setImageResource(
                    R.id.group_member_as_sure,
                    if (item != null && item.Checked == 1) {
                        R.mipmap.success
                    } else {
                        R.drawable.add_make_sure_bg
                    }
                )

                // An unchecked item becomes checked and is appended to the selection; anything
                // else, including a null item, is unchecked and removed. The flag lives on the
                // shared model object, so the filtered and full lists stay in step.
                holder?.setOnClickListener(
                    View.OnClickListener {
                        if (item != null && item.Checked == 0) {
                            holder.setImageResource(R.id.group_member_as_sure, R.mipmap.success)
                            item.Checked = 1
                            didSelectedListArray.add(item)
                        } else {
                            holder?.setImageResource(R.id.group_member_as_sure, R.drawable.add_make_sure_bg)
                            item?.Checked = 0
                            didSelectedListArray.remove(item)
                        }
                    })
            }

            // Only logs, then defers to the base implementation.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
                Log.i("GroupEditMemberActivity", "RecycleView 滑动了-------");

                return super.getDropDownView(position, convertView, parent)
            }
        }
    }

    private fun memberDataRequest() {
        // Clears any earlier message before the new request.
        binding.groupEditMemberLoadingView.setMsgStr("")

        val hasHashMap: HashMap<String, Any> = hashMapOf()
        // The current group's DevSn is sent as GroupId.
        hasHashMap["GroupId"] = CommonInsUtil.getCurrentGroup().DevSn

        HttpControl.get().getGroupMemberDeviceListPom(hasHashMap, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure only hides the loading view and shows no message.
                runOnUiThread(kotlinx.coroutines.Runnable {
                    binding.groupEditMemberLoadingView.hide()
                })
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                // The body is parsed twice: once for the error code and once as a map holding the
                // list.
                val error = GsonUtils.toBean(JsonBase::class.java, result)
                val jsonMap: HashMap<String, Any> = GsonUtils.jsonStrToHashMap(result)

                // An error of -1 shows nothing here and is handled like success below. Any other
                // non-zero code shows the detail string, or "No Report Data" when that string is
                // empty.
                if (error.error != 0) {
                    if (error.error == -1) {

                    } else {
                        val errorDetail = FunctionApi.getErrorString(error)
                        if (errorDetail.isEmpty()) {
                            binding.groupEditMemberLoadingView.setMsgStr("No Report Data")
                        } else {
                            binding.groupEditMemberLoadingView.setMsgStr(errorDetail)
                        }
                        binding.groupEditMemberLoadingView.show(this@GroupEditMemberActivity)
                    }
                }

                // Only codes 0 and -1 read the list. When the "list" key is absent, the adapter is
                // still refreshed with the data already held.
                if ((error.error == 0 || error.error == -1)) {
                    if (jsonMap.containsKey("list")) {
                        val hasHashMap: List<HashMap<String, Any>> = jsonMap.get("list") as List<HashMap<String, Any>>

                        // Both lists are cleared before rebuilding so that a repeat fetch does not
                        // duplicate entries.
                        totalDeviceListArray.clear()
                        didSelectedListArray.clear()
                        for (hashMap in hasHashMap) {
                            // Numeric fields are read as text before conversion, so a value of 1.0
                            // becomes "1.0" and then 1. A missing key becomes "null", and parsing
                            // it throws.
                            val gpModel = GroupMemberModel(
                                hashMap["DeviceCode"].toString(),
                                hashMap["deviceSn"].toString(),
                                hashMap["DeviceModel"].toString(),
                                hashMap["Checked"].toString().toDouble().toInt(),
                                hashMap["GroupId"].toString().toDouble().toInt()
                            )

                            totalDeviceListArray.add(gpModel)

                            if (gpModel.Checked == 1) {
                                didSelectedListArray.add(gpModel)
                            }
                        }

                        // An empty list shows the no-data message and returns before the adapter
                        // refresh.
                        if (totalDeviceListArray.isEmpty() == true) {
                            binding.groupEditMemberLoadingView.setMsgStr("No Report Data")
                            binding.groupEditMemberLoadingView.show(this@GroupEditMemberActivity)

                            return
                        } else {
                            binding.groupEditMemberLoadingView.setMsgStr("")
                            binding.groupEditMemberLoadingView.visibility = View.INVISIBLE
                        }
                    }

                    val quickAdaapter = binding.groupEditMemberListRecyclerview.adapter as QuickAdapter<GroupMemberModel>
                    quickAdaapter.replaceAll(totalDeviceListArray)
                }
            }
        })
    }

    private fun saveConfig() {
        // The wait dialog stays up until a result replaces it with a tip or dismisses it.
        WaitDialog.show("Setting...")

        val hasHashMap = hashMapOf<String, Any>()
        hasHashMap["Target"] = 7

        val devListArray: ArrayList<String> = ArrayList()
        // Only serials are sent, in the order the items were loaded or ticked.
        for (spMdel in didSelectedListArray) {
            devListArray.add(spMdel.deviceSn)
        }

        hasHashMap["DevList"] = devListArray
        hasHashMap["GroupID"] = CommonInsUtil.getCurrentGroup().DevSn

        HttpControl.get().updateGroupPom(hasHashMap, object : RequestCallBack {
            override fun onFailure(call: Call, e: IOException) {
                // The no-internet error tip replaces the wait dialog.
                runOnUiThread {
                    TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                }
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val error = GsonUtils.toBean(JsonBase::class.java, result)
                GsonUtils.jsonStrToHashMap(result)

                // A non-zero code shows the server's raw msg as a warning when FunctionApi yields
                // a detail string. Otherwise it closes the wait dialog and shows a long toast.
                if (error.error != 0) {
                    val msg = error.msg

                    val errorDetail = FunctionApi.getErrorString(error)
                    if (errorDetail.isEmpty()) {
                        WaitDialog.dismiss()
                        showToastLong(getString(R.string.fail_load_data_default))
                    } else {
                        TipDialog.show(msg, WaitDialog.TYPE.WARNING)
                    }
                } else {
                    // Navigation happens only when the screen was opened from group creation;
                    // otherwise it stays on this screen.
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)

                    if (isFormCreatGroup == 1) {
                        startActivity(Intent(this@GroupEditMemberActivity, HomeRootViewActivity::class.java))
                    }
                }
            }
        })
    }
}
