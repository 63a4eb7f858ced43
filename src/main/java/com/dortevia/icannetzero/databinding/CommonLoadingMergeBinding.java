/*
 * Binds five children, two plain Views, an AVLoadingIndicatorView, an ImageView and a TextView,
 * which inflate adds straight into the caller's parent. The binding's root is that parent, so the
 * parent hosts these views alongside any of its own. Calling inflate twice on one parent adds the
 * children twice, and the second binding may reference the first copy, because lookups return the
 * first match for each id.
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

public final class CommonLoadingMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View loadingBgView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorView;

  @NonNull
  public final ImageView loadingReloadImage;

  @NonNull
  public final TextView loadingReloadMsg;

  @NonNull
  public final View loadingReloadView;

  private CommonLoadingMergeBinding(@NonNull View rootView, @NonNull View loadingBgView,
      @NonNull AVLoadingIndicatorView loadingIndicatorView,
      @NonNull ImageView loadingReloadImage, @NonNull TextView loadingReloadMsg,
      @NonNull View loadingReloadView) {
    this.rootView = rootView;
    this.loadingBgView = loadingBgView;
    this.loadingIndicatorView = loadingIndicatorView;
    this.loadingReloadImage = loadingReloadImage;
    this.loadingReloadMsg = loadingReloadMsg;
    this.loadingReloadView = loadingReloadView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent immediately, then binds the parent, so the lookups
    // search the content just added along with any children the parent already had.
    inflater.inflate(R.layout.common_loading_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonLoadingMergeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loading_bg_view;
      View loadingBgView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBgView == null) {
        break missingId;
      }

      // AVLoadingIndicatorView comes from an external library. The generic findChildViewById
      // result is cast at this assignment, so a different view type under this id would fail here
      // with ClassCastException.
      id = R.id.loading_indicator_view;
      AVLoadingIndicatorView loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.loading_reload_image;
      ImageView loadingReloadImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingReloadImage == null) {
        break missingId;
      }

      id = R.id.loading_reload_msg;
      TextView loadingReloadMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadingReloadMsg == null) {
        break missingId;
      }

      id = R.id.loading_reload_view;
      View loadingReloadView = ViewBindings.findChildViewById(rootView, id);
      if (loadingReloadView == null) {
        break missingId;
      }

      // All five references are non-null here, and rootView stays the parent passed in, uncast.
      return new CommonLoadingMergeBinding(rootView, loadingBgView, loadingIndicatorView,
          loadingReloadImage, loadingReloadMsg, loadingReloadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
