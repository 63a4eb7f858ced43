/*
 * Gives typed access to the group main layout, whose FrameLayout root holds a chooser row, two tab
 * containers and their two text labels. Either inflate overload ends in bind, which resolves the
 * five child views in order. It then either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ActivityGroupMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearMainChoose;

  @NonNull
  public final LinearLayout tabGroupChart;

  @NonNull
  public final LinearLayout tabGroupDetail;

  @NonNull
  public final TextView tabTextMainGroupChart;

  @NonNull
  public final TextView tabTextMainGroupDetail;

  /**
   * Private; bind is the only caller and passes in views it has already found.
   */
  private ActivityGroupMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearMainChoose, @NonNull LinearLayout tabGroupChart,
      @NonNull LinearLayout tabGroupDetail, @NonNull TextView tabTextMainGroupChart,
      @NonNull TextView tabTextMainGroupDetail) {
    this.rootView = rootView;
    this.linearMainChoose = linearMainChoose;
    this.tabGroupChart = tabGroupChart;
    this.tabGroupDetail = tabGroupDetail;
    this.tabTextMainGroupChart = tabTextMainGroupChart;
    this.tabTextMainGroupDetail = tabTextMainGroupDetail;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so that the value handed to bind is the inflated
    // layout's own root, not parent; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_group_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. A break leaves it at the failed one, which the lines
    // after the block turn into the error message.
    int id;
    missingId: {
      id = R.id.linear_main_choose;
      LinearLayout linearMainChoose = ViewBindings.findChildViewById(rootView, id);
      if (linearMainChoose == null) {
        break missingId;
      }

      id = R.id.tab_group_chart;
      LinearLayout tabGroupChart = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupChart == null) {
        break missingId;
      }

      id = R.id.tab_group_detail;
      LinearLayout tabGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupDetail == null) {
        break missingId;
      }

      id = R.id.tab_text_main_group_chart;
      TextView tabTextMainGroupChart = ViewBindings.findChildViewById(rootView, id);
      if (tabTextMainGroupChart == null) {
        break missingId;
      }

      id = R.id.tab_text_main_group_detail;
      TextView tabTextMainGroupDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabTextMainGroupDetail == null) {
        break missingId;
      }

      // The FrameLayout cast matches the type of this layout's root; any other root type would
      // fail here with ClassCastException.
      return new ActivityGroupMainBinding((FrameLayout) rootView, linearMainChoose, tabGroupChart,
          tabGroupDetail, tabTextMainGroupChart, tabTextMainGroupDetail);
    }
    // For example, if tab_group_detail is the first absent view, linear_main_choose and
    // tab_group_chart were found, id is R.id.tab_group_detail, and the message ends with
    // :id/tab_group_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
