/*
 * Adds a closable banner to a screen. getFrameView picks a container inside the given root view,
 * and make inflates the banner layout into that container near the top, sets its text and wires
 * the close icon to hide it. Each call adds a new banner and returns it.
 */
package com.dortevia.application.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevia.icannetzero.R;

public class TopSnackBar {

    public static View make(View rootView,CharSequence text){
        // Callers must pass a root whose first child has a second child, or this throws.
        ViewGroup parent = getFrameView(rootView);
        if (parent == null){
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        @SuppressLint("ResourceType") LinearLayout frameView = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notnetworktip, null, false);
        Rect rect = new Rect();
        parent.getWindowVisibleDisplayFrame(rect);
        int width = rect.width();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, DensityUtil.dip_to_px(parent.getContext(), 56));
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT and -2 is WRAP_CONTENT, so the banner spans
        // the parent and sizes to its content; 48 is Gravity.TOP.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 48;
        layoutParams.topMargin = DensityUtil.dip_to_px(parent.getContext(), 110);
        parent.addView(frameView, layoutParams);
        TextView tv_bartip = frameView.findViewById(R.id.tv_bartip);
        tv_bartip.setText(text);
        View iv_close = frameView.findViewById(R.id.iv_close);
        // Closing only sets the banner GONE; it stays a child of the parent.
        iv_close.setOnClickListener(v -> {
            frameView.setVisibility(View.GONE);
        });
        return frameView;
    }
    /**
     * Walks two levels down: the root's first child, then that child's child at index 1. Both
     * casts assume ViewGroups, and getChildAt returns null when index 1 is out of range, which
     * make turns into IllegalArgumentException.
     */
    private static ViewGroup getFrameView(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        if (((ViewGroup) viewGroup.getChildAt(0)).getChildAt(1) != null){
            viewGroup = (ViewGroup) ((ViewGroup) viewGroup.getChildAt(0)).getChildAt(1);
        }else {
            viewGroup = null;
        }
        return viewGroup;
    }
}
