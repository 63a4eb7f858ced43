/*
 * Ties the web page layout to two typed fields, the WebView and the navigation bar. inflate loads
 * the layout and calls bind, which finds both views beneath the root and builds the binding.
 * Otherwise bind throws a NullPointerException naming the first id it could not find. getRoot
 * returns the ConstraintLayout root.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * 网页界面
 */
public final class ActivityMineWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 网页帮助区域
   */
  @NonNull
  public final WebView helpWebview;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  /**
   * Reached only from bind after both lookups succeed.
   */
  private ActivityMineWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView helpWebview, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.helpWebview = helpWebview;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Two lookups in order. If help_webview is missing the error names it even when top_nav is
    // also missing, since the search stops at the first failure.
    missingId: {
      id = R.id.help_webview;
      WebView helpWebview = ViewBindings.findChildViewById(rootView, id);
      if (helpWebview == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityMineWebViewBinding((ConstraintLayout) rootView, helpWebview, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
