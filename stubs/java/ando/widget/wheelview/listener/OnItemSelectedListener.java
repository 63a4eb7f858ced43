// Stand-in for the wheelview library's OnItemSelectedListener (ando.widget.wheelview): told the index
// a WheelView settled on after the user moved it.
package ando.widget.wheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
