/*
 * Holds typed references to the children of the view_config_item layout, whose root is a
 * ConstraintLayout that is also exposed as bg. inflate builds the tree and hands the root to bind.
 * bind first casts the root, then looks up sixteen required children in a fixed order, mixing
 * snake_case and camelCase ids as they appear in the layout. Any absent child stops the lookup
 * with an exception naming its id; otherwise the private constructor stores all seventeen
 * references in final fields. The bindings share no state with each other, so each inflate gives a
 * separate tree.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.CenterTextView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public final class ViewConfigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg is the root view itself, not a child found by id, so bg and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageButton configLoglSwitchLeftBtn;

  @NonNull
  public final ImageButton configLoglSwitchRightBtn;

  @NonNull
  public final Button configSelectLeftBtn;

  @NonNull
  public final Button configSelectMiddleBtn;

  @NonNull
  public final Button configSelectRightBtn;

  /**
   * Typed as RXEditText, so the view under ed_value must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RXEditText edValue;

  @NonNull
  public final ImageButton ibDescrip;

  @NonNull
  public final ImageButton ibEnable;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llEdittext;

  /**
   * Typed as android.widget.Switch. The same cast rule applies to the view found under ll_sw.
   */
  @NonNull
  public final Switch llSw;

  @NonNull
  public final LinearLayout llTab;

  /**
   * tvConfigMark and tvConfigSubtitle must both be CenterTextView instances, while
   * tvConfigSwitchLable and tvConfigTitle only need to be TextView.
   */
  @NonNull
  public final CenterTextView tvConfigMark;

  @NonNull
  public final CenterTextView tvConfigSubtitle;

  @NonNull
  public final TextView tvConfigSwitchLable;

  @NonNull
  public final TextView tvConfigTitle;

  private ViewConfigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageButton configLoglSwitchLeftBtn,
      @NonNull ImageButton configLoglSwitchRightBtn, @NonNull Button configSelectLeftBtn,
      @NonNull Button configSelectMiddleBtn, @NonNull Button configSelectRightBtn,
      @NonNull RXEditText edValue, @NonNull ImageButton ibDescrip, @NonNull ImageButton ibEnable,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llEdittext, @NonNull Switch llSw,
      @NonNull LinearLayout llTab, @NonNull CenterTextView tvConfigMark,
      @NonNull CenterTextView tvConfigSubtitle, @NonNull TextView tvConfigSwitchLable,
      @NonNull TextView tvConfigTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.configLoglSwitchLeftBtn = configLoglSwitchLeftBtn;
    this.configLoglSwitchRightBtn = configLoglSwitchRightBtn;
    this.configSelectLeftBtn = configSelectLeftBtn;
    this.configSelectMiddleBtn = configSelectMiddleBtn;
    this.configSelectRightBtn = configSelectRightBtn;
    this.edValue = edValue;
    this.ibDescrip = ibDescrip;
    this.ibEnable = ibEnable;
    this.llChoose = llChoose;
    this.llEdittext = llEdittext;
    this.llSw = llSw;
    this.llTab = llTab;
    this.tvConfigMark = tvConfigMark;
    this.tvConfigSubtitle = tvConfigSubtitle;
    this.tvConfigSwitchLable = tvConfigSwitchLable;
    this.tvConfigTitle = tvConfigTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind casts to
    // ConstraintLayout. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.view_config_item, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Unlike the other lookups, this cast runs before any id is checked. A root of the wrong
      // type therefore throws ClassCastException at once, before any missing-view check.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // findChildViewById searches below rootView, so none of these ids can match the root itself.
      id = R.id.config_logl_switch_left_btn;
      ImageButton configLoglSwitchLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (configLoglSwitchLeftBtn == null) {
        break missingId;
      }

      id = R.id.config_logl_switch_right_btn;
      ImageButton configLoglSwitchRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (configLoglSwitchRightBtn == null) {
        break missingId;
      }

      id = R.id.config_select_left_btn;
      Button configSelectLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSelectLeftBtn == null) {
        break missingId;
      }

      id = R.id.config_select_middle_btn;
      Button configSelectMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSelectMiddleBtn == null) {
        break missingId;
      }

      id = R.id.config_select_right_btn;
      Button configSelectRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSelectRightBtn == null) {
        break missingId;
      }

      id = R.id.ed_value;
      RXEditText edValue = ViewBindings.findChildViewById(rootView, id);
      if (edValue == null) {
        break missingId;
      }

      id = R.id.ib_descrip;
      ImageButton ibDescrip = ViewBindings.findChildViewById(rootView, id);
      if (ibDescrip == null) {
        break missingId;
      }

      id = R.id.ib_enable;
      ImageButton ibEnable = ViewBindings.findChildViewById(rootView, id);
      if (ibEnable == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_edittext;
      LinearLayout llEdittext = ViewBindings.findChildViewById(rootView, id);
      if (llEdittext == null) {
        break missingId;
      }

      id = R.id.ll_sw;
      Switch llSw = ViewBindings.findChildViewById(rootView, id);
      if (llSw == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The id names are used exactly as declared in the layout. If tvConfigMark is absent, the
      // message shows "id/tvConfigMark" in camelCase, while a missing ll_tab shows snake_case.
      id = R.id.tvConfigMark;
      CenterTextView tvConfigMark = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigMark == null) {
        break missingId;
      }

      id = R.id.tvConfigSubtitle;
      CenterTextView tvConfigSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_config_switch_lable;
      TextView tvConfigSwitchLable = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSwitchLable == null) {
        break missingId;
      }

      id = R.id.tvConfigTitle;
      TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the constructor receives the same
      // ConstraintLayout twice: once as rootView and once as bg.
      return new ViewConfigItemBinding((ConstraintLayout) rootView, bg, configLoglSwitchLeftBtn,
          configLoglSwitchRightBtn, configSelectLeftBtn, configSelectMiddleBtn,
          configSelectRightBtn, edValue, ibDescrip, ibEnable, llChoose, llEdittext, llSw, llTab,
          tvConfigMark, tvConfigSubtitle, tvConfigSwitchLable, tvConfigTitle);
    }
    // id holds the last value assigned before the break. If only tvConfigTitle is missing, every
    // earlier check passes and the message names tvConfigTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
