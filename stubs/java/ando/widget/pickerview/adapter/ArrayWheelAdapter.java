// Stand-in for the pickerview library's ArrayWheelAdapter (ando.widget.pickerview): a WheelAdapter over a list.
package ando.widget.pickerview.adapter;

import java.util.List;

import ando.widget.wheelview.adapter.WheelAdapter;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
