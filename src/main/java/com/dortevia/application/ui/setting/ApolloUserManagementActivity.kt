/*
 * Shows the current device's users in four expandable groups (Owner, Sub-User, Installer, Channel
 * Installer), and lets rows be deleted through a swipe menu or have their device access switched.
 * Each resume, pull-to-refresh or reload tap calls loadData, which first gives the adapter empty
 * placeholder groups in installDataSource and then rebuilds that list from the server reply. The
 * child binding in configView and swipeMenuCreator both choose behaviour by group index, so they
 * rely on the group order loadData builds. A delete from the swipe menu is confirmed in a dialog
 * and then sent by deleteApolloUserRequest; a switch tap goes to switchDeviceAuthRequest, which
 * puts the switch back if the request fails or is refused.
 */
package com.dortevia.application.ui.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.ExpandedAdapter
import com.dortevia.application.data.ApolloUserGroup
import com.dortevia.application.data.ApolloUserGroupMember
import com.dortevia.application.data.JsonApolloUserManagementModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpControl
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityApolloUserManagermentBinding
import com.yanzhenjie.recyclerview.ExpandableAdapter
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.io.IOException
import java.util.HashMap
import okhttp3.Call
import okhttp3.Response

class ApolloUserManagementActivity : BaseActivity() {
    lateinit var binding:ActivityApolloUserManagermentBinding
    /**
     * Toggled by the left nav button; while true, rows in groups 1 and 2 show the delete icon.
     * loadData sets it back to false when there are no sub-users and no installers.
     */
    var isEdit = false
    private var mAdapter: ExpandedAdapter? = null
    private var TYPE_PARENT = 1000_0000
    /**
     * Compared with the adapter's getItemViewType result in swipeMenuCreator; if it does not match
     * the type the adapter reports for child rows, no row ever gets a delete menu.
     */
    private var TYPE_CHILD = 2000_0000
    private var ownerDataSource = java.util.ArrayList<ApolloUserGroup>()
    private var subUserDataSource = java.util.ArrayList<ApolloUserGroup>()
    /**
     * The group list handed to the adapter. loadData clears and refills it on every load, and
     * deleteApolloUserRequest looks members up in it by group and child index.
     */
    private var installDataSource = java.util.ArrayList<ApolloUserGroup>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityApolloUserManagermentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configView();

    }
    /**
     * Reloads every time the screen returns to the front, for example after
     * ApolloUserSubManagementActivity closes; mode 1 skips the full-screen loading view.
     */
    override fun onResume() {
        super.onResume()
        loadData(1)
    }
    private fun configView(){
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshLayout.finishRefresh()
            loadData(1)
        }
        binding.apolloRecycleview.setSwipeMenuCreator(swipeMenuCreator)
        binding.apolloRecycleview.setOnItemMenuClickListener(mMenuItemClickListener)
        binding.apolloRecycleview.layoutManager = LinearLayoutManager(this)
        mAdapter = object :ExpandedAdapter(this){
            override fun bindChildHolder(holder: ExpandableAdapter.ViewHolder,parentPosition: Int,position: Int) {
                super.bindChildHolder(holder, parentPosition, position)
                // Owner rows act as navigation rows: no switch, no delete icon, a forward arrow,
                // and a tap opens the sub-management screen. The early return keeps them from
                // getting the listeners below.
                if (parentPosition == 0){
                    holder.itemView.findViewById<View>(R.id.ll_sw).visibility  = View.GONE
                    holder.itemView.findViewById<View>(R.id.apollo_delete_icon).visibility  = View.GONE
                    holder.itemView.findViewById<View>(R.id.set_sigle_line_to_next_imgview).visibility  = View.VISIBLE
                    holder.itemView.setOnClickListener {
                        startActivity(Intent(this@ApolloUserManagementActivity,ApolloUserSubManagementActivity::class.java))
                    }
                    return
                }
                // Channel Installer rows are read-only: both controls are hidden and no listeners
                // are attached.
                if (parentPosition == 3){
                    holder.itemView.findViewById<View>(R.id.ll_sw).visibility  = View.GONE
                    holder.itemView.findViewById<View>(R.id.apollo_delete_icon).visibility  = View.GONE
                    return
                }
                // Only Sub-User rows (group 1) show the access switch. Installer rows (group 2)
                // can show only the delete icon.
                holder.itemView.findViewById<View>(R.id.ll_sw).visibility  = if (parentPosition ==1){ View.VISIBLE }else View.GONE
                holder.itemView.findViewById<View>(R.id.apollo_delete_icon).visibility  = if (isEdit) View.VISIBLE else View.GONE

                holder.itemView.findViewById<ImageView>(R.id.apollo_delete_icon).setOnClickListener {
                    Log.i("点击了"+parentPosition,"测试成功")
                    // The icon opens the same right swipe menu a swipe would, so deletion still
                    // goes through mMenuItemClickListener and its confirmation.
                    binding.apolloRecycleview.smoothOpenRightMenu(holder.getBindingAdapterPosition());
                }
                holder.itemView.findViewById<Switch>(R.id.ll_sw).setOnClickListener {
                    Log.i("Switch"+parentPosition,"点击了测试成功$position")
                    // By the time the click listener runs, the switch has already flipped, so the
                    // request sends the new state.
                    switchDeviceAuthRequest(holder as ExpandedAdapter.ChildHolder)
                }
            }
        }

        binding.apolloRecycleview.adapter = mAdapter
        binding.groupMemberTopNav.rLeftBtn?.setOnClickListener {
            isEdit = !isEdit
            binding.groupMemberTopNav.rLeftBtn!!.text = if (isEdit) "Cancel" else "Edit"
            // A full rebind is needed because the delete-icon visibility is set only in
            // bindChildHolder.
            mAdapter?.notifyDataSetChanged()
        }
        binding.apolloLoadingView.loadingReloadView.setOnClickListener {
            // Mode 0 shows the loading overlay again while retrying.
            loadData(0)
        }
    }
    private val swipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int ->
        val width = resources.getDimension(R.dimen.dp_100).toInt()
        val deleteItem = SwipeMenuItem(this)
            .setBackground(R.drawable.selector_red)
            .setText("Delete")
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // The third lambda argument is used as an adapter position here: it is passed to
            // getItemViewType and parentItemPosition.
            var itemtype = mAdapter?.getItemViewType(viewType)
            if (itemtype != TYPE_CHILD)return@SwipeMenuCreator;

            // A child row in group 0 or 3 gets an empty right menu and cannot be swiped to delete.
            // Only groups 1 and 2 reach addMenuItem.
            if (mAdapter?.parentItemPosition(viewType) == 0) return@SwipeMenuCreator
            if (mAdapter?.parentItemPosition(viewType) == 3) return@SwipeMenuCreator
            swipeRightMenu.addMenuItem(deleteItem)
    }
    private val mMenuItemClickListener =
        OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            val direction = menuBridge.direction // 左侧还是右侧菜单。
            // Turns the flat adapter position into a group index and a child index inside that
            // group; both are captured by the OK callback below.
            val group = mAdapter!!.parentItemPosition(adapterPosition)
            val position = mAdapter!!.childItemPosition(adapterPosition)
            val menuPosition = menuBridge.position // Item菜单，左侧0-N，或者右侧0-N
            // Only the right menu ever has an item (the single Delete entry), so menuPosition is
            // not needed to tell actions apart.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                MessageDialog.show("Tips", "Are you sure you want to delete the sub-user?",  "Delete", "Cancel")
                    .setOkTextInfo(TextInfo().setFontSize(px24Value.toInt()).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX).setFontColor(ContextCompat.getColor(this, R.color.app_red)))
                    .setOkButton { baseDialog: MessageDialog?, v: View? ->
                        deleteApolloUserRequest(group,position)
                        // Returning false lets the dialog close after the delete request has
                        // started.
                        false
                    }
                    .setCancelButton { baseDialog: MessageDialog?, v: View? -> false }
                    .setCancelable(false)
                    .setMaxWidth(this.resources.displayMetrics.widthPixels - 80)
            }
        }

    /**
     * data (0:初始化 1:下拉刷新)
     */
    private fun loadData(data: Int){
        // The list is emptied at once, so until the reply arrives the adapter sees only the
        // placeholders added below.
        installDataSource.clear()
        if (data == 0){
            binding.apolloLoadingView.show(this)
            binding.apolloLoadingView.bringToFront()
        }
        var subUserMemberList = ArrayList<ApolloUserGroupMember>()
        var ownerMemberList = ArrayList<ApolloUserGroupMember>()
        var installMemberList = ArrayList<ApolloUserGroupMember>()
        var channelMemberList = ArrayList<ApolloUserGroupMember>()
        // Empty groups shown until the request completes
        val placeholderMemberList = ArrayList<ApolloUserGroupMember>()
        // All four groups share one empty list instance. They only keep the four headers on screen
        // and must not be added to.
        installDataSource.add(ApolloUserGroup("Owner",placeholderMemberList))
        installDataSource.add(ApolloUserGroup("Sub-User",placeholderMemberList))
        installDataSource.add(ApolloUserGroup("Installer",placeholderMemberList))
        installDataSource.add(ApolloUserGroup("Channel Installer",placeholderMemberList))
        mAdapter?.setGroupList(installDataSource)
        FunctionApi.getGrandedusersPom(object : RequestCallBack{
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    // A non-null call is treated as no connection; a null call gets the generic
                    // load-failure text.
                    if (call != null) { // 网络没连接
                        binding.apolloLoadingView.msgStr = getString(R.string.No_Internet)
                    } else { // 被请求方的错误
                        binding.apolloLoadingView.msgStr = getString(R.string.fail_load_data_default)
                    }
                    // After a failure installDataSource still holds the four empty placeholders.
                    binding.apolloLoadingView.hide()
                }
            }
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val groupAndCamera = GsonUtils.toBean(JsonApolloUserManagementModel::class.java, result)
                // Any non-zero error goes to the else branch, which shows a warning and leaves the
                // placeholders in place.
                if (groupAndCamera.error == 0) {
                    if (groupAndCamera.list != null) {
                        val bean = groupAndCamera.list
                        // Cleared only when list is non-null, so a success reply without a list
                        // keeps the placeholders. Groups are added back only for the sections that
                        // are present, and each group's index moves with them.
                        installDataSource.clear()
                        if (bean?.user != null) {
                            val itemDataList = bean.user
                            var ownerMember = ownerMemberList
                            itemDataList?.forEachIndexed { index, ApolloUserList ->
                                var member =
                                    ApolloUserGroupMember(ApolloUserList.userName,ApolloUserList.email,ApolloUserList.isOwner,ApolloUserList.id,ApolloUserList.auth == 1)
                                // Members are split on isOwner == 1. For example, users A (isOwner
                                // 1), B and C (isOwner 0) give Owner [A] and Sub-User [B, C]. The
                                // auth flag becomes true only when auth equals 1.
                                if (ApolloUserList.isOwner == 1){
                                    ownerMember.add(member)
                                }else{
                                    subUserMemberList.add(member)
                                }
                            }
                            // Sorts ascending by email in plain String order, which is
                            // case-sensitive: "bob@x" and "Amy@x" end up as [Amy@x, bob@x]. The
                            // size check only skips sorting lists that have zero or one member.
                            if (subUserMemberList.size > 1) {
                                subUserMemberList
                                    .sortWith(compareBy{ it.email })
                            }
                            if (ownerMember.size > 1) {
                                ownerMember
                                    .sortWith(compareBy{ it.email })
                            }
                            var subUserGroup = ApolloUserGroup("Sub-User",subUserMemberList)
                            var ownerGroup = ApolloUserGroup("Owner",ownerMember)
                            // Owner is added before Sub-User so they sit at indices 0 and 1, the
                            // positions bindChildHolder and swipeMenuCreator test for.
                            installDataSource.add(ownerGroup)
                            installDataSource.add(subUserGroup)
                        }
                        if (bean?.installer != null) {
                            val itemDataList = bean.installer
                            itemDataList?.forEachIndexed { index, ApolloUserList ->
                                var member =
                                    ApolloUserGroupMember(ApolloUserList.userName,ApolloUserList.email,ApolloUserList.isOwner,ApolloUserList.id,ApolloUserList.auth == 1)
                                installMemberList.add(member)
                            }
                            if (installMemberList.size > 1) {
                                installMemberList
                                    .sortWith(compareBy{ it.email })
                            }
                            var subUserGroup = ApolloUserGroup("Installer",installMemberList)
                            installDataSource.add(subUserGroup)
                        }
                        if (bean?.channel != null) {
                            val itemDataList = bean.channel
                            itemDataList?.forEachIndexed { index, ApolloUserList ->
                                var member =
                                    ApolloUserGroupMember(ApolloUserList.userName,ApolloUserList.email,ApolloUserList.isOwner,ApolloUserList.id,ApolloUserList.auth == 1)
                                channelMemberList.add(member)
                            }
                            if (channelMemberList.size > 1) {
                                channelMemberList
                                    .sortWith(compareBy{ it.email })
                            }
                            var subUserGroup = ApolloUserGroup("Channel Installer",channelMemberList)
                            installDataSource.add(subUserGroup)
                        }
                    }
                    // Opens all four indices so the members are visible without a tap. The same
                    // calls run again below for both branches.
                    mAdapter?.expandParent(0)
                    mAdapter?.expandParent(1)
                    mAdapter?.expandParent(2)
                    mAdapter?.expandParent(3)
                    // With no sub-users and no installers there is nothing to delete, so the right
                    // button is hidden and edit mode is switched off.
                    if (subUserMemberList.isEmpty() && installMemberList.isEmpty()){//没有子用户
                        binding.groupMemberTopNav.rightBtn?.visibility = View.GONE
                        isEdit = false
                    }else{//有子用户
                        binding.groupMemberTopNav.rightBtn?.visibility = View.VISIBLE
                    }
                    binding.apolloLoadingView.visibility = View.INVISIBLE
                } else {
                    // The text "null" marks a missing message. It is also the fallback when the
                    // error map has no entry, and either way it ends up as "No Report Data".
                    var errorString = "null"
                    if (groupAndCamera.error == -1){
                        errorString = FunctionApi.getErrorString(groupAndCamera)
                    }else{
                        errorString = FunctionApi.getErrorMap().get(groupAndCamera.error.toString())?.toString() ?: "null"
                    }
                    if (errorString == "null")errorString = "No Report Data"
                    TipDialog.show(errorString, WaitDialog.TYPE.WARNING)
                    binding.apolloLoadingView.visibility = View.INVISIBLE
                }
                mAdapter?.expandParent(0)
                mAdapter?.expandParent(1)
                mAdapter?.expandParent(2)
                mAdapter?.expandParent(3)
                // The rebuilt groups are shown only through this notify, which is posted to the UI
                // thread.
                this@ApolloUserManagementActivity.runOnUiThread { mAdapter?.notifyDataSetChanged() }
            }
        })
    }
    fun switchDeviceAuthRequest(holder: ExpandedAdapter.ChildHolder){
        WaitDialog.show("Loading...")
        val mAuthSwitch = holder.mAuthSwitch
        var map = HashMap<String,Any>()
        // Sends 1 when the switch is now on and 0 when it is off, together with the current device
        // serial number and the member's Id.
        map.put("SwitchAuth",if (mAuthSwitch.isChecked) 1 else 0)
        var currentDevSN = CommonInsUtil.getCurrentDevSN()
        map.put("DeviceSN",currentDevSN)
        map.put("ToUserId",holder.itemData.Id)
        HttpControl.get().switchSubuserAuthWithDevice(map,object :RequestCallBack{
            override fun onFailure(call: Call?, e: IOException?) {
                // On a network failure the switch goes back to the member's stored auth value,
                // which undoes the user's tap.
                mAuthSwitch.isChecked = holder.itemData.auth
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR);
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val data = GsonUtils.toBean(JsonBase::class.java, result)
                if (data.error == 0) {
                    // itemData.auth is not updated here, so the stored value changes only when the
                    // next loadData rebuilds the member.
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                } else {
                    var msg = FunctionApi.getErrorMap()[data.error.toString()] as String?
                    if (msg == null) msg = getString(R.string.unknown_code_error)
                    // A refused change also puts the switch back; an error code that is not in the
                    // map is shown with the unknown-code message.
                    mAuthSwitch.isChecked = holder.itemData.auth
                    TipDialog.show(msg, WaitDialog.TYPE.WARNING)
                }
            }

        })
    }
    fun  deleteApolloUserRequest(parentPosition:Int, childPosition:Int){
        WaitDialog.show("Loading...")
        // The indices come from mMenuItemClickListener and point into installDataSource as it was
        // when the menu was tapped. The delete is sent by the member's email, not by Id.
        var childData = installDataSource.get(parentPosition).mMemberList.get(childPosition)
        FunctionApi.deleteDeviceAuthUserPom(CommonInsUtil.getCurrentDevSN(),childData.email,object : RequestCallBack {
            override fun onFailure(call: Call?, e: java.io.IOException?) {
                    TipDialog.show(getString(R.string.No_Internet),WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val data = GsonUtils.toBean(JsonBase::class.java, result)
                if (data.error == 0){
                    // After a successful delete, the screen closes only once the success tip is
                    // dismissed.
                    TipDialog.show(getString(R.string.login_success),WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog>(){
                        override fun onDismiss(dialog: WaitDialog?) {
                            this@ApolloUserManagementActivity.finish()
                        }
                    })
                }else{
                    var msg = FunctionApi.getErrorMap()[data.error.toString()] as String?
                    if (msg == null) msg = getString(R.string.unknown_code_error)
                    TipDialog.show(msg,WaitDialog.TYPE.WARNING)
                }
                // Runs after any server reply, whether it succeeded or not, but not after a
                // network failure, where the list is left as it was.
                loadData(1)
            }
        })
    }
}
