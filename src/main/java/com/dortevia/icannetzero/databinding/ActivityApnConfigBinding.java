/*
 * Wraps the views of the activity_apn_config layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate method builds the layout and hands its root to bind. bind
 * looks up seven child views by id in a fixed order and returns an instance holding them together
 * with the root. Every field is final and is set once in the private constructor, so an instance
 * comes only from bind or inflate. If any required child is absent, bind throws a
 * NullPointerException naming the first missing id rather than returning a partial binding.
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

import com.dortevia.application.customviews.InputConfigView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityApnConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  @NonNull
  public final InputConfigView icApn;

  @NonNull
  public final InputConfigView icImis;

  @NonNull
  public final InputConfigView icPassword;

  @NonNull
  public final InputConfigView icUser;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NavView topNav;

  /**
   * Arguments are positional, and four of them are InputConfigView. Swapping icApn, icImis,
   * icPassword or icUser in the call below would still compile but would bind the wrong views.
   */
  private ActivityApnConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull InputConfigView icApn,
      @NonNull InputConfigView icImis, @NonNull InputConfigView icPassword,
      @NonNull InputConfigView icUser, @NonNull LoadingView loadingView, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.icApn = icApn;
    this.icImis = icImis;
    this.icPassword = icPassword;
    this.icUser = icUser;
    this.loadingView = loadingView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApnConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the layout root; parent still supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApnConfigBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path. id is reassigned before
    // each lookup, so after a break it holds the id that was not found. With both config_save_btn
    // and ic_apn missing, the message names config_save_btn, since it is checked first.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.ic_apn;
      InputConfigView icApn = ViewBindings.findChildViewById(rootView, id);
      if (icApn == null) {
        break missingId;
      }

      id = R.id.ic_imis;
      InputConfigView icImis = ViewBindings.findChildViewById(rootView, id);
      if (icImis == null) {
        break missingId;
      }

      id = R.id.ic_password;
      InputConfigView icPassword = ViewBindings.findChildViewById(rootView, id);
      if (icPassword == null) {
        break missingId;
      }

      id = R.id.ic_user;
      InputConfigView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityApnConfigBinding((ConstraintLayout) rootView, configSaveBtn, icApn, icImis,
          icPassword, icUser, loadingView, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
