/*
 * Binds the connect-tips layout, a ConstraintLayout root holding a NavView, two TextViews and an
 * ImageView. Callers use either inflate overload, and both delegate to bind. bind resolves the
 * four children in order and either returns a binding holding all of them or throws naming the
 * first absent one.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * 连接配网
 */
public final class ActivityWifiTipsConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final TextView tvWifitip;

  @NonNull
  public final ImageView wifiTipsIconImgView;

  @NonNull
  public final TextView wifiTipsSubmitBtn;

  private ActivityWifiTipsConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavView topNav, @NonNull TextView tvWifitip,
      @NonNull ImageView wifiTipsIconImgView, @NonNull TextView wifiTipsSubmitBtn) {
    this.rootView = rootView;
    this.topNav = topNav;
    this.tvWifitip = tvWifitip;
    this.wifiTipsIconImgView = wifiTipsIconImgView;
    this.wifiTipsSubmitBtn = wifiTipsSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiTipsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the result is detached and must be
    // added to a window or parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiTipsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the root is added only
    // after inflation returns; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wifi_tips_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiTipsConnectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which view is named when several are absent: top_nav is checked
      // first, so a layout missing both top_nav and tv_wifitip reports top_nav.
      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_wifitip;
      TextView tvWifitip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifitip == null) {
        break missingId;
      }

      id = R.id.wifi_tips_icon_imgView;
      ImageView wifiTipsIconImgView = ViewBindings.findChildViewById(rootView, id);
      if (wifiTipsIconImgView == null) {
        break missingId;
      }

      id = R.id.wifi_tips_submit_btn;
      TextView wifiTipsSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiTipsSubmitBtn == null) {
        break missingId;
      }

      // The cast assumes the root element of this layout is a ConstraintLayout.
      return new ActivityWifiTipsConnectBinding((ConstraintLayout) rootView, topNav, tvWifitip,
          wifiTipsIconImgView, wifiTipsSubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
