/*
 * Gives typed access to the two required children of the activity_restore_dev layout,
 * restor_loading_view and top_nav. inflate builds the tree from that resource and forwards its
 * root to bind, which finds both children and passes them to the private constructor. If either
 * child is absent, no binding is built and a NullPointerException names the missing ID.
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
import com.dortevia.icannetzero.R;

public final class ActivityRestoreDevBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LoadingView restorLoadingView;

@NonNull
public final NavView topNav;

private ActivityRestoreDevBinding(@NonNull ConstraintLayout rootView,
    @NonNull LoadingView restorLoadingView, @NonNull NavView topNav) {
  this.rootView = rootView;
  this.restorLoadingView = restorLoadingView;
  this.topNav = topNav;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityRestoreDevBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityRestoreDevBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attach set to false lets a given parent supply the root's layout params. A true
  // attachToParent then adds the root explicitly and needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_restore_dev, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityRestoreDevBinding bind(@NonNull View rootView) {
  // Looks up every required child; the first missing one is reported by its resource name.
  int id;
  missingId: {
    id = R.id.restor_loading_view;
    LoadingView restorLoadingView = ViewBindings.findChildViewById(rootView, id);
    if (restorLoadingView == null) {
      break missingId;
    }

    id = R.id.top_nav;
    NavView topNav = ViewBindings.findChildViewById(rootView, id);
    if (topNav == null) {
      break missingId;
    }

    // The cast runs only after both lookups succeed. It fails with ClassCastException if the root
    // is not a ConstraintLayout.
    return new ActivityRestoreDevBinding((ConstraintLayout) rootView, restorLoadingView, topNav);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
