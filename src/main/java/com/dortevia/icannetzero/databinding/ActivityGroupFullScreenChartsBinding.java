/*
 * Holds typed references to the views of the full-screen charts layout: a bar chart and a line
 * chart, a date chooser, a NavView, six image views, three text views and three background
 * containers, all under a ConstraintLayout root. Callers either use one of the inflate overloads,
 * which both end in bind, or call bind directly on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order and builds the instance only when every one is found.
 * Otherwise it throws, naming the first id that was absent. Every view field is final and set
 * once, so a binding never changes after creation.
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

public final class ActivityGroupFullScreenChartsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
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
  public final LineChart lcChart;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPv1;

  @NonNull
  public final TextView tvPv2;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores them.
   */
  private ActivityGroupFullScreenChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcChart, @NonNull EnergyDateChooseView dateChoose,
      @NonNull ConstraintLayout energyUsageChartBg,
      @NonNull ConstraintLayout energyUsageChartContentBg,
      @NonNull LinearLayout eneryUsageTypeSwitchBg, @NonNull ImageView imBat,
      @NonNull ImageView imGem, @NonNull ImageView imGrid, @NonNull ImageView imLoad,
      @NonNull ImageView imSoc, @NonNull ImageView imSolar, @NonNull LineChart lcChart,
      @NonNull NavView topNav, @NonNull TextView tvDate, @NonNull TextView tvPv1,
      @NonNull TextView tvPv2) {
    this.rootView = rootView;
    this.bcChart = bcChart;
    this.dateChoose = dateChoose;
    this.energyUsageChartBg = energyUsageChartBg;
    this.energyUsageChartContentBg = energyUsageChartContentBg;
    this.eneryUsageTypeSwitchBg = eneryUsageTypeSwitchBg;
    this.imBat = imBat;
    this.imGem = imGem;
    this.imGrid = imGrid;
    this.imLoad = imLoad;
    this.imSoc = imSoc;
    this.imSolar = imSolar;
    this.lcChart = lcChart;
    this.topNav = topNav;
    this.tvDate = tvDate;
    this.tvPv1 = tvPv1;
    this.tvPv2 = tvPv2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGroupFullScreenChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupFullScreenChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters suited to that parent. Attaching by hand below keeps bind working on the layout's
    // own root rather than on parent.
    View root = inflater.inflate(R.layout.activity_group_full_screen_charts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupFullScreenChartsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, id still holds the id whose
    // lookup failed and can be reported below.
    int id;
    missingId: {
      // Each step sets id before searching. ViewBindings.findChildViewById looks among the root's
      // descendants, not the root itself, and returns null when no view has that id.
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

      id = R.id.lc_chart;
      LineChart lcChart = ViewBindings.findChildViewById(rootView, id);
      if (lcChart == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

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

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and would throw ClassCastException otherwise.
      return new ActivityGroupFullScreenChartsBinding((ConstraintLayout) rootView, bcChart,
          dateChoose, energyUsageChartBg, energyUsageChartContentBg, eneryUsageTypeSwitchBg, imBat,
          imGem, imGrid, imLoad, imSoc, imSolar, lcChart, topNav, tvDate, tvPv1, tvPv2);
    }
    // getResourceName turns the integer id into a package:type/entry name. For example, if
    // bc_chart was found but date_choose is absent, id equals R.id.date_choose and the message
    // ends with :id/date_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
