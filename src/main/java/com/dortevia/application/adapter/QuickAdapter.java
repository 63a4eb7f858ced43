/*
 * Drives a RecyclerView from a list the adapter keeps by reference: getItemCount and
 * onBindViewHolder read that list, and convert, supplied by a subclass, fills each QuickViewHolder
 * row. With a QuickMultiSupport, each item's view type and layout come from the support, and in a
 * grid the support can make chosen rows span every column. Rows change through replaceAll or add,
 * or the caller edits the shared list and then calls a notify method.
 */
package com.dortevia.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the caller's own list: one item layout, or a layout per view type
 * from a QuickMultiSupport. Subclasses fill each row in convert.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickViewHolder> {

    protected final Context context;
    /**
     * Held by reference, not copied, so the caller and the adapter see the same list.
     */
    private final List<T> data;
    /**
     * Stays 0 when the support constructor is used; layouts then come from the support.
     */
    private int layoutId;
    private QuickMultiSupport<T> support;

    public QuickAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public QuickAdapter(Context context, List<T> data, QuickMultiSupport<T> support) {
        this.context = context;
        this.data = data;
        this.support = support;
    }

    public abstract void convert(QuickViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Without a support, every row has the base adapter's default type, so one layout serves
        // all rows.
        return support != null ? support.getItemViewType(data.get(position)) : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout for a type is taken from the first item in data whose type equals viewType,
        // so types and layouts are paired through the items themselves, and layoutId is the
        // fallback.
        int layout = layoutId;
        if (support != null) {
            for (T item : data) {
                if (support.getItemViewType(item) == viewType) {
                    layout = support.getLayoutId(item);
                    break;
                }
            }
        }
        return new QuickViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Rows whose support says isSpan take the whole width of a grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Checked once, at attach: the span lookup is installed only if a GridLayoutManager is
        // already set on the RecyclerView.
        if (support != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, a spanning row gets 3 and fills its line,
                    // and every other row gets 1 column.
                    return support.isSpan(data.get(position)) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the rows; the list may be the adapter's own. */
    public void replaceAll(List<T> list) {
        // The copy is taken before clear, so when list is the adapter's own data its rows survive
        // the clear.
        List<T> items = new ArrayList<>(list);
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        data.add(position, item);
        // Only this one insertion is announced, so the later rows shift without a full rebind.
        notifyItemInserted(position);
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
