/*
 * Binds the activity_upcs_configuration screen: a ConstraintLayout root with a ScrollView, a
 * LinearLayout, TitleView, SConfigView, ConfigView and DescriptionView children, a save TextView,
 * a LoadingView, a NavView and two sections with bindings of their own. Unlike the other children,
 * ll_arm and ll_config are found as plain Views and handed to the bind of
 * ViewUpcsConfigurationArmconfigBinding and ViewUpcsConfigurationConfigBinding, and the returned
 * nested bindings are stored instead of the views. bind checks all eighteen ids in order and
 * throws on the first one missing; nothing a nested bind throws is caught here.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.application.customviews.DescriptionView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityUpcsConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DescriptionView confActNzDescriptionView;

  @NonNull
  public final TextView configSaveBtn;

  @NonNull
  public final TitleView cvAfciCheckSelf;

  @NonNull
  public final TitleView cvAfciEn;

  @NonNull
  public final SConfigView cvAfciThrSet;

  @NonNull
  public final TitleView cvITCEn;

  @NonNull
  public final ConfigView cvOnOff;

  @NonNull
  public final TitleView cvRs485En;

  @NonNull
  public final TitleView cvSGIPEn;

  @NonNull
  public final SConfigView cvTransferTime;

  /**
   * Holds the nested binding built from the view under ll_arm, not that view itself.
   */
  @NonNull
  public final ViewUpcsConfigurationArmconfigBinding llArm;

  /**
   * Same pattern as llArm, for the view under ll_config.
   */
  @NonNull
  public final ViewUpcsConfigurationConfigBinding llConfig;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView tlBmsSleep;

  @NonNull
  public final TitleView tlDSGCHG;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final ScrollView viewScrollview;

  /**
   * Takes the two nested bindings in place of their views; bind builds them before calling this.
   */
  private ActivityUpcsConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DescriptionView confActNzDescriptionView, @NonNull TextView configSaveBtn,
      @NonNull TitleView cvAfciCheckSelf, @NonNull TitleView cvAfciEn,
      @NonNull SConfigView cvAfciThrSet, @NonNull TitleView cvITCEn, @NonNull ConfigView cvOnOff,
      @NonNull TitleView cvRs485En, @NonNull TitleView cvSGIPEn,
      @NonNull SConfigView cvTransferTime, @NonNull ViewUpcsConfigurationArmconfigBinding llArm,
      @NonNull ViewUpcsConfigurationConfigBinding llConfig, @NonNull LinearLayout llContainer,
      @NonNull LoadingView loadingView, @NonNull TitleView tlBmsSleep, @NonNull TitleView tlDSGCHG,
      @NonNull NavView topNav, @NonNull ScrollView viewScrollview) {
    this.rootView = rootView;
    this.confActNzDescriptionView = confActNzDescriptionView;
    this.configSaveBtn = configSaveBtn;
    this.cvAfciCheckSelf = cvAfciCheckSelf;
    this.cvAfciEn = cvAfciEn;
    this.cvAfciThrSet = cvAfciThrSet;
    this.cvITCEn = cvITCEn;
    this.cvOnOff = cvOnOff;
    this.cvRs485En = cvRs485En;
    this.cvSGIPEn = cvSGIPEn;
    this.cvTransferTime = cvTransferTime;
    this.llArm = llArm;
    this.llConfig = llConfig;
    this.llContainer = llContainer;
    this.loadingView = loadingView;
    this.tlBmsSleep = tlBmsSleep;
    this.tlDSGCHG = tlDSGCHG;
    this.topNav = topNav;
    this.viewScrollview = viewScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ConstraintLayout itself comes back for bind to cast; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_upcs_configuration, parent, false);
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsConfigurationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id always holds the latest lookup, so after a break it names the missing child; the nested
    // binds inside this block run before later ids are checked. Example: with ll_arm present and
    // ll_config absent, the arm binding is already built, then id is R.id.ll_config and the
    // exception reports that name.
    missingId: {
      id = R.id.conf_act_nz_descriptionView;
      DescriptionView confActNzDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (confActNzDescriptionView == null) {
        break missingId;
      }

      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.cv_afci_check_self;
      TitleView cvAfciCheckSelf = ViewBindings.findChildViewById(rootView, id);
      if (cvAfciCheckSelf == null) {
        break missingId;
      }

      id = R.id.cv_afci_en;
      TitleView cvAfciEn = ViewBindings.findChildViewById(rootView, id);
      if (cvAfciEn == null) {
        break missingId;
      }

      id = R.id.cv_afci_thr_set;
      SConfigView cvAfciThrSet = ViewBindings.findChildViewById(rootView, id);
      if (cvAfciThrSet == null) {
        break missingId;
      }

      id = R.id.cv_ITC_En;
      TitleView cvITCEn = ViewBindings.findChildViewById(rootView, id);
      if (cvITCEn == null) {
        break missingId;
      }

      id = R.id.cv_OnOff;
      ConfigView cvOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cvOnOff == null) {
        break missingId;
      }

      id = R.id.cv_rs485_en;
      TitleView cvRs485En = ViewBindings.findChildViewById(rootView, id);
      if (cvRs485En == null) {
        break missingId;
      }

      id = R.id.cv_SGIP_En;
      TitleView cvSGIPEn = ViewBindings.findChildViewById(rootView, id);
      if (cvSGIPEn == null) {
        break missingId;
      }

      id = R.id.cv_transfer_time;
      SConfigView cvTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (cvTransferTime == null) {
        break missingId;
      }

      id = R.id.ll_arm;
      // Found as a plain View because only the nested class's bind needs it; its existence is
      // still checked here first.
      View llArm = ViewBindings.findChildViewById(rootView, id);
      if (llArm == null) {
        break missingId;
      }
      // Runs at once, before ll_config and later ids are looked up; anything it throws leaves this
      // method as is, not as the missing-view message below.
      ViewUpcsConfigurationArmconfigBinding binding_llArm = ViewUpcsConfigurationArmconfigBinding.bind(llArm);

      id = R.id.ll_config;
      View llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }
      // Same two steps for ll_config: existence checked here, contents bound by the nested class.
      ViewUpcsConfigurationConfigBinding binding_llConfig = ViewUpcsConfigurationConfigBinding.bind(llConfig);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tl_BmsSleep;
      TitleView tlBmsSleep = ViewBindings.findChildViewById(rootView, id);
      if (tlBmsSleep == null) {
        break missingId;
      }

      id = R.id.tl_DSGCHG;
      TitleView tlDSGCHG = ViewBindings.findChildViewById(rootView, id);
      if (tlDSGCHG == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.view_scrollview;
      ScrollView viewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollview == null) {
        break missingId;
      }

      // binding_llArm and binding_llConfig go into the llArm and llConfig slots in place of the
      // raw views.
      return new ActivityUpcsConfigurationBinding((ConstraintLayout) rootView,
          confActNzDescriptionView, configSaveBtn, cvAfciCheckSelf, cvAfciEn, cvAfciThrSet, cvITCEn,
          cvOnOff, cvRs485En, cvSGIPEn, cvTransferTime, binding_llArm, binding_llConfig, llContainer,
          loadingView, tlBmsSleep, tlDSGCHG, topNav, viewScrollview);
    }
    // Resource name in package:type/entry form, e.g. <package>:id/ll_config for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
