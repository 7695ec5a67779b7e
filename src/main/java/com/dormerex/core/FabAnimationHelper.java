package com.dormerex.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

/**
 * Contract for one ExtendedFloatingActionButton animation, exposing its AnimatorSet, its listeners
 * and its state.
 */
public interface FabAnimationHelper {
    void addListener(ExtendedFloatingActionButton.j callback);

    void cancel();

    AnimationConfig getConfig();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getListeners();

    int getState();

    boolean isRunning();

    void onAnimationStart(Animator animator);

    void reset();

    void setListener(AnimationConfig config);

    void start();
}
