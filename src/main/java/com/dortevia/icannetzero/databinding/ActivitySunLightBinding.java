/*
 * Gives typed access to the views of the activity_sun_light layout: a LoadingView, a
 * TimeNumberPickerView, five TextViews and top_nav under a ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind checks the eight required IDs in a fixed order and passes
 * the views it finds to the private constructor. The final fields are the binding's whole state
 * and are set once.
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

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TimeNumberPickerView;
import com.dortevia.icannetzero.R;

public final class ActivitySunLightBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final LoadingView loadingView;

@NonNull
public final TimeNumberPickerView numberPickerView;

@NonNull
public final TextView sunlightETNameTextView;

/**
 * Declared as TextView, so code reading this field sees only TextView methods. The ID must still
 * resolve to a TextView or a subclass for bind to succeed.
 */
@NonNull
public final TextView sunlightETValueEditText;

@NonNull
public final TextView sunlightSTNameTextView;

@NonNull
public final TextView sunlightSTValueEditText;

@NonNull
public final TextView sunlightSubmitTextView;

@NonNull
public final NavView topNav;

/**
 * Five TextView parameters sit in a row, so their order must match the call in bind exactly. A
 * swap compiles but would, for instance, put the ST value view in the ET value field.
 */
private ActivitySunLightBinding(@NonNull ConstraintLayout rootView,
    @NonNull LoadingView loadingView, @NonNull TimeNumberPickerView numberPickerView,
    @NonNull TextView sunlightETNameTextView, @NonNull TextView sunlightETValueEditText,
    @NonNull TextView sunlightSTNameTextView, @NonNull TextView sunlightSTValueEditText,
    @NonNull TextView sunlightSubmitTextView, @NonNull NavView topNav) {
  this.rootView = rootView;
  this.loadingView = loadingView;
  this.numberPickerView = numberPickerView;
  this.sunlightETNameTextView = sunlightETNameTextView;
  this.sunlightETValueEditText = sunlightETValueEditText;
  this.sunlightSTNameTextView = sunlightSTNameTextView;
  this.sunlightSTValueEditText = sunlightSTValueEditText;
  this.sunlightSubmitTextView = sunlightSubmitTextView;
  this.topNav = topNav;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivitySunLightBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes a null parent and false, so the root is neither attached nor given layout params from a
  // parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivitySunLightBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_sun_light, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivitySunLightBinding bind(@NonNull View rootView) {
  // Looks up every required child; the first missing one is reported by its resource name.
  int id;
  // Lookups follow the constructor's parameter order. With loading_view and top_nav both absent,
  // the break happens at loading_view, so that name is reported.
  missingId: {
    id = R.id.loading_view;
    LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      break missingId;
    }

    id = R.id.number_picker_view;
    TimeNumberPickerView numberPickerView = ViewBindings.findChildViewById(rootView, id);
    if (numberPickerView == null) {
      break missingId;
    }

    id = R.id.sunlight_ET_name_textView;
    TextView sunlightETNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (sunlightETNameTextView == null) {
      break missingId;
    }

    id = R.id.sunlight_ET_value_editText;
    TextView sunlightETValueEditText = ViewBindings.findChildViewById(rootView, id);
    if (sunlightETValueEditText == null) {
      break missingId;
    }

    id = R.id.sunlight_ST_name_textView;
    TextView sunlightSTNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (sunlightSTNameTextView == null) {
      break missingId;
    }

    id = R.id.sunlight_ST_value_editText;
    TextView sunlightSTValueEditText = ViewBindings.findChildViewById(rootView, id);
    if (sunlightSTValueEditText == null) {
      break missingId;
    }

    id = R.id.sunlight_submit_textView;
    TextView sunlightSubmitTextView = ViewBindings.findChildViewById(rootView, id);
    if (sunlightSubmitTextView == null) {
      break missingId;
    }

    id = R.id.top_nav;
    NavView topNav = ViewBindings.findChildViewById(rootView, id);
    if (topNav == null) {
      break missingId;
    }

    // Every local is non-null by this point, which lets the constructor's @NonNull fields hold
    // without further checks.
    return new ActivitySunLightBinding((ConstraintLayout) rootView, loadingView, numberPickerView,
        sunlightETNameTextView, sunlightETValueEditText, sunlightSTNameTextView,
        sunlightSTValueEditText, sunlightSubmitTextView, topNav);
  }
  // Unlike the lookups, this step can fail itself: getResourceName throws
  // Resources.NotFoundException for an ID the resources do not know.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
