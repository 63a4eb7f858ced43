/*
 * Gives typed, non-null handles to the views of the activity_enter_sn layout: an RXEditText, a
 * TextView submit button and a NavView at the top. Callers either inflate the layout, which builds
 * the tree and hands its root to bind, or call bind on a tree that already exists. bind resolves
 * each view under that root and throws on the first one it cannot find, so a returned instance has
 * every field set.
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

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public final class ActivityEnterSnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RXEditText enterDevSNEditText;

  @NonNull
  public final TextView enterDevSnSubmitBtn;

  @NonNull
  public final NavView enterSnTopNav;

  private ActivityEnterSnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RXEditText enterDevSNEditText, @NonNull TextView enterDevSnSubmitBtn,
      @NonNull NavView enterSnTopNav) {
    this.rootView = rootView;
    this.enterDevSNEditText = enterDevSNEditText;
    this.enterDevSnSubmitBtn = enterDevSnSubmitBtn;
    this.enterSnTopNav = enterSnTopNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterSnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards, so
    // parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_enter_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterSnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.enter_dev_SN_editText;
      RXEditText enterDevSNEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterDevSNEditText == null) {
        break missingId;
      }

      id = R.id.enter_dev_sn_submit_btn;
      TextView enterDevSnSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterDevSnSubmitBtn == null) {
        break missingId;
      }

      id = R.id.enter_sn_top_nav;
      NavView enterSnTopNav = ViewBindings.findChildViewById(rootView, id);
      if (enterSnTopNav == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityEnterSnBinding((ConstraintLayout) rootView, enterDevSNEditText,
          enterDevSnSubmitBtn, enterSnTopNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
