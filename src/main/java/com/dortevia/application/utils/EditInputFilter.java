package com.dortevia.application.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps at most decimalLength digits after the decimal point: extra digits of the new text are
 * dropped, so a value set as 0.9500000000000001 shows as 0.95 and a typed third decimal is refused.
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
        // The text as it would read after this edit.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Example with decimalLength 2: "1.2" plus typed "34" gives "1.234", extra 1, so only "3"
        // is kept; "1.23" plus "5" gives extra 1 with one typed character, so "" refuses it.
        int extra = dot < 0 ? 0 : result.length() - dot - 1 - decimalLength;
        if (extra <= 0) {
            // null lets the typed text in unchanged.
            return null;
        }
        return end - start > extra ? source.subSequence(start, end - extra) : "";
    }
}
