/*
 * Wraps the no-disturb layout. It exposes two name/value TextView pairs whose ids carry ET and ST,
 * a submit text view, a time number picker view and the top navigation bar. inflate builds the
 * tree and passes it to bind. bind resolves the seven children in field order and fails fast with
 * the first missing id. Once built, the fields are final and non-null for the life of the holder.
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
import com.dortevia.application.customviews.TimeNumberPickerView;
import com.dortevia.icannetzero.R;

public final class ActivityNoDisturbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDisturbETNameTextView;

  /**
   * Typed as TextView although its id ends in editText. An EditText in the layout still binds
   * because it extends TextView, but EditText-only methods need a cast.
   */
  @NonNull
  public final TextView noDisturbETValueEditText;

  @NonNull
  public final TextView noDisturbSTNameTextView;

  /**
   * Same typing as the ET value field, a TextView reference for a view whose id names an editText.
   */
  @NonNull
  public final TextView noDisturbSTValueEditText;

  @NonNull
  public final TextView noDisturbSubmitTextView;

  @NonNull
  public final TimeNumberPickerView numberPickerView;

  @NonNull
  public final NavView topNav;

  /**
   * The constructor's argument order mirrors the lookup order in bind. Being private, it is used
   * only once bind has found every child.
   */
  private ActivityNoDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDisturbETNameTextView, @NonNull TextView noDisturbETValueEditText,
      @NonNull TextView noDisturbSTNameTextView, @NonNull TextView noDisturbSTValueEditText,
      @NonNull TextView noDisturbSubmitTextView, @NonNull TimeNumberPickerView numberPickerView,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.noDisturbETNameTextView = noDisturbETNameTextView;
    this.noDisturbETValueEditText = noDisturbETValueEditText;
    this.noDisturbSTNameTextView = noDisturbSTNameTextView;
    this.noDisturbSTValueEditText = noDisturbSTValueEditText;
    this.noDisturbSubmitTextView = noDisturbSubmitTextView;
    this.numberPickerView = numberPickerView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params; the view joins the parent in
    // the next step, and only if asked.
    View root = inflater.inflate(R.layout.activity_no_disturb, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoDisturbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The seven lookups run in a fixed order. For example, if no_disturb_submit_textView and
    // top_nav are both absent, the first four succeed and the message names the submit view.
    missingId: {
      id = R.id.no_disturb_ET_name_textView;
      TextView noDisturbETNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbETNameTextView == null) {
        break missingId;
      }

      id = R.id.no_disturb_ET_value_editText;
      TextView noDisturbETValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbETValueEditText == null) {
        break missingId;
      }

      id = R.id.no_disturb_ST_name_textView;
      TextView noDisturbSTNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSTNameTextView == null) {
        break missingId;
      }

      id = R.id.no_disturb_ST_value_editText;
      TextView noDisturbSTValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSTValueEditText == null) {
        break missingId;
      }

      id = R.id.no_disturb_submit_textView;
      TextView noDisturbSubmitTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbSubmitTextView == null) {
        break missingId;
      }

      id = R.id.number_picker_view;
      TimeNumberPickerView numberPickerView = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown instead of the NullPointerException below.
      return new ActivityNoDisturbBinding((ConstraintLayout) rootView, noDisturbETNameTextView,
          noDisturbETValueEditText, noDisturbSTNameTextView, noDisturbSTValueEditText,
          noDisturbSubmitTextView, numberPickerView, topNav);
    }
    // Resolves the failed id to its package:id/entry name, so the message shows a readable id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
