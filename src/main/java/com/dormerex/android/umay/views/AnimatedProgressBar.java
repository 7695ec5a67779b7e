package com.dormerex.android.umay.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Progress bar whose setProgress animates from the current value to the new one.
 */
public class AnimatedProgressBar extends ProgressBar {

    private static final long DURATION_MS = 800;

    /** Sets the bar's value without starting a new animation. */
    private static final Property<AnimatedProgressBar, Integer> SHOWN_PROGRESS =
            new Property<AnimatedProgressBar, Integer>(Integer.class, "progress") {
                @Override
                public Integer get(AnimatedProgressBar bar) {
                    return bar.getProgress();
                }

                @Override
                public void set(AnimatedProgressBar bar, Integer value) {
                    bar.showProgress(value);
                }
            };

    private ObjectAnimator animator;

    /**
     * False while ProgressBar's constructor runs (it calls setProgress for the layout's value
     * before this class's fields are set), so that value is shown without animation.
     */
    private boolean constructed;

    public AnimatedProgressBar(Context context) {
        super(context);
        constructed = true;
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        constructed = true;
    }

    /** Animates the bar from its current value to the given progress. */
    @Override
    public synchronized void setProgress(int progress) {
        if (!constructed) {
            super.setProgress(progress);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofInt(this, SHOWN_PROGRESS, getProgress(), progress);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void showProgress(int progress) {
        super.setProgress(progress);
    }
}
