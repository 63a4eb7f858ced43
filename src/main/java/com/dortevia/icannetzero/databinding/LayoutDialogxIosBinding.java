/*
 * Binds the layout_dialogx_ios layout and keeps its DialogX root plus twelve named views. These
 * are a background, a button box, a custom container, three text-view buttons, two image views,
 * tip and title text, and an EditText input. inflate builds the tree and passes the root to bind.
 * bind finds each child in a fixed order and returns a binding only when all are present;
 * otherwise it throws, naming the first id missing. boxRoot is the root view itself rather than a
 * separate child.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.dortevia.icannetzero.R;

public final class LayoutDialogxIosBinding implements ViewBinding {
  @NonNull
  private final DialogXBaseRelativeLayout rootView;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final RelativeLayout boxCustom;

  /**
   * Holds the same object as rootView, public under this name; bind obtains it by casting the
   * root.
   */
  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final TextView btnSelectNegative;

  @NonNull
  public final TextView btnSelectOther;

  @NonNull
  public final TextView btnSelectPositive;

  @NonNull
  public final ImageView spaceOtherButton;

  @NonNull
  public final ImageView splitHorizontal;

  @NonNull
  public final TextView txtDialogTip;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * The only editable view in this binding, typed as EditText so callers can read input without
   * casting.
   */
  @NonNull
  public final EditText txtInput;

  private LayoutDialogxIosBinding(@NonNull DialogXBaseRelativeLayout rootView,
      @NonNull MaxRelativeLayout bkg, @NonNull LinearLayout boxButton,
      @NonNull RelativeLayout boxCustom, @NonNull DialogXBaseRelativeLayout boxRoot,
      @NonNull TextView btnSelectNegative, @NonNull TextView btnSelectOther,
      @NonNull TextView btnSelectPositive, @NonNull ImageView spaceOtherButton,
      @NonNull ImageView splitHorizontal, @NonNull TextView txtDialogTip,
      @NonNull TextView txtDialogTitle, @NonNull EditText txtInput) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.boxButton = boxButton;
    this.boxCustom = boxCustom;
    this.boxRoot = boxRoot;
    this.btnSelectNegative = btnSelectNegative;
    this.btnSelectOther = btnSelectOther;
    this.btnSelectPositive = btnSelectPositive;
    this.spaceOtherButton = spaceOtherButton;
    this.splitHorizontal = splitHorizontal;
    this.txtDialogTip = txtDialogTip;
    this.txtDialogTitle = txtDialogTitle;
    this.txtInput = txtInput;
  }

  @Override
  @NonNull
  public DialogXBaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxIosBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attach false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxIosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, LayoutInflater would return parent rather than the new view, so the view
    // is inflated unattached and added separately. This keeps bind working on the layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialogx_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxIosBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Before each search, id is set to the child sought, so a break carries that id out. For
    // example, a layout without btn_selectOther resolves bkg, box_button, box_custom and
    // btn_selectNegative, then leaves with id set to btn_selectOther.
    missingId: {
      id = R.id.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.box_button;
      LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so boxRoot comes from
      // casting the root. A root of any other type throws ClassCastException here, after three
      // lookups and before the button lookups.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id.btn_selectNegative;
      TextView btnSelectNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNegative == null) {
        break missingId;
      }

      id = R.id.btn_selectOther;
      TextView btnSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOther == null) {
        break missingId;
      }

      id = R.id.btn_selectPositive;
      TextView btnSelectPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPositive == null) {
        break missingId;
      }

      id = R.id.space_other_button;
      ImageView spaceOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceOtherButton == null) {
        break missingId;
      }

      id = R.id.split_horizontal;
      ImageView splitHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (splitHorizontal == null) {
        break missingId;
      }

      id = R.id.txt_dialog_tip;
      TextView txtDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTip == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // txt_input is the last lookup; passing it means all twelve views exist and the constructor
      // below receives no nulls.
      id = R.id.txt_input;
      EditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      return new LayoutDialogxIosBinding((DialogXBaseRelativeLayout) rootView, bkg, boxButton,
          boxCustom, boxRoot, btnSelectNegative, btnSelectOther, btnSelectPositive, spaceOtherButton,
          splitHorizontal, txtDialogTip, txtDialogTitle, txtInput);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // string so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
