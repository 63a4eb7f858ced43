/*
 * Draws the view's text centered line by line through its own StaticLayout instead of the normal
 * TextView drawing. onSizeChanged rebuilds the layout from the current text, text size and color
 * at the new width, and onDraw paints only that layout.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView{

    private StaticLayout myStaticLayout;
    private TextPaint tp;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initView();
    }

    private void initView(){
        tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(getTextSize());
        tp.setColor(getCurrentTextColor());

        // The builder API exists from API 23; older versions use the constructor with the same
        // centering, spacing and padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.myStaticLayout = StaticLayout.Builder.obtain(this.getText(), 0, this.getText().length(), this.tp, this.getWidth())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(true)
                    .setLineSpacing(0.0f, 1.0f).build();
        } else {
            this.myStaticLayout = new StaticLayout(this.getText(), this.tp, this.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so text set after the last size change is not shown until
        // the size changes again.
        myStaticLayout.draw(canvas);
    }
}
