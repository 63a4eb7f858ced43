/*
 * Gives typed access to the activity_edit_device_name layout. The inflate overloads create the
 * tree and call bind, which resolves three required children and constructs the instance only when
 * every lookup succeeds. It shares the top_nav id with ActivityDeviceNameEditBinding, but its
 * field holding an RXEditText uses a different id.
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

public final class ActivityEditDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupNameSaveTextView;

  @NonNull
  public final RXEditText nameDevEditText;

  @NonNull
  public final NavView topNav;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private ActivityEditDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupNameSaveTextView, @NonNull RXEditText nameDevEditText,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.groupNameSaveTextView = groupNameSaveTextView;
    this.nameDevEditText = nameDevEditText;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own top view rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_device_name, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent needs a non-null parent, as addView is called directly on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDeviceNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.group_name_save_textView;
      TextView groupNameSaveTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameSaveTextView == null) {
        break missingId;
      }

      id = R.id.name_dev_editText;
      // Looks up name_dev_editText, not the name_edit_text id of the other name binding; a view of
      // another class under this id throws ClassCastException.
      RXEditText nameDevEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameDevEditText == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityEditDeviceNameBinding((ConstraintLayout) rootView, groupNameSaveTextView,
          nameDevEditText, topNav);
    }
    // After a break id names the first absent child; if group_name_save_textView is missing, no
    // further lookups run and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
