/*
 * Binds the view_fragment_group_charts layout: a ConstraintLayout screen holding an MPAndroidChart
 * BarChart and LineChart, an EnergyDateChooseView, a NavView, seven ImageViews, three TextViews
 * and three background layouts. bind looks up each child id in a fixed order. For
 * report_totla_list it builds a nested ViewEnergyUsageReportTotalListBinding from that child
 * instead of keeping the bare view. Callers inflate once, then reach the charts, icons and nested
 * total list through the public final fields, whose references are set in the private constructor
 * and never change.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.dortevia.application.customviews.EnergyDateChooseView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ViewFragmentGroupChartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcChart;

  @NonNull
  public final EnergyDateChooseView dateChoose;

  @NonNull
  public final ConstraintLayout energyUsageChartBg;

  @NonNull
  public final ConstraintLayout energyUsageChartContentBg;

  @NonNull
  public final LinearLayout eneryUsageTypeSwitchBg;

  @NonNull
  public final NavView groupChartTopNav;

  @NonNull
  public final ImageView imBat;

  @NonNull
  public final ImageView imGem;

  @NonNull
  public final ImageView imGrid;

  @NonNull
  public final ImageView imLoad;

  @NonNull
  public final ImageView imSoc;

  @NonNull
  public final ImageView imSolar;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final LineChart lcChart;

  /**
   * Holds a nested binding rather than a View; its getRoot gives the LinearLayout that sits in
   * this layout under report_totla_list.
   */
  @NonNull
  public final ViewEnergyUsageReportTotalListBinding reportTotlaList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPv1;

  @NonNull
  public final TextView tvPv2;

  private ViewFragmentGroupChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcChart, @NonNull EnergyDateChooseView dateChoose,
      @NonNull ConstraintLayout energyUsageChartBg,
      @NonNull ConstraintLayout energyUsageChartContentBg,
      @NonNull LinearLayout eneryUsageTypeSwitchBg, @NonNull NavView groupChartTopNav,
      @NonNull ImageView imBat, @NonNull ImageView imGem, @NonNull ImageView imGrid,
      @NonNull ImageView imLoad, @NonNull ImageView imSoc, @NonNull ImageView imSolar,
      @NonNull ImageView ivFull, @NonNull LineChart lcChart,
      @NonNull ViewEnergyUsageReportTotalListBinding reportTotlaList, @NonNull TextView tvDate,
      @NonNull TextView tvPv1, @NonNull TextView tvPv2) {
    this.rootView = rootView;
    this.bcChart = bcChart;
    this.dateChoose = dateChoose;
    this.energyUsageChartBg = energyUsageChartBg;
    this.energyUsageChartContentBg = energyUsageChartContentBg;
    this.eneryUsageTypeSwitchBg = eneryUsageTypeSwitchBg;
    this.groupChartTopNav = groupChartTopNav;
    this.imBat = imBat;
    this.imGem = imGem;
    this.imGrid = imGrid;
    this.imLoad = imLoad;
    this.imSoc = imSoc;
    this.imSolar = imSolar;
    this.ivFull = ivFull;
    this.lcChart = lcChart;
    this.reportTotlaList = reportTotlaList;
    this.tvDate = tvDate;
    this.tvPv1 = tvPv1;
    this.tvPv2 = tvPv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentGroupChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the tree detached and without parent layout params; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentGroupChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_fragment_group_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentGroupChartsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Example: if bc_chart is present but date_choose is absent, id is set to R.id.date_choose,
    // the second check breaks out, and the message names date_choose without any further lookup.
    missingId: {
      id = R.id.bc_chart;
      BarChart bcChart = ViewBindings.findChildViewById(rootView, id);
      if (bcChart == null) {
        break missingId;
      }

      id = R.id.date_choose;
      EnergyDateChooseView dateChoose = ViewBindings.findChildViewById(rootView, id);
      if (dateChoose == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_bg;
      ConstraintLayout energyUsageChartBg = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartBg == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_content_bg;
      ConstraintLayout energyUsageChartContentBg = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartContentBg == null) {
        break missingId;
      }

      id = R.id.enery_usage_type_switch_bg;
      LinearLayout eneryUsageTypeSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (eneryUsageTypeSwitchBg == null) {
        break missingId;
      }

      id = R.id.group_chart_top_nav;
      NavView groupChartTopNav = ViewBindings.findChildViewById(rootView, id);
      if (groupChartTopNav == null) {
        break missingId;
      }

      id = R.id.im_bat;
      ImageView imBat = ViewBindings.findChildViewById(rootView, id);
      if (imBat == null) {
        break missingId;
      }

      id = R.id.im_gem;
      ImageView imGem = ViewBindings.findChildViewById(rootView, id);
      if (imGem == null) {
        break missingId;
      }

      id = R.id.im_grid;
      ImageView imGrid = ViewBindings.findChildViewById(rootView, id);
      if (imGrid == null) {
        break missingId;
      }

      id = R.id.im_load;
      ImageView imLoad = ViewBindings.findChildViewById(rootView, id);
      if (imLoad == null) {
        break missingId;
      }

      id = R.id.im_soc;
      ImageView imSoc = ViewBindings.findChildViewById(rootView, id);
      if (imSoc == null) {
        break missingId;
      }

      id = R.id.im_solar;
      ImageView imSolar = ViewBindings.findChildViewById(rootView, id);
      if (imSolar == null) {
        break missingId;
      }

      id = R.id.iv_full;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.lc_chart;
      LineChart lcChart = ViewBindings.findChildViewById(rootView, id);
      if (lcChart == null) {
        break missingId;
      }

      id = R.id.report_totla_list;
      // Found as a plain View because the nested binding's bind decides its type by casting it to
      // LinearLayout.
      View reportTotlaList = ViewBindings.findChildViewById(rootView, id);
      if (reportTotlaList == null) {
        break missingId;
      }
      // The nested bind runs before tv_date is checked and throws its own NullPointerException
      // naming the missing inner id. That throw skips the missingId break, so the message names a
      // child of the total list layout and tv_date, tv_pv1 and tv_pv2 are never checked.
      ViewEnergyUsageReportTotalListBinding binding_reportTotlaList
          = ViewEnergyUsageReportTotalListBinding.bind(reportTotlaList);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pv1;
      TextView tvPv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv1 == null) {
        break missingId;
      }

      id = R.id.tv_pv2;
      TextView tvPv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPv2 == null) {
        break missingId;
      }

      // All 18 children, with the nested binding in place of its view, go to the constructor in
      // field order; the cast needs a ConstraintLayout root.
      return new ViewFragmentGroupChartsBinding((ConstraintLayout) rootView, bcChart, dateChoose,
          energyUsageChartBg, energyUsageChartContentBg, eneryUsageTypeSwitchBg, groupChartTopNav,
          imBat, imGem, imGrid, imLoad, imSoc, imSolar, ivFull, lcChart,
          binding_reportTotlaList, tvDate, tvPv1, tvPv2);
    }
    // id is the last id assigned before the break, so this message never names a child of the
    // total list; those failures throw inside the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
