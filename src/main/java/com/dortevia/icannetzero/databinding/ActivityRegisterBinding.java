/*
 * Gives typed access to the views of the activity_register layout. Either inflate overload builds
 * the tree from that resource and passes its root to bind. bind looks up fourteen required
 * children by ID and hands them, with the root, to the private constructor, so every instance
 * holds all fifteen references or none is made. The fields are final and nothing here changes them
 * after construction.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind or inflate, since the constructor is private.
 */
public final class ActivityRegisterBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
 * ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ScrollView bgContentScrollview;

@NonNull
public final ImageView ckAgreed;

@NonNull
public final ConstraintLayout passwordContentBgView;

@NonNull
public final RXEditText registerEmailEditText;

@NonNull
public final ImageView registerIconImgview;

@NonNull
public final RXEditText registerNameEditText;

@NonNull
public final EditText registerPassworEditFirst;

@NonNull
public final EditText registerPassworEditSecond;

@NonNull
public final ImageView registerPasswordFirstSwitchBtn;

@NonNull
public final ImageView registerPasswordSecondSwitchBtn;

@NonNull
public final LinearLayout registerServieTermsBgView;

@NonNull
public final TextView registerSubmitTextView;

@NonNull
public final TextView registerTermsOfServiceBtn;

@NonNull
public final NavView topNav;

/**
 * Arguments are positional, and several neighbours share a type, such as the two EditText password
 * fields and the two ImageView switch buttons. Swapping two of them in bind's call would still
 * compile, yet each field would hold the other view.
 */
private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
    @NonNull ScrollView bgContentScrollview, @NonNull ImageView ckAgreed,
    @NonNull ConstraintLayout passwordContentBgView, @NonNull RXEditText registerEmailEditText,
    @NonNull ImageView registerIconImgview, @NonNull RXEditText registerNameEditText,
    @NonNull EditText registerPassworEditFirst, @NonNull EditText registerPassworEditSecond,
    @NonNull ImageView registerPasswordFirstSwitchBtn,
    @NonNull ImageView registerPasswordSecondSwitchBtn,
    @NonNull LinearLayout registerServieTermsBgView, @NonNull TextView registerSubmitTextView,
    @NonNull TextView registerTermsOfServiceBtn, @NonNull NavView topNav) {
  this.rootView = rootView;
  this.bgContentScrollview = bgContentScrollview;
  this.ckAgreed = ckAgreed;
  this.passwordContentBgView = passwordContentBgView;
  this.registerEmailEditText = registerEmailEditText;
  this.registerIconImgview = registerIconImgview;
  this.registerNameEditText = registerNameEditText;
  this.registerPassworEditFirst = registerPassworEditFirst;
  this.registerPassworEditSecond = registerPassworEditSecond;
  this.registerPasswordFirstSwitchBtn = registerPasswordFirstSwitchBtn;
  this.registerPasswordSecondSwitchBtn = registerPasswordSecondSwitchBtn;
  this.registerServieTermsBgView = registerServieTermsBgView;
  this.registerSubmitTextView = registerSubmitTextView;
  this.registerTermsOfServiceBtn = registerTermsOfServiceBtn;
  this.topNav = topNav;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Shortcut for the three-argument form with no parent, so the root is neither attached nor given
 * layout params from a parent.
 */
@NonNull
public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passes false so the inflater never attaches. A given parent only supplies layout params for
  // the root, and attachment is done explicitly below. A true attachToParent therefore needs a
  // non-null parent.
  View root = inflater.inflate(R.layout.activity_register, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // Binding happens after attachment, so a missing view throws with the root already added to
  // parent.
  return bind(root);
}

/**
 * Accepts a root from any source, such as an already inflated tree, as long as it is a
 * ConstraintLayout holding every expected ID.
 */
@NonNull
public static ActivityRegisterBinding bind(@NonNull View rootView) {
  // Looks up every required child; the first missing one is reported by its resource name.
  int id;
  // id is reassigned before each lookup, so when a lookup returns null and breaks out of the
  // block, id still names the view that failed. Checks run in field order, so if both ck_agreed
  // and top_nav are absent, ck_agreed is reported because it is checked second.
  missingId: {
    id = R.id.bg_content_scrollview;
    // The generic lookup casts to the variable's type, so a view with this ID but a different
    // class throws ClassCastException here instead of yielding null.
    ScrollView bgContentScrollview = ViewBindings.findChildViewById(rootView, id);
    if (bgContentScrollview == null) {
      break missingId;
    }

    id = R.id.ck_agreed;
    ImageView ckAgreed = ViewBindings.findChildViewById(rootView, id);
    if (ckAgreed == null) {
      break missingId;
    }

    id = R.id.password_content_bg_view;
    ConstraintLayout passwordContentBgView = ViewBindings.findChildViewById(rootView, id);
    if (passwordContentBgView == null) {
      break missingId;
    }

    id = R.id.register_email_edit_text;
    RXEditText registerEmailEditText = ViewBindings.findChildViewById(rootView, id);
    if (registerEmailEditText == null) {
      break missingId;
    }

    id = R.id.register_icon_imgview;
    ImageView registerIconImgview = ViewBindings.findChildViewById(rootView, id);
    if (registerIconImgview == null) {
      break missingId;
    }

    id = R.id.register_name_edit_text;
    RXEditText registerNameEditText = ViewBindings.findChildViewById(rootView, id);
    if (registerNameEditText == null) {
      break missingId;
    }

    id = R.id.register_passwor_edit_first;
    EditText registerPassworEditFirst = ViewBindings.findChildViewById(rootView, id);
    if (registerPassworEditFirst == null) {
      break missingId;
    }

    id = R.id.register_passwor_edit_second;
    EditText registerPassworEditSecond = ViewBindings.findChildViewById(rootView, id);
    if (registerPassworEditSecond == null) {
      break missingId;
    }

    id = R.id.register_password_first_switch_btn;
    ImageView registerPasswordFirstSwitchBtn = ViewBindings.findChildViewById(rootView, id);
    if (registerPasswordFirstSwitchBtn == null) {
      break missingId;
    }

    id = R.id.register_password_second_switch_btn;
    ImageView registerPasswordSecondSwitchBtn = ViewBindings.findChildViewById(rootView, id);
    if (registerPasswordSecondSwitchBtn == null) {
      break missingId;
    }

    id = R.id.register_servie_terms_bg_view;
    LinearLayout registerServieTermsBgView = ViewBindings.findChildViewById(rootView, id);
    if (registerServieTermsBgView == null) {
      break missingId;
    }

    id = R.id.register_submit_textView;
    TextView registerSubmitTextView = ViewBindings.findChildViewById(rootView, id);
    if (registerSubmitTextView == null) {
      break missingId;
    }

    id = R.id.register_terms_of_service_btn;
    TextView registerTermsOfServiceBtn = ViewBindings.findChildViewById(rootView, id);
    if (registerTermsOfServiceBtn == null) {
      break missingId;
    }

    id = R.id.top_nav;
    NavView topNav = ViewBindings.findChildViewById(rootView, id);
    if (topNav == null) {
      break missingId;
    }

    // Reached only once all fourteen lookups succeeded. The root cast throws ClassCastException if
    // the layout's root is not a ConstraintLayout.
    return new ActivityRegisterBinding((ConstraintLayout) rootView, bgContentScrollview, ckAgreed,
        passwordContentBgView, registerEmailEditText, registerIconImgview, registerNameEditText,
        registerPassworEditFirst, registerPassworEditSecond, registerPasswordFirstSwitchBtn,
        registerPasswordSecondSwitchBtn, registerServieTermsBgView, registerSubmitTextView,
        registerTermsOfServiceBtn, topNav);
  }
  // getResourceName turns the numeric ID into its package-qualified name, so the message shows
  // which view is absent. It throws Resources.NotFoundException if those resources do not know the
  // ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
