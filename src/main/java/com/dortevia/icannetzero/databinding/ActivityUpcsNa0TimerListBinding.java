/*
 * Binds the six views of the activity_upcs_timer_list layout's Na0 variant,
 * activity_upcs_na0_timer_list, to public final fields. inflate creates the layout, optionally
 * adds it to a parent, and passes the root to bind. bind resolves each view by id, in field order,
 * and throws on the first id it cannot find. Because of that check, a returned instance has every
 * field set, and its root is the ConstraintLayout that was bound.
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

public final class ActivityUpcsNa0TimerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * SmartRefreshLayout is the only view type here that comes from a third-party library rather
   * than from the Android framework, AndroidX or the app's own customviews package.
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
   * Private, so bind is the only way to build an instance, and it runs only after all six lookups
   * have returned non-null views.
   */
  private ActivityUpcsNa0TimerListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityUpcsNa0TimerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsNa0TimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, with layout parameters for parent when
    // one is given. The explicit addView then attaches it, so bind always gets the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_upcs_na0_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsNa0TimerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so it names the view being searched for at the moment a
      // break leaves the block.
      id = R.id.loading_view;
      // The lookup covers descendants of rootView only and gives null for an absent id.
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

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityUpcsNa0TimerListBinding((ConstraintLayout) rootView, loadingView,
          refreshLayout, timerAddImgView, timerDescTextView, timerRecyclerView, topNav);
    }
    // Converts the failing id into its resource name, for example refresh_layout, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the first in lookup order is reported. If loading_view
    // and top_nav are both absent, the message names loading_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
