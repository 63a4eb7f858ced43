/*
 * Holds direct, typed references to the views of one device card layout whose root is a
 * ConstraintLayout, so callers can fill in the device name and code, the icon, the action text,
 * the power, voltage and frequency readings for grid, home and generator, and the power and
 * voltage for pv1 and pv2, without repeated lookups. Either inflate overload ends in bind, and
 * bind ends in the private constructor, so every instance comes out of the same checks. bind
 * demands all 27 child views and throws on the first one it cannot find, so no field of a returned
 * binding is ever null.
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

import com.dortevia.icannetzero.R;

public final class ViewGroupHomeSubDeviceItemBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot(). Its type is ConstraintLayout because bind casts
   * the root view to that class, which throws ClassCastException if the layout's top element is
   * anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxContentBg;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceInfoActionButton;

  @NonNull
  public final TextView generatorFrequency;

  /**
   * Declared as a plain View, so only View members such as background or visibility are reachable
   * without a cast. gridItemViewBg, homeItemViewBg and solarItemViewBg follow the same rule, and
   * each is paired with an ImageView whose name ends in BgIcon.
   */
  @NonNull
  public final View generatorItemViewBg;

  @NonNull
  public final ImageView generatorItemViewBgIcon;

  @NonNull
  public final TextView generatorPower;

  @NonNull
  public final TextView generatorVoltage;

  @NonNull
  public final TextView gridFrequency;

  @NonNull
  public final View gridItemViewBg;

  @NonNull
  public final ImageView gridItemViewBgIcon;

  @NonNull
  public final TextView gridPower;

  @NonNull
  public final TextView gridVoltage;

  @NonNull
  public final TextView groupDeviceName;

  @NonNull
  public final TextView groupDeviceSocCode;

  @NonNull
  public final TextView homeFrequency;

  @NonNull
  public final View homeItemViewBg;

  @NonNull
  public final ImageView homeItemViewBgIcon;

  @NonNull
  public final TextView homePower;

  @NonNull
  public final TextView homeVoltage;

  /**
   * pv1 and pv2 each get a power and a voltage TextView. Unlike grid, home and generator, no
   * frequency view exists for them in this binding.
   */
  @NonNull
  public final TextView pv1Power;

  @NonNull
  public final TextView pv1Voltage;

  @NonNull
  public final TextView pv2Power;

  @NonNull
  public final TextView pv2Voltage;

  @NonNull
  public final View solarItemViewBg;

  @NonNull
  public final ImageView solarItemViewBgIcon;

  @NonNull
  public final LinearLayout topItemContent;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments arrive in field declaration
   * order and are stored unchanged.
   */
  private ViewGroupHomeSubDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxContentBg, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceInfoActionButton, @NonNull TextView generatorFrequency,
      @NonNull View generatorItemViewBg, @NonNull ImageView generatorItemViewBgIcon,
      @NonNull TextView generatorPower, @NonNull TextView generatorVoltage,
      @NonNull TextView gridFrequency, @NonNull View gridItemViewBg,
      @NonNull ImageView gridItemViewBgIcon, @NonNull TextView gridPower,
      @NonNull TextView gridVoltage, @NonNull TextView groupDeviceName,
      @NonNull TextView groupDeviceSocCode, @NonNull TextView homeFrequency,
      @NonNull View homeItemViewBg, @NonNull ImageView homeItemViewBgIcon,
      @NonNull TextView homePower, @NonNull TextView homeVoltage, @NonNull TextView pv1Power,
      @NonNull TextView pv1Voltage, @NonNull TextView pv2Power, @NonNull TextView pv2Voltage,
      @NonNull View solarItemViewBg, @NonNull ImageView solarItemViewBgIcon,
      @NonNull LinearLayout topItemContent) {
    this.rootView = rootView;
    this.boxContentBg = boxContentBg;
    this.deviceIcon = deviceIcon;
    this.deviceInfoActionButton = deviceInfoActionButton;
    this.generatorFrequency = generatorFrequency;
    this.generatorItemViewBg = generatorItemViewBg;
    this.generatorItemViewBgIcon = generatorItemViewBgIcon;
    this.generatorPower = generatorPower;
    this.generatorVoltage = generatorVoltage;
    this.gridFrequency = gridFrequency;
    this.gridItemViewBg = gridItemViewBg;
    this.gridItemViewBgIcon = gridItemViewBgIcon;
    this.gridPower = gridPower;
    this.gridVoltage = gridVoltage;
    this.groupDeviceName = groupDeviceName;
    this.groupDeviceSocCode = groupDeviceSocCode;
    this.homeFrequency = homeFrequency;
    this.homeItemViewBg = homeItemViewBg;
    this.homeItemViewBgIcon = homeItemViewBgIcon;
    this.homePower = homePower;
    this.homeVoltage = homeVoltage;
    this.pv1Power = pv1Power;
    this.pv1Voltage = pv1Voltage;
    this.pv2Power = pv2Power;
    this.pv2Voltage = pv2Voltage;
    this.solarItemViewBg = solarItemViewBg;
    this.solarItemViewBgIcon = solarItemViewBgIcon;
    this.topItemContent = topItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received. When inflate ran without attaching, adding this view
    // to a container is the caller's job.
    return rootView;
  }

  @NonNull
  public static ViewGroupHomeSubDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so layout_ attributes on
    // the layout's root element are not applied until the returned root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupHomeSubDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can generate LayoutParams for the root. attachToRoot is
    // false, so the call returns the new root itself rather than the parent, and attachment, if
    // wanted, happens in the next step.
    View root = inflater.inflate(R.layout.view_group_home_sub_device_item, parent, false);
    // If attachToParent is true and parent is null, addView fails with NullPointerException, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupHomeSubDeviceItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. Before each lookup it is
    // set to the id about to be searched, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.box_content_bg;
      // findChildViewById walks the children of rootView and their descendants, not rootView
      // itself, and yields null when nothing matches. If several descendants share an id, the
      // first child subtree wins. Assigning the result to a typed local throws ClassCastException
      // if the found view is a different widget class.
      LinearLayout boxContentBg = ViewBindings.findChildViewById(rootView, id);
      if (boxContentBg == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_info_action_button;
      TextView deviceInfoActionButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoActionButton == null) {
        break missingId;
      }

      id = R.id.generator_frequency;
      TextView generatorFrequency = ViewBindings.findChildViewById(rootView, id);
      if (generatorFrequency == null) {
        break missingId;
      }

      id = R.id.generator_item_view_bg;
      View generatorItemViewBg = ViewBindings.findChildViewById(rootView, id);
      if (generatorItemViewBg == null) {
        break missingId;
      }

      id = R.id.generator_item_view_bg_icon;
      ImageView generatorItemViewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (generatorItemViewBgIcon == null) {
        break missingId;
      }

      id = R.id.generator_power;
      TextView generatorPower = ViewBindings.findChildViewById(rootView, id);
      if (generatorPower == null) {
        break missingId;
      }

      id = R.id.generator_voltage;
      TextView generatorVoltage = ViewBindings.findChildViewById(rootView, id);
      if (generatorVoltage == null) {
        break missingId;
      }

      id = R.id.grid_frequency;
      TextView gridFrequency = ViewBindings.findChildViewById(rootView, id);
      if (gridFrequency == null) {
        break missingId;
      }

      id = R.id.grid_item_view_bg;
      View gridItemViewBg = ViewBindings.findChildViewById(rootView, id);
      if (gridItemViewBg == null) {
        break missingId;
      }

      id = R.id.grid_item_view_bg_icon;
      ImageView gridItemViewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemViewBgIcon == null) {
        break missingId;
      }

      id = R.id.grid_power;
      TextView gridPower = ViewBindings.findChildViewById(rootView, id);
      if (gridPower == null) {
        break missingId;
      }

      id = R.id.grid_voltage;
      TextView gridVoltage = ViewBindings.findChildViewById(rootView, id);
      if (gridVoltage == null) {
        break missingId;
      }

      id = R.id.group_device_name;
      TextView groupDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceName == null) {
        break missingId;
      }

      id = R.id.group_device_soc_code;
      TextView groupDeviceSocCode = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceSocCode == null) {
        break missingId;
      }

      id = R.id.home_frequency;
      TextView homeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (homeFrequency == null) {
        break missingId;
      }

      id = R.id.home_item_view_bg;
      View homeItemViewBg = ViewBindings.findChildViewById(rootView, id);
      if (homeItemViewBg == null) {
        break missingId;
      }

      id = R.id.home_item_view_bg_icon;
      ImageView homeItemViewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeItemViewBgIcon == null) {
        break missingId;
      }

      id = R.id.home_power;
      TextView homePower = ViewBindings.findChildViewById(rootView, id);
      if (homePower == null) {
        break missingId;
      }

      id = R.id.home_voltage;
      TextView homeVoltage = ViewBindings.findChildViewById(rootView, id);
      if (homeVoltage == null) {
        break missingId;
      }

      id = R.id.pv1_power;
      TextView pv1Power = ViewBindings.findChildViewById(rootView, id);
      if (pv1Power == null) {
        break missingId;
      }

      id = R.id.pv1_voltage;
      TextView pv1Voltage = ViewBindings.findChildViewById(rootView, id);
      if (pv1Voltage == null) {
        break missingId;
      }

      id = R.id.pv2_power;
      TextView pv2Power = ViewBindings.findChildViewById(rootView, id);
      if (pv2Power == null) {
        break missingId;
      }

      id = R.id.pv2_voltage;
      TextView pv2Voltage = ViewBindings.findChildViewById(rootView, id);
      if (pv2Voltage == null) {
        break missingId;
      }

      id = R.id.solar_item_view_bg;
      View solarItemViewBg = ViewBindings.findChildViewById(rootView, id);
      if (solarItemViewBg == null) {
        break missingId;
      }

      id = R.id.solar_item_view_bg_icon;
      ImageView solarItemViewBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (solarItemViewBgIcon == null) {
        break missingId;
      }

      id = R.id.top_item_content;
      LinearLayout topItemContent = ViewBindings.findChildViewById(rootView, id);
      if (topItemContent == null) {
        break missingId;
      }

      // The cast happens only after every child has been found, so a root of the wrong type
      // surfaces here as ClassCastException rather than as the missing-view error.
      return new ViewGroupHomeSubDeviceItemBinding((ConstraintLayout) rootView, boxContentBg,
          deviceIcon, deviceInfoActionButton, generatorFrequency, generatorItemViewBg,
          generatorItemViewBgIcon, generatorPower, generatorVoltage, gridFrequency, gridItemViewBg,
          gridItemViewBgIcon, gridPower, gridVoltage, groupDeviceName, groupDeviceSocCode,
          homeFrequency, homeItemViewBg, homeItemViewBgIcon, homePower, homeVoltage, pv1Power,
          pv1Voltage, pv2Power, pv2Voltage, solarItemViewBg, solarItemViewBgIcon, topItemContent);
    }
    // Reached only through a break. Worked case: box_content_bg is found but device_icon is not,
    // so id still holds R.id.device_icon and getResourceName returns the full name, of the form
    // package:id/device_icon. A later missing view such as top_item_content goes unreported
    // because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
