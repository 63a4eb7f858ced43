/*
 * Binds the thirteen views of the activity_user_control layout to public final fields. Compared
 * with ActivityUpcsNa0CustomizedControlBinding, it reads the same cv_backupSoc and
 * cv_LowBatterySoc ids as SConfigView instead of ConfigView. It also adds cv_model, tl_itc and
 * tl_sgip, and has no nz_des. inflate produces the layout root and passes it to bind. bind checks
 * every id in a fixed order, throws on the first one missing, and builds the binding only when all
 * thirteen are present.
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

import com.dortevia.application.customviews.DropMenuView;
import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.SConfigView;
import com.dortevia.application.customviews.TimeOfUseBasedView;
import com.dortevia.application.customviews.TitleView;
import com.dortevia.icannetzero.R;

public final class ActivityUserControlBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView configSaveBtn;

  /**
   * Typed as SConfigView, so the view with id cv_backupSoc must be that class or a subclass. If
   * the layout holds a plain ConfigView under this id, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SConfigView cvBackupSoc;

  @NonNull
  public final SConfigView cvLowBatterySoc;

  /**
   * DropMenuView found under the id cv_model; it is the only field of that type in this binding.
   */
  @NonNull
  public final DropMenuView cvModel;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TitleView tlEcplan;

  /**
   * tl_itc and tl_sgip add two TitleView headers beyond the tl_ecplan and tl_timer pair that the
   * customized-control binding also has.
   */
  @NonNull
  public final TitleView tlItc;

  @NonNull
  public final TitleView tlSgip;

  @NonNull
  public final TitleView tlTimer;

  @NonNull
  public final NavView topNav;

  @NonNull
  public final ScrollView viewScrollview;

  @NonNull
  public final TimeOfUseBasedView viewTimeofusebased;

  /**
   * Private, so all fourteen arguments (the root and thirteen views) come only from bind after
   * each has passed its null check.
   */
  private ActivityUserControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull SConfigView cvBackupSoc,
      @NonNull SConfigView cvLowBatterySoc, @NonNull DropMenuView cvModel,
      @NonNull LinearLayout llContainer, @NonNull LoadingView loadingView,
      @NonNull TitleView tlEcplan, @NonNull TitleView tlItc, @NonNull TitleView tlSgip,
      @NonNull TitleView tlTimer, @NonNull NavView topNav, @NonNull ScrollView viewScrollview,
      @NonNull TimeOfUseBasedView viewTimeofusebased) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.cvBackupSoc = cvBackupSoc;
    this.cvLowBatterySoc = cvLowBatterySoc;
    this.cvModel = cvModel;
    this.llContainer = llContainer;
    this.loadingView = loadingView;
    this.tlEcplan = tlEcplan;
    this.tlItc = tlItc;
    this.tlSgip = tlSgip;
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
  public static ActivityUserControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. The manual addView below
    // attaches it on request, so bind never receives the parent by mistake.
    View root = inflater.inflate(R.layout.activity_user_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup leaves the failing id in place when a break exits the block.
      id = R.id.config_save_btn;
      // findChildViewById searches only descendants of rootView and returns null for an absent id.
      // Each assignment adds a cast to the declared type, which throws ClassCastException on a
      // type mismatch.
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.cv_backupSoc;
      SConfigView cvBackupSoc = ViewBindings.findChildViewById(rootView, id);
      if (cvBackupSoc == null) {
        break missingId;
      }

      id = R.id.cv_LowBatterySoc;
      SConfigView cvLowBatterySoc = ViewBindings.findChildViewById(rootView, id);
      if (cvLowBatterySoc == null) {
        break missingId;
      }

      id = R.id.cv_model;
      // The order of these checks fixes which id is reported. If both cv_model and tl_itc are
      // absent, the error names cv_model.
      DropMenuView cvModel = ViewBindings.findChildViewById(rootView, id);
      if (cvModel == null) {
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

      id = R.id.tl_ecplan;
      TitleView tlEcplan = ViewBindings.findChildViewById(rootView, id);
      if (tlEcplan == null) {
        break missingId;
      }

      id = R.id.tl_itc;
      TitleView tlItc = ViewBindings.findChildViewById(rootView, id);
      if (tlItc == null) {
        break missingId;
      }

      id = R.id.tl_sgip;
      TitleView tlSgip = ViewBindings.findChildViewById(rootView, id);
      if (tlSgip == null) {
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

      // The cast throws ClassCastException unless the root is a ConstraintLayout. By this point,
      // all thirteen lookups have returned views.
      return new ActivityUserControlBinding((ConstraintLayout) rootView, configSaveBtn,
          cvBackupSoc, cvLowBatterySoc, cvModel, llContainer, loadingView, tlEcplan, tlItc, tlSgip,
          tlTimer, topNav, viewScrollview, viewTimeofusebased);
    }
    // Converts the failing numeric id into its resource name, such as tl_sgip, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no binding with a null field is ever returned, which keeps the @NonNull
    // promise on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
