// Stand-in for the pickerview library's OnTimeSelectListener (ando.widget.pickerview): gets the date
// a TimePickerView's submit button confirmed.
package ando.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
