// Stand-in for the pickerview library's OnTimeSelectChangeListener (ando.widget.pickerview): gets the
// date a TimePickerView shows each time the user changes one of its wheels.
package ando.widget.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
