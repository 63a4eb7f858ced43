/*
 * Holds typed references to the children of the upcs_device_stataus_detail_item layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up six required children by id in a fixed order and throws, naming the first one it
 * cannot find. Only when all six are found does it call the private constructor, so every field is
 * set once and is never null.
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

public final class UpcsDeviceStatausDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View devInfoBgView;

  @NonNull
  public final View devInfoLineView;

  @NonNull
  public final TextView devInfoNameTextView;

  @NonNull
  public final TextView devInfoTitle;

  @NonNull
  public final TextView devInfoValueTextView;

  @NonNull
  public final ImageView ivGo;

  private UpcsDeviceStatausDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View devInfoBgView, @NonNull View devInfoLineView,
      @NonNull TextView devInfoNameTextView, @NonNull TextView devInfoTitle,
      @NonNull TextView devInfoValueTextView, @NonNull ImageView ivGo) {
    this.rootView = rootView;
    this.devInfoBgView = devInfoBgView;
    this.devInfoLineView = devInfoLineView;
    this.devInfoNameTextView = devInfoNameTextView;
    this.devInfoTitle = devInfoTitle;
    this.devInfoValueTextView = devInfoValueTextView;
    this.ivGo = ivGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcsDeviceStatausDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcsDeviceStatausDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root and not the parent,
    // which is what bind needs. A non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.upcs_device_stataus_detail_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcsDeviceStatausDetailItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.dev_info_bg_view;
      // findChildViewById searches below rootView, not rootView itself. Its result is cast to the
      // declared type, so a view of another class under this id fails with ClassCastException, not
      // with the missing-view exception.
      View devInfoBgView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoBgView == null) {
        break missingId;
      }

      id = R.id.dev_info_line_view;
      View devInfoLineView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoLineView == null) {
        break missingId;
      }

      id = R.id.dev_info_name_textView;
      TextView devInfoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoNameTextView == null) {
        break missingId;
      }

      id = R.id.dev_info_title;
      TextView devInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (devInfoTitle == null) {
        break missingId;
      }

      id = R.id.dev_info_value_textView;
      TextView devInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoValueTextView == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      return new UpcsDeviceStatausDetailItemBinding((ConstraintLayout) rootView, devInfoBgView,
          devInfoLineView, devInfoNameTextView, devInfoTitle, devInfoValueTextView, ivGo);
    }
    // id still holds the value assigned just before the failed lookup. If only iv_go is absent,
    // getResourceName gives a "package:id/iv_go" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
