/*
 * Binds the view_grid_qv layout's five required children (one ImageView, a plain View and three
 * TextViews) to final fields. The inflate overloads create the tree and call bind, which checks
 * ids in a fixed order and throws, naming the first one missing.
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

public final class ViewGridQvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so bind fails with ClassCastException if the layout puts another view
   * class under iv_go.
   */
  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvQvname;

  @NonNull
  public final TextView tvReactive;

  @NonNull
  public final TextView tvVoltage;

  private ViewGridQvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo,
      @NonNull View line, @NonNull TextView tvQvname, @NonNull TextView tvReactive,
      @NonNull TextView tvVoltage) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.line = line;
    this.tvQvname = tvQvname;
    this.tvReactive = tvReactive;
    this.tvVoltage = tvVoltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so the inflater returns the layout root, which bind needs. Attaching,
    // if asked, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_grid_qv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridQvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // iv_go is checked first, so if it and tv_voltage were both missing, only iv_go would be
      // named.
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_qvname;
      TextView tvQvname = ViewBindings.findChildViewById(rootView, id);
      if (tvQvname == null) {
        break missingId;
      }

      id = R.id.tv_reactive;
      TextView tvReactive = ViewBindings.findChildViewById(rootView, id);
      if (tvReactive == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ViewGridQvBinding((ConstraintLayout) rootView, ivGo, line, tvQvname, tvReactive,
          tvVoltage);
    }
    // The failing id becomes its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
