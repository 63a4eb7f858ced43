/*
 * Shows a title, a body text and an image button, inflated from a merge layout into this view. The
 * constructor finds the three children and fills both texts from XML attributes. When the select
 * attribute is true, the button hides this view on click. The getters and setters read and replace
 * text on the TextViews themselves.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortevia.icannetzero.R;

public class DescriptionView extends ConstraintLayout {

    public ImageButton imageButton;

    private TextView textView;

    private TextView titleView;

    private String textString = "";

    private String titleString = "";

    /**
     * Set only from the nz_description_select attribute and false when it is absent; it decides
     * whether the constructor wires the button to hide this view.
     */
    private Boolean autoDesmiss = false;


    public DescriptionView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nz_description_merge, this, true);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs){
        textView = findViewById(R.id.nz_description_textView);
        imageButton = findViewById(R.id.nz_description_imgBtn);
        titleView = findViewById(R.id.nz_description_title);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NZDescriptionView);
        if (typedArray != null){
            // The title and body text attributes are read and put on screen here; the title
            // can also be changed later through setDescriptionTitle.
            textString = typedArray.getString(R.styleable.NZDescriptionView_nz_description_text);
            titleString = typedArray.getString(R.styleable.NZDescriptionView_nz_description_title);
            textView.setText(textString);
            titleView.setText(titleString);

            if (typedArray.hasValue(R.styleable.NZDescriptionView_nz_description_select)){
                autoDesmiss = typedArray.getBoolean(R.styleable.NZDescriptionView_nz_description_select,false);
            }
        }

        if (autoDesmiss){
            imageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // INVISIBLE keeps the view's space in the layout, so surrounding views do not
                    // move.
                    setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * Returns what is on screen, which can differ from textString after setDescriptionText.
     */
    public String getDescriptionText(){
        return textView.getText().toString();
    }

    public void setDescriptionText(String text){
        textView.setText(text);
    }

    public String getDescriptionTitle(){
        return titleView.getText().toString();
    }

    public void setDescriptionTitle(String title){
        titleView.setText(title);
    }

    /**
     * Replaces any listener set by the constructor, so the button now hides the given view, which
     * may be this one or another DescriptionView.
     */
    public void dismissDescriptionView(DescriptionView view){
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

}
