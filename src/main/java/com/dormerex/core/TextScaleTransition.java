/*
 * Animates a TextView's text scale from the value captured before a scene change to the one
 * captured after it. Both capture hooks store the view's horizontal scale under one shared key.
 * createAnimator reads those keys back and uses 1.0 for any missing entry. It returns no animator
 * unless both snapshots exist, both views are TextViews and the two scales differ.
 */
package com.dormerex.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public class TextScaleTransition extends Transition {
    @Override // androidx.transition.Transition
    public void captureStartValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    public final void captureScale(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            // Only scaleX is captured, but the animator writes the value to both axes, so a view
            // with different X and Y scales ends up uniform.
            transitionValues.values.put("android:textscale:scale", ((TextView) view).getScaleX());
        }
    }

    @Override // androidx.transition.Transition
    public void captureEndValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    @Override // androidx.transition.Transition
    public Animator createAnimator(ViewGroup viewGroup, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }
        final TextView textView = (TextView) endValues.view;
        Map<String, Object> startMap = startValues.values;
        Map<String, Object> endMap = endValues.values;
        float endScale = 1.0f;
        float startScale = startMap.get("android:textscale:scale") != null ? ((Float) startMap.get("android:textscale:scale")).floatValue() : 1.0f;
        if (endMap.get("android:textscale:scale") != null) {
            endScale = ((Float) endMap.get("android:textscale:scale")).floatValue();
        }
        // This is exact float equality. Going from 1.0 to 1.0 returns null, so no animator is
        // added, while going from 1.0 to 1.2 animates.
        if (startScale == endScale) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Only the end-state view is updated, on every animation frame.
                textView.setScaleX(scale);
                textView.setScaleY(scale);
            }
        });
        return animator;
    }
}
