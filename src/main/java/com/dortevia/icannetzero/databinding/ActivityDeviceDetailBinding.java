/*
 * Gives typed access to the views of the activity_device_detail layout. The inflate overloads
 * create the tree and delegate to bind, which resolves seven required children by id and builds
 * the instance only once all are found. A missing child stops binding with a NullPointerException
 * naming that child, so no instance ever holds a null view. Fields are final and public, and
 * getRoot exposes the private root for use as the screen's content.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.DescriptionView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.application.ui.device.NetZeroView;
import com.dortevia.icannetzero.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailGridDisruptedTipTView;

  @NonNull
  public final TextView detailOfflineTipTView;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final DescriptionView nzDes;

  @NonNull
  public final TitleView tlFullup;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final NetZeroView zeroview;

  /**
   * Private so the only path in is bind, which passes nothing until each child is found.
   */
  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailGridDisruptedTipTView, @NonNull TextView detailOfflineTipTView,
      @NonNull ScrollView detailScrollView, @NonNull DescriptionView nzDes,
      @NonNull TitleView tlFullup, @NonNull NavView topNav, @NonNull NetZeroView zeroview) {
    this.rootView = rootView;
    this.detailGridDisruptedTipTView = detailGridDisruptedTipTView;
    this.detailOfflineTipTView = detailOfflineTipTView;
    this.detailScrollView = detailScrollView;
    this.nzDes = nzDes;
    this.tlFullup = tlFullup;
    this.topNav = topNav;
    this.zeroview = zeroview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view; had it been attached, inflate
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when asking to attach, because addView is called
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.detail_grid_disrupted_tip_tView;
      // A view found under this id but of a different class fails at this assignment with
      // ClassCastException, before the null check.
      TextView detailGridDisruptedTipTView = ViewBindings.findChildViewById(rootView, id);
      if (detailGridDisruptedTipTView == null) {
        break missingId;
      }

      id = R.id.detail_offline_tip_tView;
      TextView detailOfflineTipTView = ViewBindings.findChildViewById(rootView, id);
      if (detailOfflineTipTView == null) {
        break missingId;
      }

      id = R.id.detail_scrollView;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.nz_des;
      DescriptionView nzDes = ViewBindings.findChildViewById(rootView, id);
      if (nzDes == null) {
        break missingId;
      }

      id = R.id.tl_fullup;
      TitleView tlFullup = ViewBindings.findChildViewById(rootView, id);
      if (tlFullup == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.zeroview;
      NetZeroView zeroview = ViewBindings.findChildViewById(rootView, id);
      if (zeroview == null) {
        break missingId;
      }

      // The cast is the only check on the root's class; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView,
          detailGridDisruptedTipTView, detailOfflineTipTView, detailScrollView, nzDes, tlFullup,
          topNav, zeroview);
    }
    // Each lookup sets id before trying, so after a break it names the first absent child; for
    // example, when only zeroview is missing, six lookups succeed and the message names zeroview,
    // and getResourceName reports it as package:id/zeroview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
