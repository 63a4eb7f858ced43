/*
 * Binds the view_grid_setting_content_custom layout's LinearLayout root and its two required
 * LinearLayout children, ll_HFtitle and ll_title. inflate creates the tree and calls bind, which
 * throws, naming the first of the two ids it cannot find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewGridSettingContentCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHFtitle;

  @NonNull
  public final LinearLayout llTitle;

  private ViewGridSettingContentCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHFtitle, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.llHFtitle = llHFtitle;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridSettingContentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridSettingContentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater returns the layout root rather than
    // parent. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_grid_setting_content_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridSettingContentCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // ll_HFtitle is checked before ll_title, so with both missing only ll_HFtitle is named.
      id = R.id.ll_HFtitle;
      LinearLayout llHFtitle = ViewBindings.findChildViewById(rootView, id);
      if (llHFtitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewGridSettingContentCustomBinding((LinearLayout) rootView, llHFtitle, llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
