/*
 * Gives typed, final references to the twelve required views of the activity_engineering layout.
 * These include a save TextView, five TitleView and three SConfigView instances, an item chooser,
 * a loading view and the top navigation. inflate builds the tree and hands its root to bind. bind
 * resolves each view in order and either returns a complete binding or throws an exception naming
 * the first absent id.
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

import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

/**
 * All public fields are set once by the private constructor and are never null, because bind
 * rejects any absent view before it constructs an instance.
 */
public final class ActivityEngineeringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  @NonNull
  public final TitleView cvAfciEn;

  @NonNull
  public final SConfigView cvGridInputPower;

  @NonNull
  public final SConfigView cvGridOutputPower;

  @NonNull
  public final SConfigView cvGridPower;

  @NonNull
  public final TitleView cvMPPTMode;

  @NonNull
  public final GridSettingItemChooseView itemChooseView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView mARMEn;

  @NonNull
  public final TitleView tlEStopEnable;

  @NonNull
  public final TitleView tlSeamless;

  @NonNull
  public final NavView topNav;

  /**
   * Private and unchecked; bind is its only caller.
   */
  private ActivityEngineeringBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull TitleView cvAfciEn,
      @NonNull SConfigView cvGridInputPower, @NonNull SConfigView cvGridOutputPower,
      @NonNull SConfigView cvGridPower, @NonNull TitleView cvMPPTMode,
      @NonNull GridSettingItemChooseView itemChooseView, @NonNull LoadingView loadingView,
      @NonNull TitleView mARMEn, @NonNull TitleView tlEStopEnable, @NonNull TitleView tlSeamless,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.cvAfciEn = cvAfciEn;
    this.cvGridInputPower = cvGridInputPower;
    this.cvGridOutputPower = cvGridOutputPower;
    this.cvGridPower = cvGridPower;
    this.cvMPPTMode = cvMPPTMode;
    this.itemChooseView = itemChooseView;
    this.loadingView = loadingView;
    this.mARMEn = mARMEn;
    this.tlEStopEnable = tlEStopEnable;
    this.tlSeamless = tlSeamless;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngineeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. The
   * inflater itself never attaches, so bind receives the layout root rather than the parent.
   */
  @NonNull
  public static ActivityEngineeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_engineering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast at the end, and every id below must be found
   * among its children.
   */
  @NonNull
  public static ActivityEngineeringBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched for, and
    // the code after the block reports that id.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.cv_afci_en;
      TitleView cvAfciEn = ViewBindings.findChildViewById(rootView, id);
      if (cvAfciEn == null) {
        break missingId;
      }

      id = R.id.cv_gridInputPower;
      SConfigView cvGridInputPower = ViewBindings.findChildViewById(rootView, id);
      if (cvGridInputPower == null) {
        break missingId;
      }

      id = R.id.cv_gridOutputPower;
      SConfigView cvGridOutputPower = ViewBindings.findChildViewById(rootView, id);
      if (cvGridOutputPower == null) {
        break missingId;
      }

      id = R.id.cv_gridPower;
      SConfigView cvGridPower = ViewBindings.findChildViewById(rootView, id);
      if (cvGridPower == null) {
        break missingId;
      }

      id = R.id.cv_MPPTMode;
      TitleView cvMPPTMode = ViewBindings.findChildViewById(rootView, id);
      if (cvMPPTMode == null) {
        break missingId;
      }

      id = R.id.item_chooseView;
      GridSettingItemChooseView itemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mARM_En;
      TitleView mARMEn = ViewBindings.findChildViewById(rootView, id);
      if (mARMEn == null) {
        break missingId;
      }

      id = R.id.tl_e_stop_enable;
      TitleView tlEStopEnable = ViewBindings.findChildViewById(rootView, id);
      if (tlEStopEnable == null) {
        break missingId;
      }

      id = R.id.tl_Seamless;
      TitleView tlSeamless = ViewBindings.findChildViewById(rootView, id);
      if (tlSeamless == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Because several share a type,
      // such as the five TitleView ones, swapping two of them would still compile but would bind
      // the wrong view to a field.
      return new ActivityEngineeringBinding((ConstraintLayout) rootView, configSaveBtn, cvAfciEn,
          cvGridInputPower, cvGridOutputPower, cvGridPower, cvMPPTMode, itemChooseView, loadingView,
          mARMEn, tlEStopEnable, tlSeamless, topNav);
    }
    // For example, if tl_e_stop_enable is absent, the nine lookups before it pass and id is
    // R.id.tl_e_stop_enable. The message then ends with its full resource name, of the form
    // <package>:id/tl_e_stop_enable. Any later absent views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
