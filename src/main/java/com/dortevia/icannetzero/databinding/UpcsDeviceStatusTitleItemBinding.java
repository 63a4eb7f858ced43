/*
 * Holds typed references to the dev_info_bg_view and dev_info_title children of the
 * upcs_device_status_title_item layout, under a ConstraintLayout root. inflate builds the tree and
 * defers to bind, which checks the two ids in turn. The private constructor runs only after both
 * are found.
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

import com.dortevia.icannetzero.R;

public final class UpcsDeviceStatusTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devInfoBgView;

  @NonNull
  public final TextView devInfoTitle;

  private UpcsDeviceStatusTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View devInfoBgView, @NonNull TextView devInfoTitle) {
    this.rootView = rootView;
    this.devInfoBgView = devInfoBgView;
    this.devInfoTitle = devInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcsDeviceStatusTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no parent to build params from, and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcsDeviceStatusTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. Attaching is done
    // separately below, and only when asked.
    View root = inflater.inflate(R.layout.upcs_device_status_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcsDeviceStatusTitleItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order matters for error reports: if both children are absent, the exception names
      // dev_info_bg_view, because it is checked first.
      id = R.id.dev_info_bg_view;
      View devInfoBgView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoBgView == null) {
        break missingId;
      }

      id = R.id.dev_info_title;
      TextView devInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (devInfoTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups, so a root of another type passes
      // the id checks and then fails with ClassCastException.
      return new UpcsDeviceStatusTitleItemBinding((ConstraintLayout) rootView, devInfoBgView,
          devInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
