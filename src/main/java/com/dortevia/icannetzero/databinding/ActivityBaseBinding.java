/*
 * Binds the activity_base layout, whose ConstraintLayout root must contain a SolarSystemView with
 * id solarSystemView. inflate builds the layout and passes its root to bind, which returns the
 * binding or throws a NullPointerException naming that id.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.ui.device.SolarSystemView;
import com.dortevia.icannetzero.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SolarSystemView solarSystemView;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull SolarSystemView solarSystemView) {
    this.rootView = rootView;
    this.solarSystemView = solarSystemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is written in camelCase in the layout, unlike the snake_case ids of the other
      // layouts, and the constant must match it exactly.
      id = R.id.solarSystemView;
      SolarSystemView solarSystemView = ViewBindings.findChildViewById(rootView, id);
      if (solarSystemView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityBaseBinding((ConstraintLayout) rootView, solarSystemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
