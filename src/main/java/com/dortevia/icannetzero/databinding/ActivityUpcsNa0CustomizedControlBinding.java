/*
 * Binds the views of the activity_upcs_na0_customized_control layout to typed final fields, so
 * callers reach them without repeated id lookups. Callers usually start with inflate, which
 * inflates the layout and passes its root to bind. bind can also be called directly on a root that
 * is already inflated. bind looks up eleven child views by id in a fixed order and throws on the
 * first one that is absent. Only when all eleven are found does it call the private constructor,
 * so every field of a returned instance is set. The root itself must be a ConstraintLayout.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.application.customviews.DescriptionView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.TimeOfUseBasedView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityUpcsNa0CustomizedControlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  /**
   * This field and cvLowBatterySoc share the ConfigView type and are told apart only by the ids
   * cv_backupSoc and cv_LowBatterySoc that bind checks.
   */
  @NonNull
  public final ConfigView cvBackupSoc;

  @NonNull
  public final ConfigView cvLowBatterySoc;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final DescriptionView nzDes;

  @NonNull
  public final TitleView tlEcplan;

  @NonNull
  public final TitleView tlTimer;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final ScrollView viewScrollview;

  @NonNull
  public final TimeOfUseBasedView viewTimeofusebased;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private ActivityUpcsNa0CustomizedControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull ConfigView cvBackupSoc,
      @NonNull ConfigView cvLowBatterySoc, @NonNull LinearLayout llContainer,
      @NonNull LoadingView loadingView, @NonNull DescriptionView nzDes,
      @NonNull TitleView tlEcplan, @NonNull TitleView tlTimer, @NonNull NavView topNav,
      @NonNull ScrollView viewScrollview, @NonNull TimeOfUseBasedView viewTimeofusebased) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.cvBackupSoc = cvBackupSoc;
    this.cvLowBatterySoc = cvLowBatterySoc;
    this.llContainer = llContainer;
    this.loadingView = loadingView;
    this.nzDes = nzDes;
    this.tlEcplan = tlEcplan;
    this.tlTimer = tlTimer;
    this.topNav = topNav;
    this.viewScrollview = viewScrollview;
    this.viewTimeofusebased = viewTimeofusebased;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcsNa0CustomizedControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcsNa0CustomizedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container. Passing
    // false makes the call return the layout's own root rather than the parent. Attaching is then
    // done by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_upcs_na0_customized_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcsNa0CustomizedControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, when that lookup fails, the break leaves id
      // holding exactly the id that was searched for.
      id = R.id.config_save_btn;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when no view has the id. The assignment throws
      // ClassCastException if the view found is not a TextView.
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.cv_backupSoc;
      ConfigView cvBackupSoc = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupSoc == null) {
        break missingId;
      }

      id = R.id.cv_LowBatterySoc;
      ConfigView cvLowBatterySoc = ViewBindings.findChildViewById(rootView, id);
      if (cvLowBatterySoc == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nz_des;
      DescriptionView nzDes = ViewBindings.findChildViewById(rootView, id);
      if (nzDes == null) {
        break missingId;
      }

      id = R.id.tl_ecplan;
      TitleView tlEcplan = ViewBindings.findChildViewById(rootView, id);
      if (tlEcplan == null) {
        break missingId;
      }

      id = R.id.tl_timer;
      TitleView tlTimer = ViewBindings.findChildViewById(rootView, id);
      if (tlTimer == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.view_scrollview;
      ScrollView viewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollview == null) {
        break missingId;
      }

      id = R.id.view_timeofusebased;
      TimeOfUseBasedView viewTimeofusebased = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeofusebased == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind accepts
      // only roots of that type.
      return new ActivityUpcsNa0CustomizedControlBinding((ConstraintLayout) rootView, configSaveBtn,
          cvBackupSoc, cvLowBatterySoc, llContainer, loadingView, nzDes, tlEcplan, tlTimer, topNav,
          viewScrollview, viewTimeofusebased);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example nz_des, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object. If both
    // nz_des and top_nav are absent, the message names nz_des, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
