/*
 * Binds a list item layout whose root is a ConstraintLayout holding a TextView named imageTitle,
 * an ImageView ivUp and three pairs of TextViews: tvCv, tvLt and tvLv, each with a matching Title
 * partner. Control runs from inflate to bind to the private constructor. bind looks up all eight
 * children in declaration order and throws on the first one that is missing, so a returned binding
 * holds no nulls.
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

public final class ViewItemUpgradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView, not an ImageView, so only TextView members apply to it.
     */
    @NonNull
    public final TextView imageTitle;

    @NonNull
    public final ImageView ivUp;

    /**
     * Each value view has a title view declared right after it, and bind finds them in that order:
     * value first, then title.
     */
    @NonNull
    public final TextView tvCv;

    @NonNull
    public final TextView tvCvTitle;

    @NonNull
    public final TextView tvLt;

    @NonNull
    public final TextView tvLtTitle;

    @NonNull
    public final TextView tvLv;

    @NonNull
    public final TextView tvLvTitle;

    private ViewItemUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageTitle,
            @NonNull ImageView ivUp, @NonNull TextView tvCv, @NonNull TextView tvCvTitle,
            @NonNull TextView tvLt, @NonNull TextView tvLtTitle, @NonNull TextView tvLv,
            @NonNull TextView tvLvTitle) {
        this.rootView = rootView;
        this.imageTitle = imageTitle;
        this.ivUp = ivUp;
        this.tvCv = tvCv;
        this.tvCvTitle = tvCvTitle;
        this.tvLt = tvLt;
        this.tvLtTitle = tvLtTitle;
        this.tvLv = tvLv;
        this.tvLvTitle = tvLvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, lends LayoutParams to the root without attaching it, so the returned
        // view is always the item root, never the parent.
        View root = inflater.inflate(R.layout.view_item_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup and read after the block, which is why it lives
        // outside the label. Leaving the block early skips the return and lands on the throw.
        missingId: {
            id = R.id.image_title;
            TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
            if (imageTitle == null) {
                break missingId;
            }

            id = R.id.iv_up;
            ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.tv_cv;
            TextView tvCv = ViewBindings.findChildViewById(rootView, id);
            if (tvCv == null) {
                break missingId;
            }

            id = R.id.tv_cv_title;
            TextView tvCvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCvTitle == null) {
                break missingId;
            }

            id = R.id.tv_lt;
            TextView tvLt = ViewBindings.findChildViewById(rootView, id);
            if (tvLt == null) {
                break missingId;
            }

            id = R.id.tv_lt_title;
            TextView tvLtTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLtTitle == null) {
                break missingId;
            }

            id = R.id.tv_lv;
            TextView tvLv = ViewBindings.findChildViewById(rootView, id);
            if (tvLv == null) {
                break missingId;
            }

            id = R.id.tv_lv_title;
            TextView tvLvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLvTitle == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The root is cast to ConstraintLayout only
            // now, so a root of another type throws ClassCastException instead of the missing-view
            // error.
            return new ViewItemUpgradeBinding((ConstraintLayout) rootView, imageTitle, ivUp, tvCv,
                    tvCvTitle, tvLt, tvLtTitle, tvLv, tvLvTitle);
        }
        // Worked case: image_title and iv_up are found but tv_cv is absent, so id equals
        // R.id.tv_cv and the message ends in its full resource name; tv_lv_title is never checked
        // in that run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
