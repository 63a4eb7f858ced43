/*
 * Binds the activity_ac_coupled layout, which holds two parallel settings groups, one with
 * generator_ ids and one with load_ ids. Each group has a save button, start and stop SConfigView
 * rows, a settings LinearLayout, an enable TitleView and a port-content LinearLayout. A type
 * selector with its title, a LoadingView and a NavView are bound outside both groups. inflate
 * builds the tree and passes it to bind, which checks all seventeen ids in sequence and constructs
 * the binding only when every one is found.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityAcCoupledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView generatorConfigSaveBtn;

  /**
   * Generator-side row under generator_cv_ACCoupledStartCHGSOC; loadCvACCoupledStartCHGSOC is its
   * load-side counterpart.
   */
  @NonNull
  public final SConfigView generatorCvACCoupledStartCHGSOC;

  @NonNull
  public final SConfigView generatorCvACCoupledStopCHGSOC;

  /**
   * Settings container for the generator group; loadLlAcsetting plays the same role for the load
   * group.
   */
  @NonNull
  public final LinearLayout generatorLlAcsetting;

  @NonNull
  public final TitleView generatorTlEnable;

  @NonNull
  public final LinearLayout generatorTypePortContent;

  @NonNull
  public final TextView loadConfigSaveBtn;

  @NonNull
  public final SConfigView loadCvACCoupledStartCHGSOC;

  @NonNull
  public final SConfigView loadCvACCoupledStopCHGSOC;

  /**
   * Has no generator-side counterpart: only the load group binds a third SConfigView, under
   * load_cv_coupled.
   */
  @NonNull
  public final SConfigView loadCvCoupled;

  @NonNull
  public final LinearLayout loadLlAcsetting;

  @NonNull
  public final TitleView loadTlEnable;

  @NonNull
  public final LinearLayout loadTypePortContent;

  /**
   * Belongs to neither group; its id carries no generator_ or load_ prefix.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Selector under select_type, with its label bound separately as selectTypeTitle.
   */
  @NonNull
  public final RxSelectBtnView selectType;

  @NonNull
  public final TextView selectTypeTitle;

  @NonNull
  public final NavView topNav;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind, and every argument
   * arrives already checked as non-null.
   */
  private ActivityAcCoupledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView generatorConfigSaveBtn,
      @NonNull SConfigView generatorCvACCoupledStartCHGSOC,
      @NonNull SConfigView generatorCvACCoupledStopCHGSOC, @NonNull LinearLayout generatorLlAcsetting,
      @NonNull TitleView generatorTlEnable, @NonNull LinearLayout generatorTypePortContent,
      @NonNull TextView loadConfigSaveBtn, @NonNull SConfigView loadCvACCoupledStartCHGSOC,
      @NonNull SConfigView loadCvACCoupledStopCHGSOC, @NonNull SConfigView loadCvCoupled,
      @NonNull LinearLayout loadLlAcsetting, @NonNull TitleView loadTlEnable,
      @NonNull LinearLayout loadTypePortContent, @NonNull LoadingView loadingView,
      @NonNull RxSelectBtnView selectType, @NonNull TextView selectTypeTitle,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.generatorConfigSaveBtn = generatorConfigSaveBtn;
    this.generatorCvACCoupledStartCHGSOC = generatorCvACCoupledStartCHGSOC;
    this.generatorCvACCoupledStopCHGSOC = generatorCvACCoupledStopCHGSOC;
    this.generatorLlAcsetting = generatorLlAcsetting;
    this.generatorTlEnable = generatorTlEnable;
    this.generatorTypePortContent = generatorTypePortContent;
    this.loadConfigSaveBtn = loadConfigSaveBtn;
    this.loadCvACCoupledStartCHGSOC = loadCvACCoupledStartCHGSOC;
    this.loadCvACCoupledStopCHGSOC = loadCvACCoupledStopCHGSOC;
    this.loadCvCoupled = loadCvCoupled;
    this.loadLlAcsetting = loadLlAcsetting;
    this.loadTlEnable = loadTlEnable;
    this.loadTypePortContent = loadTypePortContent;
    this.loadingView = loadingView;
    this.selectType = selectType;
    this.selectTypeTitle = selectTypeTitle;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcCoupledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcCoupledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding the root happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ac_coupled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcCoupledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so the break carries the id that failed. For example, if
    // every generator_ view is found but load_config_save_btn is absent, id equals
    // load_config_save_btn when control leaves the block, and none of the later load_ or shared
    // views are searched.
    missingId: {
      id = R.id.generator_config_save_btn;
      TextView generatorConfigSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (generatorConfigSaveBtn == null) {
        break missingId;
      }

      id = R.id.generator_cv_ACCoupledStartCHGSOC;
      SConfigView generatorCvACCoupledStartCHGSOC = ViewBindings.findChildViewById(rootView, id);
      if (generatorCvACCoupledStartCHGSOC == null) {
        break missingId;
      }

      id = R.id.generator_cv_ACCoupledStopCHGSOC;
      SConfigView generatorCvACCoupledStopCHGSOC = ViewBindings.findChildViewById(rootView, id);
      if (generatorCvACCoupledStopCHGSOC == null) {
        break missingId;
      }

      id = R.id.generator_ll_acsetting;
      LinearLayout generatorLlAcsetting = ViewBindings.findChildViewById(rootView, id);
      if (generatorLlAcsetting == null) {
        break missingId;
      }

      id = R.id.generator_tl_enable;
      TitleView generatorTlEnable = ViewBindings.findChildViewById(rootView, id);
      if (generatorTlEnable == null) {
        break missingId;
      }

      id = R.id.generator_type_port_content;
      LinearLayout generatorTypePortContent = ViewBindings.findChildViewById(rootView, id);
      if (generatorTypePortContent == null) {
        break missingId;
      }

      id = R.id.load_config_save_btn;
      TextView loadConfigSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadConfigSaveBtn == null) {
        break missingId;
      }

      id = R.id.load_cv_ACCoupledStartCHGSOC;
      SConfigView loadCvACCoupledStartCHGSOC = ViewBindings.findChildViewById(rootView, id);
      if (loadCvACCoupledStartCHGSOC == null) {
        break missingId;
      }

      id = R.id.load_cv_ACCoupledStopCHGSOC;
      SConfigView loadCvACCoupledStopCHGSOC = ViewBindings.findChildViewById(rootView, id);
      if (loadCvACCoupledStopCHGSOC == null) {
        break missingId;
      }

      id = R.id.load_cv_coupled;
      SConfigView loadCvCoupled = ViewBindings.findChildViewById(rootView, id);
      if (loadCvCoupled == null) {
        break missingId;
      }

      id = R.id.load_ll_acsetting;
      LinearLayout loadLlAcsetting = ViewBindings.findChildViewById(rootView, id);
      if (loadLlAcsetting == null) {
        break missingId;
      }

      id = R.id.load_tl_enable;
      TitleView loadTlEnable = ViewBindings.findChildViewById(rootView, id);
      if (loadTlEnable == null) {
        break missingId;
      }

      id = R.id.load_type_port_content;
      LinearLayout loadTypePortContent = ViewBindings.findChildViewById(rootView, id);
      if (loadTypePortContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.select_type;
      RxSelectBtnView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.select_type_title;
      TextView selectTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeTitle == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityAcCoupledBinding((ConstraintLayout) rootView, generatorConfigSaveBtn,
          generatorCvACCoupledStartCHGSOC, generatorCvACCoupledStopCHGSOC, generatorLlAcsetting,
          generatorTlEnable, generatorTypePortContent, loadConfigSaveBtn,
          loadCvACCoupledStartCHGSOC, loadCvACCoupledStopCHGSOC, loadCvCoupled, loadLlAcsetting,
          loadTlEnable, loadTypePortContent, loadingView, selectType, selectTypeTitle, topNav);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
