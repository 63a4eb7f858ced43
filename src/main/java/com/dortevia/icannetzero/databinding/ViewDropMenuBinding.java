/*
 * Wraps the view_drop_menu layout so its two TextViews can be reached as fields. Both inflate
 * overloads build the view tree and hand its root to bind, which looks up each child by id and
 * builds an instance holding them next to the ConstraintLayout root. Callers read the children
 * through the public final fields and add getRoot to whatever container shows the menu.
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

import com.dortevia.icannetzero.R;

/**
 * 这个类是把layout/view_drop_menu.xml这里面的布局给包起来了 用来做视图绑定的
 * */
public final class ViewDropMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dropdownMenuItem;

  @NonNull
  public final TextView dropdownMenuTitle;

  private ViewDropMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropdownMenuItem, @NonNull TextView dropdownMenuTitle) {
    this.rootView = rootView;
    this.dropdownMenuItem = dropdownMenuItem;
    this.dropdownMenuTitle = dropdownMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while
    // attaching stays under attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_drop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.dropdown_menu_item;
      TextView dropdownMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenuItem == null) {
        break missingId;
      }

      id = R.id.dropdown_menu_title;
      TextView dropdownMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenuTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewDropMenuBinding((ConstraintLayout) rootView, dropdownMenuItem,
          dropdownMenuTitle);
    }
    // id still holds the last id tried, so the message names the first child found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
