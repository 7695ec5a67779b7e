/*
 * Declares what an animation driver for an extended floating action button must expose: its motion
 * spec and animator set, the listeners and change callbacks it serves, its state, and controls to
 * start, cancel or reset it.
 */
package com.dormerex.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;
import com.google.android.material.animation.MotionSpec;

public interface FabAnimationHelper {
    void addListener(ExtendedFloatingActionButton.OnChangedCallback callback);

    void cancel();

    MotionSpec getConfig();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getListeners();

    int getState();

    boolean isRunning();

    void onAnimationStart(Animator animator);

    void reset();

    void setListener(MotionSpec config);

    void start();
}
