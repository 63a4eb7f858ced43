/*
 * Gives typed access to the close ImageView and text view inside R.layout.layout_notnetworktip,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind finds each child by id
 * and throws on the first one it cannot find, or else passes the views to the private constructor,
 * so any instance holds non-null references.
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

public final class LayoutNotnetworktipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBartip;

  private LayoutNotnetworktipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvBartip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBartip = tvBartip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotnetworktipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotnetworktipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params. The next line does the attaching when asked, and a null parent there makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_notnetworktip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotnetworktipBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bartip;
      TextView tvBartip = ViewBindings.findChildViewById(rootView, id);
      if (tvBartip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new LayoutNotnetworktipBinding((LinearLayout) rootView, ivClose, tvBartip);
    }
    // id still holds the value that failed, so the message names that view in full, for example
    // com.dortevia.icannetzero:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
