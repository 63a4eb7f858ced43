/*
 * Binds the activity_about layout: an icon image, contact and version text views, a RecyclerView
 * and a NavView at the top. inflate builds the tree and defers to bind, which looks up the five
 * children by id in a fixed order and calls the private constructor only after all are found. A
 * missing id stops the search at that view and throws NullPointerException carrying its resource
 * name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutCir;

  @NonNull
  public final TextView aboutContactUsTextview;

  @NonNull
  public final RecyclerView aboutRecyclerview;

  @NonNull
  public final TextView aboutZeroVersionTextview;

  /**
   * Typed as the custom NavView, so the view under top_nav must be of that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final NavView topNav;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutCir,
      @NonNull TextView aboutContactUsTextview, @NonNull RecyclerView aboutRecyclerview,
      @NonNull TextView aboutZeroVersionTextview, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.aboutCir = aboutCir;
    this.aboutContactUsTextview = aboutContactUsTextview;
    this.aboutRecyclerview = aboutRecyclerview;
    this.aboutZeroVersionTextview = aboutZeroVersionTextview;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; with about_cir present but about_contact_us_textview absent, id
    // is left at about_contact_us_textview and the message names it.
    missingId: {
      id = R.id.about_cir;
      ImageView aboutCir = ViewBindings.findChildViewById(rootView, id);
      if (aboutCir == null) {
        break missingId;
      }

      id = R.id.about_contact_us_textview;
      TextView aboutContactUsTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutContactUsTextview == null) {
        break missingId;
      }

      id = R.id.about_recyclerview;
      RecyclerView aboutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecyclerview == null) {
        break missingId;
      }

      id = R.id.about_zero_version_textview;
      TextView aboutZeroVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (aboutZeroVersionTextview == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutCir, aboutContactUsTextview,
          aboutRecyclerview, aboutZeroVersionTextview, topNav);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
