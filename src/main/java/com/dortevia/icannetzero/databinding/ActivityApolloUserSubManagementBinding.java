/*
 * Binds the activity_apollo_user_sub_management layout: a submit TextView, a NavView, a
 * RecyclerView, a LoadingView and an EditText under a ConstraintLayout root. inflate creates the
 * layout and passes the root to bind. bind looks up the five ids in a fixed order, throwing a
 * NullPointerException that names the first absent one. Only when all five are found does it build
 * the instance, so every public field is non-null for the binding's lifetime.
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

public final class ActivityApolloUserSubManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final RecyclerView userEditMemberListRecyclerview;

  @NonNull
  public final LoadingView userEditMemberLoadingView;

  @NonNull
  public final EditText userMemberSearch;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private ActivityApolloUserSubManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btSubmit, @NonNull NavView topNav,
      @NonNull RecyclerView userEditMemberListRecyclerview,
      @NonNull LoadingView userEditMemberLoadingView, @NonNull EditText userMemberSearch) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.topNav = topNav;
    this.userEditMemberListRecyclerview = userEditMemberListRecyclerview;
    this.userEditMemberLoadingView = userEditMemberLoadingView;
    this.userMemberSearch = userMemberSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApolloUserSubManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApolloUserSubManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root; when attachToParent is true,
    // the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_apollo_user_sub_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApolloUserSubManagementBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, where id still holds the id being looked
    // up at that moment.
    missingId: {
      id = R.id.bt_submit;
      TextView btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      // top_nav is an id constant shared with other layouts, but the lookup is scoped to this
      // rootView, so it returns only this layout's view.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.user_edit_member_list_recyclerview;
      RecyclerView userEditMemberListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (userEditMemberListRecyclerview == null) {
        break missingId;
      }

      id = R.id.user_edit_member_loading_view;
      LoadingView userEditMemberLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (userEditMemberLoadingView == null) {
        break missingId;
      }

      id = R.id.user_member_search;
      EditText userMemberSearch = ViewBindings.findChildViewById(rootView, id);
      if (userMemberSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityApolloUserSubManagementBinding((ConstraintLayout) rootView, btSubmit,
          topNav, userEditMemberListRecyclerview, userEditMemberLoadingView, userMemberSearch);
    }
    // The resource name turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
