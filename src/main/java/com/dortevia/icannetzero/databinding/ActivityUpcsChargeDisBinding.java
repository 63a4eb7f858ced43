/*
 * Gives typed access to the activity_upcs_charge_dis layout: a ConstraintLayout root holding two
 * TextViews, a ConfigView, a LoadingView and a NavView, all required. Inflating routes through
 * bind, which checks the five ids in field order and throws NullPointerException naming the first
 * one absent, so a returned binding never holds a null field.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityUpcsChargeDisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeDisDeleteTextView;

  @NonNull
  public final TextView chargeDisSubmitTextView;

  /**
   * Typed as ConfigView, so the view under charge_dis_value_editText must be of that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConfigView chargeDisValueEditText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NavView topNav;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityUpcsChargeDisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chargeDisDeleteTextView, @NonNull TextView chargeDisSubmitTextView,
      @NonNull ConfigView chargeDisValueEditText, @NonNull LoadingView loadingView,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.chargeDisDeleteTextView = chargeDisDeleteTextView;
    this.chargeDisSubmitTextView = chargeDisSubmitTextView;
    this.chargeDisValueEditText = chargeDisValueEditText;
    this.loadingView = loadingView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsChargeDisBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsChargeDisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root itself, which bind needs for
    // its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_upcs_charge_dis, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsChargeDisBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Example: if both the submit and value views are missing, the submit lookup runs first, so id
    // is R.id.charge_dis_submit_textView when the block is left and that name is reported.
    missingId: {
      id = R.id.charge_dis_delete_textView;
      TextView chargeDisDeleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (chargeDisDeleteTextView == null) {
        break missingId;
      }

      id = R.id.charge_dis_submit_textView;
      TextView chargeDisSubmitTextView = ViewBindings.findChildViewById(rootView, id);
      if (chargeDisSubmitTextView == null) {
        break missingId;
      }

      id = R.id.charge_dis_value_editText;
      ConfigView chargeDisValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (chargeDisValueEditText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ActivityUpcsChargeDisBinding((ConstraintLayout) rootView, chargeDisDeleteTextView,
          chargeDisSubmitTextView, chargeDisValueEditText, loadingView, topNav);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
