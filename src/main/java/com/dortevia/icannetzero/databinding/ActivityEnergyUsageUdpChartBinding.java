/*
 * Gives typed, final references to the views of the activity_energy_usage_udp_chart layout, plus a
 * nested binding for an included sub-layout. inflate creates the view tree and passes its root to
 * bind, and bind can also be called on a root created elsewhere. bind resolves nineteen required
 * children in a fixed order, then binds the included list layout through that layout's own binding
 * class. The first absent view aborts the call with an exception naming it. Compared with
 * ActivityEnergyUsageFullUdpChartBinding, it adds a fullscreen chart button and the report total
 * list.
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
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * An instance exists only after all nineteen lookups have succeeded, so none of the public fields
 * needs a null check.
 */
public final class ActivityEnergyUsageUdpChartBinding implements ViewBinding {
  /**
   * Kept private, so the root is reached only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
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
  public final LoadingView loadingView;

  @NonNull
  public final NavView topNav;

  /**
   * Unlike the other fields, this holds a binding object rather than a View; the included view
   * itself is reached through that binding's getRoot.
   */
  @NonNull
  public final ViewEnergyUsageReportTotalListBinding viewEnergyUsageReportTotalList;

  /**
   * Only bind calls this, and only after every reference has been checked, so the arguments are
   * stored without validation.
   */
  private ActivityEnergyUsageUdpChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart energyUsageBarChart, @NonNull ImageView energyUsageChartBatteryBtn,
      @NonNull ConstraintLayout energyUsageChartBg,
      @NonNull ConstraintLayout energyUsageChartContentBg, @NonNull ImageView energyUsageChartGenBtn,
      @NonNull ImageView energyUsageChartGridBtn, @NonNull ImageView energyUsageChartLoadBtn,
      @NonNull TextView energyUsageChartPv1Btn, @NonNull TextView energyUsageChartPv2Btn,
      @NonNull ImageView energyUsageChartSocBtn, @NonNull ImageView energyUsageChartSolarBtn,
      @NonNull EnergyDateChooseView energyUsageDateChoose,
      @NonNull ImageView energyUsageFullscreenChartBtn, @NonNull LineChart energyUsageLineChart,
      @NonNull TextView energyUsagePickerBtn, @NonNull LinearLayout eneryUsageTypeSwitchBg,
      @NonNull LoadingView loadingView, @NonNull NavView topNav,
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
    this.loadingView = loadingView;
    this.topNav = topNav;
    this.viewEnergyUsageReportTotalList = viewEnergyUsageReportTotalList;
  }

  /**
   * Meets the ViewBinding contract with a covariant ConstraintLayout return, which saves callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout parameters are not applied
   * during inflation.
   */
  @NonNull
  public static ActivityEnergyUsageUdpChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only when attachToParent is false, because with true the code calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityEnergyUsageUdpChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters. The
    // explicit addView below does the attaching, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_energy_usage_udp_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and it
   * contains every required id. Failures come out as exceptions; this method never returns null.
   */
  @NonNull
  public static ActivityEnergyUsageUdpChartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup uses break to leave this labeled block for the shared error path; success
    // leaves only through the return at the block's end.
    missingId: {
      // Setting id before every lookup keeps it pointing at the view being searched for, and that
      // is the id the error path reports.
      id = R.id.energy_usage_bar_chart;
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

      // The fullscreen button is checked between the date chooser and the line chart. Lookup order
      // only decides which absent id gets reported first.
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

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The root of the included layout is fetched as a plain View; at this level only its
      // presence is checked.
      id = R.id.view_energy_usage_report_total_list;
      View viewEnergyUsageReportTotalList = ViewBindings.findChildViewById(rootView, id);
      if (viewEnergyUsageReportTotalList == null) {
        break missingId;
      }
      // Resolving the included layout's inner views is left to that layout's own bind. Any
      // exception from that call propagates directly instead of going through the missingId path
      // below.
      ViewEnergyUsageReportTotalListBinding binding_viewEnergyUsageReportTotalList = ViewEnergyUsageReportTotalListBinding.bind(viewEnergyUsageReportTotalList);

      // The ConstraintLayout cast depends on the layout's root type; a root of any other type
      // fails here with ClassCastException, even after all lookups have passed.
      return new ActivityEnergyUsageUdpChartBinding((ConstraintLayout) rootView,
          energyUsageBarChart, energyUsageChartBatteryBtn, energyUsageChartBg,
          energyUsageChartContentBg, energyUsageChartGenBtn, energyUsageChartGridBtn,
          energyUsageChartLoadBtn, energyUsageChartPv1Btn, energyUsageChartPv2Btn,
          energyUsageChartSocBtn, energyUsageChartSolarBtn, energyUsageDateChoose,
          energyUsageFullscreenChartBtn, energyUsageLineChart, energyUsagePickerBtn,
          eneryUsageTypeSwitchBg, loadingView, topNav, binding_viewEnergyUsageReportTotalList);
    }
    // For example, if energy_usage_fullscreen_chart_btn is absent, the twelve lookups before it
    // succeed and id stays at R.id.energy_usage_fullscreen_chart_btn. getResourceName then gives a
    // name of the form <package>:id/energy_usage_fullscreen_chart_btn for the message. Any later
    // absent views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
