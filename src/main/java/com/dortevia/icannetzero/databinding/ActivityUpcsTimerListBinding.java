/*
 * Binds the views of the activity_upcs_timer_list layout to public final fields. The fields are
 * the same six ids and types that ActivityUpcsNa0TimerListBinding uses, but they are read from a
 * different layout resource. inflate produces the root and passes it to bind. bind checks each id
 * in order, throws on the first one that is absent, and constructs the binding only when all six
 * are present. Code written against one of these two bindings therefore does not compile against
 * the other, even though the fields match.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUpcsTimerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as SmartRefreshLayout from a third-party library, so the view with id refresh_layout
   * must be that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton timerAddImgView;

  @NonNull
  public final TextView timerDescTextView;

  @NonNull
  public final RecyclerView timerRecyclerView;

  @NonNull
  public final NavView topNav;

  /**
   * Reachable only from bind, which passes six views it has already checked against null.
   */
  private ActivityUpcsTimerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton timerAddImgView, @NonNull TextView timerDescTextView,
      @NonNull RecyclerView timerRecyclerView, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.timerAddImgView = timerAddImgView;
    this.timerDescTextView = timerDescTextView;
    this.timerRecyclerView = timerRecyclerView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-based layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root instead of parent. Attaching afterwards,
    // when asked, still lets parent shape the layout parameters.
    View root = inflater.inflate(R.layout.activity_upcs_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsTimerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Assigning id first means a failed lookup leaves exactly this id in place for the error
      // message.
      id = R.id.loading_view;
      // Only the descendants of rootView are searched, and the result is null when no view carries
      // the id.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.timer_add_imgView;
      ImageButton timerAddImgView = ViewBindings.findChildViewById(rootView, id);
      if (timerAddImgView == null) {
        break missingId;
      }

      id = R.id.timer_desc_textView;
      TextView timerDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerDescTextView == null) {
        break missingId;
      }

      id = R.id.timer_recyclerView;
      RecyclerView timerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timerRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUpcsTimerListBinding((ConstraintLayout) rootView, loadingView,
          refreshLayout, timerAddImgView, timerDescTextView, timerRecyclerView, topNav);
    }
    // Turns the id into its resource name so the exception shows, for example, timer_recyclerView
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops construction, so a half-filled binding is never returned. Only the first
    // missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
