/*
 * A form with name and address fields: show() makes it visible with cleared fields, confirming
 * checks that both fields are non-empty, hides the view and passes both strings to the listener
 * set by setSureListener, and cancelling only hides it.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dortevia.icannetzero.databinding.ViewSendEmailBinding

class SendEmailView:LinearLayout {
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private lateinit var binding: ViewSendEmailBinding

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val binding = ViewSendEmailBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        this.binding = binding

        // Fields are checked in order and only the first empty one gets an error; isEmpty checks
        // length only, so whitespace-only input passes.
        binding.tvSure.setOnClickListener {
            if (TextUtils.isEmpty(binding.edName.text.toString())) {
                binding.edName.error = "Please enter your name"
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.edAddress.text.toString())) {
                binding.edAddress.error = "Please enter your address"
                return@setOnClickListener
            }
            visibility = View.GONE
            lisenter.invoke(
                binding.edName.text.toString(),
                binding.edAddress.text.toString()
            )
        }

        binding.tvCancel.setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * No-op by default, so confirming before setSureListener only hides the view.
     */
    private var lisenter: (String, String) -> Unit = { name, address -> }

    fun clearData() {
        binding.edName.setText("")
        binding.edAddress.setText("")
    }

    fun setSureListener(l: (String, String) -> Unit) {
        this.lisenter = l
    }

    fun show() {
        visibility = View.VISIBLE
        // Fields are cleared on each show so a previous entry does not reappear.
        clearData()
    }
}
