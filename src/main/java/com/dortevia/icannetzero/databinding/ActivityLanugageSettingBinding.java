/*
 * Holds direct references to the views of the language settings layout. Both inflate methods load
 * the layout resource and pass its root to bind. bind finds the save button, the language list and
 * the navigation bar by id and stores them in final public fields, and getRoot returns the layout
 * root itself. Because bind throws when any id is absent, every instance has all three views set.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

/**
 * 语言设置
 */
public final class ActivityLanugageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 保存按钮
   */
  @NonNull
  public final TextView configSaveBtn;

  /**
   * 语言列表
   */
  @NonNull
  public final RecyclerView languageSettingRecycler;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  /**
   * Private, so instances come only from bind, which calls this once each lookup has returned a
   * view.
   */
  private ActivityLanugageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView configSaveBtn, @NonNull RecyclerView languageSettingRecycler,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.configSaveBtn = configSaveBtn;
    this.languageSettingRecycler = languageSettingRecycler;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanugageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanugageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout params apply without attaching. The
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lanugage_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanugageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup the break leaves id at the id just searched. For example, with the
    // recycler missing, the save button is found first and the message names the recycler's id.
    missingId: {
      id = R.id.config_save_btn;
      TextView configSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (configSaveBtn == null) {
        break missingId;
      }

      id = R.id.language_setting_recycler;
      RecyclerView languageSettingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingRecycler == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      return new ActivityLanugageSettingBinding((ConstraintLayout) rootView, configSaveBtn,
          languageSettingRecycler, topNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
