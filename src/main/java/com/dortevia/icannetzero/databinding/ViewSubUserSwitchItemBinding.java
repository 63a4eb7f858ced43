/*
 * Binds the four child views of the view_sub_user_switch_item layout to typed fields under a
 * ConstraintLayout root: three TextViews and one ImageView. inflate produces the tree and bind
 * resolves the four IDs against it in a fixed order. bind throws as soon as one ID cannot be
 * found, so a returned binding always has all four fields set.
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

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_sub_user_switch_item}
 */
public final class ViewSubUserSwitchItemBinding implements ViewBinding {
  /**
   * The tree's root, kept private; getRoot hands it out as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apolloEmail;

  @NonNull
  public final TextView apolloName;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView userMemberAsSure;

  private ViewSubUserSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apolloEmail, @NonNull TextView apolloName, @NonNull TextView line,
      @NonNull ImageView userMemberAsSure) {
    this.rootView = rootView;
    this.apolloEmail = apolloEmail;
    this.apolloName = apolloName;
    this.line = line;
    this.userMemberAsSure = userMemberAsSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubUserSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubUserSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. The root is
    // attached afterwards only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sub_user_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubUserSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order apollo_email, apollo_name, line, user_member_as_sure. If the
      // first two are both absent, the error names apollo_email.
      id = R.id.apollo_email;
      TextView apolloEmail = ViewBindings.findChildViewById(rootView, id);
      if (apolloEmail == null) {
        break missingId;
      }

      id = R.id.apollo_name;
      TextView apolloName = ViewBindings.findChildViewById(rootView, id);
      if (apolloName == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.user_member_as_sure;
      ImageView userMemberAsSure = ViewBindings.findChildViewById(rootView, id);
      if (userMemberAsSure == null) {
        break missingId;
      }

      // The cast of rootView requires the root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ViewSubUserSwitchItemBinding((ConstraintLayout) rootView, apolloEmail, apolloName,
          line, userMemberAsSure);
    }
    // id still holds the ID of the lookup that failed, and the exception message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
