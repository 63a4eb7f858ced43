/*
 * Holds typed references to the six children of the view_value_title layout: an ImageView, a plain
 * View and four TextViews, all under a ConstraintLayout root. Instances come only from bind,
 * called directly or through either inflate overload, and exist only when every child id is found.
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

import com.dortevia.icannetzero.R;

public final class ViewValueTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivGo;
    /**
     * Typed as View, so a view of any class under the line id satisfies bind.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnit;

    private ViewValueTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo,
            @NonNull View line, @NonNull TextView tvInfo, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.ivGo = ivGo;
        this.line = line;
        this.tvInfo = tvInfo;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewValueTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewValueTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout parameters for that parent
        // without adding it; the addView below does the attaching.
        View root = inflater.inflate(R.layout.view_value_title, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewValueTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id naming the missing view. The six lookups run in the
        // order listed, so the first missing one is the one reported.
        missingId: {
            id = R.id.iv_go;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.line;
            // This lookup has no type check on assignment; it fails only when no view with the id
            // exists.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout.
            return new ViewValueTitleBinding((ConstraintLayout) rootView, ivGo, line, tvInfo,
                    tvSubtitle, tvTitle, tvUnit);
        }
        // getResourceName maps the int id back to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
