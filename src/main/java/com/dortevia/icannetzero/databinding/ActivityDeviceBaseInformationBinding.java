/*
 * Wraps the activity_device_base_information layout so its views are reached through typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass it to bind,
 * which resolves six required children and creates the only instance through the private
 * constructor. bind can also be called on a tree inflated elsewhere, and every field is set once,
 * so a binding stays tied to that one tree.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.CircleView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityDeviceBaseInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleView devInfoIconCirView;

  @NonNull
  public final ImageView devInfoIconImgView;

  @NonNull
  public final RecyclerView devideinfoRecyclerView;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NavView topNav;

  private ActivityDeviceBaseInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleView devInfoIconCirView, @NonNull ImageView devInfoIconImgView,
      @NonNull RecyclerView devideinfoRecyclerView, @NonNull View line,
      @NonNull LoadingView loadingView, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.devInfoIconCirView = devInfoIconCirView;
    this.devInfoIconImgView = devInfoIconImgView;
    this.devideinfoRecyclerView = devideinfoRecyclerView;
    this.line = line;
    this.loadingView = loadingView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree whose top view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because an attached inflate returns the parent, not the layout's
    // own top view that bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_base_information, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBaseInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.dev_info_icon_cirView;
      // The result type comes from the variable, so a view with this id but another class throws
      // ClassCastException here instead of reaching the null check.
      CircleView devInfoIconCirView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoIconCirView == null) {
        break missingId;
      }

      id = R.id.dev_info_icon_imgView;
      ImageView devInfoIconImgView = ViewBindings.findChildViewById(rootView, id);
      if (devInfoIconImgView == null) {
        break missingId;
      }

      id = R.id.devideinfo_recyclerView;
      RecyclerView devideinfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devideinfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The layout's top view must be a ConstraintLayout, or this cast throws.
      return new ActivityDeviceBaseInformationBinding((ConstraintLayout) rootView, devInfoIconCirView,
          devInfoIconImgView, devideinfoRecyclerView, line, loadingView, topNav);
    }
    // Reached only by a break, so id still holds the failed lookup; if only top_nav were absent,
    // the first five pass and the message ends with a name of the form package:id/top_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
