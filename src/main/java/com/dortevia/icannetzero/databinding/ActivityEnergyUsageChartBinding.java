/*
 * Gives callers typed references to the views of the activity_energy_usage_chart layout, so they
 * need no id lookups of their own. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. Bind looks up each required child by id in a fixed order. If
 * every lookup succeeds, it wraps the nested report-total view in its own binding object and hands
 * all references to the private constructor. Every public field of a returned instance is
 * therefore non-null, and an instance holds no state beyond these final references.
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

public final class ActivityEnergyUsageChartBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind fills it with the view it was given, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart energyUsageBarChart;

  @NonNull
  public final ImageView energyUsageChartBatteryBtn;

  @NonNull
  public final ConstraintLayout energyUsageChartBg;

  @NonNull
  public final ConstraintLayout energyUsageChartContentBg;

  @NonNull
  public final ImageView energyUsageChartGenBtn;

  @NonNull
  public final ImageView energyUsageChartGridBtn;

  @NonNull
  public final ImageView energyUsageChartLoadBtn;

  @NonNull
  public final TextView energyUsageChartPv1Btn;

  @NonNull
  public final TextView energyUsageChartPv2Btn;

  @NonNull
  public final ImageView energyUsageChartSocBtn;

  @NonNull
  public final ImageView energyUsageChartSolarBtn;

  @NonNull
  public final EnergyDateChooseView energyUsageDateChoose;

  @NonNull
  public final ImageView energyUsageFullscreenChartBtn;

  @NonNull
  public final LineChart energyUsageLineChart;

  @NonNull
  public final TextView energyUsagePickerBtn;

  @NonNull
  public final LinearLayout eneryUsageTypeSwitchBg;

  @NonNull
  public final NavView topNav;

  /**
   * Unlike the other fields, this holds a binding object, not a view. The views of the included
   * layout are reached through it, and it is built by that class's bind from the view found at
   * view_energy_usage_report_total_list.
   */
  @NonNull
  public final ViewEnergyUsageReportTotalListBinding viewEnergyUsageReportTotalList;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the order
   * in which bind passes its locals: several parameters share a type, so a swap would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityEnergyUsageChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart energyUsageBarChart, @NonNull ImageView energyUsageChartBatteryBtn,
      @NonNull ConstraintLayout energyUsageChartBg,
      @NonNull ConstraintLayout energyUsageChartContentBg,
      @NonNull ImageView energyUsageChartGenBtn, @NonNull ImageView energyUsageChartGridBtn,
      @NonNull ImageView energyUsageChartLoadBtn, @NonNull TextView energyUsageChartPv1Btn,
      @NonNull TextView energyUsageChartPv2Btn, @NonNull ImageView energyUsageChartSocBtn,
      @NonNull ImageView energyUsageChartSolarBtn,
      @NonNull EnergyDateChooseView energyUsageDateChoose,
      @NonNull ImageView energyUsageFullscreenChartBtn,
      @NonNull LineChart energyUsageLineChart, @NonNull TextView energyUsagePickerBtn,
      @NonNull LinearLayout eneryUsageTypeSwitchBg, @NonNull NavView topNav,
      @NonNull ViewEnergyUsageReportTotalListBinding viewEnergyUsageReportTotalList) {
    this.rootView = rootView;
    this.energyUsageBarChart = energyUsageBarChart;
    this.energyUsageChartBatteryBtn = energyUsageChartBatteryBtn;
    this.energyUsageChartBg = energyUsageChartBg;
    this.energyUsageChartContentBg = energyUsageChartContentBg;
    this.energyUsageChartGenBtn = energyUsageChartGenBtn;
    this.energyUsageChartGridBtn = energyUsageChartGridBtn;
    this.energyUsageChartLoadBtn = energyUsageChartLoadBtn;
    this.energyUsageChartPv1Btn = energyUsageChartPv1Btn;
    this.energyUsageChartPv2Btn = energyUsageChartPv2Btn;
    this.energyUsageChartSocBtn = energyUsageChartSocBtn;
    this.energyUsageChartSolarBtn = energyUsageChartSolarBtn;
    this.energyUsageDateChoose = energyUsageDateChoose;
    this.energyUsageFullscreenChartBtn = energyUsageFullscreenChartBtn;
    this.energyUsageLineChart = energyUsageLineChart;
    this.energyUsagePickerBtn = energyUsagePickerBtn;
    this.eneryUsageTypeSwitchBg = eneryUsageTypeSwitchBg;
    this.topNav = topNav;
    this.viewEnergyUsageReportTotalList = viewEnergyUsageReportTotalList;
  }

  /**
   * Returns the exact view passed to bind; for either inflate overload, that is the newly inflated
   * layout root, never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container from which to build layout params for
   * the layout root; use the three-argument overload when the future parent is known.
   */
  @NonNull
  public static ActivityEnergyUsageChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnergyUsageChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root rather than
    // the parent, while a non-null parent still lets LayoutInflater give the root matching layout
    // params. Attaching is then done by hand; attachToParent set to true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_energy_usage_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnergyUsageChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    // The block ends either in the return, once all eighteen lookups succeed, or in a break. Only
    // the first absent view is reported, and no view after it is looked up.
    missingId: {
      // Each id is assigned before its lookup, so a break always leaves id holding the lookup that
      // just failed.
      id = R.id.energy_usage_bar_chart;
      // The element type is inferred from the assignment, so a view of another class under this id
      // throws ClassCastException here rather than taking the break.
      BarChart energyUsageBarChart = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageBarChart == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_battery_btn;
      ImageView energyUsageChartBatteryBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartBatteryBtn == null) {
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

      id = R.id.energy_usage_chart_gen_btn;
      ImageView energyUsageChartGenBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartGenBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_grid_btn;
      ImageView energyUsageChartGridBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartGridBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_load_btn;
      ImageView energyUsageChartLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartLoadBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_pv1_btn;
      TextView energyUsageChartPv1Btn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartPv1Btn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_pv2_btn;
      TextView energyUsageChartPv2Btn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartPv2Btn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_soc_btn;
      ImageView energyUsageChartSocBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartSocBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_chart_solar_btn;
      ImageView energyUsageChartSolarBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageChartSolarBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_date_choose;
      EnergyDateChooseView energyUsageDateChoose = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageDateChoose == null) {
        break missingId;
      }

      id = R.id.energy_usage_fullscreen_chart_btn;
      ImageView energyUsageFullscreenChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageFullscreenChartBtn == null) {
        break missingId;
      }

      id = R.id.energy_usage_line_chart;
      LineChart energyUsageLineChart = ViewBindings.findChildViewById(rootView, id);
      if (energyUsageLineChart == null) {
        break missingId;
      }

      id = R.id.energy_usage_picker_btn;
      TextView energyUsagePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (energyUsagePickerBtn == null) {
        break missingId;
      }

      id = R.id.enery_usage_type_switch_bg;
      LinearLayout eneryUsageTypeSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (eneryUsageTypeSwitchBg == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.view_energy_usage_report_total_list;
      // Fetched as a plain View, because its inner views are resolved by the nested binding, not
      // by this class.
      View viewEnergyUsageReportTotalList = ViewBindings.findChildViewById(rootView, id);
      if (viewEnergyUsageReportTotalList == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so its failures propagate unchanged; the
      // message built below comes only from a break in this block.
      ViewEnergyUsageReportTotalListBinding binding_viewEnergyUsageReportTotalList = ViewEnergyUsageReportTotalListBinding.bind(viewEnergyUsageReportTotalList);

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view error.
      return new ActivityEnergyUsageChartBinding((ConstraintLayout) rootView, energyUsageBarChart,
          energyUsageChartBatteryBtn, energyUsageChartBg, energyUsageChartContentBg,
          energyUsageChartGenBtn, energyUsageChartGridBtn, energyUsageChartLoadBtn,
          energyUsageChartPv1Btn, energyUsageChartPv2Btn, energyUsageChartSocBtn,
          energyUsageChartSolarBtn, energyUsageDateChoose, energyUsageFullscreenChartBtn,
          energyUsageLineChart, energyUsagePickerBtn, eneryUsageTypeSwitchBg, topNav,
          binding_viewEnergyUsageReportTotalList);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // name. For example, if the first five lookups pass and energy_usage_chart_gen_btn is absent,
    // the message ends in id/energy_usage_chart_gen_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that callers never receive a binding with
    // an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
