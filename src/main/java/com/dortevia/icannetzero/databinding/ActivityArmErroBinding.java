/*
 * Binds the activity_arm_erro layout: a LoadingView, a RecyclerView, a SmartRefreshLayout and a
 * NavView beneath a ConstraintLayout root. inflate builds the layout and hands its root to bind.
 * bind resolves the four ids in order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException with the missing id's name.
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
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityArmErroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcErro;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NavView topNav;

  private ActivityArmErroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcErro,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rcErro = rcErro;
    this.refreshLayout = refreshLayout;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArmErroBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArmErroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root; manual attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_arm_erro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArmErroBinding bind(@NonNull View rootView) {
    int id;
    // Checks run loading_view, rc_erro, refresh_layout, top_nav. If only refresh_layout is
    // missing, the first two succeed and the message names refresh_layout.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rc_erro;
      RecyclerView rcErro = ViewBindings.findChildViewById(rootView, id);
      if (rcErro == null) {
        break missingId;
      }

      // refresh_layout and top_nav are id constants also used by other layouts; the lookup only
      // searches beneath this rootView.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityArmErroBinding((ConstraintLayout) rootView, loadingView, rcErro,
          refreshLayout, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
