/*
 * Gives typed access to four views of R.layout.nz_description_merge: a nested ConstraintLayout, an
 * ImageButton and two TextViews, under a ConstraintLayout root. Despite the name, it uses the
 * standalone pattern. inflate builds the view with attachment turned off in the inflater, adds it
 * to parent only when asked, and then calls bind. bind checks each id in turn and throws
 * NullPointerException naming the first missing one. Otherwise it casts the root and builds an
 * instance whose fields are all non-null.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class NzDescriptionMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nzDescriptionBgview;

  @NonNull
  public final ImageButton nzDescriptionImgBtn;

  @NonNull
  public final TextView nzDescriptionTextView;

  @NonNull
  public final TextView nzDescriptionTitle;

  private NzDescriptionMergeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nzDescriptionBgview, @NonNull ImageButton nzDescriptionImgBtn,
      @NonNull TextView nzDescriptionTextView, @NonNull TextView nzDescriptionTitle) {
    this.rootView = rootView;
    this.nzDescriptionBgview = nzDescriptionBgview;
    this.nzDescriptionImgBtn = nzDescriptionImgBtn;
    this.nzDescriptionTextView = nzDescriptionTextView;
    this.nzDescriptionTitle = nzDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NzDescriptionMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NzDescriptionMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. When attachToParent is true the next line adds the
    // view, and parent must then be non-null.
    View root = inflater.inflate(R.layout.nz_description_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NzDescriptionMergeBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nz_description_bgview;
      // This child is a separate view from the root. The lookup searches only the root's children
      // and their descendants, so the root can never satisfy this id itself.
      ConstraintLayout nzDescriptionBgview = ViewBindings.findChildViewById(rootView, id);
      if (nzDescriptionBgview == null) {
        break missingId;
      }

      id = R.id.nz_description_imgBtn;
      ImageButton nzDescriptionImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (nzDescriptionImgBtn == null) {
        break missingId;
      }

      id = R.id.nz_description_textView;
      TextView nzDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nzDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.nz_description_title;
      TextView nzDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (nzDescriptionTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException once all four lookups have passed.
      return new NzDescriptionMergeBinding((ConstraintLayout) rootView, nzDescriptionBgview,
          nzDescriptionImgBtn, nzDescriptionTextView, nzDescriptionTitle);
    }
    // If nz_description_title were missing, the three earlier lookups would already have passed,
    // and the message would end in id/nz_description_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
