/*
 * Two-segment toggle built from an inflated layout. The left and right labels come from the view's
 * styled attributes. Tapping either label marks that side as selected and swaps both backgrounds
 * between the selected and normal drawables. Both select methods are public, so callers can set
 * the state in code, and getIsLeftClicked reports the last choice.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.dortevia.icannetzero.R;

public class RxSelectBtnView  extends ConstraintLayout {

    private TextView leftTView;
    private TextView rightTView;
    /**
     * Boxed Boolean that stays null until a side is selected by a tap or by a select method.
     */
    private Boolean isLeftClicked;

    public TextView getLeftTView() {
        return leftTView;
    }

    public TextView getRightTView() {
        return rightTView;
    }

    public Boolean getIsLeftClicked() { return isLeftClicked; }

    public RxSelectBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rx_select_btn_merge, this, true);
        initViews(context, attrs);
    }

    private void initViews(Context context,  AttributeSet attrs) {
        leftTView = findViewById(R.id.rx_sel_left_textView);
        rightTView = findViewById(R.id.rx_sel_right_textView);
        // The first two entries of the RxSelectBtnView styleable become the left and right labels,
        // and recycle releases the TypedArray after they are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RxSelectBtnView);;
        if (typedArray != null) {
            String leftString = typedArray.getString(0);
            leftTView.setText(leftString);
            String rightString = typedArray.getString(1);
            rightTView.setText(rightString);
            typedArray.recycle();
        }
        leftTView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBtnSelectedAndViewChange();
            }
        });
        rightTView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightBtnSelectedAndViewChange();
            }
        });
    }


    /**
     * Both labels stay white in either state, so only the background drawables show which side is
     * chosen.
     */
    public void leftBtnSelectedAndViewChange() {
        isLeftClicked = true;
        leftTView.setTextColor(Color.parseColor("#FFFFFF"));
        leftTView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.left_circular_selected, null));

        rightTView.setTextColor(Color.parseColor("#FFFFFF"));
        rightTView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.right_circular_normal, null));
    }

    public void rightBtnSelectedAndViewChange() {
        isLeftClicked = false;
        rightTView.setTextColor(Color.parseColor("#FFFFFF"));
        rightTView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.right_circular_selected, null));

        leftTView.setTextColor(Color.parseColor("#FFFFFF"));
        leftTView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.left_circular_normal, null));
    }

}
