/*
 * Wraps the notification layout. It exposes a LinearLayout, a RecyclerView, a pull-to-refresh
 * container and the top navigation bar. Either inflate overload inflates the tree and passes it to
 * bind. bind looks up the four children in order, and builds the holder only if all are present.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoNotifiy;

  @NonNull
  public final RecyclerView notificationRecyc;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NavView topNav;

  /**
   * Private; bind is the single caller, invoked after each child lookup has succeeded.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoNotifiy, @NonNull RecyclerView notificationRecyc,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.llNoNotifiy = llNoNotifiy;
    this.notificationRecyc = notificationRecyc;
    this.refreshLayout = refreshLayout;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag below decides it, and a parent passed here
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both notification_recyc and top_nav are absent, the message names notification_recyc,
    // because lookups stop at the first failure.
    missingId: {
      id = R.id.ll_no_notifiy;
      LinearLayout llNoNotifiy = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifiy == null) {
        break missingId;
      }

      id = R.id.notification_recyc;
      RecyclerView notificationRecyc = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyc == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, llNoNotifiy,
          notificationRecyc, refreshLayout, topNav);
    }
    // The message ends in the failed id's entry name, for example id/ll_no_notifiy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
