/*
 * Wraps the network-config layout and exposes its loading view, list, pull-to-refresh container
 * and top navigation bar as typed fields. Both inflate overloads end in bind. bind looks up each
 * required child in turn and either builds the holder or throws, naming the first view it could
 * not find. The fields are final and set once, so callers read them directly after inflate or bind
 * returns.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.LoadingView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNetworkConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyleContentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NavView topNav;

  /**
   * Private, so an instance comes only from bind, and only after all four lookups have returned a
   * non-null view.
   */
  private ActivityNetworkConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyleContentView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyleContentView = recyleContentView;
    this.refreshLayout = refreshLayout;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so here the parent only supplies layout parameters. The
    // view is added in the next step, and bind then runs on the root in either case.
    View root = inflater.inflate(R.layout.activity_network_config, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order. If refresh_layout and top_nav were both absent, the
    // message would name refresh_layout, since it is checked first.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyle_content_view;
      RecyclerView recyleContentView = ViewBindings.findChildViewById(rootView, id);
      if (recyleContentView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityNetworkConfigBinding((ConstraintLayout) rootView, loadingView,
          recyleContentView, refreshLayout, topNav);
    }
    // getResourceName gives the full package:id/entry name, so the message ends in the entry, such
    // as id/loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
