/*
 * Binds the add-Wi-Fi layout to eight typed child views: two RXEditText fields, a ConfigView, an
 * RxSelectBtnView, a RecyclerView, a NavView and two TextViews. Both inflate overloads end in
 * bind, which finds every child in a fixed order and only then constructs the binding. A caller
 * therefore either gets all eight non-null references or an exception. Every field is final and
 * set once in the private constructor, so the binding is a read-only handle onto one inflated view
 * tree.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.icannetzero.R;

/**
 * Holds the root and the eight children the code reads; the root is private and reached only
 * through getRoot.
 */
public final class ActivityWifiAddModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginSubmitTextView;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView topTipText;

  @NonNull
  public final ConfigView wifiAddEncrpyTypeConfigView;

  @NonNull
  public final RxSelectBtnView wifiAddNetConfigSelectBtn;

  @NonNull
  public final RXEditText wifiAddPwdEditText;

  @NonNull
  public final RecyclerView wifiAddRemoteWifisRecyclerView;

  @NonNull
  public final RXEditText wifiAddSsidEditText;

  private ActivityWifiAddModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginSubmitTextView, @NonNull NavView topNav,
      @NonNull TextView topTipText, @NonNull ConfigView wifiAddEncrpyTypeConfigView,
      @NonNull RxSelectBtnView wifiAddNetConfigSelectBtn, @NonNull RXEditText wifiAddPwdEditText,
      @NonNull RecyclerView wifiAddRemoteWifisRecyclerView,
      @NonNull RXEditText wifiAddSsidEditText) {
    this.rootView = rootView;
    this.loginSubmitTextView = loginSubmitTextView;
    this.topNav = topNav;
    this.topTipText = topTipText;
    this.wifiAddEncrpyTypeConfigView = wifiAddEncrpyTypeConfigView;
    this.wifiAddNetConfigSelectBtn = wifiAddNetConfigSelectBtn;
    this.wifiAddPwdEditText = wifiAddPwdEditText;
    this.wifiAddRemoteWifisRecyclerView = wifiAddRemoteWifisRecyclerView;
    this.wifiAddSsidEditText = wifiAddSsidEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiAddModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_* attributes have no parent to resolve
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiAddModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching LayoutParams without adding the
    // view, and the explicit addView keeps the two steps apart; passing true with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.activity_wifi_add_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiAddModeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so at break time id names exactly the view that
    // failed. Only the first missing view in this order is reported: if both the password and SSID
    // fields are absent, the message names wifi_add_pwd_editText.
    missingId: {
      id = R.id.login_submit_textView;
      TextView loginSubmitTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitTextView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.top_tip_text;
      TextView topTipText = ViewBindings.findChildViewById(rootView, id);
      if (topTipText == null) {
        break missingId;
      }

      id = R.id.wifi_add_encrpy_type_configView;
      ConfigView wifiAddEncrpyTypeConfigView = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddEncrpyTypeConfigView == null) {
        break missingId;
      }

      id = R.id.wifi_add_net_config_select_btn;
      RxSelectBtnView wifiAddNetConfigSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddNetConfigSelectBtn == null) {
        break missingId;
      }

      id = R.id.wifi_add_pwd_editText;
      RXEditText wifiAddPwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddPwdEditText == null) {
        break missingId;
      }

      id = R.id.wifi_add_remote_wifis_recyclerView;
      RecyclerView wifiAddRemoteWifisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddRemoteWifisRecyclerView == null) {
        break missingId;
      }

      id = R.id.wifi_add_ssid_editText;
      RXEditText wifiAddSsidEditText = ViewBindings.findChildViewById(rootView, id);
      if (wifiAddSsidEditText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the layout root
      // to be a ConstraintLayout.
      return new ActivityWifiAddModeBinding((ConstraintLayout) rootView, loginSubmitTextView,
          topNav, topTipText, wifiAddEncrpyTypeConfigView, wifiAddNetConfigSelectBtn,
          wifiAddPwdEditText, wifiAddRemoteWifisRecyclerView, wifiAddSsidEditText);
    }
    // getResourceName gives the package:id/entry form, so the message reads like "Missing required
    // view with ID: <package>:id/top_nav". The local String shares the label's name, which Java
    // allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
