/*
 * Binds the group setting layout, which has just two required children under a ConstraintLayout
 * root: a RecyclerView and a NavView. inflate builds the tree and defers to bind, which returns a
 * binding only when both children are present and throws otherwise.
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

public final class ActivityGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupSettingRecyclerView;

  @NonNull
  public final NavView topNav;

  private ActivityGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupSettingRecyclerView, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.groupSettingRecyclerView = groupSettingRecyclerView;
    this.topNav = topNav;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; it is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_setting_recyclerView;
      RecyclerView groupSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingRecyclerView == null) {
        break missingId;
      }

      // top_nav is also used in the full-screen charts layout; the lookup is limited to this root,
      // so the shared id does not clash.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout.
      return new ActivityGroupSettingBinding((ConstraintLayout) rootView, groupSettingRecyclerView,
          topNav);
    }
    // For example, if the RecyclerView is absent, id still holds R.id.group_setting_recyclerView
    // and the message ends with :id/group_setting_recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
