/*
 * Binds seven Buttons from the view_timer_repeat layout, and inflates that layout only into an
 * existing parent. inflate adds the layout's views straight into the caller's parent and then
 * binds the parent itself. The parent therefore becomes the binding's root. bind resolves the
 * seven button IDs below whatever root it receives and throws on the first one absent.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_timer_repeat}
 */
public final class ViewTimerRepeatBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any container can serve as the root. When built through
   * inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button fridayBtn;

  @NonNull
  public final Button mondayBtn;

  @NonNull
  public final Button saturdayBtn;

  @NonNull
  public final Button sundayBtn;

  @NonNull
  public final Button thursdayBtn;

  @NonNull
  public final Button tuesdayBtn;

  @NonNull
  public final Button wednesdayBtn;

  private ViewTimerRepeatBinding(@NonNull View rootView, @NonNull Button fridayBtn,
      @NonNull Button mondayBtn, @NonNull Button saturdayBtn, @NonNull Button sundayBtn,
      @NonNull Button thursdayBtn, @NonNull Button tuesdayBtn, @NonNull Button wednesdayBtn) {
    this.rootView = rootView;
    this.fridayBtn = fridayBtn;
    this.mondayBtn = mondayBtn;
    this.saturdayBtn = saturdayBtn;
    this.sundayBtn = sundayBtn;
    this.thursdayBtn = thursdayBtn;
    this.tuesdayBtn = tuesdayBtn;
    this.wednesdayBtn = wednesdayBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimerRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail right away with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. bind then searches parent,
    // so the buttons are found among parent's descendants.
    inflater.inflate(R.layout.view_timer_repeat, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTimerRepeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow name order, not weekday order. If friday_btn and monday_btn are both
      // absent, the error names friday_btn.
      id = R.id.friday_btn;
      Button fridayBtn = ViewBindings.findChildViewById(rootView, id);
      if (fridayBtn == null) {
        break missingId;
      }

      id = R.id.monday_btn;
      Button mondayBtn = ViewBindings.findChildViewById(rootView, id);
      if (mondayBtn == null) {
        break missingId;
      }

      id = R.id.saturday_btn;
      Button saturdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (saturdayBtn == null) {
        break missingId;
      }

      id = R.id.sunday_btn;
      Button sundayBtn = ViewBindings.findChildViewById(rootView, id);
      if (sundayBtn == null) {
        break missingId;
      }

      id = R.id.thursday_btn;
      Button thursdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (thursdayBtn == null) {
        break missingId;
      }

      id = R.id.tuesday_btn;
      Button tuesdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayBtn == null) {
        break missingId;
      }

      id = R.id.wednesday_btn;
      Button wednesdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayBtn == null) {
        break missingId;
      }

      // Unlike most view bindings, rootView is passed through uncast here, matching the View-typed
      // field.
      return new ViewTimerRepeatBinding(rootView, fridayBtn, mondayBtn, saturdayBtn, sundayBtn,
          thursdayBtn, tuesdayBtn, wednesdayBtn);
    }
    // Reached only when a lookup returned null; id holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
