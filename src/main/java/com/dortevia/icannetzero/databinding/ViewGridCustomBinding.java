/*
 * Binds the view_grid_custom layout to typed references for its six identified children below a
 * ConstraintLayout root. inflate turns the layout into a view tree and passes it to bind. bind
 * looks each id up, stops at the first one absent and reports it by resource name; otherwise it
 * hands every view to the private constructor.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewGridCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id binds, and the cast at lookup cannot
   * fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llReactive;

  @NonNull
  public final TextView tvQvname;

  @NonNull
  public final TextView tvReactive;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVoltage;

  /**
   * Reached only from bind after every lookup has succeeded. The same-typed TextView parameters
   * make argument order significant, and that order follows the fields.
   */
  private ViewGridCustomBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull LinearLayout llReactive, @NonNull TextView tvQvname, @NonNull TextView tvReactive,
      @NonNull TextView tvUnit, @NonNull TextView tvVoltage) {
    this.rootView = rootView;
    this.line = line;
    this.llReactive = llReactive;
    this.tvQvname = tvQvname;
    this.tvReactive = tvReactive;
    this.tvUnit = tvUnit;
    this.tvVoltage = tvVoltage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the group detail binding: the parent supplies layout params, attaching is
    // explicit, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_grid_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_reactive;
      LinearLayout llReactive = ViewBindings.findChildViewById(rootView, id);
      if (llReactive == null) {
        break missingId;
      }

      id = R.id.tv_qvname;
      TextView tvQvname = ViewBindings.findChildViewById(rootView, id);
      if (tvQvname == null) {
        break missingId;
      }

      id = R.id.tv_reactive;
      TextView tvReactive = ViewBindings.findChildViewById(rootView, id);
      if (tvReactive == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_voltage;
      TextView tvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltage == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewGridCustomBinding((ConstraintLayout) rootView, line, llReactive, tvQvname,
          tvReactive, tvUnit, tvVoltage);
    }
    // The id left from the last attempted lookup is the missing one, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
