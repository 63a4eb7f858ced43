/*
 * Lists the user's devices and groups and lets the user open, search, delete and refresh them.
 * Each resume runs initData: when signed in, it first flushes the queue of pending deletions, then
 * loadList fetches the list through FunctionApi and fills allItems, and showItems copies the
 * entries that match the search box into shownItems. The adapter holds shownItems itself, so rows
 * change by refilling that list and notifying. A tapped device is stored as current in
 * CommonInsUtil and DeviceManager before its dashboard opens, and a tapped group is stored before
 * the group screen opens.
 */
package com.dortevia.application.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.GroupItemModel
import com.dortevia.application.data.JsonBase
import com.dortevia.application.data.JsonDeviceAndGroup
import com.dortevia.application.data.JsonDeviceItem
import com.dortevia.application.db.HomeRootDeviceListDatabase
import com.dortevia.application.network.DeviceManager
import com.dortevia.application.network.FunctionApi
import com.dortevia.application.network.HttpRequestUtil
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.ui.authorization.LoginActivity
import com.dortevia.application.ui.device.AddDeviceActivity
import com.dortevia.application.ui.device.DeviceDetailActivity
import com.dortevia.application.ui.device.DeviceDetailTypeNA0Activity
import com.dortevia.application.ui.group.GroupMainActivity
import com.dortevia.application.ui.more.MoreMenuActivity
import com.dortevia.application.ui.user.UserInfoActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.GsonUtils
import com.dortevia.application.utils.SharedPreferencesUtil
import com.dortevia.application.utils.UIHelp
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityHomeRootViewBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 主页: the user's devices and groups. In the cloud the list comes from the server; in local
 * monitor mode it is the devices stored on the phone.
 */
class HomeRootViewActivity : BaseActivity() {
    lateinit var binding: ActivityHomeRootViewBinding

    /** Devices (JsonDeviceItem) then groups (GroupItemModel). */
    private val allItems = ArrayList<Any>()
    /**
     * The entries of allItems that match the search; the adapter was built on this very list, so
     * it is cleared and refilled, never replaced.
     */
    private val shownItems = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeRootViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return to this screen, so changes made on other screens show up.
        initData()
    }

    private fun initView() {
        binding.mainNav.backBtn?.visibility = View.GONE
        binding.mainView.layoutManager = LinearLayoutManager(this)
        // One row layout holds both the device views and the group views; convert shows one set
        // and hides the other.
        binding.mainView.adapter = object : QuickAdapter<Any>(this, shownItems, R.layout.main_home_devcie_group_item) {
            override fun convert(holder: QuickViewHolder?, item: Any?, position: Int) {
                val isDevice = item is JsonDeviceItem
                // Rows are recycled, so each bind sets visibility for both sets: a row that last
                // held a device may now hold a group.
                val deviceViews = if (isDevice) View.VISIBLE else View.GONE
                val groupViews = if (isDevice) View.GONE else View.VISIBLE
                holder?.setVisible(R.id.device_icon, deviceViews)
                holder?.setVisible(R.id.device_name, deviceViews)
                holder?.setVisible(R.id.device_info, deviceViews)
                holder?.setVisible(R.id.iv_online, deviceViews)
                holder?.setVisible(R.id.group_icon, groupViews)
                holder?.setVisible(R.id.group_name, groupViews)
                if (item is JsonDeviceItem) {
                    // An empty device name falls back to the serial number.
                    holder?.setText(R.id.device_name, item.devName.ifEmpty { item.devSN })
                    holder?.setText(R.id.device_info, "${item.model}  ${item.devSN}")
                    // Only isOnline equal to 1 shows the online icon; any other value shows the
                    // offline one.
                    holder?.setImageResource(R.id.iv_online, if (item.isOnline == 1) R.mipmap.icon_enable else R.mipmap.icon_unenable)
                } else if (item is GroupItemModel) {
                    holder?.setText(R.id.group_name, item.Name)
                }
                // Listeners are set again on each bind so they capture this position's item, not
                // the item the recycled row held before.
                holder?.setOnClickListener {
                    if (item is JsonDeviceItem) {
                        openDevice(item)
                    } else if (item is GroupItemModel) {
                        CommonInsUtil.setCurrentGroup(item)
                        startActivity(Intent(this@HomeRootViewActivity, GroupMainActivity::class.java))
                    }
                }
                holder?.setOnClickListener(R.id.delecte_btn) { confirmDelete(item) }
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showItems()
            }
        })
        // Refresh takes the same path as a resume, including the pending-deletion flush.
        binding.refreshImgView.setOnClickListener { initData() }
        binding.userImgView.setOnClickListener {
            // The user page needs a signed-in account; in local mode it is the sign-in page.
            val page = if (SharedPreferencesUtil.get().getIsLogin()) UserInfoActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this, page))
        }
        binding.aboutImgView.setOnClickListener {
            startActivity(Intent(this, MoreMenuActivity::class.java))
        }
        binding.ivAdddevice.setOnClickListener {
            startActivity(Intent(this, AddDeviceActivity::class.java))
        }
        // clAdd is the panel shown only while there are no items at all; it opens the same page as
        // the add icon.
        binding.clAdd.setOnClickListener {
            startActivity(Intent(this, AddDeviceActivity::class.java))
        }
        binding.netModeImgBtn.setOnClickListener { switchNetMode() }
    }

    /**
     * Sets the tapped device as the current one, as the group screen does, but under the name the
     * list shows, and opens the dashboard of its model (only PBG-NA0 and PNZ-UN0 have one).
     */
    private fun openDevice(device: JsonDeviceItem) {
        CommonInsUtil.setCurrentDevName(device.devName)
        CommonInsUtil.setCurrentDevSN(device.devSN)
        // A device without a devId is identified by its devCode.
        CommonInsUtil.setCurrentDevId(if (TextUtils.isEmpty(device.devId)) device.devCode else device.devId)
        CommonInsUtil.setCurrentDevModel(device.model)
        CommonInsUtil.setCurrDevModelType(UIHelp().getModelTypeForOld(device.model))
        DeviceManager.get().setCurrentDevice(device)
        // A device of any other model is still made current, but no screen opens.
        if (device.model == "PBG-NA0") {
            startActivity(Intent(this, DeviceDetailTypeNA0Activity::class.java))
        } else if (device.model == "PNZ-UN0") {
            startActivity(Intent(this, DeviceDetailActivity::class.java))
        }
    }

    /**
     * Cloud to local works as the user page's local-mode link (the session is dropped); local to
     * cloud needs a sign in.
     */
    private fun switchNetMode() {
        if (!SharedPreferencesUtil.get().getIsLogin()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        MessageDialog.show("Tips", getString(R.string.no_internet_enter_local_monitor_mode), "Ok", "Cancel")
            .setOkButton { _, _ ->
                CommonInsUtil.setIsUseUDPReq(true)
                CommonInsUtil.setIsUseHTTPSReq(false)
                HttpRequestUtil.GetObj().resetHTTPSCookie()
                SharedPreferencesUtil.get().saveCookieForOld("")
                initData()
                false
            }
    }

    private fun initData() {
        // Dismissed by loadList once a list has been shown.
        WaitDialog.show("Loading...")
        // When signed out there is no cloud to send pending deletions to, so the list loads at
        // once.
        if (!SharedPreferencesUtil.get().getIsLogin()) {
            loadList()
            return
        }
        // Devices deleted in local mode are deleted in the cloud first. With none waiting this
        // answers onFailure at once.
        FunctionApi.deleteDeviceQueue(object : RequestCallBack {
            // Either outcome goes on to the list, so a failed flush does not stop loading.
            override fun onFailure(call: Call?, e: IOException?) {
                loadList()
            }

            override fun onSuccess(call: Call?, response: Response?, result: String?) {
                loadList()
            }
        })
    }

    private fun loadList() {
        FunctionApi.deviceListAndGroupList(object : RequestCallBack {
            override fun onFailure(call: Call?, e: IOException?) {
                TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
            }

            override fun onSuccess(call: Call?, response: Response?, result: String?) {
                allItems.clear()
                if (SharedPreferencesUtil.get().getIsLogin()) {
                    val deviceAndGroup = GsonUtils.toBean(JsonDeviceAndGroup::class.java, result)
                    if (deviceAndGroup == null || deviceAndGroup.error != 0) {
                        TipDialog.show(if (deviceAndGroup == null) getString(R.string.server_error) else FunctionApi.getErrorString(deviceAndGroup), WaitDialog.TYPE.ERROR)
                        return
                    }
                    // The raw answer is kept for offline use: stored in the device database and
                    // cached in preferences, where the local branch below looks devices up by
                    // serial.
                    HomeRootDeviceListDatabase().insertDeviceList(this@HomeRootViewActivity, result!!)
                    SharedPreferencesUtil.get().saveDeviceListCacheToPhone(result)
                    // list maps each serial to a device object; each value is turned back into
                    // JSON and parsed as JsonDeviceItem, and the serial comes from the key.
                    deviceAndGroup.list?.forEach { (sn, value) ->
                        val device = GsonUtils.toBean(JsonDeviceItem::class.java, GsonUtils.toJsonString(value))
                        device.devSN = sn.toString()
                        allItems.add(device)
                    }
                    // Groups are added after all devices, which gives allItems its order.
                    deviceAndGroup.groupList?.let { allItems.addAll(it) }
                } else {
                    // Local mode: the devices stored on the phone, with the details (device code)
                    // the last cloud list cached for them.
                    HomeRootDeviceListDatabase().getAllNormalDeviceList().forEach {
                        allItems.add(SharedPreferencesUtil.get().getDeviceWithSn(it.devSN) ?: it)
                    }
                }
                WaitDialog.dismiss()
                showItems()
            }
        })
    }

    /** The items whose name or serial holds the search text. */
    private fun showItems() {
        // An empty key matches every item, because any text contains the empty string; case is
        // ignored, so "lab" finds "LAB-1".
        val key = binding.etSearch.text.toString().trim()
        shownItems.clear()
        allItems.forEach {
            val texts = if (it is JsonDeviceItem) listOf(it.devName, it.devSN) else listOf((it as GroupItemModel).Name)
            if (texts.any { text -> text.contains(key, true) }) {
                shownItems.add(it)
            }
        }
        // Based on allItems, not shownItems, so a search with no hits does not bring up the add
        // panel.
        binding.clAdd.visibility = if (allItems.isEmpty()) View.VISIBLE else View.GONE
        binding.mainView.adapter?.notifyDataSetChanged()
    }

    private fun confirmDelete(item: Any?) {
        // Any item that is not a device is taken to be a group.
        val name = if (item is JsonDeviceItem) item.devName.ifEmpty { item.devSN } else (item as GroupItemModel).Name
        MessageDialog.show(getString(R.string.restor_tips_title), "Are you sure you want to delete $name?", "Delete", "Cancel")
            .setOkButton { _, _ ->
                WaitDialog.show("Loading...")
                val callBack = object : RequestCallBack {
                    override fun onFailure(call: Call?, e: IOException?) {
                        TipDialog.show(getString(R.string.No_Internet), WaitDialog.TYPE.ERROR)
                    }

                    override fun onSuccess(call: Call?, response: Response?, result: String?) {
                        val jsonBase = GsonUtils.toBean(JsonBase::class.java, result)
                        if (jsonBase == null) {
                            TipDialog.show(getString(R.string.server_error), WaitDialog.TYPE.ERROR)
                        } else if (jsonBase.error == 0) {
                            // The reload after a delete also runs the pending-deletion flush when
                            // signed in.
                            initData()
                        } else {
                            TipDialog.show(FunctionApi.getErrorString(jsonBase), WaitDialog.TYPE.ERROR)
                        }
                    }
                }
                if (item is JsonDeviceItem) {
                    FunctionApi.deleteDevice(item.devSN, callBack)
                } else if (item is GroupItemModel) {
                    // Groups are deleted by their DevSn field.
                    FunctionApi.deleteGroup(item.DevSn, callBack)
                }
                false
            }
    }
}
