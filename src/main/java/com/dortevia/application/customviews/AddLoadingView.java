/*
 * Shows five circles that light up one after another and then fade out together, repeating forever
 * as a loading indicator. The constructor inflates the bound layout into this view, and initViews
 * collects the five circle views. setAnimation then gives each circle an alpha animator whose
 * keyframes differ only in when the value turns to 1. One AnimatorSet runs all five on a shared
 * 5000 ms cycle that starts at construction.
 */
package com.dortevia.application.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortevia.icannetzero.databinding.AddLoadingViewBinding;

public class AddLoadingView extends ConstraintLayout {

    private AddLoadingViewBinding binding;
    private View firstCirView, secondCirView,thirdCirView,fourthCirView,fifthCirView;

    public AddLoadingView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The binding attaches its views directly to this layout as parent, so the circle views
        // exist before initViews reads them.
        binding = AddLoadingViewBinding.inflate(LayoutInflater.from(getContext()), this);

        initViews(context, attributeSet);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        firstCirView = binding.addLoadFirstCirView;
        secondCirView = binding.addLoadSecondCirView;
        thirdCirView = binding.addLoadThirdCirView;
        fourthCirView = binding.addLoadFourthCirView;
        fifthCirView = binding.addLoadFifthCirView;

        setAnimation();
    }

    private void setAnimation(){

        // Seven alpha values sit at equal fractions of the cycle. This circle is lit from the
        // second keyframe, each later circle turns on one keyframe (a sixth of the cycle) later,
        // and all return to 0 at the last keyframe.
        ObjectAnimator firstAnimation =
                ObjectAnimator.ofFloat(firstCirView, "alpha", 0,1, 1,1,1,1, 0);
        firstAnimation.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimation.start();

        ObjectAnimator secondAnimation =
                ObjectAnimator.ofFloat(secondCirView, "alpha", 0,0, 1,1, 1,1, 0);
        secondAnimation.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimation.start();

        ObjectAnimator thirdAnimation =
                ObjectAnimator.ofFloat(thirdCirView, "alpha", 0,0, 0,1, 1,1, 0);
        thirdAnimation.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimation.start();

        ObjectAnimator fourthAnimation =
                ObjectAnimator.ofFloat(fourthCirView, "alpha", 0,0, 0,0, 1,1, 0);
        fourthAnimation.setRepeatCount(ValueAnimator.INFINITE);
        fourthAnimation.start();

        ObjectAnimator fifthAnimation =
                ObjectAnimator.ofFloat(fifthCirView, "alpha", 0,0, 0,0, 0,1, 0);
        fifthAnimation.setRepeatCount(ValueAnimator.INFINITE);
        fifthAnimation.start();


        AnimatorSet animatorSets = new AnimatorSet();
        // The set's duration is applied to every child animator, which keeps their keyframes in
        // step.
        animatorSets.setDuration(5000);
        animatorSets.playTogether(firstAnimation, secondAnimation, thirdAnimation, fourthAnimation, fifthAnimation);
        animatorSets.start();
    }
}
