/*
 * Lets the user choose Traditional Chinese or English, showing the active app language as a
 * checked row in a one-column list. currentLanguage is read once in onCreate. The adapter's
 * convert sets currentSelected from it while binding rows, and row taps move the check mark and
 * update currentSelected. The save button asks for confirmation and stores the locale for the
 * selected index through MultiLanguages. Once the success tip closes, it recreates every collected
 * activity so the new language takes effect.
 */
package com.dortevia.application.ui.more

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.language.MultiLanguages
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.dortevia.application.ActivityCollectorManager
import com.dortevia.application.BaseActivity
import com.dortevia.application.adapter.QuickAdapter
import com.dortevia.application.adapter.QuickViewHolder
import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ActivityLanugageSettingBinding
import java.util.Locale

class LanguageSettingActivity : BaseActivity() {
    /**
     * Row order fixes the indices used throughout: 0 is Traditional Chinese and 1 is English.
     */
    private var titleArray: List<String>
    lateinit var binding: ActivityLanugageSettingBinding
    /**
     * Index of the checked row; it is set while rows bind and when rows are tapped, and the save
     * button reads it.
     */
    var currentSelected: Int = 0
    var currentLanguage: Locale? = null;

    init {
        titleArray = listOf("繁体中文", "Englilsh")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanugageSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentLanguage = MultiLanguages.getAppLanguage(); //获取当前应用语言
        initView()
    }

    fun initView() {
        binding.languageSettingRecycler.layoutManager = GridLayoutManager(this, 1)
        binding.languageSettingRecycler.adapter = object :
            QuickAdapter<String>(this, titleArray, R.layout.view_item_single_selected_menu) {
            override fun convert(holder: QuickViewHolder?, data: String, position: Int) {
                holder?.setText(R.id.title_name, data)
                // Locales match by equals, so a branch is taken only on an exact language and
                // country match; TRADITIONAL_CHINESE and TAIWAN are both zh_TW.
                when (currentLanguage) {
                    Locale.TRADITIONAL_CHINESE -> {
                        if (position == 0) {
                            currentSelected = 0;
                            holder?.setImageResource(R.id.group_member_as_sure, R.mipmap.success)
                        }
                    }

                    Locale.ENGLISH, Locale.US -> {
                        if (position == 1) {
                            currentSelected = 1;
                            holder?.setImageResource(R.id.group_member_as_sure, R.mipmap.success)
                        }
                    }
                    else -> {
                        // Any other locale, for example zh_CN or fr, defaults the selection to
                        // English; this runs on every row bind, not only for position 1.
                        currentSelected = 1;
                        if (position == 1) {
                            holder?.setImageResource(R.id.group_member_as_sure, R.mipmap.success)
                        }
                    }
                }

                holder?.setOnClickListener {
                    // Tapping the row that is already checked changes nothing.
                    if (currentSelected == position) return@setOnClickListener
                    // Checks the tapped row and resets the icon of the previously checked row;
                    // findViewHolderForLayoutPosition gives null when that row is not laid out,
                    // and the ?. call then skips it.
                    holder.setImageResource(R.id.group_member_as_sure, R.mipmap.success)
                    ((binding.languageSettingRecycler.findViewHolderForLayoutPosition(currentSelected)) as QuickViewHolder?)?.setImageResource(
                        R.id.group_member_as_sure,
                        R.drawable.add_make_sure_bg
                    )
                    currentSelected = position;
                }
            }
        }

        binding.configSaveBtn.setOnClickListener {
            MessageDialog.show("Tips", "Are you sure you want to change the language settings?", "Change", "Cancel")
                .setOkButton { dialog, v ->
                    when (currentSelected){
                        // Index 0 stores TAIWAN, which equals TRADITIONAL_CHINESE, so the check
                        // mark lands on row 0 on the next visit.
                        0->MultiLanguages.setAppLanguage(this,Locale.TAIWAN)
                        1-> MultiLanguages.setAppLanguage(this,Locale.ENGLISH)
                    }
                    TipDialog.show(getString(R.string.login_success), WaitDialog.TYPE.SUCCESS)
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<WaitDialog?>() {
                            override fun onDismiss(dialog: WaitDialog?) {
                                // Recreating all collected activities makes screens that are
                                // already open reload their text in the new language.
                                ActivityCollectorManager.reCreatAll();
                                finish()
                            }
                        })
                    // Returning false lets the message dialog close after the tap.
                    false
                }.setCancelButton { dialog, v ->
                    false
                }.setCancelable(false)
                .setMaxWidth(resources.displayMetrics.widthPixels - 80)

        }
    }

}
