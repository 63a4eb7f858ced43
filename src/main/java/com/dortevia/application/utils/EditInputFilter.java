package com.dortevia.application.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses input that would leave more than decimalLength digits after the decimal point.
 */
public class EditInputFilter implements InputFilter {

    private int decimalLength = 2;

    public int getDecimalLength() {
        return decimalLength;
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > decimalLength) {
            return "";
        }
        return null;
    }
}
