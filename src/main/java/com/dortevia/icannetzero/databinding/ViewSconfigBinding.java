/*
 * Binds the five child views of the view_sconfig layout to typed fields under a ConstraintLayout
 * root: an EditText, three TextViews next to it, and a title. Both inflate overloads build the
 * tree and pass it to bind. bind can also wrap a tree inflated elsewhere. It looks up each child
 * by ID and throws on the first one it can't find. Each field is final and set once, so a binding
 * always refers to one tree.
 */
package com.dortevia.icannetzero.databinding;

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
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_sconfig}
 */
public final class ViewSconfigBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText rightValueEditText;

  @NonNull
  public final TextView rightValueEditTextLine;

  @NonNull
  public final TextView rightValueEditUnit;

  @NonNull
  public final TextView sconfigSubTitle;

  @NonNull
  public final TextView sconfigTitle;

  private ViewSconfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText rightValueEditText, @NonNull TextView rightValueEditTextLine,
      @NonNull TextView rightValueEditUnit, @NonNull TextView sconfigSubTitle,
      @NonNull TextView sconfigTitle) {
    this.rootView = rootView;
    this.rightValueEditText = rightValueEditText;
    this.rightValueEditTextLine = rightValueEditTextLine;
    this.rightValueEditUnit = rightValueEditUnit;
    this.sconfigSubTitle = sconfigSubTitle;
    this.sconfigTitle = sconfigTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and the root stays detached.
    // The addView below attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_sconfig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSconfigBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the break leaves it naming the first absent view; later
    // views are not checked.
    missingId: {
      id = R.id.right_value_edit_text;
      EditText rightValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (rightValueEditText == null) {
        break missingId;
      }

      id = R.id.right_value_edit_text_line;
      TextView rightValueEditTextLine = ViewBindings.findChildViewById(rootView, id);
      if (rightValueEditTextLine == null) {
        break missingId;
      }

      id = R.id.right_value_edit_unit;
      TextView rightValueEditUnit = ViewBindings.findChildViewById(rootView, id);
      if (rightValueEditUnit == null) {
        break missingId;
      }

      id = R.id.sconfig_sub_title;
      TextView sconfigSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sconfigSubTitle == null) {
        break missingId;
      }

      id = R.id.sconfig_title;
      TextView sconfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (sconfigTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ViewSconfigBinding((ConstraintLayout) rootView, rightValueEditText,
          rightValueEditTextLine, rightValueEditUnit, sconfigSubTitle, sconfigTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
