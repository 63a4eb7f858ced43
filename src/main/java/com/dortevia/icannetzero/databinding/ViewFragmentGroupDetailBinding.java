/*
 * Binds the view_fragment_group_detail layout to typed, non-null references to its identified
 * child views, so callers read fields instead of searching the tree. The inflate overloads turn
 * the layout resource into a view tree and hand its root to bind. bind looks up every required id
 * below that root, casts each match to its declared type and passes them all to the private
 * constructor. If any id is absent, bind reports the first missing one by resource name in a
 * NullPointerException, so a constructed binding never holds a null field. An instance holds
 * nothing beyond these view references.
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

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewFragmentGroupDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so the layout's
   * root element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bgScrollview;

  @NonNull
  public final ConstraintLayout clBg;

  /**
   * Fields whose names share a stem (frequency, L1 power, L2 power, total power, V1 voltage, V2
   * voltage) come in threes: a name TextView, a title ConstraintLayout and a value TextView. The
   * binding only exposes them and sets no text or visibility on them.
   */
  @NonNull
  public final TextView externalMeterDataFrequencyNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataFrequencyTitle;

  @NonNull
  public final TextView externalMeterDataFrequencyValueTextView;

  @NonNull
  public final TextView externalMeterDataL1PowerNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataL1PowerTitle;

  @NonNull
  public final TextView externalMeterDataL1PowerValueTextView;

  @NonNull
  public final TextView externalMeterDataL2PowerNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataL2PowerTitle;

  @NonNull
  public final TextView externalMeterDataL2PowerValueTextView;

  /**
   * Shares the externalMeterData prefix but stands alone as a ConstraintLayout with no matching
   * name or value TextView.
   */
  @NonNull
  public final ConstraintLayout externalMeterDataTitle;

  @NonNull
  public final TextView externalMeterDataTotalPowerNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataTotalPowerTitle;

  @NonNull
  public final TextView externalMeterDataTotalPowerValueTextView;

  @NonNull
  public final TextView externalMeterDataV1VoltageNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataV1VoltageTitle;

  @NonNull
  public final TextView externalMeterDataV1VoltageValueTextView;

  @NonNull
  public final TextView externalMeterDataV2VoltageNameTextView;

  @NonNull
  public final ConstraintLayout externalMeterDataV2VoltageTitle;

  @NonNull
  public final TextView externalMeterDataV2VoltageValueTextView;

  /**
   * One of four LinearLayout fields, with itemGridContent, socInfo and socInfoContent. Each is a
   * container view, so a change made to it, such as visibility, applies to everything inside.
   */
  @NonNull
  public final LinearLayout generatorContent;

  /**
   * These four value TextViews, like the other text fields, keep whatever text the layout gives
   * them until a caller sets it.
   */
  @NonNull
  public final TextView groupDetailGeneratorValue;

  @NonNull
  public final TextView groupDetailGridValue;

  @NonNull
  public final TextView groupDetailLoadValue;

  @NonNull
  public final TextView groupDetailPvValue;

  /**
   * SmartRefreshLayout comes from the imported refresh library. The binding only stores it, and
   * any listener or finish call is left to the code that uses this binding.
   */
  @NonNull
  public final SmartRefreshLayout groupDetailRefreshLayout;

  @NonNull
  public final TextView groupDetailSocDetailText;

  @NonNull
  public final TextView groupDetailSocStatus;

  @NonNull
  public final TextView groupDetailSocText;

  @NonNull
  public final TextView groupDetailTimeText;

  /**
   * NavView is the application's own type from its customviews package, and bind obtains it
   * through the same generic lookup as the platform views.
   */
  @NonNull
  public final NavView groupDetailTopNav;

  /**
   * The binding attaches no adapter or layout manager to this RecyclerView, and a RecyclerView
   * shows no items until the caller sets both.
   */
  @NonNull
  public final RecyclerView groupDeviceRecyclerview;

  @NonNull
  public final LinearLayout itemGridContent;

  @NonNull
  public final TextView presentUnit;

  @NonNull
  public final ConstraintLayout pvDataTitle;

  @NonNull
  public final LinearLayout socInfo;

  @NonNull
  public final LinearLayout socInfoContent;

  /**
   * Private, so bind is the only way to build an instance. The parameters are positional and many
   * share the TextView or ConstraintLayout type. Reordering them here or in bind's call would
   * still compile but wire views to the wrong fields, so both lists follow the field order.
   */
  private ViewFragmentGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bgScrollview, @NonNull ConstraintLayout clBg,
      @NonNull TextView externalMeterDataFrequencyNameTextView,
      @NonNull ConstraintLayout externalMeterDataFrequencyTitle,
      @NonNull TextView externalMeterDataFrequencyValueTextView,
      @NonNull TextView externalMeterDataL1PowerNameTextView,
      @NonNull ConstraintLayout externalMeterDataL1PowerTitle,
      @NonNull TextView externalMeterDataL1PowerValueTextView,
      @NonNull TextView externalMeterDataL2PowerNameTextView,
      @NonNull ConstraintLayout externalMeterDataL2PowerTitle,
      @NonNull TextView externalMeterDataL2PowerValueTextView,
      @NonNull ConstraintLayout externalMeterDataTitle,
      @NonNull TextView externalMeterDataTotalPowerNameTextView,
      @NonNull ConstraintLayout externalMeterDataTotalPowerTitle,
      @NonNull TextView externalMeterDataTotalPowerValueTextView,
      @NonNull TextView externalMeterDataV1VoltageNameTextView,
      @NonNull ConstraintLayout externalMeterDataV1VoltageTitle,
      @NonNull TextView externalMeterDataV1VoltageValueTextView,
      @NonNull TextView externalMeterDataV2VoltageNameTextView,
      @NonNull ConstraintLayout externalMeterDataV2VoltageTitle,
      @NonNull TextView externalMeterDataV2VoltageValueTextView,
      @NonNull LinearLayout generatorContent, @NonNull TextView groupDetailGeneratorValue,
      @NonNull TextView groupDetailGridValue, @NonNull TextView groupDetailLoadValue,
      @NonNull TextView groupDetailPvValue, @NonNull SmartRefreshLayout groupDetailRefreshLayout,
      @NonNull TextView groupDetailSocDetailText, @NonNull TextView groupDetailSocStatus,
      @NonNull TextView groupDetailSocText, @NonNull TextView groupDetailTimeText,
      @NonNull NavView groupDetailTopNav, @NonNull RecyclerView groupDeviceRecyclerview,
      @NonNull LinearLayout itemGridContent, @NonNull TextView presentUnit,
      @NonNull ConstraintLayout pvDataTitle, @NonNull LinearLayout socInfo,
      @NonNull LinearLayout socInfoContent) {
    // Plain assignments with no copying or checks, because nullness was already settled in bind.
    this.rootView = rootView;
    this.bgScrollview = bgScrollview;
    this.clBg = clBg;
    this.externalMeterDataFrequencyNameTextView = externalMeterDataFrequencyNameTextView;
    this.externalMeterDataFrequencyTitle = externalMeterDataFrequencyTitle;
    this.externalMeterDataFrequencyValueTextView = externalMeterDataFrequencyValueTextView;
    this.externalMeterDataL1PowerNameTextView = externalMeterDataL1PowerNameTextView;
    this.externalMeterDataL1PowerTitle = externalMeterDataL1PowerTitle;
    this.externalMeterDataL1PowerValueTextView = externalMeterDataL1PowerValueTextView;
    this.externalMeterDataL2PowerNameTextView = externalMeterDataL2PowerNameTextView;
    this.externalMeterDataL2PowerTitle = externalMeterDataL2PowerTitle;
    this.externalMeterDataL2PowerValueTextView = externalMeterDataL2PowerValueTextView;
    this.externalMeterDataTitle = externalMeterDataTitle;
    this.externalMeterDataTotalPowerNameTextView = externalMeterDataTotalPowerNameTextView;
    this.externalMeterDataTotalPowerTitle = externalMeterDataTotalPowerTitle;
    this.externalMeterDataTotalPowerValueTextView = externalMeterDataTotalPowerValueTextView;
    this.externalMeterDataV1VoltageNameTextView = externalMeterDataV1VoltageNameTextView;
    this.externalMeterDataV1VoltageTitle = externalMeterDataV1VoltageTitle;
    this.externalMeterDataV1VoltageValueTextView = externalMeterDataV1VoltageValueTextView;
    this.externalMeterDataV2VoltageNameTextView = externalMeterDataV2VoltageNameTextView;
    this.externalMeterDataV2VoltageTitle = externalMeterDataV2VoltageTitle;
    this.externalMeterDataV2VoltageValueTextView = externalMeterDataV2VoltageValueTextView;
    this.generatorContent = generatorContent;
    this.groupDetailGeneratorValue = groupDetailGeneratorValue;
    this.groupDetailGridValue = groupDetailGridValue;
    this.groupDetailLoadValue = groupDetailLoadValue;
    this.groupDetailPvValue = groupDetailPvValue;
    this.groupDetailRefreshLayout = groupDetailRefreshLayout;
    this.groupDetailSocDetailText = groupDetailSocDetailText;
    this.groupDetailSocStatus = groupDetailSocStatus;
    this.groupDetailSocText = groupDetailSocText;
    this.groupDetailTimeText = groupDetailTimeText;
    this.groupDetailTopNav = groupDetailTopNav;
    this.groupDeviceRecyclerview = groupDeviceRecyclerview;
    this.itemGridContent = itemGridContent;
    this.presentUnit = presentUnit;
    this.pvDataTitle = pvDataTitle;
    this.socInfo = socInfo;
    this.socInfoContent = socInfoContent;
  }

  /**
   * Satisfies ViewBinding by returning the exact view bind received, already cast to
   * ConstraintLayout, so callers get the whole inflated tree rather than a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated without parent layout params and left
   * detached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewFragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ViewFragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // for the root's layout attributes from the parent without attaching it. The attach is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.view_fragment_group_detail, parent, false);
    // Attaching happens before bind, so when bind throws for a missing view the inflated root is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout elsewhere, as long as its root is a
   * ConstraintLayout and every looked-up id exists below it. When several ids are missing, lookup
   * order, which matches field order, decides which one is reported.
   */
  @NonNull
  public static ViewFragmentGroupDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block gives failure a single exit. Every break lands after the return below,
    // with id still holding the one that was not found. The String declared after the block may
    // reuse the label's name because Java keeps labels in a separate namespace.
    missingId: {
      // findChildViewById searches the children of rootView and their subtrees, skipping rootView
      // itself, and returns the first match. A second view with the same id later in the tree is
      // therefore never bound.
      id = R.id.bg_scrollview;
      // findChildViewById is generic, so the cast to ScrollView happens at this assignment. A view
      // with this id but another type throws ClassCastException here instead of breaking out.
      ScrollView bgScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bgScrollview == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      // From here through the v2 voltage value, the external meter views are looked up stem by
      // stem in name, title, value order, as in the fields. externalMeterDataTitle falls between
      // L2 and total power, matching alphabetical order of the ids.
      id = R.id.external_meter_data_frequency_name_textView;
      TextView externalMeterDataFrequencyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataFrequencyNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_frequency_title;
      ConstraintLayout externalMeterDataFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_frequency_value_textView;
      TextView externalMeterDataFrequencyValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataFrequencyValueTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l1_power_name_textView;
      TextView externalMeterDataL1PowerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL1PowerNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l1_power_title;
      ConstraintLayout externalMeterDataL1PowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL1PowerTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l1_power_value_textView;
      TextView externalMeterDataL1PowerValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL1PowerValueTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l2_power_name_textView;
      TextView externalMeterDataL2PowerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL2PowerNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l2_power_title;
      ConstraintLayout externalMeterDataL2PowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL2PowerTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_l2_power_value_textView;
      TextView externalMeterDataL2PowerValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataL2PowerValueTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_title;
      ConstraintLayout externalMeterDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_total_power_name_textView;
      TextView externalMeterDataTotalPowerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataTotalPowerNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_total_power_title;
      ConstraintLayout externalMeterDataTotalPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataTotalPowerTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_total_power_value_textView;
      TextView externalMeterDataTotalPowerValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataTotalPowerValueTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v1_voltage_name_textView;
      TextView externalMeterDataV1VoltageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV1VoltageNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v1_voltage_title;
      ConstraintLayout externalMeterDataV1VoltageTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV1VoltageTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v1_voltage_value_textView;
      TextView externalMeterDataV1VoltageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV1VoltageValueTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v2_voltage_name_textView;
      TextView externalMeterDataV2VoltageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV2VoltageNameTextView == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v2_voltage_title;
      ConstraintLayout externalMeterDataV2VoltageTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV2VoltageTitle == null) {
        break missingId;
      }

      id = R.id.external_meter_data_v2_voltage_value_textView;
      TextView externalMeterDataV2VoltageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalMeterDataV2VoltageValueTextView == null) {
        break missingId;
      }

      id = R.id.generator_content;
      LinearLayout generatorContent = ViewBindings.findChildViewById(rootView, id);
      if (generatorContent == null) {
        break missingId;
      }

      id = R.id.group_detail_generator_value;
      TextView groupDetailGeneratorValue = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailGeneratorValue == null) {
        break missingId;
      }

      id = R.id.group_detail_grid_value;
      TextView groupDetailGridValue = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailGridValue == null) {
        break missingId;
      }

      id = R.id.group_detail_load_value;
      TextView groupDetailLoadValue = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailLoadValue == null) {
        break missingId;
      }

      id = R.id.group_detail_pv_value;
      TextView groupDetailPvValue = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailPvValue == null) {
        break missingId;
      }

      // Found by id like the others, so it may sit at any depth below the root, not only as a
      // direct child.
      id = R.id.group_detail_refresh_layout;
      SmartRefreshLayout groupDetailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.group_detail_soc_detail_text;
      TextView groupDetailSocDetailText = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailSocDetailText == null) {
        break missingId;
      }

      id = R.id.group_detail_soc_status;
      TextView groupDetailSocStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailSocStatus == null) {
        break missingId;
      }

      id = R.id.group_detail_soc_text;
      TextView groupDetailSocText = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailSocText == null) {
        break missingId;
      }

      id = R.id.group_detail_time_text;
      TextView groupDetailTimeText = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailTimeText == null) {
        break missingId;
      }

      id = R.id.group_detail_top_nav;
      NavView groupDetailTopNav = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailTopNav == null) {
        break missingId;
      }

      id = R.id.group_device_recyclerview;
      RecyclerView groupDeviceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_grid_content;
      LinearLayout itemGridContent = ViewBindings.findChildViewById(rootView, id);
      if (itemGridContent == null) {
        break missingId;
      }

      id = R.id.present_unit;
      TextView presentUnit = ViewBindings.findChildViewById(rootView, id);
      if (presentUnit == null) {
        break missingId;
      }

      id = R.id.pv_data_title;
      ConstraintLayout pvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (pvDataTitle == null) {
        break missingId;
      }

      id = R.id.socInfo;
      LinearLayout socInfo = ViewBindings.findChildViewById(rootView, id);
      if (socInfo == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every lookup above found
      // a view.
      id = R.id.socInfo_content;
      LinearLayout socInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (socInfoContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. It runs only after all
      // children are found, so a layout with a different root still reports missing ids first.
      return new ViewFragmentGroupDetailBinding((ConstraintLayout) rootView, bgScrollview, clBg,
          externalMeterDataFrequencyNameTextView, externalMeterDataFrequencyTitle,
          externalMeterDataFrequencyValueTextView, externalMeterDataL1PowerNameTextView,
          externalMeterDataL1PowerTitle, externalMeterDataL1PowerValueTextView,
          externalMeterDataL2PowerNameTextView, externalMeterDataL2PowerTitle,
          externalMeterDataL2PowerValueTextView, externalMeterDataTitle,
          externalMeterDataTotalPowerNameTextView, externalMeterDataTotalPowerTitle,
          externalMeterDataTotalPowerValueTextView, externalMeterDataV1VoltageNameTextView,
          externalMeterDataV1VoltageTitle, externalMeterDataV1VoltageValueTextView,
          externalMeterDataV2VoltageNameTextView, externalMeterDataV2VoltageTitle,
          externalMeterDataV2VoltageValueTextView, generatorContent, groupDetailGeneratorValue,
          groupDetailGridValue, groupDetailLoadValue, groupDetailPvValue, groupDetailRefreshLayout,
          groupDetailSocDetailText, groupDetailSocStatus, groupDetailSocText, groupDetailTimeText,
          groupDetailTopNav, groupDeviceRecyclerview, itemGridContent, presentUnit, pvDataTitle,
          socInfo, socInfoContent);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the id as written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers of bind and inflate
    // never see a partial binding. Nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
