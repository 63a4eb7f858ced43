/*
 * Shows a labelled list of readings for one section of a device's status: generator, grid or
 * solar, picked by the tag passed in the launching intent. onCreate reads that tag and the shared
 * device detail model from CommonInsUtil, then configView builds the rows with initData and binds
 * them to a RecyclerView through a QuickAdapter. Each row is an InfoBean holding a name, a value
 * and an optional title flag. Any reading that is missing, or that cannot be formatted, is shown
 * as "--".
 */
package com.dortevia.application.ui.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.InfoBean
import com.dortevia.application.data.JsonDeviceDetailModel
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.application.utils.JsonParseUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityUpcsDeviceStatusDetailBinding

/**
 * The tag and model must be set in onCreate before configView runs, because initData reads both
 * fields.
 */
class UpcsDeviceStatusDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityUpcsDeviceStatusDetailBinding
    // 页面展示的信息对应的标签
    private var typeInfoTag: String = ""
    // 设备的状态数据
    private var deviceStatusModel: JsonDeviceDetailModel? = null
    // 数据集合
    private val datasourceList = arrayListOf<InfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpcsDeviceStatusDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is absent, getStringExtra returns null and toString() turns it into "null".
        // That matches none of the tags initData checks, so the list stays empty.
        typeInfoTag = intent.getStringExtra("typeInfoTag").toString()
        deviceStatusModel = CommonInsUtil.getDeviceDetailModel()

        configView()
    }

    /**
     * 配置布局控件
     */
    private fun configView() {

        // The back button gets its listener only when the topNav view itself has no click
        // listener. When it does get one, tapping the button closes the activity.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                this.finish()
            }
        }

        // The rows are filled before the adapter is built, so the adapter already holds a full
        // datasourceList when the RecyclerView first lays out.
        initData()

        binding.upcsStatusDetailRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.upcsStatusDetailRecyclerview.adapter = object : QuickAdapter<InfoBean>(this, datasourceList, R.layout.upcs_device_stataus_detail_item) {
            override fun convert(holder: QuickViewHolder?, item: InfoBean?, position: Int) {
                holder?.setText(R.id.dev_info_name_textView, item?.name)
                holder?.setVisible(R.id.iv_go, if (item?.showGo == true) View.VISIBLE else View.GONE)

                // A null or empty value is shown as "--". Title rows have an empty value, so they
                // get "--" here first, and the title branch below then overwrites it.
                if (TextUtils.isEmpty(item?.value)) {
                    holder?.setText(R.id.dev_info_value_textView, "--")
                } else {
                    holder?.setText(R.id.dev_info_value_textView, item?.value)
                }

                // The item!! throws if the adapter passes a null item. A title row shows its name
                // in dev_info_title and blanks the name and value columns with a single space.
                if (item!!.isTitle){
                    val devInfoTitle = holder?.getView<TextView>(R.id.dev_info_title)!!
                    devInfoTitle.visibility = View.VISIBLE
                    holder.setText(R.id.dev_info_value_textView, " ")
                    holder.setText(R.id.dev_info_name_textView, " ")
                    holder.setText(R.id.dev_info_title, item.name)
                }
                else {
                    // View holders are recycled, so a plain row must hide and clear the title view
                    // that an earlier title row may have left visible.
                    val devInfoTitle = holder?.getView<TextView>(R.id.dev_info_title)!!
                    devInfoTitle.visibility = View.GONE
                    holder.setText(R.id.dev_info_title, "")
                }
            }
        }

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Clearing first keeps a repeated call from adding the same rows twice.
        datasourceList.clear()
        // Tags are compared exactly and are case-sensitive, so "gen" would add no rows.
        if (typeInfoTag == "Gen") {
            var genVoltStr = "--"
            deviceStatusModel?.inverterModel?.totalGenVolt?.let {
                // The generator voltage is converted with toInt() before formatting, while the
                // frequency value is passed as it is. Any null from the formatter falls back to
                // "--".
                genVoltStr = JsonParseUtil().handleToStringWith(it.toInt(), 0.01, "V") ?: "--"
            }
            var freStr = "--"
            deviceStatusModel?.inverterModel?.gridFreq?.let {
                freStr = JsonParseUtil().handleToStringWith(it, 0.01, "Hz") ?: "--"
            }
            datasourceList.add(InfoBean("Voltage", genVoltStr))
            datasourceList.add(InfoBean("Frequency", freStr))
        }

        // Grid rows start with a "Grid Data" title. For most device models an "External Meter
        // Data" title and its six meter rows follow.
        if (typeInfoTag == "Grid") {
            var gridVoltStr = "--"
            deviceStatusModel?.inverterModel?.totalGridVolt?.let {
                gridVoltStr = JsonParseUtil().handleToStringWith(it.toInt(), 0.01, "V") ?: "--"
            }
            var freStr = "--"
            deviceStatusModel?.inverterModel?.gridFreq?.let {
                freStr = JsonParseUtil().handleToStringWith(it, 0.01, "Hz") ?: "--"
            }

            var meterPowerAStr = "--"
            deviceStatusModel?.meterModel?.powerA?.let {
                meterPowerAStr = JsonParseUtil().handleToStringWith(it, 0.001, "kW") ?: "--"
            }
            var meterPowerBStr = "--"
            deviceStatusModel?.meterModel?.powerB?.let {
                meterPowerBStr = JsonParseUtil().handleToStringWith(it, 0.001, "kW") ?: "--"
            }
            var meterTotalStr = "--"
            deviceStatusModel?.meterModel?.power?.let {
                meterTotalStr = JsonParseUtil().handleToStringWith(it, 0.001, "kW") ?: "--"
            }
            var meterVoltAStr = "--"
            deviceStatusModel?.meterModel?.voltA?.let {
                meterVoltAStr = JsonParseUtil().handleToStringWith(it, 0.1, "V") ?: "--"
            }
            var meterVoltBStr = "--"
            deviceStatusModel?.meterModel?.voltB?.let {
                meterVoltBStr = JsonParseUtil().handleToStringWith(it, 0.1, "V") ?: "--"
            }
            var meterFreStr = "--"
            deviceStatusModel?.meterModel?.hz?.let {
                meterFreStr = JsonParseUtil().handleToStringWith(it, 0.01, "Hz") ?: "--"
            }
            // The third argument marks this row as a section title. Its value is left empty.
            datasourceList.add(InfoBean("Grid Data", "", true))
            datasourceList.add(InfoBean("Voltage", gridVoltStr))
            datasourceList.add(InfoBean("Frequency", freStr))

            // The meter section is left out for the two model codes "PBG-NA0" and "PNZ-NA0". For
            // any other model string, including null, it is appended.
            if (CommonInsUtil.getCurrentDevModel() != "PBG-NA0" && CommonInsUtil.getCurrentDevModel() != "PNZ-NA0") {
                datasourceList.add(InfoBean("External Meter Data", "", true))
                datasourceList.add(InfoBean("L1 Power", meterPowerAStr))
                datasourceList.add(InfoBean("L2 Power", meterPowerBStr))
                datasourceList.add(InfoBean("Total Power", meterTotalStr))
                datasourceList.add(InfoBean("L1 Voltage", meterVoltAStr))
                datasourceList.add(InfoBean("L2 Voltage", meterVoltBStr))
                datasourceList.add(InfoBean("Frequency", meterFreStr))
            }
        }

        // PV1 voltage and power rows are always added. The PV2 rows follow only when the same
        // two-model check passes.
        if (typeInfoTag == "Solar") {
            var pv1VoltStr = "--"
            deviceStatusModel?.mpptModel?.pv1Volt?.let {
                pv1VoltStr = JsonParseUtil().handleToStringWith(it, 0.01, "V") ?: "--"
            }
            var pv2VoltStr = "--"
            deviceStatusModel?.mpptModel?.pv2Volt?.let {
                pv2VoltStr = JsonParseUtil().handleToStringWith(it, 0.01, "V") ?: "--"
            }
            var pv1Str = "--"
            deviceStatusModel?.mpptModel?.pv1?.let {
                pv1Str = JsonParseUtil().handleToStringWith(it, 0.001, "kW") ?: "--"
            }
            var pv2Str = "--"
            deviceStatusModel?.mpptModel?.pv2?.let {
                pv2Str = JsonParseUtil().handleToStringWith(it, 0.001, "kW") ?: "--"
            }

            datasourceList.add(InfoBean("PV1 Voltage", pv1VoltStr))
            datasourceList.add(InfoBean("PV1 Power", pv1Str))
            // This uses the same model exclusion as the grid meter block, so "PBG-NA0" and
            // "PNZ-NA0" list only PV1.
            if (CommonInsUtil.getCurrentDevModel() != "PBG-NA0" && CommonInsUtil.getCurrentDevModel() != "PNZ-NA0") {
                datasourceList.add(InfoBean("PV2 Voltage", pv2VoltStr))
                datasourceList.add(InfoBean("PV2 Power", pv2Str))
            }
        }

    }
}
