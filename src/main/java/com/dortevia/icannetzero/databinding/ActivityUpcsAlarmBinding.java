/*
 * Wraps the activity_upcs_alarm layout: inflate builds it, and bind fetches five required children
 * by id and either stores them with the ConstraintLayout root or throws NullPointerException
 * naming the first id it could not find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUpcsAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Holds the RecyclerView found under recyle_content_view; the field name follows that id as
   * spelled.
   */
  @NonNull
  public final RecyclerView recyleContentView;

  /**
   * Typed as SmartRefreshLayout, so a view of another class under refresh_layout makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RxSelectBtnView selectType;

  @NonNull
  public final NavView topNav;

  private ActivityUpcsAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyleContentView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RxSelectBtnView selectType,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyleContentView = recyleContentView;
    this.refreshLayout = refreshLayout;
    this.selectType = selectType;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent, and bind would
    // then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_upcs_alarm, parent, false);
    // True here requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return and reaches the throw below with id naming the failed lookup; e.g.
    // with loading_view present and recyle_content_view absent, the message ends in
    // id/recyle_content_view.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyle_content_view;
      RecyclerView recyleContentView = ViewBindings.findChildViewById(rootView, id);
      if (recyleContentView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.select_type;
      RxSelectBtnView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityUpcsAlarmBinding((ConstraintLayout) rootView, loadingView,
          recyleContentView, refreshLayout, selectType, topNav);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
