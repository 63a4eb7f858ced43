/*
 * A labelled text field that keeps the typed text in _config and raises an error when the field is
 * empty but empty input is not allowed. Construction reads the InputConfigView styled attributes
 * for the title, subtitle, mark, can-be-empty flag and black background, then attaches a
 * TextWatcher to edValue. Each edit goes through afterTextChanged into _config and then to
 * checkValue, which sets error and so recolours the title. Setting config writes to edValue, so it
 * also passes through that watcher.
 */
package com.dortevia.application.customviews

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.dortevia.icannetzero.R
import com.dortevia.icannetzero.databinding.ViewInputconfigBinding

class InputConfigView : RelativeLayout {
    private lateinit var binding: ViewInputconfigBinding
    private var _configTitle: String? = null
    private var _configSubTitle: String? = null
    private var _configMark: String? = null
    private var _error = false
    /**
     * When false, an empty field raises error. It is read from styled attribute index 1 and is
     * true by default.
     */
    private var _configCanEmpty = true
    private var _config: String = ""
    var valueIslegitimate: Boolean = true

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

    var configTitle: String?
        get() = _configTitle
        set(title) {
            _configTitle = title
            binding.tvConfigTitle.text = _configTitle
        }

    var configSubTitle: String?
        get() = _configSubTitle
        set(subTitle) {
            _configSubTitle = subTitle
            binding.tvConfigSubtitle.text = _configSubTitle
        }

    var configMark: String?
        get() = _configMark
        set(mark) {
            _configMark = mark
            binding.tvConfigMark.text = _configMark
        }

    var error: Boolean?
        get() = _error
        set(error) {
            // A null assignment counts as no error.
            _error = error ?: false
            if (_error) {
                binding.tvConfigTitle.setTextColor(Color.parseColor("#FF0000"))
            } else {
                binding.tvConfigTitle.setTextColor(-1)
            }
        }

    var config: String?
        get() = _config
        set(config) {
            // Null is stored as an empty string. setText then fires the TextWatcher, which copies
            // the field text back into _config and runs checkValue again.
            _config = config ?: ""
            binding.edValue.setText(config)
        }

    var configKey: String = ""

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Because attachToRoot is true, the layout's children, including R.id.bg, can be found on
        // this view afterwards.
        binding = ViewInputconfigBinding.inflate(LayoutInflater.from(context), this, true)

        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.InputConfigView, defStyle, 0
        )
        _configTitle = a.getString(5)
        _configSubTitle = a.getString(4)
        if (a.hasValue(3)) {
            _configMark = a.getString(3)
        }
        if (a.hasValue(1)) {
            _configCanEmpty =
                a.getBoolean(1, true)
        }
        val blackBackground = a.getBoolean(0, false)
        // The black background is applied only when index 0 is present and true. Otherwise the
        // inflated background stays.
        if (a.hasValue(0) && blackBackground) {
            val bg_layout = findViewById<View>(R.id.bg)
            bg_layout.setBackgroundResource(android.R.color.black)
        }
        binding.tvConfigTitle.text = _configTitle ?: ""
        binding.tvConfigSubtitle.text = _configSubTitle ?: ""
        // An empty subtitle or mark hides its view with GONE, so the view takes no space.
        if (binding.tvConfigSubtitle.text.isEmpty()) {
            binding.tvConfigSubtitle.visibility = GONE
        } else {
            binding.tvConfigSubtitle.visibility = VISIBLE
        }
        binding.tvConfigMark.text = _configMark ?: ""
        if (binding.tvConfigMark.text.isEmpty()) {
            binding.tvConfigMark.visibility = GONE
        } else {
            binding.tvConfigMark.visibility = VISIBLE
        }

        // Add listener to edValue for checking value
        binding.edValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Both branches store the field text as it is, so _config matches edValue after
                // every edit.
                val edValue = binding.edValue.text.toString()
                if (edValue.isEmpty()) {
                    _config = ""
                } else {
                    _config = edValue
                }
                checkValue()
            }
        })
    }

    private fun checkValue() {
        // For example, with _configCanEmpty false and an empty field, error becomes true and the
        // title turns red. Any text, or a field that is allowed to be empty, clears it.
        error = !_configCanEmpty && TextUtils.isEmpty(config)
    }
}
