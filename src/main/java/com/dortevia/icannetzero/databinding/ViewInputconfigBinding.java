/*
 * Binds an input row whose root ConstraintLayout holds title, subtitle and mark text views, an
 * RXEditText inside the LinearLayout llEdittext, an ImageButton and a TextView named lineView. The
 * root itself is exposed a second time as bg, so rootView and bg are one object. Both inflate
 * overloads reach bind, which checks the seven child views in order and throws on the first that
 * is missing; otherwise it passes everything to the private constructor.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.CenterTextView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public final class ViewInputconfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, set by a cast rather than a lookup. Changing its background,
   * padding or visibility therefore changes the whole inflated layout.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final RXEditText edValue;

  @NonNull
  public final ImageButton ibDescrip;

  @NonNull
  public final TextView lineView;

  @NonNull
  public final LinearLayout llEdittext;

  @NonNull
  public final CenterTextView tvConfigMark;

  @NonNull
  public final CenterTextView tvConfigSubtitle;

  @NonNull
  public final TextView tvConfigTitle;

  /**
   * Receives the root twice, once as rootView and once as bg; both refer to one ConstraintLayout.
   */
  private ViewInputconfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull RXEditText edValue, @NonNull ImageButton ibDescrip,
      @NonNull TextView lineView, @NonNull LinearLayout llEdittext,
      @NonNull CenterTextView tvConfigMark, @NonNull CenterTextView tvConfigSubtitle,
      @NonNull TextView tvConfigTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.edValue = edValue;
    this.ibDescrip = ibDescrip;
    this.lineView = lineView;
    this.llEdittext = llEdittext;
    this.tvConfigMark = tvConfigMark;
    this.tvConfigSubtitle = tvConfigSubtitle;
    this.tvConfigTitle = tvConfigTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputconfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root. The parent, when given, only supplies
    // its LayoutParams, and attachment follows only if requested.
    View root = inflater.inflate(R.layout.view_inputconfig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputconfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the "bg" view
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // bg needs no lookup because findChildViewById searches only below rootView and would never
      // return the root itself. The cast above throws ClassCastException before any lookup if the
      // root is not a ConstraintLayout.
      id = R.id.ed_value;
      RXEditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.ib_descrip;
      ImageButton ibDescrip = ViewBindings.findChildViewById(rootView, id);
      if (ibDescrip == null) {
        break missingId;
      }

      id = R.id.line_view;
      TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_edittext;
      LinearLayout llEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llEdittext == null) {
        break missingId;
      }

      id = R.id.tvConfigMark;
      CenterTextView tvConfigMark = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigMark == null) {
        break missingId;
      }

      id = R.id.tvConfigSubtitle;
      CenterTextView tvConfigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSubtitle == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      // The first two arguments are the same object, so getRoot() and bg always agree.
      return new ViewInputconfigBinding((ConstraintLayout) rootView, bg, edValue, ibDescrip,
          lineView, llEdittext, tvConfigMark, tvConfigSubtitle, tvConfigTitle);
    }
    // Worked case: with ed_value present but ib_descrip absent, id holds R.id.ib_descrip when the
    // block is left, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
