/*
 * Turns the activity_upcs_generator layout into one object that holds typed references to its
 * views. Callers get an instance in one of two ways: either inflate overload builds the view tree
 * from the layout resource and hands its root to bind, or the caller runs bind directly on a tree
 * that already exists. bind looks up thirty-five child views by id in a fixed order and stops at
 * the first one that is absent. If all are found, it passes the root and every view to the private
 * constructor, which only stores them. Instances share no state; each binding refers only to the
 * tree it was built from.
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

import com.dortevia.application.customviews.DropMenuView;
import com.dortevia.application.customviews.GridConfigView;
import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TimeOfUseBasedView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

/**
 * Because the constructor is private, instances can only come from bind, either directly or
 * through inflate. Every binding therefore refers to a view tree that has passed all the lookups
 * in bind.
 */
public final class ActivityUpcsGeneratorBinding implements ViewBinding {
  /**
   * This is the same view object bind received, cast to ConstraintLayout, and it is what getRoot
   * returns. It is kept private so the root is reached only through the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, like every public field below it, is final and set once in the constructor from a
   * view bind has already found. Code holding a binding can use these fields without null checks.
   */
  @NonNull
  public final TextView cautionMsg;

  @NonNull
  public final SConfigView cvEndsoc;

  @NonNull
  public final TitleView cvGenType;

  @NonNull
  public final SConfigView cvMaxpower;

  @NonNull
  public final SConfigView cvStartsoc;

  @NonNull
  public final LinearLayout gcGenContainer;

  @NonNull
  public final LinearLayout gcGenOrLoadSelectContainer;

  @NonNull
  public final GridConfigView gcGridConfigView;

  @NonNull
  public final RxSelectBtnView gcLoadAutoOrManualSelectView;

  @NonNull
  public final LinearLayout gcLoadAutomaticContainer;

  @NonNull
  public final LinearLayout gcLoadContainer;

  @NonNull
  public final TextView gcLoadControlDescTView;

  @NonNull
  public final TextView gcLoadControlTitleTView;

  @NonNull
  public final RxSelectBtnView gcLoadManualStartOrStopSelectView;

  @NonNull
  public final TextView gcLoadOffGridSettingsTextView;

  @NonNull
  public final TitleView gcLoadOnGridEcplanTitleView;

  @NonNull
  public final RxSelectBtnView gcLoadOnGridSelectView;

  @NonNull
  public final TextView gcLoadOnGridSettingsTextView;

  @NonNull
  public final TimeOfUseBasedView gcLoadTimeofusebased;

  @NonNull
  public final SConfigView gcSwitchOffSOCTvView;

  @NonNull
  public final SConfigView gcSwitchOnPVPowerTvView;

  @NonNull
  public final SConfigView gcSwitchOnSocTvView;

  @NonNull
  public final DropMenuView genControlGenOrLoadTypeView;

  @NonNull
  public final TitleView genControlGridOffSwitchView;

  @NonNull
  public final TextView genControlTextView;

  @NonNull
  public final RxSelectBtnView genSelectView;

  @NonNull
  public final TextView genSubmitBtn;

  @NonNull
  public final GridSettingItemChooseView genTypeChooseView;

  @NonNull
  public final RxSelectBtnView genstartSelectView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView tlDisturb;

  @NonNull
  public final TitleView tlEnable;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Parameters are positional and several share a type, such as the six SConfigView and five
   * RxSelectBtnView arguments. Swapping two of the same type still compiles but stores the wrong
   * views, so the call in bind must follow this exact order.
   */
  private ActivityUpcsGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cautionMsg, @NonNull SConfigView cvEndsoc, @NonNull TitleView cvGenType,
      @NonNull SConfigView cvMaxpower, @NonNull SConfigView cvStartsoc,
      @NonNull LinearLayout gcGenContainer, @NonNull LinearLayout gcGenOrLoadSelectContainer,
      @NonNull GridConfigView gcGridConfigView,
      @NonNull RxSelectBtnView gcLoadAutoOrManualSelectView,
      @NonNull LinearLayout gcLoadAutomaticContainer, @NonNull LinearLayout gcLoadContainer,
      @NonNull TextView gcLoadControlDescTView, @NonNull TextView gcLoadControlTitleTView,
      @NonNull RxSelectBtnView gcLoadManualStartOrStopSelectView,
      @NonNull TextView gcLoadOffGridSettingsTextView,
      @NonNull TitleView gcLoadOnGridEcplanTitleView, @NonNull RxSelectBtnView gcLoadOnGridSelectView,
      @NonNull TextView gcLoadOnGridSettingsTextView,
      @NonNull TimeOfUseBasedView gcLoadTimeofusebased, @NonNull SConfigView gcSwitchOffSOCTvView,
      @NonNull SConfigView gcSwitchOnPVPowerTvView, @NonNull SConfigView gcSwitchOnSocTvView,
      @NonNull DropMenuView genControlGenOrLoadTypeView,
      @NonNull TitleView genControlGridOffSwitchView, @NonNull TextView genControlTextView,
      @NonNull RxSelectBtnView genSelectView, @NonNull TextView genSubmitBtn,
      @NonNull GridSettingItemChooseView genTypeChooseView,
      @NonNull RxSelectBtnView genstartSelectView, @NonNull LinearLayout llContainer,
      @NonNull LoadingView loadingView, @NonNull TitleView tlDisturb,
      @NonNull TitleView tlEnable, @NonNull NavView topNav, @NonNull TextView tvSubtitle) {
    // The constructor only stores references and looks up, copies or configures no view. The
    // binding therefore reflects whatever state the views have at any later moment.
    this.rootView = rootView;
    this.cautionMsg = cautionMsg;
    this.cvEndsoc = cvEndsoc;
    this.cvGenType = cvGenType;
    this.cvMaxpower = cvMaxpower;
    this.cvStartsoc = cvStartsoc;
    this.gcGenContainer = gcGenContainer;
    this.gcGenOrLoadSelectContainer = gcGenOrLoadSelectContainer;
    this.gcGridConfigView = gcGridConfigView;
    this.gcLoadAutoOrManualSelectView = gcLoadAutoOrManualSelectView;
    this.gcLoadAutomaticContainer = gcLoadAutomaticContainer;
    this.gcLoadContainer = gcLoadContainer;
    this.gcLoadControlDescTView = gcLoadControlDescTView;
    this.gcLoadControlTitleTView = gcLoadControlTitleTView;
    this.gcLoadManualStartOrStopSelectView = gcLoadManualStartOrStopSelectView;
    this.gcLoadOffGridSettingsTextView = gcLoadOffGridSettingsTextView;
    this.gcLoadOnGridEcplanTitleView = gcLoadOnGridEcplanTitleView;
    this.gcLoadOnGridSelectView = gcLoadOnGridSelectView;
    this.gcLoadOnGridSettingsTextView = gcLoadOnGridSettingsTextView;
    this.gcLoadTimeofusebased = gcLoadTimeofusebased;
    this.gcSwitchOffSOCTvView = gcSwitchOffSOCTvView;
    this.gcSwitchOnPVPowerTvView = gcSwitchOnPVPowerTvView;
    this.gcSwitchOnSocTvView = gcSwitchOnSocTvView;
    this.genControlGenOrLoadTypeView = genControlGenOrLoadTypeView;
    this.genControlGridOffSwitchView = genControlGridOffSwitchView;
    this.genControlTextView = genControlTextView;
    this.genSelectView = genSelectView;
    this.genSubmitBtn = genSubmitBtn;
    this.genTypeChooseView = genTypeChooseView;
    this.genstartSelectView = genstartSelectView;
    this.llContainer = llContainer;
    this.loadingView = loadingView;
    this.tlDisturb = tlDisturb;
    this.tlEnable = tlEnable;
    this.topNav = topNav;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the tree bind searched, so every field refers to a view inside this
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityUpcsGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root is detached, and its layout
    // attributes from the XML are not resolved against any container, so the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new layout root rather than
    // the parent. Passing the parent still lets the inflater build the root's layout parameters
    // for that container type. If the inflater attached the root itself, it would return the
    // parent, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.activity_upcs_generator, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as an existing tree, so both entry
    // points succeed and fail in the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsGeneratorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path after it. The only
    // normal exit from the block is the return at its end, so reaching the code after the block
    // means id holds the id of the missing view.
    missingId: {
      id = R.id.caution_msg;
      // findChildViewById is generic, so this assignment casts the result to the local's type. If
      // the layout declares a different view class under this id, the cast throws
      // ClassCastException instead of reaching the missing-view path.
      TextView cautionMsg = ViewBindings.findChildViewById(rootView, id);
      if (cautionMsg == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first absence. For example, if both
      // cv_endsoc and tv_subtitle were missing, only cv_endsoc would be named in the exception.
      id = R.id.cv_endsoc;
      SConfigView cvEndsoc = ViewBindings.findChildViewById(rootView, id);
      if (cvEndsoc == null) {
        break missingId;
      }

      // Several ids mix case, such as cv_GenType and gc_GridConfigView. R.id constants keep the
      // exact spelling from the layout, so renaming an id there means renaming the constant used
      // here.
      id = R.id.cv_GenType;
      TitleView cvGenType = ViewBindings.findChildViewById(rootView, id);
      if (cvGenType == null) {
        break missingId;
      }

      id = R.id.cv_maxpower;
      SConfigView cvMaxpower = ViewBindings.findChildViewById(rootView, id);
      if (cvMaxpower == null) {
        break missingId;
      }

      id = R.id.cv_startsoc;
      SConfigView cvStartsoc = ViewBindings.findChildViewById(rootView, id);
      if (cvStartsoc == null) {
        break missingId;
      }

      id = R.id.gc_gen_container;
      LinearLayout gcGenContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcGenContainer == null) {
        break missingId;
      }

      id = R.id.gc_gen_or_load_select_container;
      LinearLayout gcGenOrLoadSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcGenOrLoadSelectContainer == null) {
        break missingId;
      }

      id = R.id.gc_GridConfigView;
      GridConfigView gcGridConfigView = ViewBindings.findChildViewById(rootView, id);
      if (gcGridConfigView == null) {
        break missingId;
      }

      id = R.id.gc_load_autoOrManual_selectView;
      RxSelectBtnView gcLoadAutoOrManualSelectView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadAutoOrManualSelectView == null) {
        break missingId;
      }

      id = R.id.gc_load_automatic_container;
      LinearLayout gcLoadAutomaticContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadAutomaticContainer == null) {
        break missingId;
      }

      id = R.id.gc_load_container;
      LinearLayout gcLoadContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadContainer == null) {
        break missingId;
      }

      id = R.id.gc_load_control_desc_tView;
      TextView gcLoadControlDescTView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadControlDescTView == null) {
        break missingId;
      }

      id = R.id.gc_load_control_title_tView;
      TextView gcLoadControlTitleTView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadControlTitleTView == null) {
        break missingId;
      }

      id = R.id.gc_load_manualStartOrStop_selectView;
      RxSelectBtnView gcLoadManualStartOrStopSelectView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadManualStartOrStopSelectView == null) {
        break missingId;
      }

      id = R.id.gc_load_OffGridSettings_textView;
      TextView gcLoadOffGridSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadOffGridSettingsTextView == null) {
        break missingId;
      }

      id = R.id.gc_load_onGrid_ecplan_titleView;
      TitleView gcLoadOnGridEcplanTitleView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadOnGridEcplanTitleView == null) {
        break missingId;
      }

      id = R.id.gc_load_OnGrid_select_view;
      RxSelectBtnView gcLoadOnGridSelectView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadOnGridSelectView == null) {
        break missingId;
      }

      id = R.id.gc_load_OnGridSettings_textView;
      TextView gcLoadOnGridSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadOnGridSettingsTextView == null) {
        break missingId;
      }

      id = R.id.gc_load_timeofusebased;
      TimeOfUseBasedView gcLoadTimeofusebased = ViewBindings.findChildViewById(rootView, id);
      if (gcLoadTimeofusebased == null) {
        break missingId;
      }

      id = R.id.gc_switchOffSOC_tvView;
      SConfigView gcSwitchOffSOCTvView = ViewBindings.findChildViewById(rootView, id);
      if (gcSwitchOffSOCTvView == null) {
        break missingId;
      }

      id = R.id.gc_switchOnPVPower_tvView;
      SConfigView gcSwitchOnPVPowerTvView = ViewBindings.findChildViewById(rootView, id);
      if (gcSwitchOnPVPowerTvView == null) {
        break missingId;
      }

      id = R.id.gc_switchOnSoc_tvView;
      SConfigView gcSwitchOnSocTvView = ViewBindings.findChildViewById(rootView, id);
      if (gcSwitchOnSocTvView == null) {
        break missingId;
      }

      id = R.id.gen_control_gen_or_load_type_view;
      DropMenuView genControlGenOrLoadTypeView = ViewBindings.findChildViewById(rootView, id);
      if (genControlGenOrLoadTypeView == null) {
        break missingId;
      }

      id = R.id.gen_control_grid_off_switch_view;
      TitleView genControlGridOffSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (genControlGridOffSwitchView == null) {
        break missingId;
      }

      id = R.id.gen_control_textView;
      TextView genControlTextView = ViewBindings.findChildViewById(rootView, id);
      if (genControlTextView == null) {
        break missingId;
      }

      id = R.id.gen_select_view;
      RxSelectBtnView genSelectView = ViewBindings.findChildViewById(rootView, id);
      if (genSelectView == null) {
        break missingId;
      }

      id = R.id.gen_submit_btn;
      TextView genSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (genSubmitBtn == null) {
        break missingId;
      }

      id = R.id.gen_type_chooseView;
      GridSettingItemChooseView genTypeChooseView = ViewBindings.findChildViewById(rootView, id);
      if (genTypeChooseView == null) {
        break missingId;
      }

      id = R.id.genstart_select_view;
      RxSelectBtnView genstartSelectView = ViewBindings.findChildViewById(rootView, id);
      if (genstartSelectView == null) {
        break missingId;
      }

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

      id = R.id.tl_disturb;
      TitleView tlDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tlDisturb == null) {
        break missingId;
      }

      id = R.id.tl_enable;
      TitleView tlEnable = ViewBindings.findChildViewById(rootView, id);
      if (tlEnable == null) {
        break missingId;
      }

      // ActivityUpcsNa0AddTimerBinding also looks up top_nav. The search covers only the tree
      // under rootView, so the same id in another layout does not interfere.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // This is reached only when all thirty-five lookups succeeded. The cast assumes the layout
      // root is a ConstraintLayout; if bind is given any other kind of view, it throws
      // ClassCastException here even though every child was found.
      return new ActivityUpcsGeneratorBinding((ConstraintLayout) rootView, cautionMsg, cvEndsoc,
          cvGenType, cvMaxpower, cvStartsoc, gcGenContainer, gcGenOrLoadSelectContainer,
          gcGridConfigView, gcLoadAutoOrManualSelectView, gcLoadAutomaticContainer,
          gcLoadContainer, gcLoadControlDescTView, gcLoadControlTitleTView,
          gcLoadManualStartOrStopSelectView, gcLoadOffGridSettingsTextView,
          gcLoadOnGridEcplanTitleView, gcLoadOnGridSelectView, gcLoadOnGridSettingsTextView,
          gcLoadTimeofusebased, gcSwitchOffSOCTvView, gcSwitchOnPVPowerTvView,
          gcSwitchOnSocTvView, genControlGenOrLoadTypeView, genControlGridOffSwitchView,
          genControlTextView, genSelectView, genSubmitBtn, genTypeChooseView, genstartSelectView,
          llContainer, loadingView, tlDisturb, tlEnable, topNav, tvSubtitle);
    }
    // getResourceName gives the full "package:id/name" form, for example
    // "com.dortevia.icannetzero:id/tv_subtitle", so the message pinpoints the id the layout lacks.
    // It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception, whichever
    // entry point the caller used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
