/*
 * Binds the activity_group_edit_member layout to five typed fields: a TextView submit button, a
 * RecyclerView list, a LoadingView, an EditText search box and the top NavView. inflate creates
 * the tree and hands its root to bind. bind resolves each id under that root in a fixed order and
 * either returns a complete instance or throws, naming the first missing id. Fields are final and
 * set only by the private constructor, which only bind calls.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGroupEditMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btSubmit;

  /**
   * Only the view is bound here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView groupEditMemberListRecyclerview;

  @NonNull
  public final LoadingView groupEditMemberLoadingView;

  @NonNull
  public final EditText groupEditetSearch;

  @NonNull
  public final NavView topNav;

  private ActivityGroupEditMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btSubmit, @NonNull RecyclerView groupEditMemberListRecyclerview,
      @NonNull LoadingView groupEditMemberLoadingView, @NonNull EditText groupEditetSearch,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.groupEditMemberListRecyclerview = groupEditMemberListRecyclerview;
    this.groupEditMemberLoadingView = groupEditMemberLoadingView;
    this.groupEditetSearch = groupEditetSearch;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupEditMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupEditMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind works on the layout's own root rather than on the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_edit_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupEditMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // If bt_submit is absent, the block exits here and none of the remaining four ids is
      // checked.
      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.group_edit_member_list_recyclerview;
      RecyclerView groupEditMemberListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (groupEditMemberListRecyclerview == null) {
        break missingId;
      }

      id = R.id.group_edit_member_loading_view;
      LoadingView groupEditMemberLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (groupEditMemberLoadingView == null) {
        break missingId;
      }

      id = R.id.group_editet_search;
      EditText groupEditetSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupEditetSearch == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The argument order matches the constructor. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityGroupEditMemberBinding((ConstraintLayout) rootView, btSubmit,
          groupEditMemberListRecyclerview, groupEditMemberLoadingView, groupEditetSearch, topNav);
    }
    // Converts the failing numeric id, for example that of group_editet_search, into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
