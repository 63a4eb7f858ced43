/*
 * Callback through which a number picker reports the selected number.
 */
package com.dortevia.application.adapter;

public interface TimeNumblePickerEI {
    void numberPickerDidSelected(int number);
}
