/*
 * Binds the activity_apollo_user_sub_item layout, exposing two ImageViews, two TextViews and a
 * Switch from its ConstraintLayout root. inflate builds the layout and passes the root to bind.
 * bind finds each view by id in a set order and only then calls the private constructor. A layout
 * lacking any of the five ids yields a NullPointerException naming the first missing one, never a
 * binding with null fields.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ActivityApolloUserSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView apolloDeleteIcon;

  @NonNull
  public final TextView apolloEmail;

  @NonNull
  public final TextView apolloName;

  /**
   * The lookup result is assigned to this platform Switch type, so a view of an unrelated class
   * under ll_sw fails in bind with ClassCastException.
   */
  @NonNull
  public final Switch llSw;

  @NonNull
  public final ImageView setSigleLineToNextImgview;

  /**
   * Two ImageView and two TextView parameters share types, so their order in the call from bind
   * must match these positions or the fields get the wrong views.
   */
  private ActivityApolloUserSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView apolloDeleteIcon, @NonNull TextView apolloEmail,
      @NonNull TextView apolloName, @NonNull Switch llSw,
      @NonNull ImageView setSigleLineToNextImgview) {
    this.rootView = rootView;
    this.apolloDeleteIcon = apolloDeleteIcon;
    this.apolloEmail = apolloEmail;
    this.apolloName = apolloName;
    this.llSw = llSw;
    this.setSigleLineToNextImgview = setSigleLineToNextImgview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApolloUserSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApolloUserSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_apollo_user_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApolloUserSubItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.apollo_delete_icon;
      ImageView apolloDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (apolloDeleteIcon == null) {
        break missingId;
      }

      id = R.id.apollo_email;
      TextView apolloEmail = ViewBindings.findChildViewById(rootView, id);
      if (apolloEmail == null) {
        break missingId;
      }

      id = R.id.apollo_name;
      TextView apolloName = ViewBindings.findChildViewById(rootView, id);
      if (apolloName == null) {
        break missingId;
      }

      id = R.id.ll_sw;
      Switch llSw = ViewBindings.findChildViewById(rootView, id);
      if (llSw == null) {
        break missingId;
      }

      id = R.id.set_sigle_line_to_next_imgview;
      ImageView setSigleLineToNextImgview = ViewBindings.findChildViewById(rootView, id);
      if (setSigleLineToNextImgview == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityApolloUserSubItemBinding((ConstraintLayout) rootView, apolloDeleteIcon,
          apolloEmail, apolloName, llSw, setSigleLineToNextImgview);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
