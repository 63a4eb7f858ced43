/*
 * Holds typed references to the views of the activity_apollo_user_managerment layout under a
 * ConstraintLayout root: a LoadingView, a SwipeRecyclerView, a RequestLoadingView, a NavView and a
 * SmartRefreshLayout. The two inflate overloads build the layout and delegate to bind, and bind
 * can also be called directly on a view inflated elsewhere. Each field is final and non-null once
 * construction succeeds. bind throws before reaching the private constructor if any of the five
 * ids is missing.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RequestLoadingView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityApolloUserManagermentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView apolloLoadingView;

  @NonNull
  public final SwipeRecyclerView apolloRecycleview;

  @NonNull
  public final RequestLoadingView apolloReqLoadView;

  @NonNull
  public final NavView groupMemberTopNav;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, and only after every view has been found, so no argument is null here.
   */
  private ActivityApolloUserManagermentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView apolloLoadingView, @NonNull SwipeRecyclerView apolloRecycleview,
      @NonNull RequestLoadingView apolloReqLoadView, @NonNull NavView groupMemberTopNav,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.apolloLoadingView = apolloLoadingView;
    this.apolloRecycleview = apolloRecycleview;
    this.apolloReqLoadView = apolloReqLoadView;
    this.groupMemberTopNav = groupMemberTopNav;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApolloUserManagermentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApolloUserManagermentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apollo_user_managerment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApolloUserManagermentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order apollo_loading_view, apollo_recycleview, apollo_req_load_view,
    // group_member_top_nav, refresh_layout. The first that returns null ends the block with id
    // still set to it, and the later ones are not tried.
    missingId: {
      id = R.id.apollo_loading_view;
      LoadingView apolloLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (apolloLoadingView == null) {
        break missingId;
      }

      id = R.id.apollo_recycleview;
      SwipeRecyclerView apolloRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (apolloRecycleview == null) {
        break missingId;
      }

      id = R.id.apollo_req_load_view;
      RequestLoadingView apolloReqLoadView = ViewBindings.findChildViewById(rootView, id);
      if (apolloReqLoadView == null) {
        break missingId;
      }

      id = R.id.group_member_top_nav;
      NavView groupMemberTopNav = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberTopNav == null) {
        break missingId;
      }

      // The lookup searches beneath rootView rather than only its direct children, so this view is
      // found wherever it sits in the layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityApolloUserManagermentBinding((ConstraintLayout) rootView, apolloLoadingView,
          apolloRecycleview, apolloReqLoadView, groupMemberTopNav, refreshLayout);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
