/*
 * Inflates R.layout.rx_select_btn_merge straight into a caller's ViewGroup and binds its center
 * line View and its left and right TextViews. inflate requires a non-null parent, attaches the
 * layout's views to it, and binds parent, so getRoot returns that container. bind looks up the
 * three ids in order and throws on the first one it cannot find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class RxSelectBtnMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rxSelCenterLine;

  @NonNull
  public final TextView rxSelLeftTextView;

  @NonNull
  public final TextView rxSelRightTextView;

  private RxSelectBtnMergeBinding(@NonNull View rootView, @NonNull View rxSelCenterLine,
      @NonNull TextView rxSelLeftTextView, @NonNull TextView rxSelRightTextView) {
    this.rootView = rootView;
    this.rxSelCenterLine = rxSelCenterLine;
    this.rxSelLeftTextView = rxSelLeftTextView;
    this.rxSelRightTextView = rxSelRightTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RxSelectBtnMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this throws NullPointerException("parent")
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the layout's views to parent directly; nothing else needs to
    // be added.
    inflater.inflate(R.layout.rx_select_btn_merge, parent);
    // bind then searches parent's children and their descendants, where the views were just
    // placed.
    return bind(parent);
  }

  @NonNull
  public static RxSelectBtnMergeBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rx_sel_center_line;
      // A plain View target, so this lookup fails only if the id is absent.
      View rxSelCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (rxSelCenterLine == null) {
        break missingId;
      }

      id = R.id.rx_sel_left_textView;
      TextView rxSelLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (rxSelLeftTextView == null) {
        break missingId;
      }

      id = R.id.rx_sel_right_textView;
      TextView rxSelRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rxSelRightTextView == null) {
        break missingId;
      }

      // No cast is applied, so any view holding the three ids works as the root.
      return new RxSelectBtnMergeBinding(rootView, rxSelCenterLine, rxSelLeftTextView,
          rxSelRightTextView);
    }
    // For example, a missing rx_sel_right_textView yields a message ending in
    // id/rx_sel_right_textView, after the two earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
