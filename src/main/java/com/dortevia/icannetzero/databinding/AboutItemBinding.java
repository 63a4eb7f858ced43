/*
 * Binds the about_item layout. inflate builds the view tree and hands it to bind, which finds the
 * two text views by id and passes them with the root to the private constructor. A layout lacking
 * either id makes bind throw, so any returned binding holds non-null views.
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

public final class AboutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutNameTextView;

  @NonNull
  public final TextView aboutValueTextView;

  private AboutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboutNameTextView, @NonNull TextView aboutValueTextView) {
    this.rootView = rootView;
    this.aboutNameTextView = aboutNameTextView;
    this.aboutValueTextView = aboutValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach false still lets the parent supply layout
    // params; the root is added by hand only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a break leaves it at the first missing view: if
    // about_value_textView is absent, the exception names that resource.
    missingId: {
      id = R.id.about_name_textView;
      TextView aboutNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutNameTextView == null) {
        break missingId;
      }

      id = R.id.about_value_textView;
      TextView aboutValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutValueTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new AboutItemBinding((ConstraintLayout) rootView, aboutNameTextView,
          aboutValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
