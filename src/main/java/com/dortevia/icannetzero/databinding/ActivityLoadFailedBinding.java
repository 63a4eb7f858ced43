/*
 * Binds the load-failure layout to typed fields. inflate loads the layout and calls bind, which
 * locates the button, icon, message, extra tip and navigation bar below the given root and passes
 * them to the private constructor. getRoot returns the ConstraintLayout root. Lookups run in a
 * fixed sequence, and the first one that finds nothing ends binding with a NullPointerException
 * naming that id.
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
import com.dortevia.icannetzero.R;

/**
 * 加载失败界面
 */
public final class ActivityLoadFailedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind obtains it by casting the view it was given, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 失败页按钮
   */
  @NonNull
  public final TextView failBtn;

  /**
   * 失败icon
   */
  @NonNull
  public final ImageView failIconImgView;

  /**
   * 失败提示
   */
  @NonNull
  public final TextView failTextView;

  /**
   * 失败补充提示
   */
  @NonNull
  public final TextView failTipTextView;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  private ActivityLoadFailedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView failBtn,
      @NonNull ImageView failIconImgView, @NonNull TextView failTextView,
      @NonNull TextView failTipTextView, @NonNull NavView topNav) {
    this.rootView = rootView;
    this.failBtn = failBtn;
    this.failIconImgView = failIconImgView;
    this.failTextView = failTextView;
    this.failTipTextView = failTipTextView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The check below adds the root itself, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fail_btn;
      TextView failBtn = ViewBindings.findChildViewById(rootView, id);
      if (failBtn == null) {
        break missingId;
      }

      id = R.id.fail_icon_imgView;
      ImageView failIconImgView = ViewBindings.findChildViewById(rootView, id);
      if (failIconImgView == null) {
        break missingId;
      }

      id = R.id.fail_textView;
      TextView failTextView = ViewBindings.findChildViewById(rootView, id);
      if (failTextView == null) {
        break missingId;
      }

      id = R.id.fail_tip_textView;
      TextView failTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (failTipTextView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Argument order must match the constructor. Three TextView parameters sit among them, so a
      // swap would compile and bind the wrong views.
      return new ActivityLoadFailedBinding((ConstraintLayout) rootView, failBtn, failIconImgView,
          failTextView, failTipTextView, topNav);
    }
    // Reached only through a break. getResourceName turns the numeric id held in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
