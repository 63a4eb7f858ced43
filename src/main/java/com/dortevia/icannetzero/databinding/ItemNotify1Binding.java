/*
 * Binds the item_notify_1 layout, giving direct access to its LinearLayout root and nine required
 * child views: six TextViews, an ImageView, a plain View and a nested LinearLayout. Both inflate
 * overloads funnel into bind, which looks each child up by ID and builds the binding only when all
 * nine are present, otherwise throwing with the name of the first one missing.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ItemNotify1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAccept is typed as a TextView, so only TextView members are reachable through it.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final ImageView ivNotify;

  /**
   * line is held as a plain View, so a view of any class with that ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvAccepted;

  @NonNull
  public final TextView tvDayAndTime;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  private ItemNotify1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnAccept,
      @NonNull ImageView ivNotify, @NonNull View line, @NonNull LinearLayout ll,
      @NonNull TextView tvAccepted, @NonNull TextView tvDayAndTime, @NonNull TextView tvMsg,
      @NonNull TextView tvReject, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.ivNotify = ivNotify;
    this.line = line;
    this.ll = ll;
    this.tvAccepted = tvAccepted;
    this.tvDayAndTime = tvDayAndTime;
    this.tvMsg = tvMsg;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotify1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotify1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_notify_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotify1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and break out on the first null with id left on that view's
    // ID; for example, a layout lacking both tv_msg and tv_title reports tv_msg, because tv_title
    // is never searched.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_accepted;
      TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
      if (tvAccepted == null) {
        break missingId;
      }

      id = R.id.tv_day_and_time;
      TextView tvDayAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAndTime == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or supplied view is not a
      // LinearLayout.
      return new ItemNotify1Binding((LinearLayout) rootView, btnAccept, ivNotify, line, ll,
          tvAccepted, tvDayAndTime, tvMsg, tvReject, tvTitle);
    }
    // getResourceName yields the package:type/entry name of the failing ID, which becomes the tail
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
