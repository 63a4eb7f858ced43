/*
 * Gives typed access to the text view, image view and plain view inside
 * R.layout.set_single_line_vh_item, whose root is a ConstraintLayout. The two inflate overloads
 * inflate without attaching, add the view to parent if asked, and then call bind. bind can also
 * wrap an item view that was inflated elsewhere. It checks each id in order, throws
 * NullPointerException naming the first one missing, and otherwise constructs a binding with three
 * non-null children.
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

public final class SetSingleLineVhItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView setSigleLineBottomNameTextView;

  @NonNull
  public final ImageView setSigleLineToNextImgview;

  /**
   * Typed as a plain View, so the lookup for this id accepts any view class.
   */
  @NonNull
  public final View setsigleLineBottomView;

  private SetSingleLineVhItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView setSigleLineBottomNameTextView,
      @NonNull ImageView setSigleLineToNextImgview, @NonNull View setsigleLineBottomView) {
    this.rootView = rootView;
    this.setSigleLineBottomNameTextView = setSigleLineBottomNameTextView;
    this.setSigleLineToNextImgview = setSigleLineToNextImgview;
    this.setsigleLineBottomView = setsigleLineBottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetSingleLineVhItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetSingleLineVhItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. If attachToParent is true, parent must be non-null,
    // or the next line throws NullPointerException.
    View root = inflater.inflate(R.layout.set_single_line_vh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetSingleLineVhItemBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.set_sigle_line_bottom_name_textView;
      // The generic lookup casts to TextView, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      TextView setSigleLineBottomNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (setSigleLineBottomNameTextView == null) {
        break missingId;
      }

      id = R.id.set_sigle_line_to_next_imgview;
      ImageView setSigleLineToNextImgview = ViewBindings.findChildViewById(rootView, id);
      if (setSigleLineToNextImgview == null) {
        break missingId;
      }

      id = R.id.setsigle_line_bottom_view;
      // A View target means this lookup fails only when the id is absent.
      View setsigleLineBottomView = ViewBindings.findChildViewById(rootView, id);
      if (setsigleLineBottomView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException after all three lookups have passed.
      return new SetSingleLineVhItemBinding((ConstraintLayout) rootView, setSigleLineBottomNameTextView, setSigleLineToNextImgview, setsigleLineBottomView);
    }
    // If set_sigle_line_to_next_imgview were absent, the first lookup would have passed, the third
    // would never run, and the message would end in id/set_sigle_line_to_next_imgview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
