/*
 * Binds the activity_grid_setting layout to 22 typed fields. They cover a drop-down menu, a grid
 * configuration view, several TitleView and SConfigView rows, LinearLayout containers, a loading
 * view, a send-email view and the top NavView. They also include three sections exposed as their
 * own bindings rather than as views. inflate builds the tree and delegates to bind, which walks
 * the ids in a fixed order. For each nested section, bind finds the section's view and passes it
 * to the matching nested binding class. A missing id here stops construction before the
 * constructor is reached, so a returned instance has every field populated.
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
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.SendEmailView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityGridSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropMenuView cvGridType;

  @NonNull
  public final LinearLayout gcGenOrLoadSelectContainer;

  @NonNull
  public final GridConfigView gcview;

  @NonNull
  public final TitleView gridFrequency;

  @NonNull
  public final TitleView gridPhase;

  @NonNull
  public final TitleView gridSendemailBtn;

  @NonNull
  public final TextView gridSubmitBtn;

  @NonNull
  public final TitleView gridVoltage;

  @NonNull
  public final GridSettingItemChooseView itemChooseView;

  @NonNull
  public final LinearLayout llAc;

  /**
   * Not a view but a binding that bind builds from the view found under ll_california. The
   * section's own views are reached through it.
   */
  @NonNull
  public final ViewGridSettingContentCaliforniaBinding llCalifornia;

  /**
   * Same arrangement as llCalifornia, built from the view under ll_custom.
   */
  @NonNull
  public final ViewGridSettingContentCustomBinding llCustom;

  @NonNull
  public final LinearLayout llOtherSet;

  /**
   * Same arrangement, built from the view under ll_prepa.
   */
  @NonNull
  public final ViewGridSettingContentPrepaBinding llPrepa;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SendEmailView sendemailview;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TitleView tvIslandDetectionCmd;

  @NonNull
  public final SConfigView tvvNormal;

  @NonNull
  public final SConfigView tvvPowerFactorSet;

  @NonNull
  public final SConfigView tvvReconnect;

  @NonNull
  public final SConfigView tvvReconnectTime;

  /**
   * Parameter order must match the argument list at the end of bind. Several parameters share a
   * type (five TitleView, four SConfigView, three LinearLayout), so a swapped pair would still
   * compile and bind the wrong view to a field.
   */
  private ActivityGridSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropMenuView cvGridType, @NonNull LinearLayout gcGenOrLoadSelectContainer,
      @NonNull GridConfigView gcview, @NonNull TitleView gridFrequency,
      @NonNull TitleView gridPhase, @NonNull TitleView gridSendemailBtn,
      @NonNull TextView gridSubmitBtn, @NonNull TitleView gridVoltage,
      @NonNull GridSettingItemChooseView itemChooseView, @NonNull LinearLayout llAc,
      @NonNull ViewGridSettingContentCaliforniaBinding llCalifornia,
      @NonNull ViewGridSettingContentCustomBinding llCustom,
      @NonNull LinearLayout llOtherSet, @NonNull ViewGridSettingContentPrepaBinding llPrepa,
      @NonNull LoadingView loadingView, @NonNull SendEmailView sendemailview,
      @NonNull NavView topNav, @NonNull TitleView tvIslandDetectionCmd,
      @NonNull SConfigView tvvNormal, @NonNull SConfigView tvvPowerFactorSet,
      @NonNull SConfigView tvvReconnect, @NonNull SConfigView tvvReconnectTime) {
    this.rootView = rootView;
    this.cvGridType = cvGridType;
    this.gcGenOrLoadSelectContainer = gcGenOrLoadSelectContainer;
    this.gcview = gcview;
    this.gridFrequency = gridFrequency;
    this.gridPhase = gridPhase;
    this.gridSendemailBtn = gridSendemailBtn;
    this.gridSubmitBtn = gridSubmitBtn;
    this.gridVoltage = gridVoltage;
    this.itemChooseView = itemChooseView;
    this.llAc = llAc;
    this.llCalifornia = llCalifornia;
    this.llCustom = llCustom;
    this.llOtherSet = llOtherSet;
    this.llPrepa = llPrepa;
    this.loadingView = loadingView;
    this.sendemailview = sendemailview;
    this.topNav = topNav;
    this.tvIslandDetectionCmd = tvIslandDetectionCmd;
    this.tvvNormal = tvvNormal;
    this.tvvPowerFactorSet = tvvPowerFactorSet;
    this.tvvReconnect = tvvReconnect;
    this.tvvReconnectTime = tvvReconnectTime;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, narrowing the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. When attachToParent
    // is true the root is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_grid_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The 22 lookups run in this fixed order and stop at the first null. id then still holds the
      // failed id for the message below.
      id = R.id.cv_GridType;
      DropMenuView cvGridType = ViewBindings.findChildViewById(rootView, id);
      if (cvGridType == null) {
        break missingId;
      }

      id = R.id.gc_gen_or_load_select_container;
      LinearLayout gcGenOrLoadSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcGenOrLoadSelectContainer == null) {
        break missingId;
      }

      id = R.id.gcview;
      GridConfigView gcview = ViewBindings.findChildViewById(rootView, id);
      if (gcview == null) {
        break missingId;
      }

      id = R.id.grid_frequency;
      TitleView gridFrequency = ViewBindings.findChildViewById(rootView, id);
      if (gridFrequency == null) {
        break missingId;
      }

      id = R.id.grid_phase;
      TitleView gridPhase = ViewBindings.findChildViewById(rootView, id);
      if (gridPhase == null) {
        break missingId;
      }

      id = R.id.grid_sendemail_btn;
      TitleView gridSendemailBtn = ViewBindings.findChildViewById(rootView, id);
      if (gridSendemailBtn == null) {
        break missingId;
      }

      id = R.id.grid_submit_btn;
      TextView gridSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (gridSubmitBtn == null) {
        break missingId;
      }

      id = R.id.grid_voltage;
      TitleView gridVoltage = ViewBindings.findChildViewById(rootView, id);
      if (gridVoltage == null) {
        break missingId;
      }

      id = R.id.item_chooseView;
      GridSettingItemChooseView itemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseView == null) {
        break missingId;
      }

      id = R.id.ll_ac;
      LinearLayout llAc = ViewBindings.findChildViewById(rootView, id);
      if (llAc == null) {
        break missingId;
      }

      id = R.id.ll_california;
      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // null check still runs here first, so an absent ll_california is reported by this method.
      View llCalifornia = ViewBindings.findChildViewById(rootView, id);
      if (llCalifornia == null) {
        break missingId;
      }
      // The nested bind runs immediately, before ll_custom is looked up. If it throws, the
      // exception leaves this method directly, bypassing the missingId handler and the remaining
      // lookups.
      ViewGridSettingContentCaliforniaBinding binding_llCalifornia = ViewGridSettingContentCaliforniaBinding.bind(llCalifornia);

      id = R.id.ll_custom;
      View llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }
      // Same pattern as ll_california: a null check here, then the nested bind, whose exceptions
      // this method does not catch.
      ViewGridSettingContentCustomBinding binding_llCustom = ViewGridSettingContentCustomBinding.bind(llCustom);

      id = R.id.ll_otherSet;
      LinearLayout llOtherSet = ViewBindings.findChildViewById(rootView, id);
      if (llOtherSet == null) {
        break missingId;
      }

      id = R.id.ll_prepa;
      View llPrepa = ViewBindings.findChildViewById(rootView, id);
      if (llPrepa == null) {
        break missingId;
      }
      // Third and last nested binding. The lookups after it return plain views again.
      ViewGridSettingContentPrepaBinding binding_llPrepa = ViewGridSettingContentPrepaBinding.bind(llPrepa);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sendemailview;
      SendEmailView sendemailview = ViewBindings.findChildViewById(rootView, id);
      if (sendemailview == null) {
        break missingId;
      }

      // The top_nav id name also appears in other layouts, but the search is limited to this
      // rootView, so only this layout's navigation bar can match.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_IslandDetectionCmd;
      TitleView tvIslandDetectionCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvIslandDetectionCmd == null) {
        break missingId;
      }

      id = R.id.tvv_normal;
      SConfigView tvvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvvNormal == null) {
        break missingId;
      }

      id = R.id.tvv_PowerFactorSet;
      SConfigView tvvPowerFactorSet = ViewBindings.findChildViewById(rootView, id);
      if (tvvPowerFactorSet == null) {
        break missingId;
      }

      id = R.id.tvv_reconnect;
      SConfigView tvvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvvReconnect == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, the block ends with the return below and the throw is never
      // reached.
      id = R.id.tvv_ReconnectTime;
      SConfigView tvvReconnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvvReconnectTime == null) {
        break missingId;
      }

      // Passes the three nested bindings, not their views, in the llCalifornia, llCustom and
      // llPrepa slots. The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityGridSettingBinding((ConstraintLayout) rootView, cvGridType,
          gcGenOrLoadSelectContainer, gcview, gridFrequency, gridPhase, gridSendemailBtn,
          gridSubmitBtn, gridVoltage, itemChooseView, llAc, binding_llCalifornia, binding_llCustom,
          llOtherSet, binding_llPrepa, loadingView, sendemailview, topNav, tvIslandDetectionCmd,
          tvvNormal, tvvPowerFactorSet, tvvReconnect, tvvReconnectTime);
    }
    // getResourceName turns the numeric id into its package:id/name form, for example naming
    // tvv_ReconnectTime when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
