/*
 * Reserves a band under every item through getItemOffsets, then draws one short line per adapter
 * item in that band, centred across the RecyclerView. onDrawOver paints after the items, so the
 * lines stay on top of them. The line of the active item is white and the others grey. The active
 * item is found only through a LinearLayoutManager.
 */
package com.dortevia.application.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Page indicator for a horizontally paged RecyclerView: one short line per item under the cards,
 * the line of the page in view drawn bright.
 */
public class LinePageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes come from the system density once, when the decoration is built, whatever context the
     * list uses.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float itemLength = 16 * density;
    private final float itemPadding = 4 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePageIndicatorDecoration() {
        // Round caps add half the stroke width beyond each end of every line.
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter or no items nothing is drawn, which also keeps count at least 1 in the
        // length sum below.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        // With 3 items at density 2, each line is 32 px and each gap 8 px: 96 + 16 = 112 px, so a
        // 1080 px wide list starts drawing at 484.
        float totalLength = itemLength * count + itemPadding * Math.max(0, count - 1);
        float startX = (parent.getWidth() - totalLength) / 2f;
        // Places the lines in the middle of the 16 dp band at the bottom of the list.
        float y = parent.getHeight() - indicatorHeight / 2f;
        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // During a swipe no item may be fully visible, so the first partly visible one is
            // used. Any other layout manager leaves NO_POSITION, and every line stays grey.
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (active == RecyclerView.NO_POSITION) {
                active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.WHITE : Color.GRAY);
            float x = startX + i * (itemLength + itemPadding);
            c.drawLine(x, y, x + itemLength, y, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom inset, which makes the room under the cards that the lines
        // are drawn in.
        outRect.bottom = indicatorHeight;
    }
}
