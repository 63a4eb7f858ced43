// Stand-in for the wheelview library's WheelAdapter (ando.widget.wheelview): the items a WheelView shows.
package ando.widget.wheelview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
