/*
 * Binds a layout holding one ImageView and five TextViews under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind checks each child id in turn and builds the
 * binding only once all six are found. The result exposes the children as public final fields and
 * the root through getRoot.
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

import com.dortevia.icannetzero.R;

public final class EnergyUsageTotalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivIcon is the only non-text child and is the first one checked in bind.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodaytitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotaltitle;

  private EnergyUsageTotalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvToday,
      @NonNull TextView tvTodaytitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotaltitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTodaytitle = tvTodaytitle;
    this.tvTotal = tvTotal;
    this.tvTotaltitle = tvTotaltitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyUsageTotalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_width and layout_height have no parent to resolve
    // against, so a caller adding it later may need to set LayoutParams itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyUsageTotalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.energy_usage_total_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyUsageTotalItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // An error names the first missing view in this order. For example, a layout lacking
      // tv_todaytitle and tv_total reports tv_todaytitle: tv_today passes, and tv_todaytitle
      // breaks out before tv_total is looked up.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_todaytitle;
      TextView tvTodaytitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaytitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_totaltitle;
      TextView tvTotaltitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotaltitle == null) {
        break missingId;
      }

      return new EnergyUsageTotalItemBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvToday,
          tvTodaytitle, tvTotal, tvTotaltitle);
    }
    // Resolving the name needs the root's Resources, and the id used is the one last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
