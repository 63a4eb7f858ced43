/*
 * Holds typed references to the eight views of the activity_forget_password layout: a ScrollView,
 * three RXEditText inputs, a TextView that sends the code, an AddMakeSureView switch, a TextView
 * save button and the top NavView. An instance comes from inflate, which inflates the layout and
 * delegates to bind, or from bind on an existing root. bind checks the ids one by one in a fixed
 * order. It either builds the instance with every view present or throws, naming the first id it
 * could not find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.AddMakeSureView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bgContentScrollview;

  @NonNull
  public final RXEditText forgetPasswordCodeEditText;

  @NonNull
  public final TextView forgetPasswordCodeSendBtn;

  @NonNull
  public final RXEditText forgetPasswordEmailEditText;

  @NonNull
  public final RXEditText forgetPasswordNewpasswordEditText;

  /**
   * Declared as AddMakeSureView rather than a plain View. The lookup below therefore fails with
   * ClassCastException if the layout puts a different view type under that id.
   */
  @NonNull
  public final AddMakeSureView forgetPasswordPasswordSwitchBtn;

  @NonNull
  public final TextView forgetPasswordSaveBtn;

  @NonNull
  public final NavView topNav;

  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bgContentScrollview, @NonNull RXEditText forgetPasswordCodeEditText,
      @NonNull TextView forgetPasswordCodeSendBtn,
      @NonNull RXEditText forgetPasswordEmailEditText,
      @NonNull RXEditText forgetPasswordNewpasswordEditText,
      @NonNull AddMakeSureView forgetPasswordPasswordSwitchBtn,
      @NonNull TextView forgetPasswordSaveBtn, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.bgContentScrollview = bgContentScrollview;
    this.forgetPasswordCodeEditText = forgetPasswordCodeEditText;
    this.forgetPasswordCodeSendBtn = forgetPasswordCodeSendBtn;
    this.forgetPasswordEmailEditText = forgetPasswordEmailEditText;
    this.forgetPasswordNewpasswordEditText = forgetPasswordNewpasswordEditText;
    this.forgetPasswordPasswordSwitchBtn = forgetPasswordPasswordSwitchBtn;
    this.forgetPasswordSaveBtn = forgetPasswordSaveBtn;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must place the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind runs on the layout's own root. Passing true would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are tried in this order. The first null skips the remaining lookups and jumps to the
      // throw below, with id still naming that view.
      id = R.id.bg_content_scrollview;
      ScrollView bgContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bgContentScrollview == null) {
        break missingId;
      }

      id = R.id.forget_password_code_edit_text;
      RXEditText forgetPasswordCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordCodeEditText == null) {
        break missingId;
      }

      id = R.id.forget_password_code_send_btn;
      TextView forgetPasswordCodeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordCodeSendBtn == null) {
        break missingId;
      }

      id = R.id.forget_password_email_edit_text;
      RXEditText forgetPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordEmailEditText == null) {
        break missingId;
      }

      id = R.id.forget_password_newpassword_edit_text;
      RXEditText forgetPasswordNewpasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordNewpasswordEditText == null) {
        break missingId;
      }

      id = R.id.forget_password_password_switch_btn;
      AddMakeSureView forgetPasswordPasswordSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordPasswordSwitchBtn == null) {
        break missingId;
      }

      id = R.id.forget_password_save_btn;
      TextView forgetPasswordSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordSaveBtn == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // All eight views were found. The root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, bgContentScrollview,
          forgetPasswordCodeEditText, forgetPasswordCodeSendBtn, forgetPasswordEmailEditText,
          forgetPasswordNewpasswordEditText, forgetPasswordPasswordSwitchBtn, forgetPasswordSaveBtn,
          topNav);
    }
    // id holds the last value assigned before the break, so the message names exactly the lookup
    // that failed, for example forget_password_save_btn when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
