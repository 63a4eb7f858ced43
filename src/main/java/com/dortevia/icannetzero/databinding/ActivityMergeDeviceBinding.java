/*
 * Binds the parallel-machine settings layout to typed fields. inflate loads the layout and calls
 * bind, which resolves eighteen views: choose views and title views for communication address,
 * communication mode, control mode and total count, the enable and shared-battery title views, two
 * linear layouts for the settings area, a loading view, info and tip texts, the scroll area, the
 * save button and the navigation bar. All must be present, and the first id that finds no view
 * stops binding with a NullPointerException. getRoot returns the ConstraintLayout root.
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

import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

/**
 * 并机设置
 */
public final class ActivityMergeDeviceBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the supplied view to ConstraintLayout, so
   * another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 台机的通讯地址
   */
  @NonNull
  public final GridSettingItemChooseView commAddressChooseView;

  /**
   * 通讯方式
   */
  @NonNull
  public final GridSettingItemChooseView commModeChooseView;

  /**
   * 保存按钮
   */
  @NonNull
  public final TextView configSaveBtn;

  /**
   * 控制模式
   */
  @NonNull
  public final GridSettingItemChooseView controlModeChooseView;

  /**
   * 通讯地址
   */
  @NonNull
  public final TitleView cvCommAddress;

  /**
   * 通讯模式
   */
  @NonNull
  public final TitleView cvCommModel;

  /**
   * 控制模式
   */
  @NonNull
  public final TitleView cvControlModel;

  /**
   * 总台数
   */
  @NonNull
  public final TitleView cvTotalQuantity;

  /**
   * 设置区
   */
  @NonNull
  public final LinearLayout llAc;

  /**
   * 设置区容器
   */
  @NonNull
  public final LinearLayout llAcsetting;

  /**
   * Has no description here. Like every other field it is required, so bind throws if
   * R.id.loading_view is absent from the layout.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * 使能
   */
  @NonNull
  public final TitleView tlEnable;

  /**
   * 共享电池
   */
  @NonNull
  public final TitleView tlSharedBatteryModeEnable;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  /**
   * 总台数
   */
  @NonNull
  public final GridSettingItemChooseView totalQuantityChooseView;

  /**
   * 台机信息
   */
  @NonNull
  public final TextView tvMergeInfo;

  /**
   * 提示
   */
  @NonNull
  public final TextView tvTip;

  /**
   * 滚动区域
   */
  @NonNull
  public final ScrollView viewScrollview;

  /**
   * Private, so bind is the single way to construct an instance, and it does so only after all
   * eighteen lookups succeed. The parameter order matches the field order.
   */
  private ActivityMergeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridSettingItemChooseView commAddressChooseView,
      @NonNull GridSettingItemChooseView commModeChooseView, @NonNull TextView configSaveBtn,
      @NonNull GridSettingItemChooseView controlModeChooseView, @NonNull TitleView cvCommAddress,
      @NonNull TitleView cvCommModel, @NonNull TitleView cvControlModel,
      @NonNull TitleView cvTotalQuantity, @NonNull LinearLayout llAc,
      @NonNull LinearLayout llAcsetting, @NonNull LoadingView loadingView,
      @NonNull TitleView tlEnable, @NonNull TitleView tlSharedBatteryModeEnable,
      @NonNull NavView topNav, @NonNull GridSettingItemChooseView totalQuantityChooseView,
      @NonNull TextView tvMergeInfo, @NonNull TextView tvTip, @NonNull ScrollView viewScrollview) {
    this.rootView = rootView;
    this.commAddressChooseView = commAddressChooseView;
    this.commModeChooseView = commModeChooseView;
    this.configSaveBtn = configSaveBtn;
    this.controlModeChooseView = controlModeChooseView;
    this.cvCommAddress = cvCommAddress;
    this.cvCommModel = cvCommModel;
    this.cvControlModel = cvControlModel;
    this.cvTotalQuantity = cvTotalQuantity;
    this.llAc = llAc;
    this.llAcsetting = llAcsetting;
    this.loadingView = loadingView;
    this.tlEnable = tlEnable;
    this.tlSharedBatteryModeEnable = tlSharedBatteryModeEnable;
    this.topNav = topNav;
    this.totalQuantityChooseView = totalQuantityChooseView;
    this.tvMergeInfo = tvMergeInfo;
    this.tvTip = tvTip;
    this.viewScrollview = viewScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. The branch below
    // attaches manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merge_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergeDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found,
    // and no later lookup runs after that.
    missingId: {
      // Lookups go in alphabetical order of id name, not screen order. If both tv_tip and
      // comm_mode_chooseView were missing, the error would name comm_mode_chooseView because it is
      // searched second.
      id = R.id.comm_address_chooseView;
      // findChildViewById searches the views below rootView at any depth, so views nested inside
      // containers are found as well.
      GridSettingItemChooseView commAddressChooseView = ViewBindings.findChildViewById(rootView, id);
      if (commAddressChooseView == null) {
        break missingId;
      }

      id = R.id.comm_mode_chooseView;
      GridSettingItemChooseView commModeChooseView = ViewBindings.findChildViewById(rootView, id);
      if (commModeChooseView == null) {
        break missingId;
      }

      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.control_mode_chooseView;
      GridSettingItemChooseView controlModeChooseView = ViewBindings.findChildViewById(rootView, id);
      if (controlModeChooseView == null) {
        break missingId;
      }

      id = R.id.cv_comm_address;
      TitleView cvCommAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvCommAddress == null) {
        break missingId;
      }

      id = R.id.cv_comm_model;
      TitleView cvCommModel = ViewBindings.findChildViewById(rootView, id);
      if (cvCommModel == null) {
        break missingId;
      }

      id = R.id.cv_controlModel;
      TitleView cvControlModel = ViewBindings.findChildViewById(rootView, id);
      if (cvControlModel == null) {
        break missingId;
      }

      id = R.id.cv_total_quantity;
      TitleView cvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cvTotalQuantity == null) {
        break missingId;
      }

      // llAc and llAcsetting are both LinearLayout and differ only by id, so each field depends on
      // its id staying on the intended container.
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

      id = R.id.tl_shared_battery_mode_enable;
      TitleView tlSharedBatteryModeEnable = ViewBindings.findChildViewById(rootView, id);
      if (tlSharedBatteryModeEnable == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.total_quantity_chooseView;
      GridSettingItemChooseView totalQuantityChooseView = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantityChooseView == null) {
        break missingId;
      }

      id = R.id.tv_mergeInfo;
      TextView tvMergeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMergeInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_scrollview;
      ScrollView viewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollview == null) {
        break missingId;
      }

      // Arguments must line up with the constructor. Several parameters share a type (four choose
      // views, six title views, three text views), so a swapped pair still compiles but binds the
      // wrong views.
      return new ActivityMergeDeviceBinding((ConstraintLayout) rootView, commAddressChooseView,
          commModeChooseView, configSaveBtn, controlModeChooseView, cvCommAddress, cvCommModel,
          cvControlModel, cvTotalQuantity, llAc, llAcsetting, loadingView, tlEnable,
          tlSharedBatteryModeEnable, topNav, totalQuantityChooseView, tvMergeInfo, tvTip,
          viewScrollview);
    }
    // Only reached via a break. getResourceName expands the failing numeric id into its full
    // resource name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
