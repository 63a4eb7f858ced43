/*
 * Gives typed access to the activity_device_name_edit layout. inflate builds the tree and hands it
 * to bind, which finds three required children and builds the instance through the private
 * constructor only when each is present; otherwise it throws with the first missing id.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public final class ActivityDeviceNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RXEditText nameEditText;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, and only with children it has found.
   */
  private ActivityDeviceNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RXEditText nameEditText, @NonNull NavView topNav, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.topNav = topNav;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's top view, which bind requires; a given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_name_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNameEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.name_edit_text;
      // A view with this id but not an RXEditText throws ClassCastException at this assignment.
      RXEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityDeviceNameEditBinding((ConstraintLayout) rootView, nameEditText, topNav,
          tvSubmit);
    }
    // id still holds the failed lookup; with only tv_submit absent, the first two pass and the
    // message names package:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
