/*
 * Binds the nine child views of the view_timezone_choose layout to typed fields under a
 * ConstraintLayout root. The fields are an EditText, three plain Views, four TextViews and a
 * WheelView from the ando.widget.wheelview library. inflate builds the tree from the layout and
 * passes it to bind. bind resolves the nine IDs in order and returns a binding only when all are
 * present. Otherwise it throws, naming the first ID it could not resolve.
 */
package com.dortevia.icannetzero.databinding;

import ando.widget.wheelview.WheelView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_timezone_choose}
 */
public final class ViewTimezoneChooseBinding implements ViewBinding {
  /**
   * The root of the tree bound here, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTimezoneEditText;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WheelView type comes from an external library, so bind's unchecked lookup throws
   * ClassCastException if the element with this ID is a different class.
   */
  @NonNull
  public final WheelView wvTimezonePicker;

  private ViewTimezoneChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTimezoneEditText, @NonNull View line, @NonNull View line2,
      @NonNull View line3, @NonNull TextView tvCancel, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull WheelView wvTimezonePicker) {
    this.rootView = rootView;
    this.etTimezoneEditText = etTimezoneEditText;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvTimezonePicker = wvTimezonePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimezoneChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimezoneChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The addView below attaches
    // the root when requested and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_timezone_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimezoneChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so a break leaves id pointing at the first
      // absent view.
      id = R.id.et_timezone_editText;
      EditText etTimezoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (etTimezoneEditText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // line, line2 and line3 are all looked up as plain View, so their layout elements may be any
      // View subclass.
      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_timezone_picker;
      WheelView wvTimezonePicker = ViewBindings.findChildViewById(rootView, id);
      if (wvTimezonePicker == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root must be a ConstraintLayout for this cast, or
      // ClassCastException is thrown.
      return new ViewTimezoneChooseBinding((ConstraintLayout) rootView, etTimezoneEditText, line,
          line2, line3, tvCancel, tvSubtitle, tvSure, tvTitle, wvTimezonePicker);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
