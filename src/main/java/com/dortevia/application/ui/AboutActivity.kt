/*
 * Shows an about screen: a single-column list pairs four fixed labels with the first four entries
 * of BuildConfig.aboutinfo, and a label shows the app name with a fixed release suffix. Tapping
 * the second row opens a bottom menu that either opens the dialer or copies the number to the
 * clipboard. Both actions use the phone field, not the row's displayed value. A CALL_PHONE
 * permission result with this activity's request code opens the dialer when granted and shows a
 * toast otherwise.
 */
package com.dortevia.application.ui

import com.dortevia.icannetzero.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kongzue.dialogx.dialogs.BottomMenu
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.AboutActivityRecyclerAdapter
import com.dortevia.icannetzero.BuildConfig
import com.dortevia.icannetzero.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding
    /**
     * Parallel to valueList: entry i labels valueList[i], so both must be appended in the same
     * order.
     */
    private val nameList = mutableListOf<String>()
    private val valueList = mutableListOf<String>()

    /**
     * The Call and Copy Number actions use this value; the Phone row shows
     * BuildConfig.aboutinfo[1], so the two are set separately.
     */
    val phone = "18005550100"

    private val CALL_PHONE_REQUEST_CODE = 10001


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configInit()

    }

    private fun configInit() {
        // The back button gets its handler only when the top bar itself has no click listener.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener {
                finish()
            }
        }

        // recyclerview
        nameList.add("Main Location")
        nameList.add("Phone")
        nameList.add("Email")
        nameList.add("Website")
        // Requires aboutinfo to hold at least four entries; fewer throws an index exception here.
        valueList.add(BuildConfig.aboutinfo[0])
        valueList.add(BuildConfig.aboutinfo[1])
        valueList.add(BuildConfig.aboutinfo[2])
        valueList.add(BuildConfig.aboutinfo[3])
        // One span in vertical orientation lays the rows out as a plain vertical list.
        binding.aboutRecyclerview.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.aboutRecyclerview.adapter = object : AboutActivityRecyclerAdapter(nameList, valueList, this) {

            @SuppressLint("ClickableViewAccessibility")
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

                // Every bound row gets a listener, but only position 1, the Phone row, acts on a
                // tap.
                holder.setOnClickListener {
                    if (position == 1) {
                        BottomMenu.show(listOf(
                            "Call",
                            "Copy Number"
                        )).setOnMenuItemClickListener { menu, text, index ->

                            if (index == 0) {
                                // Menu index 0 is "Call" and index 1 is "Copy Number", matching
                                // the order of the list passed to show.
                                callPhone()
                            }

                            if (index == 1) {
                                val cmb: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(ClipData.newPlainText(null, phone));

                                showToastLong("Copied!")
                            }

                            return@setOnMenuItemClickListener false
                        }
                    }
                }
            }
        }
        binding.aboutZeroVersionTextview.setText(getString(R.string.app_name) + " 3.0.2_release")
    }


    fun callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and needs no permission. The user
        // still has to press call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
    }

    /**
     * Returns true when CALL_PHONE is already granted; otherwise it starts the request and returns
     * false, and the answer arrives in onRequestPermissionsResult.
     */
    private fun callPhonePermisson(): Boolean {
        if (
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                CALL_PHONE_REQUEST_CODE
            )

            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant opens the dialer; a denial or a cancelled request, which leaves the arrays
        // empty, shows the toast instead.
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            // the result arrays are empty when the request was cancelled
            if (
                grantResults.isNotEmpty() &&
                permissions[0]!!.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone()
            } else {
                showToastLong("No permission yet")
            }
        }
    }

}
