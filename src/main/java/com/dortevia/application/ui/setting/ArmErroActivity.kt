/*
 * Shows a paged list of device fault, alarm and operation records and turns each record's numeric
 * codes into readable text. `getArmErroList` asks `UDPControl` for the page in `currentPage`. Its
 * callback reads the page limit from the "Total" key and appends each "Rept" row to `erroList`,
 * which the `RecyclerView` adapter then redraws. The refresh layout's load-more gesture advances
 * `currentPage` until it equals `maxPage`, so `currentPage`, `maxPage` and `erroList` are the
 * state shared between the gesture and the network callback. While binding rows, the adapter calls
 * `getConent`, `getclass` and `getstatus` to turn codes into labels.
 */
package com.dortevia.application.ui.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.data.ArmErro
import com.dortevia.application.network.RequestCallBack
import com.dortevia.application.network.UDPControl
import com.dortevia.application.utils.GsonUtils
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityArmErroBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * `binding` must be assigned in `onCreate` before `initView` or any network callback touches a
 * view, because it is `lateinit`.
 */
class ArmErroActivity : BaseActivity() {
    private lateinit var binding: ActivityArmErroBinding
    private var currentPage = 1 //当前页
    private var maxPage = 1 //最大页
    /**
     * Holds the rows of every page loaded so far; each successful response adds to it rather than
     * replacing it.
     */
    private var erroList = ArrayList<ArmErro>()
    /**
     * Operation texts are looked up by position, so code 0 gives a single space and codes 1 to 3
     * give real labels.
     */
    private val opetionEvent = arrayListOf(" ","Data dump","Program upgrade","System reset")
    /**
     * Alarm texts are looked up by position for codes 0 to 18; any higher code gives an empty
     * string in `getConent`.
     */
    private val alarmEvent =  arrayListOf("PV1 input overvoltage","PV1 input undervoltage/reverse protection","PV1 high open circuit voltage",
"PV1 voltage drop","PV1 lock protection","PV1 reserved alarm 1","PV1 reserved alarm 2",
"PV1 reserved alarm 3","PV2 input overvoltage","PV2 input undervoltage/reverse protection",
"PV2 high open circuit voltage","PV2 voltage drop","PV2 lock protection",
"PV2 reserved alarm 1","PV2 reserved alarm 2","PV2 reserved alarm 3",
"Battery overvoltage","Battery undervoltage","Battery connection failure");
    /**
     * Fault texts are keyed by the decimal text of the code, from "0" to "102", and `getConent`
     * reads this map for type 0 records.
     */
    private val errorEventMap =  buildMap<String,String> {
        put("0","PV1 high charging voltage")
        put("1","PV1 high current")
        put("2","PV1 high charging current")
        put("3","PV1 high leaking current")
        put("4","PV1 over current quick-break")
        put("5","PV1 charge startup failure")
        put("6","PV1 overload")
        put("7","PV1 running in high voltage")
        put("8","PV2 high charging voltage")
        put("9","PV2 high current")
        put("10","PV2 high charging current")
        put("11","PV2 high leaking current")
        put("12","PV2 over current quick-break")
        put("13","PV2 charge startup failure")
        put("14","PV2 overload")
        put("15","PV2 running in high voltage")
        put("16","BUS high voltage")
        put("17","BUS low voltage")
        put("18","BUS high current")
        put("19","PV1 relay short circuit")
        put("20","PV2 relay short circuit")
        put("21","PV1 low charging voltage")
        put("22","PV2 low charging voltage")
        put("23","ADC zero calibration failure")
        put("24","PV reserved fault 2")
        put("25","PV reserved fault 3")
        put("26","PV reserved fault 4")
        put("27","PV reserved fault 5")
        put("28","PV reserved fault 6")
        put("29","PV reserved fault 7")
        put("30","PV reserved fault 8")
        put("31","PV reserved fault 9")
        put("32","Battery voltage imbalance")
        put("33","Battery over voltage")
        put("34","Battery under voltage")
        put("35","BUS over voltage")
        put("36","BUS under voltage")
        put("37","BUS imbalance")
        put("38","L1 overload")
        put("39","L2 overload")
        put("40","L1 inverse short circuit")
        put("41","L2 inverse short circuit")
        put("42","DC soft start failure")
        put("43","Inverter voltage quick-break")
        put("44","GFCI fault")
        put("45","L1 over current quick-break")
        put("46","L2 over current quick-break")
        put("47","12V power down")
        put("48","Grid over frequency")
        put("49","Grid under frequency")
        put("50","PCS reserved fault 0")
        put("51","PCS reserved fault 1")
        put("52","L1 over voltage")
        put("53","L2 over voltage")
        put("54","L1 under voltage")
        put("55","L2 under voltage")
        put("56","Inverse over voltage 1")
        put("57","Inverse over voltage 2")
        put("58","Inverse under voltage 1")
        put("59","Inverse under voltage 2")
        put("60","BUS over current")
        put("61","DCI fault")
        put("62","Overload")
        put("63","Error self-lock")
        put("64","DC relay fault")
        put("65","Grid relay failsure")
        put("66","Generator relay fault")
        put("67","Inverse relay fault")
        put("68","GFCI device failure")
        put("69","Zero calibration failure")
        put("70","PCS CAN communication fault")
        put("71","PCS reserved fault 7")
        put("72","PCS reserved fault 8")
        put("73","PCS reserved fault 9")
        put("74","PCS reserved fault 10")
        put("75","PCS reserved fault 11")
        put("76","PCS reserved fault 12")
        put("77","PCS reserved fault 13")
        put("78","PCS reserved fault 14")
        put("79","PCS reserved fault 15")
        put("80","ARM-PCS connection failure")
        put("81","ARM-PV connection failure")
        put("82","ARM-EEPROM failure")
        put("83","High temperature")
        put("84","Fan 1 fault")
        put("85","Fan 2 fault")
        put("86","Fan 3 fault")
        put("87","Communication fault with EMS")
        put("88","High temperature power reduction")
        put("89","Communication fault with EMS(init)")
        put("90","PCS calibration parameter initialization timed out")
        put("91","Abnormal meter data received")
        put("92","Discharge power to the grid exceeds the limits")
        put("93","PV sleep state")
        put("94","ARM reserved fault 1")
        put("95","ARM reserved fault 2")
        put("96","AFCI communication fault")
        put("97","AFCI arc IO fault")
        put("98","AFCI arc register fault(Channel 1)")
        put("99","AFCI arc register fault(channel 2)")
        put("100","AFCI arc register fault(channel 3)")
        put("101","AFCI arc register fault(channel 4)")
        put("102","AFCI self-test failed")
    };
    private val erroEvent =  arrayListOf("PV1 high charging voltage","PV1 high current","PV1 high charging current", "PV1 high leaking current",
         "PV1 over current quick-break", "PV1 charge startup failure", "PV1 overload","PV1 running in high voltage",
            "PV2 high charging voltage","PV2 high current", "PV2 high charging current", "PV2 high leaking current",
            "PV2 over current quick-break", "PV2 charge startup failure", "PV2 overload","PV2 running in high voltage",
            "BUS high voltage", "BUS low voltage", "BUS high current", "PV1 relay short circuit",
            "PV2 relay short circuit", "PV1 low charging voltage", "PV2 low charging voltage",
            "ADC zero calibration failure", "PV reserved fault 2","PV reserved fault 3",
            "PV reserved fault 4", "PV reserved fault 5", "PV reserved fault 6","PV reserved fault 7",
            "PV reserved fault 8", "PV reserved fault 9", "Battery voltage imbalance",
            "Battery over voltage", "Battery under voltage", "BUS overvoltage", "BUS undervoltage",
            "BUS imbalance", "L1 overload", "L2 overload", "L1 inverse short circuit",
            "L2 inverse short circuit", "DC soft start failure", "GFCI fault",
            "L1 over current quick-break", "L2 over current quick-break", "12V power down",
            "Grid over frequency", "Grid under frequency", "L1 overvoltage", "L2 overvoltage",
            "L1 undervoltage", "L2 undervoltage", "Inverse overvoltage 1",
            "Inverse overvoltage 2", "Inverse undervoltage 1", "Inverse undervoltage 1",
            "BUS overcurrent", "DCI fault", "Overload", "Error self-lock",
            "DC relay fault", "Network relay fault", "Generator relay fault",
            "Inverse relay fault", "GFCI device failure", "Zero calibration failure",
            "PCS reserved fault 6", "PCS reserved fault 7", "PCS reserved fault 8",
            "PCS reserved fault 9", "PCS reserved fault 10", "PCS reserved fault 11",
            "PCS reserved fault 12", "PCS reserved fault 13", "PCS reserved fault 14",
            "PCS reserved fault 15", "ARM-PCS connection failure", "ARM-PV connection failure",
            "ARM-EEPROM failure", "High temperature", "Fan 1 fault", "Fan 2 fault", "Fan 3 fault",
            "Communication fault with EMS", "High temperature power reduction",
            "Communication fault with EMS(init)",
            "PCS calibration parameter initialization timed out",
            "Abnormal meter data received",
            "Discharge power to the grid exceeds the limits",
            "PV sleep state",  "AFCI communication fault",
            "AFCI arc IO fault", "AFCI arc register fault(Channel 1)",
            "AFCI arc register fault(channel 2)", "AFCI arc register fault(channel 3)",
            "AFCI arc register fault(channel 4)", "AFCI self-test failed"
        );


    /**
     * The view must be inflated and set up before the first request, because the callback writes
     * to the adapter and loading view through `binding`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArmErroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getArmErroList()
    }

    private fun initView() {
        // Tapping reload shows the loading view again and requests the same `currentPage`;
        // whatever comes back is appended to `erroList`.
        binding.loadingView.loadingReloadView.setOnClickListener {
            binding.loadingView.show(this)
            getArmErroList()
        }
        //上滑加载更多
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this));
        // Pull-down refresh is turned off, so new data comes only from the load-more footer.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // Once the last page has been fetched, the footer is told there is no more data and no
            // request is sent. For example, with `maxPage` 3 two load-more gestures fetch pages 2
            // and 3, and the third one stops here.
            if (currentPage == maxPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                currentPage += 1
                getArmErroList()
            }
        }



        binding.rcErro.layoutManager = LinearLayoutManager(this)
        // The adapter is given `erroList` itself, and `onSuccess` later gets this adapter back by
        // casting `rcErro.adapter` to call `replaceAll`.
        binding.rcErro.adapter = object : QuickAdapter<ArmErro>(this, erroList,
            R.layout.device_setting_upcs_alarm_item
        ) {
            // Binds one record. `item` and its `type`, `classtype` and `status` are asserted
            // non-null, so a null value throws instead of leaving the view blank.
            override fun convert(holder: QuickViewHolder?, item: ArmErro?, position: Int) {
                holder?.setText(R.id.tv_time, item?.time)
                holder?.setText(R.id.tv_num, item?.id.toString())
                holder?.setText(R.id.tv_content, item!!.let {
                    getConent(it.type!!,it.num)
                })
                holder?.setText(R.id.tv_class, item!!.let {
                    getclass(it.classtype!!)
                })
                holder?.setText(R.id.tv_status, item!!.let {
                    getstatus( it.status!!)
                })
                // The class and status views are made visible on every bind, because this shared
                // item layout may not show them by default.
                holder?.setVisible(R.id.tv_class, View.VISIBLE)
                holder?.setVisible(R.id.tv_status, View.VISIBLE)
            }
        }
    }

    /**
     * Chooses a lookup table by `type` and then finds the text for `num`: 0 uses the fault map, 1
     * the alarm list, 2 the operation list, and any other type gives an empty string.
     */
    internal fun getConent(type: Int, num: Int): String {
        // The code is turned into a string because the fault map uses string keys; the list
        // branches turn it back into an Int to use it as an index.
        var num ="" + num
        return when (type) {
            0 -> {
                // With 103 map entries, codes above 102 return their own digits. For example,
                // `num` 150 shows "150", while 5 shows "PV1 charge startup failure". A negative
                // code passes this check, and `getValue` then throws because no such key exists.
                if (num.toInt() > errorEventMap.size - 1) {
                    num
                } else {
                    errorEventMap.getValue(num)
                }
            }
            // For example, `num` 16 gives "Battery overvoltage", while 19 or more gives "". A
            // negative code passes the check and makes the list index throw.
            1 -> {
                if (num.toInt() > alarmEvent.size - 1) {
                    ""
                } else {
                    alarmEvent[num.toInt()]
                }
            }
            // Codes 0 to 3 are valid here, and 0 maps to the blank entry. A negative code makes
            // the index throw, as in the other branches.
            2 -> {
                if (num.toInt() > opetionEvent.size - 1) {
                    ""
                } else {
                    opetionEvent[num.toInt()]
                }
            }

            else -> ""
        }
    }

    /**
     * Requests the page in `currentPage`. The two callbacks below settle the load-more footer and
     * the loading view once the response or the failure arrives.
     */
    private fun getArmErroList() {
        UDPControl.get().getArmErro(currentPage, object : RequestCallBack {
            // UI work is posted with `runOnUiThread` so the views are only touched on the main
            // thread.
            override fun onFailure(call: Call?, e: IOException?) {
                runOnUiThread {
                    binding.loadingView.hide()
                    // Passing false ends the footer's loading state as a failed load.
                    binding.refreshLayout.finishLoadMore(false)
                    showToastLong(R.string.No_Internet).iconError()
                }
            }

            // The reply is JSON. Each field is handled only if its key is present, so a reply
            // without "Rept" adds no rows but still ends the load-more and updates the loading
            // view.
            override fun onSuccess(call: Call?, response: Response?, result: String) {
                val mapUtils = GsonUtils.jsonStrToHashMap(result)
                //读取总数
                if (mapUtils.containsKey("Total")) {
                    maxPage = mapUtils["Total"].toString().toDouble().toInt()
                }
                //读取故障列表
                if (mapUtils.containsKey("Rept")) {
                    // Each row is expected to be a list of at least seven values. A shorter row
                    // throws `IndexOutOfBoundsException`, and a value that is not numeric text
                    // throws `NumberFormatException`.
                    val reptList = mapUtils["Rept"] as List<List<Any>>
                    for (item in reptList) {
                        // Six row values pass through Double to Int like the page limit, and the
                        // value at index 3 is kept as text. They are handed to `ArmErro`'s
                        // constructor in row order.
                        erroList.add(
                            ArmErro(
                                item[0].toString().toDouble().toInt(),
                                item[1].toString().toDouble().toInt(),
                                item[2].toString().toDouble().toInt(),
                                item[3].toString(),
                                item[4].toString().toDouble().toInt(),
                                item[5].toString().toDouble().toInt(),
                                item[6].toString().toDouble().toInt()
                            )
                        )
                    }
                    // `replaceAll` gets the whole list built so far, so the rows of earlier pages
                    // stay on screen above the new ones.
                    val adapter = binding.rcErro.adapter as QuickAdapter<ArmErro>
                    adapter.replaceAll(erroList)
                }
                runOnUiThread {
                    binding.refreshLayout.finishLoadMore()
                    // An empty list after the response leaves the loading view showing "No Data"
                    // instead of hiding it completely.
                    if (erroList.isNotEmpty()) {
                        binding.loadingView.hide()
                        binding.loadingView.visibility = View.INVISIBLE
                    } else {
                        binding.loadingView.hide()
                        binding.loadingView.setMsgStr("No Data")
                    }
                }
            }
        })
    }

    /**
     * Only classes 0 to 3 have labels; any other value gives a single space.
     */
    internal fun getclass(type: Int): String {
        return when (type) {
            0 -> "Level 0"
            1 -> "Level 1"
            2 -> "Level 2"
            3 -> "Level 3"
            else -> " "
        }
    }

    /**
     * Only status 1 counts as "Active"; every other value, including 0 and unknown codes, shows
     * "Recovered".
     */
    internal fun getstatus(status: Int): String {
        return when (status) {
            1 -> "Active"
            else -> "Recovered"
        }
    }
}
