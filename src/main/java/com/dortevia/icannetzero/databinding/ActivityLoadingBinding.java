/*
 * Gives typed access to the loading layout's animation view, message text and navigation bar.
 * inflate loads the layout and defers to bind, which searches below the root for each id. bind
 * builds an instance only when all three are found, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot returns the ConstraintLayout holding them.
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

import com.dortevia.application.customviews.AddLoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * 加载页面
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 加载动画
   */
  @NonNull
  public final AddLoadingView loadingAnimationView;

  /**
   * 加载提示
   */
  @NonNull
  public final TextView loadingTextView;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  /**
   * Only bind calls this, after each lookup has succeeded, so no field is ever null.
   */
  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddLoadingView loadingAnimationView, @NonNull TextView loadingTextView,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
    this.loadingTextView = loadingTextView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. The branch below
    // attaches by hand, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that came
    // back empty. If only top_nav is absent, the first two views are found and the message names
    // top_nav.
    missingId: {
      id = R.id.loading_animation_view;
      AddLoadingView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((ConstraintLayout) rootView, loadingAnimationView,
          loadingTextView, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
