/*
 * Holds the inflated item_notify_2 row, whose root is a LinearLayout, and exposes its image and
 * two text children as final fields. Either inflate method creates the row and hands the root to
 * bind, or a caller passes an existing root to bind directly. bind looks up each child and throws
 * as soon as one is missing, so every instance it returns has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ItemNotify2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final TextView tvDayAndTime;

  @NonNull
  public final TextView tvMsg;

  private ItemNotify2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotify,
      @NonNull TextView tvDayAndTime, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivNotify = ivNotify;
    this.tvDayAndTime = tvDayAndTime;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotify2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotify2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false because with true the inflater returns the parent,
    // not the row, and bind needs the row. Passing parent still gives the row matching layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_notify_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotify2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the child that failed.
    // For example, with tv_day_and_time absent, iv_notify is found and the error names
    // tv_day_and_time.
    missingId: {
      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.tv_day_and_time;
      TextView tvDayAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAndTime == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A missing child is therefore reported
      // before a root of the wrong type, which throws ClassCastException here.
      return new ItemNotify2Binding((LinearLayout) rootView, ivNotify, tvDayAndTime, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
