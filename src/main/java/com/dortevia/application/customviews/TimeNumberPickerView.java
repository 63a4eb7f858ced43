/*
 * Panel for choosing a whole number, shown either as an hour ("N : 00") or as a plain number. The
 * constructor reads the mode flags and the range from XML attributes and sets the picker bounds.
 * setNumberPickerWithString or setNumberPickerShowValue preload a value, and setCurrentClickedEdit
 * must be called before confirming. Confirm sends the unsigned value to the TimeNumblePickerEI
 * listener, writes the formatted text into that target and hides the panel. Cancel only hides it.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortevia.application.adapter.TimeNumblePickerEI;
import com.dortevia.icannetzero.R;

public class TimeNumberPickerView extends ConstraintLayout {

    private TextView currentClickedEdit;
    private RxNumberPicker numberPicker;
    private TimeNumblePickerEI numbPickerEI;
    private TextView nz_minute_textView;
    private TextView nz_plus_minus_tView;
    private Button cancelBtn;
    private Button sureBtn;
    /**
     * Sign state flipped by the +/- label, and plus by default.
     */
    private boolean isCurrentPlus = true;
    private boolean mIsNumHaveMinus = false;
    private boolean mIsTimePicker = true;
    private int mStartValue = 0;
    private int mEndValue = 23;

    public void setNumbPickerEI(TimeNumblePickerEI numbPickerEI) {
        this.numbPickerEI = numbPickerEI;
    }
    public TimeNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_number_picker_merge, this, true);

        // Attributes are read by index: 2 is hour mode (default true), 1 shows the sign label
        // (default false), 3 is the start value, read as a float and truncated, and 0 is the end
        // value (default 23).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeNumberPickerView);;
        if (typedArray != null) {
            mIsTimePicker = typedArray.getBoolean(2, true);
            mIsNumHaveMinus = typedArray.getBoolean(1,false);
            mStartValue = (int) typedArray.getFloat(3,0);
            mEndValue = typedArray.getInteger(0, 23);
        }
        initCustomNumberPickerViews(context, attrs);


    }

    public boolean isCurrentPlus() {
        return isCurrentPlus;
    }

    /**
     * Only stores the value, because the picker minimum was already set in the constructor. It
     * therefore affects only the range check in setNumberPickerShowValue.
     */
    public void setmStartValue(int mStartValue) {
        this.mStartValue = mStartValue;
    }

    public void setCurrentClickedEdit(TextView currentClickedEdit) {
        this.currentClickedEdit = currentClickedEdit;
    }


    private void initCustomNumberPickerViews(Context context, AttributeSet attrs) {

        // init numberPicker
        numberPicker = findViewById(R.id.nz_number_hour_picker);

        // init minoutetv
        nz_minute_textView = findViewById(R.id.nz_minute_textView);

        // init plus_minust tv
        nz_plus_minus_tView = findViewById(R.id.nzp_plus_minus_tView);

        //init cancel and sure Btn
        cancelBtn = findViewById(R.id.nz_picker_cancel_btn);
        sureBtn = findViewById(R.id.nz_picker_sure_btn);

        if (mIsTimePicker) {
            numberPicker.setMaxValue(mEndValue);

        } else {
            numberPicker.setMaxValue(mEndValue);
            // Both modes use the same maximum, and only non-hour mode blanks the minute label.
            nz_minute_textView.setText("");
        }
        numberPicker.setMinValue(mStartValue);

        if (mIsNumHaveMinus) {
            nz_plus_minus_tView.setVisibility(View.VISIBLE);
        }

        // Each tap flips the shown sign and isCurrentPlus together, so the label matches the sign
        // used on confirm.
        nz_plus_minus_tView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentPlus) {
                    nz_plus_minus_tView.setText("-");
                } else {
                    nz_plus_minus_tView.setText("+");
                }
                isCurrentPlus = !isCurrentPlus;
            }
        });

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });

        sureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the picker value without the sign, even when minus is
                // selected.
                if (numbPickerEI != null) {
                    numbPickerEI.numberPickerDidSelected(numberPicker.getValue());
                }
                String showNumberStr = String.valueOf(numberPicker.getValue());
                // Only hour mode adds the sign. With the sign shown and minus chosen, value 5 is
                // written as "-5 : 00".
                if (mIsTimePicker) {
                    if (mIsNumHaveMinus && !isCurrentPlus) {
                        showNumberStr = "-" + showNumberStr;
                    }
                    currentClickedEdit.setText(showNumberStr + " : 00");
                } else {
                    currentClickedEdit.setText(showNumberStr);
                }
                hideView();
            }
        });
    }

    private void hideView() {
        setVisibility(INVISIBLE);
    }

    public void setNumberPickerWithString(String numberStr) {
        // "--" sets the picker to 0 and leaves the sign unchanged.
        if (numberStr.contains("--")) {
            numberPicker.setValue(0);
        } else {
            if (mIsNumHaveMinus) {
                // With the sign shown, a leading "-" is stripped and recorded as minus. For
                // example, "-7 : 00" sets the label to "-" and leaves "7 : 00".
                if (numberStr.contains("-")) {
                    nz_plus_minus_tView.setText("-");
                    numberStr = numberStr.substring(1, numberStr.length());
                    isCurrentPlus = false;
                } else {
                    nz_plus_minus_tView.setText("+");
                    isCurrentPlus = true;
                }
            }
            // "7 : 00" splits on ":" into "7 ", which trims to 7. A string without a colon is
            // parsed whole, and an empty one gives 0.
            if (numberStr.contains(":")) {
                String[] timeStrArr = numberStr.split(":");
                numberPicker.setValue(Integer.valueOf(timeStrArr[0].trim()));
            } else if (numberStr != null && numberStr.length() >= 1){
                numberPicker.setValue(Integer.valueOf(numberStr));
            } else {
                numberPicker.setValue(0);
            }
        }
    }

    /**
     * Out-of-range values become 0. Hour mode allows mStartValue to mEndValue, and the other mode
     * allows 0 to mEndValue. With the default end of 23, 30 shows as 0.
     */
    public void setNumberPickerShowValue(int numberStr) {
        if (mIsTimePicker) {
            if (numberStr < mStartValue || numberStr > mEndValue) {
                numberPicker.setValue(0);
            } else {
                numberPicker.setValue(numberStr);
            }
        } else {
            if (numberStr < 0 || numberStr > mEndValue) {
                numberPicker.setValue(0);
            } else {
                numberPicker.setValue(numberStr);
            }
        }
    }
}
