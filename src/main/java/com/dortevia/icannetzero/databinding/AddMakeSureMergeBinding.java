/*
 * Binds a two-child layout, an ImageView and a TextView. inflate adds the content straight into
 * the caller's parent and binds that parent, so getRoot returns the parent. bind checks the image
 * first, then the text, and throws for the first one absent.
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

public final class AddMakeSureMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addMSImgView;

  @NonNull
  public final TextView addMSTextView;

  private AddMakeSureMergeBinding(@NonNull View rootView, @NonNull ImageView addMSImgView,
      @NonNull TextView addMSTextView) {
    this.rootView = rootView;
    this.addMSImgView = addMSImgView;
    this.addMSTextView = addMSTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMakeSureMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent before inflating, since the binding's root is the parent itself and
    // nothing else is returned.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.add_make_sure_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static AddMakeSureMergeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_m_s_ImgView;
      ImageView addMSImgView = ViewBindings.findChildViewById(rootView, id);
      if (addMSImgView == null) {
        break missingId;
      }

      id = R.id.add_m_s_textView;
      TextView addMSTextView = ViewBindings.findChildViewById(rootView, id);
      if (addMSTextView == null) {
        break missingId;
      }

      // getRoot will return the view passed to bind, not a child of it.
      return new AddMakeSureMergeBinding(rootView, addMSImgView, addMSTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
