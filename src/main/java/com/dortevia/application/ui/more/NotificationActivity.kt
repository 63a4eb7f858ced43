/*
 * Shows the signed-in user's notifications in a pull-to-refresh list, built from a saved copy and
 * then from messages fetched from the server. initData clears the shared messageModelArray and
 * refills it from the object saved under the user's email plus "Notification". It then asks the
 * server, stores each fetched message in NotificationDatabase, sorts the list newest first, saves
 * it back and calls refreshUI to push it into the adapter on the main thread. Device-authorization
 * rows ("DEV_AUTH") get accept and reject buttons that call authorizationType, and a long press on
 * any row offers deletion through deleteMsgAction.
 */
package com.dortevia.application.ui.more

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickMultiSupport
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.NotificationMsgModel
import com.dortevia.application.db.NotificationDatabase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.application.utils.ObjectSaveUtils
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityNotificationBinding
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class NotificationActivity : BaseActivity(),
    QuickMultiSupport<NotificationMsgModel> {
    private lateinit var binding: ActivityNotificationBinding

    /**
     * One list is shared by the adapter, loading, authorization and deletion, so the positions the
     * adapter passes out index straight into it.
     */
    private val messageModelArray = ArrayList<NotificationMsgModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // initData starts the request before initView installs the adapter; refreshUI later casts
        // that adapter, so it relies on the callback arriving after initView has run.
        initData()
        initView()
    }

    private fun initView() {
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        // Only pull-down is used, and it reruns initData, which rebuilds the whole list from the
        // saved copy and the server.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            initData()
        }
        binding.notificationRecyc.layoutManager = GridLayoutManager(this, 1)
        val quickAdapter: QuickAdapter<NotificationMsgModel> = object :
            QuickAdapter<NotificationMsgModel>(this, messageModelArray, this) {
            override fun convert(
                holder: QuickViewHolder?,
                item: NotificationMsgModel?,
                position: Int
            ) {
                // Time is stored in seconds, so it is scaled to milliseconds: a time of 1000
                // becomes 1000000 ms.
                val date = Date(item?.time!!*1000)
                // The pattern puts four spaces between the date and the time.
                val sdf = SimpleDateFormat("yyyy-MM-dd    HH:mm")
                val dateStr = sdf.format(date)
                // Both tests pick the same rows, because getItemViewType returns 0 exactly when
                // msgType is "DEV_AUTH".
                if (holder?.itemViewType == 0 || item?.msgType == "DEV_AUTH") {
                    val msgContent = "Sub-owner authorazation request from ${item?.fromUserEmail}.If you approve it," +
                            "He/She will be to control the device(${item?.devSn})through Contoso Home Battery"
                    holder?.setText(R.id.tv_msg, msgContent)
                    holder?.setText(R.id.tv_day_and_time, dateStr)
                    // isAccepted 0 means pending and shows the buttons; 1 shows "Accepted"; any
                    // other non-zero value, including 2 and the -1 set after a failed request,
                    // shows "Rejected".
                    if (item?.isAccepted != 0) {
                        holder?.setVisible(R.id.tv_accepted, View.VISIBLE)
                        holder?.setVisible(R.id.ll, View.GONE)
                        val acceptTv =
                            if (item?.isAccepted == 1)
                                "Accepted"
                            else
                                "Rejected"
                        holder?.setText(R.id.tv_accepted, acceptTv)
                    } else {
                        holder?.setVisible(R.id.ll, View.VISIBLE)
                        holder?.setVisible(R.id.tv_accepted, View.GONE)
                        holder?.setOnClickListener(R.id.tv_reject) {
                            Log.i("NotificationActivity", "Reject button 被点击")
                            // The item is marked before the request. authorizationType then
                            // overwrites the mark with the outcome, or with -1 on error.
                            item?.isAccepted = 2
                            authorizationType(2, position)
                        }
                        holder?.setOnClickListener(R.id.btn_accept) {
                            Log.i("NotificationActivity", "Accept button 被点击")

                            item?.isAccepted = 1
                            authorizationType(1, position)
                        }
                    }
                }
                Log.i("NotificationActivity","position: ----- "+position+"type:======"+holder?.itemViewType)

                // Every row gets the long-press handler, and deletion uses the position captured
                // when the row was bound.
                holder?.setOnLongClickListener {
                    Log.i("NotificationActivity", "触发长按交互按钮")
                    MessageDialog.show(
                        getString(R.string.restor_tips_title),
                        "Are you sure you want to delete this message?",
                        "Delete",
                        "Cancel"
                    )
                        .setOkButton { baseDialog: MessageDialog?, v: View? ->
                            deleteMsgAction(position)
                            false
                        }
                        .setCancelButton { baseDialog: MessageDialog?, v: View? -> false }
                        .setCancelable(false)
                        .setMaxWidth(applicationContext.resources.displayMetrics.widthPixels - 80)
                    return@setOnLongClickListener true
                }

                // Plain rows show only the message description and the formatted time.
                if (holder?.itemViewType == 1) {
                    holder?.setText(R.id.tv_msg, item?.msgDesc)
                    holder?.setText(R.id.tv_day_and_time, dateStr)
                }
            }
        }
        binding.notificationRecyc.adapter = quickAdapter
    }

    private fun initData() {
        // The list is emptied first, so each load or refresh rebuilds it from scratch.
        messageModelArray.clear()
        val curName = SharedPreferencesUtil.get().getUserEmail()
        NotificationDatabase().selectMessage(this, curName)
        var tempArr: java.util.ArrayList<NotificationMsgModel>? = null
        // A missing or wrongly typed saved object is caught here, leaving tempArr null, so the
        // list starts empty.
        try {
            tempArr = ObjectSaveUtils().getObject(this, "${curName}Notification") as ArrayList<NotificationMsgModel>
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (tempArr != null && tempArr.isNotEmpty()) {
            messageModelArray.addAll(tempArr)
        }
        FunctionApi.getNotificationPom(object : RequestCallBack {
            override fun onSuccess(call: Call, response: Response, data: String) {
                binding.refreshLayout.finishRefresh()
                val hashMap = GsonUtils.jsonStrToHashMap(data)
                if (hashMap.containsKey("Message")) {
                    // If "Message" is not a list, the cast fails and an empty list is used.
                    // Nothing is added, but the list is still sorted, saved and shown.
                    val msgArr: ArrayList<HashMap<String,Any>> = try {
                        hashMap["Message"] as ArrayList<HashMap<String, Any>>
                    } catch (e: Exception) {
                        ArrayList()
                    }
                    msgArr.forEach{
                        // Each absent key falls back to "" for text fields or -1 for numeric ones.
                        val toUserEmail: String = if(it.containsKey("ToUserEmail")) (it["ToUserEmail"] as String) else ""
                        // Numbers pass through their string form and a Double, so both 42 and 42.0
                        // are accepted: "42.0" becomes 42.0 and then 42.
                        val toUserId: Int = if(it.containsKey("ToUserID")) (it["ToUserID"].toString().toDouble().toInt()) else -1
                        val fromUserEmail: String = if(it.containsKey("FromUserEmail")) (it["FromUserEmail"] as String) else ""
                        val fromUserId: Int = if(it.containsKey("FromUserId")) (it["FromUserId"].toString().toDouble().toInt()) else -1
                        val devName: String = if(it.containsKey("DevName")) (it["DevName"] as String) else ""
                        val devDesc: String = if(it.containsKey("DevDesc")) (it["DevDesc"] as String) else ""
                        val devId: Int = if(it.containsKey("DevId")) (it["DevId"].toString().toDouble().toInt()) else -1
                        val fromUserName: String = if(it.containsKey("FromUserName")) (it["FromUserName"] as String) else ""
                        val msgType: String = if(it.containsKey("MsgType")) (it["MsgType"] as String) else ""
                        val msgDesc: String = if(it.containsKey("MsgDesc")) (it["MsgDesc"] as String) else ""
                        // Time is read in seconds, matching the scaling in convert; a missing
                        // value gives -1.
                        val time: Long = if(it.containsKey("Time")) (it["Time"].toString().toDouble().toLong()) else -1
                        val devSn: String = if(it.containsKey("DevSn")) (it["DevSn"] as String) else ""
                        // The raw message map is kept as JSON in the model, and authorizationType
                        // later sends it back through getDataJson.
                        val dataJson: String = JsonParseUtil().parseObject2String(it)
                        val msgModel = NotificationMsgModel(
                            toUserEmail,
                            toUserId,
                            fromUserEmail,
                            fromUserId,
                            devName,
                            devDesc,
                            devId,
                            fromUserName,
                            msgType,
                            msgDesc,
                            time,
                            0,
                            devSn,
                            dataJson
                        )
                        NotificationDatabase().insertMessage(this@NotificationActivity, msgModel)
                        messageModelArray.add(msgModel)
                    }
                    // Sorts newest first by time, e.g. times 100, 300, 200 end up as 300, 200,
                    // 100.
                    if (messageModelArray.size > 1) {
                        messageModelArray.sortByDescending { it.time }
                    }
                    // Saves under the same key that initData reads, so the next opening starts
                    // from this list.
                    ObjectSaveUtils().saveObject(
                        this@NotificationActivity,
                        "${curName}Notification",
                        messageModelArray
                    )
                    Log.i("remote request", "-------------")
                }
                // refreshUI runs whether or not the response held "Message".
                refreshUI()
            }

            override fun onFailure(call: Call, e: IOException) {
                binding.refreshLayout.finishRefresh()
                // On failure the list still holds the saved copy, and refreshUI shows it.
                showToastLong(R.string.No_Internet).iconError()
                refreshUI()
            }
        })
    }

    private fun refreshUI(){
        runOnUiThread {         //在主线程内执行UI的操作
            // When the list is empty, the placeholder is raised and pull-to-refresh is switched
            // off until the list is rebuilt elsewhere.
            if (messageModelArray.isEmpty()) {
                binding.llNoNotifiy.visibility = View.VISIBLE
                binding.llNoNotifiy.bringToFront()
                binding.refreshLayout.setEnableRefresh(false)
            } else {
                binding.llNoNotifiy.visibility = View.GONE
                binding.refreshLayout.setEnableRefresh(true)
            }
            val quickAdapter =
                binding.notificationRecyc.adapter as QuickAdapter<NotificationMsgModel>
            // Hands the shared list itself to the adapter.
            quickAdapter.replaceAll(messageModelArray)
        }
    }

    /**
     * Two row types: 0 for "DEV_AUTH" and 1 for everything else. This must stay in step with
     * getViewTypeCount and getLayoutId.
     */
    override fun getItemViewType(data: NotificationMsgModel?): Int {
        return if (data?.msgType == "DEV_AUTH") 0 else 1
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getLayoutId(data: NotificationMsgModel?): Int {
        return if (data?.msgType == "DEV_AUTH") R.layout.item_notify_1 else R.layout.item_notify_2
    }

    /**
     * Every item spans the full row; the grid has one column anyway.
     */
    override fun isSpan(data: NotificationMsgModel?): Boolean {
        return true
    }

    /**
     * type 1 accepts and type 2 denies; any other value sends no "Action" parameter.
     */
    fun authorizationType(type: Int, position: Int) {
        WaitDialog.show("Loading...")
        val model = messageModelArray[position]
        val params = HashMap<String,Any>()
        val dataJson: String = JsonParseUtil().getDataJson(messageModelArray,position)
        params["Data"] = dataJson
        if (type==1){
            params["Action"] = "Accecpt"
        }
        if (type == 2){
            params["Action"] = "Deny"
        }
        FunctionApi.grantDeviceAuthPom(params, object : RequestCallBack{
            override fun onSuccess(call: Call, response: Response, data: String) {
                val hashMap = GsonUtils.jsonStringToHashMap(data)
                // A response without "Error" counts as success. A non-zero code is looked up in
                // getErrorMap by its string, e.g. 3.0 becomes "3", and falls back to "Operation
                // failed"; the item is then marked -1.
                if ( hashMap.containsKey("Error")){
                    var code = hashMap["Error"].toString().toDouble().toInt()
                    if (code != 0) {     //失败
                        code = hashMap["Error"].toString().toDouble().toInt()
                        var errorMsg: String
                        if (FunctionApi.getErrorMap().containsKey(code.toString())) {
                            errorMsg = FunctionApi.getErrorMap().get(code.toString()).toString()
                        } else {
                            errorMsg = "Operation failed"
                        }
                        TipDialog.show(errorMsg, WaitDialog.TYPE.WARNING)
                        model?.isAccepted = -1
                    }else{
                        model?.isAccepted = type
                        TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                    }
                }
                else{
                    model?.isAccepted = type
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                }
                // The stored row is found by devId and time. The whole list is then saved, so the
                // database and the saved copy both keep the new state.
                NotificationDatabase().updateMessage(this@NotificationActivity,model?.isAccepted!!,model.devId , model.time)
                ObjectSaveUtils().saveObject(
                    this@NotificationActivity,
                    "${SharedPreferencesUtil.get().getUserEmail()}Notification",
                    messageModelArray
                )
                // Redraws on the main thread so the row swaps its buttons for the result text.
                runOnUiThread {
                    val quickAdapter = binding.notificationRecyc.adapter as QuickAdapter<NotificationMsgModel>
                    quickAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                // -1 is kept only in memory on this path; nothing is written to the database or
                // the saved copy.
                model?.isAccepted = -1
            }

        })
    }

    /**
     * Removes the item at the adapter position, deletes its database row by devId and time, saves
     * the shortened list, and updates the empty state the same way refreshUI does, without
     * switching threads.
     */
    fun deleteMsgAction(position: Int){
        val model = messageModelArray[position]
        messageModelArray.removeAt(position)
        NotificationDatabase().deleteMessage(this, model?.devId!!, model.time)
        ObjectSaveUtils().saveObject(
            this, "${SharedPreferencesUtil.get(
            ).getUserEmail()}Notification", messageModelArray
        )
        if (messageModelArray.isEmpty()) {
            binding.llNoNotifiy.visibility = View.VISIBLE
            binding.llNoNotifiy.bringToFront()
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.llNoNotifiy.visibility = View.GONE
            binding.refreshLayout.setEnableRefresh(true)
        }
        val quickAdapter =
            binding.notificationRecyc.adapter as QuickAdapter<NotificationMsgModel>
        quickAdapter.replaceAll(messageModelArray)
    }
}
