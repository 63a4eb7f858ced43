/*
 * Inflates R.layout.request_loading_merge straight into a caller's ViewGroup and binds four of the
 * views it adds. These are a background View, an ImageView, an AVLoadingIndicatorView from the
 * com.wang.avi library, and a TextView. inflate requires a non-null parent, adds the layout's
 * views to it, and binds parent itself, so getRoot returns the caller's container. bind throws on
 * the first missing id, so an instance has all four fields set.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class RequestLoadingMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View requestLoadBgView;

  @NonNull
  public final ImageView requestLoadIconImgView;

  @NonNull
  public final AVLoadingIndicatorView requestLoadIndicatorView;

  @NonNull
  public final TextView requestLoadStateTextView;

  private RequestLoadingMergeBinding(@NonNull View rootView, @NonNull View requestLoadBgView,
      @NonNull ImageView requestLoadIconImgView,
      @NonNull AVLoadingIndicatorView requestLoadIndicatorView,
      @NonNull TextView requestLoadStateTextView) {
    this.rootView = rootView;
    this.requestLoadBgView = requestLoadBgView;
    this.requestLoadIconImgView = requestLoadIconImgView;
    this.requestLoadIndicatorView = requestLoadIndicatorView;
    this.requestLoadStateTextView = requestLoadStateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestLoadingMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a hint, so this explicit check throws NullPointerException("parent") before
    // the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no flag, the inflater attaches the views to parent, so the return
    // value is not needed.
    inflater.inflate(R.layout.request_loading_merge, parent);
    // Binding parent means the four ids are searched among parent's children and their
    // descendants. That includes any views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static RequestLoadingMergeBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.request_load_bg_view;
      View requestLoadBgView = ViewBindings.findChildViewById(rootView, id);
      if (requestLoadBgView == null) {
        break missingId;
      }

      id = R.id.request_load_icon_imgView;
      ImageView requestLoadIconImgView = ViewBindings.findChildViewById(rootView, id);
      if (requestLoadIconImgView == null) {
        break missingId;
      }

      id = R.id.request_load_indicatorView;
      // The library view is found like any other child. Its class is checked only by the cast in
      // the generic lookup, and a mismatch throws ClassCastException.
      AVLoadingIndicatorView requestLoadIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (requestLoadIndicatorView == null) {
        break missingId;
      }

      id = R.id.request_load_state_textView;
      TextView requestLoadStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestLoadStateTextView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view containing the four ids can serve as the
      // root.
      return new RequestLoadingMergeBinding(rootView, requestLoadBgView, requestLoadIconImgView,
          requestLoadIndicatorView, requestLoadStateTextView);
    }
    // id still holds the failing value, for example R.id.request_load_state_textView, whose full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
