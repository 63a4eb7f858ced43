/*
 * Holds typed references to the children of the view_choose_time_of_use_base layout under its
 * ConstraintLayout root: three plain views, four TextViews and two WheelViews from the ando
 * wheelview library. inflate creates the tree and calls bind. bind finds each of the nine required
 * ids in a fixed order and builds the binding only if none is missing. Fields are final and
 * public, so callers read the views directly and never re-run the lookup.
 */
package com.dortevia.icannetzero.databinding;

import ando.widget.wheelview.WheelView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewChooseTimeOfUseBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as the library WheelView, so the view found under wv_company must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView wvCompany;

  @NonNull
  public final WheelView wvPlan;

  private ViewChooseTimeOfUseBaseBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull TextView tvCancel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull WheelView wvCompany, @NonNull WheelView wvPlan) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvCompany = wvCompany;
    this.wvPlan = wvPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseTimeOfUseBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseTimeOfUseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root take layout params from
    // the parent, while the returned value is still this layout's root.
    View root = inflater.inflate(R.layout.view_choose_time_of_use_base, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseTimeOfUseBaseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Lookups run line, line2, line3, tv_cancel, tv_subtitle, tv_sure, tv_title, wv_company,
      // wv_plan. If tv_sure and wv_plan are both absent, the error names tv_sure.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_company;
      WheelView wvCompany = ViewBindings.findChildViewById(rootView, id);
      if (wvCompany == null) {
        break missingId;
      }

      id = R.id.wv_plan;
      WheelView wvPlan = ViewBindings.findChildViewById(rootView, id);
      if (wvPlan == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout gets past every
      // id check and then throws ClassCastException.
      return new ViewChooseTimeOfUseBaseBinding((ConstraintLayout) rootView, line, line2, line3,
          tvCancel, tvSubtitle, tvSure, tvTitle, wvCompany, wvPlan);
    }
    // getResourceName turns the integer id into a readable "package:id/name" form, so the message
    // points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
