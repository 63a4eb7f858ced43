/*
 * Binds the activity_upcs_na0_add_timer layout to eleven typed view references. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent; otherwise it hands the root and all found
 * views to the private constructor.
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

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.customviews.TimerRepeatView;
import com.dortevia.icannetzero.R;

/**
 * Instances are built only through bind, so a binding exists only for a tree in which all eleven
 * views were found. Its public fields are final and never null.
 */
public final class ActivityUpcsNa0AddTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  @NonNull
  public final LinearLayout llEndtime;

  @NonNull
  public final LinearLayout llStarttime;

  @NonNull
  public final TimerRepeatView repeatView;

  @NonNull
  public final RxSelectBtnView selectType;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvEndtimeTip;

  @NonNull
  public final TextView tvRepeatTip;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvStarttimeTip;

  /**
   * Six of the parameters are TextView, so swapping two of them in the call from bind still
   * compiles but stores the wrong views. The call must follow this order.
   */
  private ActivityUpcsNa0AddTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull LinearLayout llEndtime,
      @NonNull LinearLayout llStarttime, @NonNull TimerRepeatView repeatView,
      @NonNull RxSelectBtnView selectType, @NonNull NavView topNav, @NonNull TextView tvEndtime,
      @NonNull TextView tvEndtimeTip, @NonNull TextView tvRepeatTip, @NonNull TextView tvStarttime,
      @NonNull TextView tvStarttimeTip) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.llEndtime = llEndtime;
    this.llStarttime = llStarttime;
    this.repeatView = repeatView;
    this.selectType = selectType;
    this.topNav = topNav;
    this.tvEndtime = tvEndtime;
    this.tvEndtimeTip = tvEndtimeTip;
    this.tvRepeatTip = tvRepeatTip;
    this.tvStarttime = tvStarttime;
    this.tvStarttimeTip = tvStarttimeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsNa0AddTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsNa0AddTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, while the
    // parent still shapes the root's layout parameters. Attaching happens below and throws
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.activity_upcs_na0_add_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsNa0AddTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block with id still holding the failing id. Only
    // a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.ll_endtime;
      LinearLayout llEndtime = ViewBindings.findChildViewById(rootView, id);
      if (llEndtime == null) {
        break missingId;
      }

      id = R.id.ll_starttime;
      LinearLayout llStarttime = ViewBindings.findChildViewById(rootView, id);
      if (llStarttime == null) {
        break missingId;
      }

      id = R.id.repeatView;
      TimerRepeatView repeatView = ViewBindings.findChildViewById(rootView, id);
      if (repeatView == null) {
        break missingId;
      }

      id = R.id.select_type;
      RxSelectBtnView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      // This is the same top_nav id as in ActivityUpcsGeneratorBinding, but it is looked up only
      // under this rootView.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_endtime_tip;
      TextView tvEndtimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtimeTip == null) {
        break missingId;
      }

      id = R.id.tv_repeat_tip;
      TextView tvRepeatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTip == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_starttime_tip;
      TextView tvStarttimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttimeTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a different kind
      // of view, even after every child was found.
      return new ActivityUpcsNa0AddTimerBinding((ConstraintLayout) rootView, configSaveBtn,
          llEndtime, llStarttime, repeatView, selectType, topNav, tvEndtime, tvEndtimeTip,
          tvRepeatTip, tvStarttime, tvStarttimeTip);
    }
    // Resolves id to its full resource name for the message. For example, if both tv_endtime and
    // tv_repeat_tip were missing, tv_endtime is named because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
