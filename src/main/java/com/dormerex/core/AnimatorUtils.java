/*
 * Pads an AnimatorSet so that it lasts as long as its longest member animation, including start
 * delays.
 */
package com.dormerex.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimatorUtils {

    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animators) {
        final int size = animators.size();
        long maxDuration = 0L;
        // The length is the largest start delay plus duration; for example, animators of 100 ms
        // delay plus 200 ms and of 0 plus 250 ms give 300 ms.
        for (int i = 0; i < size; i++) {
            final Animator animator = animators.get(i);
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        // A do-nothing animator of that length is put at index 0; this changes the caller's list,
        // so the list must allow add.
        final Animator delayer = ValueAnimator.ofInt(0, 0);
        delayer.setDuration(maxDuration);
        animators.add(0, delayer);
        animatorSet.playTogether(animators);
    }
}
