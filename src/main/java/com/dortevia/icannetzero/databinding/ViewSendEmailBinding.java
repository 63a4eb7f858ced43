/*
 * Binds the eleven child views of the view_send_email layout to typed fields under a
 * ConstraintLayout root. The fields are two EditTexts, the LinearLayouts named for them, one plain
 * View and six TextViews, among them tvCancel and tvSure. inflate creates the tree from the layout
 * and hands it to bind. bind builds the binding only if all eleven IDs resolve below the root;
 * otherwise it throws, naming the first ID that failed. Callers use the public fields directly,
 * and nothing here sets text or listeners.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_send_email}
 */
public final class ViewSendEmailBinding implements ViewBinding {
  /**
   * Not exposed as a field; callers reach it through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edName;

  /**
   * Typed only as View, so just View methods are available on it without a further cast.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final TextView lineView;

  @NonNull
  public final LinearLayout llEdituseraddresstext;

  @NonNull
  public final LinearLayout llEditusernametext;

  @NonNull
  public final TextView tvAddresstip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ViewSendEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edAddress,
      @NonNull EditText edName, @NonNull View line3, @NonNull TextView lineView,
      @NonNull LinearLayout llEdituseraddresstext, @NonNull LinearLayout llEditusernametext,
      @NonNull TextView tvAddresstip, @NonNull TextView tvCancel, @NonNull TextView tvLine3,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edName = edName;
    this.line3 = line3;
    this.lineView = lineView;
    this.llEdituseraddresstext = llEdituseraddresstext;
    this.llEditusernametext = llEditusernametext;
    this.tvAddresstip = tvAddresstip;
    this.tvCancel = tvCancel;
    this.tvLine3 = tvLine3;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; adding it to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done
    // separately below, and calling that with attachToParent true and a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each of the eleven steps follows one pattern: record the ID in id, look it up, and leave
      // the block on null. The check order fixes which ID the error reports. For example, if both
      // ed_address and tv_title are absent, only ed_address is named.
      id = R.id.ed_address;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_view;
      // findChildViewById returns an unchecked generic type. If the element with this ID is not a
      // TextView, this assignment throws ClassCastException, not the missing-view
      // NullPointerException.
      TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_edituseraddresstext;
      LinearLayout llEdituseraddresstext = ViewBindings.findChildViewById(rootView, id);
      if (llEdituseraddresstext == null) {
        break missingId;
      }

      id = R.id.ll_editusernametext;
      LinearLayout llEditusernametext = ViewBindings.findChildViewById(rootView, id);
      if (llEditusernametext == null) {
        break missingId;
      }

      id = R.id.tv_addresstip;
      TextView tvAddresstip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddresstip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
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

      // This line is reached only after all eleven lookups succeed. The constructor's argument
      // order must match its parameter list, because several neighbouring parameters share a type
      // and a swap would still compile.
      return new ViewSendEmailBinding((ConstraintLayout) rootView, edAddress, edName, line3,
          lineView, llEdituseraddresstext, llEditusernametext, tvAddresstip, tvCancel, tvLine3,
          tvSure, tvTitle);
    }
    // The message names the resource of the first ID that failed, resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
