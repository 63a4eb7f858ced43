/*
 * Binds the view_upcs_configuration_armconfig layout, whose LinearLayout root is exposed both as
 * the root and as llArm, plus one ConfigView child. inflate builds the tree and passes it to bind.
 * bind casts the root for llArm and looks up the single ConfigView by ID. If that ConfigView is
 * absent, bind throws a NullPointerException naming its ID.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.icannetzero.R;

/**
 * {@link androidx.viewbinding.ViewBinding ViewBinding} implementation for {@code R.layout.view_upcs_configuration_armconfig}
 */
public final class ViewUpcsConfigurationArmconfigBinding implements ViewBinding {
  /**
   * The root LinearLayout, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView. The private constructor is called only from bind, which
   * passes the one root for both arguments.
   */
  @NonNull
  public final LinearLayout llArm;

  @NonNull
  public final ConfigView upcsOtherConfigPCSRatedPower;

  private ViewUpcsConfigurationArmconfigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llArm, @NonNull ConfigView upcsOtherConfigPCSRatedPower) {
    this.rootView = rootView;
    this.llArm = llArm;
    this.upcsOtherConfigPCSRatedPower = upcsOtherConfigPCSRatedPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpcsConfigurationArmconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpcsConfigurationArmconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point. Attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_upcs_configuration_armconfig, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpcsConfigurationArmconfigBinding bind(@NonNull View rootView) {
    // The root layout itself is the llArm view.
    LinearLayout llArm = (LinearLayout) rootView;

    // Only one child is looked up, so the labelled block exits either with the binding or with id
    // set to that ConfigView's ID.
    int id;
    missingId: {
      id = R.id.upcs_other_config_PCSRatedPower;
      ConfigView upcsOtherConfigPCSRatedPower = ViewBindings.findChildViewById(rootView, id);
      if (upcsOtherConfigPCSRatedPower == null) {
        break missingId;
      }

      // Both LinearLayout arguments come from the same rootView.
      return new ViewUpcsConfigurationArmconfigBinding((LinearLayout) rootView, llArm,
          upcsOtherConfigPCSRatedPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
