/*
 * Typed holder for the activity_upcs_device_status_detail layout, whose ConstraintLayout root must
 * contain a NavView under top_nav and a RecyclerView under upcs_status_detail_recyclerview.
 * Inflation goes through bind, which checks both ids and throws NullPointerException naming the
 * first one absent.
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

public final class ActivityUpcsDeviceStatusDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final RecyclerView upcsStatusDetailRecyclerview;

  /**
   * Private; bind is the only caller, once both lookups have succeeded.
   */
  private ActivityUpcsDeviceStatusDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavView topNav, @NonNull RecyclerView upcsStatusDetailRecyclerview) {
    this.rootView = rootView;
    this.topNav = topNav;
    this.upcsStatusDetailRecyclerview = upcsStatusDetailRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsDeviceStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_upcs_device_status_detail, parent, false);
    // Requires a non-null parent when true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsDeviceStatusDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If top_nav is missing, the break happens with id still R.id.top_nav and the RecyclerView is
    // never looked up.
    missingId: {
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.upcs_status_detail_recyclerview;
      RecyclerView upcsStatusDetailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (upcsStatusDetailRecyclerview == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityUpcsDeviceStatusDetailBinding((ConstraintLayout) rootView, topNav,
          upcsStatusDetailRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
