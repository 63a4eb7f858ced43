/*
 * Holds typed references to the new-time-zone layout. These are six TextView fields, a time-zone
 * picker view, a request status view and the top navigation bar. inflate builds the view tree and
 * hands it to bind. bind resolves the nine children in declaration order and stops at the first
 * absent one. A holder therefore exists only when every field refers to a real view, so callers
 * can use the fields without null checks.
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
import com.dortevia.application.customviews.NewTimeZoneView;
import com.dortevia.application.customviews.RequestLoadingView;
import com.dortevia.icannetzero.R;

public final class ActivityNewTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newTimeZoneTitleTextview;

  @NonNull
  public final TextView newTimeZoneTitleZoneTextview;

  @NonNull
  public final RequestLoadingView requestStatusView;

  @NonNull
  public final NewTimeZoneView timezonePickerView;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tzCityTitleTView;

  /**
   * Declared as a TextView despite the Btn suffix, so callers get the TextView API and attach any
   * click handling themselves.
   */
  @NonNull
  public final TextView tzCityValueBtn;

  @NonNull
  public final TextView tzZoneValueBtn;

  /**
   * Takes the root plus nine children in the same order bind resolves them. Being private, it
   * cannot be reached except through bind's success path.
   */
  private ActivityNewTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newTimeZoneTitleTextview, @NonNull TextView newTimeZoneTitleZoneTextview,
      @NonNull RequestLoadingView requestStatusView, @NonNull NewTimeZoneView timezonePickerView,
      @NonNull NavView topNav, @NonNull TextView tvSubmit, @NonNull TextView tzCityTitleTView,
      @NonNull TextView tzCityValueBtn, @NonNull TextView tzZoneValueBtn) {
    this.rootView = rootView;
    this.newTimeZoneTitleTextview = newTimeZoneTitleTextview;
    this.newTimeZoneTitleZoneTextview = newTimeZoneTitleZoneTextview;
    this.requestStatusView = requestStatusView;
    this.timezonePickerView = timezonePickerView;
    this.topNav = topNav;
    this.tvSubmit = tvSubmit;
    this.tzCityTitleTView = tzCityTitleTView;
    this.tzCityValueBtn = tzCityValueBtn;
    this.tzZoneValueBtn = tzZoneValueBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to create layout params for the root from. The
    // code that later adds getRoot() therefore decides how the root is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is decided by the flag below, so the
    // same path serves both cases.
    View root = inflater.inflate(R.layout.activity_new_time_zone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTimeZoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Nine lookups in a row: if tv_submit is absent, the five earlier ones succeed and the message
    // names tv_submit, even when tz_zone_value_btn is also absent.
    missingId: {
      id = R.id.new_time_zone_title_textview;
      TextView newTimeZoneTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (newTimeZoneTitleTextview == null) {
        break missingId;
      }

      id = R.id.new_time_zone_title_zone_textview;
      TextView newTimeZoneTitleZoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (newTimeZoneTitleZoneTextview == null) {
        break missingId;
      }

      id = R.id.request_status_view;
      RequestLoadingView requestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (requestStatusView == null) {
        break missingId;
      }

      id = R.id.timezone_picker_view;
      NewTimeZoneView timezonePickerView = ViewBindings.findChildViewById(rootView, id);
      if (timezonePickerView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tz_city_title_tView;
      TextView tzCityTitleTView = ViewBindings.findChildViewById(rootView, id);
      if (tzCityTitleTView == null) {
        break missingId;
      }

      id = R.id.tz_city_value_btn;
      TextView tzCityValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (tzCityValueBtn == null) {
        break missingId;
      }

      id = R.id.tz_zone_value_btn;
      TextView tzZoneValueBtn = ViewBindings.findChildViewById(rootView, id);
      if (tzZoneValueBtn == null) {
        break missingId;
      }

      // Reaching this line means every lookup succeeded. The cast then requires the root passed to
      // bind to be a ConstraintLayout.
      return new ActivityNewTimeZoneBinding((ConstraintLayout) rootView, newTimeZoneTitleTextview,
          newTimeZoneTitleZoneTextview, requestStatusView, timezonePickerView, topNav, tvSubmit,
          tzCityTitleTView, tzCityValueBtn, tzZoneValueBtn);
    }
    // Only the id of the first failed lookup survives to here, so one exception reports one
    // missing view at a time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled holder, means no caller ever sees a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
