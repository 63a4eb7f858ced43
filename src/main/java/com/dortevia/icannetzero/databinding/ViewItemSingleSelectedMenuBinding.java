/*
 * Binds a menu row layout rooted at a ConstraintLayout, with a title TextView, a TextView named
 * line and an ImageView named groupMemberAsSure. The layout must contain all three views or bind
 * throws, and inflate always goes through bind.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewItemSingleSelectedMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.group_member_as_sure as the member list row. Ids are shared across layouts,
   * but each binding searches only under its own root, so the two never clash.
   */
  @NonNull
  public final ImageView groupMemberAsSure;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView titleName;

  private ViewItemSingleSelectedMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupMemberAsSure, @NonNull TextView line, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.groupMemberAsSure = groupMemberAsSure;
    this.line = line;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSingleSelectedMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSingleSelectedMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_single_selected_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSingleSelectedMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order group_member_as_sure, line, title_name, and id is updated before
      // each one so that a break reports the first missing view.
      id = R.id.group_member_as_sure;
      ImageView groupMemberAsSure = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberAsSure == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      return new ViewItemSingleSelectedMenuBinding((ConstraintLayout) rootView, groupMemberAsSure,
          line, titleName);
    }
    // Example: a layout lacking title_name passes the first two checks, leaves id at
    // R.id.title_name, and produces a message ending with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
