/*
 * Gives typed access to the home root layout: a ConstraintLayout holding a search EditText, a
 * RecyclerView, a NavView, an ImageButton, four ImageViews, four TextViews and an add container.
 * Instances are made only by bind, reached directly or through the inflate overloads once the
 * layout is inflated. bind resolves thirteen children in a fixed order. If any lookup returns
 * null, it stops and throws an exception naming that id, so callers can rely on every public field
 * being non-null.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityHomeRootViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutImgView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAdddevice;

  @NonNull
  public final NavView mainNav;

  @NonNull
  public final RecyclerView mainView;

  @NonNull
  public final ImageButton netModeImgBtn;

  @NonNull
  public final ImageView refreshImgView;

  @NonNull
  public final TextView tvAddMain;

  @NonNull
  public final TextView tvDot1;

  @NonNull
  public final TextView tvDot2;

  @NonNull
  public final TextView tvDot3;

  @NonNull
  public final ImageView userImgView;

  /**
   * Private; bind is the only caller and passes in views it has already found.
   */
  private ActivityHomeRootViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutImgView, @NonNull ConstraintLayout clAdd, @NonNull EditText etSearch,
      @NonNull ImageView ivAdddevice, @NonNull NavView mainNav, @NonNull RecyclerView mainView,
      @NonNull ImageButton netModeImgBtn, @NonNull ImageView refreshImgView,
      @NonNull TextView tvAddMain, @NonNull TextView tvDot1, @NonNull TextView tvDot2,
      @NonNull TextView tvDot3, @NonNull ImageView userImgView) {
    this.rootView = rootView;
    this.aboutImgView = aboutImgView;
    this.clAdd = clAdd;
    this.etSearch = etSearch;
    this.ivAdddevice = ivAdddevice;
    this.mainNav = mainNav;
    this.mainView = mainView;
    this.netModeImgBtn = netModeImgBtn;
    this.refreshImgView = refreshImgView;
    this.tvAddMain = tvAddMain;
    this.tvDot1 = tvDot1;
    this.tvDot2 = tvDot2;
    this.tvDot3 = tvDot3;
    this.userImgView = userImgView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is this layout's root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_home_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRootViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and survives a break out of the labelled block, so the
    // code after it knows which view was missing.
    int id;
    missingId: {
      id = R.id.about_imgView;
      ImageView aboutImgView = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgView == null) {
        break missingId;
      }

      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_adddevice;
      ImageView ivAdddevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAdddevice == null) {
        break missingId;
      }

      id = R.id.main_nav;
      NavView mainNav = ViewBindings.findChildViewById(rootView, id);
      if (mainNav == null) {
        break missingId;
      }

      // The id here is mainView, written in camel case unlike the snake_case ids around it;
      // lookups use the R.id name exactly as written.
      id = R.id.mainView;
      RecyclerView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.net_mode_imgBtn;
      ImageButton netModeImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (netModeImgBtn == null) {
        break missingId;
      }

      id = R.id.refresh_imgView;
      ImageView refreshImgView = ViewBindings.findChildViewById(rootView, id);
      if (refreshImgView == null) {
        break missingId;
      }

      id = R.id.tv_add_main;
      TextView tvAddMain = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMain == null) {
        break missingId;
      }

      id = R.id.tv_dot1;
      TextView tvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot1 == null) {
        break missingId;
      }

      id = R.id.tv_dot2;
      TextView tvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot2 == null) {
        break missingId;
      }

      id = R.id.tv_dot3;
      TextView tvDot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDot3 == null) {
        break missingId;
      }

      id = R.id.user_imgView;
      ImageView userImgView = ViewBindings.findChildViewById(rootView, id);
      if (userImgView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new ActivityHomeRootViewBinding((ConstraintLayout) rootView, aboutImgView, clAdd,
          etSearch, ivAdddevice, mainNav, mainView, netModeImgBtn, refreshImgView, tvAddMain,
          tvDot1, tvDot2, tvDot3, userImgView);
    }
    // For example, if et_search is absent, about_imgView and cl_add were found first, id holds
    // R.id.et_search, and the NullPointerException reads Missing required view with ID: followed
    // by the package-qualified name ending in :id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
