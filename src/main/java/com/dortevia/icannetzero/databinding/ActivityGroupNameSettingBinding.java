/*
 * Binds the group name setting layout: an RXEditText, a TextView and a NavView, all under a
 * ConstraintLayout root. bind checks the three ids in order and throws on the first one that is
 * absent. The inflate overloads only create the view tree and hand it to bind.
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

public final class ActivityGroupNameSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RXEditText groupNameDevEditText;

  @NonNull
  public final TextView groupNameSaveTextView;

  @NonNull
  public final NavView groupNameTopNav;

  /**
   * Private; only bind constructs this, after confirming all three views exist.
   */
  private ActivityGroupNameSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RXEditText groupNameDevEditText, @NonNull TextView groupNameSaveTextView,
      @NonNull NavView groupNameTopNav) {
    this.rootView = rootView;
    this.groupNameDevEditText = groupNameDevEditText;
    this.groupNameSaveTextView = groupNameSaveTextView;
    this.groupNameTopNav = groupNameTopNav;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout root; attaching
    // is done by hand below when asked.
    View root = inflater.inflate(R.layout.activity_group_name_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNameSettingBinding bind(@NonNull View rootView) {
    // After a break, id is left at the failed lookup and is used to build the error message.
    int id;
    missingId: {
      id = R.id.group_name_dev_editText;
      RXEditText groupNameDevEditText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameDevEditText == null) {
        break missingId;
      }

      id = R.id.group_name_save_textView;
      TextView groupNameSaveTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameSaveTextView == null) {
        break missingId;
      }

      id = R.id.group_name_top_nav;
      NavView groupNameTopNav = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTopNav == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; a tree with another root type throws
      // ClassCastException here.
      return new ActivityGroupNameSettingBinding((ConstraintLayout) rootView, groupNameDevEditText,
          groupNameSaveTextView, groupNameTopNav);
    }
    // For example, if group_name_dev_editText is found but group_name_save_textView is not, the
    // message ends with :id/group_name_save_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
