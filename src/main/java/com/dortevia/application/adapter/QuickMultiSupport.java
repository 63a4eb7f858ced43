/*
 * Lets an adapter choose a layout, view type and full-span flag per item.
 */
package com.dortevia.application.adapter;

public interface QuickMultiSupport<T> {
    //返回不同的布局
    public int getLayoutId(T item);

    public int getItemViewType(T item);
    public int getViewTypeCount();
    public boolean isSpan(T item);
}
