/*
 * Binds the group_device_recyclerview layout and keeps only its ConstraintLayout root, with no
 * child views. Each inflate overload ends in bind, so both routes produce the same binding.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortevia.icannetzero.R;

public final class GroupDeviceRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private GroupDeviceRecyclerviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeviceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDeviceRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root, while false defers
    // attaching to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_device_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeviceRecyclerviewBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GroupDeviceRecyclerviewBinding((ConstraintLayout) rootView);
  }
}
