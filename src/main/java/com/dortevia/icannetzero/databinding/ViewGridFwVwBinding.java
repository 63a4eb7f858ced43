/*
 * Holds typed references to the views of the view_grid_fw_vw layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the view tree from that layout resource and
 * hands its root to bind. bind can also be called on a root inflated elsewhere. It checks each
 * required child id in a fixed order and either builds the binding from the found views or throws,
 * naming the first id it failed to find. All fields are final and set once by the private
 * constructor, so an instance always refers to a single view tree.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewGridFwVwBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, because bind asks for nothing more specific under this id; line3 is the
   * same.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvFw1;

  @NonNull
  public final TextView tvFw1end;

  @NonNull
  public final TextView tvFw1rate;

  @NonNull
  public final TextView tvFw1start;

  @NonNull
  public final TextView tvFw2;

  @NonNull
  public final TextView tvFw2end;

  @NonNull
  public final TextView tvFw2rate;

  @NonNull
  public final TextView tvFw2start;

  @NonNull
  public final TextView tvFwend;

  @NonNull
  public final TextView tvFwrate;

  @NonNull
  public final TextView tvFwstart;

  @NonNull
  public final TextView tvTitlename;

  @NonNull
  public final TextView tvTitlename2;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvVw;

  @NonNull
  public final TextView tvVw1end;

  @NonNull
  public final TextView tvVw1start;

  @NonNull
  public final TextView tvVw2rate;

  @NonNull
  public final TextView tvVwend;

  @NonNull
  public final TextView tvVwrate;

  @NonNull
  public final TextView tvVwstart;

  /**
   * Private, so bind is the only way to create an instance; it stores views that bind has already
   * checked as non-null and does no lookups of its own.
   */
  private ViewGridFwVwBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View line3, @NonNull TextView tvFw1, @NonNull TextView tvFw1end,
      @NonNull TextView tvFw1rate, @NonNull TextView tvFw1start, @NonNull TextView tvFw2,
      @NonNull TextView tvFw2end, @NonNull TextView tvFw2rate, @NonNull TextView tvFw2start,
      @NonNull TextView tvFwend, @NonNull TextView tvFwrate, @NonNull TextView tvFwstart,
      @NonNull TextView tvTitlename, @NonNull TextView tvTitlename2, @NonNull TextView tvTop,
      @NonNull TextView tvTop2, @NonNull TextView tvVw, @NonNull TextView tvVw1end,
      @NonNull TextView tvVw1start, @NonNull TextView tvVw2rate, @NonNull TextView tvVwend,
      @NonNull TextView tvVwrate, @NonNull TextView tvVwstart) {
    this.rootView = rootView;
    this.line = line;
    this.line3 = line3;
    this.tvFw1 = tvFw1;
    this.tvFw1end = tvFw1end;
    this.tvFw1rate = tvFw1rate;
    this.tvFw1start = tvFw1start;
    this.tvFw2 = tvFw2;
    this.tvFw2end = tvFw2end;
    this.tvFw2rate = tvFw2rate;
    this.tvFw2start = tvFw2start;
    this.tvFwend = tvFwend;
    this.tvFwrate = tvFwrate;
    this.tvFwstart = tvFwstart;
    this.tvTitlename = tvTitlename;
    this.tvTitlename2 = tvTitlename2;
    this.tvTop = tvTop;
    this.tvTop2 = tvTop2;
    this.tvVw = tvVw;
    this.tvVw1end = tvVw1end;
    this.tvVw1start = tvVw1start;
    this.tvVw2rate = tvVw2rate;
    this.tvVwend = tvVwend;
    this.tvVwrate = tvVwrate;
    this.tvVwstart = tvVwstart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static ViewGridFwVwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters are generated for
   * that container; attaching is a separate step.
   */
  @NonNull
  public static ViewGridFwVwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.view_grid_fw_vw, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, but the root must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ViewGridFwVwBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any break lands just after this block, at the throw. The block only exits normally through
    // its return, so reaching the throw means a lookup came back null.
    missingId: {
      // Lookups run in this order, and only the first null is reported: if both tv_fw2 and tv_top
      // were missing, the message would name tv_fw2 and tv_top would never be checked.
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

      id = R.id.tv_fw1;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // of another class under this id fails with ClassCastException instead of the missing-view
      // error.
      TextView tvFw1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFw1 == null) {
        break missingId;
      }

      id = R.id.tv_fw1end;
      TextView tvFw1end = ViewBindings.findChildViewById(rootView, id);
      if (tvFw1end == null) {
        break missingId;
      }

      id = R.id.tv_fw1rate;
      TextView tvFw1rate = ViewBindings.findChildViewById(rootView, id);
      if (tvFw1rate == null) {
        break missingId;
      }

      id = R.id.tv_fw1start;
      TextView tvFw1start = ViewBindings.findChildViewById(rootView, id);
      if (tvFw1start == null) {
        break missingId;
      }

      id = R.id.tv_fw2;
      TextView tvFw2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFw2 == null) {
        break missingId;
      }

      id = R.id.tv_fw2end;
      TextView tvFw2end = ViewBindings.findChildViewById(rootView, id);
      if (tvFw2end == null) {
        break missingId;
      }

      id = R.id.tv_fw2rate;
      TextView tvFw2rate = ViewBindings.findChildViewById(rootView, id);
      if (tvFw2rate == null) {
        break missingId;
      }

      id = R.id.tv_fw2start;
      TextView tvFw2start = ViewBindings.findChildViewById(rootView, id);
      if (tvFw2start == null) {
        break missingId;
      }

      id = R.id.tv_fwend;
      TextView tvFwend = ViewBindings.findChildViewById(rootView, id);
      if (tvFwend == null) {
        break missingId;
      }

      id = R.id.tv_fwrate;
      TextView tvFwrate = ViewBindings.findChildViewById(rootView, id);
      if (tvFwrate == null) {
        break missingId;
      }

      id = R.id.tv_fwstart;
      TextView tvFwstart = ViewBindings.findChildViewById(rootView, id);
      if (tvFwstart == null) {
        break missingId;
      }

      id = R.id.tv_titlename;
      TextView tvTitlename = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlename == null) {
        break missingId;
      }

      id = R.id.tv_titlename2;
      TextView tvTitlename2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlename2 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_top2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tv_vw;
      TextView tvVw = ViewBindings.findChildViewById(rootView, id);
      if (tvVw == null) {
        break missingId;
      }

      id = R.id.tv_vw1end;
      TextView tvVw1end = ViewBindings.findChildViewById(rootView, id);
      if (tvVw1end == null) {
        break missingId;
      }

      id = R.id.tv_vw1start;
      TextView tvVw1start = ViewBindings.findChildViewById(rootView, id);
      if (tvVw1start == null) {
        break missingId;
      }

      id = R.id.tv_vw2rate;
      TextView tvVw2rate = ViewBindings.findChildViewById(rootView, id);
      if (tvVw2rate == null) {
        break missingId;
      }

      id = R.id.tv_vwend;
      TextView tvVwend = ViewBindings.findChildViewById(rootView, id);
      if (tvVwend == null) {
        break missingId;
      }

      id = R.id.tv_vwrate;
      TextView tvVwrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVwrate == null) {
        break missingId;
      }

      id = R.id.tv_vwstart;
      TextView tvVwstart = ViewBindings.findChildViewById(rootView, id);
      if (tvVwstart == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields the constructor fills.
      return new ViewGridFwVwBinding((ConstraintLayout) rootView, line, line3, tvFw1, tvFw1end,
          tvFw1rate, tvFw1start, tvFw2, tvFw2end, tvFw2rate, tvFw2start, tvFwend, tvFwrate,
          tvFwstart, tvTitlename, tvTitlename2, tvTop, tvTop2, tvVw, tvVw1end, tvVw1start, tvVw2rate,
          tvVwend, tvVwrate, tvVwstart);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only way bind reports a missing view; it never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
