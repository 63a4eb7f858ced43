/*
 * Binds the view_grid_setting_content_california layout, whose root is a LinearLayout, to typed
 * fields that include two custom view classes, GridFwVwView and TitleView. inflate builds the tree
 * from the resource and passes its root to bind. bind resolves the nine required ids in a fixed
 * order and either returns the binding or throws NullPointerException naming the first absent id.
 * The fields are final and set once, so each binding refers to one inflated tree for its whole
 * lifetime.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.GridFwVwView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ViewGridSettingContentCaliforniaBinding implements ViewBinding {
  /**
   * Same object bind received, narrowed to LinearLayout; the cast at construction throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the custom GridFwVwView, so the view under fwvw_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridFwVwView fwvwView;

  @NonNull
  public final LinearLayout llHFtitle;

  @NonNull
  public final LinearLayout llQV;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Each of the five TitleView fields follows the same rule: the view under its id must be a
   * TitleView.
   */
  @NonNull
  public final TitleView tvFWEnable;

  @NonNull
  public final TitleView tvOverFreqEnable;

  @NonNull
  public final TitleView tvOverUnderVoltCrossCmd;

  @NonNull
  public final TitleView tvQvEnable;

  @NonNull
  public final TitleView tvVWEnable;

  private ViewGridSettingContentCaliforniaBinding(@NonNull LinearLayout rootView,
      @NonNull GridFwVwView fwvwView, @NonNull LinearLayout llHFtitle, @NonNull LinearLayout llQV,
      @NonNull LinearLayout llTitle, @NonNull TitleView tvFWEnable,
      @NonNull TitleView tvOverFreqEnable, @NonNull TitleView tvOverUnderVoltCrossCmd,
      @NonNull TitleView tvQvEnable, @NonNull TitleView tvVWEnable) {
    this.rootView = rootView;
    this.fwvwView = fwvwView;
    this.llHFtitle = llHFtitle;
    this.llQV = llQV;
    this.llTitle = llTitle;
    this.tvFWEnable = tvFWEnable;
    this.tvOverFreqEnable = tvOverFreqEnable;
    this.tvOverUnderVoltCrossCmd = tvOverUnderVoltCrossCmd;
    this.tvQvEnable = tvQvEnable;
    this.tvVWEnable = tvVWEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridSettingContentCaliforniaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridSettingContentCaliforniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. attachToParent is honoured
    // afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_grid_setting_content_california, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridSettingContentCaliforniaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // fwvw_view is looked up first; if it and tv_VWEnable were both absent, the error would name
      // only fwvw_view.
      id = R.id.fwvw_view;
      GridFwVwView fwvwView = ViewBindings.findChildViewById(rootView, id);
      if (fwvwView == null) {
        break missingId;
      }

      id = R.id.ll_HFtitle;
      LinearLayout llHFtitle = ViewBindings.findChildViewById(rootView, id);
      if (llHFtitle == null) {
        break missingId;
      }

      id = R.id.ll_QV;
      LinearLayout llQV = ViewBindings.findChildViewById(rootView, id);
      if (llQV == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_FWEnable;
      TitleView tvFWEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvFWEnable == null) {
        break missingId;
      }

      id = R.id.tv_OverFreqEnable;
      TitleView tvOverFreqEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvOverFreqEnable == null) {
        break missingId;
      }

      id = R.id.tv_OverUnderVoltCrossCmd;
      TitleView tvOverUnderVoltCrossCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvOverUnderVoltCrossCmd == null) {
        break missingId;
      }

      id = R.id.tv_QvEnable;
      TitleView tvQvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvQvEnable == null) {
        break missingId;
      }

      id = R.id.tv_VWEnable;
      TitleView tvVWEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvVWEnable == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ViewGridSettingContentCaliforniaBinding((LinearLayout) rootView, fwvwView,
          llHFtitle, llQV, llTitle, tvFWEnable, tvOverFreqEnable, tvOverUnderVoltCrossCmd,
          tvQvEnable, tvVWEnable);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
