/*
 * Gives typed access to the views of the activity_upcs_acdc layout: fifteen required children
 * under a ConstraintLayout root, mixing platform widgets with the app's own views. inflate builds
 * the tree from that resource and passes the root to bind. bind checks each ID in field order and
 * stops at the first absent one, throwing with its resource name. Otherwise it hands all fifteen
 * views to the private constructor. Nothing here adds listeners or data; the final fields only
 * hold references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.DropMenuView;
import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityUpcsAcdcBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView configSaveBtn;

/**
 * cvACDCStarCHGSOC, cvACDCStopCHGSOC and cvPower share the SConfigView type, so only the ID looked
 * up in bind decides which view each field holds.
 */
@NonNull
public final SConfigView cvACDCStarCHGSOC;

@NonNull
public final SConfigView cvACDCStopCHGSOC;

@NonNull
public final DropMenuView cvModel;

@NonNull
public final SConfigView cvPower;

@NonNull
public final TitleView cvPowerSource;

@NonNull
public final RecyclerView devideinfoRecyclerView;

@NonNull
public final LinearLayout gcGenOrLoadSelectContainer;

@NonNull
public final GridSettingItemChooseView itemChooseView;

@NonNull
public final LinearLayout llAc;

@NonNull
public final LinearLayout llAcsetting;

@NonNull
public final LoadingView loadingView;

@NonNull
public final TitleView tlEnable;

@NonNull
public final NavView topNav;

@NonNull
public final ScrollView viewScrollview;

/**
 * Several parameters share a type: three SConfigView, two TitleView and three LinearLayout. A
 * reordering in bind's call would therefore compile and silently bind the wrong views.
 */
private ActivityUpcsAcdcBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView configSaveBtn, @NonNull SConfigView cvACDCStarCHGSOC,
    @NonNull SConfigView cvACDCStopCHGSOC, @NonNull DropMenuView cvModel,
    @NonNull SConfigView cvPower, @NonNull TitleView cvPowerSource,
    @NonNull RecyclerView devideinfoRecyclerView,
    @NonNull LinearLayout gcGenOrLoadSelectContainer, @NonNull GridSettingItemChooseView itemChooseView,
    @NonNull LinearLayout llAc, @NonNull LinearLayout llAcsetting,
    @NonNull LoadingView loadingView, @NonNull TitleView tlEnable, @NonNull NavView topNav,
    @NonNull ScrollView viewScrollview) {
  this.rootView = rootView;
  this.configSaveBtn = configSaveBtn;
  this.cvACDCStarCHGSOC = cvACDCStarCHGSOC;
  this.cvACDCStopCHGSOC = cvACDCStopCHGSOC;
  this.cvModel = cvModel;
  this.cvPower = cvPower;
  this.cvPowerSource = cvPowerSource;
  this.devideinfoRecyclerView = devideinfoRecyclerView;
  this.gcGenOrLoadSelectContainer = gcGenOrLoadSelectContainer;
  this.itemChooseView = itemChooseView;
  this.llAc = llAc;
  this.llAcsetting = llAcsetting;
  this.loadingView = loadingView;
  this.tlEnable = tlEnable;
  this.topNav = topNav;
  this.viewScrollview = viewScrollview;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityUpcsAcdcBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityUpcsAcdcBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attach is false, so the inflater only uses parent for layout params. A true attachToParent
  // adds the root afterwards and needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_upcs_acdc, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // Runs after any addView, so a missing child throws with the root already attached to parent.
  return bind(root);
}

@NonNull
public static ActivityUpcsAcdcBinding bind(@NonNull View rootView) {
  // Looks up every required child; the first missing one is reported by its resource name.
  int id;
  // Fifteen lookups run in field order. For example, if ll_ac and view_scrollview are both
  // missing, the block breaks at ll_ac, tenth in order, and view_scrollview is never checked.
  missingId: {
    id = R.id.config_save_btn;
    TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
    if (configSaveBtn == null) {
      break missingId;
    }

    id = R.id.cv_ACDCStarCHGSOC;
    SConfigView cvACDCStarCHGSOC = ViewBindings.findChildViewById(rootView, id);
    if (cvACDCStarCHGSOC == null) {
      break missingId;
    }

    id = R.id.cv_ACDCStopCHGSOC;
    SConfigView cvACDCStopCHGSOC = ViewBindings.findChildViewById(rootView, id);
    if (cvACDCStopCHGSOC == null) {
      break missingId;
    }

    id = R.id.cv_model;
    // A view under cv_model that is not a DropMenuView throws ClassCastException here, through the
    // generic lookup's cast, rather than being reported as missing.
    DropMenuView cvModel = ViewBindings.findChildViewById(rootView, id);
    if (cvModel == null) {
      break missingId;
    }

    id = R.id.cv_power;
    SConfigView cvPower = ViewBindings.findChildViewById(rootView, id);
    if (cvPower == null) {
      break missingId;
    }

    id = R.id.cv_power_source;
    TitleView cvPowerSource = ViewBindings.findChildViewById(rootView, id);
    if (cvPowerSource == null) {
      break missingId;
    }

    id = R.id.devideinfo_recyclerView;
    RecyclerView devideinfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (devideinfoRecyclerView == null) {
      break missingId;
    }

    id = R.id.gc_gen_or_load_select_container;
    LinearLayout gcGenOrLoadSelectContainer = ViewBindings.findChildViewById(rootView, id);
    if (gcGenOrLoadSelectContainer == null) {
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

    id = R.id.ll_acsetting;
    LinearLayout llAcsetting = ViewBindings.findChildViewById(rootView, id);
    if (llAcsetting == null) {
      break missingId;
    }

    id = R.id.loading_view;
    LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      break missingId;
    }

    id = R.id.tl_enable;
    TitleView tlEnable = ViewBindings.findChildViewById(rootView, id);
    if (tlEnable == null) {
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

    // Reached only when none of the fifteen lookups broke out. The cast of rootView throws
    // ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityUpcsAcdcBinding((ConstraintLayout) rootView, configSaveBtn,
        cvACDCStarCHGSOC, cvACDCStopCHGSOC, cvModel, cvPower, cvPowerSource, devideinfoRecyclerView,
        gcGenOrLoadSelectContainer, itemChooseView, llAc, llAcsetting, loadingView, tlEnable, topNav,
        viewScrollview);
  }
  // id still holds the value assigned just before the failed lookup, which is what makes the
  // message name the right view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
