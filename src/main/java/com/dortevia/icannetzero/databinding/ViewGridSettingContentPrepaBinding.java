/*
 * Binds the view_grid_setting_content_prepa layout to three LinearLayout fields plus its root.
 * llPrepa and the root are the same object, so bind looks up only ll_HFtitle and ll_title. inflate
 * builds the tree and calls bind, which throws, naming the first missing id.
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

public final class ViewGridSettingContentPrepaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHFtitle;

  /**
   * Refers to the same LinearLayout as rootView and getRoot(), not to a child.
   */
  @NonNull
  public final LinearLayout llPrepa;

  @NonNull
  public final LinearLayout llTitle;

  private ViewGridSettingContentPrepaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHFtitle, @NonNull LinearLayout llPrepa,
      @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.llHFtitle = llHFtitle;
    this.llPrepa = llPrepa;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridSettingContentPrepaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridSettingContentPrepaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_grid_setting_content_prepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridSettingContentPrepaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      // ll_HFtitle is checked before the root is cast, so a missing ll_HFtitle is reported even
      // when the root is not a LinearLayout. Otherwise the cast below throws ClassCastException
      // before ll_title is checked.
      id = R.id.ll_HFtitle;
      LinearLayout llHFtitle = ViewBindings.findChildViewById(rootView, id);
      if (llHFtitle == null) {
        break missingId;
      }

      // The root layout itself is the llPrepa view.
      LinearLayout llPrepa = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // rootView is cast again here and so reaches the constructor twice, as root and as llPrepa.
      return new ViewGridSettingContentPrepaBinding((LinearLayout) rootView, llHFtitle, llPrepa,
          llTitle);
    }
    // The failing id becomes its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
