/*
 * On each draw, gets the current framing rectangle from the base ViewfinderView, paints the mask
 * colour in four bands around it, then draws two green bars at every corner. Corner sizes are
 * fixed at construction in density-independent units.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * The scanner's viewfinder: darkens the camera picture outside the scan frame and marks the
 * frame's corners.
 */
public class QRCustomViewfinderView extends ViewfinderView {

    private final float cornerLength;
    private final float cornerWidth;

    public QRCustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 3, a corner arm is 60 px long and 12 px thick.
        cornerLength = 20 * density;
        cornerWidth = 4 * density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Called first so the null check below sees current sizes; until both are known, nothing
        // is drawn.
        refreshSizes();
        if (framingRect == null || previewSize == null) {
            return;
        }
        Rect frame = framingRect;
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // Order: a full-width band above, bands left and right of the frame, then a full-width
        // band below; the +1 keeps the mask off the frame's last row and column.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(Color.GREEN);
        float l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
        // Each corner gets a horizontal bar and a vertical bar that overlap at the corner point
        // and lie inside the frame.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, paint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, paint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, paint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, paint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, paint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, paint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, paint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, paint);
    }
}
