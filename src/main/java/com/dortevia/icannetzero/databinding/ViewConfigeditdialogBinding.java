/*
 * Holds typed references to the children of the view_configeditdialog layout under its
 * ConstraintLayout root, including a plain EditText under ed_value, the ll_edittext LinearLayout
 * and the cancel, sure, title and subtitle TextViews. inflate builds the tree and passes the root
 * to bind. bind checks nine ids in order and throws on the first one absent; only a complete set
 * reaches the private constructor. Fields are final, so a binding keeps the views of the tree it
 * was created from.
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

public final class ViewConfigeditdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here ed_value must be an EditText, whereas ViewConfigItemBinding expects an RXEditText under
   * the same id name. Each binding only accepts the class declared in its own field.
   */
  @NonNull
  public final EditText edValue;

  @NonNull
  public final View line;

  @NonNull
  public final View line3;

  /**
   * Typed as TextView, so the view under line_view must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView lineView;

  @NonNull
  public final LinearLayout llEdittext;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ViewConfigeditdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edValue, @NonNull View line, @NonNull View line3,
      @NonNull TextView lineView, @NonNull LinearLayout llEdittext, @NonNull TextView tvCancel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edValue = edValue;
    this.line = line;
    this.line3 = line3;
    this.lineView = lineView;
    this.llEdittext = llEdittext;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigeditdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigeditdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is this layout's own root, because attachToRoot is false. The parent,
    // if any, only provides layout params.
    View root = inflater.inflate(R.layout.view_configeditdialog, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigeditdialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // ed_value is checked first, so an empty layout is reported as missing ed_value, not any
      // later id.
      id = R.id.ed_value;
      EditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // Checks run ed_value, line, line3, line_view, ll_edittext, tv_cancel, tv_subtitle, tv_sure,
      // tv_title. A layout missing tv_cancel and tv_title therefore reports tv_cancel.
      id = R.id.line_view;
      TextView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_edittext;
      LinearLayout llEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llEdittext == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // The root is cast only after all nine lookups succeed. A root of another type therefore
      // throws ClassCastException, not the missing-view exception.
      return new ViewConfigeditdialogBinding((ConstraintLayout) rootView, edValue, line, line3,
          lineView, llEdittext, tvCancel, tvSubtitle, tvSure, tvTitle);
    }
    // getResourceName maps the failed id back to its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
