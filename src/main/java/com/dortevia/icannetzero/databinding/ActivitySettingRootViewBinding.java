/*
 * Gives typed access to the activity_setting_root_view layout: a RecyclerView and a top_nav view
 * under a ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves
 * setting_recycle_view first and top_nav second, so when both are missing the error names
 * setting_recycle_view.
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

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivitySettingRootViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Set once from bind. The binding only holds the reference; nothing here gives the list an adapter
 * or a layout manager.
 */
@NonNull
public final RecyclerView settingRecycleView;

@NonNull
public final NavView topNav;

private ActivitySettingRootViewBinding(@NonNull ConstraintLayout rootView,
    @NonNull RecyclerView settingRecycleView, @NonNull NavView topNav) {
  this.rootView = rootView;
  this.settingRecycleView = settingRecycleView;
  this.topNav = topNav;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySettingRootViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySettingRootViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is used only for layout params here. Attaching happens below and needs a non-null
  // parent when attachToParent is true.
  View root = inflater.inflate(R.layout.activity_setting_root_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySettingRootViewBinding bind(@NonNull View rootView) {
  // Looks up every required child; the first missing one is reported by its resource name.
  int id;
  missingId: {
    id = R.id.setting_recycle_view;
    RecyclerView settingRecycleView = ViewBindings.findChildViewById(rootView, id);
    if (settingRecycleView == null) {
      break missingId;
    }

    id = R.id.top_nav;
    NavView topNav = ViewBindings.findChildViewById(rootView, id);
    if (topNav == null) {
      break missingId;
    }

    return new ActivitySettingRootViewBinding((ConstraintLayout) rootView, settingRecycleView,
        topNav);
  }
  // Reached only through break, with id holding the ID of the lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
