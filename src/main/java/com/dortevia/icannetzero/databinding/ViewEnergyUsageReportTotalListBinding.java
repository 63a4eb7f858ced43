/*
 * Binds the view_energy_usage_report_total_list layout, whose root is a LinearLayout, to eight
 * EnergyUsageTotalItemView rows and two TextViews held as public final fields. inflate creates the
 * views and passes the root to bind. ViewFragmentGroupChartsBinding also calls bind directly on a
 * child of its own layout, so this class serves both as a standalone binding and as a nested one.
 * Lookups run in a fixed order, and the first absent id ends the search with a
 * NullPointerException that names it.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.ui.device.EnergyUsageTotalItemView;
import com.dortevia.icannetzero.R;

/**
 * 这个类是把layout/view_energy_usage_report_total_list.xml这里面的布局给包起来了 用来做视图绑定的
 * */
public final class ViewEnergyUsageReportTotalListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnergyUsageTotalItemView dtFbat;

  @NonNull
  public final EnergyUsageTotalItemView dtFgen;

  @NonNull
  public final EnergyUsageTotalItemView dtFload;

  @NonNull
  public final EnergyUsageTotalItemView dtFpv;

  @NonNull
  public final EnergyUsageTotalItemView dtTbat;

  @NonNull
  public final EnergyUsageTotalItemView dtTgrid;

  @NonNull
  public final EnergyUsageTotalItemView dtTload;

  @NonNull
  public final EnergyUsageTotalItemView itemDtFgrid;

  @NonNull
  public final TextView tvMaxdaily;

  @NonNull
  public final TextView tvMaxdemand;

  private ViewEnergyUsageReportTotalListBinding(@NonNull LinearLayout rootView,
      @NonNull EnergyUsageTotalItemView dtFbat, @NonNull EnergyUsageTotalItemView dtFgen,
      @NonNull EnergyUsageTotalItemView dtFload, @NonNull EnergyUsageTotalItemView dtFpv,
      @NonNull EnergyUsageTotalItemView dtTbat, @NonNull EnergyUsageTotalItemView dtTgrid,
      @NonNull EnergyUsageTotalItemView dtTload, @NonNull EnergyUsageTotalItemView itemDtFgrid,
      @NonNull TextView tvMaxdaily, @NonNull TextView tvMaxdemand) {
    this.rootView = rootView;
    this.dtFbat = dtFbat;
    this.dtFgen = dtFgen;
    this.dtFload = dtFload;
    this.dtFpv = dtFpv;
    this.dtTbat = dtTbat;
    this.dtTgrid = dtTgrid;
    this.dtTload = dtTload;
    this.itemDtFgrid = itemDtFgrid;
    this.tvMaxdaily = tvMaxdaily;
    this.tvMaxdemand = tvMaxdemand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must add getRoot
   * to a container itself.
   */
  @NonNull
  public static ViewEnergyUsageReportTotalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnergyUsageReportTotalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it build the root's layout params, but the tree is attached only through
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_energy_usage_report_total_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnergyUsageReportTotalListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Example: with dt_fbat through dt_tload present but item_dt_fgrid absent, seven lookups pass,
    // id becomes R.id.item_dt_fgrid, the break skips the return and the error names item_dt_fgrid;
    // tv_maxdaily and tv_maxdemand are not checked.
    missingId: {
      id = R.id.dt_fbat;
      EnergyUsageTotalItemView dtFbat = ViewBindings.findChildViewById(rootView, id);
      if (dtFbat == null) {
        break missingId;
      }

      id = R.id.dt_fgen;
      EnergyUsageTotalItemView dtFgen = ViewBindings.findChildViewById(rootView, id);
      if (dtFgen == null) {
        break missingId;
      }

      id = R.id.dt_fload;
      EnergyUsageTotalItemView dtFload = ViewBindings.findChildViewById(rootView, id);
      if (dtFload == null) {
        break missingId;
      }

      id = R.id.dt_fpv;
      EnergyUsageTotalItemView dtFpv = ViewBindings.findChildViewById(rootView, id);
      if (dtFpv == null) {
        break missingId;
      }

      id = R.id.dt_tbat;
      EnergyUsageTotalItemView dtTbat = ViewBindings.findChildViewById(rootView, id);
      if (dtTbat == null) {
        break missingId;
      }

      id = R.id.dt_tgrid;
      EnergyUsageTotalItemView dtTgrid = ViewBindings.findChildViewById(rootView, id);
      if (dtTgrid == null) {
        break missingId;
      }

      id = R.id.dt_tload;
      EnergyUsageTotalItemView dtTload = ViewBindings.findChildViewById(rootView, id);
      if (dtTload == null) {
        break missingId;
      }

      id = R.id.item_dt_fgrid;
      EnergyUsageTotalItemView itemDtFgrid = ViewBindings.findChildViewById(rootView, id);
      if (itemDtFgrid == null) {
        break missingId;
      }

      id = R.id.tv_maxdaily;
      TextView tvMaxdaily = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxdaily == null) {
        break missingId;
      }

      id = R.id.tv_maxdemand;
      TextView tvMaxdemand = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxdemand == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; when this runs as a nested bind, the view passed in
      // by the outer binding must be that LinearLayout.
      return new ViewEnergyUsageReportTotalListBinding((LinearLayout) rootView, dtFbat, dtFgen,
          dtFload, dtFpv, dtTbat, dtTgrid, dtTload, itemDtFgrid, tvMaxdaily, tvMaxdemand);
    }
    // When this runs from the outer charts binding, the exception escapes that outer bind
    // unchanged, so the message names an id from this layout, not report_totla_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
