/*
 * Wraps one row view and caches its child views by id, so a view found once is not looked up again
 * while the holder is reused. Each set method returns the holder, so calls can be chained in
 * QuickAdapter.convert.
 */
package com.dortevia.application.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of QuickAdapter: finds views by id once, and sets their content. A row without the
 * given view is left as it is.
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a stored null counts as a miss.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public QuickViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A null from the cache, for an id never asked for or absent from the row, leads to a new
        // lookup, so a missing view is searched for on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked here and is checked at the caller's assignment, so, for example,
        // setText on an id that is not a TextView throws ClassCastException.
        return (V) view;
    }

    public QuickViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public QuickViewHolder setVisible(int id, int visibility) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public QuickViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    public QuickViewHolder setOnClickListener(View.OnClickListener listener) {
        // Sets the listener on the whole row, unlike the overload below, which targets one child
        // view.
        itemView.setOnClickListener(listener);
        return this;
    }

    public QuickViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public QuickViewHolder setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }
}
