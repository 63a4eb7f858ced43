/*
 * Wraps the group member layout: a ConstraintLayout root containing an add area with its text, a
 * RecyclerView for the member list, a LoadingView and a NavView. Callers get an instance through
 * inflate or by passing an existing tree to bind. bind requires all five children and throws when
 * any is missing, so a successful binding never holds a null view.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl_add resource id also appears in the home root layout; here it is resolved only under
   * this binding's root.
   */
  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final TextView groupMemberAddMain;

  @NonNull
  public final RecyclerView groupMemberListRecyclerview;

  @NonNull
  public final LoadingView groupMemberLoadingView;

  @NonNull
  public final NavView groupMemberTopNav;

  private ActivityGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdd, @NonNull TextView groupMemberAddMain,
      @NonNull RecyclerView groupMemberListRecyclerview, @NonNull LoadingView groupMemberLoadingView,
      @NonNull NavView groupMemberTopNav) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.groupMemberAddMain = groupMemberAddMain;
    this.groupMemberListRecyclerview = groupMemberListRecyclerview;
    this.groupMemberLoadingView = groupMemberLoadingView;
    this.groupMemberTopNav = groupMemberTopNav;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root is not yet in any
   * container.
   */
  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment happens below so that bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so once one id is missing the
      // later ids are never checked.
      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.group_member_add_main;
      TextView groupMemberAddMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberAddMain == null) {
        break missingId;
      }

      id = R.id.group_member_list_recyclerview;
      RecyclerView groupMemberListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberListRecyclerview == null) {
        break missingId;
      }

      id = R.id.group_member_loading_view;
      LoadingView groupMemberLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberLoadingView == null) {
        break missingId;
      }

      id = R.id.group_member_top_nav;
      NavView groupMemberTopNav = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberTopNav == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityGroupMemberBinding((ConstraintLayout) rootView, clAdd, groupMemberAddMain,
          groupMemberListRecyclerview, groupMemberLoadingView, groupMemberTopNav);
    }
    // For example, if only group_member_loading_view is missing, the break comes after three
    // successful lookups, and the message names :id/group_member_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
