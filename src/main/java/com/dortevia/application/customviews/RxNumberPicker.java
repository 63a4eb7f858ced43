/*
 * Styles the text field that NumberPicker adds to itself as a child. Every addView overload passes
 * the new child to updateView, which gives an EditText a fixed colour, a text size of 25 and no
 * focus, and leaves other children unchanged.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class RxNumberPicker extends NumberPicker {

    public RxNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View v) {
        super.addView(v);
        updateView(v);
    }

    @Override
    public void addView(View v, int index) {
        super.addView(v,index);
        updateView(v);
    }

    @Override
    public void addView(View v, ViewGroup.LayoutParams params) {
        super.addView(v,params);
        updateView(v);
    }

    @Override
    public void addView(View v, int index, ViewGroup.LayoutParams params) {
        super.addView(v,index,params);
        updateView(v);
    }

    private void updateView(View v){
        // setFocusable(false) stops the field from taking focus for text entry.
        if(v instanceof EditText){
            ((EditText)v).setTextColor(Color.parseColor("#033504"));
            ((EditText)v).setTextSize(25);
            ((EditText)v).setFocusable(false);
        }
    }
}
