/*
 * Binds the more-menu layout. inflate loads it and calls bind, which finds the menu RecyclerView
 * and the navigation bar under the root and passes them to the private constructor. Callers use
 * the public fields, and getRoot for the ConstraintLayout root. A missing id makes bind throw
 * rather than return a partial binding.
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

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * 更多菜单界面
 */
public final class ActivityMoreMenuBinding implements ViewBinding {
  /**
   * Only reachable via getRoot. bind gets it by casting the supplied view, so the layout root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 菜单列表
   */
  @NonNull
  public final RecyclerView moreMenuRecyclerview;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  private ActivityMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView moreMenuRecyclerview, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.moreMenuRecyclerview = moreMenuRecyclerview;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The addView below attaches, needing a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was absent. With
    // top_nav missing, the recycler is found first and top_nav is reported.
    missingId: {
      id = R.id.more_menu_recyclerview;
      RecyclerView moreMenuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuRecyclerview == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityMoreMenuBinding((ConstraintLayout) rootView, moreMenuRecyclerview, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
