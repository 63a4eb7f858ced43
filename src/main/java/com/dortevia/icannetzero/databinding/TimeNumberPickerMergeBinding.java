/*
 * Inflates R.layout.time_number_picker_merge straight into a caller's ViewGroup and binds seven of
 * its views. These are two plain Views, two TextViews, two Buttons and an RxNumberPicker from
 * com.dortevia.application.customviews. inflate requires a non-null parent, attaches the layout's
 * views to it, and binds parent, so getRoot returns the caller's container. bind looks up the
 * seven ids in declaration order and throws NullPointerException on the first one absent, so a
 * constructed binding has no null field.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.RxNumberPicker;
import com.dortevia.icannetzero.R;

public final class TimeNumberPickerMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nzHorizonLineView;

  @NonNull
  public final TextView nzMinuteTextView;

  @NonNull
  public final RxNumberPicker nzNumberHourPicker;

  @NonNull
  public final View nzNumberPickerBgView;

  @NonNull
  public final Button nzPickerCancelBtn;

  @NonNull
  public final Button nzPickerSureBtn;

  @NonNull
  public final TextView nzpPlusMinusTView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TimeNumberPickerMergeBinding(@NonNull View rootView, @NonNull View nzHorizonLineView,
      @NonNull TextView nzMinuteTextView, @NonNull RxNumberPicker nzNumberHourPicker,
      @NonNull View nzNumberPickerBgView, @NonNull Button nzPickerCancelBtn,
      @NonNull Button nzPickerSureBtn, @NonNull TextView nzpPlusMinusTView) {
    this.rootView = rootView;
    this.nzHorizonLineView = nzHorizonLineView;
    this.nzMinuteTextView = nzMinuteTextView;
    this.nzNumberHourPicker = nzNumberHourPicker;
    this.nzNumberPickerBgView = nzNumberPickerBgView;
    this.nzPickerCancelBtn = nzPickerCancelBtn;
    this.nzPickerSureBtn = nzPickerSureBtn;
    this.nzpPlusMinusTView = nzpPlusMinusTView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeNumberPickerMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this explicit check throws
    // NullPointerException("parent") before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag and with a non-null parent, the inflater adds the layout's views to
    // parent itself.
    inflater.inflate(R.layout.time_number_picker_merge, parent);
    // Binding parent searches its children and their descendants, including any it held before
    // this call.
    return bind(parent);
  }

  @NonNull
  public static TimeNumberPickerMergeBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nz_horizon_line_view;
      View nzHorizonLineView = ViewBindings.findChildViewById(rootView, id);
      if (nzHorizonLineView == null) {
        break missingId;
      }

      id = R.id.nz_minute_textView;
      TextView nzMinuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (nzMinuteTextView == null) {
        break missingId;
      }

      id = R.id.nz_number_hour_picker;
      // The picker is found by id like any other view; the generic cast throws ClassCastException
      // if the view with this id is not an RxNumberPicker.
      RxNumberPicker nzNumberHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (nzNumberHourPicker == null) {
        break missingId;
      }

      id = R.id.nz_number_picker_bg_view;
      // A plain View target, so this lookup fails only when the id is missing.
      View nzNumberPickerBgView = ViewBindings.findChildViewById(rootView, id);
      if (nzNumberPickerBgView == null) {
        break missingId;
      }

      id = R.id.nz_picker_cancel_btn;
      Button nzPickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (nzPickerCancelBtn == null) {
        break missingId;
      }

      id = R.id.nz_picker_sure_btn;
      Button nzPickerSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (nzPickerSureBtn == null) {
        break missingId;
      }

      id = R.id.nzp_plus_minus_tView;
      TextView nzpPlusMinusTView = ViewBindings.findChildViewById(rootView, id);
      if (nzpPlusMinusTView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view that holds all seven ids can be the root.
      return new TimeNumberPickerMergeBinding(rootView, nzHorizonLineView, nzMinuteTextView,
          nzNumberHourPicker, nzNumberPickerBgView, nzPickerCancelBtn, nzPickerSureBtn,
          nzpPlusMinusTView);
    }
    // For example, if nz_picker_sure_btn were missing, the five earlier lookups would have passed,
    // nzp_plus_minus_tView would never be searched, and the message would end in
    // id/nz_picker_sure_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
