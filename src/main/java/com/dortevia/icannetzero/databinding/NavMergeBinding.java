/*
 * Puts the views of R.layout.nav_merge, two ImageButtons, a TextView and a Button, straight into a
 * caller's ViewGroup and binds them there. The only inflate requires a parent: it inflates into
 * parent and then binds parent itself. As a result getRoot returns the caller's container, not a
 * view created by the layout. bind throws on the first of the four ids it cannot find.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class NavMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final Button rightLeftBtn;

  private NavMergeBinding(@NonNull View rootView, @NonNull ImageButton backBtn,
      @NonNull TextView navTitle, @NonNull ImageButton rightBtn, @NonNull Button rightLeftBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.navTitle = navTitle;
    this.rightBtn = rightBtn;
    this.rightLeftBtn = rightLeftBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check throws NullPointerException with
    // the message "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is why the returned view
    // can be ignored.
    inflater.inflate(R.layout.nav_merge, parent);
    // bind searches parent's children and their descendants, which is where the views were just
    // added. A matching id elsewhere under parent would satisfy the lookup just as well.
    return bind(parent);
  }

  @NonNull
  public static NavMergeBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_left_btn;
      Button rightLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftBtn == null) {
        break missingId;
      }

      // rootView is kept uncast, so any view that has the four ids below it can be bound.
      return new NavMergeBinding(rootView, backBtn, navTitle, rightBtn, rightLeftBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
