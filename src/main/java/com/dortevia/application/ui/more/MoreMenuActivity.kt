/*
 * Builds a menu whose entries depend on login state and request mode, and sends each tap to
 * another screen or to the account deletion dialog. configInit fills titleArray with localized
 * titles and binds them to a vertical list. Each row's click handler compares its title with the
 * same resource strings to choose where to go. The account deletion dialog is built lazily on
 * first use and reused afterwards; confirming it opens a web page through an ACTION_VIEW intent.
 */
package com.dortevia.application.ui.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.util.TextInfo
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.application.ui.AboutActivity
import com.dortevia.application.ui.group.GroupNameSettingActivity
import com.dortevia.application.utils.CommonInsUtil
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityMoreMenuBinding

class MoreMenuActivity : BaseActivity() {
    private lateinit var binding: ActivityMoreMenuBinding;
    /**
     * Holds the localized row titles in display order; configInit fills it once, and the titles
     * also act as keys for click routing.
     */
    private val titleArray = ArrayList<String>()
    /**
     * by lazy delays building until the first tap, after onCreate, when getString and resources
     * are usable; later taps reuse the same dialog instance.
     */
    private val accountDeletionDialog by lazy {
        MessageDialog.build()
            .setTitle(getString(R.string.restor_tips_title))
            .setMessage(getString(R.string.account_deletion_tip_msg))
            .setOkTextInfo(
                TextInfo()
                    .setFontSize(px24Value.toInt())
                    .setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                    .setFontColor(
                        ContextCompat.getColor(
                            this,
                            R.color.app_red
                        )
                    )
            )
            .setOkButton(getString(R.string.dialog_ok)) { datadialog, v ->   //弹窗确认按钮
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://oss.app.example/index" + "cancel/login")
                    )
                )
                // Returning false lets the dialog close after the page is opened.
                false
            }.setCancelButton(getString(R.string.restor_tips_cancel)) { dialog, v -> //弹窗取消按钮
                false
            }.setCancelable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels - 80);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreMenuBinding.inflate(layoutInflater);
        setContentView(binding.root)
        configInit();
    }

    private fun configInit() {
        // As in the other screens, the back button is wired only if the top navigation has no
        // click listener yet.
        if (!binding.topNav.hasOnClickListeners()) {
            binding.topNav.backBtn?.setOnClickListener { finish() }
        }
        titleArray.add(getString(R.string.notification))
        // Example: when logged in with HTTPS requests, five rows show (notification, create group,
        // feedback, account deletion, about); otherwise three rows show.
        if (CommonInsUtil.isIsLoginState() && CommonInsUtil.isIsUseHTTPSReq()) { //已登录并且使用 HTTPS 请求
            titleArray.add(getString(R.string.creat_group))
            titleArray.add(getString(R.string.feedback))
        }
        titleArray.add(getString(R.string.account_deletion))
        titleArray.add(getString(R.string.about))


        binding.moreMenuRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.moreMenuRecyclerview.adapter =
            object : QuickAdapter<String>(this, titleArray, R.layout.set_single_line_vh_item) {
                override fun convert(holder: QuickViewHolder?, data: String, position: Int) {
                    holder?.setText(R.id.set_sigle_line_bottom_name_textView, data)
                    holder?.setOnClickListener {

                        // Routing compares the row text with the localized strings, so each title
                        // must be unique; the checks are separate ifs, so two resources with the
                        // same text would both fire.
                        if (data == getString(R.string.notification)) {
                            this@MoreMenuActivity.startActivity(
                                Intent(
                                    this@MoreMenuActivity,
                                    NotificationActivity::class.java
                                )
                            )
                        }

                        if (data == getString(R.string.creat_group)) {
                            // Passes the isCreatGroup extra as 1 for GroupNameSettingActivity to
                            // read.
                            this@MoreMenuActivity.startActivity(
                                Intent(
                                    this@MoreMenuActivity,
                                    GroupNameSettingActivity::class.java
                                ).apply { putExtra("isCreatGroup", 1) })
                        }

                        if (data == getString(R.string.feedback)) {
                            this@MoreMenuActivity.startActivity(
                                Intent(
                                    this@MoreMenuActivity,
                                    FeedbackActivity::class.java
                                )
                            )
                        }

                        if (data == getString(R.string.about)) {
                            this@MoreMenuActivity.startActivity(
                                Intent(
                                    this@MoreMenuActivity,
                                    AboutActivity::class.java
                                )
                            )
                        }

                        if (data == getString(R.string.account_deletion)) {
                            // Account deletion opens the confirmation dialog instead of a screen,
                            // so the web page opens only after the user confirms.
                            accountDeletionDialog.show()
                        }

                        if (data=="Language Setting"){
                            this@MoreMenuActivity.startActivity(
                                Intent(
                                    this@MoreMenuActivity,
                                    LanguageSettingActivity::class.java
                                )
                            )
                        }

                    }
                }
            }
    }
}
