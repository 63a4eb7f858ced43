/*
 * Binds the activity_add_device layout: a description TextView, an RxSelectBtnView under comModel,
 * an icon ImageView and a NavView. inflate builds the tree and passes it to bind, which finds the
 * four children by id in order and calls the private constructor only when all exist; otherwise it
 * throws NullPointerException naming the first id not found.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.icannetzero.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addDevDescripeTextView;

  @NonNull
  public final RxSelectBtnView comModel;

  @NonNull
  public final ImageView conModeIconImgeView;

  /**
   * Looked up under connected_mode_top_nav rather than top_nav, so the layout must use that id for
   * bind to succeed.
   */
  @NonNull
  public final NavView connectedModeTopNav;

  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDevDescripeTextView, @NonNull RxSelectBtnView comModel,
      @NonNull ImageView conModeIconImgeView, @NonNull NavView connectedModeTopNav) {
    this.rootView = rootView;
    this.addDevDescripeTextView = addDevDescripeTextView;
    this.comModel = comModel;
    this.conModeIconImgeView = conModeIconImgeView;
    this.connectedModeTopNav = connectedModeTopNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If addDev_descripe_textView is found but comModel is not, id stays at comModel, the block
      // is left, and the two later lookups never run.
      id = R.id.addDev_descripe_textView;
      TextView addDevDescripeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addDevDescripeTextView == null) {
        break missingId;
      }

      id = R.id.comModel;
      RxSelectBtnView comModel = ViewBindings.findChildViewById(rootView, id);
      if (comModel == null) {
        break missingId;
      }

      id = R.id.conMode_icon_imgeView;
      ImageView conModeIconImgeView = ViewBindings.findChildViewById(rootView, id);
      if (conModeIconImgeView == null) {
        break missingId;
      }

      id = R.id.connected_mode_top_nav;
      NavView connectedModeTopNav = ViewBindings.findChildViewById(rootView, id);
      if (connectedModeTopNav == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; all four views are
      // non-null by this point.
      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, addDevDescripeTextView,
          comModel, conModeIconImgeView, connectedModeTopNav);
    }
    // getResourceName yields the readable package:type/name form of the failing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
