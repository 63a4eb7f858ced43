/*
 * Binds the six views of the activity_user_info layout to public final fields: five TextViews and
 * a NavView. inflate creates the layout and passes its root to bind, which can also be called on a
 * root that is already inflated. bind finds each view by id in a fixed order, throws on the first
 * id that is absent, and constructs the binding only once all six are found.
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
import com.dortevia.icannetzero.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * changePasswordBtn and logoutBtn are typed as TextView rather than Button, so any click
   * handling is attached to TextView instances.
   */
  @NonNull
  public final TextView changePasswordBtn;

  @NonNull
  public final TextView localModeTips;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView userInfoEmail;

  @NonNull
  public final TextView userInfoNickName;

  /**
   * Private; bind is the only caller, and it passes in views that are already known to be
   * non-null.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePasswordBtn, @NonNull TextView localModeTips,
      @NonNull TextView logoutBtn, @NonNull NavView topNav, @NonNull TextView userInfoEmail,
      @NonNull TextView userInfoNickName) {
    this.rootView = rootView;
    this.changePasswordBtn = changePasswordBtn;
    this.localModeTips = localModeTips;
    this.logoutBtn = logoutBtn;
    this.topNav = topNav;
    this.userInfoEmail = userInfoEmail;
    this.userInfoNickName = userInfoNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, and layout parameters for
    // parent are still generated when one is given. The later addView attaches it only when
    // requested.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that it names the failing view once a break leaves
      // the block.
      id = R.id.change_password_btn;
      // The search covers descendants of rootView only and returns null rather than throwing for
      // an absent id.
      TextView changePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.local_mode_tips;
      TextView localModeTips = ViewBindings.findChildViewById(rootView, id);
      if (localModeTips == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.user_info_email;
      TextView userInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (userInfoEmail == null) {
        break missingId;
      }

      id = R.id.user_info_nick_name;
      TextView userInfoNickName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoNickName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, changePasswordBtn,
          localModeTips, logoutBtn, topNav, userInfoEmail, userInfoNickName);
    }
    // Looks up the resource name of the failing id, such as user_info_email, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported. If change_password_btn and
    // logout_btn are both absent, the message names change_password_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
