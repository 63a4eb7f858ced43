/*
 * A setting row built from a view binding, configured from XML attributes for key, range, scale
 * factor, maximum and input kind. The caller reads and writes the entry as text, calls getError to
 * validate it, which also colours the title, and then calls getOriginalDataValue to turn the entry
 * back into the device's number. The range, maximum and empty rule can be changed at run time, and
 * a callback hears every change of the entry.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dortevia.application.utils.EditInputFilter;
import com.dortevia.icannetzero.R;
import com.dortevia.icannetzero.databinding.ViewSconfigBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A numeric setting row: title, range subtitle, an input field and its unit. The value shown is
 * the device value times sConfigMultiple; getOriginalDataValue gives the device value back.
 */
public class SConfigView extends FrameLayout {

    public interface ValueChangedCallback {
        void onValueChanged(Editable editable);
    }

    private final ViewSconfigBinding binding;
    /**
     * The title's colours from the layout, kept so the title can be reset after it has been turned
     * red.
     */
    private final ColorStateList titleColors;
    private String configKey;
    private String configRange;
    /**
     * Scale from device value to shown value; it defaults to 1, so an unset attribute leaves
     * values unscaled.
     */
    private float multiple;
    /**
     * Zero or less means no upper limit, because getError checks it only when it is positive.
     */
    private float inputMaxValue;
    /**
     * Defaults to false, so an empty entry counts as an error.
     */
    private boolean configCanEmpty;
    private ValueChangedCallback valueChangedCallback;

    public SConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSconfigBinding.inflate(LayoutInflater.from(context), this, true);
        titleColors = binding.sconfigTitle.getTextColors();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SConfigView);
        binding.sconfigTitle.setText(array.getString(R.styleable.SConfigView_sConfigTitle));
        binding.sconfigSubTitle.setText(array.getString(R.styleable.SConfigView_sConfigSubTitle));
        binding.rightValueEditUnit.setText(array.getString(R.styleable.SConfigView_sConfigUnit));
        configKey = array.getString(R.styleable.SConfigView_sConfigKey);
        configRange = array.getString(R.styleable.SConfigView_sConfigRange);
        multiple = array.getFloat(R.styleable.SConfigView_sConfigMultiple, 1f);
        inputMaxValue = array.getFloat(R.styleable.SConfigView_sConfigMaxValue, 0f);
        configCanEmpty = array.getBoolean(R.styleable.SConfigView_sConfigCanEmpty, false);
        int inputType = InputType.TYPE_CLASS_NUMBER;
        // Only the flags asked for are added to the numeric class, so by default neither a sign
        // nor a decimal point can be typed.
        if (array.getBoolean(R.styleable.SConfigView_sConfigCanInputSign, false)) {
            inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        if (array.getBoolean(R.styleable.SConfigView_sConfigIsDecimals, false)) {
            inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
            EditInputFilter filter = new EditInputFilter();
            // Decimal places default to 1; setFilters replaces any filters the layout gave the
            // field.
            filter.setDecimalLength(array.getInt(R.styleable.SConfigView_sConfigDecimalsNumber, 1));
            binding.rightValueEditText.setFilters(new InputFilter[]{filter});
        }
        binding.rightValueEditText.setInputType(inputType);
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        array.recycle();
        binding.rightValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (valueChangedCallback != null) {
                    // Runs for every change, including those made by setRightValue, so the
                    // callback also hears values set by code.
                    valueChangedCallback.onValueChanged(s);
                }
            }
        });
    }

    public String getRightValue() {
        return binding.rightValueEditText.getText().toString();
    }

    public void setRightValue(String value) {
        binding.rightValueEditText.setText(value);
    }

    /**
     * Whether the entry can't be saved: empty when it may not be, not a number, above
     * inputMaxValue, or outside configRange. The title turns red while it is.
     */
    public Boolean getError() {
        boolean error;
        String text = getRightValue();
        if (TextUtils.isEmpty(text)) {
            error = !configCanEmpty;
        } else {
            try {
                double value = Double.parseDouble(text);
                // Grouped as (above maximum) or (outside ranges). Example: with maximum 100, the
                // entry 150 is an error; with no maximum and range [{"start":0,"end":10}], 10
                // passes and 10.5 fails.
                error = inputMaxValue > 0 && value > inputMaxValue || !isInRange(value);
            } catch (NumberFormatException | JSONException e) {
                error = true;
            }
        }
        if (error) {
            binding.sconfigTitle.setTextColor(Color.RED);
        } else {
            binding.sconfigTitle.setTextColor(titleColors);
        }
        return error;
    }

    private boolean isInRange(double value) throws JSONException {
        if (TextUtils.isEmpty(configRange)) {
            return true;
        }
        // configRange is a JSON array of objects with start and end; both ends are inclusive, and
        // falling in any one range is enough.
        JSONArray ranges = new JSONArray(configRange);
        for (int i = 0; i < ranges.length(); i++) {
            JSONObject range = ranges.getJSONObject(i);
            if (value >= range.getDouble("start") && value <= range.getDouble("end")) {
                return true;
            }
        }
        return false;
    }

    /** The device value of the entry (entry / multiple), or -1 when it is empty. */
    public int getOriginalDataValue() {
        String text = getRightValue();
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        // Example: with multiple 0.1, the entry 23.4 gives 234. Text that is not a number throws
        // NumberFormatException here, so call getError first.
        return (int) Math.round(Double.parseDouble(text) / multiple);
    }

    public String getConfigSubTitle() {
        return binding.sconfigSubTitle.getText().toString();
    }

    public void setConfigSubTitle(String subTitle) {
        binding.sconfigSubTitle.setText(subTitle);
    }

    public String getConfigRange() {
        return configRange;
    }

    public void setConfigRange(String configRange) {
        // Takes effect at the next getError; the subtitle is not changed with it.
        this.configRange = configRange;
    }

    public String getConfigKey() {
        return configKey;
    }

    public float getInputMaxValue() {
        return inputMaxValue;
    }

    public void setInputMaxValue(float inputMaxValue) {
        this.inputMaxValue = inputMaxValue;
    }

    public void setConfigCanEmpty(boolean configCanEmpty) {
        this.configCanEmpty = configCanEmpty;
    }

    public void setValueChangedCallback(ValueChangedCallback callback) {
        this.valueChangedCallback = callback;
    }
}
