/*
 * Gives typed access to the seven children of R.layout.main_home_devcie_group_item, four
 * ImageViews and three TextViews, under a ConstraintLayout root. The one-argument inflate calls
 * the three-argument one with no parent, which inflates, attaches if asked, and then calls bind.
 * bind can also be applied to a view that is already inflated. It checks the children in the order
 * they are declared and throws on the first missing one, so a constructed binding has no null
 * field.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class MainHomeDevcieGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delecteBtn;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ivOnline;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MainHomeDevcieGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delecteBtn, @NonNull ImageView deviceIcon, @NonNull TextView deviceInfo,
      @NonNull TextView deviceName, @NonNull ImageView groupIcon, @NonNull TextView groupName,
      @NonNull ImageView ivOnline) {
    this.rootView = rootView;
    this.delecteBtn = delecteBtn;
    this.deviceIcon = deviceIcon;
    this.deviceInfo = deviceInfo;
    this.deviceName = deviceName;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.ivOnline = ivOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeDevcieGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // the container the view is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeDevcieGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_home_devcie_group_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeDevcieGroupItemBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.delecte_btn;
      ImageView delecteBtn = ViewBindings.findChildViewById(rootView, id);
      if (delecteBtn == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_info;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException instead of breaking out to the missing-id error.
      TextView deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all seven lookups have passed.
      return new MainHomeDevcieGroupItemBinding((ConstraintLayout) rootView, delecteBtn, deviceIcon,
          deviceInfo, deviceName, groupIcon, groupName, ivOnline);
    }
    // If device_icon were absent, id would still hold R.id.device_icon here, the message would end
    // in id/device_icon, and the ids after it would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
