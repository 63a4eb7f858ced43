/*
 * Binds a layout of five plain View children to typed fields. inflate adds the children straight
 * into the caller's parent and binds that parent, so getRoot returns the parent rather than a
 * newly created view. bind can also be called on any view that already contains the five children,
 * since it only searches below the view it is given and does not cast it.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class AddLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addLoadFifthCirView;

  @NonNull
  public final View addLoadFirstCirView;

  @NonNull
  public final View addLoadFourthCirView;

  @NonNull
  public final View addLoadSecondCirView;

  @NonNull
  public final View addLoadThirdCirView;

  private AddLoadingViewBinding(@NonNull View rootView, @NonNull View addLoadFifthCirView,
      @NonNull View addLoadFirstCirView, @NonNull View addLoadFourthCirView,
      @NonNull View addLoadSecondCirView, @NonNull View addLoadThirdCirView) {
    this.rootView = rootView;
    this.addLoadFifthCirView = addLoadFifthCirView;
    this.addLoadFirstCirView = addLoadFirstCirView;
    this.addLoadFourthCirView = addLoadFourthCirView;
    this.addLoadSecondCirView = addLoadSecondCirView;
    this.addLoadThirdCirView = addLoadThirdCirView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the binding's root is the parent itself. This check throws
    // with the message "parent" before inflation is tried.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the children become part of
    // parent's tree and bind(parent) finds them there.
    inflater.inflate(R.layout.add_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AddLoadingViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    // The five views are looked up in the order fifth, first, fourth, second, third; with first
    // and third both absent, the error names add_load_first_cirView.
    missingId: {
      id = R.id.add_load_fifth_cirView;
      View addLoadFifthCirView = ViewBindings.findChildViewById(rootView, id);
      if (addLoadFifthCirView == null) {
        break missingId;
      }

      id = R.id.add_load_first_cirView;
      View addLoadFirstCirView = ViewBindings.findChildViewById(rootView, id);
      if (addLoadFirstCirView == null) {
        break missingId;
      }

      id = R.id.add_load_fourth_cirView;
      View addLoadFourthCirView = ViewBindings.findChildViewById(rootView, id);
      if (addLoadFourthCirView == null) {
        break missingId;
      }

      id = R.id.add_load_second_cirView;
      View addLoadSecondCirView = ViewBindings.findChildViewById(rootView, id);
      if (addLoadSecondCirView == null) {
        break missingId;
      }

      id = R.id.add_load_third_cirView;
      View addLoadThirdCirView = ViewBindings.findChildViewById(rootView, id);
      if (addLoadThirdCirView == null) {
        break missingId;
      }

      // No cast is made here, so rootView may be any View type.
      return new AddLoadingViewBinding(rootView, addLoadFifthCirView, addLoadFirstCirView,
          addLoadFourthCirView, addLoadSecondCirView, addLoadThirdCirView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
