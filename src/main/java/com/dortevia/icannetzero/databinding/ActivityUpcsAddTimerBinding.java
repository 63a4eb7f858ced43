/*
 * Holds typed references to the seventeen required views of the activity_upcs_add_timer layout, so
 * callers reach them as fields instead of searching by id. Either inflate method builds the tree
 * and hands its root to bind, which looks up every child by id and either throws with the resource
 * name of the first one absent or passes all of them, with the root, to the private constructor.
 * The fields are final and set only there, so a binding never changes which views it refers to.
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
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.application.customviews.TimerRepeatView;
import com.dortevia.icannetzero.R;

public final class ActivityUpcsAddTimerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  /**
   * If the view under ed_value is not an RXEditText, the typed assignment in bind fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RXEditText edValue;

  @NonNull
  public final TextView lineView;

  @NonNull
  public final LinearLayout llChargeDischarge;

  @NonNull
  public final LinearLayout llEndtime;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llStarttime;

  @NonNull
  public final TimerRepeatView repeatView;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvConfigSubtitle;

  @NonNull
  public final TextView tvConfigTitle;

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

  @NonNull
  public final TextView upcsTimerChargeDischargeBtn;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; it only stores references and does not touch the views.
   */
  private ActivityUpcsAddTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull RXEditText edValue, @NonNull TextView lineView,
      @NonNull LinearLayout llChargeDischarge, @NonNull LinearLayout llEndtime,
      @NonNull LinearLayout llPower, @NonNull LinearLayout llStarttime,
      @NonNull TimerRepeatView repeatView, @NonNull NavView topNav,
      @NonNull TextView tvConfigSubtitle, @NonNull TextView tvConfigTitle,
      @NonNull TextView tvEndtime, @NonNull TextView tvEndtimeTip, @NonNull TextView tvRepeatTip,
      @NonNull TextView tvStarttime, @NonNull TextView tvStarttimeTip,
      @NonNull TextView upcsTimerChargeDischargeBtn) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.edValue = edValue;
    this.lineView = lineView;
    this.llChargeDischarge = llChargeDischarge;
    this.llEndtime = llEndtime;
    this.llPower = llPower;
    this.llStarttime = llStarttime;
    this.repeatView = repeatView;
    this.topNav = topNav;
    this.tvConfigSubtitle = tvConfigSubtitle;
    this.tvConfigTitle = tvConfigTitle;
    this.tvEndtime = tvEndtime;
    this.tvEndtimeTip = tvEndtimeTip;
    this.tvRepeatTip = tvRepeatTip;
    this.tvStarttime = tvStarttime;
    this.tvStarttimeTip = tvStarttimeTip;
    this.upcsTimerChargeDischargeBtn = upcsTimerChargeDischargeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsAddTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsAddTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root, not
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_upcs_add_timer, parent, false);
    // Attaching is done by hand instead; attachToParent true with a null parent throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsAddTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed, and the
    // return inside is reached only when all seventeen succeed. Example: config_save_btn found but
    // ed_value absent means id is R.id.ed_value at the break, and the exception names that entry.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.ed_value;
      RXEditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.line_view;
      TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_charge_discharge;
      LinearLayout llChargeDischarge = ViewBindings.findChildViewById(rootView, id);
      if (llChargeDischarge == null) {
        break missingId;
      }

      id = R.id.ll_endtime;
      LinearLayout llEndtime = ViewBindings.findChildViewById(rootView, id);
      if (llEndtime == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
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

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tvConfigSubtitle;
      TextView tvConfigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSubtitle == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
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

      // Last required child; any earlier miss has already left the block, so this order decides
      // which id is reported when several are missing.
      id = R.id.upcs_timer_charge_discharge_btn;
      TextView upcsTimerChargeDischargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upcsTimerChargeDischargeBtn == null) {
        break missingId;
      }

      // The root's class is not checked by the lookups above, so a root that is not a
      // ConstraintLayout is only caught by this cast, after every child was found.
      return new ActivityUpcsAddTimerBinding((ConstraintLayout) rootView, configSaveBtn, edValue,
          lineView, llChargeDischarge, llEndtime, llPower, llStarttime, repeatView, topNav,
          tvConfigSubtitle, tvConfigTitle, tvEndtime, tvEndtimeTip, tvRepeatTip, tvStarttime,
          tvStarttimeTip, upcsTimerChargeDischargeBtn);
    }
    // getResourceName gives the package:type/entry form, such as <package>:id/ed_value, and throws
    // Resources.NotFoundException instead if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
