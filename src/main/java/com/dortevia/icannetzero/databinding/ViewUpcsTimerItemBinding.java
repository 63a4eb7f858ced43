/*
 * Holds typed references to the five views of the view_upcs_timer_item layout, which sit under a
 * ConstraintLayout root. The inflate overloads inflate that layout and pass the result to bind.
 * bind resolves the three TextViews, the Button and the Switch by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.icannetzero.R;

public final class ViewUpcsTimerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView timerDaysOfWeekTView;
    @NonNull
    public final TextView timerPowerTView;
    @NonNull
    public final Button timerSwClickBtn;
    @NonNull
    public final Switch timerSwSwitch;
    @NonNull
    public final TextView timerTimeTView;

    private ViewUpcsTimerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView timerDaysOfWeekTView, @NonNull TextView timerPowerTView,
            @NonNull Button timerSwClickBtn, @NonNull Switch timerSwSwitch,
            @NonNull TextView timerTimeTView) {
        this.rootView = rootView;
        this.timerDaysOfWeekTView = timerDaysOfWeekTView;
        this.timerPowerTView = timerPowerTView;
        this.timerSwClickBtn = timerSwClickBtn;
        this.timerSwSwitch = timerSwSwitch;
        this.timerTimeTView = timerTimeTView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUpcsTimerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUpcsTimerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build layout parameters; any
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.view_upcs_timer_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUpcsTimerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any failed lookup breaks out here with id still set to the failing id, which skips the
        // constructor call.
        missingId: {
            id = R.id.timer_daysOfWeek_tView;
            TextView timerDaysOfWeekTView = ViewBindings.findChildViewById(rootView, id);
            if (timerDaysOfWeekTView == null) {
                break missingId;
            }

            id = R.id.timer_power_tView;
            TextView timerPowerTView = ViewBindings.findChildViewById(rootView, id);
            if (timerPowerTView == null) {
                break missingId;
            }

            id = R.id.timer_sw_clickBtn;
            // A view of a different class under this id throws ClassCastException at this
            // assignment instead of yielding null.
            Button timerSwClickBtn = ViewBindings.findChildViewById(rootView, id);
            if (timerSwClickBtn == null) {
                break missingId;
            }

            id = R.id.timer_sw_switch;
            Switch timerSwSwitch = ViewBindings.findChildViewById(rootView, id);
            if (timerSwSwitch == null) {
                break missingId;
            }

            id = R.id.timer_time_tView;
            TextView timerTimeTView = ViewBindings.findChildViewById(rootView, id);
            if (timerTimeTView == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout. The root is reachable
            // only through getRoot, not through a separate public field.
            return new ViewUpcsTimerItemBinding((ConstraintLayout) rootView, timerDaysOfWeekTView,
                    timerPowerTView, timerSwClickBtn, timerSwSwitch, timerTimeTView);
        }
        // Builds the message from the resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
